/*
 * Connects GoodsManagerActivity's title text and status RecyclerView fields to their layout views,
 * and sends back-button clicks to its onClick. It keeps the back-button view so that unbind can
 * detach the listener and null the target's fields.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
    private GoodsManagerActivity target;

    private View view7f08078c;

    public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
        // Searches the window's decor view, so the content layout must already be set. The
        // required-view lookups fail if an id is missing.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.rv_good_status = Utils.findRequiredViewAsType(source, R.id.rv_good_status, "field 'rv_good_status'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view7f08078c = view;
        // The debouncing listener filters out repeated clicks that arrive in quick succession
        // before it forwards one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsManagerActivity target = this.target;
        // unbind can succeed only once. After this line target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rv_good_status = null;

        view7f08078c.setOnClickListener(null);
        view7f08078c = null;
    }
}
