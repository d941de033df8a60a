/*
 * Marks the view selected on every focus change, gained or lost, so it stays selected.
 */
package com.brarorel.core.chat.view;

import android.view.View;

class TopicFocusListener implements View.OnFocusChangeListener {

	final TopicView topicView;

	TopicFocusListener(TopicView topicView) {
		this.topicView = topicView;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.setSelected(true);
	}
}
