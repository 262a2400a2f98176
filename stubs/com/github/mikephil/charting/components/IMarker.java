package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The view shown at a selected value.
 */
public interface IMarker {
    /**
     * This declares only two of the library's marker methods. MPAndroidChart's IMarker also has
     * getOffsetForDrawingAtPoint and draw(Canvas, float, float).
     */
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);
}
