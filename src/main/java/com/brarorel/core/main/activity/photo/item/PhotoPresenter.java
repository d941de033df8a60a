/*
 * Runs the photo editor's item list and category browsing. It asks the list presenter to load
 * previews and shows each PhotoItem it returns. Touches on a preview either open the category's
 * link through the router or start a search, and the search results come back through
 * setItemsForCategory. A chosen layer is added through the edit presenter, or opens the text
 * dialog for "font|" layers. Two flags keep steps from overlapping: loadingItems until
 * onItemsLoaded, and searching until results or a selection arrive. The public listPresenter and
 * tipPresenter fields must be assigned before these paths run.
 */
package com.brarorel.core.main.activity.photo.item;

import android.content.Context;
import android.view.MotionEvent;

import app.cache.CacheApplication;
import app.resources.StringResources;
import app.sticker.model.Product;
import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.PhotoCache;
import com.brarorel.core.main.activity.photo.item.presenter.CategoriesPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ImageEditPresenter;
import com.brarorel.core.main.activity.photo.navigation.api.WebLinkOpener;
import com.brarorel.core.main.activity.photo.list.contract.PhotoListView;
import com.brarorel.core.main.activity.photo.tip.TipHandler;
import com.brarorel.core.main.activity.photo.view.contract.PhotoEditorView;

import java.lang.ref.WeakReference;
import java.util.List;

