/*
 * Watches each global layout pass of the chat screen and scrolls the message list to its last row
 * whenever the keyboard or emoji panel changes between shown and hidden.
 */
package com.brarorel.core.chat.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.cache.util.AppUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseChatActivity owner;
    final View rootView;
    /**
     * Reused for every layout pass, so no new Rect is created per callback.
     */
    private final Rect visibleFrame;
    private final int screenHeight;
    private final int keyboardThreshold;

    KeyboardLayoutListener(BaseChatActivity owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
        visibleFrame = new Rect();
        // Captured once at construction; every later check compares against this height.
        screenHeight = AppUtils.getScreenHeight();
        keyboardThreshold = (int) AppUtils.pxToDp(screenHeight);
    }

    private boolean isKeyboardShown() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // Keyboard counts as shown when the visible frame ends above the screen bottom, or the
        // emoji panel is visible.
        return visibleFrame.bottom < screenHeight || owner.emojiContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onGlobalLayout() {
        // hasPendingScroll records the shown state from the previous pass, so a scroll happens
        // only on a transition: hidden→shown scrolls and sets it, shown→hidden scrolls and clears
        // it, and repeated passes in one state do nothing.
        if (isKeyboardShown()) {
            if (!owner.hasPendingScroll)
                owner.listView.setSelection(owner.adapter.getCount() - 1);
            owner.hasPendingScroll = true;
        } else {
            if (owner.hasPendingScroll)
                owner.listView.setSelection(owner.adapter.getCount() - 1);
            owner.hasPendingScroll = false;
        }
    }
}
