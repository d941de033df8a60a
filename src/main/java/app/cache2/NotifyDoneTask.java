/*
 * Main-thread task calling onDone on each listener registered with the updater.
 */
package app.cache2;

import app.listener.StateListener;

class NotifyDoneTask implements Runnable {

	final ItemsUpdater updater;

	NotifyDoneTask(ItemsUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {

		for (StateListener listener : updater.listeners) {
			listener.onDone();
		}
	}
}
