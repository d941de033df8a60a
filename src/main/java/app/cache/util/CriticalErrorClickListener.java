package app.cache.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the critical (read-only storage) error: the screen cannot work, so it closes.
 */
class CriticalErrorClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    CriticalErrorClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
