/*
 * Singleton that fetches the device registration reply, persists it as JSON in shared preferences
 * and serves configuration values from it. updateRegistration drives the flow: it saves the chat
 * profile, hands the "features" part to the category store, stores the JSON and then resets the
 * prompt controller. The prompt controller reads its prompt back through getQuest. Every getter
 * rereads and parses the stored JSON on each call and falls back to a per-key default when the
 * JSON or the key is missing.
 */
package app.cache2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.sticker.model.Prompt;
import app.sticker.model.UserRegion;
import app.cache.util.PrLogger;
import app.chat.xmpp.ContactJsonParser;
import app.resources.StringResources;

import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;

public class ServerConfig {
	/**
	 * Preferences file and key under which the whole registration reply is kept as one string.
	 */
	private static String registerPrefsName = "my_register_info";
	private static String registerJsonKey = "my_register_json";

	/**
	 * JSON field names read from the stored registration reply; all but questKey have a fallback
	 * in getDefaultValue.
	 */
	private static String geoKey = "srvgeo";
	private static String assetKey = "srvasset";
	private static String serviceKey = "srvsrv";
	private static String messageKey = "srvmsg";
	private static String pdaKey = "srvpda";
	private static String siteKey = "srvsite";
	private static String chatKey = "srvchat";
	private static String timelineKey = "srvtimeline";
	private static String assignKey = "srvassign";
	private static String orderUrlKey = "urlorder";
	private static String udbKey = "srvudb";
	private static String profileKey = "srvprofile";

	private static String karmaThresholdKey = "karmathreshold";
	private static String showAdKey = "showadbuddiz";


	private static String chatNameKey = "chatname";
	private static String chatHostKey = "srvchathost";
	private static String chatPortKey = "srvchatport";
	private static String chatRegUriKey = "chatreguri";
	private static String chatProfileUriKey = "chatprofileuri";
	private static String partnerKey = "srvpartner";
	private static String questKey = "quest";


    /**
     * Holder set and returned through setListener and getListener; nothing else in this class
     * reads it.
     */
    private StringPair listener = null;
    /*ctor*/ private ServerConfig() {}

    /**
     * Receives the "features" JSON text on each registration.
     */
    private CategoryStore store = CategoryStoreImpl.getInstance();

    /**
     * Null when the stored text does not parse, which makes the getters fall back to defaults.
     */
    private JSONObject getRegisterObject() {
        return parseJson(getRegisterJsonString());
    }

    private String getChatPortDefault() {
        return "5222";
    }

    private String getChatProfileDefault() {
        return "https://chat.vendor.example/getprofile/";
    }

    private String getChatRegDefault() {
        return "https://chat.vendor.example/reg1/";
    }

    private String getPartnerDefault() {
        return "https://vendor.example/?adv";
    }

    private static ServerConfig instance = null;

    /**
     * Lazy creation checks twice, the second time under the class lock, so concurrent first calls
     * create one instance.
     */
    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Starts from the key's default, so a null object or a missing key still yields it; for
     * example, when srvsite is absent, getSiteValue gives the site default. The JSON lookup is
     * case-sensitive, although getDefaultValue is not.
     */
    private String getValue(String key, JSONObject obj) {
        String value = getDefaultValue(key);
        if (obj == null) {
            return value;
        }
        try {
            value = obj.getString(key);
        } catch (JSONException e) {
            Log.e(String.format("[%s]", ServerConfig.class.getName()), e.toString()); 
        } catch (Exception e) {
            PrLogger.logError(e.getMessage());
        }
        return value;
    } 


