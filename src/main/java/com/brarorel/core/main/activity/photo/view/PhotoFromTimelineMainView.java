/*
 * Main photo view that loads its image by imageId. onNoCachedImage asks Universal Image Loader's
 * shared instance to load it and report to a PhotoImageLoadListener, and skips loading while
 * imageId is null.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoFromTimelineMainView extends MainPhotoView {
	public String imageId;

	public PhotoFromTimelineMainView( Context context, AttributeSet attrs) {
		super( context, attrs);
	}

	public PhotoFromTimelineMainView( Context context) {
		super( context);
	}

	@Override
	protected void onNoCachedImage() {
		if (imageId == null) {
			return;
		}
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageId, new PhotoImageLoadListener(this));
	}
}
