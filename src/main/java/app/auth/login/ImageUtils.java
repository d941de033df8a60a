package app.auth.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import app.cache.CacheApplication;
import app.cache.util.PrLogger;
import app.cache.util.UiHelper;
import app.sticker.model.PrefsStore;
import com.brarorel.core.main.activity.BaseActivity;

/**
 * Static holders shared across the login package; BaseLoginFlow reads session here on logout.
 */
public class ImageUtils {
    public static Session session;
    public static ImageLoader cache;
    public static RequestManager requestManager;

    /**
     * Returns the last non-zero digit of the stored user id, or 5 if there is none.
     */
    private static int seekLastPartNumber() {

        PrefsStore prefsStore = new PrefsStore();
        String userId = prefsStore.getUserGuid();
        int position = userId.length();

        // Scans from the end, one character at a time.
        while (position > 0) {
            position -= 1;
            String digit = userId.substring(position, position + 1);
            if (digit.matches("[1-9]"))
                return Integer.parseInt(digit);
        }

        return 5;
    }

    /**
     * Returns 0, 90, 180 or 270. Orientation values outside those three, including flipped ones,
     * and unreadable files all give 0.
     */
    public static int getExifRotation(Context context, Uri imageUri) {

        // This File is never used; the path comes from UiHelper instead.
        File imageFile = new File(imageUri.toString());
        String imagePath = UiHelper.getImagePath(imageUri);

        int exifRotation = 0;

        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (exifOrientation)  {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
            }
            // Keeps the value within 0-359; the switch already only yields such values.
            exifRotation %= 360;

        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        return exifRotation;
    }

    /**
     * Decode the stored token.
     */

    public static String decodeToken(String key) {
        if (key == null || key.length() == 0) {
            return null;
        }
        String decoded = null;
        try {
            byte[] dataBytes = Base64.decode(key.getBytes(), Base64.DEFAULT);
            String result = new String(dataBytes, "UTF-8");
            // The last 73 characters, after the trim below, form the lookup table for shiftChars.
            int keyLen = 73;
            // The same digit is both the number of trailing characters dropped and the lookup
            // offset, so the decode depends on the stored user id.
            int shifter = seekLastPartNumber();
            // Input shorter than shifter + 73 characters throws here or on the next line and ends
            // up as null.
            result = result.substring(0, result.length() - shifter);
            String firstPart = result.substring(0, result.length() - keyLen);
            String secondPart = result.substring(result.length() - keyLen);
            decoded = shiftChars(firstPart, secondPart, shifter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Used by decodeToken: maps each character of firstPart through the reversed
     * secondPart, shifted by shifter positions.
     */
    public static String shiftChars(String firstPart, String secondPart, int shifter) {
        String result = "";

        String reversedSecondPart = reverse(secondPart);

        for (int cnt = 0; cnt < firstPart.length(); cnt++) {
            String tempChar = firstPart.substring(cnt, cnt + 1);
            int match = reversedSecondPart.indexOf(tempChar);
            if (-1 != match)
                result = String.format("%s%s", result,
                        reversedSecondPart.substring(match + shifter, match + shifter + 1));
            else
                result = String.format("%s%s", result, tempChar);

        }
        return result;
    }


    /**
     * Reads the stream twice: first for dimensions only, then for the pixels. A content Uri stream
     * cannot be rewound, so it is reopened.
     */
    public static Bitmap loadRotatedBitmap(Context context, Uri url) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(url);
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, dbo);
        is.close();

        int rotatedWidth, rotatedHeight;
        int rotation = getExifRotation(context, url);

        // A 90 or 270 rotation swaps the sides; for example 4000x3000 becomes 3000x4000. These
        // values are computed but not used below.
        if (rotation == 90 || rotation == 270) {
            rotatedWidth = dbo.outHeight;
            rotatedHeight = dbo.outWidth;
        } else {
            rotatedWidth = dbo.outWidth;
            rotatedHeight = dbo.outHeight;
        }

        Bitmap srcBitmap;
        is = context.getContentResolver().openInputStream(url);
        srcBitmap = BitmapFactory.decodeStream(is);
        is.close();

        // Builds a rotated copy only when the image is rotated; otherwise the decoded bitmap is
        // returned as is.
        if (rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(),
                    matrix, true);
        }
        return srcBitmap;
    }


    public static String reverse(String pass) {
        int len = pass.length();
        StringBuilder reversed = new StringBuilder();
        for (int cnt = len - 1; cnt >= 0; cnt--) {
            reversed.append(String.format("%s", pass.substring(cnt, cnt + 1)));
        }
        return reversed.toString();
    }

    /**
     * Decodes and rotates off the UI thread. The weak references let the activity and view be
     * collected if they go away before it finishes.
     */
    public static class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private final WeakReference<ImageView> imageViewRef;
        private final WeakReference<BaseActivity> activityRef;
        private Uri url;

        public BitmapLoadTask(ImageView imageView, Uri url, BaseActivity baseActivity) {
            this.imageViewRef = new WeakReference<ImageView>(imageView);
            this.activityRef =  new WeakReference<BaseActivity>(baseActivity);
            this.url = url;
        }

        /**
         * Any failure is logged and yields null, which onPostExecute treats as "leave the view
         * unchanged".
         */
        protected Bitmap doInBackground(Void... unused) {
            Bitmap newImage = null;
            try {
                newImage = loadRotatedBitmap(CacheApplication.getAppContext(), url);
            }  catch (Exception e) {
                PrLogger.logVerbose(e.getMessage());
            }
            return newImage;
        }

        protected void onPreExecute( ) {
            if (this.activityRef != null ) {
                BaseActivity activity = activityRef.get();
                if (activity != null) {
                    activity.showProgressDialog();
                }
            }
        }

        protected void onPostExecute(Bitmap newImage) {

            // Hides the progress dialog even when decoding failed, so it never stays on screen.
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideProgressDialog();
            }

            if (imageViewRef != null && newImage != null) {
                ImageView imageView = imageViewRef.get();
                if (imageView != null) {
                    imageView.setImageBitmap(newImage);
                }
            }
        }
    }

}
