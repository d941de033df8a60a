package com.brarorel.core.main.activity;

import app.chat.net2.ChatEventAdapter;
import com.brarorel.core.chat.model.HashtableHolder;

/**
 * Passes each chat event from the connection dispatcher to the activity hook that reads its
 * payload; events no screen acts on keep the adapter's no-op.
 */
class ChatEventForwarder extends ChatEventAdapter {
	final BaseActivity activity;

	ChatEventForwarder(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPresenceReceived(HashtableHolder event) {
		activity.onPresenceReceived(event);
	}

	@Override
	public void onDisconnected(HashtableHolder event) {
		activity.onConnectionLost(event);
	}

	@Override
	public void onNewMessageReceived(HashtableHolder event) {
		activity.onNewMessageReceived(event);
	}

	@Override
	public void onForbiddenReceived(HashtableHolder event) {
		// Notifications go to showChatNotification instead of a hook named after the event.
		activity.showChatNotification(event);
	}

	@Override
	public void onKarmaActionReceived(HashtableHolder event) {
		activity.onKarmaActionReceived(event);
	}
}
