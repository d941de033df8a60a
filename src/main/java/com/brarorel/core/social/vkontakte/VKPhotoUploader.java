/*
 * Chains three request listeners that share a snapshot photo on a VK wall. UploadServerHandler
 * reads the upload URL from the photos.getWallUploadServer reply and POSTs a PNG of
 * ContainerView.snapshot there, with a new SavePhotoHandler as listener. SavePhotoHandler turns
 * the upload reply into uid, server, photo and hash and sends photos.saveWallPhoto to a
 * WallPostHandler. That handler builds the wall.post parameters, stores the photo id and sends
 * wall.post to the listener its ListenerProvider supplies. The fromGroup flag passes down the
 * chain to pick group or user wall, and each handler keeps the next so a captcha retry can reach
 * the last.
 */
package com.brarorel.core.social.vkontakte;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.auth.login.BaseRequestListener;
import app.auth.login.ImageUtils;
import app.auth.login.ListenerProvider;
import app.auth.login.RequestListener;
import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.cache.util.PrLogger;
import app.cache2.ServerConfig;

import com.brarorel.core.main.activity.photo.view.ContainerView;

import org.json.JSONException;
import org.json.JSONObject;

public class VKPhotoUploader {


	/**
	 * Bundle with the user id under "uid", the parameter sent to photos.getWallUploadServer for a
	 * user-wall share.
	 */
	public static Bundle buildUidBundle(String id) {
		Bundle b = new Bundle();
		b.putString("uid", id);
		return b;
	}

	public static class UploadServerHandler extends BaseRequestListener {
		private ListenerProvider callback;
		private String uid;
		private String message = "";
		private ProgressDialog dialog;
		private Handler uiHandler;
		private SavePhotoHandler photoSaveHandler;
		private Activity hostActivity;
		boolean fromGroup;

		public UploadServerHandler(ListenerProvider callback, String uid, String message, Activity activity,
								   ProgressDialog progressDialog, Handler handler,
								   boolean fromGroup) {
			super(activity,progressDialog, handler);
			this.callback = callback;
			this.uid = uid;
			this.message = message;
			this.hostActivity = activity;
			this.dialog = progressDialog;
			this.uiHandler = handler;
			this.fromGroup = fromGroup;
		}

		private void uploadPhoto(String uploadUrl, RequestListener listener) {
			try {
				Bundle postParams = new Bundle();
				// Any failure while compressing or sending is only logged, so no upload happens
				// and the save handler never runs.
				byte[] photo = AppUtils.compressBitmap(ContainerView.snapshot, AppUtils.ImageFormat.ePng);
				postParams.putByteArray("photo", photo);
				ImageUtils.requestManager.request(CacheApplication.getAppContext(), uploadUrl, postParams, "POST",
						listener, null);
			}
			catch (Exception ex) {
				Log.i(UploadServerHandler.class.toString(), String.format("Error: %s", ex.toString()));
			}

		}

		@Override
		public void onSuccess(String response) {
			try {
				// Expects {"response":{"upload_url":...}}; on a parse failure it is logged and
				// neither a save handler nor an upload is created.
				String uploadUrl = parseUploadUrl(response);
				// Stored before the upload starts, so getSaveHandler returns it even if the upload
				// itself later fails.
				photoSaveHandler = new SavePhotoHandler(callback, uid, message, hostActivity,
						dialog, uiHandler, fromGroup);
				uploadPhoto(uploadUrl, photoSaveHandler);
			}
			catch (Exception ex) {
				Log.i(UploadServerHandler.class.toString(), String.format("Error: %s", ex.toString()));
			}
		}


		private String parseUploadUrl(String response) throws JSONException {
			JSONObject uploadInfo = new JSONObject(response);
			JSONObject responseInfo = uploadInfo.getJSONObject("response");
			return responseInfo.getString("upload_url");
		}

		public SavePhotoHandler getSaveHandler() {
			return photoSaveHandler;
		}
	}

	public static class SavePhotoHandler extends BaseRequestListener {
		private ListenerProvider callback;
		private String uid;
		private String message = "";
		private Bundle photoParams = new Bundle();
		private ProgressDialog dialog;
		private Handler uiHandler;
		private WallPostHandler saveRequest;
		private boolean fromGroup;
		private Activity hostActivity;

		public SavePhotoHandler(ListenerProvider callback, String uid, String message, Activity activity,
								ProgressDialog progressDialog, Handler handler,
								boolean fromGroup) {
			super(activity,progressDialog,handler);
			this.callback = callback;
			this.uid = uid;
			this.message = message;
			this.hostActivity = activity;
			this.dialog = progressDialog;
			this.uiHandler = handler;
			this.fromGroup = fromGroup;
		}

		@Override
		public void onSuccess(String response) {
			// The result lives in photoParams. After a parse failure it is null, the failure is
			// shown and nothing is sent.
			parseUploadResult(response);
			if (photoParams != null)
				savePhoto();
		}

