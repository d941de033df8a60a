/*
 * Shows the message of a given ApiException as an alert over the callback's activity, using the
 * eNothing alert level rather than an error level.
 */
package com.brarorel.core.chat.activity;

import app.auth.login.AlertLevel;
import app.auth.login.ApiException;
import app.cache.util.UiHelper;

class ErrorMessageRunnable implements Runnable {
    final AuthActivity.Callback owner;
    final ApiException error;

    ErrorMessageRunnable(AuthActivity.Callback owner, ApiException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        UiHelper.showAlert(owner.activity, error.getMessage(), AlertLevel.eNothing , null);
    }
}
