package com.brarorel.core.main.activity.photo.item;

import com.brarorel.core.main.activity.photo.PhotoViewCallback;
import com.brarorel.core.main.activity.photo.item.presenter.CategoriesPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ImageEditPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ImagePostPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ItemSelectionPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.TextEditPresenter;
import com.brarorel.core.main.activity.photo.view.contract.ItemEditorView;
import app.sticker.model.Product;

/**
 * Routes editor events to the four presenters; all four public fields and the host must be set
 * before any method runs, as none are null-checked.
 */
public class PhotoFacade implements ImageEditPresenter, ItemEditorView
{
	private PhotoViewCallback activity;

	public ImagePostPresenter postPresenter;

	public CategoriesPresenter photoPresenter;

	public TextEditPresenter itemPresenter;

	public ItemSelectionPresenter savePresenter;

	/**
	 * show the selected item's info
	 */
	@Override
	public void showSelectedInfo()
	{
		postPresenter.showSelectedInfo();
	}

	/**
	 * set saturation
	 * @param val value
	 */
	@Override
	public void setEditSaturation(double val)
	{
		postPresenter.setSaturation(val);
	}

	/**
	 * show the bright panel
	 * @param val value
	 */
	@Override
	public void showBrightPanel(int val)
	{
		photoPresenter.showBrightPanel(val);
	}

    /**
     * show item info
     * @param targetLayer target layer
     */
	@Override
	public void showItemInfo(Product targetLayer)
	{
		itemPresenter.showItemInfo(targetLayer);
	}

	/**
	 * set callback
	 *
	 * @param host_ host
	 */
	@Override
	public void setCallback(PhotoViewCallback host_)
	{
		activity = host_;
	}

	/**
	 * on popup button pressed
	 *
	 * @param tag button tag
	 */
	@Override
	public void onButtonPressed(Object tag)
	{
		itemPresenter.onButtonPressed(tag);
	}

	/**
	 * show the popup of a layer
	 * @param text text
	 * @param target layer
	 */
	@Override
	public void showPopup(String text, Product target)
	{
		itemPresenter.showPopup(text, target);
		// The popup is shown first, then the items are locked.
		postPresenter.lockItems();
	}

	/**
	 * on resume
	 */
	@Override
	public void resume()
	{
		itemPresenter.resume();
		photoPresenter.resume();
		postPresenter.resume();
	}

	/**
	 * set position
     * @param pos position
     */
	@Override
	public void selectMenuItem(int pos)
	{
		savePresenter.selectMenuItem(pos);
	}

	/**
	 * add item
	 * @param targetLayer target
	 */
	@Override
	public void addItem(Product targetLayer)
	{
		postPresenter.addItem(targetLayer);
	}

	/**
	 * reload
	 */
	@Override
	public void reload()
	{
		// Order matters: text presenter, then post presenter, then photo presenter, whose reload may
		// reopen the panel.
		itemPresenter.reload();
		postPresenter.reload();
		photoPresenter.reload();
	}

	/**
	 * capture snapshot
	 */
	@Override
	public void captureSnapshot()
	{
		postPresenter.captureSnapshot();
	}

	/**
	 * hide popup
	 */
	@Override
	public void hidePopup()
	{
		// Hide the popup first, then unlock the items; clearAll and onPhotoTapped reuse this pair
		// before their own step.
		itemPresenter.hidePopup();
		postPresenter.unlockItems();
	}

	/**
	 * clear all
	 */
	@Override
	public void clearAll()
	{
		hidePopup();
		postPresenter.clearAll();
	}

	/**
	 * bring selected to front
	 */
	@Override
	public void bringSelectedToFront()
	{
		postPresenter.bringSelectedToFront();
	}

	/**
	 * get edit path
	 * @return path
	 */
	@Override
	public String getPathOfImageToBePosted()
	{
		return postPresenter.getPathOfImageToBePosted();
	}

	/**
	 * remove selected
	 */
	@Override
	public void removeSelected()
	{
		postPresenter.removeSelected();
	}

	/**
	 * toggle fixed
	 */
	@Override
	public void toggleFixed()
	{
		postPresenter.toggleFixed();
	}

	/**
	 * save snapshot
	 */
	@Override
	public void saveSnapshot()
	{
		postPresenter.saveSnapshot();
	}

	/**
	 * open item link
	 */
	@Override
	public void openItemLink()
	{
		postPresenter.openItemLink();
	}

	/**
	 * show saturation
	 */
	@Override
	public void showSaturation()
	{
		postPresenter.showSaturation();
	}

	/**
	 * mirror selected
	 */
	@Override
	public void mirrorSelected()
	{
		postPresenter.mirrorSelected();
	}

	/**
	 * hide progress
	 */
	@Override
	public void hideProgress()
	{
		// Requires setCallback to have been called first; activity is null until then.
		activity.hideProgress();
	}

	/**
	 * on photo tapped
	 */
	@Override
	public void onPhotoTapped()
	{
		hidePopup();
		photoPresenter.toggleScrollView();
	}

	/**
	 * hide scroll view
	 */
	@Override
	public void hideScrollView()
	{
		photoPresenter.hideScrollView();
	}

	/**
	 * on pause
	 */
	@Override
	public void pause()
	{
		itemPresenter.pause();
		photoPresenter.pause();
		postPresenter.pause();
	}

	/**
	 * show progress
	 */
	@Override
	public void showProgress()
	{
		// Also depends on setCallback; PhotoPresenter.openPhoto calls this before every search.
		activity.showProgress();
	}

	/**
	 * check for pending edits
	 *
	 * @return true if edits are pending
	 */
	@Override
	public boolean hasPendingEdits()
	{
		// Pending edits are reported when the photo view is not in editing mode, which gates
		// sendFixAction.
		return !photoPresenter.isBrightPanelVisible();
	}

	/**
	 * on start
	 */
	@Override
	public void start()
	{
		itemPresenter.start();
		postPresenter.start();
	}

	/**
	 * on stop
	 */
	@Override
	public void stop()
	{
		itemPresenter.stop();
		postPresenter.stop();
	}

	/**
	 * hide bright panel
	 */
	@Override
	public void hideBrightPanel()
	{
		photoPresenter.hideBrightPanel();
	}

	/**
	 * destroy
	 */
	@Override
	public void destroy()
	{
		itemPresenter.destroy();
		photoPresenter.destroy();
		postPresenter.destroy();
	}
}
