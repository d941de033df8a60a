package com.brarorel.core.main.activity.photo.view.contract;

import app.sticker.model.Product;

/**
 * The selected item's popup: its name and category labels, its buttons and its info web view.
 */
public interface EditorLayerView {

	void setCategoryLabel(String text);
	
	void hidePopup();
	
	void toggleInfo();
	
	void removeLinkButton();
	
	void showPopup(String label, Product product);
	
	void setItemLabel(String name);
	
	void showItemInfo(Product product);
	
	void showLinkButton(String label);
}
