/*
 * Connects the activity's three bound view fields to views in its layout, and clears them again on
 * unbind.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class PPOrderStartRepairActivity_ViewBinding implements Unbinder {
    private PPOrderStartRepairActivity target;

    /**
     * Searches from the window's decor view, so any view in the activity layout is found.
     */
    public PPOrderStartRepairActivity_ViewBinding(PPOrderStartRepairActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or wrong view type throws.
     */
    public PPOrderStartRepairActivity_ViewBinding(PPOrderStartRepairActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException, because the first one nulls target.
        PPOrderStartRepairActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.submit = null;
        target.tvAllPrice = null;

    }
}
