package com.brarorel.core.main.activity.photo.view.contract;

/**
 * Callback for code that needs to react when an item is selected for editing.
 */
public interface EditorActionListener {

	void onItemSelected();
}
