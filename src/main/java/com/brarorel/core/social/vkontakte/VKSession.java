/*
 * Holds VK OAuth state and the VK-specific pieces the base Session asks for: login dialog, request
 * helper, key store, OAuth and API base URLs and authorization parameters. The access token, user
 * id, user name and session key live in fields here; the session key is used elsewhere in this
 * package as the group id for group posts.
 */
package com.brarorel.core.social.vkontakte;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.auth.login.BaseAuthDialog;
import app.auth.login.Session;
import app.auth.login.SessionStore;
import app.cache2.NetworkUtil;

public class VKSession extends Session {

	/**
	 * Set by VKResponseParser.shouldHandleUrl; VKActivity and WallPostHandler turn it into
	 * owner_id "-" plus this value.
	 */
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
	public String getAuthorizePath() {
		return authorizeValue;
	}

	protected String getServiceDisabledKey() {
		return serviceDisabledKey;
	}


	@Override
	public BaseAuthDialog createDialog(Activity activity, String url,
			LoginCallback authCallback) {
		return new VKAuthDialog(activity,url,authCallback);
	}

	@Override
	public NetworkUtil getNetworkUtil() {
		return VKResponseParser.getInstance();
	}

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
        // Clears cookies, the token and the user id, sets the expiry to "0", and clears stored
        // prefs. The group id (session key) and userName are kept.
        getNetworkUtil().clearCookies(context);
        setAccessToken(null);
        setExpiresIn("0");
        setUserId(null);
        getSessionStore().clear();

        return "{vk_logout:{}}";
    }


    public String getAuthType() {
        // Returns the authType inherited from Session.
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
		// Delegates to the store, so the key is "expires_in".
		return getSessionStore().getExpiresKey();
    }

    @Override
    protected void addAuthParams(Bundle bundle, String mode) {
        bundle.putString("display", "touch");
        bundle.putString("redirect_uri", getRedirectUri());
        String modeKey;
        String modeValue;

        // Example: mode equal to getAuthorizePath ("authorize") adds response_type=token and
        // client_id=appId; any other mode adds app_id=appId instead. display and redirect_uri are
        // added in both cases.
        if (mode.equals(getAuthorizePath())) {
            bundle.putString(getResponseTypeParam(), getTokenResponseType());
            modeKey = "client_id";
            modeValue = getAppId();
        } else {
            modeKey = "app_id";
            modeValue = getAppId();
        }
        bundle.putString(modeKey, modeValue);
        // The token goes under the store's token key, "access_token", only once isAuthorized
        // holds.
        if (this.isAuthorized()) {
            bundle.putString(getSessionStore().getTokenKey(), this.getAccessToken());
        }
    }

    public String getDomain() {
        return "";
    }

    @Override
    protected String getApiUrl() {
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

    /**
     * Read by VKActivity before each share; null after logout.
     */
    public String getUserId() {
        return userId;
    }

    @Override
    public String getOauthUrl() {
        // baseUrl is protected and not final, so a subclass can change where OAuth requests go.
        return baseUrl;
    }

    public void setSecret(String secret) {
    }

    @Override
    public void setAppId(String appId) {
    }
}
