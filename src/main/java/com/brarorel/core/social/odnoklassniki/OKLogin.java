/*
 * Runs the Odnoklassniki login as a chain of callbacks. startLogin opens the web dialog with the
 * permissions as scope, and OKLoginListener posts the returned code to oauth/token.do.
 * RefreshTokenListener then trades the refresh token from that reply for an access token.
 * AccessTokenListener stores the token on the session and, once the session reports authorization,
 * posts PostAuthRunnable to the handler. Failures along the chain show a localized message rather
 * than the raw error.
 */
package com.brarorel.core.social.odnoklassniki;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import app.auth.login.ApiException;
import app.auth.login.BaseLoginFlow;
import app.auth.login.BaseLoginListener;
import app.auth.login.BaseRequestListener;
import app.auth.login.ImageUtils;
import app.auth.login.Session;
import app.auth.login.MessageDialogTask;
import app.auth.login.RequestException;
import app.auth.login.SessionStore;
import app.cache.CacheApplication;
import app.resources.StringResources;
import app.auth.login.AlertLevel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class OKLogin extends BaseLoginFlow
{
	@Override
	public void init(Activity activity, int requestCode, Session session, String[] permissions)
	{
		super.init(activity, requestCode, session, permissions);
		registerCallbacks();
	}

	@Override
	protected void startLogin()
	{
		Bundle params = new Bundle();

		if (permissions != null && permissions.length > 0)
		{
			// Example: {"PHOTO CONTENT"} gives scope "PHOTO CONTENT", and {"A", "B"} would give
			// "A;B". With no permissions the scope parameter is left out.
			params.putString("scope", TextUtils.join(";", permissions));
		}

		// Must be created before the web dialog opens, because onLoginSuccess calls
		// CookieSyncManager.getInstance().sync().
		CookieSyncManager.createInstance(activity);

		try
		{
			session.showDialog(activity, session.getAuthorizePath(), params, new OKLoginListener());
		}
		catch (UnsupportedEncodingException exception)
		{
			// A failure to encode the dialog URL ends the flow with a generic error dialog posted
			// to the handler.
			handler.post(new MessageDialogTask(activity, CacheApplication.getAppContext().getString(StringResources.unknown_error), AlertLevel.eError, null));
		}
	}

	@Override
	protected SessionStore getSessionStore()
	{
		return OKSettings.getInstance();
	}

	public class OKLoginListener extends BaseLoginListener
	{
		public OKLoginListener()
		{
			// No progress dialog is shown during login.
			super(OKLogin.this.activity, null, OKLogin.this.handler);
		}

		@Override
		public void onLoginSuccess(Bundle values)
		{
			CookieSyncManager.getInstance().sync();

			// Two sessions are in play: this local provider supplies the app secret, while
			// OKLogin.this.session supplies the app id and later receives the access token.
			OdnoklassnikiProvider session = (OdnoklassnikiProvider) ImageUtils.session;
			String code = values.getString("code");
			// Without a code nothing is requested and no error is shown.
			if (code != null)
			{
				code = code.trim();
				Bundle bundle = new Bundle();
				bundle.putString("code", code);
				// Must equal the success URL of OKDialog.
				bundle.putString("redirect_uri", "http://oksuccess/");
				bundle.putString("grant_type", "authorization_code");
				bundle.putString("client_id", OKLogin.this.session.getAppId());
				bundle.putString("client_secret", session.getAppSecret());
				ImageUtils.requestManager.request(CacheApplication.getAppContext(), "oauth/token.do", bundle, "POST", new RefreshTokenListener(), null);
			}
		}

		@Override
		public void onLoginError(RequestException exception)
		{
			Log.e(OKLoginListener.class.toString(), "Login failed: " + exception);
			// The real cause is only logged; the user sees a generic connection error.
			super.onLoginError(new RequestException(CacheApplication.getAppContext().getString(StringResources.connection_error)));
		}

		@Override
		public void onLoginError(ApiException exception)
		{
			Log.e(OKLoginListener.class.toString(), "Login failed: " + exception);
			// An API rejection reaches the user as the auth failed message.
			super.onLoginError(new RequestException(CacheApplication.getAppContext().getString(StringResources.auth_failed)));
		}

		@Override
		public void onCancel()
		{
			Log.e(OKLoginListener.class.toString(), "Login canceled");
			super.onCancel();
		}
	}

	/**
	 * Created when OKLogin is constructed, so it posts to that thread's looper. Field initializers
	 * run before any listener here reads the field.
	 */
	private Handler handler = new Handler();

	private class RefreshTokenListener extends BaseRequestListener
	{
		public RefreshTokenListener()
		{
			super(OKLogin.this.activity, null, OKLogin.this.handler);
		}

		@Override
		public void onApiError(ApiException exception)
		{
			super.showMessage(CacheApplication.getAppContext().getString(StringResources.auth_failed));
		}

		@Override
		public void onSuccess(String result)
		{
			try
			{
				JSONObject data = new JSONObject(result);
				OdnoklassnikiProvider session = (OdnoklassnikiProvider) ImageUtils.session;
				Bundle bundle = new Bundle();

				// A reply without refresh_token throws JSONException, which the catch below turns
				// into the unknown error message.
				String refreshToken = data.getString("refresh_token");

				bundle.putString("refresh_token", refreshToken);
				bundle.putString("grant_type", "refresh_token");
				bundle.putString("client_id", OKLogin.this.session.getAppId());
				bundle.putString("client_secret", session.getAppSecret());
				// Second call to the same endpoint, this time with grant_type refresh_token.
				ImageUtils.requestManager.request(CacheApplication.getAppContext(), "oauth/token.do", bundle, "POST", new AccessTokenListener(), null);
			}
			catch (Exception exception)
			{
				super.showMessage(CacheApplication.getAppContext().getString(StringResources.unknown_error));
			}
		}
	}

	class AccessTokenListener extends BaseRequestListener
	{
		public AccessTokenListener()
		{
			super(OKLogin.this.activity, null, OKLogin.this.handler);
		}

		@Override
		public void onApiError(ApiException exception)
		{
			super.showMessage(CacheApplication.getAppContext().getString(StringResources.auth_failed));
		}

		@Override
		public void onSuccess(String result)
		{
			try
			{
				JSONObject data = new JSONObject(result);
				String accessToken = data.getString("access_token");
				// The token is set before isAuthorized is checked, so the check sees the new
				// value.
				OKLogin.this.session.setAccessToken(accessToken);

				if (OKLogin.this.session.isAuthorized())
				{
					// Posting runs the login notification on the handler's thread rather than
					// inside this callback.
					OKLogin.this.handler.post(new PostAuthRunnable(this));
				}
				else
				{
					super.showMessage(CacheApplication.getAppContext().getString(StringResources.unknown_error));
				}

			}
			catch (Exception exception)
			{
				super.showMessage(CacheApplication.getAppContext().getString(StringResources.unknown_error));
			}
		}
	}
}
