/*
 * Tracks presence stanzas to keep chat room member lists and contact states current and to report
 * bans, kicks and access limits. processPacket hands each Presence to the main looper, where a new
 * PresenceHandler runs process: prepare resolves the sender and, for room members, the room and
 * any existing member. The own-nick check may then mark the room joined, and the presence type
 * chooses the online path, the unavailable path or nothing. Results go out through the dispatcher
 * as events whose HashtableHolder carries the contact or ban details.
 */
package app.chat.xmpp;

import android.os.Handler;
import android.os.Looper;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.muc.MUCAffiliation;
import org.jivesoftware.smackx.muc.packet.MUCUser;

import app.chat.net2.ChatEventDispatcher;
import app.chat.net2.XmppConnectionManager;
import app.chat.packet.UserInfoElement;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.ChatRoomList;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.HashtableHolder;
import com.brarorel.core.chat.model.RoomMember;
import com.brarorel.core.chat.model.RosterContact;

/**
 * This class implements Presence listener
 * used when receive friend presence in room
 * 
 */
public class PresenceListener implements StanzaListener {

	/**
	 * Work is posted to the main looper, so every PresenceHandler, and each change it makes to
	 * room members, runs on that one thread in arrival order.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper());
	
	private ChatEventDispatcher dispatcher;
	private ChatRoomList rooms;

	private String selfNick;
	private Contact selfContact;
	
	private AbstractXMPPConnection connection;

	public PresenceListener() {

		super();

		dispatcher = XmppConnectionManager.getInstance().getEventDispatcher();
		rooms = XmppConnectionManager.getInstance().getChatModel();
		connection = XmppConnectionManager.getInstance().getConnection();
		selfContact = new ChatStorage().loadProfile();
		// The own nick is read once here and compared against each presence's nick to tell the
		// user's own room presence from others', so a later profile change is not seen by this
		// listener.
		selfNick = selfContact.getNick();
	}

	/**
	 * handle process packet
	 */
	@Override
	public void processPacket(Stanza stanza) {

		if (stanza == null) return;
		
		if (stanza instanceof Presence) {
			handler.post(new PresenceTask(PresenceListener.this, stanza));
		}
	}

	class PresenceHandler {

		private Stanza stanza;
		private HashtableHolder extras;
		private Presence presence;
		private String mucNamespace = "http://jabber.org/protocol/muc#user";

		private Contact contact;
		private Contact roomContact;
		private ChatRoom chatRoom;

		public PresenceHandler(Stanza stanza) {

			this.stanza = stanza;
			extras = new HashtableHolder();
		}

		private Contact resolveContact(String jid) {
			
			Contact result = null;

			if (Contact.isConferenceJid(jid)) {
				// The RoomMember is built from the room-side jid, then its jid is replaced with
				// the occupant's real jid from the MUC item; a stanza without the MUC "x" element
				// makes the getItem call throw NullPointerException.
				result = new RoomMember(jid);

				ExtensionElement packetExtension = stanza.getExtension("x", mucNamespace);

				jid = ((MUCUser)packetExtension).getItem().getJid();
			} else {
				result = new RosterContact();
			}

			result.setJid(jid);
			return result;
		}

		private void applyAffiliation(MUCAffiliation affiliation) {

			// A ban shows as banned; any other affiliation on leaving shows as offline.
			if(affiliation == MUCAffiliation.outcast)  {

				roomContact.setStatus(Contact.Status.eBannedStatus);
			} else {

				roomContact.setStatus(Contact.Status.eOfflineStatus);
			}
		}

		/**
		 * A ban (outcast) always posts eForbiddenReceived; affiliation none with the kicked status
		 * (307) posts the same event, with the reason if given.
		 */
		private void applyUserItem(MUCUser mucUser) {

			MUCAffiliation affiliation = mucUser.getItem().getAffiliation();
			String reason = mucUser.getItem().getReason();

			// The reason is added before either event so handlers can read it for bans and kicks
			// alike.
			if(reason != null) extras.getTable().put("reason", reason);

			if(affiliation == MUCAffiliation.outcast)  {
				extras.getTable().put("outcast", "ban");
				dispatcher.postEvent(ChatEventDispatcher.EventType.eForbiddenReceived, extras);
			} else {

				// Only a kick (status 307) with affiliation none is reported, and without the
				// "outcast" key a ban gets; leaving with any other status posts nothing here.
				if((affiliation == MUCAffiliation.none)&&(mucUser.getStatus().contains(MUCUser.Status.KICKED_307))) {

					dispatcher.postEvent(ChatEventDispatcher.EventType.eForbiddenReceived, extras);
				}
			}
		}

		private void handleOwnPresence() {

			String contactNick = contact.getNick();

			if((contactNick != null)&&(contactNick.equals(selfNick))) {

				applyAdminStatus();	
			}
		}

		private void applyAdminRights(MUCUser mucUser) {

			MUCAffiliation affiliation = mucUser.getItem().getAffiliation();

			if(affiliation == MUCAffiliation.admin) {

				// Admin affiliation in the user's own presence marks the room as joined; other
				// affiliations leave the flag as it is.
				chatRoom.setJoined(true);
			}
		}

