/*
 * Web login dialog for Facebook: it sets the dialog theme, title and icon, and tells the base
 * dialog which redirect URLs mean success or cancel and which query parameter carries an error.
 */
package com.brarorel.core.social.facebook;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import app.auth.login.BaseAuthDialog;
import app.auth.login.Session;
import app.cache.CacheApplication;
import app.resources.DrawableIds;
import app.resources.StyleIds;

public class FacebookLoginDialog extends BaseAuthDialog{

	public FacebookLoginDialog(Activity activity, String action, Session.LoginCallback listener) {
		super(activity, StyleIds.PRItemsDialogTheme,action, listener);
		dialogActivity = activity;
	}

	@Override
	protected String getErrorParam() {
		return "error_reason";
	}

	@Override
	protected String getSuccessUrl() {
		// Matches FacebookLoginService.getRedirectUri, so the redirect sent with the login request
		// is the one this dialog treats as success.
		return "fbconnect://success";
	}

	@Override
	protected String getCancelUrl() {
		return "fbconnect://cancel";
	}
	
	@Override
	protected Drawable getIcon() {
		return ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.soc_fb);
	}
	
	@Override
	protected String getTitle() {
		return "Facebook";
	}
}
