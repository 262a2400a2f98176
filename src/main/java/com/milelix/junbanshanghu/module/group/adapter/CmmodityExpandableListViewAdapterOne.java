/*
 * Feeds an Android ExpandableListView with group-buy categories as group rows and their goods as
 * child rows, showing rejection reasons and an operation bar that stays hidden unless
 * setIsSupplier(true) is called. Categories and a parallel list of goods lists, both indexed by
 * group position, are held by reference. Each get*View call inflates a row only when no recycled
 * view is offered, then rebinds every field, including an image read from one of three indexImage
 * formats. Tapping a goods row opens LookCommodityActivity with the item as JSON, and the two
 * action buttons report their text to the callback from setOperation.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.activity.LookCommodityActivity;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ Description:可展开的列表
 */
public class CmmodityExpandableListViewAdapterOne extends BaseExpandableListAdapter {
    private List<GroupBuyTypeBean.DataBean> mGroupArray;
    /**
     * One goods list per category, in mGroupArray order; lookups index it by group position first,
     * so every group needs an entry, even an empty list.
     */
    private List<List<GroupBuyGoodsBean.DataBean>> mChildArray;
    private Context mContext;
    private LayoutInflater mInflater;
    private int mExpandedGroupLayout;
    private int mChildLayout;
    /**
     * Defaults to false, so ll_operation stays hidden on every child until setIsSupplier(true) is
     * called.
     */
    private boolean isSupplier = false;//是否是供应商

