package com.brarorel.core.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import app.cache2.LocationSettings;
import app.resources.R;
import app.resources.StringResources;
import app.sticker.model.UserRegion;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {
    private Backend backend;
    private String server;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        server = System.setProperty("app.server", backend.url);
    }

    @After
    public void stopBackend() {
        System.setProperty("app.server", server);
        backend.stop();
    }

    /** Lets the background loads run and then what they post to the main thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void countryThenTownFromTheMenuStoreTheRegion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.select_your_region);
        CountriesActivity countries = Robolectric.buildActivity(CountriesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> !countries.items.isEmpty());
        assertEquals(Arrays.asList("France", "Germany", "Italy"), countries.items);

        countries.listView.performItemClick(null, 0, 0);
        TownsActivity towns = Robolectric.buildActivity(TownsActivity.class,
                shadowOf(countries).getNextStartedActivity()).setup().get();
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
        assertEquals("France", Robolectric.buildActivity(CountriesActivity.class).setup().get().adapter.selectedItem);
    }

    @Test
    public void anEmptyOrErrorListShowsTheErrorAndStoresNothing() throws Exception {
        for (String reply : new String[] {"", "error"}) {
            backend.geoReply = reply;
            CountriesActivity countries = Robolectric.buildActivity(CountriesActivity.class).setup().get();
            await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            assertEquals(countries.getString(StringResources.server_error),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertTrue(countries.items.isEmpty());
        }
        assertFalse(LocationSettings.getInstance().isLocationReady());
    }
}
