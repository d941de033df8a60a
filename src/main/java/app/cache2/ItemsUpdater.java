/*
 * Runs a background update of categories and items and reports progress to StateListeners.
 * startUpdate marks the updater running, posts onDone and starts one worker thread. On success the
 * worker posts onSuccess, syncs items, posts onUpdateResult, clears the running flag and may show
 * a notification. On category failure it posts the ApiException message and clears the flag. Every
 * callback goes through a Handler on the main looper, so listeners run on the UI thread in posting
 * order.
 */
package app.cache2;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.ShareState;
import app.listener.StateListener;
import app.cache.remote.store.ItemsManager;
import app.cache.util.PrLogger;
import app.resources.StringResources;

public class ItemsUpdater {

	private static ItemsUpdater instance = new ItemsUpdater();
	/**
	 * The Notify tasks read this on the main thread, each iterating the current list when it runs.
	 */
	List<StateListener> listeners;
	private Handler mainHandler;
	ItemsManager itemsManager;
	private boolean running;

	public static ItemsUpdater getInstance() {

		if (instance == null) {
			synchronized (ItemsUpdater.class) {
				if (instance == null) {
					instance = new ItemsUpdater();
				}
			}
		}

		return instance;
	}

	/**
	 * Needs the application context already set, because the Handler is bound to its main looper.
	 */
	public ItemsUpdater() {
		mainHandler = new Handler(
				CacheApplication.getAppContext().getMainLooper());
		listeners = new ArrayList<StateListener>();
		itemsManager = ItemsManager.getInstance();
		running = false;
	}

	private void notifyError(ApiException info) {
		mainHandler.post(new NotifyErrorTask(this, info));
	}

	private synchronized void setRunning(boolean state) {
		running = state;
	}

	private void notifyPathReady() {
		mainHandler.post(new NotifyPathTask(this));
	}

	private void notifyDone() {
		mainHandler.post(new NotifyDoneTask(this));
	}

	private void notifyUpdateResult() {
		mainHandler.post(new NotifyUpdateTask(this));
	}

	public void addListener(StateListener listener) {

		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeListener(StateListener listener) {

		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	public synchronized boolean isRunning() {

		return running;
	}

	/**
	 * Only one update thread at a time: checking and setting run under the one lock, so of two
	 * callers racing here only the first starts a thread.
	 */
	public synchronized void startUpdate() {

		if (!isRunning()) {

			setRunning(true);
			notifyDone();

			Thread runtime = new Thread(new UpdateTask(), "PRItemsUpdater");
			runtime.start();
		}
	}

	private class UpdateTask implements Runnable {

		/**
		 * Passed to fetchFromServer and, when the category step fails, to the error callback; each
		 * run gets a new one.
		 */
		private ApiException info = new ApiException();

		private void showCompletionNotification() {

			try {

				ItemsManager manager = ItemsManager.getInstance();
				boolean isFound = manager.isItemsFlagSet();
				if (isFound) {
					NotificationManager notificationManager = (NotificationManager) CacheApplication.getAppContext().
							getSystemService(Context.NOTIFICATION_SERVICE);
					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							CacheApplication.getAppContext());
					builder.setContentTitle(CacheApplication.getAppContext().getString(StringResources.download_complete));
					builder.setSmallIcon(ShareState.getInstance().getNotificationIcon());
					NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
					bigTextStyle.bigText(CacheApplication.getAppContext().getString(ShareState.getInstance().getNewItemsStringId()));
					builder.setStyle(bigTextStyle);
					builder.setContentText(CacheApplication.getAppContext().getString(ShareState.getInstance().getNewItemsStringId()));
					builder.setTicker(CacheApplication.getAppContext().getString(ShareState.getInstance().getNewItemsStringId()));
					builder.setAutoCancel(true);
					builder.setContentIntent(ShareState.getInstance().getPendingIntent());
					// Fixed id 0, so each completion notification replaces the previous one.
					notificationManager.notify(0, builder.build());
				}
			} catch (Exception e) {
				PrLogger.logVerbose(e.getMessage());
			}

		}

		private boolean updateCategories() {
			boolean isSuccess = false;

			try {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				// A fresh install first imports the bundled catalog; later runs find items and skip it.
				itemsManager.preloadItems();
				// Categories are loaded and synced only after a successful fetch; an exception
				// anywhere in this step counts as failure.
				isSuccess = itemsManager.fetchFromServer(info, false);

				if (isSuccess) {
					Log.i(ItemsUpdater.class.toString(), "Update categories begin!");
					itemsManager.loadCategories();
					itemsManager.syncCategories();
				}
			} catch (Exception e) {
				PrLogger.logVerbose(e.getMessage());
				isSuccess = false;
			}

			return isSuccess;
		}

		private void downloadItems() {

			try {
				Log.i(ItemsUpdater.class.toString(), "Downloading items started!");
				ItemsManager.getInstance().syncItems();

				Log.i(ItemsUpdater.class.toString(), "Updating items content STARTED!");
				ItemsManager.getInstance().syncItemsOnly();
				Log.i(ItemsUpdater.class.toString(), "Updating items content ENDED!");
			} catch (Exception e) {
				PrLogger.logVerbose(e.getMessage());
			}

			// Posted even when syncing threw, so listeners get a result callback after every
			// download attempt.
			notifyUpdateResult();
			Log.i(ItemsUpdater.class.toString(), "Downloading items ended!");

			// Cleared before run builds the notification, so a new update may already start
			// meanwhile.
			setRunning(false);
		}

		@Override
		public void run() {

			boolean isSuccess = updateCategories();

			// Failure skips the item download and the notification; the flag must be reset here or
			// no later startUpdate would start a thread.
			if (!isSuccess) {
				notifyError(info);
				setRunning(false);
				return;
			}

			notifyPathReady();
			downloadItems();
			showCompletionNotification();
		}
	}
}
