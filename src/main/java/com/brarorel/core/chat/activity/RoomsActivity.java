package com.brarorel.core.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.chat.net2.ConnectionManager;
import app.chat.net2.XmppConnectionManager;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.main.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the chat rooms of the conference service once connected; a tap opens the room.
 */
public class RoomsActivity extends BaseActivity
        implements ConnectionManager.ConnectionListener, AdapterView.OnItemClickListener {

    private List<ChatRoom> rooms = new ArrayList<ChatRoom>();
    private ArrayAdapter<String> adapter;

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_rooms);
        actionBar.setTitle(getString(StringResources.chat_rooms));
        adapter = new ArrayAdapter<String>(this, LayoutIds.list_room_row, ViewIds.tvRoomName);
        ListView listView = (ListView) findViewById(ViewIds.lvRooms);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        showProgressDialog();
        ConnectionManager.getInstance().addListener(this);
        ConnectionManager.getInstance().connect();
    }

    @Override
    public void onConnectStart() {
        XmppConnectionManager.getInstance().requestGroups();
    }

    @Override
    public void onConnectEnd() {
        hideProgressDialog();
    }

    /**
     * The room list arrived (eGroupsListUpdated).
     */
    @Override
    protected void onGroupsListUpdated() {
        hideProgressDialog();
        List<ChatRoom> list = XmppConnectionManager.getInstance().getChatModel().getRooms();
        rooms = list == null ? new ArrayList<ChatRoom>() : list;
        adapter.clear();
        for (ChatRoom room : rooms) {
            adapter.add(room.getRoomName() == null ? room.getJid() : room.getRoomName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XmppConnectionManager.getInstance().getChatRegistry().setOwner(rooms.get(position));
        startActivity(new Intent(this, CommonChatActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConnectionManager.getInstance().removeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.rooms, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.friends_list) {
            startActivity(new Intent(this, MembersActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
