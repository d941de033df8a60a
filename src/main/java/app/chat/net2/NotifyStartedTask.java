/*
 * Runnable that tells every listener registered on the ConnectionManager, in iteration order, that
 * a connection attempt has started.
 */
package app.chat.net2;

class NotifyStartedTask implements Runnable {
    final ConnectionManager connection;

    NotifyStartedTask(ConnectionManager connection) {
        this.connection = connection;
    }

    public void run() {
        for (ConnectionManager.ConnectionListener listener : connection.listeners) {
            listener.onConnectStart();
        }
    }
}
