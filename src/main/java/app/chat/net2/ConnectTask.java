/*
 * Runnable that opens the XMPP session through a new AuthClient and asks the owning
 * ConnectionManager to schedule a restart when connecting fails.
 */
package app.chat.net2;

import app.cache.util.PrLogger;

class ConnectTask implements Runnable {
    final ConnectionManager connection;

    ConnectTask(ConnectionManager connection) {
        this.connection = connection;
    }

    public void run() {
        PrLogger.logVerbose("start connection thread");
        AuthClient authClient = new AuthClient();
        boolean success = authClient.initSession();
        if (!success) {
            connection.scheduleRestart();
        }
    }
}
