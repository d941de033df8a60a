package com.brarorel.core.main.activity.photo.view.contract;

import app.sticker.model.Product;

/**
 * Contract for a view holding one Product item plus its image edit actions; it exposes the path of
 * the image to be posted.
 */
public interface ImageItemView {
	
	Product getCurrentItem();
	
	void setItem(Product item);
	
	void setSaturation(double saturation);
	
	void reset();
	
	void rotate();
	
	void flipVertical();
	
	void flipHorizontal();
	
	void zoomIn();
	
	void zoomOut();
	
	void crop();
	
	void undoLast();
	
	void saveItem();
	
	void share();
	
	void lock();
	
	void unlock();
	
	void showGrid();
	
	String getPathOfImageToBePosted();
	
	boolean isModified();
	
	void stop();
}
