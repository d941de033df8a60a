package app.auth.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.cache.CacheApplication;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

/**
 * Builds and shows the captcha dialog. It must run on the UI thread, which is why CaptchaPrompt
 * posts it to a Handler.
 */
class CaptchaDialogTask implements Runnable {
    final Bitmap bitmap;
    final Context context;
    final Dialog dialog;
    final CaptchaPrompt prompt;

    CaptchaDialogTask(CaptchaPrompt prompt, Dialog dialog, Context context, Bitmap bitmap) {
        this.prompt = prompt;
        this.dialog = dialog;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Closes the dialog the caller passed in, such as a progress dialog, before showing this
        // one.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        // Uses the application context to inflate, while the dialog itself uses the passed
        // context, which must be able to host a window.
        LayoutInflater inflater = (LayoutInflater) CacheApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.captcha, null);
        ImageView ivCaptcha = (ImageView) layout.findViewById(ViewIds.ivCaptcha);
        EditText etCaptcha = (EditText) layout.findViewById(ViewIds.etCaptcha);
        ivCaptcha.setImageBitmap(this.bitmap);
        dialogBuilder.setView(layout);
        // Not cancelable, so the user must press OK or Cancel.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(CacheApplication.getAppContext().getString(StringResources.OK), new CaptchaOkListener(
                this, etCaptcha));
        dialogBuilder.setNegativeButton(CacheApplication.getAppContext().getString(StringResources.CANCEL), new CaptchaCancelListener(
                this));
        dialogBuilder.create().show();
    }
}
