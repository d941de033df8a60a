/*
 * Supplies the VK values BaseAuthDialog needs: dialog theme, cancel and success URLs, the name of
 * the error parameter, and the icon and title drawn from app resources.
 */
package com.brarorel.core.social.vkontakte;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import app.auth.login.BaseAuthDialog;
import app.auth.login.Session;
import app.cache.CacheApplication;
import app.resources.DrawableIds;
import app.resources.StringResources;
import app.resources.StyleIds;

public class VKAuthDialog extends BaseAuthDialog {


	public VKAuthDialog(Activity activity, String url,
			Session.LoginCallback authCallback) {
		super(activity, StyleIds.PRItemsDialogTheme, url, authCallback);
	}

	@Override
	protected String getCancelUrl() {
		return "vkontakte://cancel";
	}

	@Override
	protected String getErrorParam() {
		return "error";
	}

	@Override
	protected String getSuccessUrl() {
		// Same value as VKSession.getRedirectUri, which is sent as redirect_uri; the two must stay
		// equal.
		return  "https://oauth.vk.com/blank.html";
	}

	@Override
	protected Drawable getIcon() {
		return android.support.v4.content.ContextCompat.getDrawable(CacheApplication.getAppContext(),DrawableIds.soc_vk);
	}

	@Override
	protected String getTitle() {
		return CacheApplication.getAppContext().getString(StringResources.vkontakte);
	}

}
