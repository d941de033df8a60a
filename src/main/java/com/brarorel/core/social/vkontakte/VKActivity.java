/*
 * Runs the VK share screen on top of BaseShareActivity, supplying the VK login flow, permissions,
 * session store and the users.get request and parser for the signed-in user. Both share paths
 * first store the current user id under "vk_user_id" in the postInfoPrefsName preferences, then
 * start the VKPhotoUploader chain: sharePhoto targets the user's own wall and uploadPhoto targets
 * the group wall. The chain ends with wall.post, and its reply reaches the listener from
 * getListener. That handler joins the post id with the stored "vk_user_id" and "vk_photo_id" and
 * sends the record. ImageUtils.session and ImageUtils.requestManager are global state shared
 * throughout.
 */
package com.brarorel.core.social.vkontakte;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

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

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class VKActivity extends BaseShareActivity implements ListenerProvider {

    /**
     * Preferences file shared with VKPhotoUploader.WallPostHandler: "vk_user_id" is written here
     * before each share and "vk_photo_id" by WallPostHandler, and both are read back after
     * wall.post succeeds.
     */
    public static String postInfoPrefsName = "vk_post_info";


    protected String getApiVersion() {
        return "1";
    }

    @Override
    protected BaseLoginFlow createLoginFlow() {
        return new VKAuthHandler();
    }

    @Override
    protected String[] getPermissions() {
        return new String[]{"wall", "photos"};
    }

    @Override
    protected SessionStore getSessionStore() {
        return VKPreferenceKeys.getInstance();
    }


    @Override
    protected Bundle getUserFields() {
        Bundle params = new Bundle();
        params.putString("fields", "first_name, last_name, photo");
        return params;
    }

    @Override
    protected String getUserInfoPath() {
        return "users.get";
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        getSupportActionBar().setTitle(getString(StringResources.vkontakte));
        // ImageUtils.session is replaced with a fresh VKSession before initViews(). Every later
        // cast to VKSession in this package relies on this order.
        ImageUtils.session = new VKSession();
        initViews();
        shareIcon.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.soc_vk));
        wallPostText.setText(CacheApplication.getAppContext().getString(StringResources.social_post_on_my_wall));
        friendWallText.setText(CacheApplication.getAppContext().getString(StringResources.social_post_on_friend_wall));
        groupPostText.setText(CacheApplication.getAppContext().getString(StringResources.social_post_to_group));
    }

    @Override
    protected Hashtable<String, String> buildSignedHeaders(String method, String path) {
        return null;
    }

    @Override
    protected String[] parseUserInfo(String response) throws JSONException {
        String avatar, firstname, lastname, uid;
        // Expects {"response":[{...}]} and reads only the first user; a missing array or key
        // throws JSONException to the caller.
        JSONObject userInfo = new JSONObject(response).getJSONArray("response").getJSONObject(0);
        avatar = userInfo.getString("photo");
        firstname = userInfo.getString("first_name");
        lastname = userInfo.getString("last_name");
        uid = userInfo.getString("uid");

        // Order is avatar, full name, user id; e.g. first_name "Ann" and last_name "Lee" give "Ann
        // Lee".
        return new String[]{avatar, String.format("%s %s", firstname, lastname), uid};
    }

    @Override
    protected Intent getFriendsIntent() {
        return new Intent(getApplicationContext(),VKFriendsListActivity.class);
    }

    @Override
    protected void loadFriends() {
        // The dialog is shown before friends.get is sent; FriendsRequestListener receives the
        // reply.
        progressDialog.show();
        Bundle params = new Bundle();
        params.putString("fields", "uid, first_name, last_name, photo");
        // start request
        ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "friends.get", params, new FriendsRequestListener(this), null);
    }

    @Override
    protected void  uploadPhoto(String comment) {
        // A photo share with a comment goes down the group-wall chain, not the user-wall one.
        uploadWallPhoto(comment);
    }

    @Override
    public BaseRequestListener getListener() {
        // WallPostHandler.post asks for this listener each time it sends wall.post, so every post
        // gets a new WallPostResultHandler.
        return new WallPostResultHandler(this);
    }

    public NetworkUtil getResponseParser() {
        return VKResponseParser.getInstance();
    }

    /**
     * Starts the group chain with fromGroup true: get the upload server, upload the bytes, save
     * the photo, then wall.post. The comment reaches the handler in its message slot.
     */
    private void uploadWallPhoto(final String comment) {
        // fromGroup true makes SavePhotoHandler take its group branch and WallPostHandler address
        // the post to the group.
        VKPhotoUploader.UploadServerHandler getUrlListener = new VKPhotoUploader.UploadServerHandler(this, ImageUtils.session.getUserId(), comment, this, progressDialog, handler, true);

        SharedPreferences pref = CacheApplication.getAppContext().getSharedPreferences(postInfoPrefsName,
                Application.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("vk_user_id",ImageUtils.session.getUserId());
        // commit writes synchronously, so the id is stored before the request starts and
        // WallPostResultHandler can read it when the chain finishes.
        editor.commit();

        Bundle params = new Bundle();
        VKSession session = (VKSession)ImageUtils.session;
        // The group id is the session key. The "-" prefix marks a group owner, e.g. group id
        // 123 gives owner_id "-123".
        String GROUP_ID = session.getSessionKey();

        params.putString("message", "test");
        params.putString("owner_id", "-"+ GROUP_ID);
        params.putInt("from_group",1);

        // start request
        ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "photos.getWallUploadServer",
                params, getUrlListener, null);
    }

    @Override
    protected void sharePhoto(final String comment) {
        // User-wall path: like uploadWallPhoto it stores the user id first, but the upload-server
        // request carries only the user's uid and the chain runs with fromGroup false, so the post
        // goes to owner_id uid.
        progressDialog.show();
        SharedPreferences pref = CacheApplication.getAppContext().getSharedPreferences(postInfoPrefsName,
                Application.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("vk_user_id",ImageUtils.session.getUserId());
        editor.commit();
        ImageUtils.requestManager.requestGet(CacheApplication.getAppContext(), "photos.getWallUploadServer",
                VKPhotoUploader.buildUidBundle(ImageUtils.session.getUserId()),
                new VKPhotoUploader.UploadServerHandler(this, ImageUtils.session.getUserId(), comment, this, progressDialog, handler, false),
                null);
    }


    /**
     * Final listener of the wall.post step for this screen; it runs the base success handling and
     * then records the post.
     */
    private static class WallPostResultHandler extends ShareListener {

        public WallPostResultHandler(BaseShareActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);

            try {

                // Expects {"response":{"post_id":...}}; any other shape throws JSONException,
                // which is only logged below.
                String postId = new JSONObject(response).getJSONObject("response")
                        .getString("post_id");

                // An empty post id ends here without saving or sending anything.
                if (postId == null || postId.length() == 0) {
                    return;
                }

                SharedPreferences pref = CacheApplication.getAppContext().getSharedPreferences(postInfoPrefsName,
                        Application.MODE_PRIVATE);

                String idPostOwner = pref.getString("vk_photo_id", null);
                String idAccountOwner = pref.getString("vk_user_id", null);

                // Both ids come from earlier steps of the chain; if either is missing the record
                // is not built.
                if(idPostOwner == null || idAccountOwner == null)
                    return;

                JSONObject jObj = new JSONObject();
                jObj.put("numpost", postId);
                jObj.put("idpost", idPostOwner);
                jObj.put("iduser", idAccountOwner);
                jObj.put("nn", "1");
                // The record is marked with this device, then sent by ShareTask.
                saveShareRecord(jObj);
                new ShareTask().execute(jObj);

            } catch (JSONException ex) {
                PrLogger.logVerbose(ex.getMessage());
            }
        }
    }

}
