/*
 * Pins the topic text's LinearLayout size to its first laid-out pixel size with zero weight.
 */
package com.brarorel.core.chat.view;

import android.view.View;
import android.widget.LinearLayout;

class TopicLayoutChangeListener implements View.OnLayoutChangeListener {

	final TopicView topicView;

	TopicLayoutChangeListener(TopicView topicView) {
		this.topicView = topicView;
	}
	@Override
	public void onLayoutChange(View v, int left, int top,
			int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
		// Example: left 10 and right 310 give a fixed width of 300 pixels.
		params.width = right - left ;
		params.height = bottom - top;
		params.weight = 0;
		// Removed before setLayoutParams, whose new layout pass would otherwise run this listener
		// again, so it runs only once.
		v.removeOnLayoutChangeListener(this);
		v.setLayoutParams(params);
	}

}
