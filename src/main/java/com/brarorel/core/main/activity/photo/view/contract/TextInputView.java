package com.brarorel.core.main.activity.photo.view.contract;

/**
 * View of the photo menu's choices: shows an alert, and asks before clearing all.
 */
public interface TextInputView {
	void showAlert(String text);
	void confirmClearAll();
}
