/*
 * Login flow for Facebook: init registers its callbacks after the base setup, and startLogin asks
 * the session to log in with the stored permissions, showing an unknown-error dialog when the
 * encoding exception is thrown.
 */
package com.brarorel.core.social.facebook;

import android.app.Activity;
import android.os.Handler;

import app.auth.login.AlertLevel;
import app.auth.login.BaseLoginFlow;
import app.auth.login.Session;
import app.auth.login.MessageDialogTask;
import app.auth.login.SessionStore;
import app.resources.StringResources;

import java.io.UnsupportedEncodingException;

public class FacebookSharer extends BaseLoginFlow {

	/**
	 * Created with the object, so it posts to the looper of the thread that built this flow.
	 */
	private Handler uiHandler = new Handler();

	@Override
	public void init(Activity activity, int requestCode, Session session, String[] permissions) {
		super.init(activity, requestCode, session, permissions);
		registerCallbacks();
	}
	
	@Override
	protected void startLogin() {
		try {
			session.login(activity, permissions, new LoginFlowListener());
		} catch (UnsupportedEncodingException e) {
			MessageDialogTask task = new MessageDialogTask(activity, activity.getApplicationContext().getString(StringResources.unknown_error), AlertLevel.eError, null);
			uiHandler.post(task);
		}
	}

	@Override
	protected SessionStore getSessionStore() {
		return FacebookConfig.getInstance();
	}
}
