/*
 * Main photo view for an image picked from the gallery. When MainPhotoView calls onNoCachedImage,
 * it loads imageUri into imageView with an ImageUtils.BitmapLoadTask. While imageUri is null it
 * does nothing, so imageUri must be set before that call.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import app.auth.login.ImageUtils;

import com.brarorel.core.main.activity.BaseActivity;

public class PhotoFromGalleryMainView extends MainPhotoView {
	public Uri imageUri;

	public PhotoFromGalleryMainView(Context context, AttributeSet attrs) {
		super( context, attrs);
	}

	public PhotoFromGalleryMainView(Context context) {
		super( context);
	}

	private void loadImageFromGallery() {
		// context must be a BaseActivity; the cast throws otherwise.
		ImageUtils.BitmapLoadTask task = new ImageUtils.BitmapLoadTask( imageView, imageUri, (BaseActivity) context);
		task.execute();
	}

	@Override
	protected void onNoCachedImage() {
		if (imageUri != null) {
			loadImageFromGallery();
		}
	}
}
