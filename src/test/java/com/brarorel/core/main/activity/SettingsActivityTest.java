package com.brarorel.core.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.cache.util.Prefs;
import app.cache2.ItemsUpdater;
import app.chat.net2.SoundPlayer;
import app.resources.StringResources;
import app.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void opensFromTheMenuDownloadsNowAndTogglesThePrefs() throws Exception {
        Prefs.setSyncAuto(false);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        shadowOf(main).clickMenuItem(ViewIds.app_settings);
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<SettingsActivity> settingsScreen = Robolectric.buildActivity(SettingsActivity.class, next).setup();
        SettingsActivity settings = settingsScreen.get();
        ListView list = settings.findViewById(ViewIds.settings_list);
        ListAdapter rows = list.getAdapter();
        assertEquals(16, rows.getCount());

        rows.getView(4, null, list).findViewById(ViewIds.btn_download).performClick();
        assertTrue(ItemsUpdater.getInstance().isRunning());
        // no server here: the result shown is the connection error, and the button is enabled again
        for (int i = 0; i < 500 && ItemsUpdater.getInstance().isRunning(); i++) {
            Thread.sleep(20);
        }
        shadowOf(settings.getMainLooper()).idle();
        assertEquals(settings.getString(StringResources.connection_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(rows.getView(4, null, list).findViewById(ViewIds.btn_download).isEnabled());

        // the toggles at rows 2, 7 and 10: auto-download (off here), post links, play sounds
        SoundPlayer sounds = SoundPlayer.getInstance();
        // the player, made while sounds are on, would play this sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + settings.getPackageName() + "/"
                + app.resources.R.raw.s_click_1), new ShadowMediaPlayer.MediaInfo());
        for (int row : new int[]{2, 7, 10}) {
            rows.getView(row, null, list).findViewById(ViewIds.chbx).performClick();
        }
        assertTrue(Prefs.isSyncAuto());
        assertFalse(Prefs.isSocialPublish());
        assertFalse(Prefs.isSoundsOn());
        assertFalse(sounds.play("click_1", 1f));
        BackendRule.awaitRegistration();
        settingsScreen.pause().stop().destroy();
        mainScreen.pause().stop().destroy();
    }
}
