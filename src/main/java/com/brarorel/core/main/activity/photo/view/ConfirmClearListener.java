package com.brarorel.core.main.activity.photo.view;

import android.content.DialogInterface;

/**
 * OK-button handler of the clear-all confirmation; it clears all via the item presenter.
 */
class ConfirmClearListener implements DialogInterface.OnClickListener {

    final ConfirmDialogView dialogView;

    ConfirmClearListener(ConfirmDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogView.itemPresenter.clearAll();
    }

}
