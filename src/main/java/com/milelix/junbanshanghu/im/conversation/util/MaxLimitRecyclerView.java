/*
 * RecyclerView that caps its own measured size at an optional maximum height and width taken from
 * XML. All three constructors end in inti, which reads styleable indices 0 and 1. onMeasure then
 * lets the normal measure run and clips the result; a limit of -1 means no cap.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;

public class MaxLimitRecyclerView extends RecyclerView {

    /**
     * 最大高度
     */
    private int mMaxHeight = -1;

    /**
     * 最大宽度
     */
    private int mMaxWidth = -1;

    public MaxLimitRecyclerView(Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inti(attrs);
    }

    @SuppressLint("Recycle")
    private void inti(AttributeSet attrs) {
        // A view built in code has no attrs, so both limits stay -1 and the view measures like a
        // plain RecyclerView.
        if (getContext() == null || attrs == null) {
            return;
        }
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
            // 下标 0：最大高度
            if (typedArray.hasValue(0)) {
                mMaxHeight = typedArray.getDimensionPixelOffset(0, -1);
            }
            // 下标 1：最大宽度
            if (typedArray.hasValue(1)) {
                mMaxWidth = typedArray.getDimensionPixelOffset(1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != typedArray) {
                // The typed array is recycled in finally, so it is released even if reading an
                // attribute throws.
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // 0 counts as a real limit, because the checks use >= 0.
        final boolean isNeedReset = mMaxHeight >= 0 || mMaxWidth >= 0;
        if (isNeedReset) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            // Example: measured 800 with max 600 gives 600, while measured 400 stays 400. Each
            // side is capped on its own.
            if (mMaxHeight >= 0 && getMeasuredHeight() > mMaxHeight) {
                height = mMaxHeight;
            }

            if (mMaxWidth >= 0 && getMeasuredWidth() > mMaxWidth) {
                width = mMaxWidth;
            }

            setMeasuredDimension(width, height);
        }
    }
}
