/*
 * Treats a touch as a tap when press and release lie within 5 pixels on each axis, and hides the
 * owner's keyboard on such a tap.
 */
package com.brarorel.core.chat.activity;

import android.view.MotionEvent;
import android.view.View;

class TapDetectTouchListener implements View.OnTouchListener {
    final BaseChatActivity owner;

    private float downX;
    private float downY;

    TapDetectTouchListener(BaseChatActivity owner) {
        this.owner = owner;
    }

    private boolean isTap(final float downX, final float upX, final float downY, float upY) {
        // Inclusive on both axes: (10,10)→(15,14) is a tap, (10,10)→(16,10) is not.
        return !(Math.abs(downX - upX) > 5.0f) && !(Math.abs(downY - upY) > 5.0f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saved here because ACTION_UP alone lacks the start point.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isTap(downX, event.getX(), downY, event.getY())) {
                    owner.hideKeyboard(v.getContext());
                }
                break;
        }
        // Returning false keeps touches going to the view's own handling.
        return false;
    }
}
