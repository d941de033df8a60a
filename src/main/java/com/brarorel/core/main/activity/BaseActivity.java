/*
 * Base screen that wires each activity into the chat connection and an optional presenter.
 * onCreate builds the action bar, attaches the presenter and calls the subclass's setupContent. It
 * then registers two forwarders that turn dispatcher events into the protected hooks, most of them
 * no-ops, that subclasses override; onDestroy removes them again. Every lifecycle step is relayed
 * to the presenter, and onStart/onStop consult a shared StateManager count to resume or pause
 * everything. Showing and hiding the progress dialog is posted to the main looper, so code on any
 * thread may call it.
 */
package com.brarorel.core.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.cache2.PromptController;
import app.cache2.StateManager;
import app.chat.listener.ChatEventListener;
import app.chat.listener.MessageListener;
import app.chat.net2.KickNotifier;
import app.chat.net2.XmppConnectionManager;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.HashtableHolder;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
    protected android.support.v7.app.ActionBar actionBar;
    protected LoadingDialog loadingDialog;
    /**
     * True from onStart until onStop; exposed through isStarted.
     */
    private boolean started;
    protected ChatEventListener chatListener;
    protected MessageListener actionListener;
    private StateManager sessionManager = StateManager.getInstance();
    /**
     * Bound to the main looper, so the progress runnables run on the UI thread whichever thread
     * posts them.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * New forwarders are kept in fields because unregisterListeners must remove the very instances
     * that were added here.
     */
    private void registerListeners() {
        this.chatListener = new ChatEventForwarder(this);
        this.actionListener = new ActivityActionForwarder(this);
        // register the event listeners with the connection's dispatcher
        XmppConnectionManager.getInstance().getEventDispatcher().addChatListener(this.chatListener);
        XmppConnectionManager.getInstance().getEventDispatcher().addMessageListener(this.actionListener);
    }

    private void unregisterListeners() {
        XmppConnectionManager.getInstance().getEventDispatcher().removeChatListener(this.chatListener);
        XmppConnectionManager.getInstance().getEventDispatcher().removeMessageListener(this.actionListener);
        this.chatListener = null;
        this.actionListener = null;
    }

    protected void onSyncDone() {
    }

    protected void onUploadStart() {
    }

    protected void onPing() {
    }

    protected void onDownloadStart() {
    }

    protected void onDownloadDone() {
    }

    protected void onTyping() {
    }

    protected void onIdle() {
    }

    protected void onError() {
    }

    /**
     * Posts instead of dismissing directly, so a background thread can call it;
     * DismissProgressRunnable returns quietly when there is no dialog or it is already hidden.
     */
    public void hideProgressDialog() {
        mainHandler.post(new DismissProgressRunnable(this));
    }

    protected void onMessageArrived(HashtableHolder message) {
    }

    /**
     * Unlike the other message hooks this default is not empty: it delegates to refreshChat, so a
     * subclass that overrides only refreshChat still reacts to read receipts.
     */
    protected void onMessageRead(HashtableHolder message) {
        refreshChat();
    }

    protected void onMessageEdited(HashtableHolder contact) {
    }

    /**
     * Shows the up arrow, which onOptionsItemSelected turns into finish(), and the title, and
     * hides the home icon and logo. It requires the theme to supply a support action bar, because
     * the result of getSupportActionBar is used without a check.
     */
    protected void setupActionBar() {
        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowHomeEnabled(false);
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
    }

    /**
     * Only ImageButton children sitting directly under the action_bar view get the drawable, such
     * as the up button. Deeper descendants and other child types keep their background, and
     * nothing changes if the view is missing or is not a ViewGroup.
     */
    protected void setActionBarBackground(int drawableId) {

        View actionBar = findViewById(ViewIds.action_bar);

        if ((actionBar != null) && (actionBar instanceof ViewGroup)) {
            ViewGroup actionBarGroup = (ViewGroup) actionBar;
            if (actionBarGroup.getChildCount() > 0) {
                for (int i = 0; i < actionBarGroup.getChildCount(); i++) {
                    View current = actionBarGroup.getChildAt(i);
                    if (current != null && (current instanceof ImageButton)) {
                        ((ImageButton) current).setBackgroundResource(drawableId);
                    }
                }
            }
        }

    }

    /**
     * A new KickNotifier is built for each call and receives this activity for the ban notice;
     * ChatEventForwarder routes forbidden events here.
     */
    protected void showChatNotification(HashtableHolder notification) {
        KickNotifier notifier = new KickNotifier();
        notifier.showBanNotice(notification, this);
    }

    protected void onMessageDeleted(HashtableHolder message) {
    }

    protected void onMessageReceived(HashtableHolder message) {
    }

    protected void onNewMessageReceived(HashtableHolder message) {
    }

    protected void onPresenceReceived(HashtableHolder message) {
    }

    protected void onConnectionLost(HashtableHolder event) {
    }

    protected void onMessageFlagged(HashtableHolder message) {
    }

    protected void onKarmaActionReceived(HashtableHolder message) {
    }

    protected void onMessageLoaded(HashtableHolder message) {
    }

    protected void onMessageRemoved(HashtableHolder message) {
    }

    /**
     * Each lifecycle method calls this again, so a subclass should return the same instance every
     * time. Null, the default, makes every presenter relay below skip.
     */
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onConnected() {
    }

    protected void onDisconnected() {
    }

    protected void onStartSync() {
    }

    protected void onStopSync() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setup action bar
        setupActionBar();
        // set background drawable
        setActionBarBackground(DrawableIds.action_bar_item_bg);
        // set presenter

        BasePresenter presenter = getPresenter();

        // The view is attached before setupContent, so content setup can already use a presenter
        // that knows its view.
        if (presenter != null) {
            presenter.setView(this);
        }
        // setup the content
        setupContent(savedInstanceState);

        // Registered last, once the content exists, so forwarded events reaching view-touching
        // hooks find the views built.
        registerListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        // Removing both forwarders stops the dispatcher from calling hooks on a destroyed screen.
        unregisterListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // True is returned for every item, so all menu selections count as handled; only the
        // home/up item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as the current activity each time it returns to the foreground.
        StateManager.getInstance().setActivity(this);
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.resume();
        }
        PromptController.getInstance().onActionCompleted();

    }

    public boolean isStarted() {
        return started;
    }

    @Override
    protected void onStart() {
        super.onStart();
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.start();
        }
        started = true;
        // resumeAll runs only when getActiveCount reads zero before this screen calls acquire.
        if (sessionManager.getActiveCount() == 0) {
            sessionManager.resumeAll();
        }
        sessionManager.acquire();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.stop();
        }
        started = false;
        // The release happens before the count is checked, so pauseAll runs only once
        // getActiveCount reads zero afterwards. Android starts the incoming screen before stopping
        // the outgoing one, so while moving between two of these screens the acquire precedes the
        // release.
        StateManager.getInstance().release();
        if (sessionManager.getActiveCount() == 0) {
            sessionManager.pauseAll();
        }
    }

    protected void refreshChat() {
        // hook for subclasses to refresh their chat content when a message is read
    }

    public void showProgressDialog() {
        mainHandler.post(new ShowProgressRunnable(this));
    }

    /**
     * Called from onCreate after the action bar and presenter are set up and before the listeners
     * are registered; subclasses set their layout here.
     */
    public abstract void setupContent(Bundle savedInstanceState);

    protected void onGroupsListUpdated() {
    }
}
