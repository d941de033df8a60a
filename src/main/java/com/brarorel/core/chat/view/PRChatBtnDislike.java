/*
 * Dislike vote button: pressing also marks its message disliked and clears any like, and its vote
 * score is -1. Release works as in the base class.
 */
package com.brarorel.core.chat.view;

import android.content.Context;
import android.util.AttributeSet;

public class PRChatBtnDislike extends ChatVoteButton {

	public PRChatBtnDislike(Context context) {
		super(context);
	}

	public PRChatBtnDislike(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void press() {
		super.press();
		this.message.setDisliked(true);
		this.message.setLiked(false);
	}
	
	@Override
	public void release() {
		super.release();
	}
	
	@Override
	protected int getVote() {
		return -1;
	}
	
}
