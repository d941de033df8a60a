package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs a test against the backend stand-in (app.server points at it) and closes the screens the
 * test started and the registration they started, so the next test starts the app afresh.
 */
public class BackendRule extends ExternalResource {
    public Backend backend;
    private String server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        backend = new Backend(0);
        server = System.setProperty("app.server", backend.url);
    }

    public <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Lets background work run, and then what it posts to the main thread, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void awaitRegistration() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Main Registration")) {
                thread.join();
            }
        }
    }

    @Override
    protected void after() {
        try {
            // A registration that ends after the screens stop would leave the app registered.
            awaitRegistration();
            for (ActivityController<?> screen : screens) {
                screen.pause().stop().destroy();
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("app.server", server);
            backend.stop();
        }
    }
}
