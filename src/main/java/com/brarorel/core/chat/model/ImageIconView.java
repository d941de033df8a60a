/*
 * An Android ImageView that also holds a ChatMessage that callers set and read. The three
 * constructors only forward to ImageView's matching constructors.
 */
package com.brarorel.core.chat.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageIconView extends ImageView {

    private ChatMessage message;

    public ImageIconView(Context context) {
        super(context);
    }

    public ImageIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatMessage getMessage() {
        return message;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }
}
