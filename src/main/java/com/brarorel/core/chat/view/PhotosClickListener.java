/*
 * Forwards a tap on the photo button to the owning AttachView's delegate as onPhotosClicked.
 */
package com.brarorel.core.chat.view;

import android.view.View;

class PhotosClickListener implements View.OnClickListener {
	
	final AttachView attachView;
	
	PhotosClickListener(AttachView attachView){this.attachView = attachView;}
	
	@Override
	public void onClick(View v) {
		this.attachView.delegate.onPhotosClicked(v);
	}
};
