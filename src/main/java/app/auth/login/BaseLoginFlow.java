package app.auth.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.cache.CacheApplication;

/**
 * Shared login wiring. init must run before listeners are created, because they read activity and
 * handler.
 */
public abstract class BaseLoginFlow {
    protected Activity activity;
    private LoginFlowCallbacks callbacks;
    protected Session session;
    protected Handler handler;
    protected String[] permissions;
    protected int requestCode;

    /**
     * Used for individual sign on routines
     */
    protected abstract void startLogin();

    /**
     * Used for individual sign on routines
     */
    protected abstract SessionStore getSessionStore();

    /**
     * The same object handles both events. Calling this twice registers it twice, so every event
     * is handled twice.
     */
    protected void registerCallbacks () {
        CallbackRegistry.addLoginListener(this.callbacks);
        CallbackRegistry.addLogoutListener(this.callbacks);
    }

    public BaseLoginFlow() {
        this.callbacks = new LoginFlowCallbacks();
    }


    public  void init(Activity activity, int requestCode, Session session, String[] permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.session = session;
        this.permissions = permissions;
        // The Handler binds to the calling thread's Looper, so init must be called on a thread
        // that has one, usually the UI thread.
        this.handler = new Handler();
    }

    public final class LoginFlowListener extends BaseLoginListener {
        public LoginFlowListener() {
            super(BaseLoginFlow.this.activity, null, BaseLoginFlow.this.handler);
        }

        /**
         * The bundle is ignored; registered listeners are notified on the handler's thread.
         */
        public void onLoginSuccess(Bundle bundle) {
            ListenerNotifyTask notifyRunnable = new ListenerNotifyTask();
            BaseLoginFlow.this.handler.post(notifyRunnable);
        }
    }


    private class LoginFlowCallbacks implements CallbackRegistry.LoginListener, CallbackRegistry.LogoutListener {
        private LoginFlowCallbacks() {
        }

        public void onLogin() {
            BaseLoginFlow.this.getSessionStore().save(BaseLoginFlow.this.session);
        }

        /**
         * Uses the static ImageUtils.session, not this flow's session, which must be set first.
         */
        public void onLogout() {
            ImageUtils.session.logout(CacheApplication.getAppContext());
            BaseLoginFlow.this.getSessionStore().clear();
        }
    }
}
