package com.brarorel.core.main.activity.photo.view.contract;

/**
 * Minimal text input contract with one setter and one clear.
 */
public interface TextInputView {
	void setText(String text);
	void clearText();
}
