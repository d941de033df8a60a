/*
 * Shows two tips as alerts, one for the context menu and one for scaling, each at most once across
 * launches. A flag for each is kept in the "tip_shared_prefs" preferences. Each show call reloads
 * its flag from preferences, and when the tip has not been shown it writes the flag with commit
 * before showing the alert.
 */
package com.brarorel.core.main.activity.photo.tip;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.util.UiHelper;
import app.resources.StringResources;

public class TipPresenter implements TipHandler
{
    private Activity activity;
	/**
	 * These cached flags are only copies; both are refreshed from preferences on every show call.
	 */
	private boolean scaleTipShown = false;
	private boolean contextTipShown = false;

    public TipPresenter(Activity activity_)
    {
        activity = activity_;
    }

    @Override
    public void showContextTip()
    {
		loadContextTipState();
		if (!contextTipShown)
		{
			// The flag is committed synchronously before the alert, so a later call sees it even
			// if showing the alert fails.
			saveContextTipShown();
			UiHelper.showAlert(activity, CacheApplication.getAppContext().getString(StringResources.tip_context_menu), AlertLevel.eTip, null);
		}
    }

	private void saveContextTipShown()
	{
		SharedPreferences preferences = CacheApplication.getAppContext().getSharedPreferences("tip_shared_prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("context_once_appeared", "on");
		editor.commit();
	}

	private void saveScaleTipShown()
	{
		SharedPreferences preferences = CacheApplication.getAppContext().getSharedPreferences("tip_shared_prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =  preferences.edit();
		editor.putString("scale_once_done", "on");
		editor.commit();
	}

    @Override
    public void showScaleTip()
    {
		loadScaleTipState();
		if (!scaleTipShown)
		{
			saveScaleTipShown();
			UiHelper.showAlert(activity, CacheApplication.getAppContext().getString(StringResources.tip_scale_item), AlertLevel.eTip, null);
		}
    }

	public void loadContextTipState()
	{
		final SharedPreferences preferences = CacheApplication.getAppContext().getSharedPreferences("tip_shared_prefs", Context.MODE_PRIVATE);
		// Only the value "on", in any case, counts as shown; a missing key or any other text means
		// not shown.
		String once_appeared_status = preferences.getString("context_once_appeared", "");

		if (once_appeared_status.length() == 0)
		{
			contextTipShown = false;
		}
		else
		{
			if (once_appeared_status.equalsIgnoreCase("on"))
			{
				contextTipShown = true;
			}
			else
			{
				contextTipShown = false;
			}
		}
	}

	public void loadScaleTipState()
	{
		final SharedPreferences preferences = CacheApplication.getAppContext().getSharedPreferences("tip_shared_prefs", Context.MODE_PRIVATE);
		// Same rule as the context tip: a missing key gives "", which leaves the tip unshown.
		String once_done_status = preferences.getString("scale_once_done", "");

		if (once_done_status.length() == 0)
		{
			scaleTipShown = false;
		}
		else
		{
			if (once_done_status.equalsIgnoreCase("on"))
			{
				scaleTipShown = true;
			}
			else
			{
				scaleTipShown = false;
			}
		}
	}
}
