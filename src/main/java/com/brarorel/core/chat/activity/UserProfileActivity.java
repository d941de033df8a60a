package com.brarorel.core.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DateFormat;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

import app.auth.login.ApiException;
import app.cache.util.PrLogger;
import app.chat.net2.InfoFetcher;
import app.chat.net2.XmppConnectionManager;
import app.resources.LayoutIds;
import app.resources.R;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.main.activity.BaseActivity;

/**
 * Another user's profile from the chat profile service, with a private chat, add to friends and
 * block (the ignore list).
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    private Contact contact = new Contact();

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_user_profile);
        contact.setJid(getIntent().getStringExtra(PrivateChatActivity.EXTRA_BARE_JID));
        contact.setNick(getIntent().getStringExtra(PrivateChatActivity.EXTRA_NICK));
        findViewById(R.id.btnPrivateChat).setOnClickListener(this);
        findViewById(ViewIds.btnAddToFriends).setOnClickListener(this);
        findViewById(ViewIds.btnBlock).setOnClickListener(this);
        show();
        new Thread(() -> {
            try {
                new InfoFetcher(contact).fetchInfo();
                runOnUiThread(this::show);
            } catch (ApiException | IOException | JSONException e) {
                PrLogger.logVerbose(e.getMessage());
            }
        }).start();
    }

    private void show() {
        ((TextView) findViewById(ViewIds.tvNick)).setText(contact.getNick());
        ((TextView) findViewById(ViewIds.tvKarma)).setText(String.format("%+d", contact.getKarma()));
        ((TextView) findViewById(ViewIds.tvBirthday)).setText(
                contact.getBirthday() == null ? "" : DateFormat.getDateInstance().format(contact.getBirthday()));
        ((TextView) findViewById(ViewIds.tvAbout)).setText(contact.getAbout());
    }

    @Override
    public void onClick(View view) {
        final XmppConnectionManager manager = XmppConnectionManager.getInstance();
        if (view.getId() == ViewIds.btnAddToFriends) {
            new Thread(() -> {
                if (manager.addRosterEntry(contact.getBareJid(), contact.getNick())) {
                    manager.requestRoster();
                    runOnUiThread(() -> Toast.makeText(this, StringResources.user_was_added_to_friends, Toast.LENGTH_SHORT).show());
                }
            }).start();
        } else if (view.getId() == ViewIds.btnBlock) {
            Set<String> ignored = new HashSet<String>(manager.getIgnoredJids());
            ignored.add(contact.getBareJid());
            manager.setIgnoredJids(ignored);
            Toast.makeText(this, R.string.user_was_blocked, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, PrivateChatActivity.class);
            intent.putExtra(PrivateChatActivity.EXTRA_BARE_JID, contact.getBareJid());
            intent.putExtra(PrivateChatActivity.EXTRA_NICK, contact.getNick());
            startActivity(intent);
        }
    }
}
