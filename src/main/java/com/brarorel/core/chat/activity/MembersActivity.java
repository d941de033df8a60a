package com.brarorel.core.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.chat.net2.XmppConnectionManager;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.RoomMember;
import com.brarorel.core.chat.model.RosterContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the current room (with EXTRA_ROOM), or else the contacts: recent private chats
 * and friends. A member opens its profile, a contact the private chat.
 */
public class MembersActivity extends MembersBaseActivity implements AdapterView.OnItemClickListener {

	public static final String EXTRA_ROOM = "room";

	@Override
	public void setupContent(Bundle savedInstanceState) {
		super.setupContent(savedInstanceState);
		listView = (ListView) findViewById(ViewIds.lvMembers);
		adapter = new MembersAdapter(this);
		adapter.setHighlightFriends(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void loadMembers() {
		List<Contact> list = new ArrayList<Contact>();
		ChatRoom room = XmppConnectionManager.getInstance().getChatRegistry().getCommonRoom();
		if (getIntent().getBooleanExtra(EXTRA_ROOM, false) && room != null) {
			list.addAll(room.getMembers());
		} else {
			list.addAll(new ChatStorage().loadContactList().getContacts());
			for (RosterContact friend : XmppConnectionManager.getInstance().getFriends()) {
				if (ChatRoom.findContactIn(friend.getBareJid(), list) == null) {
					list.add(friend);
				}
			}
		}
		adapter.clear();
		adapter.addMembers(list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadMembers();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Contact contact = (Contact) adapter.getItem(position);
		Intent intent = new Intent(this, contact instanceof RoomMember ? UserProfileActivity.class : PrivateChatActivity.class);
		intent.putExtra(PrivateChatActivity.EXTRA_BARE_JID, contact.getBareJid());
		intent.putExtra(PrivateChatActivity.EXTRA_NICK, contact.getNick());
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ViewIds.friends_list) {
			startActivity(new Intent(this, MembersActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}
}
