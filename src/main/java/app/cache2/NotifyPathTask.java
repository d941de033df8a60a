/*
 * Main-thread task calling onSuccess on each listener with the categories flag, read when the task
 * runs rather than when it was posted.
 */
package app.cache2;

import app.listener.StateListener;
import app.cache.remote.store.ItemsManager;

class NotifyPathTask implements Runnable {

	final ItemsUpdater updater;

	NotifyPathTask(ItemsUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		for (StateListener listener : updater.listeners) {
			listener.onSuccess(ItemsManager.getInstance().isCategoriesFlagSet());
		}
	}
}
