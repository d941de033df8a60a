/*
 * A message button that adds nothing to the base press, release and message behaviour and sends no
 * vote.
 */
package com.brarorel.core.chat.view;

import android.content.Context;
import android.util.AttributeSet;

public class PRChatBtnReport extends ChatMessageButton {

	public PRChatBtnReport(Context context) {
		super(context);
	}

	public PRChatBtnReport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
