/*
 * Declares what a view of the photo's items offers: adding, mirroring, fixing, fronting and
 * removing the selected item, saturation, locking, caching and snapshots, and the path of the
 * image to post.
 */
package com.brarorel.core.main.activity.photo.view.contract;

import app.sticker.model.Product;

public interface ImageItemView {
	
	Product getCurrentItem();
	
	void addItem(Product item);
	
	void setSaturation(double saturation);
	
	void showSelectedInfo();
	
	void saveToCache();
	
	void captureSnapshot();
	
	void restoreFromCache();
	
	void clearAll();
	
	void bringSelectedToFront();
	
	void removeSelected();
	
	void toggleFixed();
	
	void saveSnapshot();
	
	void openItemLink();
	
	void showSaturation();
	
	void mirrorSelected();
	
	void lockItems();
	
	String getPathOfImageToBePosted();
	
	boolean isFixed();
	
	void unlockItems();
}
