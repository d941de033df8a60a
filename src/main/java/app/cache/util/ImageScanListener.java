package app.cache.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Logs where the media scanner indexed a saved image.
 */
class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        PrLogger.logVerbose("scanned " + path + " -> " + uri);
    }
}
