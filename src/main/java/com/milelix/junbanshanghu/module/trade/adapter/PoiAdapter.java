/*
 * Feeds a list widget with location results, each row showing a title, a detail line and a
 * selection marker. Each row layout is inflated once and its views are cached in a ViewHolder
 * stored as the view's tag, so recycled rows skip the lookups. setData swaps in a new list and
 * refreshes the widget, and getData returns the list currently shown.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.content.Context;
import android.util.Log;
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

public class PoiAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until setData is called; setData replaces the reference
	 * rather than filling this list.
	 */
	private List<LocationBean> datas;
	private Context context;

	public PoiAdapter(Context context) {
		this.datas = new ArrayList<LocationBean>();
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}
	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow positions and are not stable across
		// setData.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the root layout parameters from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rv_item_ai_select_poi, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
			holder.ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LocationBean locationBean=datas.get(position);

		// Hides the marker for unchecked items and shows it for checked ones, so a recycled row
		// never keeps its earlier visibility.
		if (!locationBean.isCheck()) {
			holder.ll_select.setVisibility(View.GONE);
		} else {
			holder.ll_select.setVisibility(View.VISIBLE);
		}

		// Row 0 shows the marker regardless of its check flag, overriding the branch above.
		if (position==0)holder.ll_select.setVisibility(View.VISIBLE);
		holder.tv_title.setText(locationBean.getTitle());
		holder.tv_detail.setText(locationBean.getContent());
		Log.e("tv_title", "tv_title====="+datas.get(position).getTitle());

		return convertView;
	}
	private class ViewHolder {
		public TextView tv_title,tv_detail;
		public LinearLayout ll_select;
	}

	/**
	 * clear() empties the previously held list object, which is the caller's own list if it came
	 * from an earlier setData or was obtained through getData. The new list is then kept by
	 * reference, not copied.
	 */
	public void setData(List<LocationBean> list) {
		datas.clear();
		this.datas = list;
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list itself, so changes to it appear after the next notifyDataSetChanged.
	 */
	public List<LocationBean> getData(){
		return datas;
	}
}
