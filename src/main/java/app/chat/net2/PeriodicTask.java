/*
 * Reposts itself after retryDelay before calling connect, so the next retry is queued even if
 * connect throws.
 */
package app.chat.net2;

class PeriodicTask implements Runnable {
    final ConnectionManager connection;

    PeriodicTask(ConnectionManager connection) {
        this.connection = connection;
    }

    public void run() {
        connection.retryHandler.postDelayed(this, connection.retryDelay);
        connection.connect();
    }
}
