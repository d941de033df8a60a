package com.brarorel.core.main.activity.photo.view.dialogs;

import android.content.Context;

import app.listener.CategoryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for displaying a list of items handed to it directly.
 */
public class PRItemsNewDialog extends ItemsDialog {

    private List<String> newItems = new ArrayList<String>();
    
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
     * @param category unused parameter required by the base class
     */
    @Override
    public void setCategory(String category) {
    }

    /**
     * Sets the item collection to display.
     * 
     * @param items the list of item names to allow selection from
     */
    @Override
    public void setItems(List<String> items) {
        // Keeps the caller's list apart from the shown one, which the base onStop clears.
        this.newItems = items;
    }

    /**
     * Binds the items to the grid view for display.
     */
    @Override
    protected void loadItems() {
        // No loading step here; each start shows a copy of the items set before it.
        items = new ArrayList<String>(newItems);
        bindAdapter();
    }
}
