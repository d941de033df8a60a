/*
 * Singleton that registers the device with the server on a background thread on each StateManager
 * resume and reports the outcome to listeners on the main thread. A resume starts registration
 * unless an earlier run succeeded. A pause clears that flag, so the next resume registers again.
 * Each run then refreshes the stored location.
 */
package app.cache2;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.util.PrLogger;
import app.resources.StringResources;
import com.brarorel.core.chat.model.ChatRoomList;

public class RegistrationManager implements StateManager.StateListener {
	private static Handler mainHandler = new Handler();

	public interface RegistrationListener {
		public void onSuccess();

		public void onMessage(String message);
	}

	private static RegistrationManager instance = new RegistrationManager();
	List<RegistrationListener> listeners = new ArrayList<RegistrationListener>();
	private List<ChatRoomList> chatModels = new ArrayList<ChatRoomList>();

	private boolean registered;
	private Handler handler;

	public static RegistrationManager getInstance() {
		if (instance == null) {
			synchronized (RegistrationManager.class) {
				if (instance == null) {
					instance = new RegistrationManager();
				}
			}
		}
		return instance;
	}

	private RegistrationManager() {
		// Handler bound to the main looper, so listener callbacks run on the UI thread whichever
		// thread posts them.
		handler = new Handler(CacheApplication.getAppContext().getMainLooper());
		StateManager.getInstance().addListener(this);
	}

	private void notifyConnected() {
		handler.post(new ListenerNotifyConnectedRunnable(this));
	}

	private void notifyMessage(final String message) {
		handler.post(new ListenerNotifyMessageRunnable(this, message));
	}

	@Override
	public void onResume() {
		register();
	}

	@Override
	public void onPause() {
		registered = false;
	}

	public void addListener(RegistrationListener r) {
		// Duplicates are ignored, so a listener gets each notification once.
		if (!listeners.contains(r)) {
			listeners.add(r);
		}
	}

	public void removeListener(RegistrationListener r) {
		listeners.remove(r);
	}

	public void register() {
		if (registered) {
			return;
		}
		Thread thr = new Thread(new RegistrationTask(), "Main Registration");
		thr.start();
	}

	private class RegistrationTask implements Runnable {
		@Override
		public void run() {
			ApiException error = new ApiException();

			try {
				ServerConfig.getInstance().updateRegistration(error);
				String message = error.getMessage();
				// An empty or null error message means success; any text is passed to listeners as
				// the failure reason.
				if (message == null || message.isEmpty()) {
					registered = true;
					notifyConnected();
				} else {
					registered = false;
					notifyMessage(message);
				}
			} catch (Exception e) {
				// An exception leaves registered unchanged and reports the generic unknown-error
				// text instead.
				String message = CacheApplication.getAppContext().getString(StringResources.unknown_error);
				error.setMessage(message);
				notifyMessage(error.getMessage());
				PrLogger.logError(e.getMessage());
			}
			try {
				// Runs after every attempt, successful or not, with its own catch so that a
				// failure here is only logged.
				LocationSettings.getInstance().ensureLocationInfo();
			} catch (Exception e) {
				PrLogger.logError(e.getMessage());
			}
		}
	}

}
