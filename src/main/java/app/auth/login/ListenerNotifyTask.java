package app.auth.login;

/**
 * Runnable that fires CallbackRegistry.notifyLogin on whichever thread runs it.
 */
public class ListenerNotifyTask implements Runnable {
    public ListenerNotifyTask() {
    }

    public void run() {
        CallbackRegistry.notifyLogin();
    }
}
