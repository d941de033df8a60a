package com.brarorel.core.main;

import android.app.PendingIntent;
import android.content.Intent;

import app.cache.CacheApplication;
import app.resources.DrawableIds;
import com.brarorel.core.main.activity.MainActivity;

/**
 * The app's Application: gives CacheApplication the app name, the asset folder of the bundled
 * catalog, and the intent and icon of its notifications.
 */
public class StickersApplication extends CacheApplication {

    @Override
    protected String getAppName() {
        return getPackageName();
    }

    @Override
    protected String getAssetFolder() {
        return "stickers";
    }

    @Override
    public PendingIntent getPendingIntent() {
        return PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public int getNotificationIcon() {
        return DrawableIds.ic_launcher_pr;
    }
}
