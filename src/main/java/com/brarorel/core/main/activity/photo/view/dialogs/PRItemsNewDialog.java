package com.brarorel.core.main.activity.photo.view.dialogs;

import android.content.Context;

import app.listener.CategoryListener;

import java.util.List;

/**
 * Dialog for displaying a list of items handed to it directly.
 */
public class PRItemsNewDialog extends ItemsDialog {
    
    /**
     * Creates a new items dialog for new item addition.
     * 
     * @param context the Android context
     * @param theme the dialog theme
     * @param listener the category listener to notify on item selection
     */
    public PRItemsNewDialog(Context context, int theme, CategoryListener listener) {
        super(context, theme, listener);
    }

    /**
     * No-op implementation - this dialog doesn't load from categories.
     * 
     * @param receiverId unused parameter required by the base class
     */
    @Override
    public void setCategory(String receiverId) {
    }

    /**
     * Sets the item collection to display.
     * 
     * @param items the list of item names to allow selection from
     */
    @Override
    public void setItems(List<String> items) {
        // Stores the caller's list itself, so the adapter sees the same list and the base onStop
        // clears it too.
        this.items = items;
    }

    /**
     * Binds the items to the grid view for display.
     */
    @Override
    protected void loadItems() {
        // No loading step here; items must be set before the dialog starts or the grid is empty.
        bindAdapter();
    }
}
