package app.auth.login;

import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieSyncManager;

import app.cache.CacheApplication;
import app.cache.util.PrLogger;
import app.resources.StringResources;

/**
 * Stores the login result in the session and forwards it to the session's login callback.
 */
class LoginResultHandler implements Session.LoginCallback {
    final Session session;

    LoginResultHandler(Session session) {
        this.session = session;
    }

    /**
     * The key names come from the session store: the token is read under getTokenKey and the
     * user id under getUserIdKey.
     */
    public void onLoginSuccess(Bundle values) {
        // Flushes WebView cookies before the result is used.
        CookieSyncManager.getInstance().sync();

        this.session.setAccessToken(
            values.getString(this.session.getSessionStore().getTokenKey()));
        this.session.setExpiresIn(
            values.getString(this.session.getExpiresKey()));
        this.session.setUserId(
            values.getString(this.session.getSessionStore().getUserIdKey()));

        // A result that fails the validity check is reported as an error, not as a success.
        if (this.session.isAuthorized()) {
            PrLogger.logVerbose("Login Success! expires=" + this.session.getExpiresIn());

            this.session.loginCallback.onLoginSuccess(values);
        } else {
            ApiException authException = new ApiException(CacheApplication.getAppContext()
                    .getString(StringResources.unknown_error));
            this.session.loginCallback.onLoginError(authException);
        }
    }

    public void onLoginError(RequestException loginException) {
        Log.e(LoginResultHandler.class.toString(), "Login failed: " + loginException);
        // The original cause is only logged; the callback gets generic connection-error text.
        this.session.loginCallback.onLoginError(new RequestException(
                CacheApplication.getAppContext().getString(StringResources.connection_error)));
    }

    public void onLoginError(ApiException authException) {
        Log.e(LoginResultHandler.class.toString(), "Login failed: " + authException);
        // Only a "user_denied" message, in any case, counts as a cancel. A null exception gives
        // auth failed.
        if (authException == null
                || !authException.getMessage().equalsIgnoreCase("user_denied")) {
            this.session.loginCallback.onLoginError(new ApiException(
                    CacheApplication.getAppContext().getString(StringResources.auth_failed)));
        } else {
            this.session.loginCallback.onCancel();
        }
    }

    public void onCancel() {
        Log.i(LoginResultHandler.class.toString(), "Login canceled");
        this.session.loginCallback.onCancel();
    }
}
