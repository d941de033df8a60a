/*
 * An image button bound to one ChatMessage whose press and release lock and unlock a whole group
 * of buttons. press marks it pressed and selected and disables every child of its parent, itself
 * included. release clears the background, unmarks it and enables them again. The button must
 * already sit in a ViewGroup parent when either is called.
 */
package com.brarorel.core.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.brarorel.core.chat.model.ChatMessage;

public class ChatMessageButton extends ImageButton {

	public ChatMessageButton(Context context) {
		super(context);
	}

	public ChatMessageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected ChatMessage message;
	public void press() {
		this.setPressed(true);
		this.setSelected(true);
		ViewGroup parentView = (ViewGroup) this.getParent();
		disableChildren(parentView);
	}
	
	/**
	 * Covers every child of the group, not only buttons, so nothing in the row can be tapped until
	 * release runs.
	 */
	protected void  disableChildren(ViewGroup v) {
		for (int i = 0; i < v.getChildCount(); i++) {
			View child = v.getChildAt(i);
			child.setEnabled(false);
			child.setClickable(false);
		}
	}
	
	public void release() {
		// All four components are 0, so alpha is 0 and the background is fully transparent.
		int transparent = Color.argb(0, 0, 0, 0);
		this.setBackgroundColor(transparent);
		this.setPressed(false);
		this.setSelected(false);
		ViewGroup parentView = (ViewGroup) this.getParent();
		enableChildren(parentView);
	}

	protected void  enableChildren(ViewGroup v) {
		for (int i = 0; i < v.getChildCount(); i++) {
			View child = v.getChildAt(i);
			child.setEnabled(true);	
			child.setClickable(true);
		}
	}
	public ChatMessage getMessage() {
		return message;
	}
	public void setMessage(ChatMessage message) {
		this.message = message;
	}
	
}
