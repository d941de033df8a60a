/*
 * Single callback that receives each MotionEvent.
 */
package app.listener;

import android.view.MotionEvent;

public interface TouchListener {

    void onTouch(MotionEvent e);
}
