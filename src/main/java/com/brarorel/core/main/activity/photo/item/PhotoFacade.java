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

	public ImagePostPresenter tipView;

	public CategoriesPresenter photoPresenter;

	public TextEditPresenter itemPresenter;

	public ItemSelectionPresenter savePresenter;

	/**
	 * reset edit
	 */
	@Override
	public void resetEdit()
	{
		tipView.onPostStarted();
	}

	/**
	 * set saturation
	 * @param val value
	 */
	@Override
	public void setEditSaturation(double val)
	{
		tipView.setPostSaturation(val);
	}

	/**
	 * set edit step
	 * @param val value
	 */
	@Override
	public void setEditStep(int val)
	{
		photoPresenter.changeBrightness(val);
	}

    /**
     * set editor image
     * @param targetLayer target layer
     */
	@Override
	public void setEditImage(Product targetLayer)
	{
		itemPresenter.setTextTarget(targetLayer);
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
	 * bind a data item view
	 *
	 * @param index item index
	 */
	@Override
	public void bindItem(Object index)
	{
		itemPresenter.onTextChanged(index);
	}

	/**
	 * set text value
	 * @param text text
	 * @param target layer
	 */
	@Override
	public void setEditText(String text, Product target)
	{
		itemPresenter.setTextValue(text, target);
		// Text is applied to the layer before the post view shows its grid, so the grid draws the
		// updated layer.
		tipView.finishPost();
	}

	/**
	 * on resume
	 */
	@Override
	public void resume()
	{
		itemPresenter.resume();
		photoPresenter.resume();
		tipView.resume();
	}

	/**
	 * set position
     * @param pos position
     */
	@Override
	public void selectMenuItem(int pos)
	{
		savePresenter.selectItemAt(pos);
	}

	/**
	 * remove edit layer
	 * @param targetLayer target
	 */
	@Override
	public void removeEditImage(Product targetLayer)
	{
		tipView.setPostTarget(targetLayer);
	}

	/**
	 * reload
	 */
	@Override
	public void reload()
	{
		// Order matters: text presenter, then post view, then photo presenter, whose reload may
		// reopen the panel.
		itemPresenter.reload();
		tipView.reload();
		photoPresenter.reload();
	}

	/**
	 * undo edit
	 */
	@Override
	public void undoEdit()
	{
		tipView.cancelPost();
	}

	/**
	 * redo edit
	 */
	@Override
	public void redoEdit()
	{
		// Redraw layers first, then stop the post view; saveEdit and zoomEdit reuse this pair
		// before their own step.
		itemPresenter.onTextEditEnded();
		tipView.showPostDialog();
	}

	/**
	 * save edit
	 */
	@Override
	public void saveEdit()
	{
		redoEdit();
		tipView.updatePostPreview();
	}

	/**
	 * apply filter
	 */
	@Override
	public void applyFilter()
	{
		tipView.onPostSuccess();
	}

	/**
	 * get edit path
	 * @return path
	 */
	@Override
	public String getPathOfImageToBePosted()
	{
		return tipView.getPathOfImageToBePosted();
	}

	/**
	 * show edit preview
	 */
	@Override
	public void showEditPreview()
	{
		tipView.showPostProgress();
	}

	/**
	 * on edit changed
	 */
	@Override
	public void onEditChanged()
	{
		tipView.hidePostProgress();
	}

	/**
	 * on edit started
	 */
	@Override
	public void onEditStarted()
	{
		tipView.showPostError();
	}

	/**
	 * on edit ended
	 */
	@Override
	public void onEditEnded()
	{
		tipView.onPostRetry();
	}

	/**
	 * crop edit
	 */
	@Override
	public void cropEdit()
	{
		tipView.onPostCancelled();
	}

	/**
	 * rotate edit
	 */
	@Override
	public void rotateEdit()
	{
		tipView.uploadPost();
	}

	/**
	 * flip edit
	 */
	@Override
	public void flipEdit()
	{
		// Requires setCallback to have been called first; activity is null until then.
		activity.onRefresh();
	}

	/**
	 * zoom edit
	 */
	@Override
	public void zoomEdit()
	{
		redoEdit();
		photoPresenter.toggleScrollView();
	}

	/**
	 * pan edit
	 */
	@Override
	public void panEdit()
	{
		photoPresenter.onDoneClicked();
	}

	/**
	 * on pause
	 */
	@Override
	public void pause()
	{
		itemPresenter.pause();
		photoPresenter.pause();
		tipView.pause();
	}

	/**
	 * reset zoom
	 */
	@Override
	public void resetZoom()
	{
		// Also depends on setCallback; PhotoPresenter.openPhoto calls this before every search.
		activity.onClose();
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
		tipView.start();
	}

	/**
	 * on stop
	 */
	@Override
	public void stop()
	{
		itemPresenter.stop();
		tipView.stop();
	}

	/**
	 * refresh
	 */
	@Override
	public void refresh()
	{
		photoPresenter.showScrollView();
	}

	/**
	 * destroy
	 */
	@Override
	public void destroy()
	{
		itemPresenter.destroy();
		photoPresenter.destroy();
		tipView.destroy();
	}
}
