/*
 * Starts the owning TopicView's collapse animation when the close button is tapped.
 */
package com.brarorel.core.chat.view;

import android.view.View;

class TopicCloseListener implements View.OnClickListener {

	final TopicView topicView;

	TopicCloseListener(TopicView topicView) {
		this.topicView = topicView;
	}
	@Override
	public void onClick(View v) {
		topicView.collapse();
	}
}
