/*
 * Friends list for Facebook: it reads the friends array from the "data" field and each friend's
 * id, name and picture URL. Tapping a friend shows the progress dialog and opens the session's
 * "feed" dialog with a post addressed to that friend; errors are logged or shown as an alert, by
 * type.
 */
package com.brarorel.core.social.facebook;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.auth.login.AlertLevel;
import app.auth.login.FriendsListActivity;
import app.auth.login.ImageUtils;
import app.cache.util.PrLogger;
import app.cache.util.UiHelper;
import app.cache2.ServerConfig;
import app.resources.StringResources;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FbFriendsListActivity extends FriendsListActivity {

	@Override
	protected String getFriendId(JSONObject friend) throws JSONException {
		// Returns the friend's id, not a URL; getPhotoUrl returns the picture URL.
		return friend.getString("id");
	}

	@Override
	protected String getName(JSONObject item) throws JSONException {
		return item.getString("name");
	}

	protected Bundle buildFeedParams(int position) throws JSONException {
		Bundle params = new Bundle();
		// The id is read as a number and written back as text, so an id that is not numeric throws
		// JSONException and the tap only logs it.
		long to = friendsArray.getJSONObject(position).getLong("id");
		params.putString("to", String.valueOf(to));
		params.putString("caption", getString(StringResources.brarorel_app_name));
		params.putString("link", ServerConfig.getInstance().getSiteUrl());
		// The picture and icon are fixed addresses, not taken from the friend or the snapshot.
		params.putString("picture", "http://photoapp.example/icon/app_icon_256.png");
		params.putString("icon", "http://photoapp-mirror.example/img/logo_256.png");
		params.putString("name", getString(StringResources.app_action));
		return params;
	}

	@Override
	protected String getPhotoUrl(JSONObject item) throws JSONException {
		return item.getJSONObject("picture").getJSONObject("data").getString("url");
	}

	@Override
	protected JSONArray parseFriends(String response) throws JSONException {
		JSONObject jObj = new JSONObject(response);
		return jObj.getJSONArray("data");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {

		try {
			// The dialog is shown before the params are built, so a JSONException from
			// buildFeedParams is only logged, while an encoding failure hands the dialog to
			// UiHelper.showAlert.
			progressDialog.show();
			ImageUtils.session.showDialog(FbFriendsListActivity.this, "feed", buildFeedParams(position), new FriendsListActivity.PostCallback());
		} catch (JSONException e) {
			Log.i(String.format("[%s]", FbFriendsListActivity.class.getName()), String.format("Error: %s", e.toString()));
		} catch (UnsupportedEncodingException e) {
			UiHelper.showAlert(this, getApplicationContext().getString(StringResources.unknown_error), AlertLevel.eError, progressDialog);
		} catch (Exception e) {
			PrLogger.logVerbose(e.getMessage());
		}
	}
}
