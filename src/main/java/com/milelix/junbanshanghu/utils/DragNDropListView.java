/*
 * An expandable list that turns a touch into a drag of one row and reports where it lands. A drag
 * starts on touch-down or on long press, depending on dragOnLongPress. While a drag is active, the
 * list intercepts the touch stream, dims the picked row, forwards moves to onDrag, and on release
 * finds the row under the finger for onDrop. dragging, startPosition and dragView hold the state
 * of the single drag in progress, and they are reset on release or cancel.
 */
package com.milelix.junbanshanghu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose rows can be dragged onto another row. Positions are reported as
 * {groupPosition, childPosition} (childPosition -1 for a group row): onPick when a drag starts,
 * onDrag while the finger moves, onDrop with the source and target positions on release.
 */
public class DragNDropListView extends ExpandableListView {

    public interface DragNDropListeners {
        void onPick(int[] state);

        void onDrag(float x, float y);

        void onDrop(int[] src, int[] dst);
    }

    private DragNDropListeners listeners;
    /**
     * False by default, so a drag starts on the first touch-down over a row.
     */
    private boolean dragOnLongPress;
    private boolean dragging;
    private int[] startPosition;
    private View dragView;
    private final GestureDetector gestureDetector;

    public DragNDropListView(Context context) {
        this(context, null);
    }

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (dragOnLongPress) {
                    startDrag((int) e.getX(), (int) e.getY());
                }
            }
        });
    }

    public void setListeners(DragNDropListeners listeners) {
        this.listeners = listeners;
    }

    public void setDragOnLongPress(boolean dragOnLongPress) {
        this.dragOnLongPress = dragOnLongPress;
    }

    /**
     * Returns null when the point is over no row, such as empty space below the last item.
     */
    private int[] positionAt(int x, int y) {
        int flatPosition = pointToPosition(x, y);
        if (flatPosition == AdapterView.INVALID_POSITION) {
            return null;
        }
        long packed = getExpandableListPosition(flatPosition);
        return new int[]{getPackedPositionGroup(packed), getPackedPositionChild(packed)};
    }

    private void startDrag(int x, int y) {
        int[] position = positionAt(x, y);
        if (position == null) {
            return;
        }
        startPosition = position;
        dragging = true;
        int flatPosition = pointToPosition(x, y);
        // getChildAt counts only the rows on screen, so the flat position is shifted by the first
        // visible one. For example, flat 12 with first visible 10 is child 2.
        dragView = getChildAt(flatPosition - getFirstVisiblePosition());
        if (dragView != null) {
            dragView.setAlpha(0.5f);
        }
        if (listeners != null) {
            listeners.onPick(position);
        }
    }

    private void stopDrag(int x, int y) {
        if (dragView != null) {
            dragView.setAlpha(1f);
            dragView = null;
        }
        dragging = false;
        int[] end = positionAt(x, y);
        // A release over no row ends the drag without onDrop, even though onPick has already
        // fired.
        if (end != null && startPosition != null && listeners != null) {
            listeners.onDrop(startPosition, end);
        }
        startPosition = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside long-press mode, every touch-down over a row starts a drag immediately.
        if (!dragOnLongPress && ev.getAction() == MotionEvent.ACTION_DOWN) {
            startDrag((int) ev.getX(), (int) ev.getY());
        }
        // Returning true while dragging takes the rest of the gesture away from the row views and
        // sends it to onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the detector first, so a long press can be recognised before any
        // drag is active.
        gestureDetector.onTouchEvent(ev);
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (listeners != null) {
                    listeners.onDrag(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                stopDrag((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restores the row and clears the drag state without calling
                // onDrop.
                if (dragView != null) {
                    dragView.setAlpha(1f);
                    dragView = null;
                }
                dragging = false;
                startPosition = null;
                break;
        }
        // While dragging, every event is consumed, so the list itself does not scroll.
        return true;
    }
}
