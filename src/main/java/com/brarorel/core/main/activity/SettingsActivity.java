/*
 * Settings screen. setupContent fills a SettingsAdapter with headed sections: server assets with
 * an auto toggle and a download button, publishing, in-app notifications and app info. It shows
 * them in a list. While in the foreground it listens to ItemsUpdater. onDone disables the download
 * button, and either an update result or a message re-enables it after showing an alert.
 */
package com.brarorel.core.main.activity;

import android.os.Bundle;
import android.widget.ListView;

import app.auth.login.AlertLevel;
import app.cache.ShareState;
import app.cache.util.UiHelper;
import app.cache.remote.store.ItemsManager;
import app.cache2.ItemsUpdater;
import app.listener.StateListener;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

public class SettingsActivity extends BaseActivity implements StateListener {

    protected SettingsAdapter settingsAdapter;

    /**
     * Every section opens with a header and a header spacer; plain spacers separate the rows
     * inside the assets and app-info sections.
     */
    protected void addRows() {
        // assets header
        settingsAdapter.addHeader(getString(StringResources.assets_from_server));
        settingsAdapter.addHeaderSpacer("");
        settingsAdapter.addToggle(getString(StringResources.auto));
        settingsAdapter.addSpacer("");
        settingsAdapter.addButton(getString(StringResources.download_items_now));
        // publishing
        settingsAdapter.addHeader(getString(StringResources.publish_permit));
        settingsAdapter.addHeaderSpacer("");
        settingsAdapter.addToggle(getString(StringResources.post_links));
        // notifications
        settingsAdapter.addHeader(getString(StringResources.in_app_notifications));
        settingsAdapter.addHeaderSpacer("");
        settingsAdapter.addToggle(getString(StringResources.play_sound));
        // app info
        settingsAdapter.addHeader(getString(StringResources.app_info));
        settingsAdapter.addHeaderSpacer("");
        String versionName = getString(StringResources.app_ver);
        // Joins the localized label and ShareState's version with a single space.
        settingsAdapter.addText(String.format("%s %s", versionName, ShareState.getInstance().getAppVersion()));
        settingsAdapter.addSpacer("");
        settingsAdapter.addText(getString(StringResources.about_the_app));
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {

        setContentView(LayoutIds.settings_activity);
        // set the adapter
        this.settingsAdapter = new SettingsAdapter(this);
        addRows();
        ListView listView = (ListView) findViewById(ViewIds.settings_list);
        listView.setAdapter(settingsAdapter);

        // setup action bar options
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle(this.getString(StringResources.settings));

    }

    @Override
    public void onUpdateResult(boolean result) {

        String message = null;

        if (result) {
            // No separator is inserted between the text and the count, so the string resource must
            // carry its own spacing: "New items: " with 5 loaded items reads "New items: 5".
            message = String.format("%s%d", getString(StringResources.new_items_downloaded),
                    ItemsManager.getInstance().getLoadedCount());
        } else {
            message = getString(StringResources.no_new_items);
        }

        UiHelper.showAlert(this, message, AlertLevel.eInfo, null);

        // Re-enabled after every result so another download can be started; notifyDataSetChanged
        // redraws the button row.
        this.settingsAdapter.setButtonEnabled(true);
        this.settingsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSuccess(boolean result) {
    }

    @Override
    public void onMessage(String message) {

        UiHelper.showAlert(this, message, AlertLevel.eInfo, null);

        this.settingsAdapter.setButtonEnabled(true);
        this.settingsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDone() {
        // Stays disabled until onUpdateResult or onMessage re-enables it.
        this.settingsAdapter.setButtonEnabled(false);
        this.settingsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so updates arriving while the screen is in the
        // background don't reach it.
        ItemsUpdater.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ItemsUpdater.getInstance().addListener(this);
    }
}