    /**
     * Keys match case-insensitively. Unlisted keys such as quest and the chat-name
     * placeholder give "" or null when absent from the JSON.
     */
    private String getDefaultValue(final String key) {
        if (key.equalsIgnoreCase(geoKey)) {
            return getGeoDefault();
        } else if (key.equalsIgnoreCase(assetKey)) {
            return getAssetDefault();
        } else if (key.equalsIgnoreCase(serviceKey)) {
            return getServiceDefault();
        } else if (key.equalsIgnoreCase(messageKey)) {
            return getMessageDefault();
        } else if (key.equalsIgnoreCase(pdaKey)) {
            return getPdaDefault();
        } else if (key.equalsIgnoreCase(siteKey)) {
            return getSiteDefault();
        } else if (key.equalsIgnoreCase(chatKey)) {
            return getChatDefault();
        } else if (key.equalsIgnoreCase(assignKey)) {
            return getAssignDefault();
        } else if (key.equalsIgnoreCase(orderUrlKey)) {
            return getOrderDefault();
        } else if (key.equalsIgnoreCase(udbKey)) {
            return getUdbDefault();
        } else if (key.equalsIgnoreCase(profileKey)) {
            return getProfileDefault();
        } else if (key.equalsIgnoreCase(karmaThresholdKey)) {
            return getKarmaDefault();
        } else if (key.equalsIgnoreCase(showAdKey)) {
            return getShowAdDefault();
        } else if (key.equalsIgnoreCase(chatNameKey)) {
            return getPlaceholder();
        } else if (key.equalsIgnoreCase(chatHostKey)) {
            return getChatHostDefault();
        } else if (key.equalsIgnoreCase(chatPortKey)) {
            return getChatPortDefault();
        } else if (key.equalsIgnoreCase(chatRegUriKey)) {
            return getChatRegDefault();
        } else if (key.equalsIgnoreCase(chatProfileUriKey)) {
            return getChatProfileDefault();
        } else if (key.equalsIgnoreCase(partnerKey)) {
            return getPartnerDefault();
        } else if (key.equalsIgnoreCase(timelineKey)) {
            return getAgDefault();
        } else {
            return "";
        }
    }

    /**
     * Rereads the preferences and parses them on every call; no parsed copy is kept.
     */
    private String getConfigValue(final String key) {
        return getValue(key, getRegisterObject());
    }

    /**
     * Gives null when the text does not parse; otherwise the JSON is converted by
     * ContactJsonParser.
     */
    Contact parseContact(final String contactJson) {
        final JSONObject reg = parseJson(contactJson);
        if (reg == null) {
            return null;
        }
        ContactJsonParser jp = new ContactJsonParser(reg);
        return jp.toChatContact();
    }

