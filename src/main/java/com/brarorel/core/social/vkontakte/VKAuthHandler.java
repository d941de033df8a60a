/*
 * Drives VK login: init runs the base setup and then registerCallbacks, and startLogin hands the
 * activity and permissions to the session with a LoginFlowListener. If login throws
 * UnsupportedEncodingException, an unknown-error alert is posted to the UI thread instead.
 */
package com.brarorel.core.social.vkontakte;

import android.app.Activity;
import android.os.Handler;

import app.auth.login.AlertLevel;
import app.auth.login.BaseLoginFlow;
import app.auth.login.Session;
import app.auth.login.MessageDialogTask;
import app.auth.login.SessionStore;
import app.cache.CacheApplication;
import app.resources.StringResources;

import java.io.UnsupportedEncodingException;

public class VKAuthHandler extends BaseLoginFlow {

	private Handler uiHandler;

	@Override
	protected SessionStore getSessionStore() {
		return VKPreferenceKeys.getInstance();
	}

	public VKAuthHandler() {
		// Handler() binds to the constructing thread's Looper, so the flow must be created on a
		// thread that has one, such as the main thread.
		uiHandler = new Handler();
	}

	@Override
	public void init(Activity activity, int requestCode, Session session, String[] permissions) {
		super.init(activity, requestCode, session, permissions);
		registerCallbacks();
	}

	@Override
	protected void startLogin() {
		try {
			session.login(activity, permissions, new LoginFlowListener());
		} catch (UnsupportedEncodingException ex) {
			MessageDialogTask messageTask = new MessageDialogTask(activity,
					CacheApplication.getAppContext().getString(StringResources.unknown_error), AlertLevel.eError, null);
			uiHandler.post(messageTask);
		}
	}

}
