/*
 * Singleton that shows a server-defined prompt dialog after every so many user actions and runs
 * the action tied to the chosen button. onActionCompleted counts actions, and when
 * shouldShowPrompt allows it, showPrompt builds the dialog whose accept button leads back to
 * runPrimaryAction. resetCounters must run after each registration, so the prompt and its
 * per-session limit come from the latest stored configuration.
 */
package app.cache2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.cache.CacheApplication;
import app.sticker.model.Prompt;
import app.cache.util.AppUtils;
import app.resources.StringResources;

import com.brarorel.core.main.activity.BrarorelWebActivity;

public class PromptController {
    private static PromptController instance = null;
    public static PromptController getInstance() {
        if (instance == null) {
            synchronized (PromptController.class) {
                if (instance == null) {
                    instance = new PromptController();
                }
            }
        }
        return instance;
    }

    private Prompt quest;
    int actionCount;
    int sessionCount;

    private PromptController() {

    }

    /**
     * Type 0 sends a background GET, 1 starts the view intent built from the string, and 2 opens
     * the URL in the in-app web activity; any other type does nothing.
     */
    private void handleAction(int type, String url) {
        switch (type) {
            case 0:
                sendGetRequest(url);
                break;
            case 1:
                openActivity(url);
                break;
            case 2:
                openWebPage(url);
                break;
            default:
                break;
        }
    }

    private void sendGetRequest(String url) {
        Thread bg = new GetRequestThread(this, url);
        bg.start();
    }

    private void openActivity(String activityName) {
        final Activity activity = StateManager.getInstance().getActivity();
        // Does nothing without a current activity, since the intent is started from it.
        if (activity == null) {
            return;
        }
        final Intent in = AppUtils.createViewIntent(activityName);
        activity.startActivity(in);
    }

    private void openWebPage(String url) {
        final Activity activity = StateManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }

        final Context ctx = CacheApplication.getAppContext();
        Intent i = new Intent(ctx, BrarorelWebActivity.class);
        i.putExtra("link", url);
        activity.startActivity(i);
    }

    final void runSecondaryAction() {
        //Called when reject button is pressed
        handleAction(quest.getRejectType(), quest.getRejectUrl());
    }

    final void runPrimaryAction() {
        //Called when accept button is pressed
        handleAction(quest.getAcceptType(), quest.getAcceptUrl());
    }

    /**
     * Allows a prompt only when one is loaded, the network is up, fewer than getCount prompts were
     * shown this session, and at least getFreq actions have passed. With freq 3, the third action
     * shows it and resets actionCount to 0, so the next prompt comes on the sixth.
     */
    private boolean shouldShowPrompt() {
        if (quest == null
            || !AppUtils.isNetworkAvailable()
            || sessionCount >= quest.getCount()
            || actionCount < quest.getFreq()) {
            return false;
        } else {
            actionCount = 0;
            return true;
        }
    }

    private void showPrompt() {
        // Counted before the activity check, so each attempt uses up one of the session's allowed
        // prompts whether or not a dialog appears.
        sessionCount++;
        final android.support.v7.app.AppCompatActivity activity = StateManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        //show dialog
        android.support.v7.app.AlertDialog.Builder builder;
        builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(StringResources.INFO));
        builder.setMessage(quest.getText());
        builder.setPositiveButton(quest.getAcceptButton(), new AcceptClickListener(this));
        builder.setNegativeButton(quest.getRejectButton(), new DialogClickListener(this));
        builder.show();
    }

    public void onActionCompleted() {
        actionCount++;
        if (shouldShowPrompt()) {
            showPrompt();
        }
    }

    public void resetCounters() {
        sessionCount = 0;
        // Reloads the prompt from the stored registration data; actionCount is kept.
        quest = ServerConfig.getInstance().getQuest();
    }
}
