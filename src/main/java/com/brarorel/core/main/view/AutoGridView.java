package com.brarorel.core.main.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class AutoGridView extends GridView {
	
	private int numColumns = 1;
	private int firstVisiblePosition;
    private int numColumnsResId;

    public AutoGridView(Context context) {
		super(context);
	}
	
	public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public AutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }
	
	// Gives every child in a row the height of the tallest child of that row.
	private void updateChildHeights() {
		if (getAdapter() != null) {
			// Walks the children one row at a time, stepping by numColumns. getChildAt returns
			// null past the last child, so the null checks cover a short last row.
			for (int i = 0; i < getChildCount(); i+=numColumns) {
				int maxChildHeight = 0;
				for (int j = i; j < numColumns+i; j++) {
					View child = getChildAt(j);
					if (child != null && child.getHeight() > maxChildHeight) {
						maxChildHeight = child.getHeight();
					}
				}
				// If every child in the row reports zero height, as before measurement, the row is
				// left as it is.
				if (maxChildHeight > 0) {
					for (int j = i; j < numColumns+i; j++) {
						View child = getChildAt(j);
						if (child != null && child.getHeight() != maxChildHeight) {
							child.setMinimumHeight(maxChildHeight);
						}
					}
				}
			}
		}
	}

    private void readAttributes(AttributeSet attrs) {
        final int N = attrs.getAttributeCount();
        if (N > 0) {
            for (int i = 0; i < N; i++) {
                String propertyName = attrs.getAttributeName(i);
                if (propertyName != null && propertyName.equals("numColumns")) {
                    // numColumns should reference an integer resource so it can be read again for
                    // each configuration; a literal count is left to GridView.
                    numColumnsResId = attrs.getAttributeResourceValue(i, 0);
                    if (numColumnsResId != 0)
                        updateNumColumns();
                    return;
                }
            }
        }
    }

    private void updateNumColumns() {
        numColumns = this.getContext().getResources().
                getInteger(numColumnsResId);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Reads the resource again so a value that differs by configuration, such as orientation,
        // is applied; a grid without one keeps its count.
        if (numColumnsResId == 0)
            return;
        updateNumColumns();
        setNumColumns(numColumns);
    }
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateChildHeights();
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Heights are made equal again only when the first visible position changes, meaning a
		// different set of children is on screen.
		int newFirst = getFirstVisiblePosition();
		if (firstVisiblePosition != newFirst) {
			firstVisiblePosition = newFirst;
			updateChildHeights();
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	@Override
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
		super.setNumColumns(numColumns);
		// After the column count changes, returns to the first visible position last recorded
		// while scrolling.
		setSelection(firstVisiblePosition);
	}
}
