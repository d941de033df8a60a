/*
 * Main-looper task that shows BaseActivity's loading dialog, creating it lazily and reusing an
 * existing hidden one.
 */
package com.brarorel.core.main.activity;

class ShowProgressRunnable implements Runnable {
	final BaseActivity activity;

	ShowProgressRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// No dialog is shown for a screen that is already finishing.
		if (activity.isFinishing()) {
			return;
		}

		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			return;
		}

		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog(activity);
		}

		activity.loadingDialog.show();
	}
}
