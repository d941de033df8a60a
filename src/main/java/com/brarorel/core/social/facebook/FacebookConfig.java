/*
 * Names the keys under which the Facebook session is stored, as one shared instance used by the
 * activity, login service and login flow.
 */
package com.brarorel.core.social.facebook;

import app.auth.login.SessionStore;

public class FacebookConfig extends SessionStore {
	
	private static FacebookConfig instance;
	
	/**
	 * Created on first use; the second null check inside the class lock stops a thread that waited
	 * on the lock from making another instance.
	 */
	public static FacebookConfig getInstance() {
		if (instance == null) {
			synchronized (FacebookConfig.class) {
				if (instance == null) {
					instance = new FacebookConfig();
				}
			}
		}
		return instance;
	}
	
	private final String accessTokenKey = "access_token";
	private final String expiresInKey = "expires_in";
	private final String nameKey = "name";
	
	@Override
	public String getSecretKey() {
		return "fb_appid_string";
	}

	@Override
	public String getExpiresKey() {
		return expiresInKey;
	}

	@Override
	public String getPrefsKey() {
		return "fb_json_string";
	};
	
	@Override
	public String getTokenKey() {
		return accessTokenKey;
	};
	
	@Override
	public String getUserIdKey() {
		// The user id is looked up under the "name" key.
		return nameKey;
	}
}
