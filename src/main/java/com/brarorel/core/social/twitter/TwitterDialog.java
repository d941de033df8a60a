/*
 * Web login dialog for Twitter. It supplies the theme, the Twitter icon and title, and the cancel
 * URL, error parameter and success URL used by the base dialog.
 */
package com.brarorel.core.social.twitter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import app.cache.CacheApplication;
import app.resources.DrawableIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.auth.login.BaseAuthDialog;
import app.auth.login.Session;

public class TwitterDialog extends BaseAuthDialog
{
	public TwitterDialog(Activity context, String url, Session.LoginCallback callback) {
		super(context, StyleIds.PRItemsDialogTheme, url, callback);
	}

	@Override
	protected String getCancelUrl() {
		return "twitter://cancel";
	}

	@Override
	protected String getErrorParam() {
		return "error";
	}

	@Override
	protected String getSuccessUrl() {
		// startLogin sends this same value as oauth_callback, so the authorization redirect goes
		// to this URL.
		return "http://twsuccess/";
	}

	@Override
	protected Drawable getIcon() {
		return ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.soc_tw);
	}

	@Override
	protected String getTitle() {
		return CacheApplication.getAppContext().getString(StringResources.twitter);
	}
}
