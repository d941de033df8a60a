package com.brarorel.core.chat.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the send arrow while the input holds text and the attach button when it is empty.
 */
class InputWatcher implements TextWatcher {
    final BaseChatActivity owner;

    InputWatcher(BaseChatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            owner.showArrowButton();
        } else {
            owner.showAttachButton();
        }
    }
}
