package app.auth.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import app.resources.StringResources;

/**
 * Login callback that reports errors as alerts posted through the handler, so it may be called
 * from any thread.
 */
public abstract class BaseLoginListener implements Session.LoginCallback {
    Activity activity;
    ProgressDialog progressDialog;

    public BaseLoginListener(Activity activity, ProgressDialog progressDialog, Handler handler) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.handler = handler;
    }

    Handler handler;

    /**
     * Null errors are ignored. The alert shows the exception's own message.
     */
    private void showError(Throwable error) {
        if (error != null) {
            Log.e(getClass().toString(), error.toString());
            MessageDialogTask messageRunnable = new MessageDialogTask(this.activity, error.getMessage(), AlertLevel.eError, this.progressDialog);
            this.handler.post(messageRunnable);
        }
    }

    public void onLoginError(RequestException loginException) {
        showError(loginException);
    }

    public void onLoginError(ApiException apiException) {
        showError(apiException);
    }

    /**
     * A cancel is shown to the user as an error, with the localized "cancelled" text.
     */
    public void onCancel() {
        showError(new ApiException(this.activity.getString(StringResources.action_cancelled)));
    }
}