    /**
     * Any parse failure gives null rather than throwing, so callers must handle null.
     */
    private JSONObject parseJson(final String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            Log.i(String.format("[%s]", ServerConfig.class.getName()), e.toString());
            obj = null;
        } catch (Exception e) {
            PrLogger.logError(e.getMessage());
            obj = null;
        }
        return obj;
    }

    /**
     * Parses first only to validate, so only text that parses as a JSON object is stored; returns
     * false on invalid text or a failed commit.
     */
    private boolean saveRegisterJson(final String registerJson) {
        try {
            new JSONObject(registerJson);
            final SharedPreferences prefs = CacheApplication.getAppContext().getSharedPreferences(registerPrefsName, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(registerJsonKey, registerJson);
            return editor.commit();
        } catch (JSONException e) {
            Log.i(String.format("[%s]", ServerConfig.class.getName()), e.toString()); 
        } catch (Exception e) {
            PrLogger.logError(e.getMessage());
        }

        return false;
    }

    public String getPdaDefault() {
        return "https://vendor.example";
    }

    public String getProfileUrl() {
        return getConfigValue(profileKey);
    }

    public String getProfileDefault() {
        return "https://udb.vendor.example";
    }

    public String getSiteValue() {
        return getConfigValue(siteKey);
    }

    public String getSiteDefault() {
        return "https://vendor.example";
    }

    public String getServiceValue() {
        return getConfigValue(serviceKey);
    }

    public String getServiceDefault() {
        return "https://service.vendor.example";
    }

    public String getTimelineValue() {
        return getConfigValue(timelineKey);
    }

    public String getAgDefault() {
        return "https://ag.vendor.example";
    }

    public String getUdbValue() {
        return getConfigValue(udbKey);
    }

    public String getUdbDefault() {
        return "https://udb.vendor.example";
    }

    public String getOrderDefault() {
        return "https://vendor.example/onelook/";
    }

    public void setListener(StringPair urlListener) {
        listener = urlListener;
    }

    /**
     * Returns false with a message in error on failure; RegistrationTask judges success by that
     * message, not by this return value.
     */
    public boolean updateRegistration(ApiException error) {
        Context ctx = CacheApplication.getAppContext();
        final String registerJson = ServerApi.getInstance().registerDevice();
        // A null reply stores nothing, so the earlier registration data stays in effect.
        if (registerJson == null) {
            error.setMessage(ctx.getString(StringResources.connection_error));
            return false;
        }

        // The chat profile is saved only when the reply parses into a contact.
        final Contact contact = parseContact(registerJson);
        final ChatStorage chat = new ChatStorage();
        if (contact != null) {
            chat.saveProfile(contact);
        }

        JSONObject original = parseJson(registerJson);
        // An unparsable reply clears the store's items; a reply that parses but lacks "features"
        // prints the exception and leaves the store unchanged.
        if (original == null) {
            store.setItemsJson(null);
        } else {
            try {
                String itemsJson = original.getString("features");
                store.setItemsJson(itemsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Runs after the store update, so an invalid reply updates neither preferences nor
        // prompts, but has already passed null to the store.
        if (!saveRegisterJson(registerJson)) {
            error.setMessage(ctx.getString(StringResources.unknown_error));
            return false;
        }
        // Must follow the save, because resetCounters reads the prompt back through getQuest from
        // the stored JSON.
        PromptController.getInstance().resetCounters();
        return true;
    }

    public String getChatName() {
        return getConfigValue(chatNameKey);
    }

    public String getPlaceholder() {
        return null;
    }

    public String getKarmaThreshold() {
        return getConfigValue(karmaThresholdKey);
    }

    public String getKarmaDefault() {
        return "-10";
    }

    public String getSiteUrl() {
        return getSiteValue();
    }

    /**
     * Builds a Prompt from the "quest" object; any failure, including no stored registration, is
     * logged and gives null, and then shouldShowPrompt never allows a dialog.
     */
    public Prompt getQuest() {
        JSONObject root;
        JSONObject module;
        Prompt result;


        root = getRegisterObject();

        try {
            module = root.getJSONObject(questKey);
            result = new Prompt();
            result.parse(module);
            return result;
        } catch (JSONException e) {
            Log.e(String.format("[%s]", ServerConfig.class.getName()), e.toString()); 
        } catch (Exception e) {
            PrLogger.logError(e.getMessage());
        }

        return null;
    }

    /**
     * Public mutable pair of strings with no behaviour of its own.
     */
    public static class StringPair {
        public String first;
        public String second;
        public StringPair(String k, String v) {
            first = k;
            second = v;
        }
    }


    public StringPair getListener() {
        return listener;
    }

    /**
     * Reads CC, Country, TC and City from "location" in that order, into country, state, city and
     * district respectively. A missing field stops the remaining reads: for a reply without TC,
     * country and state are set while city and district stay null. With no parsable stored
     * registration, the region is returned empty.
     */
    public UserRegion getLocationInfo() {
        JSONObject regObject = getRegisterObject();
        UserRegion result = new UserRegion();
        if (regObject == null) {
            return result;
        }


        String countryCode = null;
        String countryName = null;
        String cityCode = null;
        String cityName = null;


        try {
            countryCode = regObject.getJSONObject("location").getString("CC");
            countryName = regObject.getJSONObject("location").getString("Country");
            cityCode = regObject.getJSONObject("location").getString("TC");
            cityName = regObject.getJSONObject("location").getString("City");
        } catch (JSONException e) {
            Log.i(String.format("[%s]", ServerConfig.class.getName()), e.toString());
        } catch (Exception e) {
            PrLogger.logError(e.getMessage());
        }

        result.setCountry(countryCode);
        result.setState(countryName);
        result.setCity(cityCode);
        result.setDistrict(cityName);
        return result;
    }

    public String getRegisterJsonString() {
        final Context ctx = CacheApplication.getAppContext();
        final SharedPreferences prefs = ctx.getSharedPreferences(registerPrefsName, Context.MODE_PRIVATE);
        // Returns an empty string before the first successful save.
        return prefs.getString(registerJsonKey, "");
    }

    public String getShowAdDefault() {
        return "0";
    }

    public String getAssetUrl() {
        return getConfigValue(assetKey);
    }

    public String getAssetDefault() {
        return "https://asset.vendor.example";
    }

    public String getAssignUrl() {
        return getConfigValue(assignKey);
    }

    public String getAssignDefault() {
        return "https://chat.vendor.example/assign/";
    }

    public String getChatUrl() {
        return getConfigValue(chatKey);
    }

    public String getChatDefault() {
        return "chat.vendor.example";
    }

    public String getChatHostDefault() {
        return "chat.vendor.example";
    }

    public String getChatPort() {
        return getConfigValue(chatPortKey);
    }

    public String getChatProfileUri() {
        return getConfigValue(chatProfileUriKey);
    }

    public String getChatRegUri() {
        return getConfigValue(chatRegUriKey);
    }

    public String getGeoUrl() {
        return getConfigValue(geoKey);
    }

    public String getGeoDefault() {
        return "https://geo.vendor.example";
    }

    public String getMessageDefault() {
        return "https://message.vendor.example";
    }

    public String getPartnerUrl() {
        return getConfigValue(partnerKey);
    }

    public String getPdaUrl() {
        return getConfigValue(pdaKey);
    }
}
