package com.brarorel.core.main.activity.photo.item.presenter;

import com.brarorel.core.main.activity.PresenterLifecycle;

/**
 * Chooses an item by its index and passes the choice on to an ImageEditPresenter.
 */
public interface ItemSelectionPresenter extends PresenterLifecycle {
	void selectItemAt(int index);
	void clearSelection();

	void setItemListener(ImageEditPresenter presenter);
}
