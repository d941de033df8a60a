package app.auth.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.CacheApplication;
import app.cache.util.PrLogger;

/**
 * Stores the session credentials in shared preferences as JSON.
 */
public abstract class SessionStore {
    /**
     * All subclasses share one preferences file; each keeps its JSON under its own getPrefsKey
     * entry.
     */
    public static String expiresKey;
    public static String prefsName;

    public static String tokenKey;
    public static String userIdKey;

    static {
        prefsName = "common_shared_prefs";
        tokenKey = "social_access_token";
        expiresKey = "social_expires_in";

        userIdKey = "social_user_id";
    }


    /**
     * Null or malformed text gives an empty object, so callers never get null.
     */
    protected JSONObject parseJson(String jsonString) {
        JSONObject value = new JSONObject();
        if (jsonString == null) {
            return value;
        }

        try {
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            Log.i(String.format("[%s]", getClass().getName()), e.toString());
            return value;
        }
    }

    /**
     * Keeps only the secret stored by saveSecret.
     */
    public void clear() {
        Context context = CacheApplication.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(getPrefsKey(), storedSecret().toString());
        editor.commit();
    }

    /**
     * A new entry holding the stored secret, if any.
     */
    private JSONObject storedSecret() {
        SharedPreferences prefs = CacheApplication.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        JSONObject jsonObj = new JSONObject();
        putSafe(jsonObj, getSecretKey(), parseJson(prefs.getString(getPrefsKey(), null)).opt(getSecretKey()));
        return jsonObj;
    }

    /**
     * Rewrites the entry, keeping a secret stored earlier by saveSecret. Null fields are omitted.
     */
    public void save(Session session) {
        JSONObject jsonObj = storedSecret();
        String accessToken = session.getAccessToken();
        String userId = session.getUserId();
        if (accessToken != null) {
            putSafe(jsonObj, tokenKey, accessToken);
        }
        if (userId != null) {
            putSafe(jsonObj, userIdKey, userId);
        }
        writeExpiry(jsonObj, session);
        Context context = CacheApplication.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(getPrefsKey(), jsonObj.toString());
        editor.commit();
    }

    /**
     * A missing key sets expiry to null rather than leaving it unchanged.
     */
    public void restoreExpiry(Session session, JSONObject json) {
        String expiresIn = null;
        try {
            expiresIn = json.getString(expiresKey);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        session.setExpiresIn(expiresIn);
    }

    public void writeExpiry(JSONObject json, Session session) {
        String expiryValue = session.getExpiresIn();
        if (expiryValue != null) {
            putSafe(json, expiresKey, expiryValue);
        }
    }

    /**
     * Missing fields become null, so an absent entry clears the session's token and user id.
     * Returns whether the session is valid after this.
     */
    public boolean restore(Session session, Context context) {
        SharedPreferences store = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        JSONObject jsonObj = parseJson(store.getString(getPrefsKey(), null));

        String accessToken = null;
        try {
            accessToken = jsonObj.getString(tokenKey);
        } catch (JSONException e) {
            Log.i(String.format("[%s]", getClass().getName()), e.toString());
        }

        String userId = null;
        try {
            userId = jsonObj.getString(userIdKey);
        } catch (JSONException e) {
            Log.i(String.format("[%s]", getClass().getName()), e.toString());
        }


        String secret = null;
        try {
            secret = jsonObj.getString(getSecretKey());
        } catch (JSONException e) {
            Log.i(String.format("[%s]", getClass().getName()), e.toString());
        }

        session.setAccessToken(accessToken);
        session.setUserId(userId);
        // A missing secret passes null, and decodeToken returns null for it.
        session.getNetworkUtil().shouldHandleUrl(ImageUtils.decodeToken(secret));
        restoreExpiry(session, jsonObj);
        return session.isAuthorized();
    }

    /**
     * Returns false instead of throwing, so callers may ignore the result.
     */
    protected boolean putSafe(JSONObject to, String key, Object value) {
        try {
            to.put(key, value);
            return true;
        } catch (JSONException e) {
            Log.i(String.format("[%s]", getClass().getName()), e.toString());
            return false;
        }
    }

    public abstract String getSecretKey();

    /**
     * Reads, changes and writes back the existing JSON so the other fields are kept.
     */
    public void saveSecret(String keyValue) {
        Context context = CacheApplication.getAppContext();
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String jsonStr = prefs.getString(getPrefsKey(), null);
        JSONObject jsonObj = parseJson(jsonStr);
        putSafe(jsonObj, getSecretKey(), keyValue);
        editor.putString(getPrefsKey(), jsonObj.toString());
        editor.commit();
    }

    public abstract String getTokenKey();

    public abstract String getUserIdKey();

    public abstract String getPrefsKey();

    public abstract String getExpiresKey();
}