    /**
     * Keeps the lists by reference, so later changes by the caller show after
     * notifyDataSetChanged.
     */
    public CmmodityExpandableListViewAdapterOne(Context context, List<GroupBuyTypeBean.DataBean> groupArray,
                                                int expandedGroupLayout, List<List<GroupBuyGoodsBean.DataBean>> childArray, int childLayout) {
        this.mContext = context;
        this.mExpandedGroupLayout = expandedGroupLayout;
        this.mChildLayout = childLayout;
        this.mGroupArray = groupArray;
        this.mChildArray = childArray;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 得到系统服务

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildArray.get(groupPosition).get(childPosition);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position inside one group; BaseExpandableListAdapter combines it with the
        // group id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {// 判断当View=null时创建,提高View在滑动时的使用效率
            // Inflated only when nothing is recycled, so bindChildView must reset every view state
            // it sets.
            convertView = newChildView(parent);
        }
        // 绑定二级listView的展示效果
        bindChildView(convertView, mChildArray.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return mGroupArray.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupArray.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = newGroupView(parent);

        }
        // 绑定一级listView的展示效果
        bindGroupView(convertView, mGroupArray.get(groupPosition), isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 绑定一级listView的展示效果
     */
    private void bindGroupView(View groupView, GroupBuyTypeBean.DataBean bean, boolean isExpanded) {
        TextView tv_name_group = (TextView) groupView.findViewById(R.id.tv_name_group);
        ImageView iv_group = (ImageView) groupView.findViewById(R.id.iv_group);
        tv_name_group.setText(bean.name);
        // tuan2 marks an expanded group and tuan1 a collapsed one; both are set because recycled
        // views may come from either state.
        if (isExpanded) {
            iv_group.setImageResource(R.mipmap.tuan2);
        } else {
            iv_group.setImageResource(R.mipmap.tuan1);
        }
    }

    /**
     * The flag is read at bind time, so rows already on screen keep their old bar visibility until
     * rebound, for example through notifyDataSetChanged.
     */
    public void setIsSupplier(boolean isSupplier) {
        this.isSupplier = isSupplier;
    }

    /**
     * 绑定二级listView的展示效果
     */
    private void bindChildView(View childView, GroupBuyGoodsBean.DataBean child) {
        // Widgets are looked up on each bind, since no holder is kept; the child layout must
        // contain all these ids.
        ImageView iv_logo = (ImageView) childView.findViewById(R.id.iv_logo);
        TextView tv_name_item = (TextView) childView.findViewById(R.id.tv_name_item);
        TextView tv_quarantine_flag = (TextView) childView.findViewById(R.id.tv_quarantine_flag);
        TextView tv_price = (TextView) childView.findViewById(R.id.tv_price);
        TextView tv_old_rice = (TextView) childView.findViewById(R.id.tv_old_rice);
        TextView tv_stock = (TextView) childView.findViewById(R.id.tv_stock);
        TextView tv_status = (TextView) childView.findViewById(R.id.tv_status);
        TextView tvResult = (TextView) childView.findViewById(R.id.tvResult);
        TextView tv_reason = (TextView) childView.findViewById(R.id.tv_reason);
        TextView tv_remark = (TextView) childView.findViewById(R.id.tv_remark);

        TextView tvLeft = (TextView) childView.findViewById(R.id.tv_left);
        TextView tvCenter = (TextView) childView.findViewById(R.id.tv_center);


        LinearLayout ll_item = (LinearLayout) childView.findViewById(R.id.ll_item);
        LinearLayout ll_operation = (LinearLayout) childView.findViewById(R.id.ll_operation);

        // Applied before the placeholder check, so placeholder rows get the bar state too.
        if (isSupplier) {
            ll_operation.setVisibility(View.VISIBLE);
        } else {
            ll_operation.setVisibility(View.GONE);
        }

        // An id of "-1" marks a placeholder: ll_item is hidden, tvResult shown, and no other field
        // is read.
        if (child.id.equals("-1")) {
            ll_item.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
        } else {
            ll_item.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            tv_name_item.setText(child.name);
            // quarantineFlag and stockStatus are compared by calling equals on the field, so each
            // real entry must carry them; "1" shows the quarantine label.
            if (child.quarantineFlag.equals("1")) {
                tv_quarantine_flag.setVisibility(View.VISIBLE);
            } else {
                tv_quarantine_flag.setVisibility(View.GONE);
            }
            // With discountPrice 8 and price 10, tv_price shows the formatted 8 and tv_old_rice
            // the formatted 10 struck through; without a discount the old price turns INVISIBLE,
            // keeping its space.
            if (child.discountPrice == null) {
                tv_price.setText("¥" + NumberUtils.getFormatPrice(child.price));
                TextViewUtils.customTextSize(tv_price, 0.8f, 0, 1);
                tv_old_rice.setVisibility(View.INVISIBLE);
            } else {
                tv_price.setText("¥" + NumberUtils.getFormatPrice(child.discountPrice));
                TextViewUtils.customTextSize(tv_price, 0.8f, 0, 1);
                tv_old_rice.setVisibility(View.VISIBLE);
                tv_old_rice.setText("¥" + NumberUtils.getFormatPrice(child.price));
                TextViewUtils.customTextSize(tv_old_rice, 0.8f, 0, 1);
                tv_old_rice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            }


            // stockStatus "0" shows unlimited stock; otherwise stock then unit, so 50 and kg give
            // 库存50kg.
            if (child.stockStatus.equals("0")) {
                tv_stock.setText("库存不限");
            } else {
                tv_stock.setText("库存" + child.stock + child.unit);
            }
            // The reason is set on every bind, so a recycled row never keeps an earlier text; the
            // remark is hidden when null or empty.
            tv_reason.setText(child.rejectReason);

            if (child.rejectRemark == null || child.rejectRemark.isEmpty()) {
                tv_remark.setVisibility(View.GONE);
            } else {
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(child.rejectRemark);
            }


            // Listeners are replaced on each bind, so the captured child matches the current row;
            // the button text tells the callback which action was tapped.
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operation != null) {
                        operation.operationType(tvLeft.getText().toString(), child);
                    }
                }
            });

            tvCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operation != null) {
                        operation.operationType(tvCenter.getText().toString(), child);
                    }
                }
            });

            // The whole entry is serialised with Gson and passed to LookCommodityActivity as the
            // "detail" extra.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    String distribution = gson.toJson(child);
                    mContext.startActivity(new Intent(mContext, LookCommodityActivity.class).putExtra("detail", distribution));
                }
            });

            // indexImage comes in three shapes: empty, which gives the default picture;
            // comma-separated URLs, where the first is used; or JSON.
            if (child.indexImage == null || child.indexImage.isEmpty()) {
                //加载默认图片
                Glide.with(mContext).load(R.mipmap.mine_header).into(iv_logo);
            } else if (!child.indexImage.trim().startsWith("[") && !child.indexImage.trim().startsWith("{")) {
                // A plain string is a URL list: "a.jpg,b.jpg" loads "a.jpg".
                List<String> myList = Arrays.asList(child.indexImage.split(","));
                Glide.with(mContext).load(myList.get(0)).into(iv_logo);
            } else {
                JSONArray jsonArray = null;
                // Text containing a bracket is parsed as an array; a lone object like {"url":"x"}
                // becomes [{"url":"x"}] first.
                if (child.indexImage.contains("[")) {
                    jsonArray = (JSONArray) JSONObject.parse(child.indexImage);
                } else {
                    jsonArray = (JSONArray) JSONObject.parse("[" + child.indexImage + "]");
                }

                if (jsonArray != null && jsonArray.size() > 0) {
                    List<ImageBean> imageArray = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Object elements go through fastjson and JSON strings through Gson; other
                        // types are skipped, and only the first bean's url is loaded.
                        if (jsonArray.get(i) instanceof JSONObject) {
                            imageArray.add(JSONObject.toJavaObject(((JSONObject) jsonArray.get(i)), ImageBean.class));
                        } else if (jsonArray.get(i) instanceof String) {
                            imageArray.add(new Gson().fromJson((String) (jsonArray.get(i)), ImageBean.class));
                        }
                    }
                    Glide.with(mContext).load(imageArray.get(0).url).into(iv_logo);
                } else {
                    // An empty array falls back to the default picture used for an empty
                    // indexImage.
                    Glide.with(mContext).load(R.mipmap.mine_header).into(iv_logo);
                }
            }
        }
    }


    /**
     * 创建一级的View
     */
    public View newGroupView(ViewGroup parent) {
        // attachToRoot is false, since the list adds the returned view itself.
        return mInflater.inflate(mExpandedGroupLayout, parent, false);
    }

    /**
     * 创建二级的View
     */
    public View newChildView(ViewGroup parent) {
        return mInflater.inflate(mChildLayout, parent, false);
    }

    public interface Operation {
        void operationType(String type, GroupBuyGoodsBean.DataBean bean);
    }


    /**
     * Typed as CommodityEntryAdapter.Operation and read when a button is tapped; while null, taps
     * do nothing.
     */
    private CommodityEntryAdapter.Operation operation;

    public void setOperation(CommodityEntryAdapter.Operation operation) {
        this.operation = operation;
    }


}
