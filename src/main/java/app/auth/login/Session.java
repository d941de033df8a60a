package app.auth.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import app.cache2.NetworkUtil;

/**
 * One network's sign-in session: its tokens and ids, its login dialog and its HTTP calls. Each
 * network gives its URLs, dialog parameters, key store and network adapter.
 */
public abstract class Session {

    /**
     * Result of a login dialog. A success gets the parameters of the redirect it ended on.
     */
    public interface LoginCallback {
        void onLoginSuccess(Bundle values);

        void onLoginError(RequestException loginException);

        void onLoginError(ApiException apiException);

        void onCancel();
    }

    /**
     * The caller's callback of the running token login; LoginResultHandler forwards to it.
     */
    LoginCallback loginCallback;
    protected String userId;
    /**
     * Read by the networks' own getters; nothing in the tree sets them.
     */
    protected String callbackUrl, authType, authPath;
    private String appId;
    private String expiresIn;
    private String sessionKey;
    private String refreshToken;

    public abstract String getAccessToken();

    public abstract void setAccessToken(String accessToken);

    public abstract SessionStore getSessionStore();

    public abstract NetworkUtil getNetworkUtil();

    public abstract String logout(Context context);

    public abstract BaseAuthDialog createDialog(Activity activity, String url, LoginCallback callback);

    /**
     * Adds the dialog's parameters (redirect, app id, token) for the given action.
     */
    protected abstract void addAuthParams(Bundle params, String action);

    public abstract String getAuthorizePath();

    /**
     * Base URL of the dialogs; the action is appended.
     */
    public abstract String getOauthUrl();

    protected abstract String getApiUrl();

    /**
     * Token login: the dialog's redirect is stored in this session before the callback hears of it.
     */
    public void login(Activity activity, String[] permissions, LoginCallback callback)
            throws UnsupportedEncodingException {
        this.loginCallback = callback;
        Bundle params = new Bundle();
        if (permissions != null && permissions.length > 0) {
            params.putString("scope", TextUtils.join(",", permissions));
        }
        CookieSyncManager.createInstance(activity);
        showDialog(activity, getAuthorizePath(), params, new LoginResultHandler(this));
    }

    /**
     * Opens the web dialog of an action (login or another dialog such as "feed"); the callback gets
     * its result as it is.
     */
    public void showDialog(Activity activity, String action, Bundle params, LoginCallback callback)
            throws UnsupportedEncodingException {
        addAuthParams(params, action);
        String url = getOauthUrl() + action + "?" + NetworkUtil.toQueryString(params);
        createDialog(activity, url, callback).show();
    }

    /**
     * A path is relative to the API URL, a full URL (an upload address) is used as it is. A request
     * without headers of its own carries the access token once logged in.
     */
    public String request(String path, Bundle params, String method, Hashtable<String, String> headers)
            throws IOException {
        if (headers == null && isAuthorized()) {
            params.putString(getSessionStore().getTokenKey(), getAccessToken());
        }
        String url = path.startsWith("http") ? path : getApiUrl() + path;
        return getNetworkUtil().executeRequest(url, method, params, headers);
    }

    public boolean isAuthorized() {
        return getAccessToken() != null && getAccessToken().length() > 0;
    }

    protected String getExpiresKey() {
        return getSessionStore().getExpiresKey();
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * OAuth 1.0 networks keep the user id, a token secret and a screen name of their own.
     */
    public String getUserToken() {
        return userId;
    }

    public void setUserToken(String userToken) {
        this.userId = userToken;
    }

    public String getTokenSecret() {
        return null;
    }

    public void setTokenSecret(String tokenSecret) {
    }

    public void setScreenName(String screenName) {
    }
}
