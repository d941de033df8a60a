/*
 * Shows the connection-error string from app resources as an error-level alert over the callback's
 * activity; it carries no state beyond the callback whose activity receives the alert.
 */
package com.brarorel.core.chat.activity;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.util.UiHelper;
import app.resources.StringResources;

class ConnectionErrorRunnable implements Runnable {
    final AuthActivity.Callback owner;

    ConnectionErrorRunnable(AuthActivity.Callback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String alert = CacheApplication.getAppContext().getString(StringResources.connection_error);
        UiHelper.showAlert(owner.activity, alert, AlertLevel.eError, null);
    }
}
