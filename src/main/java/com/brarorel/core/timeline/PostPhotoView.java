/*
 * Image view that is always square: after the normal measure pass the height is replaced by the
 * measured width, so a view measured 320 pixels wide becomes 320 by 320.
 */
package com.brarorel.core.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PostPhotoView extends ImageView {

	public PostPhotoView(Context context) {
		super(context);
	}

	public PostPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PostPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
