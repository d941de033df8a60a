/*
 * Supplies the base auth dialog with the Odnoklassniki cancel and success URLs, the name of the
 * error parameter, and the icon and title shown on the dialog.
 */
package com.brarorel.core.social.odnoklassniki;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import app.auth.login.BaseAuthDialog;
import app.auth.login.Session;
import app.cache.CacheApplication;
import app.resources.DrawableIds;
import app.resources.StringResources;
import app.resources.StyleIds;

public class OKDialog extends BaseAuthDialog
{
	public OKDialog(Activity activity, String fullUrl, Session.LoginCallback listener)
	{
		super(activity, StyleIds.PRItemsDialogTheme, fullUrl, listener);
	}

	@Override
	protected String getCancelUrl()
	{
		return "odnoklassniki://cancel";
	}

	@Override
	protected String getErrorParam()
	{
		return "error";
	}

	@Override
	protected String getSuccessUrl()
	{
		// Must match the redirect_uri that OKLogin sends when it exchanges the code for a token.
		return "http://oksuccess/";
	}

	@Override
	protected Drawable getIcon()
	{
		return CacheApplication.getAppContext().getResources().getDrawable(DrawableIds.soc_ok);
	}

	@Override
	protected String getTitle()
	{
		return CacheApplication.getAppContext().getString(StringResources.odnoklassniki);
	}
}
