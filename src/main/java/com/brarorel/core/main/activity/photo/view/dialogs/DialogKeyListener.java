package com.brarorel.core.main.activity.photo.view.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Handles key events for the items dialog.
 * Specifically handles the back button press.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final ItemsDialog owner;
    
    /**
     * Creates a new dialog key listener.
     * 
     * @param owner the parent items dialog
     */
    DialogKeyListener(ItemsDialog owner) {
        this.owner = owner;
    }
    
    /**
     * Handles key events in the dialog.
     * Notifies the callback when the back button is pressed; every key is consumed.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only back is reported to the callback; other keys do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.callback.onLoadingChanged(false);
        }
        // Returning true consumes every key, including back, so the default dialog dismissal on
        // back does not run here.
        return true;
    }
}
