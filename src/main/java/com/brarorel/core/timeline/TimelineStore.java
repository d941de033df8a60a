package com.brarorel.core.timeline;

/**
 * Keeps the timeline and its scroll position while the app runs, so a new timeline screen
 * starts where the last one was left.
 */
public class TimelineStore {
    private static final TimelineStore instance = new TimelineStore();

    private Timeline timeline = new Timeline();
    private int scrollPosition;

    public static TimelineStore getInstance() {
        return instance;
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public void saveTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void saveScrollPosition(int position) {
        scrollPosition = position;
    }
}
