/*
 * Posts a link and user jid, tagged with the device's identifiers, as form parameters through
 * NetworkUtil.executeRequest, and reports whether the request completed without an IOException.
 */
package app.chat.net2;

import android.os.Bundle;

import app.cache.util.DeviceIdentifier;
import app.cache.util.PrLogger;
import app.cache2.NetworkUtil;

import java.io.IOException;

public class MultipartUploader extends NetworkUtil {

    public boolean upload(String link, String userJid, String url) {
        Bundle params = new Bundle();
        DeviceIdentifier devId = DeviceIdentifier.getInstance();
        String id = devId.getOrCreateId();
        String gservicesId = devId.getGservicesId();
        // Each parameter is added only when its value is non-null, so absent values are left out
        // of the form rather than sent empty.
        if (gservicesId != null) {
            params.putString("deviceid", gservicesId);
        }
        if (id != null) {
            params.putString("guid", id);
        }
        if (link != null) {
            params.putString("link", link);
        }
        if (userJid != null) {
            params.putString("userjid", userJid);
        }
        try {
            executeRequest(url, "POST", params, null);
            // Only IOException is caught and turned into false; other exceptions from
            // executeRequest propagate to the caller.
            return true;
        } catch (IOException e) {
            // Log the error so that we know the nature of the error
            PrLogger.logVerbose(e.getMessage());
            return false;
        }
    }

    @Override
    protected String getContentType(Bundle params) {
        return "multipart/form-data;boundary=";
    }
}
