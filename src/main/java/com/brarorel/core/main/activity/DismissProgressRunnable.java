/*
 * Main-looper task that hides BaseActivity's loading dialog.
 */
package com.brarorel.core.main.activity;

class DismissProgressRunnable implements Runnable {
	final BaseActivity activity;

	DismissProgressRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
				return;
			}
			activity.loadingDialog.dismiss();
			// Cleared so the next showProgressDialog builds a fresh dialog.
			activity.loadingDialog = null;
		} catch (Exception e) {
		}
	}
}
