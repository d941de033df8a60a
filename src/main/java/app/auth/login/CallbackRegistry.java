package app.auth.login;

import java.util.LinkedList;

/**
 * Very basic callback registry for login and logout events.
 */
public class CallbackRegistry {
    /**
     * Static, unsynchronised lists. Adding or clearing while notifying throws
     * ConcurrentModificationException, and duplicates are allowed.
     */
    private static LinkedList<LoginListener> loginListeners = new LinkedList<LoginListener>();
    private static LinkedList<LogoutListener> logoutListeners = new LinkedList<LogoutListener>();

    public static void clearLoginListeners () {
        loginListeners.clear();
    }

    public static void addLoginListener (LoginListener listener) {
        loginListeners.add(listener);
    }

    public static void addLogoutListener (LogoutListener listener) {
        logoutListeners.add(listener);
    }

    public static void  clearLogoutListeners () {
        logoutListeners.clear();
    }

    /**
     * Calls listeners in registration order on the caller's thread.
     */
    public static void notifyLogin () {
        for (LoginListener listener : loginListeners) {
            listener.onLogin();
        }
    }
    public static void notifyLogout () {
        for (LogoutListener listener : logoutListeners) {
            listener.onLogout();
        }
    }

    public interface LoginListener {
        void onLogin();
    }

    public interface LogoutListener {
        void onLogout();
    }
}
