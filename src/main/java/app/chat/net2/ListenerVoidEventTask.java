/*
 * Main-thread task that delivers one payload-free event from ChatEventDispatcher.postVoidEvent to
 * every registered MessageListener. It reads the list at run time and calls the listeners in
 * registration order.
 */
package app.chat.net2;

import app.chat.listener.MessageListener;

class ListenerVoidEventTask implements Runnable {

    final ChatEventDispatcher dispatcher;
    final ChatEventDispatcher.EventType eventType;

    ListenerVoidEventTask(ChatEventDispatcher dispatcher, ChatEventDispatcher.EventType eventType) {
        this.dispatcher = dispatcher;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        for (MessageListener listener : dispatcher.messageListeners) {
            // The switch covers all thirteen EventType constants, including ePing, which only this
            // path delivers. There is no default case, so a constant without a case would reach no
            // listener.
            switch (eventType) {
                case eAccessLimitedReceived:
                    listener.onAccessLimitedReceived();
                    break;
                case eAuthorized:
                    listener.onAuthorized();
                    break;
                case eDisconnected:
                    listener.onDisconnected();
                    break;
                case eForbiddenReceived:
                    listener.onForbiddenReceived();
                    break;
                case eGroupsListUpdated:
                    listener.onGroupsListUpdated();
                    break;
                case eKarmaActionReceived:
                    listener.onKarmaActionReceived();
                    break;
                case eNewMessageReceived:
                    listener.onNewMessageReceived();
                    break;
                case ePresenceReceived:
                    listener.onPresenceReceived();
                    break;
                case eRosterUpdated:
                    listener.onRosterUpdated();
                    break;
                case eRosterUserAdded:
                    listener.onRosterUserAdded();
                    break;
                case eRosterUserRemoved:
                    listener.onRosterUserRemoved();
                    break;
                case eReconnected:
                    listener.onReconnected();
                    break;
                case ePing:
                    listener.onPing();
                    break;

            }
        }
    }
}
