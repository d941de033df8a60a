/*
 * Singleton that holds server-fetched country and city lists, the user's region and an on/off
 * preference for automatic location. loadLocations fills the country map, and loadCities then uses
 * that map to turn a country name into the code it sends when fetching cities. Both maps are keyed
 * by display name, with the code as the value. ensureLocationInfo, run after each registration
 * attempt, copies the region out of the stored registration data when automatic location is on.
 */
package app.cache2;

import android.content.Context;
import android.content.SharedPreferences;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.resources.StringResources;
import app.sticker.model.UserRegion;
import app.cache.util.TextParser;

import java.util.HashMap;

public class LocationSettings {
    /**
     * volatile, so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile LocationSettings instance = null;

    private final String prefName = "location_auto_pref";
    private final String prefKey = "location_auto_key";

    private UserRegion locationInfo;
    private HashMap<String, String> locationsByCode;
    private HashMap<String, String> citiesByCode;

    private LocationSettings() {
        locationInfo = new UserRegion();
        locationsByCode = new HashMap<String, String>();
        citiesByCode = new HashMap<String, String>();
    }

    public static LocationSettings getInstance() {
        if (instance == null) {
            synchronized (LocationSettings.class) {
                if (instance == null) {
                    instance = new LocationSettings();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Splits each item on ";" and stores the second field as key and the first as value; "12;Oslo"
     * puts key "Oslo" with value "12". An item with fewer than two fields is skipped, fields after
     * the second are ignored, and a repeated name keeps the last code.
     */
    private void parseEntries(HashMap<String, String> entries, String stream) {
        String code;
        String name;
        String[] items;
        String[] words;

        items = TextParser.splitByDelimiter(stream, "<br>");

        for (String item : items) {
            code = null;
            name = null;
            words = item.split(";");
            if (0 < words.length) {
                code = words[0];
            }
            if (1 < words.length) {
                name = words[1];
            }
            if (code == null || name == null) {
                continue;
            }
            entries.put(name, code);
        }
    }

    public boolean loadLocations(ApiException error) {
        // Cleared first, so a failed load leaves an empty map rather than stale entries.
        locationsByCode.clear();
        final String reply = ServerApi.getInstance().loadCountries(error);
        if (reply == null
                || reply.length() == 0
                || reply.equalsIgnoreCase("error")) {
            // A null reply returns false without setting a message here; only an empty or "error"
            // reply gets the server error text.
            if (reply != null) {
                error.setMessage(CacheApplication.getAppContext().getString(StringResources.server_error));
            }
            return false;
        }
        parseEntries(locationsByCode, reply);
        return true;
    }

    public boolean loadCities(final String name, ApiException error) {
        citiesByCode.clear();
        // Looked up by display name, so loadLocations must have filled the map first; an unknown
        // name passes a null code.
        final String code = locationsByCode.get(name);
        final String reply = ServerApi.getInstance().loadTowns(code, error);
        if (reply == null
                || error.getMessage().length() != 0) {
            return false;
        }
        parseEntries(citiesByCode, reply);
        return true;
    }

    public boolean setAutoLocation(boolean enabled) {
        final SharedPreferences prefs = CacheApplication.getAppContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        String value;
        if (enabled) {
            value = "on";
        } else {
            value = "off";
        }

        editor.putString(prefKey, value);
        // commit writes synchronously and reports whether the value was stored.
        return editor.commit();
    }

    public boolean isLocationReady() {
        return locationInfo.load();
    }

    public HashMap<String, String> getLocationsByCode() {
        return locationsByCode;
    }

    public UserRegion getLocationInfo() {
        return locationInfo;
    }

    public HashMap<String, String> getCitiesByCode() {
        return citiesByCode;
    }

    public boolean isAutoLocationEnabled() {
        final SharedPreferences prefs = CacheApplication.getAppContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Defaults to "on"; only "off" in any letter case disables, so any other stored value
        // counts as enabled.
        return !prefs.getString(prefKey, "on").equalsIgnoreCase("off");
    }

    /**
     * Returns true when automatic location is off or the server region is incomplete, and
     * otherwise returns the save result; the in-memory region is replaced even when it is
     * incomplete.
     */
    boolean ensureLocationInfo() {
        if (isAutoLocationEnabled()) {
            locationInfo = ServerConfig.getInstance().getLocationInfo();
            if (locationInfo.isComplete()) {
                return locationInfo.save();
            }
        }
        return true;
    }
}
