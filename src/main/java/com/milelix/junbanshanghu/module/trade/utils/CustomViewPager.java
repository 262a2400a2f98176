/*
 * Keeps touches from ever paging: it neither takes touches away from its children nor consumes any
 * itself, so a swipe reaches the page content or nothing.
 */
package com.milelix.junbanshanghu.module.trade.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not page by swiping: its screens highlight their tabs only when a tab is
 * tapped, so pages change only through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every gesture with the child views inside the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means a touch no child handles is not used for dragging either.
        return false;
    }
}
