package app.auth.login;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;

import org.json.JSONException;

import app.cache.CacheApplication;
import app.cache.util.PrLogger;

/**
 * Runs one HTTP request off the calling thread and routes each outcome to a listener method.
 * Callbacks run on this background thread, not the UI thread.
 */
class RequestThread extends Thread {
    final String httpMethod;
    final RequestListener listener;
    final RequestManager manager;
    final Bundle params;
    final String path;
    final Hashtable headers;


    RequestThread(RequestManager requestManager, String path, Bundle params,
            String httpMethod, Hashtable headers, RequestListener listener) {
        this.manager = requestManager;
        this.path = path;
        this.params = params;
        this.httpMethod = httpMethod;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // If the session has been collected, the request is dropped and no listener method is
            // called.
            Session realSession = this.manager.sessionRef.get();
            if (realSession != null) {
                String response = realSession.request(this.path, this.params, this.httpMethod, this.headers);
                // An error reply is thrown as ApiException before the listener sees it.
                realSession.getNetworkUtil().fetchJson(CacheApplication.getAppContext(), response);
                this.listener.onSuccess(response);
                return;
            }
            return;
        } catch (FileNotFoundException e) {
            this.listener.onNetworkError(e);
            return;
        } catch (MalformedURLException e2) {
            this.listener.onNetworkError(e2);
            return;
        } catch (IOException e3) {
            this.listener.onNetworkError(e3);
            return;
        } catch (JSONException e4) {
            this.listener.onParseError(e4);
            return;
        } catch (ApiException e5) {
            this.listener.onApiError(e5);
            return;
        } catch (Exception e6) {
            PrLogger.logVerbose(e6.getMessage());
            return;
        }
    }
}
