/*
 * Turns raw gestures into a single app event. A completed single tap calls the callback's
 * notifyDone and is reported as handled. Every other gesture is ignored and returns false, so only
 * taps reach PhotoCallback.
 */
package com.brarorel.core.main.activity.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brarorel.core.main.activity.photo.callback.PhotoCallback;

public class GestureListener implements GestureDetector.OnGestureListener {

    private PhotoCallback callback;

    public GestureListener(PhotoCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // PhotoActivity passes itself as the callback, so a tap here ends up in
        // photoController.onPhotoTapped.
        callback.notifyDone();
        return true;
    }
}
