package app.chat.net;

import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat the user is in (a room or a private contact), the private chats that got a message,
 * and whether an edited photo waits to be posted to that chat.
 */
public class ChatRegistry {

    private Object owner;
    private boolean photoPending;
    private List<Contact> chats = new ArrayList<>();

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public ChatRoom getCommonRoom() {
        return owner instanceof ChatRoom ? (ChatRoom) owner : null;
    }

    public Contact getPrivateContact() {
        return owner instanceof Contact ? (Contact) owner : null;
    }

    public void setPhotoPending(boolean photoPending) {
        this.photoPending = photoPending;
    }

    public boolean isPhotoPending() {
        return photoPending;
    }

    /**
     * A contact already listed by bare JID is not added again.
     */
    public void addChat(Contact contact) {
        if (ChatRoom.findContactIn(contact.getBareJid(), chats) == null) {
            chats.add(contact);
        }
    }

    public int chatCount() {
        return chats.size();
    }
}
