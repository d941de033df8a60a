package app.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main(): runs StartTask (the launcher under Robolectric) and exits, since
 * Robolectric leaves a non-daemon thread behind.
 */
public class StartMain {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(StartTask.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
