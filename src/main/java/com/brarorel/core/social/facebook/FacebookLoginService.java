/*
 * Session for Facebook: it adds the token and fixed parameters to each request and routes it to
 * the Graph base URL plus path, or to the REST endpoint when there is no path. It creates
 * FacebookLoginDialog for login, keeps the access token and app id in fields, and takes its key
 * names from FacebookConfig and its transport from FacebookResponseParser.
 */
package com.brarorel.core.social.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.auth.login.BaseAuthDialog;
import app.auth.login.Session;
import app.auth.login.SessionStore;
import app.cache2.NetworkUtil;

import java.io.IOException;
import java.util.Hashtable;

public class FacebookLoginService extends Session {

	protected String dialogUrl = "https://m.facebook.com/dialog/";

	protected String graphUrl = "https://graph.facebook.com/";

	protected String restUrl = "https://api.facebook.com/restserver.php";

	public final String serviceDisabledKey = "service_disabled";

	private final String oauthKey = "oauth";

	private String accessToken = null;

	private String appId;

	@Override
	public BaseAuthDialog createDialog(Activity activity, String action,
			LoginCallback listener) {
		return new FacebookLoginDialog(activity, action, listener);
	}

	@Override
	public String getAccessToken() {
		return accessToken;
	}

	@Override
	protected String getApiUrl() {
		return graphUrl;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	@Override
	public void setAccessToken(String access_token) {
		this.accessToken = access_token;
	}

	@Override
	public void setAppId(String appId) {
		this.appId = appId;
	}

	@Override
	public String getAppId() {
		return appId;
	}

	@Override
	public String logout(Context context) {
		getNetworkUtil().clearCookies(context);
		final Bundle b = new Bundle();
		b.putString("method", "auth.expireSession");
		setAccessToken(null);
		setRefreshToken(null);
		setExpiresIn("0");
		getSessionStore().clear();
		return "{fb_logout:{}}";
	}

	@Override
	public String getOauthUrl() {
		return dialogUrl;
	}

	@Override
	public void setRefreshToken(String refresh_token) {}

	public void setError(String error) {}

	@Override
	public String request(String path, Bundle params, String method,
			Hashtable<String, String> headers) throws IOException {
		// This changes the caller's bundle. Example: path "me/friends" while authorized sends
		// format=json and access_token with the token to the Graph base URL followed by
		// "me/friends".
		params.putString("format", "json");
		if (isAuthorized()) {
			params.putString(getSessionStore().getTokenKey(), getAccessToken());
		}

		String url = (path != null) ? graphUrl + path : restUrl;
		return getNetworkUtil().executeRequest(url, method, params, headers);
	}

	public String getServiceName() {
		return "facebook";
	}

	@Override
	protected void addAuthParams(Bundle params, String action) {
		params.putString("display", "touch");
		params.putString("redirect_uri", getRedirectUri());
		
		// For the "oauth" action the app id goes under client_id with type=user_agent; any other
		// action, such as "feed", gets it as app_id. The token is added only when isAuthorized is
		// true.
		if (action.equals(getAuthorizePath())) {
			params.putString(getTypeKey(), getUserAgentKey());
			params.putString("client_id", getAppId());
		} else {
			params.putString("app_id", getAppId());
		}
		if (isAuthorized()) {
			params.putString(getSessionStore().getTokenKey(), getAccessToken());
		}
	}

	@Override
	protected String getExpiresKey() {
		// Resolves to "expires_in" through FacebookConfig.
		return getSessionStore().getExpiresKey();
	}

	public String getTokenUrl() {
		return null;
	}

	@Override
	public SessionStore getSessionStore() {
		return FacebookConfig.getInstance();
	}

	protected String getServiceDisabledError() {
		return serviceDisabledKey;
	}

	@Override
	public String getAuthorizePath() {
		return oauthKey;
	}

	public String getLogoutPath() {
		return null;
	}

	@Override
	public NetworkUtil getNetworkUtil() {
		return FacebookResponseParser.getInstance();
	}

	public String getRedirectUri() {
		return "fbconnect://success";
	}

	protected String getTypeKey() {
		return "type";
	}

	protected String getUserAgentKey() {
		return "user_agent";
	}
}
