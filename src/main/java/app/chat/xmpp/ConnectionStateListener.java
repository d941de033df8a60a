package app.chat.xmpp;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

import app.chat.net2.ChatEventDispatcher;
import app.chat.net2.XmppConnectionManager;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.HashtableHolder;

/**
 * Keeps the logged-in state of the connection and posts eAuthorized, eDisconnected (closed on an
 * error, not by disconnect) and eReconnected to both kinds of listeners.
 */
public class ConnectionStateListener extends AbstractConnectionListener {

	private boolean authenticated;
	private ChatEventDispatcher dispatcher = XmppConnectionManager.getInstance().getEventDispatcher();

	private void post(ChatEventDispatcher.EventType type) {
		dispatcher.postEvent(type, new HashtableHolder());
		dispatcher.postVoidEvent(type);
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	/**
	 * A new (not resumed) session is in no room yet, so the rooms' member lists are dropped.
	 */
	@Override
	public void authenticated(XMPPConnection connection, boolean resumed) {
		authenticated = true;
		List<ChatRoom> rooms = XmppConnectionManager.getInstance().getChatModel().getRooms();
		for (ChatRoom room : rooms == null || resumed ? new ArrayList<ChatRoom>() : rooms) {
			room.clearMembers();
		}
		post(ChatEventDispatcher.EventType.eAuthorized);
	}

	@Override
	public void connectionClosed() {
		authenticated = false;
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		authenticated = false;
		post(ChatEventDispatcher.EventType.eDisconnected);
	}

	@Override
	public void reconnectionSuccessful() {
		post(ChatEventDispatcher.EventType.eReconnected);
	}
}
