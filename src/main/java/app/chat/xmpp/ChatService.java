package app.chat.xmpp;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.nick.packet.Nick;

import app.cache.util.PrLogger;
import app.chat.net2.XmppConnectionManager;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.KarmaVote;

/**
 * Sends chat messages on the current connection: text to a room or to a contact, and karma votes
 * to a room. Each send returns false when there is no connection.
 */
public class ChatService {

	private boolean send(Message message) {
		AbstractXMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
		if (connection == null || !connection.isConnected()) {
			return false;
		}
		try {
			connection.sendStanza(message);
			return true;
		} catch (SmackException.NotConnectedException e) {
			PrLogger.logVerbose(e.getMessage());
			return false;
		}
	}

	public boolean sendGroupMessage(String text, String roomJid) {
		Message message = new Message(roomJid, Message.Type.groupchat);
		message.setBody(text);
		return send(message);
	}

	/**
	 * The vote travels as its action element, which the receiving side reads in the client
	 * namespace.
	 */
	public boolean sendGroupMessage(final KarmaVote vote, String roomJid) {
		Message message = new Message(roomJid, Message.Type.groupchat);
		message.addExtension(new ExtensionElement() {
			public String getElementName() {
				return "action";
			}

			public String getNamespace() {
				return "jabber:client";
			}

			public CharSequence toXML() {
				return vote.toXml();
			}
		});
		return send(message);
	}

	/**
	 * Carries the sender's profile nick, which the receiver shows for the contact.
	 */
	public boolean sendPrivateMessage(String text, String jid) {
		Message message = new Message(jid, Message.Type.chat);
		message.setBody(text);
		message.addExtension(new Nick(new ChatStorage().loadProfile().getNick()));
		return send(message);
	}
}
