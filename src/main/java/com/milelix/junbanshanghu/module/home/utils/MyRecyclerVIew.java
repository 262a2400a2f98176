/*
 * Caps the height a RecyclerView measures itself at by rewriting the height spec before
 * RecyclerView's own measuring runs.
 */
package com.milelix.junbanshanghu.module.home.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for drop-down suggestion lists: it grows with its rows up to 240dp and scrolls
 * beyond that.
 */
public class MyRecyclerVIew extends RecyclerView {

    private static final int MAX_HEIGHT_DP = 240;

    public MyRecyclerVIew(Context context) {
        super(context);
    }

    public MyRecyclerVIew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerVIew(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // This is 240dp in pixels, rounded to the nearest pixel: at density 1.5 it is 360, and at
        // 3.0 it is 720.
        int maxHeight = (int) (MAX_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        int size = MeasureSpec.getSize(heightSpec);
        int mode = MeasureSpec.getMode(heightSpec);
        // An UNSPECIFIED spec, as inside a scrolling parent, would let it take every row. An
        // EXACTLY spec at or under the cap is kept as it is.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
