/*
 * Shares a rendered photo to Odnoklassniki on top of BaseShareActivity. setupContent puts an
 * OdnoklassnikiProvider into the shared ImageUtils.session. getUserFields and the upload chain
 * cast that field, so setupContent has to run first. sharePhoto stores the user id in preferences
 * and starts the OKPhotoUploader chain of upload URL, upload and commit. The commit reply comes
 * back through getListener to PhotoAddedListener, which builds a share record from the stored user
 * id.
 */
package com.brarorel.core.social.odnoklassniki;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.auth.login.BaseLoginFlow;
import app.auth.login.BaseRequestListener;
import app.auth.login.BaseShareActivity;
import app.auth.login.ImageUtils;
import app.auth.login.ListenerProvider;
import app.auth.login.SessionStore;
import app.cache.CacheApplication;
import app.cache.util.PrLogger;
import app.cache2.NetworkUtil;
import app.resources.DrawableIds;
import app.resources.StringResources;

import com.brarorel.core.social.vkontakte.VKActivity;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OKActivity extends BaseShareActivity implements ListenerProvider
{
	protected void onPreInit()
	{
	}

	@Override
	protected Intent getFriendsIntent()
	{
		return null;
	}

	@Override
	protected BaseLoginFlow createLoginFlow()
	{
		return new OKLogin();
	}

	@Override
	protected String[] getPermissions()
	{
		// OKLogin joins the permissions with ";" into the scope parameter, so this single entry is
		// sent as the scope unchanged.
		return new String[] { "PHOTO CONTENT" };
	}

	@Override
	protected SessionStore getSessionStore()
	{
		return OKSettings.getInstance();
	}

	protected String getNetworkType()
	{
		// Same value that PhotoAddedListener writes as nn in the share record.
		return "3";
	}

	@Override
	protected Bundle getUserFields()
	{
		Bundle params = new Bundle();
		// The cast assumes setupContent has already replaced ImageUtils.session with an
		// OdnoklassnikiProvider; any other session type throws ClassCastException here.
		OdnoklassnikiProvider session = (OdnoklassnikiProvider) ImageUtils.session;

		params.putString("method", "users.getCurrentUser");
		params.putString("application_key", session.getAppKey());
		params.putString("format", "JSON");
		// sigSecret only enters the hash: signBundle appends it after the sorted pairs, and it is
		// then removed so it is never sent. sig is added after the removal, so it is not hashed
		// into itself.
		params.putString("sigSecret", OKRequestHandler.md5(ImageUtils.session.getAccessToken() + session.getAppSecret()));

		String sig = OKRequestHandler.signBundle(params);
		params.remove("sigSecret");
		params.putString("sig", sig);

		return params;
	}

	@Override
	protected String getUserInfoPath()
	{
		// Endpoint path shared by the user info call, the upload URL request and the photo commit.
		return "fb.do";
	}

	public NetworkUtil getNetworkUtil()
	{
		return OKRequestHandler.getInstance();
	}

	@Override
	public void setupContent(Bundle savedInstanceState)
	{
		super.setupContent(savedInstanceState);

		getSupportActionBar().setTitle(getString(StringResources.odnoklassniki));

		// Each call replaces whatever session object was there before.
		// OKRequestHandler.shouldHandleUrl sets the app key, secret and API URL on it.
		ImageUtils.session = new OdnoklassnikiProvider();

		initViews();

		shareIcon.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.soc_ok));
		wallPostText.setText(CacheApplication.getAppContext().getString(StringResources.ok_add_to_photos));
		friendWallText.setVisibility(View.GONE);
		groupPostText.setVisibility(View.GONE);
	}

	@Override
	protected Hashtable<String, String> buildSignedHeaders(String method, String path)
	{
		// No signed headers are built; Odnoklassniki calls carry their signature in the sig
		// parameter instead.
		return null;
	}

	@Override
	protected String[] parseUserInfo(String result) throws JSONException
	{
		JSONObject data = new JSONObject(result);
		// The array order is picture, name, uid; a missing key throws JSONException to the caller.
		return new String[] { data.getString("pic_2"), data.getString("name"), data.getString("uid") };
	}

	@Override
	public BaseRequestListener getListener()
	{
		return new PhotoAddedListener(this);
	}

	protected void onError(String errorString)
	{
	}

	@Override
	protected void sharePhoto(String comment)
	{
		progressDialog.show();

		// The static PhotoAddedListener reads the id back from this preferences file after the
		// commit succeeds. commit() writes synchronously, so the id is stored before the request
		// starts.
		SharedPreferences prefs = CacheApplication.getAppContext().getSharedPreferences(VKActivity.postInfoPrefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("ok_user_id", ImageUtils.session.getUserId());
		editor.commit();

		// Passing this as both ListenerProvider and Activity makes the final commit reply reach
		// PhotoAddedListener through getListener.
		ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "fb.do",  OKPhotoUploader.buildUploadUrlParams(ImageUtils.session.getUserToken()),  new OKPhotoUploader.UploadUrlListener(this, comment, this, progressDialog, handler), null);
	}

	private static class PhotoAddedListener extends ShareListener
	{
		public PhotoAddedListener(BaseShareActivity shareActivity)
		{
			super(shareActivity);
		}

		@Override
		public void onSuccess(String result)
		{
			super.onSuccess(result);

			try
			{
				JSONObject data = new JSONObject(result);
				JSONArray photos = data.getJSONArray("photos");
				// Only the first photo in the photos array is recorded.
				data = photos.getJSONObject(0);
				String idPost = data.getString("assigned_photo_id");
				SharedPreferences prefs = CacheApplication.getAppContext().getSharedPreferences(VKActivity.postInfoPrefsName, Context.MODE_PRIVATE);
				String iduser = prefs.getString("ok_user_id", null);

				// Without the user id stored by sharePhoto, nothing is shared and the method
				// returns quietly.
				if (iduser == null)
				{
					return;
				}

				// The record pairs the committed photo id with the user id that sharePhoto stored.
				data = new JSONObject();
				data.put("idpost", idPost);
				data.put("iduser", iduser);
				data.put("nn", "3");

				saveShareRecord(data);
				new ShareTask().execute(data);
			}
			catch (Exception exception)
			{
				// Any exception, including one from saveShareRecord or ShareTask, is only logged
				// and no record is sent.
				PrLogger.logVerbose(exception.getMessage());
			}
		}
	}
}
