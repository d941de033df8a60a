/*
 * Polls on the owner's handler every postDelay, appending pending messages each round.
 */
package com.brarorel.core.chat.activity;

class PollRunnable implements Runnable {
    final BaseChatActivity owner;

    PollRunnable(BaseChatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Rescheduled before the work, so polling continues even when this round is skipped.
        owner.handler.postDelayed(this, owner.postDelay);
        if (owner.isAppending) {
            return;
        }
        owner.isAppending = true;
        owner.appendPendingMessages();
        owner.isAppending = false;
    }
}
