/*
 * Extends PresenterLifecycle with menu selection by position, hiding the brightness panel and
 * reacting to a button press passed as an untyped tag.
 */
package com.brarorel.core.main.activity.photo.view.contract;

import com.brarorel.core.main.activity.PresenterLifecycle;

public interface ItemEditorView extends PresenterLifecycle {
	
	void selectMenuItem(int position);
	
	void hideBrightPanel();
	
	void onButtonPressed(Object tag);

}
