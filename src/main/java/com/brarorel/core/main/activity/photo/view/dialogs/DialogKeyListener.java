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
     * Notifies the callback when the back button is released; only back is consumed.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only back is reported to the callback, once, on its release; other keys go on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.callback.onLoadingChanged(false);
        }
        // Back is consumed, so the default dialog dismissal on back does not run here.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
