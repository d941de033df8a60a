/*
 * Turns an EditText into a Product carrying its text and a snapshot bitmap, and toggles the
 * enabled state of whole view trees. captureEditText leaves the field with its cursor hidden and
 * not focusable, and switches the drawing cache off again after copying it.
 */
package app.cache.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.cache.CacheApplication;
import app.sticker.model.Product;
import app.resources.StringResources;

public class ViewHelper {

    /**
     * Fixed guid given to every text Product; getTextKey exposes it for comparison.
     */
    private static String textKey;

    static {
        textKey = "this_is_text";
    }

    public static Product captureEditText(EditText view) {

        Product item = new Product();
        item.setGuid(textKey);
        item.setName(view.getText().toString());
        item.setParentId(CacheApplication.getAppContext().getString(StringResources.text));
        view.setCursorVisible(false);
        view.setFocusable(false);
        view.clearComposingText();
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // If this cache is null, the width call throws inside the try below and the Product gets a
        // null image.
        Bitmap cache = view.getDrawingCache();
        Matrix transformMatrix = new Matrix();
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(cache, 0, 0, cache.getWidth(),
                    cache.getHeight(), transformMatrix, true);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }

        item.setImage(bitmap);
        view.setDrawingCacheEnabled(false);

        return item;
    }

    public static String getTextKey() {
        return textKey;
    }

    /**
     * Depth-first, handling the view and then each child recursively, so nested groups are covered
     * too.
     */
    public static void disableViewTree(View v) {
        v.setEnabled(false);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                disableViewTree(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    public static void enableViewTree(View v) {
        v.setEnabled(true);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                enableViewTree(((ViewGroup) v).getChildAt(i));
            }
        }
    }

}
