package app.chat.xmpp;

import android.util.Log;

import java.util.Hashtable;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

import app.cache.util.PrLogger;
import app.chat.net2.ChatEventDispatcher;
import app.chat.net2.XmppConnectionManager;
import app.chat.packet.ActionElement;
import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.HashtableHolder;
import com.brarorel.core.chat.model.KarmaVote;
import com.brarorel.core.chat.model.RoomMember;

/**
 * This class implements process packet for CHAT event
 * 
 */
public class ChatMessageListener implements StanzaListener {

	/**
	 * Per-stanza state: processPacket replaces table and bundle on every call, so one listener
	 * instance is not safe for concurrent packets.
	 */
	private Hashtable table;
	private HashtableHolder bundle;
	private Message message;
	private ChatEventDispatcher dispatcher;

	public ChatMessageListener() {

		dispatcher = XmppConnectionManager.getInstance().getEventDispatcher();
	}

	/**
	 * True when the contact's bare JID is in the connection manager's JID collection; such room
	 * messages are dropped.
	 */
	private boolean isIgnored(Contact contact) {

		if(XmppConnectionManager.getInstance().getIgnoredJids().contains(contact.getBareJid())) {
			
			return true;
		}
		return false;
	}

	/**
	 * Parses the current message and posts eNewMessageReceived. For eChat messages from a room
	 * member the parsed contact is swapped for the room's existing member object, when there is one.
	 */
	void handleChat() {

		ChatMessage chatMessage = new ChatMessage();
		chatMessage.parseMessage(message);
		
		Contact contact = chatMessage.getContact();
		if(chatMessage.getType() == ChatMessage.ChatType.eChat) { // normal message
			
			if(contact instanceof RoomMember) {
				
				if(isIgnored(contact)) {
					
					return;
				}
				
				// A room not yet known or a member not yet in its list keeps the parsed contact.
				ChatRoom chatRoom = XmppConnectionManager.getInstance().getChatModel().findRoomByJid(((RoomMember)contact).getBaseJid());
				Contact member = (chatRoom == null) ? null : chatRoom.findMemberByJid(contact.getBareJid());
				if(member != null) {

					member.setVisible(true);
					chatMessage.setContact(member);
				}
			}
		}

		// The same table is put into bundle each time, so handlers read the message under
		// ChatMessage.newMessageKey.
		table.put(ChatMessage.newMessageKey, chatMessage);

		bundle.setTable(table); 
		dispatcher.postEvent(ChatEventDispatcher.EventType.eNewMessageReceived, bundle);
	}

	boolean isActionExtension(ExtensionElement extension) {

		return ((extension != null)&&(extension instanceof ActionElement));
	}

	/**
	 * Builds a KarmaVote from the action element and posts eKarmaActionReceived; any failure,
	 * including a non-numeric vote, is only logged and no event is posted.
	 */
	void handleActionExtension(ExtensionElement packetExtension) {
		try {
			ActionElement actionElement = (ActionElement)packetExtension;

			KarmaVote karmaVote = new KarmaVote();
			karmaVote.setItemGuid(actionElement.getItemGuid());
			karmaVote.setAuthorJid(actionElement.getAuthorJid());
			karmaVote.setVoterJid(actionElement.getVoterJid());
			// Integer.valueOf throws NumberFormatException for a null or non-numeric vote string,
			// which the catch below swallows.
			int vote = Integer.valueOf(actionElement.getVote());		
			karmaVote.setVote(vote);

			table.put("karma_action", karmaVote);

			bundle.setTable(table); 
			dispatcher.postEvent(ChatEventDispatcher.EventType.eKarmaActionReceived, bundle);
		} catch (Exception e) {

			PrLogger.logVerbose(e.getMessage());
		}
	}	




	/**
	 * This method used to process packet from the server
	 * 
	 * @param stanza
	 */
	@Override
	public void processPacket(Stanza stanza) {

		// Fresh containers per packet so an earlier event's table is not reused by this one.
		table = new Hashtable();
		bundle = new HashtableHolder();
		message = null;
		try {
			// A non-Message stanza fails this cast; the error is logged and message stays null.
			message = (Message) stanza;
		} catch (Exception e) {

			PrLogger.logVerbose(e.getMessage());
		}
		if (message == null) return;
		if (message.getType() == Message.Type.error) {

			Log.e("MESSAGE RECEIVED ERROR","ERROR!");
			return;
		}

		// An action extension in the jabber:client namespace turns the message into a karma vote
		// instead of a chat message.
		ExtensionElement extension = message.getExtension("action", "jabber:client"); 
		if(isActionExtension(extension)) {

			handleActionExtension(extension);
		} else  {

			handleChat();
		}

	}
}
