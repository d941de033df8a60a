/*
 * Registers or updates the chat profile with the server and opens the XMPP session for the stored
 * account. uploadProfile drops any live XMPP connection, POSTs the device ids and the contact's
 * non-null fields, and passes the reply to fetchJson. On an "ok" status fetchJson parses and saves
 * the returned contact; otherwise it turns the server's error code into an ApiException with a
 * localized message. initSession reads the stored profile's bare JID as the XMPP username and
 * reports whether connect succeeded, and LenientResponseHandler inherits all of this but replaces
 * fetchJson.
 */
package app.chat.net2;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.util.DeviceIdentifier;
import app.cache2.NetworkUtil;
import app.cache2.ServerConfig;
import app.chat.xmpp.ContactJsonParser;
import app.resources.StringResources;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;

public class AuthClient extends NetworkUtil {
    /**
     * Hands the whole reply object, status field included, to ContactJsonParser.
     */
    private Contact parseUser(JSONObject json) {
        return new ContactJsonParser(json).toContact();
    }

    /**
     * Loads the profile again on each call rather than caching it; the bare JID returned here is
     * what initSession uses as the XMPP username.
     */
    public static String getStoredJid() {
        Contact contact = new ChatStorage().loadProfile();
        return contact.getBareJid();
    }

    public static String getStoredNick() {
        Contact contact = new ChatStorage().loadProfile();
        return contact.getNick();
    }

    @Override
    public boolean shouldHandleUrl(String url) {
        return false;
    }

    @Override
    public JSONObject fetchJson(Context context, String resp) throws ApiException, JSONException {
        // A missing "status" key makes getString throw JSONException, so such a reply never
        // reaches the status checks below.
        JSONObject data = new JSONObject(resp);
        String status = data.getString("status");

        // On success the contact is saved before the raw JSON is returned; uploadProfile discards
        // the return value, so the save is the only lasting effect there.
        if (status != null && status.equalsIgnoreCase("ok")) {
            Contact contact = parseUser(data);
            new ChatStorage().saveProfile(contact);
            return data;
        } else if (status != null && status.equalsIgnoreCase("error")) {
            // Both "desc" and "code" are required here: if either is missing, JSONException is
            // thrown instead of an ApiException.
            String desc = data.getString("desc");
            int code = data.getInt("code");

            // Known codes map to fixed localized messages: 101, 103, 105 and 107 use the generic
            // server error with a suffix from 1 to 4, so code 105 gives the server_error text
            // followed by " 3". Only 104 adds the server's desc, on a new line after the banned
            // text.
            switch (code) {
                case 103:
                    throw new ApiException(String.format("%s 2", CacheApplication.getAppContext().getResources().getString(StringResources.server_error)), "", code);
                case 104:
                    throw new ApiException(String.format("%s\n%s", CacheApplication.getAppContext().getResources().getString(StringResources.banned), desc), "", code);
                case 105:
                    throw new ApiException(String.format("%s 3", CacheApplication.getAppContext().getResources().getString(StringResources.server_error)), "", code);
                case 106:
                    throw new ApiException(CacheApplication.getAppContext().getResources().getString(StringResources.username_exists_error), "", code);
                case 107:
                    throw new ApiException(String.format("%s 4", CacheApplication.getAppContext().getResources().getString(StringResources.server_error)), "", code);
                case 101:
                    throw new ApiException(String.format("%s 1", CacheApplication.getAppContext().getResources().getString(StringResources.server_error)), "", code);
                case 108:
                    throw new ApiException(CacheApplication.getAppContext().getResources().getString(StringResources.incorrect_chat_name), "", code);
                // Unlisted codes show the server's own desc when it is non-empty, otherwise the
                // generic server error; the code is kept in the exception either way.
                default:
                    if (desc != null && desc.length() > 0) {
                        throw new ApiException(desc, "", code);
                    }
                    throw new ApiException(CacheApplication.getAppContext().getResources().getString(StringResources.server_error), "", code);
            }
        }

        // Any status other than "ok" or "error", compared ignoring case, ends here with code -1.
        throw new ApiException(CacheApplication.getAppContext().getResources().getString(StringResources.server_error), "", -1);
    }

    /**
     * Disconnects an active XMPP session first, and nothing in this method reconnects; initSession
     * has to be called afterwards.
     */
    public void uploadProfile(Contact user) throws ApiException, IOException, JSONException {
        if (XmppConnectionManager.getInstance().isActive()) {
            XmppConnectionManager.getInstance().disconnect();
        }

        String uri = ServerConfig.getInstance().getChatRegUri();
        DeviceIdentifier devId = DeviceIdentifier.getInstance();
        String uuid = devId.getOrCreateId();
        String gsId = devId.getGservicesId();
        Bundle params = new Bundle();

        // guid and deviceid are always sent; the profile fields below are added only when
        // non-null, so a contact with only a nick sends three parameters.
        params.putString("guid", uuid);
        params.putString("deviceid", gsId);

        if (user.getNick() != null) {
            params.putString("name", user.getNick());
        }

        if (user.getSex() != null) {
            params.putString("sex", String.format("%d", user.getSex().getValue()));
        }

        if (user.getBirthday() != null) {
            // Birthday is sent as whole Unix seconds: a Date at 1,000,000,000,500 ms becomes
            // "1000000000", with the sub-second part truncated.
            params.putString("birth", String.format("%d", user.getBirthday().getTime() / 1000));
        }

        if (user.getAbout() != null) {
            params.putString("about", user.getAbout());
        }

        // A failed request throws IOException and a reply that is not "ok" throws from fetchJson,
        // so returning normally means the profile was accepted and saved.
        String resp = executeRequest(uri, "POST", params, null);
        fetchJson(CacheApplication.getAppContext(), resp);
    }

    /**
     * Matches the "image" key that ImageUploadThread uses for the compressed bitmap bytes.
     */
    @Override
    protected String getParamName() {
        return "image";
    }

    @Override
    protected String getContentType(Bundle params) {
        return "multipart/form-data;boundary=";
    }

    /**
     * Returns the outcome of connect(), which ConnectTask uses to decide whether to schedule a
     * restart.
     */
    public boolean initSession() {
        // The returned value is discarded; only the JID is used.
        getStoredNick();
        String jid = getStoredJid();
        XmppConnectionManager.getInstance().setUsername(jid);
        XmppConnectionManager.getInstance().setPassword("<XMPP_PASSWORD>");
        return XmppConnectionManager.getInstance().connect();
    }
}
