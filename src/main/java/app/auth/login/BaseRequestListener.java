package app.auth.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;

import app.cache.CacheApplication;
import app.resources.StringResources;

/**
 * Request listener that turns failures into alerts posted through the handler. Subclasses supply
 * onSuccess.
 */
public abstract class BaseRequestListener implements RequestListener {
    protected Activity activity;
    protected Handler handler;
    protected ProgressDialog progressDialog;

    public BaseRequestListener(Activity activity, ProgressDialog progressDialog, Handler handler) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.handler = handler;
    }

    /**
     * API errors show their own message; network and parse errors show generic text instead.
     */
    private void showError(Throwable error) {
        if (error != null) {
            Log.e(getClass().toString(), error.toString());
            MessageDialogTask messageRunnable = new MessageDialogTask(this.activity, error.getMessage(), AlertLevel.eError, this.progressDialog);
            this.handler.post(messageRunnable);
        }
    }

    /**
     * Only logs; the user sees the separate generic message.
     */
    private void logError(Throwable error) {
        if (error != null) {
            Log.e(getClass().toString(), error.toString());
        }
    }

    public void onApiError(ApiException apiException) {
        showError(apiException);
    }

    /**
     * All three network overloads show the same connection error text.
     */
    public void onNetworkError(FileNotFoundException e) {
        logError(e);
        showMessage(CacheApplication.getAppContext().getString(StringResources.connection_error));
    }

    public void onNetworkError(MalformedURLException e) {
        logError(e);
        showMessage(CacheApplication.getAppContext().getString(StringResources.connection_error));
    }

    public void onNetworkError(IOException e) {
        logError(e);
        showMessage(CacheApplication.getAppContext().getString(StringResources.connection_error));
    }

    /**
     * Parse failures show the generic unknown-error text.
     */
    public void onParseError(JSONException e) {
        logError(e);
        showMessage(CacheApplication.getAppContext().getString(StringResources.unknown_error));
    }

    /**
     * A null message is ignored. Always shown at error level.
     */
    protected void showMessage(String message) {
        if (message != null) {
            Log.e(getClass().toString(), message);
            MessageDialogTask messageRunnable = new MessageDialogTask(this.activity, message, AlertLevel.eError, this.progressDialog);
            this.handler.post(messageRunnable);
        }
    }
}
