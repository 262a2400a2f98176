/*
 * A grid layout manager whose only change is forcing auto-measure on, so the RecyclerView sizes
 * itself from its laid-out children. Both constructors pass straight through to GridLayoutManager.
 */
package com.milelix.junbanshanghu.im.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager for image grids inside scrolling pages: it measures to the full height of
 * its rows (auto-measure) so the outer ScrollView scrolls the whole grid.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
