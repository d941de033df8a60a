/*
 * Background thread that JPEG-compresses a bitmap into the caller's Bundle under "image", POSTs it
 * to the given URL and checks the reply's status. A successful reply is passed as raw text to a
 * PhotoUploadedTask posted on the uploader's main-thread handler. Every failure is reported to the
 * uploader's listener directly on this thread, not on the main thread.
 */
package app.chat.net2;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.cache.util.PrLogger;

class ImageUploadThread extends Thread {
    final ImageUploader manager;
    final Bitmap bitmap;
    final String url;
    final Bundle params;

    ImageUploadThread(ImageUploader manager, Bundle extras, Bitmap img, String url) {
        this.manager = manager;
        params = extras;
        bitmap = img;
        this.url = url;
    }

    public void run() {
        try {
            LenientResponseHandler authClient = new LenientResponseHandler();
            // Writes into the Bundle the caller passed in, so that same Bundle now also carries
            // the image bytes.
            params.putByteArray("image", AppUtils.compressBitmap(bitmap, AppUtils.ImageFormat.eJpg));
            String resp = authClient.executeRequest(url, "POST", params, null);

            authClient.fetchJson(CacheApplication.getAppContext(), resp);
            manager.handler.post(new PhotoUploadedTask(this, resp));
        } catch (FileNotFoundException e) {
            manager.listener.onNetworkError(e);
        } catch (MalformedURLException e) {
            manager.listener.onNetworkError(e);
        } catch (IOException e) {
            manager.listener.onNetworkError(e);
        } catch (JSONException e) {
            manager.listener.onParseError(e);
        } catch (ApiException e) {
            manager.listener.onApiError(e);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            // Any other failure reaches the listener as a network error, so the caller still hears
            // of it.
            manager.listener.onNetworkError(new IOException(e));
        }
    }
}
