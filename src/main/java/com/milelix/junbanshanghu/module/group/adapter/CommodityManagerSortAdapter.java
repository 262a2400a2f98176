/*
 * Backs a two-level expandable list where each group is a goods type and its children are the
 * goods under it, with one inner list per group at the same index in mChildArray. getGroupView and
 * getChildView reuse a recycled row when given one, otherwise inflate the layout ids passed to the
 * constructor, then fill it from the bean at that position. onPick records a picked child
 * position, and onDrop moves a child within or between groups and redraws the list. Tapping a
 * good's row opens its detail screen with the bean passed along as JSON.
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

public class CommodityManagerSortAdapter extends BaseExpandableListAdapter {
    /**
     * Position last passed to onPick, as group and child index; onDrop resets both to -1 after a
     * move.
     */
    private int selectedGroup;
    private int selectedChild;
    private List<GroupBuyTypeBean.DataBean> mGroupArray;
    /**
     * Children of group i live in mChildArray.get(i), so this list needs an entry for every group
     * in mGroupArray, or getChildrenCount and getChild throw for groups without one.
     */
    private List<List<GroupBuyGoodsBean.DataBean>> mChildArray;
    private Context mContext;
    private int mExpandedGroupLayout;
    private int mChildLayout;
    private LayoutInflater mInflater;

    /**
     * Keeps the given lists as references, so onDrop edits the caller's lists and outside edits
     * show up after notifyDataSetChanged.
     */
    public CommodityManagerSortAdapter(Context context, List<GroupBuyTypeBean.DataBean> mGroupArray, int mExpandedGroupLayout, List<List<GroupBuyGoodsBean.DataBean>> mChildArray, int mChildLayout) {
        this.mContext = context;
        this.mExpandedGroupLayout = mExpandedGroupLayout;
        this.mChildLayout = mChildLayout;

        this.mGroupArray = mGroupArray;
        this.mChildArray = mChildArray;

        mInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Ids are plain positions, so after onDrop moves a child, whichever good now sits at an index
     * takes that index's id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        View view;
        if (convertView == null) {
            view = newChildView(parent);
        } else {
            view = convertView;
        }

        GroupBuyGoodsBean.DataBean item = (GroupBuyGoodsBean.DataBean) getChild(groupPosition, childPosition);
        bindChildView(view, item);

        return view;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildArray.get(groupPosition).get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return mChildArray.get(groupPosition).size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        View view;
        if (convertView == null) {
            view = newGroupView(parent);
        } else {
            view = convertView;
        }

        GroupBuyTypeBean.DataBean item = (GroupBuyTypeBean.DataBean) getGroup(groupPosition);
        bindGroupView(view, item, isExpanded);

        return view;
    }

    /**
     * Sets the type name and swaps the group icon by expanded state, so the same recycled view
     * follows the group as it opens or closes.
     */
    private void bindGroupView(View view, GroupBuyTypeBean.DataBean item, boolean isExpanded) {


        TextView textView = (TextView) view.findViewById(R.id.tv_name_group);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_group);
        textView.setText(item.name);

        if (isExpanded) {
            imageView.setImageResource(R.mipmap.tuan2);
        } else imageView.setImageResource(R.mipmap.tuan1);

    }

    private void bindChildView(View view, GroupBuyGoodsBean.DataBean item) {

        ImageView ivLogo = view.findViewById(R.id.iv_logo);
        TextView tvNameItem = view.findViewById(R.id.tv_name_item);
        TextView tvQuarantineFlag = view.findViewById(R.id.tv_quarantine_flag);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvOldRice = view.findViewById(R.id.tv_old_rice);
        TextView tvStock = view.findViewById(R.id.tv_stock);
        TextView tvCome = view.findViewById(R.id.tv_come);
        TextView tvNum = view.findViewById(R.id.tv_num);
        TextView tvStatus = view.findViewById(R.id.tv_status);
        ImageView ivSort = view.findViewById(R.id.iv_sort);
        LinearLayout llParent = view.findViewById(R.id.ll_parent);
        TextView tvResult = view.findViewById(R.id.tvResult);
        LinearLayout llItem = view.findViewById(R.id.ll_item);

        // A good whose id is "-1" is drawn as the tvResult placeholder in place of the product
        // details; id must not be null, or equals throws.
        if (item.id.equals("-1")) {

            llParent.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);

        } else {
            llParent.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            tvNameItem.setText(item.name);
            // quarantineFlag "1" shows the tag and any other value hides it; a null flag throws.
            if (item.quarantineFlag.equals("1")) {
                tvQuarantineFlag.setVisibility(View.VISIBLE);
            } else {
                tvQuarantineFlag.setVisibility(View.GONE);
            }
            // Without a discount only price shows, and the old-price view turns INVISIBLE so it
            // keeps its space; with one, discountPrice leads and price follows struck through,
            // e.g. price 20 and discountPrice 15 show 15 first and 20 crossed out.
            if (item.discountPrice == null) {
                tvPrice.setText("￥" + NumberUtils.getFormatPrice(item.price));
                TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);
                tvOldRice.setVisibility(View.INVISIBLE);
            } else {
                tvPrice.setText("￥" + NumberUtils.getFormatPrice(item.discountPrice));
                TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);

                tvOldRice.setVisibility(View.VISIBLE);
                tvOldRice.setText("￥" + NumberUtils.getFormatPrice(item.price));
                TextViewUtils.customTextSize(tvOldRice, 0.8f, 0, 1);
                //中间横线
                tvOldRice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            }

            // stockStatus "0" means stock is unlimited, so no count is shown; any other value
            // prints stock followed by unit.
            if (item.stockStatus.equals("0")) {
                tvStock.setText("库存不限");
            } else {
                tvStock.setText("库存" + item.stock + item.unit);
            }
            tvCome.setText("来源：" + item.supplierName);

            // Missing sold or remaining amounts are shown as 0, since concatenating a null would
            // print the text "null".
            String soldAmount = item.soldAmount;
            String surplusAmount = item.surplusAmount;
            if (soldAmount == null) {
                soldAmount = "0";
            }
            if (surplusAmount == null) {
                surplusAmount = "0";
            }

            if (item.stockStatus.equals("0")) {
                tvNum.setText("已售"+soldAmount+"份" + " " + "不限量");
            } else {
                tvNum.setText("已售"+soldAmount+"份" + " " + "剩余"+surplusAmount+"份");
            }

            //0：团购中、1:待开始、2：已结束 3：已下架
            tvStatus.setText("");
            // Text and background are cleared first so a recycled row whose buyingStatus matches
            // none of the cases below shows no leftover status from its previous good.
            tvStatus.setBackgroundResource(0);
            if (item.buyingStatus.equals("0")) {
                tvStatus.setBackgroundResource(R.mipmap.bg_re_one);
                tvStatus.setText("团购中");
            } else if (item.buyingStatus.equals("1")) {
                tvStatus.setText("待开始");
                tvStatus.setBackgroundResource(R.mipmap.bg_re_two);
            } else if (item.buyingStatus.equals("2")) {
                tvStatus.setText("已结束");
                tvStatus.setBackgroundResource(R.mipmap.bg_re_three);
            } else if (item.buyingStatus.equals("3")) {
                tvStatus.setText("已下架");
                tvStatus.setBackgroundResource(R.mipmap.bg_re_four);
            } else if (item.buyingStatus.equals("4")) {

            }
            // A fresh listener is set on each bind and captures this row's item, so a recycled row
            // opens the good it currently shows; the whole bean goes to LookCommodityActivity as
            // Gson JSON under the extra key detail.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String json = new Gson().toJson(item);
                    mContext.startActivity(new Intent(mContext, LookCommodityActivity.class).putExtra("detail", json));
                }
            });

            // A null or empty indexImage falls back to the mine_header drawable.
            if (item.indexImage == null || item.indexImage.isEmpty()) {
                //头像
                Glide.with(mContext).load(R.mipmap.mine_header).into(ivLogo);
            } else {
                // Text that, after trimming, starts with neither [ nor { is read as
                // comma-separated URLs and the first is loaded, e.g. "a.jpg,b.jpg" loads a.jpg.
                if (!item.indexImage.trim().startsWith("[") && !item.indexImage.trim().startsWith("{")) {

                    List<String> strings = java.util.Arrays.asList(item.indexImage.split(","));
                    Glide.with(mContext).load(strings.get(0)).into(ivLogo);
                } else {
                    //商品主图处理
                    JSONArray imgs = null;
                    // A lone object is wrapped in brackets so both forms parse as a JSONArray,
                    // e.g. {"url":"x"} becomes [{"url":"x"}].
                    if (item.indexImage.contains("[")) {//json格式字符串转换
                        imgs = (JSONArray) JSONObject.parse(item.indexImage);
                    } else {
                        imgs = (JSONArray) JSONObject.parse("[" + item.indexImage + "]");
                    }
                    if (imgs != null && imgs.size() > 0) {
                        List<ImageBean> images = new ArrayList<>();
                        for (int i = 0; i < imgs.size(); i++) {
                            // Elements come either as objects or as strings holding JSON text, and
                            // each becomes an ImageBean; only the first image's url is displayed.
                            if (imgs.get(i) instanceof JSONObject) {//两种返回类型
                                images.add(JSONObject.toJavaObject((JSONObject) imgs.get(i), ImageBean.class));
                            } else if (imgs.get(i) instanceof String) {
                                images.add(new Gson().fromJson((String) imgs.get(i), ImageBean.class));
                            }
                        }
                        Glide.with(mContext).load(images.get(0).url).into(ivLogo);
                    } else {
                        Glide.with(mContext).load(R.mipmap.mine_header).into(ivLogo);
                    }
                }
            }

        }
    }

    /**
     * Inflated with attachToRoot false so the list attaches the row itself while the parent's
     * layout params still apply.
     */
    public View newGroupView(ViewGroup parent) {
        return mInflater.inflate(mExpandedGroupLayout, parent, false);
    }

    public View newChildView(ViewGroup parent) {
        return mInflater.inflate(mChildLayout, parent, false);
    }

    /**
     * Moves the child at from to index to[1] of group to[0], both given as {group, child}; only to
     * is range-checked, so from must name an existing child.
     */
    public void onDrop(int[] from, int[] to) {
        if (to[0] < mChildArray.size() && to[0] >= 0 && to[1] >= 0) {
            GroupBuyGoodsBean.DataBean value = getValue(from);
            // Removal runs before the insert, so within one group to[1] counts positions after the
            // moved good is taken out.
            mChildArray.get(from[0]).remove(value);
            // An index past the end is clamped into an append, e.g. a target group left with 3
            // children and to[1] = 7 inserts at 3.
            mChildArray.get(to[0]).add(Math.min(to[1], mChildArray.get(to[0]).size()), value);
            selectedGroup = -1;
            selectedChild = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Records the picked child as {group, child} without changing any list.
     */
    public void onPick(int[] from) {
        selectedGroup = from[0];
        selectedChild = from[1];
    }

    private GroupBuyGoodsBean.DataBean getValue(int[] from) {
        return mChildArray.get(from[0]).get(from[1]);
    }

}
