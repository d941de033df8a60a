/*
 * Passes the tag of a tapped user-info area, which holds the post's instid string, to the
 * adapter's category listener.
 */
package com.brarorel.core.timeline;

import android.view.View;

class CategoryTagClickListener implements View.OnClickListener {
    final TimelineAdapter.CellBuilder cellBuilder;

    CategoryTagClickListener(TimelineAdapter.CellBuilder cellBuilder) {
        this.cellBuilder = cellBuilder;
    }

    @Override
    public void onClick(View v) {
        // The activity clears this listener in onDestroy, so a click arriving after that is
        // dropped.
        if(cellBuilder.adapter.categoryListener == null)
            return;

        String category = (String)v.getTag();
        TimelineAdapter.CategoryListener listener = cellBuilder.adapter.categoryListener;
        listener.onCategorySelected(category);
    }
}
