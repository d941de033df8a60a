package com.brarorel.core.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.cache2.RegistrationManager;
import app.cache2.ServerConfig;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.sticker.model.UserRegion;
import com.brarorel.core.timeline.TimelineActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import standin.Backend;
import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<String> outcomes = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private Backend backend;

    private final RegistrationManager.RegistrationListener listener = new RegistrationManager.RegistrationListener() {
        @Override
        public void onSuccess() {
            outcomes.add("ok");
        }

        @Override
        public void onMessage(String message) {
            outcomes.add(message);
        }
    };

    private MainActivity startAndAwaitRegistration() throws InterruptedException {
        RegistrationManager.getInstance().addListener(listener);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && outcomes.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get();
    }

    @After
    public void tearDown() throws InterruptedException {
        BackendRule.awaitRegistration();
        RegistrationManager.getInstance().removeListener(listener);
        controller.pause().stop().destroy();
        if (backend != null) {
            backend.stop();
            System.setProperty("app.server", "http://localhost:9");
        }
    }

    @Test
    public void startRegistersWithTheBackendAndKeepsItsReply() throws Exception {
        backend = new Backend(0);
        System.setProperty("app.server", backend.url);

        startAndAwaitRegistration();

        assertEquals("ok", outcomes.get(0));
        assertEquals(backend.url + "/asset.vendor.example", ServerConfig.getInstance().getAssetUrl());
        assertEquals(1, backend.devices.size());
        BackendRule.awaitRegistration();   // the reply's location is stored as the region
        UserRegion region = new UserRegion();
        assertTrue(region.load());
        assertEquals("DE", region.getCountry());
        assertEquals("Berlin", region.getDistrict());
    }

    @Test
    public void failedRegistrationKeepsTheDefaultsAndReportsIt() throws Exception {
        startAndAwaitRegistration();

        assertEquals(RuntimeEnvironment.getApplication().getString(StringResources.connection_error), outcomes.get(0));
        assertEquals("https://asset.vendor.example", ServerConfig.getInstance().getAssetUrl());
    }

    @Test
    public void buttonsAndMenuStartTheirScreens() throws Exception {
        MainActivity activity = startAndAwaitRegistration();

        activity.findViewById(ViewIds.buttonTimeline).performClick();
        assertEquals(TimelineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(ViewIds.buttonPhoto).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.app_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(app.resources.R.id.select_your_region));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("CountriesActivity"));
    }
}
