package com.brarorel.core.main.activity.photo.item.presenter;

import app.sticker.model.Product;
import com.brarorel.core.main.activity.photo.PhotoViewCallback;

/**
 * Edit operations on the photo being composed. Unlike the other presenters it has no lifecycle of
 * its own.
 */
public interface ImageEditPresenter {
	void resetEdit();

	void setEditSaturation(double saturation);

	void setEditStep(int step);

	void setEditImage(Product image);

	void setCallback(PhotoViewCallback photoCallback);

	void setEditText(String text, Product target);

	void removeEditImage(Product target);

	void undoEdit();

	void redoEdit();

	void saveEdit();

	void applyFilter();

	void showEditPreview();

	void onEditChanged();

	void onEditStarted();

	void onEditEnded();

	void cropEdit();

	void rotateEdit();

	void flipEdit();

	void zoomEdit();

	void panEdit();

	void resetZoom();

	boolean hasPendingEdits();

	String getPathOfImageToBePosted();
}
