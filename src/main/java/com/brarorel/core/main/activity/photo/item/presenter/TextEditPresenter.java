package com.brarorel.core.main.activity.photo.item.presenter;

import app.sticker.model.Product;
import com.brarorel.core.main.activity.PresenterLifecycle;

/**
 * Reads and writes the text held by a Product target while it is being edited.
 */
public interface TextEditPresenter extends PresenterLifecycle {
	void removeTextTarget(Product target);

	String getButtonLabel(int tag);

	String getTextValue( Product target);

	void onButtonPressed( Object tag);

	void setTextValue(String value, Product target);

	void onTextEditStarted();

	void setTextTarget(Product target);

	void onTextEditEnded();

	void onTextEditClosed();
}
