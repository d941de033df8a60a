/*
 * Declares one callback per chat event kind, from authorization and disconnection to messages,
 * presence, karma and roster changes, each given its event data as a HashtableHolder; objects
 * implementing it are registered through ChatEventDispatcher.addChatListener.
 */
package app.chat.listener;

import com.brarorel.core.chat.model.HashtableHolder;

public interface ChatEventListener {
	
	void onAccessLimitedReceived(HashtableHolder event);

	void onAuthorized(HashtableHolder event);

	void onDisconnected(HashtableHolder event);

	void onForbiddenReceived(HashtableHolder event);

	void onGroupsListUpdated(HashtableHolder event);

	void onKarmaActionReceived(HashtableHolder event);

	void onNewMessageReceived(HashtableHolder event);

	void onPresenceReceived(HashtableHolder event);

	void onRosterUpdated(HashtableHolder event);

	void onRosterUserAdded(HashtableHolder event);

	void onRosterUserRemoved(HashtableHolder event);

	void onReconnected(HashtableHolder event);
	
}
