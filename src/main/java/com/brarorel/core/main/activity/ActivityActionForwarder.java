/*
 * Turns the connection's payload-free callbacks into BaseActivity hooks. Authorization becomes
 * onConnected, while disconnect, group-list updates and pings reach the hooks of the same name.
 * Every other callback has an empty body. BaseActivity builds one of these per screen in onCreate
 * and registers it with the dispatcher.
 */
package com.brarorel.core.main.activity;

import app.chat.listener.MessageListener;

/**
 * Passes payload-free connection events straight to the activity's overridable hooks; events no
 * screen acts on are dropped.
 */
class ActivityActionForwarder implements MessageListener {
	final BaseActivity activity;

	ActivityActionForwarder(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccessLimitedReceived() {
	}

	@Override
	public void onAuthorized() {
		// The screen is told it is connected at authorization, not when the raw connection opens.
		activity.onConnected();
	}

	@Override
	public void onDisconnected() {
		activity.onDisconnected();
	}

	@Override
	public void onForbiddenReceived() {
	}

	@Override
	public void onGroupsListUpdated() {
		activity.onGroupsListUpdated();
	}

	@Override
	public void onKarmaActionReceived() {
	}

	@Override
	public void onNewMessageReceived() {
	}

	@Override
	public void onPresenceReceived() {
	}

	@Override
	public void onRosterUpdated() {
	}

	@Override
	public void onRosterUserAdded() {
	}

	@Override
	public void onRosterUserRemoved() {
	}

	@Override
	public void onReconnected() {
	}

	@Override
	public void onPing() {
		activity.onPing();
	}
}
