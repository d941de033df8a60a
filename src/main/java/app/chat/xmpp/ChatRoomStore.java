package app.chat.xmpp;

import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.Contact;

import app.chat.net2.XmppConnectionManager;

/**
 * This class sends presence
 * when user enters or leaves a chat room
 * 
 */
public class ChatRoomStore {

	private ChatRoom chatRoom;

	/**
	 * The user counts as in the room when the room's member list holds the connection's username.
	 */
	private boolean isInRoom() {

		boolean result = false;

		String userName = XmppConnectionManager.getInstance().getUsername();
		Contact member = chatRoom.findMemberByJid(userName);

		if( member != null) { result = true; }

		return result;
	}

	/**
	 * Method enter chat room
	 * user is come in
	 */
	public void enter() {

		if(chatRoom == null) return;

		// Available presence is sent only when the user is not already a member, so repeated calls
		// do not rejoin.
		if(!isInRoom()) XmppConnectionManager.getInstance().sendAvailablePresence(chatRoom.getJid());
	}

	public void setChatRoom(ChatRoom chatRoom) {

		this.chatRoom = chatRoom;
	}

	/**
	 * Method leave chat room
	 * user is exit
	 */
	public void leave() {

		if(chatRoom == null) return;

		// Unavailable presence is sent only when the user is a member.
		if(isInRoom()) XmppConnectionManager.getInstance().sendUnavailablePresence(chatRoom.getJid());
	}
}
