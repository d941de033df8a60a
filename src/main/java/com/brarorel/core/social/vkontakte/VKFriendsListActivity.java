/*
 * Shows the signed-in user's VK friends and posts the shared photo to a tapped friend's wall. The
 * friends.get reply is read as its "response" array, and each entry supplies name, photo URL and
 * uid. A tap builds a uid bundle and starts the VKPhotoUploader chain with fromGroup false,
 * keeping its first handler in uploader. When a captcha is solved, onSolved walks that chain to
 * its WallPostHandler and resends wall.post with the captcha fields; each wall.post reply goes to
 * a new PhotoCallback from getListener.
 */
package com.brarorel.core.social.vkontakte;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.auth.login.BaseRequestListener;
import app.auth.login.CaptchaPrompt;
import app.auth.login.FriendsListActivity;
import app.auth.login.ImageUtils;
import app.auth.login.ListenerProvider;
import app.cache.CacheApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VKFriendsListActivity extends FriendsListActivity implements ListenerProvider, CaptchaPrompt.CaptchaCallback {

    /**
     * Latest upload chain started by a tap; each tap replaces it, so a captcha answer applies to
     * the most recent share.
     */
    private VKPhotoUploader.UploadServerHandler uploader;

    @Override
    protected String getName(JSONObject info) throws JSONException {
        return String.format("%s %s", info.getString("first_name"), info.getString("last_name"));
    }

    @Override
    protected String getPhotoUrl(JSONObject info) throws JSONException {
        return info.getString("photo");
    }

    @Override
    protected String getFriendId(JSONObject info) throws JSONException {
        return info.getString("uid");
    }

    @Override
    public BaseRequestListener getListener() {
        return new PhotoCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        try {
            progressDialog.show();
            uploadFriendPhoto(friendUidBundle(position), comment);
        } catch (JSONException ex) {
            Log.i(String.format("[%s]", VKFriendsListActivity.class.getName()), String.format("Error: %s", ex
                    .toString()));
        }
    }

    protected Bundle friendUidBundle(int position) throws JSONException {

        // The friend's uid is read as a number and stored as text under "uid", the key
        // uploadFriendPhoto reads and the upload-server request sends.
        long friendId = friendsArray.getJSONObject(position).getLong("uid");
        Bundle params = new Bundle();
        params.putString("uid", String.valueOf(friendId));
        return params;
    }


    @Override
    protected JSONArray parseFriends(String response) throws JSONException {
        return new JSONObject(response).getJSONArray("response");
    }

    protected void uploadFriendPhoto(Bundle params, String comment) {
        progressDialog.show();
        String uid = params.getString("uid");
        // A bundle without "uid" stops here before any request.
        if (uid == null) {
            Log.e(VKFriendsListActivity.class.toString(), "Friend ID is NULL!");
            return;
        }

        uploader = new VKPhotoUploader.UploadServerHandler(this, uid,
                comment, this, progressDialog, handler, false);
        ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "photos.getWallUploadServer",
                params, uploader, null);
    }

    @Override
    public void onSolved(String captcha, String captchaSid) {
        // Each link is null until the chain reaches it: the save handler exists only after the
        // upload-server reply parses, and the wall-post handler only after the photo upload
        // replies.
        if (uploader == null)
            return;
        VKPhotoUploader.SavePhotoHandler photoSaveHandler = uploader.getSaveHandler();
        if (photoSaveHandler == null)
            return;
        VKPhotoUploader.WallPostHandler saveRequest = photoSaveHandler.getSaveRequest();
        if (saveRequest == null)
            return;

        // repeat the wall post with the solved captcha
        Bundle postParams = saveRequest.getPostParams();
        // getPostParams returns the handler's own bundle, so these keys go out with the resent
        // request.
        postParams.putString("captcha_sid", captchaSid);
        postParams.putString("captcha_key", captcha);
        try {
            saveRequest.post();
        } catch (Exception ex) {
            Log.e(VKFriendsListActivity.class.toString(), ex.toString());
        }
    }

}
