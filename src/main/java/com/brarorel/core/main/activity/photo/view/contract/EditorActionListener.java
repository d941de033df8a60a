package com.brarorel.core.main.activity.photo.view.contract;

/**
 * Callback for code that needs to react when the editor is dismissed.
 */
public interface EditorActionListener {

	void onEditorDismissed();
}
