package app.chat.xmpp;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smackx.disco.packet.DiscoverItems;

import app.chat.net2.ChatEventDispatcher;
import app.chat.net2.XmppConnectionManager;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.ChatRoomList;
import com.brarorel.core.chat.model.HashtableHolder;
import com.brarorel.core.chat.model.RosterContact;

/**
 * Handles IQ replies: the room list (disco#items of the conference service) goes into the chat
 * model, the roster into the manager's contacts; each posts its event.
 */
public class PacketDispatcher implements StanzaListener {

	private void post(ChatEventDispatcher.EventType type) {
		ChatEventDispatcher dispatcher = XmppConnectionManager.getInstance().getEventDispatcher();
		dispatcher.postEvent(type, new HashtableHolder());
		dispatcher.postVoidEvent(type);
	}

	/**
	 * Rooms already known keep their object, so their members survive a refresh.
	 */
	private void handleRooms(DiscoverItems items) {
		ChatRoomList model = XmppConnectionManager.getInstance().getChatModel();
		List<ChatRoom> rooms = new ArrayList<ChatRoom>();
		for (DiscoverItems.Item item : items.getItems()) {
			ChatRoom room = model.findRoomByJid(item.getEntityID());
			if (room == null) {
				room = new ChatRoom();
				room.setJid(item.getEntityID());
			}
			room.setRoomName(item.getName());
			rooms.add(room);
		}
		model.setRooms(rooms);
		post(ChatEventDispatcher.EventType.eGroupsListUpdated);
	}

	private void handleRoster(RosterPacket roster) {
		List<RosterContact> contacts = new ArrayList<RosterContact>();
		for (RosterPacket.Item item : roster.getRosterItems()) {
			RosterContact contact = new RosterContact();
			contact.setJid(item.getUser());
			contact.setNick(item.getName());
			contacts.add(contact);
		}
		List<RosterContact> friends = XmppConnectionManager.getInstance().getFriends();
		friends.clear();
		friends.addAll(contacts);
		post(ChatEventDispatcher.EventType.eRosterUpdated);
	}

	@Override
	public void processPacket(Stanza stanza) {
		if (stanza instanceof DiscoverItems) {
			handleRooms((DiscoverItems) stanza);
		} else if (stanza instanceof RosterPacket) {
			handleRoster((RosterPacket) stanza);
		}
	}
}
