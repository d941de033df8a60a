/*
 * Negative-button handler for the clear-all confirmation that ConfirmDialogView builds; clicking
 * it does nothing, so the dialog just closes.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.DialogInterface;

class CancelClearListener implements DialogInterface.OnClickListener {

    final ConfirmDialogView dialogView;

    CancelClearListener(ConfirmDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Do nothing
    }

}
