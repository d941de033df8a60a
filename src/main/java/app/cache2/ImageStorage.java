/*
 * Saves and loads PNG bitmaps, preferring external storage and falling back to private internal
 * files. External files go under the app's external files directory, or the external storage root
 * when that is missing, in a folder named from the app name with a thumbnails subfolder. Internal
 * files share one directory and mark thumbnails with a "small_" prefix. loadBitmap checks external
 * first and then internal, using the same naming as the save path.
 */
package app.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.cache.CacheApplication;
import app.cache.ShareState;
import app.cache.util.PrLogger;

public class ImageStorage {

    /**
     * The app name with dots replaced by underscores, so "a.b.c" becomes "a_b_c".
     */
    public final static String appFolder;

    static {
        String basePath = ShareState.getInstance().getAppName();
        appFolder = basePath.replace(".", "_");
    }

    private boolean isSdAvailable() {

        String state = Environment.getExternalStorageState();
        boolean result = false;

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            result = true;
            Log.i("isSDAvailable", "External storage card is readable and writable.");
        }

        return result;
    }

    /**
     * Yields base/appFolder/thumbnails for thumbnails, otherwise base/appFolder/ with a trailing
     * separator.
     */
    private String getStorageDir(String fileName, boolean thumbnail) {
        Context context = CacheApplication.getAppContext();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        if (context != null) {
            File contextPath = context.getExternalFilesDir(null);
            if (contextPath != null) {
                path = contextPath.getAbsolutePath();
            }
        }

        String end = thumbnail ? "thumbnails" : "";
        String format = "%s%s%s%s%s";
        path = String.format(format, path, File.separator, appFolder, File.separator, end);

        return path;
    }

    private boolean saveToExternal(Bitmap bitmap, String fileName, boolean thumbnail) {
        String path = getStorageDir(fileName, thumbnail);

        try {

            File mediaFolder = new File(path);
            // The .nomedia marker, which tells media scanners to skip the folder, is written only
            // when the folder is first created.
            if (!mediaFolder.exists()) {
                mediaFolder.mkdirs();
                (new File(path, ".nomedia")).createNewFile();
            }

            File itemFile = new File(path, fileName);
            itemFile.createNewFile();
            try (FileOutputStream out = new FileOutputStream(itemFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }

            return true;

        } catch (Exception e) {

            PrLogger.logVerbose(e.getMessage());
            return false;
        }
    }

    private boolean saveToInternal(Bitmap bitmap, String fileName, boolean thumbnail) {

        try {

            // Internal files share one directory, so this prefix keeps a thumbnail from
            // overwriting the full image of the same name.
            if (thumbnail) {
                fileName = String.format("small_%s", fileName);
            }
            try (FileOutputStream out = CacheApplication.getAppContext().openFileOutput(fileName, Context.MODE_PRIVATE)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            return true;
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            return false;
        }
    }

    public Bitmap loadBitmap(String fileName, boolean thumbnail) {

        Bitmap bitmap = null;
        String path = getStorageDir(fileName, thumbnail);

        try {

            // decodeFile returns null for a missing file, which sends control on to the internal
            // fallback below.
            if (isSdAvailable()) {
                String imagePath = path + "/" + fileName;
                bitmap = BitmapFactory.decodeFile(imagePath);
            }

        } catch (Exception e) {
            Log.e("getThumbnail() on external storage", e.getMessage());
        }

        if (null == bitmap) {
            try {

                // Same prefix as saveToInternal, so thumbnails saved internally are found.
                if (thumbnail) {
                    fileName = String.format("small_%s", fileName);
                }

                File filePath = CacheApplication.getAppContext().getFileStreamPath(fileName);
                FileInputStream fi = new FileInputStream(filePath);
                bitmap = BitmapFactory.decodeStream(fi);
                fi.close();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * True when either location stored the PNG; internal storage is used when the card is not
     * mounted or the external write failed.
     */
    public boolean saveBitmap(Bitmap bitmap, String fileName, boolean thumbnail) {

        //check if SD card mounted
        if (isSdAvailable()) {

            //save image to SDcard
            if (saveToExternal(bitmap, fileName, thumbnail)) {
                return true;
            }
        }

        if (saveToInternal(bitmap, fileName, thumbnail)) {
            return true;
        }

        return false;
    }


}
