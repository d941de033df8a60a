package com.brarorel.core.main.activity.photo.item.presenter;

import app.sticker.model.Product;
import com.brarorel.core.main.activity.PresenterLifecycle;

/**
 * Relay between the edit facade and MainPhotoView: passes the facade's item actions on to the
 * view, and the view's requests back to the facade.
 */
public interface ImagePostPresenter extends PresenterLifecycle {
	void onItemSelected();

	void showSelectedInfo();

	void setSaturation(double saturation);

	void showBrightPanel(int progress);

	void showItemInfo(Product image);

	void openLink(String caption);

	void addItem(Product target);

	void captureSnapshot();

	void bringSelectedToFront();

	String getPathOfImageToBePosted();

	void removeSelected();

	void toggleFixed();

	void saveSnapshot();

	void openItemLink();

	void showSaturation();

	void mirrorSelected();

	void lockItems();

	void unlockItems();

	void clearAll();
}
