/*
 * Runnable that calls onSuccess on each listener held by the manager at the moment it runs.
 */
package app.cache2;

class ListenerNotifyConnectedRunnable implements Runnable {
    final RegistrationManager owner;
    ListenerNotifyConnectedRunnable(RegistrationManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        for (RegistrationManager.RegistrationListener l : owner.listeners) {
            l.onSuccess();
        }
    }
}
