/*
 * Disables all finger interaction with a RecyclerView, including row taps and scrolling, while
 * rows are still laid out and drawn normally.
 */
package com.milelix.junbanshanghu.module.question.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that only shows its rows: it takes every touch away from its children and does not
 * consume it, so taps fall through to the row that contains the list.
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true sends every event to this view's own onTouchEvent instead of to any row.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Because ACTION_DOWN is not consumed, no further events of that gesture come here and the
        // parent can handle the tap.
        return false;
    }
}
