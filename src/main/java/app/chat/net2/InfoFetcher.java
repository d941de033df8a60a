/*
 * Fetches a contact's full profile by GET and writes the returned fields into the Contact given to
 * the constructor, which is changed in place rather than replaced. The request carries the device
 * language and the local part of the contact's bare JID.
 */
package app.chat.net2;

import android.os.Bundle;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.cache2.NetworkUtil;
import app.cache2.ServerConfig;
import app.chat.xmpp.ContactJsonParser;
import app.resources.StringResources;
import com.brarorel.core.chat.model.Contact;

public class InfoFetcher extends NetworkUtil {
    private Contact user;

    public InfoFetcher(Contact user) {
        this.user = user;
    }

    private void handleResponse(String response) throws ApiException, JSONException {
        JSONObject data = new JSONObject(response);
        String status = data.getString("status");

        // An "ok" reply fills the contact; "error" throws a generic server error with code -1 and
        // ignores any code in the reply; any other status returns without touching the contact.
        if (status != null && status.equalsIgnoreCase("ok")) {
            ContactJsonParser p = new ContactJsonParser(data);
            p.fillFullContact(user);
        } else if (status != null && status.equalsIgnoreCase("error")) {
            throw new ApiException(CacheApplication.getAppContext().getResources().getString(StringResources.server_error), "", -1);
        }
    }

    public void fetchInfo() throws ApiException, IOException, JSONException {
        String uri = ServerConfig.getInstance().getChatProfileUri();
        Bundle params = new Bundle();
        String locale = AppUtils.getDeviceLanguage();
        String uid = Contact.extractLocalPart(user.getBareJid());
        params.putString("lang", locale);
        params.putString("uid", uid);
        String resp = executeRequest(uri, "GET", params, null);
        handleResponse(resp);
    }
}
