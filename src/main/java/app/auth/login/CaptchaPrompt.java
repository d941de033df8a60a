package app.auth.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import app.cache2.ServerApi;

/**
 * Shows the user a captcha image and asks for the typed answer.
 */
public class CaptchaPrompt {
    private String key;
    String hint;
    final CaptchaCallback callback;

    public interface CaptchaCallback {
        void onSolved(String str, String str2);
    }

    /**
     * code and hint must not be null; both are trimmed.
     */
    public CaptchaPrompt(String code, String hint2, CaptchaCallback callback2) {
        this.key = code.trim();
        this.hint = hint2.trim();
        this.callback = callback2;
    }

    /**
     * Downloads the image on the calling thread, so call it off the UI thread. With a null handler
     * nothing is shown.
     */
    public void show(Context context, Handler handler, Dialog dialog) {

        Bitmap bitmap = ServerApi.getInstance().downloadBitmap(this.key);
        if (handler != null) {
            handler.post(new CaptchaDialogTask(this, dialog, context, bitmap));
        }
    }
}
