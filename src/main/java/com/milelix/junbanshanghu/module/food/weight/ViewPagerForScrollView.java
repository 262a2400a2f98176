/*
 * Keeps a map from page position to that page's root view, plus the index of the page being sized.
 * onMeasure reads both on every layout pass. Pages hand in their views through
 * setObjectForPosition, and the host calls resetHeight when the shown page changes, so the order
 * of these calls decides which page's height is used. current starts at 0, so the view registered
 * for position 0 sizes the pager as soon as it arrives.
 */
package com.milelix.junbanshanghu.module.food.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * ViewPager placed inside a scroll view. A scroll view measures its child with an unbounded
 * height, so the pager takes the height of the page it shows: each page registers its root view
 * with setObjectForPosition, and resetHeight switches the measured page. Pages not registered yet
 * are measured the ordinary way.
 */
public class ViewPagerForScrollView extends ViewPager {

    private int current;
    private int height = 0;
    /**
     * Insertion-ordered and keyed by position. Registering a position twice replaces the older
     * view, and views are never removed.
     */
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<>();

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(current);
        if (child != null) {
            // The page is measured at the pager's width with no height limit, and its natural
            // height becomes the pager's exact height. Example: a page that lays out to 1200 px
            // gives ViewPager.onMeasure an EXACTLY spec of 1200.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Makes the page at this position the one whose height the pager takes, and lays out again.
     */
    public void resetHeight(int current) {
        this.current = current;
        View child = mChildrenViews.get(current);
        if (child != null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                // Any fixed height on the pager is replaced with WRAP_CONTENT before the new page
                // is measured.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
        }
        // Runs even when the page is not registered yet. onMeasure then uses the spec it was
        // given, and setObjectForPosition requests layout again once that page arrives.
        requestLayout();
    }

    /**
     * Called by each page once its view exists.
     */
    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
        // Only the page being sized needs a new layout; registering any other page just stores it.
        if (position == current) {
            requestLayout();
        }
    }
}
