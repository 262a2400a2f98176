/*
 * Gives a ColorGradientView that is a brightness bar from construction, so a layout can declare
 * one directly.
 */
package com.milelix.junbanshanghu.module.question.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Brightness bar of the colour picker: a ColorGradientView in brightness mode from the start.
 */
public class BrightnessGradientView extends ColorGradientView {

    public BrightnessGradientView(Context context) {
        super(context);
        // Each constructor switches mode after super; pointer placement waits for onSizeChanged.
        asBrightnessGradient();
    }

    public BrightnessGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        asBrightnessGradient();
    }

    public BrightnessGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        asBrightnessGradient();
    }
}
