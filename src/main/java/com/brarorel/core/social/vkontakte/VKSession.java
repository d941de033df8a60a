package com.brarorel.core.social.vkontakte;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.auth.login.BaseAuthDialog;
import app.auth.login.BaseSession;
import app.auth.login.SessionStore;
import app.cache2.NetworkUtil;

/**
 * VK OAuth session. It holds the token, session key, user id and name in memory.
 */
public class VKSession extends BaseSession {

	private String sessionKey;
    private String userId;
	private String userName;
	public final String serviceDisabledKey = "service_disabled";
	private final String authorizeValue = "authorize";
    protected String baseUrl = "https://oauth.vk.com/";
    private String accessToken = null;

	@Override
	public String getSessionKey() {
		return sessionKey;
	}

	@Override
	public String getAuthorizeValue() {
		return authorizeValue;
	}

	@Override
	protected String getServiceDisabledKey() {
		return serviceDisabledKey;
	}


	@Override
	public BaseAuthDialog createDialog(Activity activity, String url,
			AuthCallback authCallback) {
		return new VKAuthDialog(activity,url,authCallback);
	}

	@Override
	public NetworkUtil getResponseParser() {
		return VKResponseParser.getInstance();
	}

	@Override
	public String getName() {
		return "vkontakte";
	}

	@Override
	public SessionStore getSessionStore() {
		return VKPreferenceKeys.getInstance();
	}

    public String getRedirectUri() {
        return "https://oauth.vk.com/blank.html";
    }

    @Override
    public String logout(Context context) {
        // Clears cookies, the token and the session key, sets the expiry to "0", and clears stored
        // prefs. userId and userName are kept.
        getResponseParser().clearCookies(context);
        setAccessToken(null);
        setExpiresAt("0");
        setSessionKey(null);
        getSessionStore().clear();

        String response = "{vk_logout:{}}";
        return response;
    }


    @Override
    public String getAuthType() {
        return authType;
    }

    @Override
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    protected String getResponseTypeParam() {
        return "response_type";
    }

    protected String getTokenResponseType() {
        return "token";
    }

    @Override
    protected String getExpiresKey() {
		// Resolves to "expires_in".
		return getSessionStore().getProviderKey();
    }

    /**
     * Authorize mode sends response_type=token with client_id. Other modes send app_id. The access
     * token is added under "access_token" when present.
     */
    @Override
    protected void addAuthParams(Bundle bundle, String mode) {
        bundle.putString("display", "touch");
        bundle.putString("redirect_uri", getRedirectUri());
        String modeKey;
        String modeValue;

        // A null mode throws NullPointerException.
        if (mode.equals(getAuthorizeValue())) {
            bundle.putString(getResponseTypeParam(), getTokenResponseType());
            modeKey = "client_id";
            modeValue = getAppId();
        } else {
            modeKey = "app_id";
            modeValue = getAppId();
        }
        bundle.putString(modeKey, modeValue);
        if (this.hasAccessToken()) {
            bundle.putString(getSessionStore().getLoginTypeKey(), this.getAccessToken());
        }
    }

    @Override
    public String getDomain() {
        return "";
    }

    @Override
    protected String getApiBaseUrl() {
        return "https://api.vk.com/method/";
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void setAccessToken(String token) {
        accessToken = token;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Both setters ignore their argument.
     */
    @Override
    public void setSecret(String secret) {
    }

    @Override
    public void setAppId(String appId) {
    }
}
