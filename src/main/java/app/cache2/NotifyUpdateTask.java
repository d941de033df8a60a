/*
 * Main-thread task passing the items flag, read at run time, to each listener's onUpdateResult.
 */
package app.cache2;

import app.listener.StateListener;

class NotifyUpdateTask implements Runnable {

	final ItemsUpdater updater;

	NotifyUpdateTask(ItemsUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {

		for (StateListener listener : updater.listeners) {
			listener.onUpdateResult(updater.itemsManager.isItemsFlagSet());
		}
	}
}
