/*
 * Callbacks for a drag-and-drop list: pick, drag movement, drop.
 */
package com.milelix.junbanshanghu.module.group.adapter;

public interface DragNDropListeners {
    void onDrag(float x, float y);
    void onDrop(int[] from, int[] to);
    void onPick(int []from);
}
