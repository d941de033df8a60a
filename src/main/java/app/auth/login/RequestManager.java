package app.auth.login;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

/**
 * Starts requests against a session it holds weakly, so it does not keep the session alive.
 */
public class RequestManager {
    WeakReference<Session> sessionRef;

    public RequestManager(Session session) {
        this.sessionRef = new WeakReference<>(session);
    }

    public void requestGet(Context context, String path, Bundle params, RequestListener listener, Hashtable<String, String> headers) {
        request(context, path, params, "GET", listener, headers);
    }

    /**
     * The context is not used. Each call starts a new thread, and there is no queue or limit.
     */
    public void request(Context context, String path, Bundle params, String httpMethod, RequestListener listener, Hashtable<String, String> headers) {
        new RequestThread(this, path, params, httpMethod, headers, listener).start();
    }
}
