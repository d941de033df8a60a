package app.cache.util;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapScaler
{
    /**
     * Captures the view's drawing cache and shrinks it so the longer side is at most 1200 px,
     * keeping aspect ratio.
     */
    public static Bitmap captureScaled(View view)
    {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap viewCapture = view.getDrawingCache();

        int width = viewCapture.getWidth();
        int height = viewCapture.getHeight();
        int max = Math.max(width, height);

        if (max > maxDimension) {
            // Example: 2400x1800 gives scale 0.5, so 1200x900; truncation can lose a pixel.
            float scale = (float) maxDimension / max;

            width = (int) (scale * width);
            height = (int) (scale * height);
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