public class PhotoPresenter extends BasePresenter<PhotoEditorView, WebLinkOpener>
        implements CategoriesPresenter
{
    public PhotoListView listPresenter;

    private WeakReference<ImageEditPresenter> editorRef;

    public TipHandler tipPresenter;

    /**
     * Set when a search starts and cleared by setItemsForCategory, cancelSearch and selectItem.
     * While it is true, handleSwipe ignores further touches.
     */
    private boolean searching;

    private boolean loadingItems = false;

    private void searchPhotos(String query)
    {
        listPresenter.search(query);
    }

    @Override
    public void clearAll()
    {
        viewRef.get().clearAll();
    }

    @Override
    public void loadItems()
    {
        // Guards against loading items twice; onItemsLoaded clears the flag, and the list task
        // calls it when loading ends.
        if (!loadingItems)
        {
            loadingItems = true;
            // Old previews are cleared before the list presenter pushes new ones through
            // showPreview.
            viewRef.get().clearPreviews();
            listPresenter.loadItems();
        }
    }

    @Override
    public void cancelSearch()
    {
        searching = false;
        viewRef.get().clearAll();
    }

    public void showTipNext()
    {
        tipPresenter.showContextTip();
    }

    public void showScaleTipNext()
    {
        tipPresenter.showScaleTip();
    }

    @Override
    public void showBrightPanel(int progress)
    {
        viewRef.get().showBrightPanel(progress);
    }

    @Override
    public void onImageTouched(MotionEvent event, String id, String link)
    {
        // Only ACTION_UP and ACTION_MOVE act; any other action is ignored.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                handleSwipe(id, link);
                break;

            case MotionEvent.ACTION_MOVE:
            {
                // The angle is measured from the oldest historical sample in this batch (index 0)
                // to the current point.
                if (event.getHistorySize() > 0)
                {
                    float deltaX = event.getX() - event.getHistoricalX(0);
                    float deltaY = event.getY() - event.getHistoricalY(0);
                    // Moves steeper than 45 degrees, up or down, count; e.g. dy=3, dx=1 at
                    // about 1.25 rad. A zero dx gives infinity and pi/2, so vertical moves pass.
                    double fi = Math.atan(Math.abs(deltaY / deltaX));
                    // If both deltas are zero, 0/0 gives NaN, atan stays NaN and the comparison is
                    // false, so a move with no motion is ignored.
                    if (fi > Math.PI / 4)
                    {
                        handleSwipe(id, link);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setImagePresenter(ImageEditPresenter presenter_)
    {
        editorRef = new WeakReference<ImageEditPresenter>(presenter_);
    }

    /**
     * show photo item preview
     *
     * @param item photo item
     */
    @Override
    public void showPreview(PhotoItem item)
    {
        viewRef.get().showPreview(item.getBitmap(), item.getPath(), item.getName());
    }

    /**
     * handle swipe gesture
     *
     * @param path photo path
     * @param category category
     */
    public void handleSwipe(String path, String category)
    {
        if (searching)
        {
            // skip multiple clicks
            return;
        }

        // onImageTouched passes the image id as path and the link as category. When the router
        // reports it handled the link, no search starts. Otherwise the flag is set, the view is
        // cleared, progress is shown and an async search begins.
        if (!openLinkIfPresent(category))
        {
            searching = true;
            viewRef.get().clearAll();
            openPhoto(path);
        }
    }

    @Override
    public void setItemsForCategory(String category, List<String> paths)
    {
        // This hides the progress that openPhoto showed. The flag is cleared before the result
        // check, so a null or empty list shows the no-items message and leaves touches enabled
        // again.
        editorRef.get().hideProgress();
        searching = false;

        if (null != paths && paths.size() > 0)
        {
            viewRef.get().showCategoryDialog(category);
        }
        else
        {
            viewRef.get().showNoItemsMessage();
        }
    }

    @Override
    public void setCategoryItems(List<String> paths)
    {
        editorRef.get().hidePopup();
        viewRef.get().setItems(paths);
    }

    /**
     * called after activity resumed
     */
    @Override
    public void resume()
    {
        super.resume();
        // The list listener is registered after the base resume and unregistered in pause after
        // the base pause.
        listPresenter.registerListener();
    }

    @Override
    public void changeSaturation(double saturation)
    {
        editorRef.get().setEditSaturation(saturation);
    }

    /**
     * open photo in view
     *
     * @param path photo path
     */
    public void openPhoto(String path)
    {
        editorRef.get().showProgress();
        searchPhotos(path);
    }

    @Override
    public void reload()
    {
        loadItems();
    }

    /**
     * on selection done
     *
     * @param layer layer
     */
    @Override
    public void selectItem(Product layer)
    {
        // The flag is cleared even for a null layer, so touches work again after a cancelled
        // selection.
        searching = false;

        if (null == layer)
        {
            return;
        }

        viewRef.get().clearAll();

        // fire scale tip
        if (PhotoCache.getInstance().getItemCount() == 0)
        {
            showScaleTipNext();
        }
        else
        {
            // fire context menu tip
            if (1 == PhotoCache.getInstance().getItemCount())
            {
                showTipNext();
            }
        }

        String comment = layer.getComment();

        if (null != comment && !comment.isEmpty() && comment.startsWith("font|"))
        {
            // The split uses an escaped pipe, since split takes a regex. For example,
            // "font|Serif|12.5" gives name "Serif" and size 12.5. Fewer than three parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric size throws NumberFormatException.
            String arr[] = comment.split("\\|");

            String name = arr[1];
            float size = Float.parseFloat(arr[2]);

            viewRef.get().showTextDialog(name, size);
        }
        else
        {
            editorRef.get().addItem(layer);
        }
    }

    /**
     * open the category's link, if it has one
     *
     * @param path category
     * @return true if the router handled it
     */
    public boolean openLinkIfPresent(String path)
    {
        return router.openLinkIfPresent(path);
    }

    @Override
    public void destroy()
    {
        super.destroy();
        // Thumbnails are recycled after the base destroy; any bitmap still shown after this cannot
        // be drawn.
        listPresenter.recycleBitmaps();
    }

    @Override
    public void showCriticalError()
    {
        viewRef.get().showCriticalError();
    }

    @Override
    public void hideScrollView()
    {
        viewRef.get().hideScrollView();
    }

    @Override
    public void pause()
    {
        super.pause();
        listPresenter.unregisterListener();
    }

    @Override
    public void toggleScrollView()
    {
        viewRef.get().toggleScrollView();
    }

    @Override
    public void hideBrightPanel()
    {
        viewRef.get().hideBrightPanel();
    }

    @Override
    public boolean isBrightPanelVisible()
    {
        return viewRef.get().isBrightPanelVisible();
    }

    @Override
    public String getItemsMessage()
    {
        Context context = CacheApplication.getAppContext();
        String loaded = context.getString(StringResources.new_items_downloaded);

        // No separator is added, so the count follows the loaded text directly; a count of 7 is
        // appended as "7".
        return String.format("%s%d", loaded, listPresenter.getCount());
    }

    @Override
    public void onItemsLoaded()
    {
        loadingItems = false;
    }

    @Override
    public void onCategoriesHidden()
    {
        listPresenter.resetPaths();
    }
}
