/*
 * Dialog button handler that clears the categories presenter, then opens a new PRItemsNewDialog
 * holding the captured item list and hides the categories scroll view. It stores the new dialog in
 * CategoriesView.itemsDialog, replacing whatever that field held before.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.resources.LayoutIds;
import app.resources.StyleIds;
import com.brarorel.core.main.activity.photo.view.dialogs.PRItemsNewDialog;

import java.util.List;

class CategoriesNewItemsListener implements DialogInterface.OnClickListener {

    final CategoriesView categoriesView;

    final Context context;

    final List items;

    CategoriesNewItemsListener(CategoriesView categoriesView, Context context, List items) {
        this.categoriesView = categoriesView;
        this.context = context;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // clearAll runs before the dialog is built, so the presenter has been reset by the time
        // the items are handed over.
        categoriesView.presenter.clearAll();
        categoriesView.itemsDialog = new PRItemsNewDialog(context, StyleIds.PRItemsDialogTheme,
                categoriesView);
        categoriesView.itemsDialog.setContentView(LayoutIds.pritems_activity);
        categoriesView.itemsDialog.setCancelable(true);
        categoriesView.itemsDialog.setItems(items);
        // The scroll view goes GONE before show(), so it takes no layout space behind the dialog.
        categoriesView.scrollView.setVisibility(View.GONE);
        categoriesView.itemsDialog.show();
    }

}
