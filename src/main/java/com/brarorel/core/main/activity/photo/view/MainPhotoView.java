/*
 * A RelativeLayout that inflates the photo editor layout and drives its ContainerView, where a
 * main bitmap carries movable Sprite items built from Products. Editing actions go to the
 * container, and item additions and removals are mirrored into the PhotoCache singleton.
 * restoreFromCache rebuilds the scene from that cache, then re-attaches the touch and selection
 * listeners and unlocks movement. touchListener and postPresenter are public fields that callers
 * set before restoreFromCache or any selection callback. Snapshots live in ContainerView's static
 * snapshot field; they are either saved by SaveBitmapTask or inserted into the media store for
 * posting.
 */
package com.brarorel.core.main.activity.photo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.util.UiHelper;
import app.listener.TouchListener;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.sticker.model.Product;
import app.sticker.model.Sprite;
import com.brarorel.core.main.activity.photo.PhotoCache;
import com.brarorel.core.main.activity.photo.SaveBitmapTask;
import com.brarorel.core.main.activity.photo.item.presenter.ImagePostPresenter;
import com.brarorel.core.main.activity.photo.view.contract.EditorActionListener;
import com.brarorel.core.main.activity.photo.view.contract.ImageItemView;

public class MainPhotoView extends RelativeLayout implements ImageItemView, EditorActionListener {

    protected Context context;
    protected ImageView imageView;
    protected ContainerView containerView;

    public TouchListener touchListener;
    public ImagePostPresenter postPresenter;

    public MainPhotoView(Context context){
        super(context);
        init(context);
    }

    public MainPhotoView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated into this view itself, so the findViewById lookups below only succeed
     * after the inflate call.
     */
    private void init(Context context){
        inflate(context, LayoutIds.photo_main_view, this);
        this.context = context;

        containerView = (ContainerView) findViewById(ViewIds.containerView);
        imageView = (ImageView) findViewById(ViewIds.imageView);
    }

    @Override
    public void showSelectedInfo() {
        // With no selected sprite nothing is shown; otherwise the sprite's Product goes to the
        // presenter.
        Sprite item = containerView.getCurrentSelectedImageItem();
        if (item != null) {
            Product image = item.getItem();
            postPresenter.showItemInfo(image);
        }
    }

    @Override
    public void setSaturation(double saturation) {
        // With no container or no selection this does nothing, unlike the methods below that
        // dereference the selection directly.
        if (containerView != null) {
            Sprite currentItem = containerView.getCurrentSelectedImageItem();
            if (currentItem != null) {
                containerView.setItemSaturation(currentItem, saturation);
            }
        }
    }

    @Override
    public void saveToCache() {
        // Saves both the main bitmap and the item list to the cache so restoreFromCache can rebuild
        // the container from them.
        PhotoCache.getInstance().setBitmap(containerView.getMainBitmap());
        PhotoCache.getInstance().setItems(containerView.getImageItems());
    }

    @Override
    public void addItem(Product item) {
        Sprite sprite = new Sprite(CacheApplication.getAppContext());
        // A product that is null or has no image is ignored, and the sprite created above is
        // discarded.
        if (item == null || item.getImage() == null)
            return;
        sprite.setItem(item);
        containerView.addImageItem(sprite);
        // Saving after each addition keeps the cache in step with the container for a later
        // restoreFromCache.
        saveToCache();
    }

    @Override
    public void restoreFromCache() {
        Bitmap bitmap = PhotoCache.getInstance().getBitmap();
        // With no cached bitmap, the onNoCachedImage hook runs and the container keeps its current
        // content; the listeners are still attached and the items unlocked in both cases.
        if (bitmap == null)
            onNoCachedImage();
        else {
            containerView.setMainBitmap(bitmap);
            containerView.setImageItems(PhotoCache.getInstance().getItems());
        }
        containerView.setTouchListener(touchListener);
        containerView.setItemSelectionListener(this);
        // Restoring always ends with items movable, undoing any earlier lockItems.
        unlockItems();
    }

    @Override
    public void captureSnapshot() {
        containerView.captureSnapshot();
    }

    @Override
    public void onItemSelected() {
        postPresenter.onItemSelected();
    }

    @Override
    public void clearAll() {
        // Clears the cache as well as the container, so a later restoreFromCache finds no bitmap.
        PhotoCache.getInstance().clearAll();
        containerView.clearItems();
    }

    @Override
    public void bringSelectedToFront() {
        containerView.bringSelectedToFront();
    }

    @Override
    public void removeSelected() {
        containerView.removeSelected();
        // Saving after the removal mirrors it into the cache, as addItem does for additions.
        saveToCache();
    }

    @Override
    public void toggleFixed() {
        // Needs a selected item; with none, this throws. openItemLink, showSaturation, isFixed and
        // getCurrentItem have the same requirement.
        Sprite item = containerView.getCurrentSelectedImageItem();
        // The fixed state is stored in the sprite's flipped flag, and isFixed reads the same flag.
        item.setFlipped(!item.isFlipped());
    }

    @Override
    public void saveSnapshot() {
        // The context must be an Activity or the cast throws; the task receives the static
        // ContainerView.snapshot bitmap.
        new SaveBitmapTask((Activity) context).execute(ContainerView.snapshot);
    }

    @Override
    public void openItemLink() {
        Sprite item = containerView.getCurrentSelectedImageItem();
        postPresenter.openLink(item.getItem().getUrl());
    }

    @Override
    public void showSaturation() {
        Sprite item = containerView.getCurrentSelectedImageItem();
        // Saturation is scaled by 100 and truncated for the brightness panel, e.g. 0.756 becomes
        // 75.
        postPresenter.showBrightPanel((int) (item.getSaturation() * 100));
    }

    @Override
    public void mirrorSelected() {
        containerView.mirrorSelected();
    }

    @Override
    public void lockItems() {
        // Locking sets stop-move on the container's items; unlockItems clears it again.
        containerView.setItemsStopMove(true);
    }

    @Override
    public boolean isFixed() {
        return containerView.getCurrentSelectedImageItem().isFlipped();
    }

    @Override
    public void unlockItems() {
        containerView.setItemsStopMove(false);
    }

    @Override
    public Product getCurrentItem() {
        return containerView.getCurrentSelectedImageItem().getItem();
    }

    @Override
    public String getPathOfImageToBePosted() {

        // The image title is the prefix followed by the current time in milliseconds.
        String imageUrl = "Snapshot_"+System.currentTimeMillis();

        // insertImage stores the snapshot in the media store and returns its content URI as a
        // string, or null when the insert fails.
        String savedPath = MediaStore.Images.Media.insertImage(
                CacheApplication.getAppContext().getContentResolver(),
                ContainerView.snapshot,
                imageUrl, null);

        // A null or empty result shows an error alert and is turned into an empty string, so
        // callers get "" rather than null on failure.
        if( (savedPath == null) || ((savedPath != null) && (savedPath.isEmpty()))){
            // an error occurred
            UiHelper.showAlert(context, CacheApplication.getAppContext().getString(StringResources.unknown_error),
                    AlertLevel.eInfo, null);
            savedPath ="";
        }

        return savedPath;
    }

    /**
     * Hook called from restoreFromCache when the cache holds no bitmap; it does nothing here, and
     * subclasses may override it.
     */
    protected void onNoCachedImage() {
    }
}
