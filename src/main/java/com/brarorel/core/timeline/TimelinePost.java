/*
 * Holds one timeline post read from a JSON object: image URLs, user name and picture, text, link,
 * instid and a numeric timestamp. parse returns false on a missing required key or a bad
 * timestamp, and any fields already read stay set.
 */
package com.brarorel.core.timeline;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.util.PrLogger;

public class TimelinePost {
	private String guid;
	private String lowUrl;
	private String thumbUrl;
	private String standUrl;
	private String userPicUrl;
	private String username;
	private String text;
	private int timestamp;
	private String url;
	private String instId;

	public String getInstId() {
		// The adapter uses it as the category tag.
		return this.instId;
	}

	public boolean parse(JSONObject post) {
		if (post == null)
			return false;

		try {
			guid = post.getString("guid");
			if (guid == null)
				return false;

			lowUrl = post.getString("imglow");
			standUrl = post.getString("imgstand");
			thumbUrl = post.getString("imgthumb");

			username = post.getString("username");
			userPicUrl = post.getString("userpic");

			text = post.getString("text");
			// Only instid is optional: when it is missing, instId keeps its current value and
			// parsing goes on.
			try {
				instId = post.getString("instid");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			url = post.getString("url");

			String strTime = post.getString("timestamp");
			// An empty timestamp leaves the field as it was, 0 for a new post; a non-numeric one
			// makes parse return false.
			if (strTime != null && strTime.length() > 0)
				timestamp = Integer.parseInt(strTime);
		} catch (Exception e) {
			PrLogger.logVerbose(e.getMessage());
			return false;
		}

		return true;
	}

	public String getText() {
		return text;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public String getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getImageStandUrl() {
		return standUrl;
	}

	public String getUserPic() {
		return userPicUrl;
	}
}
