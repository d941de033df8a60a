/*
 * One shared instance, created in the static block, hands out Typeface objects from a static map
 * keyed by font file name.
 */
package app.cache.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontCache {

    public final Typeface getTypeface(Context context, String fontName) {
        Typeface typeface;
        // A cached entry is returned directly. Otherwise the font is loaded from assets/fonts; if
        // that throws, impact.ttf is loaded, stored in the map and returned.
        if (typefaceCache.containsKey(fontName))
            typeface = typefaceCache.get(fontName);
        else {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/" + fontName);
            } catch (Exception ex) {
                // Fall back to the bundled default font
                typefaceCache.put("impact.ttf", Typeface.createFromAsset(context.getAssets(),
                        "fonts/impact.ttf"));

                typeface = typefaceCache.get("impact.ttf");
            }
        }

        return typeface;
    }

    private FontCache() { }

    public static final FontCache instance;

    private static final HashMap<String, Typeface> typefaceCache = new HashMap();

    static
    {
        instance = new FontCache();
    }
}
