package com.brarorel.core.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import app.cache.util.UiHelper;
import app.chat.net2.XmppConnectionManager;
import app.chat.xmpp.ChatService;
import app.resources.MenuIds;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.RoomMember;
import com.brarorel.core.chat.model.RosterContact;

/**
 * One-to-one chat with the contact named by the extras; shows the stored history and keeps it.
 */
public class PrivateChatActivity extends BaseChatActivity {

    public static final String EXTRA_BARE_JID = "bare_jid";
    public static final String EXTRA_NICK = "nick";

    private Contact contact;

    @Override
    public void setupContent(Bundle savedInstanceState) {
        String jid = getIntent().getStringExtra(EXTRA_BARE_JID);
        String nick = getIntent().getStringExtra(EXTRA_NICK);
        for (RosterContact known : new ChatStorage().loadContactList().getContacts()) {
            if (nick == null && known.getBareJid().equals(jid)) {
                nick = known.getNick();
            }
        }
        contact = new RosterContact();
        contact.setJid(jid);
        contact.setNick(nick == null ? Contact.extractLocalPart(jid) : nick);
        super.setupContent(savedInstanceState);
        actionBar.setTitle(contact.getNick());
    }

    public Contact getContact() {
        return contact;
    }

    private boolean isFromContact(ChatMessage message) {
        return message.getType() == ChatMessage.ChatType.eChat
                && contact.getBareJid().equals(message.getContact().getBareJid());
    }

    @Override
    protected boolean isValidMessage(ChatMessage value) {
        return isFromContact(value) && super.isValidMessage(value);
    }

    /**
     * Marks the stored history read: the last entry is the only one that can be new.
     */
    private void markRead() {
        ChatStorage storage = new ChatStorage();
        List<ChatMessage> history = storage.loadMessagesByKey(contact.getBareJid());
        if (history.size() > 0) {
            history.get(history.size() - 1).setNew(false);
            storage.saveRecentMessages(history, contact.getBareJid());
        }
    }

    /**
     * A contact who is online in a room gets the message through the room (so that its ignore
     * list applies), anyone else at the bare JID.
     */
    private String recipient() {
        List<ChatRoom> rooms = XmppConnectionManager.getInstance().getChatModel().getRooms();
        for (ChatRoom room : rooms == null ? new ArrayList<ChatRoom>() : rooms) {
            RoomMember member = room.findMemberByJid(contact.getBareJid());
            if (member != null && member.getStatus() == Contact.Status.eOnlineStatus) {
                return member.getFullJid();
            }
        }
        return contact.getBareJid();
    }

    /**
     * The server does not echo a private message, so it is shown and stored here.
     */
    @Override
    protected boolean sendMessage(ChatMessage message, String text) {
        boolean ok = new ChatService().sendPrivateMessage(text, recipient());
        if (ok) {
            messages.add(message);
            ChatStorage storage = new ChatStorage();
            List<ChatMessage> history = storage.loadMessagesByKey(contact.getBareJid());
            history.add(message);
            storage.saveRecentMessages(history, contact.getBareJid());
        }
        return ok;
    }

    @Override
    protected void onMessageAdded(ChatMessage message) {
        if (isFromContact(message)) {
            markRead();
        }
    }

    @Override
    protected ChatMessage.ChatType getOutgoingType() {
        return ChatMessage.ChatType.eChat;
    }

    @Override
    protected void setupAdapter() {
        adapter.setRoom(null);
    }

    @Override
    protected void onStatusChanged(Contact friend) {
        if (contact.getBareJid().equals(friend.getBareJid())) {
            addStatusMessage(friend);
        }
    }

    @Override
    protected void onChatExit() {
        XmppConnectionManager.getInstance().getChatRegistry().setOwner(null);
    }

    @Override
    protected void onChatResume() {
        XmppConnectionManager.getInstance().getChatRegistry().setOwner(contact);
        UiHelper.cancelNotification(this, contact.getBareJid().hashCode());
        markRead();
    }

    @Override
    protected void clearAttachments() {
        // Nothing is attached outside the editor.
    }

    /**
     * The adapter starts with the stored history.
     */
    @Override
    protected void prepareChatList() {
        adapter = new ChatAdapter(this);
        for (ChatMessage message : new ChatStorage().loadMessagesByKey(contact.getBareJid())) {
            messages.add(message);
        }
    }

    @Override
    protected void onConnectionRestored() {
    }

    @Override
    protected void onChatPause() {
    }

    @Override
    protected Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putString("nick", new ChatStorage().loadProfile().getNick());
        extras.putString("to", contact.getBareJid());
        return extras;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.private_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.userprofile) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.putExtra(EXTRA_BARE_JID, contact.getBareJid());
            intent.putExtra(EXTRA_NICK, contact.getNick());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
