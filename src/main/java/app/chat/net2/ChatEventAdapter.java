/*
 * Implements every ChatEventListener callback as an empty method, so a subclass overrides only the
 * events it needs and ignores the rest; ConnectionManager, for instance, overrides just
 * authorization and disconnection.
 */
package app.chat.net2;

import app.chat.listener.ChatEventListener;
import com.brarorel.core.chat.model.HashtableHolder;

/**
 * Any callback added to ChatEventListener needs a matching empty method here, or this class stops
 * compiling.
 */
public class ChatEventAdapter implements ChatEventListener {

	@Override
	public void onAccessLimitedReceived(HashtableHolder event) {
	}

	@Override
	public void onAuthorized(HashtableHolder event) {
	}

	@Override
	public void onDisconnected(HashtableHolder event) {
	}

	@Override
	public void onForbiddenReceived(HashtableHolder event) {
	}

	@Override
	public void onGroupsListUpdated(HashtableHolder event) {
	}

	@Override
	public void onKarmaActionReceived(HashtableHolder event) {
	}

	@Override
	public void onNewMessageReceived(HashtableHolder event) {
	}

	@Override
	public void onPresenceReceived(HashtableHolder event) {
	}

	@Override
	public void onRosterUpdated(HashtableHolder event) {
	}

	@Override
	public void onRosterUserAdded(HashtableHolder event) {
	}

	@Override
	public void onRosterUserRemoved(HashtableHolder event) {
	}

	@Override
	public void onReconnected(HashtableHolder event) {
	}
}
