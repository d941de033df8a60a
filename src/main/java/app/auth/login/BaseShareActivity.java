package app.auth.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.util.DeviceIdentifier;
import app.cache.util.PrLogger;
import app.cache.util.Prefs;
import app.cache.util.UiHelper;
import app.cache2.ServerApi;
import app.cache2.ServerConfig;
import app.resources.LayoutIds;
import app.resources.R;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.main.activity.BaseActivity;

/**
 * Share screen of one network: log in, see who is logged in, share the edited photo with a comment
 * on your wall, a friend's wall or the group wall, log out. The network sets ImageUtils.session
 * before initViews and gives the hooks below; a share it reports is recorded to the app's server.
 */
public abstract class BaseShareActivity extends BaseActivity
        implements View.OnClickListener, CallbackRegistry.LoginListener {
    public ProgressDialog progressDialog;
    protected Handler handler = new Handler();
    protected ImageView shareIcon;
    protected TextView wallPostText;
    protected TextView friendWallText;
    protected TextView groupPostText;
    private BaseLoginFlow loginFlow;

    protected abstract String[] getPermissions();

    protected abstract BaseLoginFlow createLoginFlow();

    protected abstract SessionStore getSessionStore();

    protected abstract String getUserInfoPath();

    protected abstract Bundle getUserFields();

    /**
     * Returns {picture URL, name, user id}.
     */
    protected abstract String[] parseUserInfo(String response) throws JSONException;

    protected abstract Hashtable<String, String> buildSignedHeaders(String method, String path);

    protected abstract Intent getFriendsIntent();

    /**
     * Shares the photo on the user's own wall; the argument is the comment.
     */
    protected abstract void sharePhoto(String comment);

    /**
     * Networks with friends load them and start getFriendsIntent through FriendsRequestListener.
     */
    protected void loadFriends() {
    }

    /**
     * Networks with a group wall share the photo there.
     */
    protected void uploadPhoto(String comment) {
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(LayoutIds.social_main);
        progressDialog = UiHelper.createLoadingDialog(this);
    }

    /**
     * Joins the views and the session's login flow, and shows the stored login if there is one.
     */
    protected void initViews() {
        ImageUtils.requestManager = new RequestManager(ImageUtils.session);
        shareIcon = (ImageView) findViewById(ViewIds.ivSocPic);
        wallPostText = (TextView) findViewById(ViewIds.btnOnMyWall);
        friendWallText = (TextView) findViewById(ViewIds.btnOnFriendWall);
        groupPostText = (TextView) findViewById(R.id.btnOnGroupWall);
        for (View view : new View[]{findViewById(ViewIds.btnLogin), wallPostText, friendWallText, groupPostText}) {
            view.setOnClickListener(this);
        }
        // Only this screen's flow hears the login and logout events.
        CallbackRegistry.clearLoginListeners();
        CallbackRegistry.clearLogoutListeners();
        loginFlow = createLoginFlow();
        loginFlow.init(this, 0, ImageUtils.session, getPermissions());
        CallbackRegistry.addLoginListener(this);
        if (getSessionStore().restore(ImageUtils.session, this)) {
            onLogin();
        } else {
            showUser(null, null);
        }
    }

    /**
     * Logged in: loads the user's name and picture.
     */
    @Override
    public void onLogin() {
        progressDialog.show();
        ImageUtils.requestManager.requestGet(this, getUserInfoPath(), getUserFields(), new UserInfoListener(),
                buildSignedHeaders("GET", getUserInfoPath()));
    }

    @Override
    public void onClick(View view) {
        String comment = getComment();
        if (view.getId() == ViewIds.btnLogin) {
            if (ImageUtils.session.isAuthorized()) {
                CallbackRegistry.notifyLogout();
                showUser(null, null);
            } else {
                loginFlow.startLogin();
            }
        } else if (view == wallPostText) {
            sharePhoto(comment);
        } else if (view == friendWallText) {
            loadFriends();
        } else {
            uploadPhoto(comment);
        }
    }

    private String getComment() {
        return ((EditText) findViewById(ViewIds.etComment)).getText().toString();
    }

    /**
     * A null name shows the logged-out screen.
     */
    private void showUser(String name, Bitmap picture) {
        progressDialog.dismiss();
        ((TextView) findViewById(ViewIds.tvUsername)).setText(name);
        ((ImageView) findViewById(ViewIds.ivUserpic)).setImageBitmap(picture);
        findViewById(ViewIds.llSocPanel).setVisibility(name == null ? View.GONE : View.VISIBLE);
        ((Button) findViewById(ViewIds.btnLogin)).setText(
                name == null ? StringResources.social_login : StringResources.social_logout);
    }

    private class UserInfoListener extends BaseRequestListener {
        UserInfoListener() {
            super(BaseShareActivity.this, BaseShareActivity.this.progressDialog, BaseShareActivity.this.handler);
        }

        @Override
        public void onSuccess(String response) {
            try {
                final String[] user = parseUserInfo(response);
                ImageUtils.session.setUserId(user[2]);
                final Bitmap picture = ServerApi.getInstance().downloadBitmap(user[0]);
                handler.post(new Runnable() {
                    public void run() {
                        showUser(user[1], picture);
                    }
                });
            } catch (JSONException e) {
                onParseError(e);
            }
        }
    }

    /**
     * Opens the network's friend list with the friends reply and the comment.
     */
    public static class FriendsRequestListener extends BaseRequestListener {
        private final BaseShareActivity share;

        public FriendsRequestListener(BaseShareActivity share) {
            super(share, share.progressDialog, share.handler);
            this.share = share;
        }

        @Override
        public void onSuccess(final String response) {
            handler.post(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    Intent intent = share.getFriendsIntent();
                    intent.putExtra("API_RESPONSE", response);
                    intent.putExtra("comment", share.getComment());
                    share.startActivity(intent);
                }
            });
        }
    }

    /**
     * The last reply of a share: tells the user it is done. Networks read their record from the
     * reply and send it with saveShareRecord and ShareTask.
     */
    public static class ShareListener extends BaseRequestListener {
        public ShareListener(BaseShareActivity share) {
            super(share, share.progressDialog, share.handler);
        }

        @Override
        public void onSuccess(String response) {
            handler.post(new MessageDialogTask(activity, activity.getString(StringResources.photo_success),
                    AlertLevel.eInfo, progressDialog));
        }

        /**
         * Marks the record with this device, as every request to the app's server is.
         */
        protected void saveShareRecord(JSONObject record) throws JSONException {
            record.put("guid", DeviceIdentifier.getInstance().getOrCreateId());
        }

        /**
         * Sends the record to the app's server when the user lets the app post links.
         */
        public class ShareTask extends AsyncTask<JSONObject, Void, Void> {
            @Override
            protected Void doInBackground(JSONObject... records) {
                if (!Prefs.isSocialPublish()) {
                    return null;
                }
                Bundle params = new Bundle();
                for (Iterator<String> keys = records[0].keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.putString(key, records[0].optString(key));
                }
                try {
                    ServerApi.getInstance().executeRequest(ServerConfig.getInstance().getServiceValue() + "/share/",
                            "GET", params, null);
                } catch (IOException e) {
                    PrLogger.logError(e.getMessage());
                }
                return null;
            }
        }
    }
}
