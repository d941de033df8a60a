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
    private String imageUrl;
    String sid;
    final CaptchaCallback callback;

    public interface CaptchaCallback {
        void onSolved(String captcha, String captchaSid);
    }

    /**
     * imageUrl and sid must not be null; both are trimmed.
     */
    public CaptchaPrompt(String imageUrl, String sid, CaptchaCallback callback) {
        this.imageUrl = imageUrl.trim();
        this.sid = sid.trim();
        this.callback = callback;
    }

    /**
     * Downloads the image on the calling thread, so call it off the UI thread. With a null handler
     * nothing is shown.
     */
    public void show(Context context, Handler handler, Dialog dialog) {

        Bitmap bitmap = ServerApi.getInstance().downloadBitmap(this.imageUrl);
        if (handler != null) {
            handler.post(new CaptchaDialogTask(this, dialog, context, bitmap));
        }
    }
}
