/*
 * Forwards a tap on the camera button to the owning AttachView's delegate as onCameraClicked.
 */
package com.brarorel.core.chat.view;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	
	final AttachView attachView;
	
	CameraClickListener(AttachView attachView){this.attachView = attachView;}
	
	@Override
	public void onClick(View v) {
		this.attachView.delegate.onCameraClicked(v);
	}
};
