package app.cache.util;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapScaler
{
    /**
     * Captures the view's drawing cache and shrinks it so the longer side is at most 1200 px,
     * keeping aspect ratio. Null when the view has no drawing cache.
     */
    public static Bitmap captureScaled(View view)
    {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap viewCapture = view.getDrawingCache();
        // No cache when the view is not laid out or too large for it: then there is no capture.
        if (viewCapture == null) {
            view.setDrawingCacheEnabled(false);
            return null;
        }

        int width = viewCapture.getWidth();
        int height = viewCapture.getHeight();
        int max = Math.max(width, height);

        if (max > maxDimension) {
            // Example: 2400x1800 gives scale 0.5, so 1200x900; truncation can lose a pixel.
            float scale = (float) maxDimension / max;

            width = Math.max(1, (int) (scale * width));
            height = Math.max(1, (int) (scale * height));
        }
        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createScaledBitmap(viewCapture, width, height, true);
        }
        catch (Exception ex) { PrLogger.logVerbose(ex.getMessage()); }

        view.setDrawingCacheEnabled(false);
        return scaledBitmap;
    }

    private static final Integer maxDimension = 1200;
}
