/*
 * Request helper for VK calls, served as one lazily created instance. shouldHandleUrl restores
 * session fields from a semicolon-separated string, getParamName and getContentType set up the
 * multipart photo upload, and fetchJson turns VK error replies into ApiException. fetchJson
 * returns null for bodies without "error", throws for error bodies and returns the parsed object
 * only in the leftover case.
 */
package com.brarorel.core.social.vkontakte;

import android.content.Context;
import android.os.Bundle;

import app.auth.login.ApiException;
import app.auth.login.ImageUtils;
import app.cache2.NetworkUtil;
import app.resources.StringResources;

import org.json.JSONException;
import org.json.JSONObject;

public class VKResponseParser extends NetworkUtil {

    private static VKResponseParser instance;

    public static VKResponseParser getInstance() {
      if(instance == null) {
          synchronized(VKResponseParser.class) {
            if(instance == null)
                instance = new VKResponseParser();
          }
      }
      return instance;

    }

    /**
     * Restores the session from a "token;userId;name" string, e.g. "t;123;N" sets refresh token
     * "t" and group id "123". Parts after the third are ignored. Null, empty or short input returns
     * false.
     */
    @Override
    public boolean shouldHandleUrl(String url) {
        boolean shouldSave = false;

        if (url != null) {
            if (url.length() != 0) {
                // three ';'-separated values restore the session
                String[] pairs = url.split(";");
                // The cast runs before the length check and requires ImageUtils.session to be a
                // VKSession, which VKActivity.setupContent sets.
                VKSession session = (VKSession) ImageUtils.session;
                if (pairs.length < 3) {
                    return false;
                }
                session.setRefreshToken(pairs[0]);
                session.setSessionKey(pairs[1]);
                session.setUserName(pairs[2]);
                shouldSave = true;
            }
        }

        return shouldSave;
    }

    @Override
    protected void onBeforeSend(Bundle params, String method) {

    }

    @Override
    protected String getParamName() {
        // Multipart field name of the uploaded bytes; it matches the "photo" key
        // UploadServerHandler puts the PNG under.
        return "photo";
    }

    @Override
    protected String getContentType(Bundle params) {
        return "multipart/form-data;boundary=";
    }
   
    @Override
    public JSONObject fetchJson(Context ctx, String response) throws ApiException, JSONException {
        // The exact bodies "false" and "true" are checked first; "false" fails the request.
        if (response.equals("false")) {
            throw new ApiException("request failed");
        }

        if (response.equals("true")) {
            // The replacement holds no "error" text, so "true" also returns null at the next
            // check.
            response = "{value : true}";
        }

        String errorMsg;

        // A substring test: any body without "error" returns null, and a body that only mentions
        // the word is parsed and returned if it has none of the error keys below.
        if (!response.contains("error")) {
            return null;
        }

        JSONObject obj = new JSONObject(response);

        if (obj.has("error")) {
            JSONObject error = obj.getJSONObject("error");
            try {
                // The code is read as text and parsed; a non-numeric code is ignored below and the
                // generic error_msg path runs.
                int code = Integer.parseInt(error.getString("error_code"));
                // With a context, each listed code becomes a localized message, e.g.
                // {"error":{"error_code":"5"}} gives the vk_code_5 text with code 5. Without one,
                // these codes fall through to error_msg.
                if (ctx != null) {
                    if (code == 1) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_1), "", code);
                    } else if (code == 2) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_2), "", code);
                    } else if (code == 4) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_4), "", code);
                    } else if (code == 5) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_5), "", code);
                    } else if (code == 6) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_6), "", code);
                    } else if (code == 7) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_7), "", code);
                    } else if (code == 15) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_15), "", code);
                    } else if (code == 100) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_100), "", code);
                    } else if (code == 114) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_114), "", code);
                    } else if (code == 118) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_118), "", code);
                    } else if (code == 200) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_200), "", code);
                    } else if (code == 214) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_214), "", code);
                    } else if (code == 300) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_300), "", code);
                    } else if (code == 10005) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_10005), "", code);
                    } else if (code == 10007) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_10007), "", code);
                    } else if (code == 121) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_121), "", code);
                    } else if (code == 122) {
                        throw new ApiException(ctx.getString(StringResources.vk_code_122), "", code);
                    }
                }

                // captcha required: pass image url and captcha sid
                if (14 == code) {
                    // Code 14 is not among the listed codes, so this check runs with or without a
                    // context; a missing captcha_sid or captcha_img throws JSONException.
                    String captchaSid = error.getString("captcha_sid");
                    String captchaImage = error.getString("captcha_img");
                    throw new ApiException(captchaImage, captchaSid, code);
                }

            } catch (NumberFormatException ignored) {
            }

            // Unlisted codes, and listed ones without a context, end here; a missing error_msg
            // throws JSONException instead.
            errorMsg = error.getString("error_msg");
            throw new ApiException(errorMsg);

        } else if (obj.has("error_msg")) {
            // Errors given at top level rather than inside an "error" object.
            errorMsg = obj.getString("error_msg");
            throw new ApiException(errorMsg);
        } else if (obj.has("error_reason")) {
            errorMsg = obj.getString("error_reason");
            throw new ApiException(errorMsg);
        }

        // Reached only when the body contains "error" but none of the three keys, e.g. {"note":"no
        // error"}.
        return obj;
    }

}
