package app.cache2;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.cache.CacheApplication;
import app.cache.ImageQuality;
import app.cache.remote.store.ItemsManager;
import app.listener.StateListener;
import app.resources.StringResources;
import app.sticker.model.Product;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ItemsUpdaterTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs one update and returns what the listeners were told, in order. */
    private static List<String> sync() throws InterruptedException {
        await(() -> !ItemsUpdater.getInstance().isRunning());
        List<String> events = new ArrayList<>();
        StateListener recorder = new StateListener() {
            public void onDone() { events.add("done"); }
            public void onSuccess(boolean isReady) { events.add("categories " + isReady); }
            public void onUpdateResult(boolean isUpdated) { events.add("items " + isUpdated); }
            public void onMessage(String message) { events.add("message " + message); }
        };
        ItemsUpdater.getInstance().addListener(recorder);
        ItemsUpdater.getInstance().startUpdate();
        await(() -> !ItemsUpdater.getInstance().isRunning() && events.size() > 1 && !events.get(events.size() - 1).startsWith("categories"));
        ItemsUpdater.getInstance().removeListener(recorder);
        return events;
    }

    @Test
    public void syncStoresTheNewCatalogThenFindsNothingNew() throws Exception {
        Backend backend = new Backend(0);
        String server = System.setProperty("app.server", backend.url);
        try {
            assertEquals(asList("done", "categories true", "items true"), sync());
            assertEquals(3, ItemsManager.getInstance().loadItems(ImageQuality.eSmall).size());
            assertEquals(2, ItemsManager.getInstance().getKeys("c0000003-0000-4000-8000-000000000003").size());
            NotificationManager notifications = (NotificationManager) CacheApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            await(() -> shadowOf(notifications).size() == 1);
            assertEquals(1, shadowOf(notifications).size());

            assertEquals(asList("done", "categories false", "items false"), sync());
        } finally {
            System.setProperty("app.server", server);
            backend.stop();
        }
    }

    @Test
    public void freshInstallGetsTheBundledCatalogAndAServerErrorReachesOnMessage() throws Exception {
        String error = CacheApplication.getAppContext().getString(StringResources.connection_error);
        assertEquals(asList("done", "message " + error), sync());

        List<Product> categories = ItemsManager.getInstance().loadItems(ImageQuality.eSmall);
        assertEquals(2, categories.size());
        assertNotNull(categories.get(0).getThumbnail());
        Product all = ItemsManager.getInstance().loadItems(ImageQuality.eAll).get(0);
        assertNotNull(all.getImage());
        assertNotNull(all.getThumbnail());
        assertEquals(2, ItemsManager.getInstance().getKeys("c0000001-0000-4000-8000-000000000001").size());
    }

    @Test
    public void postSendsAPlainFormTypeAndEveryFileBeforeTheClosingBoundary() throws Exception {
        List<String> got = new ArrayList<>();
        HttpServer echo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        echo.createContext("/", e -> {
            got.add(e.getRequestHeaders().getFirst("Content-Type"));
            got.add(new String(e.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            e.sendResponseHeaders(200, -1);
            e.close();
        });
        echo.start();
        String server = System.setProperty("app.server", "http://localhost:" + echo.getAddress().getPort());
        try {
            Bundle form = new Bundle();
            form.putString("a", "1");
            new NetworkUtil().executeRequest("https://service.vendor.example/form", "POST", form, null);
            assertEquals(asList("application/x-www-form-urlencoded", "a=1"), got);

            Bundle files = new Bundle();
            files.putByteArray("one", new byte[] {'A'});
            files.putByteArray("two", new byte[] {'B'});
            new NetworkUtil() {
                protected String getContentType(Bundle params) { return "multipart/form-data;boundary="; }
            }.executeRequest("https://service.vendor.example/files", "POST", files, null);
            String end = "--" + got.get(2).substring(got.get(2).indexOf("boundary=") + 9) + "--\r\n";
            String body = got.get(3);
            assertTrue(body.contains("\r\n\r\nA\r\n") && body.contains("\r\n\r\nB\r\n"));
            assertEquals(body.length() - end.length(), body.indexOf(end));
        } finally {
            System.setProperty("app.server", server);
            echo.stop(0);
        }
    }
}
