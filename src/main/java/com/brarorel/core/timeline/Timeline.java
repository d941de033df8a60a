package com.brarorel.core.timeline;

import org.json.JSONArray;

import app.cache.util.PrLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of the timeline, read from the "data" array of a server reply; posts that fail to
 * parse are skipped.
 */
public class Timeline {
    private final List<TimelinePost> posts = new ArrayList<TimelinePost>();

    public void parse(String data) {
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                TimelinePost post = new TimelinePost();
                if (post.parse(array.optJSONObject(i)))
                    posts.add(post);
            }
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
    }

    public List<TimelinePost> getPosts() {
        return posts;
    }
}
