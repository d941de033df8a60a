/*
 * Fetches one page of timeline posts over HTTP and parses them. Building the URL adds location,
 * language and the user guid to the caller's bundle. The configured timeline server is tried
 * first, and the default server is tried once if that returns nothing. The reply must be JSON
 * whose status is ok and whose data string holds the posts. On failure posts is set to null and
 * load returns false.
 */
package com.brarorel.core.timeline;

import android.content.Context;
import android.os.Bundle;

import app.resources.StringResources;
import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.sticker.model.PrefsStore;
import app.sticker.model.UserRegion;
import app.cache2.LocationSettings;
import app.cache2.NetworkUtil;
import app.cache2.ServerConfig;
import app.cache.util.AppUtils;
import app.cache.util.PrLogger;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class TimelineLoader {
    private List<TimelinePost> posts;

    private String buildUrl(String agUrl, Bundle b) {
        LocationSettings locMgr = LocationSettings.getInstance();

        // Country and city are added only once a location is known, and the city key is skipped
        // when it is null.
        if (locMgr.isLocationReady()) {
            UserRegion info = locMgr.getLocationInfo();

            b.putString("cid", info.getCountry());
            if (info.getCity() != null)
                b.putString("geoid", info.getCity());
        }

        PrefsStore store = new PrefsStore();
        String guid = store.getUserGuid();

        b.putString("lang", AppUtils.getDeviceLanguage());
        b.putString("guid", guid);

        String url;
        String cat = (String) b.get("cat");
        // Only a cat of -100, ignoring case, selects the getcat path; any other value, including
        // the empty string the activity sends, selects getitem.
        if ((cat.equalsIgnoreCase("-100")))
            url = String.format("%s/getcat/", agUrl);
        else
            url = String.format("%s/getitem/", agUrl);

        return url;
    }

    private boolean parseResponse(String respStr) {
        String data;

        try {
            JSONObject obj = new JSONObject(respStr);
            String status = obj.getString("status");
            // A status other than ok, a missing key or malformed JSON all report failure.
            if (!status.equalsIgnoreCase("ok"))
                return false;

            data = obj.getString("data");

        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            return false;
        }

        Timeline timeline = new Timeline();
        timeline.parse(data);
        posts = timeline.getPosts();

        return true;
    }

    private String fetchResponse(Bundle b, ApiException ex) {
        ServerConfig helper = ServerConfig.getInstance();
        String agUrl = helper.getTimelineValue();

        String url = buildUrl(agUrl, b);
        NetworkUtil util = new NetworkUtil();
        try {
            String respStr = util.executeRequest(url, "GET", b, null);
            if (respStr == null) {
                // A null response from the configured server triggers one retry against the
                // default base; the URL is rebuilt, so the same bundle keys are written again.
                url = ServerConfig.getInstance().getAgDefault();
                url = buildUrl(url, b);

                respStr = util.executeRequest(url, "GET", b, null);
            }

            return respStr;
        } catch (IOException e) {
            PrLogger.logVerbose(e.getMessage());
        }

        return null;
    }

    public List<TimelinePost> getPosts() {
        return posts;
    }

    public boolean load(Bundle b, ApiException ex) {
        String respStr = fetchResponse(b, ex);
        // The error holder is checked first; a parse failure is the one case where this method
        // writes its own message, the server_error string.
        if (ex.getMessage().length() != 0 || respStr == null || respStr.length() == 0) {
            posts = null;
            return false;
        }

        if (!parseResponse(respStr)) {
            posts = null;
            Context context = CacheApplication.getAppContext();
            ex.setMessage(context.getString(StringResources.server_error));
            return false;
        }

        return true;
    }
}
