package com.brarorel.core.main.activity.photo.view.dialogs;

import android.view.View;
import android.widget.AdapterView;

import app.cache.remote.store.ItemsManager;
import app.cache.util.PrLogger;
import app.cache.ImageQuality;
import app.sticker.model.Product;

/**
 * Handles item click events in the grid dialog.
 * Loads the selected item and notifies the callback when ready.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ItemsDialog owner;
    
    /**
     * Creates a new grid item click listener.
     * 
     * @param owner the parent items dialog
     */
    GridItemClickListener(ItemsDialog owner) {
        this.owner = owner;
    }
    
    /**
     * Handles click events on grid items by loading the product and notifying the callback.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the clicked position is read from the dialog's shared list.
        final String item = owner.items.get(position);
        if (owner.callback != null) {
            Product product = null;
            try {
                // Loads at original quality on the calling thread, which for a click listener is
                // the UI thread.
                product = ItemsManager.getInstance().loadItem(item, ImageQuality.eOriginal);

            } catch (Exception e) {
                PrLogger.logVerbose(e.getMessage());
            }

            // Called even when loading failed, so the callback must accept a null product.
            owner.callback.onItemReady(product);
        }
    }
}
