/*
 * An image view that spins its drawable about its own centre, one full turn per second at even
 * speed, from start until stop.
 */
package com.brarorel.core.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class ProgressView extends ImageView {

	RotateAnimation animation;

	public ProgressView(Context context) {
		super(context);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void start() {
		// The animation is built on the first call only; later calls restart the same object.
		if (animation == null) {
			animation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF,
					0.5f, RotateAnimation.RELATIVE_TO_SELF,
					0.5f);
			animation.setRepeatCount(Animation.INFINITE);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(1000);
		}
		startAnimation(animation);
	}

	public void stop() {
		// Removing the view's animation ends the endless repeat, and start can run it again.
		clearAnimation();
	}
}
