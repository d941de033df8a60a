package com.brarorel.core.social.twitter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.cache2.NetworkUtil;
import app.lib.core.social.BaseDialog;
import app.lib.core.social.BaseProvider;
import app.auth.login.SessionStore;

/**
 * Twitter OAuth 1.0 session; the consumer credentials come from TwitterRequest.shouldHandleUrl.
 */
public class TwitterProvider extends BaseProvider
{
	private String consumerKey;
	private String consumerSecret;
	private String accessToken = null;
	private String tokenSecret = null;
	private String screenName = "";
	private String userToken;
	
	public void setConsumerKey(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	public void setConsumerSecret(String consumerSecret) {
		this.consumerSecret = consumerSecret;
	}

	@Override
	public BaseDialog createDialog(Activity context, String url, ProviderCallback callback) {
		return new TwitterDialog(context, url, callback);
	}

	@Override
	public String getAuthPath() {
		return null;
	}

	/**
	 * Clears the cookies and the in-memory tokens, then the stored prefs; the consumer key and
	 * secret are kept.
	 */
	@Override
	public String logout(Context context) {
		getRequestHandler().clearCookies(context);
    	setAccessToken(null);
    	setTokenSecret(null);
    	setUserToken(null);
    	getPrefs().clear();
		return "{tw_logout:{}}"; 
	}

	@Override
	protected void addAuthParams(Bundle params, String path) {
		
	}

	@Override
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
	public String getTokenSecret() {
		return tokenSecret;
	}

	@Override
	public String getUserToken() {
		return userToken;
	}

	@Override
	protected String getApiUrl() {
		return "https://api.twitter.com/";
	}
	
	@Override
	public String getOauthUrl() {
		String url = "https://api.twitter.com/oauth/";
		return url;
	}
	
	@Override
	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

	@Override
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	@Override
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	
	@Override
	public String getProviderName() {
		return "twitter";
	}
	
	@Override
	protected String getExtraParam() {
		return null;
	}

	@Override
	public String getAuthorizePath() {
		// Used as the authorize path; it is relative to getOauthUrl.
		return "request_token";
	}

	@Override
	public SessionStore getPrefs() {
		return TwitterPrefs.getInstance();
	}

	@Override
	protected String getScope() {
		return null;
	}

	@Override
	public NetworkUtil getRequestHandler() {
		return TwitterRequest.getInstance();
	}

	@Override
	public boolean isAuthorized() {
		// Needs a non-empty access token, token secret and userId; both signing helpers depend on
		// the first two.
		return getAccessToken() != null && getTokenSecret() != null 
				&& getAccessToken().length() > 0  && getTokenSecret().length() > 0
				&& userId != null && userId.length() > 0;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}
	
}