		private Bundle parseUploadResult(String response) {
			// The upload reply is read at top level, not under "response" as the other replies
			// are; a uid " 123 " is sent as "123".
			photoParams = new Bundle();
			try {
				JSONObject uploadInfo = new JSONObject(response);
				// A null uid throws here; the catch below reports it.
				photoParams.putString("uid", uid.trim());
				photoParams.putString("server", uploadInfo.getString("server"));
				photoParams.putString("photo", uploadInfo.getString("photo"));
				photoParams.putString("hash", uploadInfo.getString("hash"));
			}
			catch (Exception ex) {
				PrLogger.logVerbose(ex.getMessage());
				photoParams = null;
				onParseError(new JSONException(String.valueOf(ex)));
			}

			return photoParams;
		}
		
		public void savePhoto() {
			// The branches differ only in whether the WallPostHandler gets fromGroup true; both
			// send the same photos.saveWallPhoto request with photoParams.
			if (fromGroup)
				saveGroupPhoto();
			else
				saveUserPhoto();
		}


		private void saveGroupPhoto() {
			try {
				saveRequest = new WallPostHandler(
						callback, uid,
						message, hostActivity, dialog, uiHandler);
				// Set before the request goes out, because buildPostParams reads the flag when the
				// reply arrives.
				saveRequest.setFromGroup(fromGroup);
				ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "photos.saveWallPhoto", photoParams,
						saveRequest, null);
			}
			catch (Exception ex) {
				Log.e(SavePhotoHandler.class.toString(), ex.toString());
			}

		}

		private void saveUserPhoto() {
			try {
				// fromGroup stays at its default false, so the post goes to owner_id uid.
				saveRequest = new WallPostHandler(
						callback, uid,
						message, hostActivity, dialog, uiHandler);
				ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "photos.saveWallPhoto", photoParams,
						saveRequest, null);

			}
			catch (Exception ex) {
				Log.e(SavePhotoHandler.class.toString(), ex.toString());
			}

		}

		/**
		 * Null until savePhoto has run.
		 */
		public WallPostHandler getSaveRequest() {
			return saveRequest;
		}

	}

	public static class WallPostHandler extends BaseRequestListener {
		private ListenerProvider callback;
		private String uid;
		private Bundle postParams;
		private boolean fromGroup;
		private String message;

		/**
		 * Must be set before the photos.saveWallPhoto reply arrives; the constructor leaves it
		 * false.
		 */
		public void setFromGroup(boolean fromGroup) {
			this.fromGroup = fromGroup;
		}

		public WallPostHandler(ListenerProvider callback, String uid,
							   String message,	Activity activity,
							   ProgressDialog progressDialog, Handler handler) {
			super(activity,progressDialog, handler);
			this.callback = callback;
			this.uid = uid;
			this.message = message;

		}

		@Override
		public void onSuccess(String response) {
			try {
				buildPostParams(response);
				if (postParams != null)
					post();
			} catch (Exception ex) {
				Log.e(WallPostHandler.class.toString(), ex.toString());
			}
		}

		public Bundle getPostParams() {
			return postParams;
		}

		/**
		 * Also called by the captcha retry with the same bundle. postParams is null if
		 * buildPostParams never ran or failed.
		 */
		public void post() {
			// callback.getListener() gives the result listener, e.g. WallPostResultHandler in
			// VKActivity or PhotoCallback in the friends list.
			ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "wall.post", postParams,
					callback.getListener(), null);

		}

		private void buildPostParams(String response) {
			postParams = new Bundle();
			try {
				JSONObject uploadResults = new JSONObject(response);
				// Expects {"response":[{"id":...}]} and uses only the first saved photo.
				JSONObject result = uploadResults.getJSONArray("response").getJSONObject(0);
				String resStr = "";

				// Group posts use owner_id "-" plus the session key and attach only the photo id.
				if (fromGroup) {
					VKSession session = (VKSession)ImageUtils.session;
					String GROUP_ID = session.getSessionKey();

					postParams.putString("message", message);
					postParams.putString("owner_id", "-"+ GROUP_ID);
					postParams.putInt("from_group",1);
					resStr = String.format("%s", result.getString("id"));
				}
				else {
					// User posts go to owner_id uid, which is the signed-in user for sharePhoto
					// and the tapped friend in the friends list; the attachment is the photo id
					// and the site URL joined by a comma, e.g. id P and site S give "P,S".
					postParams.putString("owner_id", uid);
					postParams.putString("message", message);
					postParams.putString("friends_only", "0");
					resStr = String.format("%s,%s", result.getString("id"),
							ServerConfig.getInstance().getSiteUrl());
				}


				postParams.putString("attachments", resStr);

				SharedPreferences pref = CacheApplication.getAppContext().getSharedPreferences(VKActivity.postInfoPrefsName,
						Application.MODE_PRIVATE);
				Editor editor = pref.edit();
				// Stored before post() runs, so WallPostResultHandler finds this photo id when
				// wall.post succeeds.
				editor.putString("vk_photo_id",result.getString("id"));
				editor.commit();
			}
			catch (Exception ex) {
				// On failure postParams is null, so post() does not run, and the failure is shown.
				PrLogger.logVerbose(ex.getMessage());
				postParams = null;
				onParseError(new JSONException(String.valueOf(ex)));
			}
		}

	}
}
