/*
 * Adapter base for FoodTagFlowLayout. It keeps the data list, reports its size, and inflates each
 * tag from getItemView before handing the view to createVH.
 */
package com.milelix.junbanshanghu.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milelix.junbanshanghu.view.FoodTagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFlowAdapter<DATA, VH extends FoodTagFlowLayout.ViewHolder> extends FoodTagFlowLayout.Adapter<VH> {
    public List<DATA> datas = new ArrayList<>();
    public Context context;
    /**
     * Only stored by setOnItemClickListener; nothing in this class calls it, so subclasses
     * dispatch clicks themselves.
     */
    public BaseAdapter.OnItemClickListener itemClickListener;
    public LayoutInflater inflater;

    public BaseFlowAdapter(Context context, List<DATA> datas) {
        this.context = context;
        // Keeps the caller's list, which may be null; getItemCount then reports zero.
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getItemCount() {
        return this.datas == null ? 0 : this.datas.size();
    }

    public VH onCreateViewHolder(ViewGroup parent) {
        View view = this.inflater.inflate(getItemView(), parent, false);
        // Each tag sizes to its content, so the flow layout can wrap rows.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createVH(view);
    }

    public abstract VH createVH(View view);

    public abstract int getItemView();
}
