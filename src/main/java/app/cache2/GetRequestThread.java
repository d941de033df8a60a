/*
 * Background thread that sends one GET request to its URL off the calling thread. The reply is
 * discarded, and any exception is logged with its message only.
 */
package app.cache2;

import android.os.Bundle;

import app.cache.util.PrLogger;

class GetRequestThread extends Thread {
    final PromptController owner;
    final String url;

    GetRequestThread(PromptController controller, String url) {
        super();
        owner = controller;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            NetworkUtil nu = new NetworkUtil();
            final Bundle data = new Bundle();
            nu.executeRequest(url, "GET", data, null);
        } catch (Exception e) {
            PrLogger.logError(e.getMessage());
        }
    }
}
