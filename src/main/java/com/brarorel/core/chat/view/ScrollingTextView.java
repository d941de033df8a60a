/*
 * A text view that keeps its marquee running without holding real focus.
 */
package com.brarorel.core.chat.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView
{
  public ScrollingTextView(Context context)
  {
    super(context);
  }

  public ScrollingTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ScrollingTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  // Always reports focus so the marquee keeps scrolling.
  @Override
  public boolean isFocused()
  {
    return true;
  }

  /**
   * Only gained focus reaches the base class; loss events are dropped so the scrolling state is
   * never turned off.
   */
  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
  {
    if (focused)
      super.onFocusChanged(focused, direction, previouslyFocusedRect);
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus)
  {
    // Losing window focus is ignored for the same reason.
    if (hasWindowFocus)
      super.onWindowFocusChanged(hasWindowFocus);
  }
}
