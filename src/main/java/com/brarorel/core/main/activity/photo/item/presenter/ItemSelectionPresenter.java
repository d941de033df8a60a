package com.brarorel.core.main.activity.photo.item.presenter;

import com.brarorel.core.main.activity.PresenterLifecycle;

/**
 * Acts on the photo menu's items by their ids, through an ImageEditPresenter.
 */
public interface ItemSelectionPresenter extends PresenterLifecycle {
	void selectMenuItem(int itemId);
	void clearAll();

	void setImagePresenter(ImageEditPresenter presenter);
}
