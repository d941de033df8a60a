package com.brarorel.core.main.activity.photo.item.presenter;

import app.sticker.model.Product;
import com.brarorel.core.main.activity.PresenterLifecycle;

/**
 * Presenter of the selected item's popup: fills in its labels, buttons and info, acts on presses.
 */
public interface TextEditPresenter extends PresenterLifecycle {
	void showItemLabels(Product target);

	String getButtonLabel(int tag);

	String getInfoHtml( Product target);

	void onButtonPressed( Object tag);

	void showPopup(String label, Product target);

	void showSelectedInfo();

	void showItemInfo(Product target);

	void hidePopup();

	void toggleInfo();
}
