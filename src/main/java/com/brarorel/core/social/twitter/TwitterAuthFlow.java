/*
 * Runs the three-legged Twitter OAuth 1.0 login. startLogin signs a POST to oauth/request_token
 * with the consumer secret alone, and RequestTokenHandler takes oauth_token from the reply and
 * opens the web dialog at authenticate. When the dialog returns oauth_token and oauth_verifier,
 * AccessTokenListener signs a POST to oauth/access_token that carries the verifier.
 * AuthTokenHandler then parses the token, secret, user id and screen name into the session, and
 * either notifies the listener or shows an error dialog. All signing casts ImageUtils.session to
 * TwitterProvider, so that session must already be installed and hold the consumer key and secret.
 */
package com.brarorel.core.social.twitter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieSyncManager;

import app.cache.CacheApplication;
import app.resources.StringResources;
import app.auth.login.AlertLevel;
import app.auth.login.BaseLoginFlow;
import app.auth.login.BaseLoginListener;
import app.auth.login.Session;
import app.auth.login.BaseRequestListener;
import app.auth.login.ImageUtils;
import app.auth.login.ListenerNotifyTask;
import app.auth.login.MessageDialogTask;
import app.auth.login.SessionStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.Hashtable;

public class TwitterAuthFlow extends BaseLoginFlow
{
	public class AuthTokenHandler extends BaseRequestListener
	{
		public AuthTokenHandler() 
		{
			super(TwitterAuthFlow.this.activity, null, TwitterAuthFlow.this.handler);
		}

		@Override
		public void onSuccess(String response) {
			// All four keys must be present and in this order. Each value runs from its key to the
			// start of the next key, and the screen name runs to the end of the reply.
			if (response.contains("oauth_token=")&&response.contains("&oauth_token_secret=")
					&&response.contains("&user_id=")&&response.contains("&screen_name=")) {
				// The offsets are the key lengths: 12 for oauth_token=, 19 for
				// oauth_token_secret=, 8 for user_id= and 12 for screen_name=. Example:
				// oauth_token=abc&oauth_token_secret=def&user_id=42&screen_name=bob gives abc,
				// def, 42 and bob.
				String token = response.substring(response.indexOf("oauth_token=") + 12,
						response.indexOf("&oauth_token_secret="));
				String tokenSecret = response.substring(response.indexOf("oauth_token_secret=") + 19,
						response.indexOf("&user_id="));
				String userToken = response.substring(response.indexOf("user_id=") + 8,
						response.indexOf("&screen_name="));
				String screenName = response.substring(response.indexOf("screen_name=") + 12,
						response.length());
				session.setAccessToken(token);
				session.setTokenSecret(tokenSecret);
				session.setUserToken(userToken);
				session.setScreenName(screenName);
				Runnable task;
				// TwitterProvider requires a non-empty token, secret and user id, so a reply with
				// user_id=&screen_name=bob ends in the error dialog.
				if (session.isAuthorized()) {
					task = new ListenerNotifyTask();
					handler.post(task);
				} else {
					task = new MessageDialogTask(activity, CacheApplication.getAppContext().getString(StringResources.unknown_error), AlertLevel.eError, null);
					handler.post(task);
				}
			}
			else {
				// A malformed response is logged and shows the same error as an unauthorized one.
				Log.e(AuthTokenHandler.class.toString(), "Some params in response are not valid");
				handler.post(new MessageDialogTask(activity, CacheApplication.getAppContext().getString(StringResources.unknown_error), AlertLevel.eError, null));
			}
		}
	}

	public class RequestTokenHandler extends BaseRequestListener 
	{
		public RequestTokenHandler() {
			super(TwitterAuthFlow.this.activity, null, TwitterAuthFlow.this.handler);
		}

		@Override
		public void onSuccess(String response) {
			Bundle params = new Bundle();
			// Only the token is kept and the request-token secret is dropped. A reply without both
			// keys is only logged, with no dialog shown.
			if (response.contains("oauth_token=")&&response.contains("&oauth_token_secret=")) {
				String token = response.substring(response.indexOf("oauth_token=") + 12,
						response.indexOf("&oauth_token_secret="));
				params.putString("oauth_token", token);
				handler.post(new AuthenticateRunnable(params));
			}
			else {
				Log.e(RequestTokenHandler.class.toString(), "Response doesn't contain oauth_token or oauth_token_secret ...");
			}
		}
		
		private class AuthenticateRunnable implements Runnable
		{
			Bundle params;

			public AuthenticateRunnable(Bundle params)
			{
				this.params = params;
			}

			@Override
			public void run() {
				// The cookie sync manager is created for the activity before the web dialog opens.
				// An UnsupportedEncodingException from showDialog shows the generic error dialog.
				CookieSyncManager.createInstance(activity);
				try {
					session.showDialog(activity, "authenticate", params, new AccessTokenListener());
				} catch (UnsupportedEncodingException e) {
					Runnable task = new MessageDialogTask(activity, CacheApplication.getAppContext().getString(StringResources.unknown_error), AlertLevel.eError, null);
					handler.post(task);
				}
			}
			
		}
	}
	
