/*
 * Dialog button handler that, on any click, asks the CategoriesView's presenter to clear
 * everything; it ignores the dialog and the button index.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.DialogInterface;

class CategoriesClearListener implements DialogInterface.OnClickListener {

    final CategoriesView categoriesView;

    CategoriesClearListener(CategoriesView categoriesView) {
        this.categoriesView = categoriesView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        categoriesView.presenter.clearAll();
    }

}
