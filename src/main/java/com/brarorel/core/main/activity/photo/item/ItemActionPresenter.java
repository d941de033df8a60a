package com.brarorel.core.main.activity.photo.item;

import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.resources.StringResources;
import app.sticker.model.Product;
import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ImageEditPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ImagePostPresenter;
import com.brarorel.core.main.activity.photo.navigation.api.LinkOpener;
import com.brarorel.core.main.activity.photo.view.contract.ImageItemView;

import java.lang.ref.WeakReference;

/**
 * Forwards item actions to an ImageItemView and links to a LinkOpener; the edit presenter must be
 * attached before any edit-related call.
 */
public class ItemActionPresenter extends BasePresenter<ImageItemView, LinkOpener> implements ImagePostPresenter
{
    private WeakReference<ImageEditPresenter> editorRef;

    private void sendFixAction()
    {
        // Nothing happens unless the facade reports pending edits, so the label and scroll view
        // steps are skipped while editing.
        if (!editorRef.get().hasPendingEdits())
        {
            return;
        }

        editorRef.get().hideScrollView();

        Product selected = viewRef.get().getCurrentItem();

        boolean fixed = viewRef.get().isFixed();

        // The label toggles: a fixed item is offered "unfix", otherwise "fix".
        String label = fixed ? CacheApplication.getAppContext().getString(StringResources.unfix) : CacheApplication.getAppContext().getString(StringResources.fix);

        editorRef.get().showPopup(label, selected);
    }

    @Override
    public void onItemSelected()
    {
        sendFixAction();
    }

    @Override
    public void showSelectedInfo()
    {
        viewRef.get().showSelectedInfo();
    }

    @Override
    public void setSaturation(double saturation)
    {
        viewRef.get().setSaturation(saturation);
    }

    @Override
    public void showBrightPanel(int progress)
    {
        editorRef.get().showBrightPanel(progress);
    }

    @Override
    public void showItemInfo(Product targetLayer)
    {
        editorRef.get().showItemInfo(targetLayer);
    }

    /**
     * opens the given link, stripped of button parameters
     *
     * @param url link
     */
    @Override
    public void openLink(String url)
    {
        String link;
        if (url != null)
        {
            // A null url becomes an empty link; the app-link check reads the raw url, whose
            // btnname parameter the stripped link no longer has.
            link = AppUtils.stripBtnParams(url);
        }
        else
        {
            link = "";
        }

        if (url != null && AppUtils.isBtnName2(url))
        {
            router.openLinkIfPresent(link);
        }
        else
        {
            router.openLink(link);
        }
    }

    @Override
    public void resume()
    {
        viewRef.get().restoreFromCache();
    }

    @Override
    public void start()
    {
    }

    @Override
    public void stop()
    {
    }

    /**
     * Sets the edit presenter
     *
     * @param presenter_ edit presenter
     */
    public void setImagePresenter(ImageEditPresenter presenter_)
    {
        editorRef = new WeakReference<ImageEditPresenter>(presenter_);
    }

    @Override
    public void addItem(Product targetLayer)
    {
        viewRef.get().addItem(targetLayer);
    }

    @Override
    public void captureSnapshot()
    {
        viewRef.get().captureSnapshot();
    }

    @Override
    public void bringSelectedToFront()
    {
        viewRef.get().bringSelectedToFront();
    }

    @Override
    public String getPathOfImageToBePosted()
    {
        return viewRef.get().getPathOfImageToBePosted();
    }

    @Override
    public void removeSelected()
    {
        viewRef.get().removeSelected();
    }

    @Override
    public void toggleFixed()
    {
        viewRef.get().toggleFixed();
    }

    @Override
    public void saveSnapshot()
    {
        viewRef.get().saveSnapshot();
    }

    @Override
    public void openItemLink()
    {
        viewRef.get().openItemLink();
    }

    @Override
    public void showSaturation()
    {
        viewRef.get().showSaturation();
    }

    @Override
    public void mirrorSelected()
    {
        viewRef.get().mirrorSelected();
    }

    @Override
    public void lockItems()
    {
        viewRef.get().lockItems();
    }

    @Override
    public void pause()
    {
        viewRef.get().saveToCache();
    }

    @Override
    public void unlockItems()
    {
        viewRef.get().unlockItems();
    }

    @Override
    public void clearAll()
    {
        viewRef.get().clearAll();
    }

    /**
     * destroy presenter
     */
    @Override
    public void destroy()
    {
        // After destroy any call that dereferences viewRef or router throws; editorRef is kept.
        viewRef = null;
        router = null;
    }
}
