/*
 * Starts one ImageUploadThread per upload call, sending the current bitmap and extra parameters to
 * the server's upload endpoint; results come back through the listener and a main-looper handler.
 */
package app.chat.net2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.auth.login.RequestListener;
import app.cache2.ServerConfig;
import app.sticker.model.PrefsStore;

public class ImageUploader {
    RequestListener listener;
    private Bitmap image;

    /**
     * Bound to the main looper at construction, so success callbacks run on the UI thread
     * whichever thread built the uploader.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public ImageUploader(RequestListener listener) {
        this.listener = listener;
    }

    private void startUpload(Bitmap img, String uri, Bundle extras) {
        ImageUploadThread t = new ImageUploadThread(this, extras, img, uri);
        t.start();
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void uploadWithGuid(Bundle params) {
        params.putString("guid", new PrefsStore().getUserGuid());
        uploadImage(params);
    }

    public void uploadImage(Bundle extras) {
        String uri = String.format("%s/upload/", ServerConfig.getInstance().getUdbValue());
        startUpload(image, uri, extras);
    }
}
