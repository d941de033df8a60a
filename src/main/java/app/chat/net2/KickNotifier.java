/*
 * Shows an info alert telling the user they were banned or kicked, built from the event table's
 * outcast and reason entries.
 */
package app.chat.net2;

import android.app.Activity;
import android.content.Context;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.util.UiHelper;
import app.resources.StringResources;
import com.brarorel.core.chat.model.HashtableHolder;

public class KickNotifier {

    public void showBanNotice(final HashtableHolder event,
                              final Activity activity) {
        String reason = (String) event.getTable().get("reason");
        String message;
        // Any non-null outcast value selects the ban text, whatever the value.
        if (event.getTable().get("outcast") != null) {
            // Nick blocked
            message = CacheApplication.getAppContext().getString(
                    StringResources.banned);
        } else {
            // User kicked out
            message = CacheApplication.getAppContext().getString(
                    StringResources.kicked);
        }
        // An empty or missing reason leaves just the headline; otherwise the text is headline,
        // newline, reason label, reason, e.g. "<kicked text>\n<label>flood".
        if (reason != null && reason.length() > 0) {
            message = String.format(
                    "%s\n%s%s",
                    message,
                    CacheApplication.getAppContext().getString(
                            StringResources.reason), reason);
        }
        UiHelper.showAlert(activity, message, AlertLevel.eInfo, null);
    }
}
