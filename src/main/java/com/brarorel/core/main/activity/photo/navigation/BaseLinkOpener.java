/*
 * Starts activities for links from a weakly held activity. openLink shows the URL in
 * BrarorelWebActivity, while openLinkIfPresent hands a non-empty link to a view intent built by
 * AppUtils. attachActivity must be called before either, because activityRef starts out null.
 */
package com.brarorel.core.main.activity.photo.navigation;

import android.app.Activity;
import android.content.Intent;

import app.cache.CacheApplication;
import app.cache.util.AppUtils;

import com.brarorel.core.main.activity.BrarorelWebActivity;
import com.brarorel.core.main.activity.photo.navigation.api.LinkOpener;

import java.lang.ref.WeakReference;

public class BaseLinkOpener implements LinkOpener {
	/**
	 * Weak, so the opener does not keep the activity alive; get() returns null once the activity
	 * is collected.
	 */
	protected WeakReference<Activity> activityRef;

	private void launchExternalLink( final String link) {
		final Intent intent = AppUtils.createViewIntent(link);
		Activity activity = activityRef.get();
		activity.startActivity(intent);
	}

	public void attachActivity(Activity activity) {
		this.activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public void openLink( final String link) {
		// Opens the link inside BrarorelWebActivity and passes the URL under the extra key "link".
		final Intent intent = new Intent(CacheApplication.getAppContext(), BrarorelWebActivity.class);
		intent.putExtra("link", link);
		Activity activity = activityRef.get();
		activity.startActivity(intent);
	}

	@Override
	public boolean openLinkIfPresent(String link) {
		// A null or empty link returns false and starts nothing; any other string is opened
		// externally and true is returned.
		if ((link == null) || (link.length() == 0)) {
			return false;
		}
		launchExternalLink(link);
		return true;
	}
}
