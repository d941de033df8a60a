/*
 * Static helpers for an Android app. They cover pixel and dp conversion, 2D geometry on Point2,
 * memory-saving bitmap decoding from assets or byte arrays, text reading, URL string handling,
 * device and network queries, and a saved registration id check. The scaled bitmap paths share one
 * two-pass pattern: a bounds-only decode fills width and height, calculateInSampleSize turns them
 * into a subsampling factor, and a second decode uses those options. The conversion, screen and
 * network helpers read the global context from CacheApplication, so it must be set first.
 */
package app.cache.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import app.cache.CacheApplication;
import app.cache.ShareState;
import app.sticker.model.Point2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class AppUtils {


    /**
     * Divides by the display density and keeps the fraction, so 300 px at density 2.0 gives 150
     * dp.
     */
    public static float pxToDp(float px) {
        Context context = CacheApplication.getAppContext();
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / metrics.density;
    }

    /**
     * Euclidean distance; for (0,0) and (3,4) the differences 3 and 4 give sqrt(25) = 5.
     */
    public static float distance(Point2 p1, Point2 p2) {
        float x = p1.x - p2.x;
        float y = p1.y - p2.y;

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Scales by the display density through TypedValue and truncates to int, so 16 dp at density
     * 3.0 gives 48 px and 10 dp at 1.5 gives 15.
     */
    public static int dpToPx(int dp) {

        Context context = CacheApplication.getAppContext();
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, metrics);
    }

    /**
     * Expects options filled by a bounds-only decode. Returns 1 when the image already fits;
     * otherwise it returns the smaller of the rounded height and width ratios. For a 4000x3000
     * image and a 1000x1000 request, the ratios are 3 and 4, giving 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    public static Intent createViewIntent(String url) {

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }

        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Returns null when the asset cannot be opened or read, and may return null when the data is
     * not a decodable image.
     */
    public static Bitmap loadScaledAssetBitmap(
            int reqWidth,
            int reqHeight,
            Context context,
            String fileName) {

        AssetManager assetManager = context.getAssets();

        try {
            // The bounds pass consumes this stream, so the asset is opened again for the real
            // decode.
            InputStream boundsStream = assetManager.open(fileName);
            BitmapFactory.Options options = buildStreamSampleOptions(boundsStream, reqWidth, reqHeight);
            boundsStream.close();

            InputStream imageStream = assetManager.open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, options);
            imageStream.close();

            return bitmap;
        } catch (IOException e) {

        }

        return null;
    }

    /**
     * Decodes at full size with no subsampling; null on IOException.
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {

        AssetManager assetManager = context.getAssets();

        try {
            InputStream imageStream = assetManager.open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
            imageStream.close();

            return bitmap;
        } catch (IOException e) {

        }

        return null;
    }

    /**
     * Round-trips through lossless PNG bytes so the image can be decoded again with subsampling
     * toward a res x res bound; null when compression gives no bytes, as for a null bitmap.
     */
    public static Bitmap resizeBitmap(Bitmap b, int res) {

        byte[] imageData = compressBitmap(b, ImageFormat.ePng);
        if (imageData != null) {
            return decodeScaledBytes(imageData, res, res);
        }

        return null;
    }

    public static Bitmap decodeScaledBytes(byte[] data, int w, int h) {

        BitmapFactory.Options options = buildByteSampleOptions(data, w, h);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * The bounds-only pass sets outWidth and outHeight without allocating pixels; resetting
     * inJustDecodeBounds lets the caller reuse these options for the full decode.
     */
    private static BitmapFactory.Options buildStreamSampleOptions(InputStream stream, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        options.inSampleSize = AppUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return options;
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * On lookup failure or any other exception, such as a null versionName, logs the message and
     * returns the literal "app_version" instead of the version.
     */
    public static String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        String msg = "app_version";
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName.trim();
        } catch (PackageManager.NameNotFoundException e) {
            msg = e.getMessage();
        } catch (Exception e) {
            msg = e.getMessage();
        }

        PrLogger.logVerbose(msg);
        return "app_version";
    }

    /**
     * Line breaks are dropped, so "a\nb" reads as "ab". The stream is closed only after a full
     * read, and an IOException propagates to the caller.
     */
    public static String readStream(InputStream is) throws IOException {

        StringBuilder sb = new StringBuilder();
        String line;
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 1000);

        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }

        is.close();
        return sb.toString();
    }

    /**
     * Encodes at quality 100 into a new byte array. Returns null for a null bitmap or when
     * encoding throws, including a null extension, which fails inside the switch.
     */
    public static byte[] compressBitmap(Bitmap bitmapOfView, AppUtils.ImageFormat extension) {

        byte[] byteArray = null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        if (bitmapOfView == null) {
            String msg = String.format("Error: %s", "bitmapOfView is null!");
            Log.i("NetworkUtil Info", msg);
            return null;
        }

        Bitmap.CompressFormat format = null;

        try {

            switch (extension) {
                case ePng:
                    format = Bitmap.CompressFormat.PNG;
                    bitmapOfView.compress(format, 100, stream);
                    break;
                case eJpg:
                    format = Bitmap.CompressFormat.JPEG;
                    bitmapOfView.compress(format, 100, stream);
                    break;
            }

            byteArray = stream.toByteArray();
        } catch (Exception e) {
            Log.e("NetworkUtil info", "Bitmap compressing problem !!!");
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                PrLogger.logVerbose(e.getMessage());
            }
        }

        return byteArray;
    }

    /**
     * Absolute cosine of the angle, from 0 to 1, so opposite directions score like equal ones:
     * (1,0) and (-1,0) give 1, (1,0) and (0,1) give 0. A zero-length vector makes the quotient
     * 0/0, which is NaN.
     */
    public static float cosineSimilarity(Point2 a, Point2 b) {
        float pro = a.x * b.x + a.y * b.y;
        double amp_a = Math.sqrt(a.x * a.x + a.y * a.y);
        double amp_b = Math.sqrt(b.x * b.x + b.y * b.y);

        return (float) Math.abs(pro / (amp_a * amp_b));
    }

    /**
     * Height in pixels of the default display: getHeight before HONEYCOMB_MR2, getSize from then
     * on.
     */
    public static int getScreenHeight() {
        int screenHeight;

        WindowManager wm = (WindowManager) CacheApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            screenHeight = display.getHeight();
        } else {
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }

        return screenHeight;
    }

    /**
     * Same two-step bounds and sample-size setup as buildStreamSampleOptions, here over a byte
     * array.
     */
    private static BitmapFactory.Options buildByteSampleOptions(byte[] data, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, w, h);
        options.inJustDecodeBounds = false;

        return options;
    }

    /**
     * The stored id counts only while the stored "appVersion" matches ShareState's app version,
     * case-insensitively. On a mismatch, or with no stored id, returns "".
     */
    public static String getSavedRegistrationId(Context context) {
        final SharedPreferences prefs = getRegistrationPrefs(context);
        String registrationId = prefs.getString("regid_key", "");

        if (registrationId.length() == 0) {
            Log.i(AppUtils.class.toString(), "Registration not found.");
            return "";
        }

        String registeredVersion = prefs.getString("appVersion", "");
        String currentVersion = ShareState.getInstance().getAppVersion();

        if (registeredVersion.equalsIgnoreCase(currentVersion)) {
            return registrationId;
        } else {
            Log.i(AppUtils.class.toString(), "App version changed.");
            return "";
        }
    }

    /**
     * Line breaks are dropped; an empty asset gives "" and an IOException gives null.
     */
    public static String readAssetText(Context context, String assetPath) {

        AssetManager assetManager = context.getAssets();
        StringBuilder text = new StringBuilder();
        String line;

        try {
            InputStream assetStream = assetManager.open(assetPath);
            BufferedReader bReader = new BufferedReader(
                    new InputStreamReader(assetStream));

            while ((line = bReader.readLine()) != null) {
                text.append(line);
            }
            bReader.close();
        } catch (IOException e) {
            return null;
        }

        return text.toString();
    }

    public static String extractUrl(String url) {

        if (url == null) {
            return null;
        }

        String[] tokens = url.split(" ");

        for (String token : tokens) {
            if (token.contains("http://") || token.contains("https://")) {
                return token;
            }
        }

        return null;
    }

    /**
     * The application context makes every caller share the one private "regid_pref" file.
     */
    private static SharedPreferences getRegistrationPrefs(Context context) {

        return context.getApplicationContext().getSharedPreferences(
                "regid_pref", Context.MODE_PRIVATE);
    }

    /**
     * False when there is no active network at all.
     */
    public static boolean isNetworkAvailable() {
        boolean isAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) CacheApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            isAvailable = activeNetwork.isConnectedOrConnecting();
        }

        return isAvailable;
    }

    /**
     * Plain substring test, so "btnname=20" also matches.
     */
    public static boolean isBtnName2(String url) {

        if (url.contains("btnname=2")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the text before the first "btnname", so "x?id=1&btnname=2" becomes "x?id=1&" with
     * the separator kept; without the marker the input comes back unchanged.
     */
    public static String stripBtnParams(String url) {
        int idx = url.indexOf("btnname");
        String subUrl = url;

        if (-1 != idx) {
            subUrl = url.substring(idx);
            url = url.replace(subUrl, "");
        }

        return url;
    }

    /**
     * Splits on whitespace runs, keeps each token's first occurrence in order, and rejoins with
     * single spaces by trimming the brackets off the set's toString, so "a b  a c" becomes "a b
     * c".
     */
    public static String dedupeWhitespaceTokens(String text) {
        Set<String> unique = new LinkedHashSet<String>(Arrays.asList(text.split("\\s+")));
        String result = unique.toString();

        return result.replaceAll("(^\\[|\\]$)", "").replace(", ", " ");
    }

    /**
     * Chooses the format compressBitmap encodes with.
     */
    public enum ImageFormat {
        ePng, eJpg
    }
}
