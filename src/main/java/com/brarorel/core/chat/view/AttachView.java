/*
 * A centered overlay of four buttons (camera, photo, timeline, editor) that passes each button tap
 * to an AttachDelegate through one small listener object per button, and hides itself when a tap
 * lands on the overlay outside the buttons. Content is inflated at construction and again on every
 * configuration change. The delegate must be set before any button is tapped, since each listener
 * reads it at click time.
 */
package com.brarorel.core.chat.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.chat.core.R;

public class AttachView 
	extends 
		RelativeLayout 
	implements View.OnClickListener {

	public interface AttachDelegate {
		void onTimelineClicked(View view);

		void onPhotosClicked(View view);

		void onCameraClicked(View view);
		
		void onEditorClicked(View view);
	}

	private void init(Context context) {
		this.context = context;
		inflateLayout();
	}
	
	private void inflateLayout() {
		// On the first call contentView is null; on later calls the old tree is removed so rebuilt
		// content never stacks on top of it.
		if (contentView != null)
			this.removeView(contentView);
		this.contentView = LayoutInflater.from(context).inflate(
				R.layout.attach_view, null);
		this.setOnClickListener(this);
		// addView must come before the cast below: only then does the parentless content carry
		// RelativeLayout params that can take CENTER_IN_PARENT.
		this.addView(contentView);
		((LayoutParams) contentView.getLayoutParams()).addRule(CENTER_IN_PARENT);
		((Button) contentView.findViewById(R.id.btnCamera))
				.setOnClickListener(new CameraClickListener(this));
		((Button) contentView.findViewById(R.id.btnPhoto))
				.setOnClickListener(new PhotosClickListener(this));
		((Button) contentView.findViewById(R.id.btnTimeline))
				.setOnClickListener(new TimelineClickListener(this));
		((Button) contentView.findViewById(R.id.btnEditor))
				.setOnClickListener(new EditorClickListener(this));
	}

	public AttachView(Context context) {
		super(context);
		init(context);
	}

	public AttachView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AttachView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	public void onClick(View v) {
		this.setVisibility(View.GONE);
	}

	// Rebuilds the content for the new configuration.
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		inflateLayout();
	}

	/**
	 * Package-private so the button listeners in this package can read it on each click.
	 */
	AttachDelegate delegate;

	private Context context;

	private View contentView;
	public void setDelegate(AttachDelegate delegate) {
		this.delegate = delegate;
	}

	
	
}
