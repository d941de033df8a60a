/*
 * Main-thread task that delivers one payload event from ChatEventDispatcher.postEvent to every
 * registered ChatEventListener. Every listener receives the same HashtableHolder object, so a
 * change one listener makes to its table is visible to the listeners after it.
 */
package app.chat.net2;

import app.chat.listener.ChatEventListener;
import com.brarorel.core.chat.model.HashtableHolder;

class ListenerEventTask implements Runnable {

    final ChatEventDispatcher dispatcher;
    final ChatEventDispatcher.EventType eventType;
    final HashtableHolder message;

    ListenerEventTask(ChatEventDispatcher dispatcher, ChatEventDispatcher.EventType eventType, HashtableHolder message) {
        this.dispatcher = dispatcher;
        this.eventType = eventType;
        this.message = message;
    }

    @Override
    public void run() {
        // The list is read when run executes, not when the event was posted, and listeners are
        // called in registration order.
        for (ChatEventListener listener : dispatcher.chatListeners) {
            // Each event type maps to the listener method of the matching name. ePing has no case
            // and falls to default, so ChatEventListeners never receive it, and ping failures
            // reach only MessageListeners.
            switch (eventType) {
                case eAccessLimitedReceived:
                    listener.onAccessLimitedReceived(message);
                    break;
                case eAuthorized:
                    listener.onAuthorized(message);
                    break;
                case eDisconnected:
                    listener.onDisconnected(message);
                    break;
                case eForbiddenReceived:
                    listener.onForbiddenReceived(message);
                    break;
                case eGroupsListUpdated:
                    listener.onGroupsListUpdated(message);
                    break;
                case eKarmaActionReceived:
                    listener.onKarmaActionReceived(message);
                    break;
                case eNewMessageReceived:
                    listener.onNewMessageReceived(message);
                    break;
                case ePresenceReceived:
                    listener.onPresenceReceived(message);
                    break;
                case eRosterUpdated:
                    listener.onRosterUpdated(message);
                    break;
                case eRosterUserAdded:
                    listener.onRosterUserAdded(message);
                    break;
                case eRosterUserRemoved:
                    listener.onRosterUserRemoved(message);
                    break;
                case eReconnected:
                    listener.onReconnected(message);
                    break;
                default:
                    break;
            }
        }
    }
}
