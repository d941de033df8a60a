/*
 * Runnable that drops the current XMPP connection and then cancels pending retries through the
 * ConnectionManager.
 */
package app.chat.net2;

class ReconnectTask implements Runnable {
    final ConnectionManager connection;

    ReconnectTask(ConnectionManager connection) {
        this.connection = connection;
    }

    public void run() {
        XmppConnectionManager.getInstance().disconnect();
        connection.cancelRetry();
    }
}
