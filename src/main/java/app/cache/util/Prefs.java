/*
 * Static accessors for user settings stored in SharedPreferences through CacheApplication's static
 * context, so the application must be created first. Each flag lives in its own preferences file
 * as the string on or off, and a missing value reads as on.
 */
package app.cache.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache.CacheApplication;

public class Prefs
{

    public static synchronized String getAppVersion() {
        SharedPreferences sPref = CacheApplication.getAppContext().getSharedPreferences(appVersionKey, Context.MODE_PRIVATE);
        // Empty string when no version has been saved.
        return sPref.getString(appVersionKey, "");
    }

    public static boolean setSyncAuto(boolean isOn)
    {
        // The sync flag uses a file name that differs from its key, unlike the social and sound
        // flags, whose file and key share one name.
        SharedPreferences.Editor editor = CacheApplication.getAppContext().getSharedPreferences(
                syncAutoPrefsKey, Context.MODE_PRIVATE).edit();
        editor.putString(syncAutoKey, isOn ? onValue : offValue);
        // commit writes synchronously and returns false if the write fails.
        return editor.commit();
    }

    public static synchronized boolean isSyncAuto()
    {
        SharedPreferences sPref = CacheApplication.getAppContext().getSharedPreferences(syncAutoPrefsKey, Context.MODE_PRIVATE);
        // Anything other than off, ignoring case, counts as on, so a missing value turns sync on.
        return !sPref.getString(syncAutoKey, onValue).equalsIgnoreCase(offValue);
    }

    public static boolean setSocialPublish(boolean isOn)
    {
        SharedPreferences.Editor editor = CacheApplication.getAppContext().getSharedPreferences(
                socialPublishKey, Context.MODE_PRIVATE).edit();
        String value = isOn ? onValue : offValue;
        editor.putString(socialPublishKey, value);
        return editor.commit();
    }

    public static boolean isSocialPublish()
    {
        SharedPreferences sPref = CacheApplication.getAppContext().getSharedPreferences(socialPublishKey, Context.MODE_PRIVATE);
        return !sPref.getString(socialPublishKey, onValue).equalsIgnoreCase(offValue);
    }

    public static boolean setSoundsOn(boolean isOn)
    {
        SharedPreferences.Editor editor = CacheApplication.getAppContext().getSharedPreferences(soundsOnKey, Context.MODE_PRIVATE).edit();
        String value = isOn ? onValue : offValue;
        editor.putString(soundsOnKey, value);
        return editor.commit();
    }

    public static boolean isSoundsOn()
    {
        SharedPreferences sPref = CacheApplication.getAppContext().getSharedPreferences(soundsOnKey, Context.MODE_PRIVATE);
        return !sPref.getString(soundsOnKey, onValue).equalsIgnoreCase(offValue);
    }

    /**
     * Called from CacheApplication.onSuccess to record the version the app is running now.
     */
    public static boolean saveAppVersion() {
        final String version = AppUtils.getAppVersion(CacheApplication.getAppContext());
        SharedPreferences.Editor editor = CacheApplication.getAppContext().getSharedPreferences(appVersionKey, Context.MODE_PRIVATE).edit();
        // Concatenation stores a null version as the text null.
        editor.putString(appVersionKey, "" + version);
        return editor.commit();
    }

    private static String socialPublishKey = "social_publish";
    private static String soundsOnKey      = "sounds_on";
    private static final String syncAutoKey = "sync_auto_key";
    private static final String syncAutoPrefsKey = "sync_auto_pref";
    private static final String appVersionKey = "appver_key";
    /**
     * These two strings are what gets stored, not booleans.
     */
    private static String onValue          = "on";
    private static String offValue         = "off";
}
