/*
 * Main-thread task passing the message of the ApiException captured at posting time to each
 * listener's onMessage.
 */
package app.cache2;

import app.auth.login.ApiException;
import app.listener.StateListener;

class NotifyErrorTask implements Runnable {

	final ItemsUpdater updater;
	final ApiException error;

	NotifyErrorTask(ItemsUpdater updater, ApiException error) {
		this.updater = updater;
		this.error = error;
	}

	@Override
	public void run() {

		for (StateListener listener : updater.listeners) {
			listener.onMessage(error.getMessage());
		}
	}
}
