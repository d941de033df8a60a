/*
 * Odnoklassniki implementation of the login session. It keeps the access token, user token and
 * session data in memory, returns the OAuth endpoints and a fixed redirect URI, and adds the query
 * parameters the web dialog needs. addAuthParams chooses between client_id and app_id by comparing
 * the path with the authorize path, and it adds the token once one is held. Stored state lives in
 * the OKSettings singleton and requests go through the OKRequestHandler singleton. Logout clears
 * cookies, the in-memory values and the stored session.
 */
package com.brarorel.core.social.odnoklassniki;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.cache2.NetworkUtil;
import app.auth.login.BaseAuthDialog;
import app.auth.login.Session;
import app.auth.login.SessionStore;

public class OdnoklassnikiProvider extends Session
{
	private String appKey;
	private String appSecret;
	/**
	 * addAuthParams compares the path with this value, and only an exact match gets the
	 * response_type and client_id pair.
	 */
	private final String authorizePath = "oauth/authorize";
	protected String siteUrl = "https://odnoklassniki.ru/";
	protected String apiUrl = "https://api.odnoklassniki.ru/";
	
	private String accessToken = null;
	private String userToken;
	private String sessionData = null;

	@Override
	public BaseAuthDialog createDialog(Activity context,  String url,
			LoginCallback callback) {
		return new OKDialog(context, url, callback);
	}

	public String getAuthPath() {
		return authPath;
	}

	@Override
	public String logout(Context context) {
		// Cookies are cleared first, then the three in-memory values, then the stored session, so
		// isAuthorized returns false right after. The returned string is a fixed marker for the
		// caller.
		getNetworkUtil().clearCookies(context);
    	setAccessToken(null);
    	setSessionData(null);
    	setUserToken(null);
    	getSessionStore().clear();
		return "{ok_logout:{}}"; 
	}

	@Override
	protected void addAuthParams(Bundle params, String path) {
		params.putString("display", "touch");
		params.putString("redirect_uri", getRedirectUri());
		// Example: path "oauth/authorize" gets response_type=code and client_id set to the app id.
		// Any other path gets app_id set to the app id instead. Both branches share display=touch
		// and the redirect URI set above.
		if (path.equals(getAuthorizePath())){
			params.putString(getResponseTypeParam(), getCodeValue());
			params.putString("client_id", getAppId());
		}else{
			params.putString("app_id", getAppId());
		}
		// The token is added only when the access token is non-empty, under the key the prefs give
		// as the token key.
		if (isAuthorized()){
			params.putString(getSessionStore().getTokenKey(), getAccessToken());
		}
	}

	public void onAuthResult(String url) {
	}

	@Override
	public String getAccessToken() {
		return accessToken;
	}

	@Override
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	protected String getApiUrl() {
		return apiUrl;
	}

	/**
	 * This provider keeps no token secret: the setter drops the value and getTokenSecret returns
	 * null.
	 */
	@Override
	public void setTokenSecret(String tokenSecret) {
	}
	
	@Override
	public String getOauthUrl() {
		return siteUrl;
	}

	@Override
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	@Override
	public void setScreenName(String screenName) {
	}
	
	public String getProviderName() {
		return "odnoklassniki";
	}
	
	public void setAppKey(String appKey){
		this.appKey = appKey;
	}

	protected String getExtraParam() {
		return null;
	}
	
	public void setAppSecret(String appSecret){
		this.appSecret = appSecret;
	}
	
	@Override
	public String getTokenSecret() {
		return null;
	}

	public void setSessionData(String sessionData) {
		this.sessionData = sessionData;
	}
	
	@Override
	public SessionStore getSessionStore() {
		return OKSettings.getInstance();
	}

	protected String getScope() {
		return null;
	}
	
	@Override
	public String getAuthorizePath() {
		return authorizePath;
	}

	@Override
	public String getUserToken() {
		return userToken;
	}

	@Override
	public NetworkUtil getNetworkUtil() {
		return OKRequestHandler.getInstance();
	}

	@Override
	public boolean isAuthorized() {
		// The token must be non-null and non-empty; an empty token counts as logged out. The user id
		// is known only after users.getCurrentUser.
		return getAccessToken() != null && getAccessToken().length() > 0;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}
	
	/**
	 * addAuthParams sends this fixed value as redirect_uri for every path.
	 */
	public String getRedirectUri(){
		return "http://oksuccess/";
	}

	protected String getResponseTypeParam(){
		return "response_type";
	}
	
	protected String getCodeValue(){
		return "code";
	}

}
