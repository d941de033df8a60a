/*
 * Shows the timeline as a grid of posts and loads it page by page from the server. On start the
 * posts and scroll position come from TimelineStore, and on destroy both are saved back. One
 * LoadTimelineTask runs at a time: page 0 replaces the posts and later pages append. The adapter's
 * hasMore flag decides whether a trailing progress cell exists, and binding that cell asks for the
 * next page. Choosing a category or pulling to refresh restarts at page 0 with a new instid.
 */
package com.brarorel.core.timeline;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ViewIds;
import app.auth.login.AlertLevel;
import app.auth.login.ApiException;
import app.cache.util.PrLogger;
import app.cache.util.UiHelper;

import com.brarorel.core.main.activity.BaseActivity;
import com.brarorel.core.main.activity.photo.PhotoActivity;
import com.brarorel.core.main.view.AutoGridView;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.List;

public class TimelineActivity extends BaseActivity implements TimelineAdapter.CategoryListener {

    private AutoGridView gridView;
    private TimelineAdapter adapter;
    private LoadTimelineTask loadTask;
    /**
     * Posts per request; it is also used to work out the next page index and whether more pages
     * may exist.
     */
    private final int pageSize = 10;
    PullToRefreshView refreshView;
    protected Menu menu;
    private TimelineStore store = TimelineStore.getInstance();
    /**
     * Sent as the instid request parameter: "0" for the unfiltered reload, otherwise the tag of
     * the chosen category.
     */
    private String instanceId = "0";

    Timeline timeline;

    private void initRefresh() {
        refreshView = findViewById(ViewIds.pull_to_refresh);
        refreshView.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Drops any category filter; the spinner is turned on here and off when the task finishes or
     * is cancelled.
     */
    final void reloadFromTop() {
        instanceId = "0";
        loadPage(0);
        refreshView.setRefreshing(true);
    }

    private void loadPage(int page) {
        try {
            // A new request always replaces a running one, unlike loadNextPage, which waits for it
            // to finish.
            if (loadTask != null && !loadTask.isCancelled())
                loadTask.cancel(true);

            loadTask = new LoadTimelineTask(page, instanceId);
            loadTask.execute();

        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
    }

    public void loadNextPage() {
        // A load already running is left to finish, so re-binding the progress cell cannot cancel it.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
            return;
        // The next page index comes from the posts already held: 20 posts with pageSize 10 gives
        // page 2. A short page ends the paging (see updateAdapter), so the count is a whole number of pages.
        loadPage(timeline.getPosts().size() / pageSize);
    }

    protected Intent createPhotoIntent() {
        return new Intent(this, PhotoActivity.class);
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        timeline = TimelineStore.getInstance().getTimeline();

        setContentView(LayoutIds.activity_timeline);

        adapter = new TimelineAdapter(this, timeline.getPosts());
        adapter.setCategoryListener(this);
        // A stored count that is a whole number of pages may have more after it: 20 posts gives
        // true, 13 gives false. With 0 posts the progress cell is the only cell, and binding it
        // starts the first load.
        adapter.hasMore = timeline.getPosts().size() % pageSize == 0;

        gridView = findViewById(ViewIds.gvTimeline);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PostItemClickListener(this));
        gridView.setSelection(store.getScrollPosition());

        initRefresh();
    }

    @Override
    public void onCategorySelected(String category) {
        instanceId = category;
        loadPage(0);
        // The task's page 0 replaces the posts, so the grid is moved back to its top.
        gridView.setSelection(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.timeline, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private class LoadTimelineTask extends AsyncTask<Void, Void, Void> {
        private int page;
        private List<TimelinePost> posts;
        private ApiException error;
        private String instId;

        public LoadTimelineTask(int page, String instId) {
            this.page = page;
            this.instId = instId;
        }

        @Override
        protected void onPreExecute() {
            // A fresh error holder for each run; the loader writes a message into it when a
            // request fails.
            error = new ApiException();
        }

        private void updateAdapter() {
            // Page 0 replaces the list and other pages append. A page shorter than pageSize, for
            // example 7 posts, sets hasMore to false and removes the progress cell.
            if (page == 0)
                timeline.getPosts().clear();
            timeline.getPosts().addAll(posts);
            adapter.hasMore = posts.size() >= pageSize;
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... params) {
            TimelineLoader loader = new TimelineLoader();
            Bundle b = new Bundle();
            // An empty cat selects the getitem path in TimelineLoader.buildUrl; count, page and
            // instid go out as request parameters.
            b.putString("cat", "");
            b.putString("count", String.format("%d", pageSize));
            b.putString("page", String.format("%d", page));
            b.putString("instid", instId);

            if (loader.load(b, error)) {
                posts = loader.getPosts();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null posts value means the load failed; an alert appears only if the loader left a
            // message, and the spinner stops either way.
            if (posts != null)
                updateAdapter();
            else if (error.getMessage().length() > 0)
                UiHelper.showAlert(TimelineActivity.this, error.getMessage(), AlertLevel.eInfo, null);
            refreshView.setRefreshing(false);
        }

        @Override
        protected void onCancelled() {
            // AsyncTask calls this instead of onPostExecute after a cancel, so the spinner must be
            // stopped here as well.
            super.onCancelled();
            refreshView.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that a user-info click reaching the adapter after destroy finds no listener.
        adapter.setCategoryListener(null);
        // A running load has no screen to reach once this one is gone; the next instance loads
        // what it lacks.
        if (loadTask != null)
            loadTask.cancel(true);
        // Read back by setupContent of the next instance to restore both the list and the scroll
        // position.
        store.saveScrollPosition(gridView.getFirstVisiblePosition());
        store.saveTimeline(timeline);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.goUp) {
            gridView.setSelection(0);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
