/*
 * Keeps the chat connection up across app pauses and connection drops, and keeps a list of
 * ConnectionListener objects. On authorization it cancels any pending retry; on disconnection it
 * schedules a retry after 2000 ms. On resume it cancels the idle task and connects; on pause it
 * schedules the idle task five minutes later. connect does nothing while a connection is in
 * progress, reports success at once when already active, and otherwise connects on a new thread;
 * status notices are posted to the main thread.
 */
package app.chat.net2;

import android.os.Handler;
import android.os.Looper;

import app.cache.util.PrLogger;
import app.cache2.StateManager;
import com.brarorel.core.chat.model.HashtableHolder;

import java.util.ArrayList;
import java.util.List;

public class ConnectionManager extends ChatEventAdapter implements StateManager.StateListener {

	/**
	 * new Handler() binds to the looper of the thread that builds the singleton, so the first
	 * getInstance call must come from a thread with a looper.
	 */
	Handler retryHandler = new Handler();
	private Handler idleHandler = new Handler();
	final int retryDelay = 2000;
	private final int idleTimeout = 5 * 60 * 1000;

	private StateManager stateManager;
	List<ConnectionListener> listeners;
	private Runnable idleTask, retryTask;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private static ConnectionManager instance = null;

	/**
	 * The first call builds the instance and, still inside the lock, registers it with the XMPP
	 * event dispatcher and the StateManager, so registration happens once.
	 */
	public static ConnectionManager getInstance() {
		if (instance == null) {
			synchronized (ConnectionManager.class) {
				if (instance == null) {
					instance = new ConnectionManager();
					instance.registerCallbacks();
				}
			}
		}
		return instance;
	}

	private ConnectionManager() {
		listeners = new ArrayList<ConnectionListener>();
		stateManager = StateManager.getInstance();
		idleTask = new ReconnectTask(this);
		retryTask = new PeriodicTask(this);
	}


	final void scheduleRestart() {
		scheduleRetry();
		mainHandler.post(new NotifyStoppedTask(this));
	}

	private void notifyConnected() {
		cancelRetry();
		mainHandler.post(new NotifyStartedTask(this));
	}

	private void connectAsync() {
		new Thread(new ConnectTask(this)).start();
	}

	/**
	 * Cancelling first keeps at most one retry pending, so repeated disconnects move the retry to
	 * 2000 ms after the latest one instead of stacking.
	 */
	private void scheduleRetry() {
		cancelRetry();
		retryHandler.postDelayed(retryTask, retryDelay);
	}

	final void cancelRetry() {
		retryHandler.removeCallbacks(retryTask);
	}

	// Runs the idle task once the app has stayed paused for the idle timeout
	@Override
	public void onPause() {
		idleHandler.postDelayed(idleTask, idleTimeout);
	}

	public void addListener(ConnectionListener l) {
		if(listeners.contains(l)){
			return;
		}
		listeners.add(l);
	}

	public interface ConnectionListener {
		void onConnectStart();
		void onConnectEnd();
	}

	@Override
	public void onResume() {
		idleHandler.removeCallbacks(idleTask);
		connect();
	}

	public void removeListener(ConnectionListener l) {
		listeners.remove(l);
	}

	@Override
	public void onAuthorized(HashtableHolder event) {
		notifyConnected();
	}

	public void registerCallbacks() {
		ChatEventDispatcher dispatcher = XmppConnectionManager.getInstance()
				.getEventDispatcher();
		dispatcher.addChatListener(this);
		stateManager.addListener(this);
	}

	public void connect() {
		if(XmppConnectionManager.getInstance().isConnecting()) return;
		PrLogger.logVerbose("Start Connection and authorization");
		if (XmppConnectionManager.getInstance().isActive()) {
			notifyConnected();
		} else {
			connectAsync();
		}
	}

	@Override
	public void onDisconnected(HashtableHolder event) {
		scheduleRestart();
	}
}
