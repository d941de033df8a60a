/*
 * The four state callbacks ItemsUpdater posts on the main thread.
 */
package app.listener;

public interface StateListener {

    void onDone();

    void onSuccess(boolean isReady);

    void onUpdateResult(boolean isUpdated);

    void onMessage(String message);
}
