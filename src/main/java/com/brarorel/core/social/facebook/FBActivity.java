/*
 * Supplies the Facebook settings for the shared share screen: the permissions, the "me" user path,
 * the login flow, the session store and network helper, and how profile and friend replies are
 * read. Sharing a photo shows the progress dialog and posts the current snapshot with a message to
 * me/photos. PhotoPostCallback then reads the post id and saves and sends a share record.
 * setupContent installs a FacebookLoginService as the shared session before the views are set up.
 */
package com.brarorel.core.social.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.auth.login.BaseLoginFlow;
import app.auth.login.ImageUtils;
import app.auth.login.RequestListener;
import app.auth.login.SessionStore;
import app.auth.login.BaseShareActivity;
import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.cache.util.PrLogger;
import app.cache2.NetworkUtil;
import app.cache2.ServerConfig;
import app.resources.DrawableIds;
import app.resources.StringResources;

import com.brarorel.core.main.activity.photo.view.ContainerView;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class FBActivity extends BaseShareActivity {

	@Override
	protected String[] getPermissions() {
		return new String[]{"publish_stream", "user_photos", "photo_upload"};
	}

	@Override
	protected String getUserInfoPath() {
		return "me";
	}

	@Override
	protected BaseLoginFlow createLoginFlow() {
		return new FacebookSharer();
	}

    protected String getDefaultId() {
        return "0";
    }

	@Override
    protected String[] parseUserInfo(String response) throws JSONException {
		JSONObject data = new JSONObject(response);
		String profilePic = data.getJSONObject("picture").getJSONObject("data").getString("url");
		String name = data.getString("name");
        String id = data.getString("id");
		return new String[]{profilePic, name, id};
	}

	@Override
	protected Bundle getUserFields() {
		Bundle result = new Bundle();
		// Only name and picture are asked for; the Graph API returns id by default, and parseUserInfo
		// reads it.
		result.putString("fields", "name, picture");
		return result;
	}

	@Override
	protected Intent getFriendsIntent() {
		return new Intent(getApplicationContext(), FbFriendsListActivity.class);
	}

	@Override
	protected Hashtable<String, String> buildSignedHeaders(String method, String path) {
		// No signed headers are built for this service, so callers get null.
		return null;
	}

	@Override
	protected void loadFriends() {
		// The dialog is shown before the request goes out; location is asked for besides name and
		// picture, and FriendsRequestListener gets the reply.
		progressDialog.show();
		Bundle friendFields = new Bundle();
		friendFields.putString("fields", "name, picture, location");
		ImageUtils.requestManager.requestGet(getApplicationContext(), "me/friends", friendFields, new FriendsRequestListener(this), null);
	}

	@Override
	protected SessionStore getSessionStore() {
		return FacebookConfig.getInstance();
	}

	@Override
	protected void sharePhoto(String comment) { 
		// The path is fixed to me/photos, and the comment becomes the second line of the message
		// built in post.
		progressDialog.show();
		post("me/photos", new PhotoPostCallback(this), comment);
	}

	private void post(String path, RequestListener listener, String comment) {
		Bundle params = new Bundle();
		// Uploads the current ContainerView.snapshot as PNG under "photo", the same name
		// FacebookResponseParser.getParamName returns.
		byte[] data = AppUtils.compressBitmap(ContainerView.snapshot, AppUtils.ImageFormat.ePng);
		params.putByteArray("photo", data);
		// Two lines, site URL then comment. With comment "Hi" this gives "<site url>\nHi".
		String message = String.format("%s\n%s", ServerConfig.getInstance().getSiteUrl(), comment);
		params.putString("message", message);
		ImageUtils.requestManager.request(getApplicationContext(), path, params, "POST", listener, null);
	}

	protected void onPostDone(String result) {
	}

	/**
	 * Handles the reply to a photo post; super.onSuccess runs first, before the reply is parsed.
	 */
	private static class PhotoPostCallback extends ShareListener {

		public PhotoPostCallback(BaseShareActivity activity) {
			super(activity);
		}
		@Override
		public void onSuccess(String result) {
			// The result must hold post_id. If it is missing, the error is logged and nothing is
			// handled or sent.
			super.onSuccess(result);
			try {
				JSONObject jsonResult = new JSONObject(result);
				String user_id = ImageUtils.session.getUserId();
				String post_id = jsonResult.getString("post_id");
				// The record pairs the new post id with the session's user id, with "nn" fixed to
				// "0"; it goes to saveShareRecord before ShareTask is started with it.
				JSONObject shareParams = new JSONObject();
				shareParams.put("idpost", post_id);
				shareParams.put("iduser", user_id);
				shareParams.put("nn", "0");
				saveShareRecord(shareParams);
				new ShareTask().execute(shareParams);
			} catch (JSONException e) {
				PrLogger.logVerbose(e.getMessage());
			}
		}
	}

	public NetworkUtil getNetworkUtil() {
		// Returns the same shared parser instance the login service uses.
		return FacebookResponseParser.getInstance();
	}

	@Override
	public void setupContent(Bundle extras) {
		super.setupContent(extras);
		getSupportActionBar().setTitle(getString(StringResources.facebook));
        // The shared session must be a FacebookLoginService before anything calls into it, since
        // the post callback and the friends list reach the session through ImageUtils.session.
        ImageUtils.session = new FacebookLoginService();
		initViews();
		// The view fields below are used only after initViews().
		shareIcon.setImageDrawable(ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.soc_fb));
		wallPostText.setText(CacheApplication.getAppContext().getString(StringResources.social_post_on_my_timeline));
		friendWallText.setText(CacheApplication.getAppContext().getString(StringResources.social_post_on_friend_wall));
		// Group posting is hidden, leaving the own-timeline and friend-wall choices.
		groupPostText.setVisibility(View.GONE);
	}
}
