/*
 * Registered on each new connection's PingManager. When a ping fails it logs the failure and posts
 * a void ePing event, which only MessageListeners receive.
 */
package app.chat.net2;

import android.util.Log;

import org.jivesoftware.smackx.ping.PingFailedListener;

class PingFailureListener implements PingFailedListener {

    final XmppConnectionManager manager;

    PingFailureListener(XmppConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void pingFailed() {
        Log.e("PING MANAGER","pingFailed");
        manager.eventDispatcher.postVoidEvent(ChatEventDispatcher.EventType.ePing);
    }
}
