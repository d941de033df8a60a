/*
 * Delayed task posted by RefreshListener; it reloads the timeline from page 0 through the
 * listener's activity.
 */
package com.brarorel.core.timeline;

class RefreshRunnable implements Runnable {
        final RefreshListener listener;

        RefreshRunnable(RefreshListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.activity.reloadFromTop();
        }
    }
