/*
 * On each animation frame, sets the TopicView's layout height to the animator's current integer
 * value and requests a new layout, shrinking the view.
 */
package com.brarorel.core.chat.view;

import android.animation.ValueAnimator;

class TopicCollapseListener implements ValueAnimator.AnimatorUpdateListener {

	final TopicView topicView;

	TopicCollapseListener(TopicView topicView) {
		this.topicView = topicView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		topicView.getLayoutParams().height = value.intValue();
		topicView.requestLayout();
	}
}
