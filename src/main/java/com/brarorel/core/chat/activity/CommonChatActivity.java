package com.brarorel.core.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.chat.net2.XmppConnectionManager;
import app.chat.xmpp.ChatRoomStore;
import app.chat.xmpp.ChatService;
import app.resources.MenuIds;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.HashtableHolder;
import com.brarorel.core.chat.model.KarmaVote;
import com.brarorel.core.chat.model.RoomMember;
import com.brarorel.core.chat.view.TopicView;

/**
 * The chat of the room chosen in the rooms list (the chat registry's owner): joins it once
 * connected, shows its history, topic, joins and leaves, and leaves it on exit.
 */
public class CommonChatActivity extends BaseChatActivity {

    private ChatRoom room;
    private ChatRoomStore roomPresence = new ChatRoomStore();
    private TopicView topicView;

    @Override
    public void setupContent(Bundle savedInstanceState) {
        room = XmppConnectionManager.getInstance().getChatRegistry().getCommonRoom();
        roomPresence.setChatRoom(room);
        super.setupContent(savedInstanceState);
        actionBar.setTitle(room.getRoomName());
        topicView = (TopicView) findViewById(ViewIds.topicView);
    }

    private boolean isFromRoom(ChatMessage message) {
        return message.getType() == ChatMessage.ChatType.eGroupChat
                && message.getContact() instanceof RoomMember
                && room.getJid().equalsIgnoreCase(((RoomMember) message.getContact()).getBaseJid());
    }

    @Override
    protected boolean isValidMessage(ChatMessage value) {
        return isFromRoom(value) && super.isValidMessage(value);
    }

    @Override
    protected boolean sendMessage(ChatMessage message, String text) {
        return new ChatService().sendGroupMessage(text, room.getJid());
    }

    @Override
    protected void onMessageAdded(ChatMessage message) {
        if (isFromRoom(message) && message.getSubject() != null) {
            topicView.showTopic(message.getSubject());
            topicView.expand();
        }
    }

    @Override
    protected ChatMessage.ChatType getOutgoingType() {
        return ChatMessage.ChatType.eGroupChat;
    }

    @Override
    protected void setupAdapter() {
        adapter.setRoom(room);
    }

    @Override
    protected void onStatusChanged(Contact friend) {
        if (friend instanceof RoomMember && room.getJid().equalsIgnoreCase(((RoomMember) friend).getBaseJid())) {
            addStatusMessage(friend);
        }
    }

    /**
     * Leaves the room; its member list is cleared so that coming back joins again.
     */
    @Override
    protected void onChatExit() {
        roomPresence.leave();
        room.clearMembers();
    }

    @Override
    protected void onChatResume() {
        XmppConnectionManager.getInstance().getChatRegistry().setOwner(room);
    }

    @Override
    protected void clearAttachments() {
        // Nothing is attached outside the editor.
    }

    @Override
    protected void prepareChatList() {
        adapter = new ChatAdapter(this);
    }

    @Override
    protected void onConnectionRestored() {
        roomPresence.enter();
    }

    @Override
    protected void onChatPause() {
    }

    @Override
    protected Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putString("nick", new ChatStorage().loadProfile().getNick());
        extras.putString("to", room.getJid());
        return extras;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.chat_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.members) {
            startActivity(new Intent(this, MembersActivity.class).putExtra(MembersActivity.EXTRA_ROOM, true));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A karma vote in this room adds to its author's karma.
     */
    @Override
    protected void onKarmaActionReceived(HashtableHolder event) {
        KarmaVote vote = (KarmaVote) event.getTable().get("karma_action");
        RoomMember author = room.findMemberByJid(vote.getAuthorJid());
        if (author != null) {
            author.setKarma(author.getKarma() + vote.getVote());
        }
    }
}
