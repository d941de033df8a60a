package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.cache2.RegistrationManager;
import app.cache2.ServerConfig;
import com.brarorel.core.main.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;

/**
 * Starts the backend stand-in and the app's launcher, waits for the registration, prints its
 * result and writes a screenshot of the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTask {

    @Test
    public void run() throws Exception {
        Backend backend = new Backend(Integer.getInteger("backend.port", 0));
        System.setProperty("app.server", backend.url);
        System.out.println("Backend stand-in: " + backend.url);
        final String[] outcome = new String[1];
        RegistrationManager.getInstance().addListener(new RegistrationManager.RegistrationListener() {
            @Override
            public void onSuccess() {
                outcome[0] = "registered; chat server " + ServerConfig.getInstance().getChatUrl()
                        + ", catalog at " + ServerConfig.getInstance().getAssetUrl();
            }

            @Override
            public void onMessage(String message) {
                outcome[0] = "registration failed: " + message;
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && outcome[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Registration: " + outcome[0]);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the main screen: target/main-screen.png");
        backend.stop();
    }
}
