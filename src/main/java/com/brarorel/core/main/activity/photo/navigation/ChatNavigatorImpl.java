/*
 * Opens the chat screens and the system share sheet through the activity held by BaseLinkOpener.
 * The common chat, private chat, auth and rooms screens each go through startChatActivity. It sets
 * the clear-top flag, marks the photo pending in the XMPP chat registry, then starts the screen.
 * shareImage instead sends the image URI and a hashtag caption through a chooser in a new task.
 */
package com.brarorel.core.main.activity.photo.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.cache.util.AppUtils;
import app.chat.net2.XmppConnectionManager;
import app.resources.StringResources;

import com.brarorel.core.chat.activity.AuthActivity;
import com.brarorel.core.chat.activity.CommonChatActivity;
import com.brarorel.core.chat.activity.PrivateChatActivity;
import com.brarorel.core.chat.activity.RoomsActivity;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.main.activity.photo.navigation.api.ChatNavigator;

public class ChatNavigatorImpl extends BaseLinkOpener implements ChatNavigator {
	/**
	 * All chat screens go through here, so the photo is marked pending before any of them
	 * appears.
	 */
	private void startChatActivity(Intent intent) {
		// If the target screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
		// activities above it rather than stacking another copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		XmppConnectionManager xmppManager = XmppConnectionManager.getInstance();
		xmppManager.getChatRegistry().setPhotoPending( true);

		Activity activity = activityRef.get();
		activity.startActivity(intent);
	}

	@Override
	public void openCommonChat() {
		Intent intent = new Intent(activityRef.get(), CommonChatActivity.class);
		startChatActivity(intent);
	}

	@Override
	public void shareImage(Uri imageUri) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		share.putExtra(Intent.EXTRA_TEXT, buildShareText());
		// MediaStore.insertImage stores a JPEG.
		share.setType("image/jpeg");

		Intent shareChooser = Intent.createChooser(share, activityRef.get().getResources().getString(StringResources.share));
		activityRef.get().startActivity(shareChooser);
	}

	@Override
	public void openPrivateChat(Contact firstSelectedItem) {
		Intent intent = new Intent(activityRef.get(), PrivateChatActivity.class);
		// PrivateChatActivity receives the contact's bare JID under its EXTRA_BARE_JID key;
		// firstSelectedItem must not be null.
		intent.putExtra(PrivateChatActivity.EXTRA_BARE_JID, firstSelectedItem.getBareJid());
		startChatActivity(intent);
	}

	@Override
	public void openAuth() {
		startChatActivity( new Intent(activityRef.get(), AuthActivity.class));
	}

	@Override
	public void openRooms() {
		Intent intent = new Intent(activityRef.get(), RoomsActivity.class);
		startChatActivity(intent);
	}

	protected String buildShareText() {
		String deviceLang = AppUtils.getDeviceLanguage();
		// A null language falls back to the English tag; the match ignores case, so "RU" also
		// selects the Russian tag.
		if ((deviceLang != null) && deviceLang.equalsIgnoreCase("ru")) {
			return " #стикерапп ";
		} else {
			return " #stickerapp ";
		}
	}
}
