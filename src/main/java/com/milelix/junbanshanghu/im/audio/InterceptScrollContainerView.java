/*
 * A LinearLayout that intercepts every touch event, so its children never receive touches and all
 * of them go to this view's own touch handling.
 */
package com.milelix.junbanshanghu.im.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainerView extends LinearLayout {


    public InterceptScrollContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollContainerView(Context context) {
        super(context);
    }

    /**
     *   返回true，表示要拦截这个事件，那么这个事件就不会传递给子View
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("pdwy","ScrollContainer onInterceptTouchEvent");
        // No condition is checked, so even the first down event is taken from the children.
        return true;
    }
}
