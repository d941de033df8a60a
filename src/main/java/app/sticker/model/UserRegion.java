/*
 * Keeps a country, state, city and district and persists them as one semicolon-joined string under
 * "region_string" in the private "my_user_region" preferences. save writes the toPrefString form
 * and load reads it back through parse, succeeding only when country and state are non-empty.
 */
package app.sticker.model;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache.CacheApplication;

public class UserRegion {
    private String country;
    private String state;
    private String city;
    private String district;

    public String getCountry() {
        return country;
    }

    /**
     * Missing parts become null; String.split also drops trailing empty strings, so "US;CA;;"
     * gives city and district null rather than empty.
     */
    boolean parse(String string) {
        if (string == null) {
            return false;
        }

        String[] parts = string.split(";");
        country = 0 < parts.length ? parts[0] : null;
        state = 1 < parts.length ? parts[1] : null;
        city = 2 < parts.length ? parts[2] : null;
        district = 3 < parts.length ? parts[3] : null;

        return true;
    }

    public String getState() {
        return state;
    }

    public void setCountry(String value) {
        country = value;
    }

    public String getCity() {
        return city;
    }

    public void setState(String value) {
        state = value;
    }

    public String getDistrict() {
        return district;
    }

    public void setCity(String value) {
        city = value;
    }

    public void setDistrict(String value) {
        district = value;
    }

    /**
     * City and district are optional; only country and state must be non-null and non-empty.
     */
    public boolean isComplete() {
        if (country == null || 0 >= country.length()) {
            return false;
        }

        if (state == null || 0 >= state.length()) {
            return false;
        }

        return true;
    }

    public boolean load() {
        SharedPreferences prefs = CacheApplication.getAppContext().getSharedPreferences("my_user_region", Context.MODE_PRIVATE);
        // parse fails only when nothing has been stored, and then no field changes.
        if (!parse(prefs.getString("region_string", null))) {
            return false;
        }

        return isComplete();
    }

    public boolean save() {
        // Null city and district become empty so their parts are stored empty; String.format would
        // otherwise write the text "null".
        city = city == null ? "" : city;
        district = district == null ? "" : district;

        SharedPreferences.Editor editor =
                CacheApplication.getAppContext().getSharedPreferences("my_user_region", Context.MODE_PRIVATE).edit();
        editor.putString("region_string", toPrefString());

        return editor.commit();
    }

    String toPrefString() {
        return String.format("%s;%s;%s;%s", country, state, city, district);
    }
}
