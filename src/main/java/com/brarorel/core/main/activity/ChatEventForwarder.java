package com.brarorel.core.main.activity;

import app.chat.listener.ChatEventListener;
import com.brarorel.core.chat.model.HashtableHolder;

/**
 * Passes each chat event from the connection dispatcher to the matching hook on the activity.
 */
class ChatEventForwarder implements ChatEventListener {
	final BaseActivity activity;

	ChatEventForwarder(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessageLoaded(HashtableHolder event) {
		activity.onMessageLoaded(event);
	}

	@Override
	public void onMessageUpdated(HashtableHolder event) {
		activity.onMessageUpdated(event);
	}

	@Override
	public void onMessageRead(HashtableHolder event) {
		activity.onMessageRead(event);
	}

	@Override
	public void onMessageReceived(HashtableHolder event) {
		activity.onMessageReceived(event);
	}

	@Override
	public void onMessageEdited(HashtableHolder event) {
		activity.onMessageEdited(event);
	}

	@Override
	public void onMessageArrived(HashtableHolder event) {
		activity.onMessageArrived(event);
	}

	@Override
	public void onMessageMarked(HashtableHolder event) {
		activity.onMessageMarked(event);
		// A marked message also closes the loading dialog, which ends a progress display started
		// before marking.
		activity.hideProgressDialog();
	}

	@Override
	public void onMessageDeleted(HashtableHolder event) {
		activity.onMessageDeleted(event);
	}

	@Override
	public void onMessageSeen(HashtableHolder event) {
		activity.onMessageSeen(event);
	}

	@Override
	public void onMessageRemoved(HashtableHolder event) {
		activity.onMessageRemoved(event);
	}

	@Override
	public void onChatNotification(HashtableHolder event) {
		// Notifications go to showChatNotification instead of a hook named after the event.
		activity.showChatNotification(event);
	}

	@Override
	public void onMessageFlagged(HashtableHolder event) {
		activity.onMessageFlagged(event);
	}
}
