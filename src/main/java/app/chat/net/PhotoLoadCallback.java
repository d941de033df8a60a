package app.chat.net;

import android.app.Activity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.login.AlertLevel;
import app.auth.login.ApiException;
import app.auth.login.RequestListener;
import app.cache.util.UiHelper;
import app.chat.listener.SoundSelectionListener;
import app.chat.net2.ChatEventHandler;
import app.resources.StringResources;

/**
 * Receives the reply of a chat photo upload: the photo's URL is sent to the chat as a link message
 * ("__link__|url"); errors, which arrive on the upload thread, are shown on the activity.
 */
public class PhotoLoadCallback implements RequestListener {

    private final Activity activity;
    private final SoundSelectionListener sender;

    public PhotoLoadCallback(Activity activity, SoundSelectionListener sender) {
        this.activity = activity;
        this.sender = sender;
    }

    private void showError(final String message) {
        activity.runOnUiThread(() -> UiHelper.showAlert(activity, message, AlertLevel.eError, null));
    }

    @Override
    public void onSuccess(String response) {
        try {
            String url = new JSONObject(response).getString("url");
            sender.sendText(String.format("%s|%s", ChatEventHandler.linkPrefix, url));
        } catch (JSONException e) {
            onParseError(e);
        }
    }

    @Override
    public void onApiError(ApiException apiException) {
        showError(apiException.getMessage());
    }

    @Override
    public void onNetworkError(FileNotFoundException e) {
        showError(activity.getString(StringResources.connection_error));
    }

    @Override
    public void onNetworkError(IOException e) {
        showError(activity.getString(StringResources.connection_error));
    }

    @Override
    public void onNetworkError(MalformedURLException e) {
        showError(activity.getString(StringResources.connection_error));
    }

    @Override
    public void onParseError(JSONException e) {
        showError(activity.getString(StringResources.server_error));
    }
}
