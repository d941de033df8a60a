/*
 * Static UI and media helpers built around CacheApplication's static context. They cover a loading
 * dialog, alert dialogs titled by AlertLevel, looking up an image file path from a content URI,
 * and saving a bitmap as a JPEG in the public Pictures folder. There is also a storage writability
 * check that decides whether showCriticalError shows its alert, and creation of a MediaStore
 * placeholder URI.
 */
package app.cache.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.resources.StringResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class UiHelper
{

    public static ProgressDialog createLoadingDialog(Context context)
    {
        // The dialog is indeterminate and cancelable, and its loading text is resolved through the
        // application context rather than the given one.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setMessage(CacheApplication.getAppContext().getString(StringResources.loading_text));
        return dialog;
    }

    public static String getImagePath(Uri uri)
    {
        String resultPath = "";
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            ContentResolver resolver = CacheApplication.getAppContext().getContentResolver();
            // Only the file path column is requested, and its value is read from the first row.
            Cursor cursor = resolver.query(uri, projection,
                    null, null, null);
            try {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(projection[0]);
                // If the cursor has no row or no such column, the error is logged and the empty
                // default is returned. A null cursor also fails in finally, so the outer catch
                // returns null.
                resultPath = cursor.getString(column_index);
            }
            catch (Exception ex) { PrLogger.logVerbose(ex.getMessage()); }
            finally { cursor.close(); }
        }
        catch (Exception e) {
            Log.e("HELPER", "cant load image!");
            return null;
        }
        return resultPath;
    }

    public static void showCriticalError(Activity activity)
    {
        if (activity == null) { return; }

        // The alert is shown only when the files directory cannot be written. It is not
        // cancelable, so it stays until OK is pressed, which runs CriticalErrorClickListener.
        if (isStorageReadOnly()) {
            showAlert(activity,
                    CacheApplication.getAppContext().getResources().getString(StringResources.critical_error),
                    AlertLevel.eError,
                    null,
                    false,
                    new CriticalErrorClickListener(activity));
        }
    }

    public static void cancelNotification(Context context, int notifyId)
    {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification this app posted under that id.
        notificationManager.cancel(notifyId);
    }

    /**
     * Shortcut that makes the alert cancelable and gives its OK button no listener.
     */
    public static void showAlert(Context context,
                                String alertText,
                                AlertLevel level, ProgressDialog hideAfterClosing)
    { showAlert(context, alertText, level, hideAfterClosing, true, null); }

    public static void showAlert(Context context,
                                  String alertText,
                                  AlertLevel level,
                                  ProgressDialog hideAfterClosing,
                                  boolean isCancelable,
                                  DialogInterface.OnClickListener listener)
    {
        // The progress dialog is dismissed before the context check, so it closes even when no
        // alert can be shown.
        if (hideAfterClosing != null) { hideAfterClosing.dismiss(); }
        if (context == null) { return; }

        try {
            String title;
            // An AlertLevel not listed gives an empty title; a null level throws inside the try
            // and is only logged.
            switch (level) {
                case eError: title = context.getString(StringResources.ERROR); break;
                case eTip:   title = context.getString(StringResources.TIP);   break;
                case eInfo:  title = context.getString(StringResources.INFO);  break;
                default:     title = "";      break;
            }
            String okLabel = context.getString(StringResources.OK);
            String text = (alertText == null) ? "" : alertText;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(text);
            builder.setCancelable(isCancelable);
            // With a null listener, the OK button just closes the dialog.
            builder.setPositiveButton(okLabel, listener);
            builder.show();
        } catch (Exception ex) { Log.e("Alert info", ex.toString()); }
    }

    /**
     * Writes a JPEG at quality 90 into a Pictures subfolder and asks the media scanner to index
     * it. A write failure is thrown on, so the caller does not report success.
     */
    public static void saveImage(Bitmap bitmap)
    {
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        System.out.println(root + " Root value in saveImage Function");
        String picturesFolderName = getPicturesFolderName();
        File myDir = new File(root + "/" + picturesFolderName );
        if (!myDir.exists()) { myDir.mkdirs(); }
        // Names start at a random number in 0..9999; a taken name moves on to the next number, so
        // no older file is replaced.
        int value = new Random().nextInt(10000);
        String fname = "Photofit" + "-" + value + ".jpg";
        File file = new File(myDir, fname);
        while (file.exists()) { file = new File(myDir, "Photofit" + "-" + (++value) + ".jpg"); }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception ex) { PrLogger.logError(ex.getMessage()); throw new RuntimeException(ex); }
        // The scan runs in the background, and its result goes to ImageScanListener.
        MediaScannerConnection.scanFile(CacheApplication.getAppContext(),
                new String[]{file.toString()}, null,
                new ImageScanListener());
    }


    // Tries to create a temp file in the app's files dir to check it is writable
    public static boolean isStorageReadOnly()
    {
        // A null files directory, or a temp file that cannot be created, both count as read-only.
        File rootDir =  CacheApplication.getAppContext().getFilesDir();
        if (rootDir != null) {
            try {
                File tempFile = File.createTempFile("upd", "check", rootDir);
                boolean readOnly = !tempFile.canWrite();
                // The probe file is removed so repeated checks leave nothing behind.
                tempFile.delete();
                return readOnly;
            }
            catch (IOException ex) { }
        }
        return true;
    }

    /**
     * Inserts an image row titled temp.jpeg into the external MediaStore and returns its URI. The
     * result is null if the insert returns nothing, or after logging if it throws.
     */
    public static Uri createTempImageUri()
    {
        Uri tempUri = null;
        try {
            ContentValues values = new ContentValues();
            values.put( MediaStore.Images.ImageColumns.TITLE, "temp.jpeg" );
            tempUri = CacheApplication.getAppContext().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
        }
        catch (Exception ex) { PrLogger.logVerbose(ex.getMessage()); }
        return tempUri;
    }

    private static String getPicturesFolderName()
    {
        String name = "Photofit";
        String lang = AppUtils.getDeviceLanguage();
        // A Russian device language selects a Russian folder name; any other or unknown language
        // uses Photofit.
        if (lang != null && lang.equalsIgnoreCase("ru")) {
            name = "Фотофит";
        }
        return name;
    }
}
