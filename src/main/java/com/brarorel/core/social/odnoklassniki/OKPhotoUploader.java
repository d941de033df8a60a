/*
 * Holds the steps of the photo upload that OKActivity starts. buildUploadUrlParams signs a
 * photosV2.getUploadUrl call. UploadUrlListener reads the upload URL and the first photo id from
 * the reply and posts the current snapshot there as PNG. PhotoCommitListener then reads that
 * photo's token, signs photosV2.commit with the comment, and passes the reply to the provider's
 * listener. A failure at any step shows the unknown error message and stops the chain.
 */
package com.brarorel.core.social.odnoklassniki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import app.auth.login.BaseRequestListener;
import app.auth.login.ImageUtils;
import app.auth.login.ListenerProvider;
import app.auth.login.RequestListener;
import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.cache2.ServerConfig;
import app.resources.StringResources;

import com.brarorel.core.main.activity.photo.view.ContainerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OKPhotoUploader
{
	public static Bundle buildUploadUrlParams(String userId)
	{
		Bundle params = new Bundle();

		params.putString("method", "photosV2.getUploadUrl");
		OdnoklassnikiProvider session = (OdnoklassnikiProvider) ImageUtils.session;
		params.putString("application_key", session.getAppKey());
		params.putString("format", "JSON");
		// Signed the same way as OKActivity.getUserFields: sigSecret only enters the hash, and sig
		// is added after sigSecret is removed.
		params.putString("sigSecret", OKRequestHandler.md5(ImageUtils.session.getAccessToken() + session.getAppSecret()));

		String sig = OKRequestHandler.signBundle(params);
		params.remove("sigSecret");
		params.putString("sig", sig);
		
		return params;
	}

	public static class PhotoCommitListener extends BaseRequestListener
	{
		/**
		 * The constructor always overwrites this default, so a null argument stays null and
		 * String.format prints it as "null".
		 */
		private String comment = "";
		private ListenerProvider listener;
		private String photoId;

		public PhotoCommitListener(ListenerProvider listener, String photoId, String comment, Activity activity, ProgressDialog dialog, Handler handler)
		{
			super(activity, dialog, handler);
			this.listener = listener;
			this.photoId = photoId;
			this.comment = comment;
		}

		private Bundle buildCommitParams(String serverResponse) throws JSONException
		{
			OdnoklassnikiProvider session = (OdnoklassnikiProvider) ImageUtils.session;
			Bundle params = new Bundle();
			JSONObject json = new JSONObject(serverResponse);
			JSONObject photos = json.getJSONObject("photos");
			// Expects the reply as {"photos": {photoId: {"token": ...}}}; a missing id or token
			// throws and the commit is not sent.
			String token = photos.getJSONObject(photoId).getString("token");

			params.putString("photo_id", photoId);
			params.putString("token", token);
			// Example: site URL S and comment hi give "S\nhi", with the site URL first. The
			// comment is part of the signed parameters.
			params.putString("comment", String.format("%s\n%s", ServerConfig.getInstance().getSiteUrl(), comment));
			params.putString("method", "photosV2.commit");
			params.putString("application_key", session.getAppKey());
			params.putString("format", "JSON");
			params.putString("sigSecret", OKRequestHandler.md5(ImageUtils.session.getAccessToken() + session.getAppSecret()));

			String sig = OKRequestHandler.signBundle(params);
			params.remove("sigSecret");
			params.putString("sig", sig);
			return params;
		}

		@Override
		public void onSuccess(String serverResponse)
		{
			try
			{
				Bundle params = buildCommitParams(serverResponse);
				// The commit reply goes to a fresh listener from the provider; in OKActivity that
				// is PhotoAddedListener.
				ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "fb.do", params, listener.getListener(), null);
			}
			catch (Exception exception)
			{
				super.showMessage(CacheApplication.getAppContext().getString(StringResources.unknown_error));
			}
		}
	}

	public static class UploadUrlListener extends BaseRequestListener
	{
		private String comment = "";
		private ListenerProvider listener;
		/**
		 * Kept so they can be handed on to PhotoCommitListener.
		 */
		private Activity activity;
		private ProgressDialog dialog;
		private Handler handler;

		public UploadUrlListener(ListenerProvider listener, String comment, Activity activity, ProgressDialog dialog, Handler handler)
		{
			super(activity, dialog, handler);
			this.listener = listener;
			this.comment = comment;
			this.activity = activity;
			this.dialog = dialog;
			this.handler = handler;
		}

		private void uploadPhoto(String uploadUrl, RequestListener listener)
		{
			Bundle bundle = new Bundle();
			try
			{
				// The key photo makes OKRequestHandler choose multipart/form-data, and it matches
				// that handler's getParamName.
				bundle.putByteArray("photo", AppUtils.compressBitmap(ContainerView.snapshot, AppUtils.ImageFormat.ePng));
				ImageUtils.requestManager.request(CacheApplication.getAppContext(), uploadUrl, bundle, "POST", listener, null);
			}
			catch (Exception exception)
			{
				// A compression or request failure shows the unknown error and nothing is
				// committed.
				super.showMessage(CacheApplication.getAppContext().getString(StringResources.unknown_error));
			}
		}

		private String parsePhotoId(String serverResponse) throws JSONException
		{
			JSONObject json = new JSONObject(serverResponse);
			JSONArray ids = json.getJSONArray("photo_ids");
			// Only the first id in photo_ids is used.
			return ids.getString(0);
		}

		private String parseUploadUrl(String serverResponse) throws JSONException
		{
			JSONObject json = new JSONObject(serverResponse);
			return json.getString("upload_url");
		}

		@Override
		public void onSuccess(String serverResponse)
		{
			try
			{
				String uploadUrl = parseUploadUrl(serverResponse);
				// Both values come from the same getUploadUrl reply; if either is missing, no
				// upload is attempted.
				final String photoId = parsePhotoId(serverResponse);
				PhotoCommitListener listener = new PhotoCommitListener(this.listener, photoId, comment, activity, dialog, handler);

				uploadPhoto(uploadUrl, listener);
			}
			catch (Exception exception)
			{
				super.showMessage(CacheApplication.getAppContext().getString(StringResources.unknown_error));
			}
		}
	}
}
