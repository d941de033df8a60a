package com.brarorel.core.chat.activity;

import android.view.MotionEvent;
import android.view.View;

class HideSuggestionTouchListener implements View.OnTouchListener {
    final BaseChatActivity owner;
    HideSuggestionTouchListener(BaseChatActivity owner) {
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch hides the emoji panel; returning false keeps the touch going to the view.
        owner.emojiContainer.setVisibility(View.GONE);
        return false;
    }
}
