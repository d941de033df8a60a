package com.brarorel.core.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.brarorel.core.main.activity.photo.PhotoActivity;
import com.brarorel.core.main.view.AutoGridView;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.resources.StringResources;
import app.resources.ViewIds;
import standin.Backend;
import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class TimelineActivityTest {

    @Rule
    public final BackendRule rule = new BackendRule();
    private Backend backend;
    private TimelineActivity activity;
    private GridView grid;

    @Before
    public void setUp() {
        backend = rule.backend;
        TimelineStore.getInstance().saveTimeline(new Timeline());
        TimelineStore.getInstance().saveScrollPosition(0);
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    private void open() {
        activity = rule.start(TimelineActivity.class, null).get();
        grid = activity.findViewById(ViewIds.gvTimeline);
    }

    private List<String> shown() {
        return activity.timeline.getPosts().stream().map(TimelinePost::getImageStandUrl).collect(Collectors.toList());
    }

    private List<String> held(String instid) {
        return backend.posts.stream().filter(p -> instid == null || instid.equals(p.get("instid").getAsString()))
                .map(p -> p.get("imgstand").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void pagesLoadOnceEachAndAShortPageEndsThePaging() {
        for (int i = 0; i < 19; i++)
            backend.addPhoto("user" + i, "u" + i, new byte[0]);
        open();
        waitFor(() -> shown().size() == 10);
        assertEquals(held(null).subList(0, 10), shown());
        assertEquals(11, grid.getAdapter().getCount());

        // Scrolling to the progress cell loads the next pages; the third (2 posts) ends the paging.
        for (int page = 2; page <= 3; page++) {
            int expected = Math.min(page * 10, 22);
            grid.setSelection(grid.getAdapter().getCount() - 1);
            waitFor(() -> shown().size() == expected);
        }
        assertEquals(held(null), shown());
        assertEquals(22, grid.getAdapter().getCount());
    }

    @Test
    public void aScreenRecreatedWhileAPageLoadsAddsThatPageOnce() {
        for (int i = 0; i < 19; i++)
            backend.addPhoto("user" + i, "u" + i, new byte[0]);
        ActivityController<TimelineActivity> screen = rule.start(TimelineActivity.class, null);
        activity = screen.get();
        waitFor(() -> shown().size() == 10);
        CountDownLatch hold = new CountDownLatch(1);
        // The next page waits behind this task, as on a slow network.
        AsyncTask.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        try {
            // The progress cell asks for page 1, the screen is recreated and the new one asks too.
            grid = activity.findViewById(ViewIds.gvTimeline);
            grid.setSelection(grid.getAdapter().getCount() - 1);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            activity = screen.recreate().get();
            grid = activity.findViewById(ViewIds.gvTimeline);
            grid.setSelection(grid.getAdapter().getCount() - 1);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        } finally {
            hold.countDown();
        }
        waitFor(() -> {
            grid.setSelection(grid.getAdapter().getCount() - 1);
            return grid.getAdapter().getCount() == shown().size();
        });
        assertEquals(held(null), shown());
    }

    @Test
    public void aGridBuiltInCodeTakesARotation() {
        AutoGridView plain = new AutoGridView(RuntimeEnvironment.getApplication());
        plain.setNumColumns(3);
        plain.dispatchConfigurationChanged(new Configuration());
    }

    @Test
    public void userFilterThenPullToRefreshStartsOverWithAllPosts() {
        open();
        waitFor(() -> shown().size() == 3 && grid.getChildCount() > 0);
        grid.getChildAt(1).findViewById(ViewIds.rlUserInfo).performClick();
        waitFor(() -> shown().size() == 1);
        assertEquals(held("forest"), shown());

        backend.addPhoto("newcomer", "newcomer", new byte[0]);
        View refresh = activity.findViewById(ViewIds.pull_to_refresh);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 100, 400, 0));
        waitFor(() -> shown().size() == 4);
        assertEquals(held(null), shown());
    }

    @Test
    public void tapOnAPhotoOpensItInTheEditor() {
        open();
        waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(ViewIds.ivPostPhoto)).getDrawable() != null);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(held(null).get(0), next.getStringExtra("timeline_photo_uri"));
    }

    @Test
    public void aServerErrorShowsTheErrorString() {
        // Registration fails too, so the timeline goes to its default server; both get a 404 page.
        System.setProperty("app.server", backend.url + "/nothing");
        open();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(StringResources.server_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
