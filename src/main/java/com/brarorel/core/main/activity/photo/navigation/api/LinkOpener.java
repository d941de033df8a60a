/*
 * Contract for opening a URL, plus a variant reporting whether it opened.
 */
package com.brarorel.core.main.activity.photo.navigation.api;

public interface LinkOpener {
	void openLink(String url);

	boolean openLinkIfPresent(String url);
}
