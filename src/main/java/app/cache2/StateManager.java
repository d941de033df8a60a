/*
 * Keeps one shared instance that holds the current BaseActivity, a count of acquired users and a
 * list of listeners to tell about pause and resume. Callers register listeners once. pauseAll and
 * resumeAll then set the running flag and call each listener in the order it was added.
 */
package app.cache2;

import java.util.ArrayList;
import java.util.List;

import com.brarorel.core.main.activity.BaseActivity;

public class StateManager {
  private static StateManager INSTANCE = new StateManager();
  private int activeCount;
  private BaseActivity activity;
  private List<StateListener> listeners;
  private boolean running = true;

  private StateManager() {
    this.listeners = new ArrayList<>();
  }

  public static StateManager getInstance() {
    if (INSTANCE == null) {
      synchronized (StateManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new StateManager();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Duplicates, judged by equals, are ignored, so each listener is called once per pause or
   * resume.
   */
  public void addListener(StateListener listener) {
    if (listeners.contains(listener))
      return;
    listeners.add(listener);
  }

  public void setActivity(BaseActivity activity) {
    this.activity = activity;
  }

  public void pauseAll() {
    running = false;
    for (StateListener t : listeners)
      t.onPause();
  }

  public void resumeAll() {
    running = true;
    for (StateListener t : listeners)
      t.onResume();
  }

  /**
   * The count is not clamped at zero, so each release should follow a matching acquire or the
   * count goes negative.
   */
  public void release() {
    activeCount--;
  }

  public int getActiveCount() {
    return activeCount;
  }

  public BaseActivity getActivity() {
    return activity;
  }

  public void acquire() {
    activeCount++;
  }

  public interface StateListener {
    public abstract void onPause();

    public abstract void onResume();
  }
}
