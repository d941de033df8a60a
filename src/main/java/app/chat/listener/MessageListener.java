package app.chat.listener;

/**
 * Callbacks for payload-free chat events, one per dispatcher event type.
 */
public interface MessageListener {

	void onAccessLimitedReceived();

	void onAuthorized();

	void onDisconnected();

	void onForbiddenReceived();

	void onGroupsListUpdated();

	void onKarmaActionReceived();

	void onNewMessageReceived();

	void onPresenceReceived();

	void onRosterUpdated();

	void onRosterUserAdded();

	void onRosterUserRemoved();

	void onReconnected();

	void onPing();
}
