package com.brarorel.core.main.activity;

import app.chat.listener.MessageListener;

/**
 * Passes connection and sync state callbacks straight to the activity's overridable hooks.
 */
class ActivityActionForwarder implements MessageListener {
	final BaseActivity activity;

	ActivityActionForwarder(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStartSync() {
		activity.onStartSync();
	}

	@Override
	public void onUploadDone() {
		activity.onUploadDone();
	}

	@Override
	public void onPaused() {
		activity.onPaused();
	}

	@Override
	public void onUploadStart() {
		activity.onUploadStart();
	}

	@Override
	public void onDisconnected() {
		activity.onDisconnected();
	}

	@Override
	public void onDownloadStart() {
		activity.onDownloadStart();
	}

	@Override
	public void onError() {
		activity.onError();
	}

	@Override
	public void onDownloadDone() {
		activity.onDownloadDone();
	}

	@Override
	public void onIdle() {
		activity.onIdle();
	}

	@Override
	public void onTyping() {
		activity.onTyping();
	}

	@Override
	public void onSyncDone() {
		activity.onSyncDone();
	}

	@Override
	public void onConnected() {
		activity.onConnected();
	}

	@Override
	public void onStopSync() {
		activity.onStopSync();
	}
}
