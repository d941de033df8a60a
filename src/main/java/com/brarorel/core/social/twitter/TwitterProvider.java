/*
 * Twitter session state: the consumer key and secret, plus the access token, token secret, user id
 * and screen name, all kept in memory. TwitterRequest.shouldHandleUrl fills the consumer pair, and
 * the login flow's AuthTokenHandler sets the rest. TWActivity and TwitterRequest read these values
 * to sign requests. Storage goes through the TwitterPrefs singleton and networking through the
 * TwitterRequest singleton.
 */
package com.brarorel.core.social.twitter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.cache2.NetworkUtil;
import app.auth.login.BaseAuthDialog;
import app.auth.login.Session;
import app.auth.login.SessionStore;

public class TwitterProvider extends Session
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
	public BaseAuthDialog createDialog(Activity context, String url, LoginCallback callback) {
		return new TwitterDialog(context, url, callback);
	}

	/**
	 * There is no authorize path and addAuthParams adds nothing, because the login flow builds and
	 * signs its own requests.
	 */
	public String getAuthPath() {
		return null;
	}

	@Override
	public String logout(Context context) {
		// Clears cookies, then the token, secret and user id, then the stored session. The screen
		// name and the consumer pair keep their values. Returns a fixed marker string.
		getNetworkUtil().clearCookies(context);
    	setAccessToken(null);
    	setTokenSecret(null);
    	setUserToken(null);
    	getSessionStore().clear();
		return "{tw_logout:{}}"; 
	}

	@Override
	protected void addAuthParams(Bundle params, String path) {
		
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
		return "https://api.twitter.com/oauth/";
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
	
	public String getProviderName() {
		return "twitter";
	}
	
	protected String getExtraParam() {
		return null;
	}

	@Override
	public String getAuthorizePath() {
		// Names the first login leg; startLogin itself posts to oauth/request_token.
		return "request_token";
	}

	@Override
	public SessionStore getSessionStore() {
		return TwitterPrefs.getInstance();
	}

	protected String getScope() {
		return null;
	}

	@Override
	public NetworkUtil getNetworkUtil() {
		return TwitterRequest.getInstance();
	}

	@Override
	public boolean isAuthorized() {
		// Needs a non-empty access token, token secret and user id; both signing helpers depend on
		// the first two.
		return getAccessToken() != null && getTokenSecret() != null 
				&& getAccessToken().length() > 0  && getTokenSecret().length() > 0
				&& userToken != null && userToken.length() > 0;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}
	
}
