/*
 * Like vote button: pressing also marks its message liked and clears any dislike, and its vote
 * score is 1. Release works as in the base class.
 */
package com.brarorel.core.chat.view;

import android.content.Context;
import android.util.AttributeSet;

public class PRChatBtnLike extends ChatVoteButton {

	public PRChatBtnLike(Context context) {
		super(context);
	}

	public PRChatBtnLike(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void press() {
		super.press();
		this.message.setLiked(true);
		this.message.setDisliked(false);
	}
	
	@Override
	public void release() {
		super.release();
	}
	
	@Override
	protected int getVote() {
		return 1;
	}
	
}
