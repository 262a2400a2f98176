/*
 * Feeds an AdapterView-style list of LocationBean search results, one row per bean. Each row shows
 * the bean's title and detail text, plus a selection marker that is visible only when the bean is
 * checked. setData replaces the list wholesale, and rows refresh only after the caller also calls
 * notifyDataSetChanged. getData returns that same list, so callers can change check states in
 * place.
 */
package com.milelix.junbanshanghu.im.third.location.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class PoiItemAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before any data arrives.
     */
    private List<LocationBean> datas = new ArrayList<>();
    private Context context;

    public PoiItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id does not follow its bean across setData
        // calls.
        return i;
    }

    private class ViewHolder {
        public TextView tv_title;
        public TextView tv_detail;
        public LinearLayout ll_select;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rv_item_ai_select_poi, null);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_detail = convertView.findViewById(R.id.tv_detail);
            holder.ll_select = convertView.findViewById(R.id.ll_select);
            // The holder rides on the view's tag, so a recycled view skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LocationBean bean = datas.get(i);
        // Both branches set visibility because a recycled row may still show the marker from an
        // earlier bean.
        if (bean.isCheck()) {
            holder.ll_select.setVisibility(View.VISIBLE);
        } else {
            holder.ll_select.setVisibility(View.GONE);
        }
        holder.tv_title.setText(bean.getTitle());
        holder.tv_detail.setText(bean.getContent());
        return convertView;
    }

    public void setData(List<LocationBean> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up on the
        // next refresh.
        this.datas = data;
    }

    public List<LocationBean> getData() {
        return datas;
    }
}
