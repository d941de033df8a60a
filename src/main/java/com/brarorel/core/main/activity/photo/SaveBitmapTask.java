/*
 * Saves a bitmap to storage off the main thread and, on success, shows an info alert on the given
 * activity.
 */
package com.brarorel.core.main.activity.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.util.PrLogger;
import app.cache.util.UiHelper;
import app.resources.StringResources;

public class SaveBitmapTask extends AsyncTask<Bitmap, Void, Boolean> {

    private Activity activity;

    public SaveBitmapTask(Activity activity) {

        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Bitmap... bitmaps) {

        boolean result;
        try {
            // Only the first bitmap is saved; a call with no bitmaps throws
            // ArrayIndexOutOfBoundsException, which the catch turns into false like any other
            // failure.
            UiHelper.saveImage(bitmaps[0]);
            result = true;
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            result = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // A failed save shows nothing; it is only logged in doInBackground.
        if (result && activity != null) {
            UiHelper.showAlert(activity,
                    CacheApplication.getAppContext().getString(StringResources.saving_success),
                    AlertLevel
                            .eInfo, null);
        }
    }

}
