/*
 * Scrolls the owner's message list to its last row on click.
 */
package com.brarorel.core.chat.activity;

import android.view.View;

class ScrollToBottomClickListener implements View.OnClickListener {
    final BaseChatActivity owner;

    ScrollToBottomClickListener(BaseChatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listView.setSelection(owner.adapter.getCount() - 1);
    }
}
