/*
 * A topic banner inflated from a layout, with a text line and a close button. showTopic fills the
 * text and keeps the text view selected. expand and collapse animate this view's layout height
 * between 0 and the chat_topic_height dimension, and per-frame listeners write each value into the
 * layout params. The close button starts collapse, and the text view's size is pinned after its
 * first layout.
 */
package com.brarorel.core.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.core.R;

public class TopicView extends RelativeLayout {

	private FrameLayout closeButton;
	private View root;

	private void init(Context context) {
		this.context = context;
		// Inflated without a parent and added as the only child; the views looked up below come
		// from this tree.
		this.root = LayoutInflater.from(this.context).inflate(R.layout.chat_topic_view, null);
		this.addView(this.root);
		LinearLayout flTopic = (LinearLayout) root.findViewById(R.id.flTopic);
		flTopic.setOnClickListener(new TopicClickListener(this));
		topicText = (TextView) root.findViewById(R.id.tvTopic);
		closeButton = (FrameLayout) root.findViewById(R.id.flBtnTopicClose);
		closeButton.setOnClickListener(new TopicCloseListener(this));
		topicText.addOnLayoutChangeListener(new TopicLayoutChangeListener(this));
	}

	public TopicView(Context context) {
		super(context);
		init(context);
	}

	public TopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TopicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	TextView topicText;
	Context context;

	public void collapse() {
		ValueAnimator va = ValueAnimator.ofInt(this.context.getResources()
				.getDimensionPixelSize(R.dimen.chat_topic_height), 0);
		// Collapse runs for 500 ms, half the 1000 ms of expand.
		va.setDuration(500);
		va.addUpdateListener(new TopicCollapseListener(this));
		va.start();
	}

	public void showTopic(String topic) {
		topicText.setVisibility(View.VISIBLE);
		// Two leading spaces pad the text from the start of the view.
		topicText.setText("  " + topic);
		setTextViewSelected(true);
		// Each call installs a new listener, and the text view holds only one at a time, so the
		// newest replaces the previous one.
		topicText.setOnFocusChangeListener(new TopicFocusListener(this));
	}

	public void expand() {
		// Expansion always starts at 0, not at the view's current height.
		int currentHeight = 0;
		ValueAnimator va = ValueAnimator.ofInt(currentHeight,
				this.context.getResources()
				.getDimensionPixelSize(R.dimen.chat_topic_height));
		va.setDuration(1000);
		va.addUpdateListener(new TopicExpandListener(this));
		va.start();
	}

	public void setTextViewSelected(boolean b) {
		topicText.setEnabled(true);
		topicText.setSelected(b);
	}
	
}
