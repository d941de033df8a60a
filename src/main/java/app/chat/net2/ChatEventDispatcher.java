/*
 * Queues chat events onto the Android main thread for two separate listener sets. postEvent
 * carries a payload and reaches only ChatEventListeners, while postVoidEvent carries none and
 * reaches only MessageListeners. Each post wraps the event in a task that reads the live list when
 * it runs. Delivery is therefore asynchronous, and a listener registered between the post and the
 * run still gets the event.
 */
package app.chat.net2;

import android.os.Handler;
import android.os.Looper;

import app.chat.listener.ChatEventListener;
import app.chat.listener.MessageListener;
import com.brarorel.core.chat.model.HashtableHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatEventDispatcher {

    /**
     * Static, so every dispatcher posts to the one handler bound to the main looper.
     */
    private static Handler handler = new Handler(
            Looper.getMainLooper());
    List<ChatEventListener> chatListeners = new ArrayList<>();

    List<MessageListener> messageListeners = new ArrayList<>();

    /**
     * Registration is idempotent by equals, so a listener is never called twice for one event, and
     * removing a listener that was never added does nothing.
     */
    public void addMessageListener(MessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void addChatListener(ChatEventListener listener) {
        if (!chatListeners.contains(listener)) {
            chatListeners.add(listener);
        }
    }

    public void postVoidEvent(EventType eventType) {
        handler.post(
                new ListenerVoidEventTask(this, eventType));
    }

    public void postEvent(EventType eventType, HashtableHolder message) {
        handler.post(
                new ListenerEventTask(this, eventType, message));
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void removeChatListener(ChatEventListener listener) {
        chatListeners.remove(listener);
    }

    public enum EventType {eAccessLimitedReceived, eAuthorized, eDisconnected, eForbiddenReceived,
        eGroupsListUpdated, eKarmaActionReceived, eNewMessageReceived, ePresenceReceived, eRosterUpdated,
        eRosterUserAdded, eRosterUserRemoved, ePing, eReconnected }
}
