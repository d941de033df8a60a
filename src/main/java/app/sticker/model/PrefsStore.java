/*
 * Reads and writes small values in three Android shared-preference stores: the default store holds
 * the features list and the EULA flag, the private "pr_store" file holds arbitrary keyed strings,
 * and the private "my_user_guid" file holds one user identifier. Every call fetches its store from
 * the application context, so this object keeps no state of its own. Writers use commit, which
 * blocks until the write ends and returns whether it succeeded.
 */
package app.sticker.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.cache.CacheApplication;

public class PrefsStore {
    public String getFeaturesList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CacheApplication.getAppContext());
        // Returns null when no list has been saved, unlike getPref and getUserGuid, which fall
        // back to an empty string.
        return prefs.getString("features_list_key", null);
    }

    public String getPref(String key) {
        return CacheApplication.getAppContext().getSharedPreferences("pr_store", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Arguments come value first, then key; swapping them stores the key's text under the value's
     * name.
     */
    public boolean putPref(String value, String key) {
        SharedPreferences.Editor editor = CacheApplication.getAppContext().getSharedPreferences("pr_store", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean saveEulaShown(boolean shown) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CacheApplication.getAppContext()).edit();
        editor.putBoolean(EULA_SHOWN_KEY, shown);
        return editor.commit();
    }

    public String getUserGuid() {
        return CacheApplication.getAppContext().getSharedPreferences("my_user_guid", Context.MODE_PRIVATE).getString("user_guid", "");
    }

    public boolean removePref(String key) {
        SharedPreferences.Editor editor = CacheApplication.getAppContext().getSharedPreferences("pr_store", Context.MODE_PRIVATE).edit();
        editor.remove(key);
        return editor.commit();
    }

    public boolean isEulaShown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CacheApplication.getAppContext());
        return prefs.getBoolean(EULA_SHOWN_KEY, false);
    }

    public boolean setUserGuid(String guid) {
        SharedPreferences.Editor editor = CacheApplication.getAppContext().getSharedPreferences("my_user_guid", Context.MODE_PRIVATE).edit();
        editor.putString("user_guid", guid);
        return editor.commit();
    }

    public boolean setFeaturesList(String featuresList) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CacheApplication.getAppContext()).edit();
        editor.putString("features_list_key", featuresList);
        return editor.commit();
    }

    private static final String EULA_SHOWN_KEY = "was_eula_shown_key";
}
