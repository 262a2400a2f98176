package com.github.mikephil.charting.utils;

/**
 * A point (a marker's offset from the touched value, in pixels).
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
