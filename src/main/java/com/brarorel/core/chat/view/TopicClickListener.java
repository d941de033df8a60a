package com.brarorel.core.chat.view;

import android.view.View;

/**
 * A tap on the topic bar starts its marquee again.
 */
class TopicClickListener implements View.OnClickListener {

	final TopicView topicView;

	TopicClickListener(TopicView topicView) {
		this.topicView = topicView;
	}

	@Override
	public void onClick(View v) {
		topicView.setTextViewSelected(true);
	}
}
