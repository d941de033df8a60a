/*
 * Runnable that calls onConnectEnd on every listener registered on the ConnectionManager, in the
 * list's iteration order.
 */
package app.chat.net2;

class NotifyStoppedTask implements Runnable {
    final ConnectionManager connection;

    NotifyStoppedTask(ConnectionManager connection) {
        this.connection = connection;
    }

    public void run() {
        for (ConnectionManager.ConnectionListener listener : connection.listeners) {
            listener.onConnectEnd();
        }
    }
}
