/*
 * Extends SlidingPaneLayout so dragging can be switched off at runtime through forbidSlide, which
 * sets a flag that both touch handlers read.
 */
package com.milelix.junbanshanghu.module.mine.utlis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class CusSlidingPaneLayout extends SlidingPaneLayout {

    private boolean isForbid = false;

    public CusSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public CusSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusSlidingPaneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void forbidSlide(boolean isForbid) {
        //用来禁止SlidingPaneLayout的滑动
        this.isForbid = isForbid;
    }

    /**
     * While the flag is set, only ACTION_MOVE is refused; down and up events still reach the base
     * class, so taps keep working.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isForbid) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false reports the move as not handled instead of letting the base class drag
        // the pane.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isForbid) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

}
