/*
 * Link opener that also opens the chat screens and shares an image by its URI.
 */
package com.brarorel.core.main.activity.photo.navigation.api;

import android.net.Uri;

import com.brarorel.core.chat.model.Contact;

public interface ChatNavigator extends LinkOpener {
	void openCommonChat();

	void shareImage(Uri imageUri);

	void openPrivateChat(Contact firstSelectedItem);

	void openAuth();

	void openRooms();
}
