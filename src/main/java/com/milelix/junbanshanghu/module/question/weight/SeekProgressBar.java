/*
 * Shows a rate as a seek bar that ignores touch, so its value changes only when code sets it.
 */
package com.milelix.junbanshanghu.module.question.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar used only to show a rate (0-100); the user cannot drag it.
 */
public class SeekProgressBar extends AppCompatSeekBar {

    public SeekProgressBar(Context context) {
        super(context);
    }

    public SeekProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super skips thumb dragging, and the gesture passes to
        // the parent.
        return false;
    }
}
