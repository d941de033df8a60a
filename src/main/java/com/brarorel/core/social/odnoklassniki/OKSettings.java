package com.brarorel.core.social.odnoklassniki;

import app.auth.login.SessionStore;

/**
 * Singleton key set for storing the Odnoklassniki session in preferences; a null expiry key and
 * a null user id key mean those values are not stored.
 */
public class OKSettings extends SessionStore
{
	private static OKSettings instance;

	private final String accessTokenKey = "access_token";
	private final String refreshTokenKey = "refresh_token";

	public static OKSettings getInstance()
	{
		if (instance == null)
		{
			synchronized (OKSettings.class)
			{
				if (instance == null)
				{
					instance = new OKSettings();
				}
			}
		}

		return instance;
	}

	@Override
	public String getSecretKey()
	{
		return "ok_appid_string";
	}

	@Override
	public String getExpiresKey()
	{
		return null;
	}

	@Override
	public String getPrefsKey()
	{
		return "ok_json_string";
	}

	@Override
	public String getTokenKey()
	{
		return accessTokenKey;
	}

	@Override
	public String getUserIdKey()
	{
		return null;
	}
}