		/**
		 * Returns false for error presences, after reporting them, for a missing sender and for a room
		 * not in the model. For room members it looks up the room and the existing member, which may
		 * be null.
		 */
		private boolean prepare() {

			presence = (Presence) stanza;

			if (presence.getType() == Presence.Type.error) {
				handleError();
				return false;
			}

			String jid = presence.getFrom();

			if (jid == null) return false;

			contact = resolveContact(jid);

			if(contact instanceof RoomMember) {

				chatRoom = rooms.findRoomByJid(((RoomMember)contact).getBaseJid());
				// A room not in the model (just removed or not yet added) has no members to update.
				if(chatRoom == null) return false;
				// roomContact stays null when the occupant is not yet a member, which sends an
				// available presence to the add-member step.
				roomContact = chatRoom.findMemberByJid(contact.getBareJid());
			}

			return true;
		}

		private void handleOnlinePresence() {

			updateContactInfo();

			if(roomContact != null) {

				if(roomContact.getStatus() == Contact.Status.eOfflineStatus) {

					// Only an offline member is switched, taking nick and sex from the freshly
					// parsed contact.
					roomContact.setStatus(Contact.Status.eOnlineStatus);
					roomContact.setNick(contact.getNick());
					roomContact.setSex(contact.getSex());
				}
			} else {
				
				// A new occupant is appended to the room; a roster contact has no room and is only
				// reported.
				if(contact instanceof RoomMember) chatRoom.getMembers().add((RoomMember)contact);
			}

			// The event carries the parsed contact, not the room's member object.
			extras.getTable().put("friend", contact);
			dispatcher.postEvent(ChatEventDispatcher.EventType.ePresenceReceived, extras);
		}

		private void handleError () {

			XMPPError xmppError = presence.getError();

			if (xmppError != null) {
				XMPPError.Condition errorCondition = xmppError.getCondition();

				// The condition is matched by its string form: "forbidden" is reported as a ban,
				// "registration-required" as limited access, and other errors post nothing.
				if ((errorCondition != null) && (errorCondition.toString().equals("forbidden"))) {
					extras.getTable().put("outcast", "ban");
					dispatcher.postEvent(ChatEventDispatcher.EventType.eForbiddenReceived, extras);
				}
				else 
					if ((errorCondition != null) && (errorCondition.toString().equals("registration-required"))) {
						dispatcher.postEvent(ChatEventDispatcher.EventType.eAccessLimitedReceived, extras);
					}
			}
		}

		private void handlePresenceType() {

			if (presence.getType() == Presence.Type.unavailable) {
				
				handleUnavailable();
			} else {
				
				// An available presence from a member already shown online or banned is ignored,
				// so repeats post no event.
				if(roomContact == null || roomContact.getStatus() == Contact.Status.eOfflineStatus) {

					handleOnlinePresence();
				}
			}
		}

		private void applyAdminStatus() {

			ExtensionElement packetExtension = stanza.getExtension("x", mucNamespace);

			if((packetExtension != null) && (packetExtension instanceof MUCUser)) {

				applyAdminRights((MUCUser)packetExtension);
			}
		}

		private void handleMucUser() {

			ExtensionElement packetExtension = stanza.getExtension("x", mucNamespace);

			if((packetExtension != null) && (packetExtension instanceof MUCUser)) {

				applyUserItem((MUCUser)packetExtension);
			}
		}

		private void notifyPresenceUpdate() {

			ExtensionElement packetExtension = stanza.getExtension("x", mucNamespace);

			if((packetExtension != null) && (packetExtension instanceof MUCUser)) {

				applyAffiliation(((MUCUser)packetExtension).getItem().getAffiliation());
			}

			// The event is posted even when no MUC element was present, in which case the member's
			// status is left unchanged.
			extras.getTable().put("friend", roomContact);
			dispatcher.postEvent(ChatEventDispatcher.EventType.ePresenceReceived, extras);		
		}


		private void handleUnavailable() {

			String contactNick = contact.getNick();

			// The user's own unavailable presence is checked for a ban or kick; anyone else's
			// updates their existing member entry, and an unknown occupant leaving posts nothing.
			if((contactNick != null)&&(contactNick.equals(selfNick))) {

				handleMucUser();
			} else {

				if(roomContact != null) notifyPresenceUpdate();
			}
		}

		private void updateContactInfo() {

			contact.setStatus(Contact.Status.eOnlineStatus);

			ExtensionElement packetExtension = presence.getExtension("ci", "jabber:client");

			if ((packetExtension != null)&&(packetExtension instanceof UserInfoElement)) {

				UserInfoElement info = (UserInfoElement)packetExtension;

				int karma = info.getKarma();
				int sex = info.getSex();

				contact.setKarma(karma);
				Contact.Sex[] sexes = Contact.Sex.values();
				if ((sex >= 0) && (sex < sexes.length)) {
					contact.setSex(sexes[sex]);
				} else {
					contact.setSex(Contact.Sex.eUnknownSex);
				}

			} else {

				// Without the "ci" element, sex and karma are reset to unknown and 0 rather than
				// kept.
				contact.setSex(Contact.Sex.eUnknownSex);
				contact.setKarma(0);		
			}
		}

		public void process() {

			if(!prepare()) return;

			handleOwnPresence();
			handlePresenceType();
		}
	}
}
