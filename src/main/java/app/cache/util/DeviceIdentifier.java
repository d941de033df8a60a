/*
 * Produces identifiers for the install and the device. It keeps a random UUID stored once through
 * PrefsStore, reads the Google services id from a content provider and turns it into hex, and
 * hashes the secure Android id together with the system serial.
 */
package app.cache.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import app.cache.CacheApplication;
import app.sticker.model.PrefsStore;

import com.brarorel.core.social.odnoklassniki.OKRequestHandler;

import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceIdentifier
{
    public static DeviceIdentifier getInstance()
    {
        if (instance == null) {
            synchronized (DeviceIdentifier.class) {
                if (instance == null) { instance = new DeviceIdentifier(); }
            }
        }
        return instance;
    }

    public static String generateUuid()
    { return UUID.randomUUID().toString(); }

    private String getSystemSerial()
    {
        // Reads the ro.serialno system property through reflection on android.os.SystemProperties,
        // with unknown as the default. Any failure is logged and gives null.
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class );
            serial = (String) get.invoke(c, "ro.serialno", "unknown");
        } catch (Exception ex) { PrLogger.logVerbose(ex.getMessage()); }
        return serial;
    }

    public String getOrCreateId()
    {
        PrefsStore prefs = new PrefsStore();
        String userId = prefs.getUserGuid();
        // A missing or empty stored id is replaced by a new UUID and saved, so later calls return
        // the same value.
        if (userId == null || userId.length() == 0) {
            userId = generateUuid();
            prefs.setUserGuid(userId);
        }
        return userId;
    }

    // Reads the Google services android id and returns it in hex form
    private String getGservicesAndroidId(final Context context)
    {
        final Uri URI = Uri.parse("content://com.google.android.gsf.gservices");
        final String ID_KEY = "android_id";
        final String[] params = { ID_KEY };
        Cursor cursor = context.getContentResolver().query(URI, null, null, params, null);
        if (cursor != null) {
            // The id is read from the second column, so no row, or a row with fewer than two
            // columns, gives null.
            if (!cursor.moveToFirst() || cursor.getColumnCount() < 2) {
                if (!cursor.isClosed()) {  cursor.close(); }
                return null;
            }
        }
        try {
            String address = "" + cursor.getString(1);
            // The stored value is decimal, so 255 becomes ff. A non-numeric value, or a null
            // cursor, ends in a catch and gives null.
            String hex = Long.toHexString(Long.parseLong(address));
            if (!cursor.isClosed()) {  cursor.close(); }
            return hex;
        }
        catch (NumberFormatException ex) {
            if (!cursor.isClosed()) {  cursor.close(); }
            return null;
        }
        catch (Exception ex) { return null; }
    }

    /**
     * String concatenation turns a null result into the text null.
     */
    public String getGservicesId()
    { return "" + getGservicesAndroidId(CacheApplication.getAppContext()); }

    public String getDeviceHash()
    {
        String deviceId = "" + Settings.Secure.getString(CacheApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String serial = "" + getSystemSerial();
        // Each null part also appears as the text null inside the hashed string.
        return OKRequestHandler.md5("null" + deviceId + serial);
    }

    private static DeviceIdentifier instance = null;
}
