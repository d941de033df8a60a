/*
 * Logs the server's reply to a photo upload at verbose level. It then passes the raw reply string
 * to the success callback held by the upload thread's manager.
 */
package app.chat.net2;

import app.cache.util.PrLogger;

/**
 * Hands the upload reply to the upload thread's listener.
 */
class PhotoUploadedTask implements Runnable {

    final ImageUploadThread owner;
    final String response;

    PhotoUploadedTask(ImageUploadThread owner, String response) {

        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        PrLogger.logVerbose(String.format("Photo was uploaded with respose: %s", response));
        owner.manager.listener.onSuccess(response);
    }
}
