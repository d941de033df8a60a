/*
 * Forwards a tap on the editor button to the owning AttachView's delegate as onEditorClicked.
 */
package com.brarorel.core.chat.view;

import android.view.View;

class EditorClickListener implements View.OnClickListener {
	
	final AttachView attachView;
	
	EditorClickListener(AttachView attachView){this.attachView = attachView;}
	
	@Override
	public void onClick(View v) {
		this.attachView.delegate.onEditorClicked(v);
	}
};
