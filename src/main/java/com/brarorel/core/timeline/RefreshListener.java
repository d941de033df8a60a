/*
 * Reacts to a pull-to-refresh gesture by posting, on the refresh view, a reload of the timeline
 * from its first page after a one-second delay.
 */
package com.brarorel.core.timeline;

import com.yalantis.phoenix.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnRefreshListener {
        final TimelineActivity activity;

        RefreshListener(TimelineActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            activity.refreshView.postDelayed(new RefreshRunnable(this), 1000);
        }
    }