	public class AccessTokenListener extends BaseLoginListener
	{
		public AccessTokenListener() {
			super(TwitterAuthFlow.this.activity, null, TwitterAuthFlow.this.handler);
		}

		@Override
		public void onLoginSuccess(Bundle values) {
			String token = values.getString("oauth_token");
			String verifier = values.getString("oauth_verifier");
			String authHeader = "";
			// Both values come from the dialog's success result. If either one is null, the login
			// is treated as cancelled.
			if(token != null && verifier != null) {

				String nonce = TwitterRequest.generateNonce();
				String timestamp = TwitterRequest.generateTimestamp();
				String paramString = TwitterRequest.buildParamString(nonce, timestamp, token);
				try
				{
					String baseString = "POST&" + URLEncoder.encode("https://api.twitter.com/oauth/access_token", "UTF-8") + "&"
							+URLEncoder.encode(paramString, "UTF-8");
					String signature = TwitterRequest.hmacSha1(baseString,
							((TwitterProvider) ImageUtils.session).getConsumerSecret() + "&");
					authHeader = TwitterRequest.buildAuthHeader(nonce, signature, timestamp, token);
				}
				catch (UnsupportedEncodingException e)
				{
					Log.e(AccessTokenListener.class.toString(), e.toString());
					// An encoding failure stops here. A signing failure falls through, and the
					// request is then sent with an empty Authorization header.
					return;
				}
				catch (GeneralSecurityException e)
				{
					Log.e(AccessTokenListener.class.toString(), e.toString());
				}
				Bundle params = new Bundle();
				// Because the form holds oauth_verifier, TwitterRequest writes the body as
				// oauth_verifier=<value> and switches the content type to form-urlencoded.
				params.putString("oauth_verifier", verifier);
				Hashtable<String, String> signedHeaders = new Hashtable<String, String>();
				signedHeaders.put("Authorization", authHeader);

				ImageUtils.requestManager.request(
						CacheApplication.getAppContext(),
						"oauth/access_token",
						params,
						"POST",
						new AuthTokenHandler(), signedHeaders
						);
			}
			else {
				Log.e(AccessTokenListener.class.toString(),"oauth_token or oauth_verifier is null");
				onCancel();
			}
		}
	}

	@Override
	public void init(Activity activity, int requestCode, Session session, String[] permissions) {
		super.init(activity, requestCode, session, permissions);
		registerCallbacks();
	}

	@Override
	protected void startLogin() {
		String authHeader = "";
		String nonce = TwitterRequest.generateNonce();
		String timestamp = TwitterRequest.generateTimestamp();
		try
		{
			// ImageUtils.session must be a TwitterProvider, as installed by
			// TWActivity.setupContent, or this cast throws.
			TwitterProvider tSession = (TwitterProvider) ImageUtils.session;
			String encodedCallback = URLEncoder.encode("http://twsuccess/", "UTF-8");
			// The keys are in alphabetical order, as the base string requires. The callback is
			// percent-encoded here and encoded again as part of the whole string. It is the same
			// value that TwitterDialog.getSuccessUrl returns.
			String parameterString = "oauth_callback=" + encodedCallback + "&oauth_consumer_key=" + tSession.getConsumerKey()
								+ "&oauth_nonce=" + nonce + "&oauth_signature_method=HMAC-SHA1&oauth_timestamp="
								+ timestamp + "&oauth_version=1.0";
			String baseString = "POST&" + URLEncoder.encode("https://api.twitter.com/oauth/request_token", "UTF-8")
								+ "&" + URLEncoder.encode(parameterString, "UTF-8");
			// No user token exists yet, so the key is the consumer secret followed by an empty
			// token secret.
			String signature = TwitterRequest.hmacSha1(baseString, tSession.getConsumerSecret() + "&");
			authHeader = "OAuth oauth_callback=\"" + encodedCallback + "\"," + "oauth_consumer_key=\"" + tSession.getConsumerKey() + "\"," + "oauth_nonce=\"" + nonce + "\"," +
						"oauth_signature=\"" + URLEncoder.encode(signature, "UTF-8") + "\"," +
						"oauth_signature_method=\"HMAC-SHA1\"," + "oauth_timestamp=\"" + timestamp + "\"," + "oauth_version=\"1.0\"";
		}
		catch (UnsupportedEncodingException e)
		{
			Log.e(TwitterAuthFlow.class.toString(), e.toString());
			return;
		}
		catch (GeneralSecurityException e)
		{
			Log.e(TwitterAuthFlow.class.toString(), e.toString());
		}
		
		// The body is empty; the endpoint gets all its values from the Authorization header.
		Bundle params = new Bundle();
		Hashtable<String, String> signedHeaders = new Hashtable<String, String>();
		signedHeaders.put("Authorization", authHeader);

		ImageUtils.requestManager.request(
				CacheApplication.getAppContext(),
				"oauth/request_token",
				params,
				"POST",
				new RequestTokenHandler(),
				signedHeaders
				);
	}

	@Override
	protected SessionStore getSessionStore() {
		return TwitterPrefs.getInstance();
	}

}
