/*
 * Names the preference keys under which VK session data is stored, served through one lazily
 * created instance.
 */
package com.brarorel.core.social.vkontakte;

import app.auth.login.SessionStore;

public class VKPreferenceKeys extends SessionStore {

	private static VKPreferenceKeys instance;


	/**
	 * The second null check inside the lock means threads racing on the first call end up with one
	 * instance.
	 */
	public static VKPreferenceKeys getInstance() {
		if(instance == null) {
			synchronized(VKPreferenceKeys.class) {
				if(instance == null)
					instance = new VKPreferenceKeys();
			}
		}
		return instance;
	}

	@Override
	public String getSecretKey() {
		return "vk_appid_string";
	}

	@Override
	public String getExpiresKey() {
		return "expires_in";
	}

    @Override
    public String getPrefsKey() {
        return "vk_json_string";
    }

	@Override
	public String getTokenKey() {
		return "access_token";
	}

	@Override
	public String getUserIdKey() {
		return userIdKey;
	}

	private final String tokenKey = "access_token";
	private final String expiresKey = "expires_in";
	private final String userIdKey = "user_id";

}
