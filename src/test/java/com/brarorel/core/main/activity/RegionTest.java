package com.brarorel.core.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.BackendRule.await;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import app.cache2.LocationSettings;
import app.resources.R;
import app.resources.StringResources;
import app.sticker.model.UserRegion;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void countryThenTownFromTheMenuStoreTheRegion() throws Exception {
        MainActivity main = server.start(MainActivity.class, null).get();
        shadowOf(main).clickMenuItem(R.id.select_your_region);
        CountriesActivity countries = server.start(CountriesActivity.class, shadowOf(main).getNextStartedActivity()).get();
        await(() -> !countries.items.isEmpty());
        assertEquals(Arrays.asList("France", "Germany", "Italy"), countries.items);

        countries.listView.performItemClick(null, 0, 0);
        TownsActivity towns = server.start(TownsActivity.class, shadowOf(countries).getNextStartedActivity()).get();
        await(() -> !towns.items.isEmpty());
        assertEquals(Arrays.asList("Lyon", "Paris"), towns.items);
        towns.listView.performItemClick(null, 1, 1);
        assertTrue(towns.isFinishing());

        LocationSettings settings = LocationSettings.getInstance();
        assertTrue(settings.isLocationReady());
        UserRegion region = settings.getLocationInfo();
        assertEquals("FR France 2001 Paris", region.getCountry() + " " + region.getState() + " "
                + region.getCity() + " " + region.getDistrict());
        assertFalse(settings.isAutoLocationEnabled());
        // The list opened again marks the stored country.
        assertEquals("France", server.start(CountriesActivity.class, null).get().adapter.selectedItem);
    }

    @Test
    public void anEmptyOrErrorListShowsTheErrorAndStoresNothing() throws Exception {
        server.backend.location = null;   // the registration brings no region either
        for (String reply : new String[] {"", "error"}) {
            server.backend.geoReply = reply;
            CountriesActivity countries = server.start(CountriesActivity.class, null).get();
            await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            assertEquals(countries.getString(StringResources.server_error),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertTrue(countries.items.isEmpty());
        }
        assertFalse(LocationSettings.getInstance().isLocationReady());
    }

    @Test
    public void aListRecreatedWhileItLoadsClosesItsDialogAndTheOldScreenGetsNoResult() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        // The loads wait behind this task, as on a slow network.
        AsyncTask.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        ActivityController<CountriesActivity> countries = server.start(CountriesActivity.class, null);
        ProgressDialog countriesLoading = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        ActivityController<TownsActivity> towns = server.start(TownsActivity.class, new Intent().putExtra("country", "France"));
        ProgressDialog townsLoading = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        BaseListActivity oldCountries = countries.get(), oldTowns = towns.get();
        try {
            countries.recreate();
            towns.recreate();
            assertFalse(countriesLoading.isShowing() || townsLoading.isShowing());
        } finally {
            hold.countDown();
        }
        await(() -> !towns.get().items.isEmpty());
        assertEquals(Arrays.asList("Lyon", "Paris"), towns.get().items);
        assertTrue(oldCountries.items.isEmpty() && oldTowns.items.isEmpty());
    }
}
