/*
 * Twitter share screen. It installs a fresh TwitterProvider as the global session, shows only the
 * tweet option, and posts the current photo snapshot with a status through the shared request
 * manager. buildSignedHeaders authorizes each Twitter API call with an OAuth 1.0 HMAC-SHA1 header
 * built from the session's consumer secret, access token and token secret. PostMediaHandler reads
 * the upload reply, saves the media link as a share record and starts a ShareTask. User info comes
 * from users/show with the session's user id, and parseUserInfo returns it as an array.
 */
package com.brarorel.core.social.twitter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import app.cache.CacheApplication;
import app.cache2.NetworkUtil;
import app.cache2.ServerConfig;
import app.cache.util.AppUtils;
import app.cache.util.PrLogger;
import app.resources.DrawableIds;
import app.resources.StringResources;
import app.auth.login.BaseLoginFlow;
import app.auth.login.BaseShareActivity;
import app.auth.login.ImageUtils;
import app.auth.login.SessionStore;

import com.brarorel.core.main.activity.photo.view.ContainerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TWActivity extends BaseShareActivity
{
	@Override
	protected Intent getFriendsIntent() {
		return null;
	}

	@Override
	protected BaseLoginFlow createLoginFlow() {
		return new TwitterAuthFlow();
	}

	@Override
	protected String[] getPermissions() {
		return null;
	}

	@Override
	protected SessionStore getSessionStore() {
		return TwitterPrefs.getInstance();
	}

	protected String getApiVersion() {
		return "2";
	}

	@Override
	protected Bundle getUserFields() {
		Bundle params = new Bundle();
		// buildSignedHeaders appends the same user id to the base string for GET requests, so the
		// query value and the signed value must agree.
		params.putString("user_id", ImageUtils.session.getUserToken());
		return params;
	}

	@Override
	protected String getUserInfoPath() {
		return "1.1/users/show.json";
	}

	public NetworkUtil getRequestHandler() {
		return TwitterRequest.getInstance();
	}

	protected void onPrepareView() {
		
	}
	
	@Override
	public void setupContent(Bundle savedInstanceState) {
		super.setupContent(savedInstanceState);
		getSupportActionBar().setTitle(getString(StringResources.twitter));
		// This replaces the global session. buildSignedHeaders and the login flow cast
		// ImageUtils.session to TwitterProvider, so this must run before either of them.
		ImageUtils.session = new TwitterProvider();
		initViews();
		
		shareIcon.setImageDrawable(ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.soc_tw));
		wallPostText.setText(CacheApplication.getAppContext().getString(StringResources.twitter_make_tweet));
		
		// Both buttons are hidden, so the post is started through sharePhoto and not through these
		// buttons.
		friendWallText.setVisibility(View.GONE);
		groupPostText.setVisibility(View.GONE);
	}
	
	@Override
	protected void sharePhoto(String status){
		progressDialog.show();
		Bundle params = new Bundle();
		
		// The image bytes go under the same key that TwitterRequest.getParamName returns as the
		// media field.
		params.putByteArray("media[]", AppUtils.compressBitmap(ContainerView.snapshot, AppUtils.ImageFormat.ePng));
		// Example: site URL S and status "hi" give S, a newline, then "hi".
		params.putString("status", String.format("%s\n%s", ServerConfig.getInstance().getSiteUrl(), status));

		ImageUtils.requestManager.request(CacheApplication.getAppContext(),
				"1.1/statuses/update_with_media.json", params, "POST",
				new PostMediaHandler(this),
				buildSignedHeaders("POST", "1.1/statuses/update_with_media.json"));
	}

	private static class PostMediaHandler extends ShareListener
	{
		public PostMediaHandler(BaseShareActivity activity) {
			super(activity);
		}

		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);
			try {
				// Reads entities.media[0].expanded_url from the reply. Any missing key throws a
				// JSONException, which is only logged verbosely, and then no record is saved.
				JSONObject json = new JSONObject(response).getJSONObject("entities");
				if(json == null)
					return;
				JSONArray arr = json.getJSONArray("media");
				json = arr.getJSONObject(0);
				String link = json.getString("expanded_url");
				json = new JSONObject();
				json.put("link", link);
				// The record holds the link and nn set to "2". It is saved before the ShareTask
				// runs.
				json.put("nn", "2");
				saveShareRecord(json);
				new ShareTask().execute(json);
			} catch (Exception e) {
				PrLogger.logVerbose(e.getMessage());
			}
		}
	}
	
	protected void onShareResult(String url) {}
	
	@Override
	protected Hashtable<String, String> buildSignedHeaders(String method, String url)
	{
		Hashtable<String, String> signedHeaders = new Hashtable<String, String>();
		String authHeader = "";
		String baseString = "";
		String nonce = TwitterRequest.generateNonce();
		String timestamp = TwitterRequest.generateTimestamp();
		String paramString = TwitterRequest.buildParamString(nonce, timestamp, ImageUtils.session.getAccessToken());
		try {
			
			// The base string is METHOD&encoded URL&encoded parameter string, where ':' becomes
			// %3A and '/' becomes %2F. For GET, the user_id pair comes after the oauth_ pairs,
			// which keeps the keys in sorted order. For POST only the oauth_ pairs are signed, not
			// the multipart fields.
			if (method.equalsIgnoreCase("get")) {
				baseString += method + "&" + URLEncoder.encode("https://api.twitter.com/" + url, "UTF-8") + "&"
						+ URLEncoder.encode(paramString, "UTF-8");
				baseString += URLEncoder.encode("&user_id=" + ImageUtils.session.getUserToken(), "UTF-8");
			}
			else {
				baseString += method + "&" + URLEncoder.encode("https://api.twitter.com/" + url, "UTF-8") + "&"
						+ URLEncoder.encode(paramString, "UTF-8");
			}
			// The key is the consumer secret, "&", then the token secret. If encoding or signing
			// throws, authHeader stays empty and is still put into the headers.
			String signature = TwitterRequest.hmacSha1(baseString,
					((TwitterProvider)ImageUtils.session).getConsumerSecret() + "&" + ImageUtils.session.getTokenSecret());
			authHeader = TwitterRequest.buildAuthHeader(nonce, signature, timestamp, ImageUtils.session.getAccessToken());
			
		} catch (UnsupportedEncodingException e) {
			Log.e(TWActivity.class.toString(), e.toString());

		} catch (GeneralSecurityException e) {
			Log.e(TWActivity.class.toString(), e.toString());
		}
		
		signedHeaders.put("Authorization", authHeader);
		return signedHeaders;
	}
	

	@Override
	protected String[] parseUserInfo(String json) throws JSONException {
		JSONObject jsonFriend = new JSONObject(json);
		// The caller relies on this order: image URL, display name, string id.
		return new String[] {jsonFriend.getString("profile_image_url_https"),	jsonFriend.getString("name"),
										jsonFriend.getString("id_str")};
	}

}
