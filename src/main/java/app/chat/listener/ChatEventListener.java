package app.chat.listener;

import com.brarorel.core.chat.model.HashtableHolder;

/**
 * Callbacks for chat connection, room and roster events; each receives the event data as a
 * HashtableHolder.
 */
public interface ChatEventListener {
	
	void onMessageReceived(HashtableHolder event);
	
	void onPresenceChanged(HashtableHolder event);
	
	void onConnected(HashtableHolder event);

	void onRoomJoined(HashtableHolder event);
	
	void onDisconnected(HashtableHolder event);
	
	void onRoomLeft(HashtableHolder event);
	
	void onKicked(HashtableHolder event);
	
	void onSubjectChanged(HashtableHolder event);
	
	void onRosterChanged(HashtableHolder event);
	
	void onHistoryLoaded(HashtableHolder event);
	
	void onError(HashtableHolder event);
	
	void onAuthFailed(HashtableHolder event);
	
}
