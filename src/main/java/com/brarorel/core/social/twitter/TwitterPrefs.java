/*
 * Twitter's session store, a lazily created singleton that names the preference key and the keys
 * for the token, user id and secret entries.
 */
package com.brarorel.core.social.twitter;

import app.auth.login.SessionStore;

public class TwitterPrefs extends SessionStore
{
	private static TwitterPrefs instance;
	@Override
	public String getPrefsKey() {
		return "tw_json_string";
	}

	final private String accessTokenKey = "access_token";
	/**
	 * getUserIdKey returns the user id key, not a refresh token.
	 */
	final private String userIdKey = "user_id";

	@Override
	public String getExpiresKey() {
		return "";
	}

	@Override
	public String getSecretKey() {
		return "tw_appid_string";
	}

	@Override
	public String getTokenKey() {
		return accessTokenKey;
	}

	@Override
	public String getUserIdKey() {
		return userIdKey;
	}
	
	/**
	 * The instance is created on first use, and the lock is taken only while the instance is still
	 * null.
	 */
	public static TwitterPrefs getInstance()
	{
		if(instance == null)
		{
			synchronized (TwitterPrefs.class)
			{
				if(instance == null)
					instance = new TwitterPrefs();
			}
		}
		return instance;
	}

}
