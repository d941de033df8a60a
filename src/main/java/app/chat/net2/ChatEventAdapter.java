package app.chat.net2;

import app.chat.listener.ChatEventListener;
import com.brarorel.core.chat.model.HashtableHolder;

/**
 * No-op implementation of every callback so subclasses override only what they need.
 */
public class ChatEventAdapter implements ChatEventListener {

	@Override
	public void onMessageReceived(HashtableHolder event) {
	}

	@Override
	public void onPresenceChanged(HashtableHolder event) {
	}

	@Override
	public void onConnected(HashtableHolder event) {
	}

	@Override
	public void onRoomJoined(HashtableHolder event) {
	}

	@Override
	public void onDisconnected(HashtableHolder event) {
	}

	@Override
	public void onRoomLeft(HashtableHolder event) {
	}

	@Override
	public void onKicked(HashtableHolder event) {
	}

	@Override
	public void onSubjectChanged(HashtableHolder event) {
	}

	@Override
	public void onRosterChanged(HashtableHolder event) {
	}

	@Override
	public void onHistoryLoaded(HashtableHolder event) {
	}

	@Override
	public void onError(HashtableHolder event) {
	}

	@Override
	public void onAuthFailed(HashtableHolder event) {
	}
}
