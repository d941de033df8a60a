/*
 * Response check used by ImageUploadThread: unlike AuthClient.fetchJson, it returns an "ok" reply
 * as is, with no contact parsed or saved. On "error" it reads the message from "description",
 * treats the numeric code as optional, and then maps codes to the same localized messages as
 * AuthClient. Request settings such as the multipart content type and the "image" parameter name
 * are inherited from AuthClient.
 */
package app.chat.net2;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.util.PrLogger;
import app.resources.StringResources;

public class LenientResponseHandler extends AuthClient {
    @Override
    public JSONObject fetchJson(Context context, String resp) throws ApiException, JSONException {
        JSONObject data = new JSONObject(resp);
        String status = data.getString("status");

        if (status != null && status.equalsIgnoreCase("ok")) {
            return data;
        } else if (status != null && status.equalsIgnoreCase("error")) {
            // Here "description" is required, because getString throws JSONException when it is
            // absent, whereas the code may be missing.
            String desc = data.getString("description");
            int code = 0;
            // A missing or non-integer code is logged and left at 0, which matches no case and
            // falls to the default branch: {"status":"error","description":"Too big"} throws
            // ApiException("Too big", "", 0).
            try {
                code = data.getInt("code");
            } catch (Exception ex) {
                PrLogger.logVerbose(ex.getMessage());
            }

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
                default:
                    if (desc != null && desc.length() > 0) {
                        throw new ApiException(desc, "", code);
                    }
                    throw new ApiException(CacheApplication.getAppContext().getResources().getString(StringResources.server_error), "", code);
            }
        }

        // Statuses other than ok or error, ignoring case, end here with code -1.
        throw new ApiException(CacheApplication.getAppContext().getResources().getString(StringResources.server_error), "", -1);
    }
}
