/*
 * Network helper for Facebook requests, shared as one instance: it turns error replies into
 * ApiException, names the upload field "photo" with a multipart content type, and before sending
 * adds the method name and URL-decodes the access token.
 */
package com.brarorel.core.social.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.auth.login.ApiException;
import app.auth.login.ImageUtils;
import app.cache2.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookResponseParser extends NetworkUtil {
	
	private static FacebookResponseParser instance;
	
	public static FacebookResponseParser getInstance() {
		if (instance == null) {
			synchronized (FacebookResponseParser.class) {
				if (instance == null) {
					instance = new FacebookResponseParser();
				}
			}
		}
		return instance;
	}

	@Override
	public boolean shouldHandleUrl(String url) {
		// Any non-empty URL is stored as the session's app id and accepted; null or empty is
		// refused.
		if (url == null || url.length() == 0) return false;
		ImageUtils.session.setAppId(url);
		return true;
	}
	
	@Override
	public JSONObject fetchJson(Context context, String response) throws ApiException, JSONException {
		// A plain "false" response is a failure; a plain "true" is wrapped into an object.
		if (response.equals("false")) {
			throw new ApiException("request failed");
		}
		if (response.equals("true")) {
			response = "{value : true}";
		}
		// Only replies containing "error" are parsed; any other, including the wrapped "true",
		// returns null. Example: {"error_code":"190","error_msg":"m"} throws ApiException("m", "",
		// 190), and with only error_code the message is "request failed". A reply holding "error"
		// text but none of these keys is returned as parsed.
		if (response.contains("error")) {
			JSONObject jsonError = new JSONObject(response);

			if (jsonError.has("error")) {
				// Errors of this kind are nested one level deeper under the key "error".
				jsonError = jsonError.getJSONObject("error");
				throw new ApiException(jsonError.getString("message"), jsonError.getString("type"), 0);
			} else if (jsonError.has("error_code") && jsonError.has("error_msg")) {
				throw new ApiException(jsonError.getString("error_msg"), "", Integer.parseInt(jsonError.getString("error_code")));
			} 
			else if (jsonError.has("error_code")) {
				throw new ApiException("request failed", "", Integer.parseInt(jsonError.getString("error_code")));
			}
			else if (jsonError.has("error_msg")) {
				throw new ApiException(jsonError.getString("error_msg"));
			} 
			else if (jsonError.has("error_reason")) {
				throw new ApiException(jsonError.getString("error_reason"));
			}
			return jsonError;
		}
		return null;
	}
	
	@Override
	protected String getParamName() {
		return "photo";
	}

	@Override
	protected String getContentType(Bundle params) {
		return  "multipart/form-data;boundary=";
	}

	@Override
	protected void onBeforeSend(Bundle request, String methodName) {
		// An existing method entry wins over methodName, so a value the caller set is kept.
		if (!request.containsKey("method")) {
			request.putString("method", methodName);
		}
		if (request.containsKey("access_token")) {
			String decoded_access_token = null;
			try {
				// Example: "a%2Fb" becomes "a/b". If UTF-8 decoding fails the error is logged and
				// the token is left unchanged.
				decoded_access_token = URLDecoder.decode(request.getString("access_token"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(FacebookResponseParser.class.toString(), e.toString());
				return;
			}
			request.putString("access_token", decoded_access_token);
		}
	}
}
