/*
 * Declares the edit operations on the photo and its placed products: adding, selecting, mirroring,
 * reordering, removing and fixing items, saturation and brightness, popups, progress and
 * snapshots. CategoriesPresenter and ItemSelectionPresenter each receive one through
 * setImagePresenter.
 */
package com.brarorel.core.main.activity.photo.item.presenter;

import app.sticker.model.Product;
import com.brarorel.core.main.activity.photo.PhotoViewCallback;

public interface ImageEditPresenter {
	void showSelectedInfo();

	void setEditSaturation(double saturation);

	void showBrightPanel(int progress);

	void showItemInfo(Product image);

	void setCallback(PhotoViewCallback photoCallback);

	void showPopup(String text, Product target);

	void addItem(Product target);

	void captureSnapshot();

	void hidePopup();

	void clearAll();

	void bringSelectedToFront();

	void removeSelected();

	void toggleFixed();

	void saveSnapshot();

	void openItemLink();

	void showSaturation();

	void mirrorSelected();

	void hideProgress();

	void onPhotoTapped();

	void hideScrollView();

	void showProgress();

	boolean hasPendingEdits();

	String getPathOfImageToBePosted();
}
