package com.brarorel.core.main.activity.photo.view.dialogs;

import android.content.Context;
import android.os.AsyncTask;

import app.cache.remote.store.ItemsManager;
import app.cache.util.PrLogger;
import app.listener.CategoryListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for displaying all items of a specific category.
 * Asynchronously loads the item keys and displays them in a grid.
 */
public class PRItemsInCategoryDialog extends ItemsDialog {

    private String category;

    /**
     * Creates a new items dialog for a category.
     * 
     * @param context the Android context
     * @param theme the dialog theme
     * @param listener the category listener to notify on item selection
     */
    public PRItemsInCategoryDialog(Context context, int theme, CategoryListener listener) {
        super(context, theme, listener);
    }

    /**
     * Sets the category name to load items from.
     * 
     * @param category the category to load items from
     */
    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * No-op implementation - items are loaded asynchronously, not set directly.
     * 
     * @param items unused parameter required by the base class
     */
    @Override
    public void setItems(List<String> items) {}

    /**
     * Loads items asynchronously using a background task.
     */
    @Override
    protected void loadItems() {
        // Every onStart runs a fresh task because the base class calls loadItems from onStart.
        new LoadCategoryTask(this).execute();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Asynchronously loads the category's item keys from the items manager.
     * Uses WeakReference to prevent memory leaks.
     */
    public static class LoadCategoryTask extends AsyncTask<Void, Void, List<String>> {
        
        private final WeakReference<PRItemsInCategoryDialog> dialogRef;
        /**
         * Obtained at construction time, so it is the singleton as it exists when the task is
         * created.
         */
        private ItemsManager itemsManager = ItemsManager.getInstance();

        public LoadCategoryTask(PRItemsInCategoryDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        protected List<String> doInBackground(Void... params) {
            List<String> keys = new ArrayList<>();
            // The dialog may already be collected; an empty list is returned so onPostExecute gets
            // a non-null result.
            PRItemsInCategoryDialog dialog = dialogRef.get();
            if (dialog == null) return keys;

            try {
                // Reads the category field on the background thread, so a setCategory call racing
                // with the task may or may not be seen.
                keys = itemsManager.getKeys(dialog.category);
            } catch (Exception e) {
                // Any failure is only logged and leaves the empty list, so the grid shows nothing
                // instead of crashing.
                PrLogger.logVerbose(e.getMessage());
            }
            return keys;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            PRItemsInCategoryDialog dialog = dialogRef.get();
            if (dialog == null) return;

            // Safe UI update on main thread
            if (dialogRef != null) {
                // Replaces the items, so a task still running from an earlier start adds nothing
                // twice.
                dialog.items.clear();
                dialog.items.addAll(result);
                // A new adapter is bound around the shared items list before the change
                // notification.
                dialog.bindAdapter();
                dialog.adapter.notifyDataSetChanged();
            }
        }
    }
}
