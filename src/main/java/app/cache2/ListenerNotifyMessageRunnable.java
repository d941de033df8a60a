/*
 * Runnable that passes one message, captured at construction, to every listener of the manager in
 * list order when it runs.
 */
package app.cache2;

class ListenerNotifyMessageRunnable implements Runnable {
    final RegistrationManager owner;
    final String message;
    ListenerNotifyMessageRunnable(RegistrationManager manager, final String message) {
        owner = manager;
        this.message = message;
    }

    @Override
    public void run() {
        for (RegistrationManager.RegistrationListener l : owner.listeners) {
            l.onMessage(message);
        }
    }
}
