/*
 * Declares the presenter behind the categories strip. It loads items and previews and handles
 * touches on previews. It drives the brightness panel and saturation, and hands chosen products to
 * the ImageEditPresenter given through setImagePresenter.
 */
package com.brarorel.core.main.activity.photo.item.presenter;

import android.view.MotionEvent;

import app.sticker.model.Product;
import com.brarorel.core.main.activity.PresenterLifecycle;
import com.brarorel.core.main.activity.photo.item.PhotoItem;

import java.util.List;

public interface CategoriesPresenter extends PresenterLifecycle {
	void clearAll();

	void loadItems();

	void cancelSearch();

	void showBrightPanel(int progress);

	/**
	 * CategoriesView forwards every touch event on a preview here, and it has already trimmed the
	 * link.
	 */
	void onImageTouched( MotionEvent event, String itemId, String link);

	void setImagePresenter(ImageEditPresenter presenter);

	void showPreview(PhotoItem item);

	void setItemsForCategory(String category, List<String> items);

	void setCategoryItems(List<String> items);

	/**
	 * CategoriesView's seek-bar listener calls this with progress divided by half the bar's
	 * maximum, so the bar's midpoint gives 1.
	 */
	void changeSaturation(double saturation);

	void selectItem(Product image);

	void showCriticalError();

	void hideScrollView();

	void toggleScrollView();

	void hideBrightPanel();

	boolean isBrightPanelVisible();

	String getItemsMessage();

	void onItemsLoaded();

	void onCategoriesHidden();
}
