/*
 * Loads product thumbnails from ItemsManager on a background task and pushes each one as a
 * PhotoItem preview to the categories presenter, then reports that loading ended. Searches run the
 * same way and deliver their key list through setItemsForCategory. As an ItemsUpdater listener, it
 * triggers reloads on messages and success, and publishes the loaded keys after a successful
 * update. The items list is kept for recycleBitmaps, and paths caches the published keys until
 * resetPaths clears it. attachView must run before any task or updater callback.
 */
package com.brarorel.core.main.activity.photo.list;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.cache.ImageQuality;
import app.cache.remote.store.ItemsManager;
import app.cache.util.PrLogger;
import app.cache2.ItemsUpdater;
import app.listener.StateListener;
import app.sticker.model.Product;
import com.brarorel.core.main.activity.photo.item.presenter.CategoriesPresenter;
import com.brarorel.core.main.activity.photo.item.PhotoItem;
import com.brarorel.core.main.activity.photo.list.contract.PhotoListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoListPresenter implements StateListener, PhotoListView
{

    private ItemsManager fileManager;

    /**
     * Task and updater callbacks dereference this without null checks, so it throws if the view
     * was never attached or has been collected.
     */
    private WeakReference<CategoriesPresenter> viewRef;

    /**
     * Null means the next successful update publishes the keys; resetPaths re-enables publishing.
     */
    private List<String> paths;

    /**
     * Written on the background thread by LoadItemsTask and read on the main thread in
     * onPostExecute and recycleBitmaps.
     */
    private List<Product> items;

    public PhotoListPresenter()
    {
        fileManager = ItemsManager.getInstance();
    }

    @Override
    public void unregisterListener()
    {
        ItemsUpdater.getInstance().removeListener(this);
    }

    /**
     * search target item
     * @param query request string
     */
    @Override
    public void search(String query)
    {
        // Each call starts its own task, so concurrent searches may deliver results in any order.
        new SearchTask(query).execute();
    }

    /**
     * Recycle used photo items bitmaps
     */
    @Override
    public void recycleBitmaps()
    {
        if (null == items)
        {
            return;
        }

        // Thumbnails are recycled but the list is kept, so these bitmaps can no longer be drawn.
        for (Product photoItem : items)
        {
            Bitmap item = photoItem.getThumbnail();
            if (null != item)
            {
                item.recycle();
            }
        }
    }

    /**
     * load photo items async
     */
    @Override
    public void loadItems()
    {
        new LoadItemsTask().execute();
    }

    /**
     * get list items count
     * @return number of photo items found
     */
    @Override
    public int getCount()
    {
        return fileManager.getLoadedCount();
    }

    /**
     * reset found items
     */
    @Override
    public void resetPaths()
    {
        paths = null;
    }

    /**
     * Register updates listener
     */
    @Override
    public void registerListener()
    {
        ItemsUpdater.getInstance().addListener(this);
    }

    /**
     * Attach view
     * @param view categories view
     */
    public void attachView(CategoriesPresenter view)
    {
        viewRef = new WeakReference<CategoriesPresenter>(view);
    }

    @Override
    public void onMessage(String path)
    {
        // Both onMessage and onSuccess only request a reload. In PhotoPresenter, that request is
        // skipped while a load is still running.
        viewRef.get().loadItems();
    }

    @Override
    public void onDone()
    {
    }

    @Override
    public void onUpdateResult(boolean result)
    {
        if (result && null == paths)
        {
            // The loaded keys are copied into a new list, and the callback gets that copy.
            paths = new ArrayList<String>(ItemsManager.getInstance().getLoadedKeys());
            viewRef.get().setCategoryItems(paths);
        }
    }

    @Override
    public void onSuccess(boolean result)
    {
        viewRef.get().loadItems();
    }

    final class SearchTask extends AsyncTask<Void, Void, Void>
    {
        String query = "";
        /**
         * Stays null if getKeys throws; PhotoPresenter.setItemsForCategory then shows the no-items
         * message.
         */
        List<String> results = null;

        public SearchTask(String query_)
        {
            query = query_;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            try
            {
                results = fileManager.getKeys(query);
            }
            catch (Exception e)
            {
                PrLogger.logError(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            viewRef.get().setItemsForCategory(query, results);
        }
    }

    public class LoadItemsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... voids)
        {
            items = fileManager.loadItems(ImageQuality.eSmall);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            // An empty result reports a critical error but still falls through to onItemsLoaded,
            // so the loading flag is cleared.
            if (items.size() == 0)
            {
                viewRef.get().showCriticalError();
            }

            for (Product item : items)
            {
                if (null == item || null == item.getThumbnail())
                {
                    continue;
                }

                // isAllowed accepts every guid, so only null items and items without thumbnails
                // are skipped.
                if (!isAllowed(item.getGuid()))
                {
                    continue;
                }

                Bitmap image = item.getThumbnail();
                // The guid becomes the PhotoItem path and the URL becomes its name;
                // PhotoPresenter.showPreview passes both on to the view.
                String path = item.getGuid();
                String name = item.getUrl();

                PhotoItem provider = new PhotoItem();
                provider.setBitmap(image);
                provider.setName(name);
                provider.setPath(path);

                viewRef.get().showPreview(provider);
            }

            viewRef.get().onItemsLoaded();
        }

        protected boolean isAllowed(String path)
        {
            return true;
        }
    }
}
