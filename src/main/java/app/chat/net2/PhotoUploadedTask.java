package app.chat.net2;

import app.cache.util.PrLogger;

/**
 * Hands an upload result URL to the upload thread's listener.
 */
class PhotoUploadedTask implements Runnable {

    final ImageUploadThread owner;
    final String url;

    PhotoUploadedTask(ImageUploadThread owner, String url) {

        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        PrLogger.logVerbose(String.format("Photo was uploaded with respose: %s", url));
        // Reaches the listener through the owner's manager; it runs on whatever thread posts this
        // task.
        owner.manager.listener.onSuccess(url);
    }
}
