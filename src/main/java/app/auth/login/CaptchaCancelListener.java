package app.auth.login;

import android.content.DialogInterface;

/**
 * Cancel button: only closes the dialog, and the captcha callback is never called.
 */
class CaptchaCancelListener implements DialogInterface.OnClickListener {
    final CaptchaDialogTask task;

    CaptchaCancelListener(CaptchaDialogTask captchaDialogTask) {
        this.task = captchaDialogTask;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
