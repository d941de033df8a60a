package app.auth.login;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK button: passes the trimmed answer and the prompt's sid to the callback, then closes the
 * dialog.
 */
class CaptchaOkListener implements DialogInterface.OnClickListener {
    final EditText etCaptcha;
    final CaptchaDialogTask task;

    CaptchaOkListener(CaptchaDialogTask captchaDialogTask, EditText editText) {
        this.task = captchaDialogTask;
        this.etCaptcha = editText;
    }

    public void onClick(DialogInterface dialog, int id) {
        // With no callback the answer is dropped, but the dialog still closes.
        if (this.task.prompt.callback != null) {
            this.task.prompt.callback.onSolved(this.etCaptcha.getText().toString().trim(), this.task.prompt.sid);
        }
        dialog.dismiss();
    }
}
