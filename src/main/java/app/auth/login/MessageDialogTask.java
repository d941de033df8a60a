package app.auth.login;

import android.app.Activity;
import android.app.ProgressDialog;

import app.cache.util.UiHelper;

/**
 * Runnable that shows an alert, so a background thread can post it to a Handler and the alert is
 * shown on that Handler's thread.
 */
public class MessageDialogTask implements Runnable {
    Activity activity;
    String message;
    /**
     * Defaults to info, but the constructor always overwrites it.
     */
    AlertLevel messageType = AlertLevel.eInfo;
    ProgressDialog progressDialog;

    public MessageDialogTask(Activity activity, String message, AlertLevel messageLevel, ProgressDialog progressDialog) {
        this.activity = activity;
        this.message = message;
        this.messageType = messageLevel;
        this.progressDialog = progressDialog;
    }

    public void run() {
        UiHelper.showAlert(this.activity, this.message, this.messageType, this.progressDialog);
    }
}
