/*
 * Arranges children in wrapping rows and fills itself from an Adapter. setAdapter links the
 * adapter back to this layout so its notifyDataSetChanged can call populate, which removes every
 * child and creates and binds a new view holder for each position. onMeasure and onLayout walk the
 * children with the same row-break rule: a child starts a new row when it would pass the right
 * padding, unless it is the first in its row. Children need MarginLayoutParams, which the
 * generateLayoutParams overrides ensure.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when a child does not fit. Children
 * come from an Adapter, like a RecyclerView: setAdapter fills the layout and
 * Adapter.notifyDataSetChanged rebuilds it.
 */
public class FoodTagFlowLayout extends ViewGroup {

    private Adapter<? extends ViewHolder> adapter;

    public FoodTagFlowLayout(Context context) {
        super(context);
    }

    public FoodTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /**
         * Back-reference set by setAdapter and cleared when another adapter replaces this one, so
         * an old adapter's notify no longer rebuilds the layout.
         */
        private FoodTagFlowLayout layout;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * Does nothing until the adapter is attached. When attached, every item view is recreated,
         * since holders are not recycled.
         */
        public void notifyDataSetChanged() {
            if (layout != null) {
                layout.populate();
            }
        }
    }

    public void setAdapter(Adapter<? extends ViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.layout = this;
        }
        populate();
    }

    public Adapter<? extends ViewHolder> getAdapter() {
        return adapter;
    }

    private void populate() {
        // All children are dropped first, so views added by hand are removed on every rebuild.
        removeAllViews();
        if (adapter != null) {
            bindAll(adapter);
        }
    }

    /**
     * Lets the wildcard adapter's holder type be named, so onCreateViewHolder's result can be
     * passed back to onBindViewHolder.
     */
    private <VH extends ViewHolder> void bindAll(Adapter<VH> adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            VH holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width never wraps, so every child goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width with nothing used, so its measured
            // width does not depend on where it lands in the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: with 300 px available and children 120 px wide including margins, two fit
            // (240 px). The third makes 360, so row one closes at 240 px wide and the third starts
            // row two. A child wider than the row still gets a row to itself because of the
            // lineWidth > 0 test.
            if (lineWidth + childWidth > maxLineWidth && lineWidth > 0) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row, which the loop leaves open.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the parent's width; AT_MOST shrinks to the widest row plus padding, capped
        // at the limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in the layout's own coordinates, minus padding; it matches the width that
        // onMeasure wrapped against when the width was exact.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same break rule as onMeasure, comparing the running left edge with maxRight instead
            // of line width with maxLineWidth.
            if (left + childWidth > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, while the slot width including margins
            // advances left.
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
