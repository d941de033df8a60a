/*
 * Turns the keyboard's Done action into a send by calling the owner's btnSendPressed with a null
 * view.
 */
package com.brarorel.core.chat.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final BaseChatActivity owner;

    EditorActionListener(BaseChatActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            owner.btnSendPressed(null);
        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after the send.
        return false;
    }
}
