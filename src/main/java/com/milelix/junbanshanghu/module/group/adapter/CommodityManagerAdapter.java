/*
 * Drives a two-level expandable list for managing group-buy goods, with the same parallel group
 * and child lists, view reuse and JSON image handling as the entry adapter. Each child row also
 * shows the supplier source, the sold and remaining counts, and a coloured status badge chosen
 * from buyingStatus. The left button reads 下架 or 已下架 depending on offShelfStatus. Both the left
 * and middle buttons pass their current label and the entry to the Operation listener, and only
 * the row body opens LookCommodityActivity directly with the entry as JSON.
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

public class CommodityManagerAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    //容器
    private List<List<GroupBuyGoodsBean.DataBean>> mChildArray;//二级标签数据
    /**
     * Category list whose index i must line up with index i of mChildArray; its size is the group
     * count.
     */
    private List<GroupBuyTypeBean.DataBean> mGroupArray;//一级标签数据
    private LayoutInflater mInflater;
    /**
     * Used for every group header; the expanded state only swaps the arrow image.
     */
    private int mExpandedGroupLayout;
    private int mChildLayout;
    /**
     * Listener for the left and middle buttons; while it is null, both buttons ignore clicks.
     */
    private Operation operation;

    /**
     * Lists are stored by reference, so the caller's later edits show after the list is notified.
     */
    public CommodityManagerAdapter(Context context, List<GroupBuyTypeBean.DataBean> groupDatas,
                                   int expandedGroupLayout, List<List<GroupBuyGoodsBean.DataBean>> childDatas, int childLayout) {
        mContext = context;
        mExpandedGroupLayout = expandedGroupLayout;
        mChildLayout = childLayout;
        mGroupArray = groupDatas;
        mChildArray = childDatas;
        //布局装载器对象
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside the group, so they repeat across groups; for example,
        // every group's first child has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        // A recycled row keeps its old state, so the bind below has to set every field and
        // visibility again.
        if (v == null) {
            //创建view
            v = newChildView(parent);
        }
        //绑定view
        bindChildView(v, mChildArray.get(groupPosition).get(childPosition));
        return v;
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = newGroupView(parent);
        }
        // Binds the category name and chooses the arrow image from isExpanded.
        bindGroupView(view, mGroupArray.get(groupPosition), isExpanded);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //将group数据绑定到view中
    private void bindGroupView(View v, GroupBuyTypeBean.DataBean group, boolean isExpanded) {
        TextView tv_name_group = (TextView) v.findViewById(R.id.tv_name_group);
        ImageView iv_group = (ImageView) v.findViewById(R.id.iv_group);
        tv_name_group.setText(group.name);//标签名称
        // tuan2 is shown while the group is open and tuan1 while it is closed.
        if (isExpanded) {
            iv_group.setImageResource(R.mipmap.tuan2);
        } else {
            iv_group.setImageResource(R.mipmap.tuan1);
        }
    }

    //将child数据绑定到view中
    private void bindChildView(View convertView, GroupBuyGoodsBean.DataBean data) {
        ImageView iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
        TextView tv_name_item = (TextView) convertView.findViewById(R.id.tv_name_item);
        TextView tv_quarantine_flag = (TextView) convertView.findViewById(R.id.tv_quarantine_flag);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        TextView tv_old_rice = (TextView) convertView.findViewById(R.id.tv_old_rice);
        TextView tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
        TextView tv_come = (TextView) convertView.findViewById(R.id.tv_come);//来源
        TextView tv_num = (TextView) convertView.findViewById(R.id.tv_num);//已售数量
        TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);//团购状态
        TextView tv_left = (TextView) convertView.findViewById(R.id.tv_left);
        final TextView tv_center = (TextView) convertView.findViewById(R.id.tv_center);
        TextView tv_right = (TextView) convertView.findViewById(R.id.tv_right);
        TextView tvResult = (TextView) convertView.findViewById(R.id.tvResult);//无数据
        LinearLayout ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
        LinearLayout ll_parent = (LinearLayout) convertView.findViewById(R.id.ll_parent);

        // For the "-1" placeholder, the whole outer ll_parent is hidden rather than only the inner
        // row, leaving just the no-data text.
        if (data.id.equals("-1")) {
            ll_parent.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
        } else {
            ll_parent.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            tv_name_item.setText(data.name);
            // Only "1" shows the quarantine tag.
            if (data.quarantineFlag.equals("1")) {
                tv_quarantine_flag.setVisibility(View.VISIBLE);
            } else {
                tv_quarantine_flag.setVisibility(View.GONE);
            }
            // With no discount, the old-price view is made INVISIBLE so it keeps its space. With a
            // discount, the discounted price is shown and the normal price is struck through.
            if (data.discountPrice == null) {
                tv_price.setText("￥" + NumberUtils.getFormatPrice(data.price));
                TextViewUtils.customTextSize(tv_price, 0.8f, 0, 1);
                tv_old_rice.setVisibility(View.INVISIBLE);
            } else {
                tv_price.setText("￥" + NumberUtils.getFormatPrice(data.discountPrice));
                TextViewUtils.customTextSize(tv_price, 0.8f, 0, 1);
                tv_old_rice.setVisibility(View.VISIBLE);
                tv_old_rice.setText("￥" + NumberUtils.getFormatPrice(data.price));
                TextViewUtils.customTextSize(tv_old_rice, 0.8f, 0, 1);
                tv_old_rice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // "0" means unlimited stock; otherwise the count and unit are joined, so 20 and "kg"
            // give "库存20kg".
            if (data.stockStatus.equals("0")) {
                tv_stock.setText("库存不限");
            } else {
                tv_stock.setText("库存" + data.stock + data.unit);
            }
            tv_come.setText("来源：" + data.supplierName);

            // Null counts are shown as "0". For example, sold null and remaining "5" with limited
            // stock give "已售0份 剩余5份".
            String soldAmount = data.soldAmount;
            String surplusAmount = data.surplusAmount;
            if (soldAmount == null) {
                soldAmount = "0";
            }
            if (surplusAmount == null) {
                surplusAmount = "0";
            }
            // Unlimited stock shows only the sold count followed by 不限量, and the remaining count
            // is not shown.
            if (data.stockStatus.equals("0")) {
                tv_num.setText("已售" + soldAmount + "份 不限量");
            } else {
                tv_num.setText("已售" + soldAmount + "份 剩余" + surplusAmount + "份");
            }

            //显示各种状态
            if (data.buyingStatus.equals("0")) {//0团购中,1待开始,2已结束,3已下架
                // Each buyingStatus code from 0 to 3 gets its own label and badge background.
                tv_status.setBackgroundResource(R.mipmap.bg_re_one);
                tv_status.setText("团购中");
            } else if (data.buyingStatus.equals("1")) {
                tv_status.setText("待开始");
                tv_status.setBackgroundResource(R.mipmap.bg_re_two);
            } else if (data.buyingStatus.equals("2")) {
                tv_status.setText("已结束");
                tv_status.setBackgroundResource(R.mipmap.bg_re_three);
            } else if (data.buyingStatus.equals("3")) {
                tv_status.setText("已下架");
                tv_status.setBackgroundResource(R.mipmap.bg_re_four);
            } else if (data.buyingStatus.equals("4")) {
                // Code "4" and any unknown code clear both the text and the background, so a
                // recycled row does not keep an old badge.
                tv_status.setText("");
                tv_status.setBackgroundResource(0);
            } else {
                tv_status.setText("");
                tv_status.setBackgroundResource(0);
            }

            //如果下架状态是0 可点击下架
            if (data.offShelfStatus.equals("0")) {
                // offShelfStatus "0" styles the left button as an active 下架 action, with a
                // gradient background and white text.
                tv_left.setClickable(true);
                tv_left.setVisibility(View.VISIBLE);
                tv_left.setBackgroundResource(R.drawable.bg_jianbian_ff6e00_23);
                tv_left.setText("下架");
                tv_left.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {//不可点击
                // Any other offShelfStatus shows a grey 已下架 with no background.
                tv_left.setClickable(false);
                tv_left.setVisibility(View.VISIBLE);
                tv_left.setBackgroundResource(0);
                tv_left.setText("已下架");
                tv_left.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }

            // Sends the left button's shown text, so the listener receives either 下架 or 已下架 and
            // tells them apart by that label.
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击下架
                    if (operation != null) {
                        operation.operationType(tv_left.getText().toString(), data);
                    }
                }
            });

            // Passes the middle button's current text and the entry to the listener, in the same
            // way as the left button.
            tv_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operation != null) {
                        operation.operationType(tv_center.getText().toString(), data);
                    }
                }
            });

            // Tapping the row body opens the read-only detail screen with the entry serialized by
            // Gson.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入商品信息
                    String detail = new Gson().toJson(data);
                    mContext.startActivity(new Intent(mContext, LookCommodityActivity.class)
                            .putExtra("detail", detail));
                }
            });

            //商品图片
            if (data.indexImage != null &&
                    !data.indexImage.isEmpty()) {
                // Image URLs are given as a comma-separated list, of which only the first is
                // loaded. Otherwise they come as JSON, and a bare object is wrapped in brackets to
                // make it an array.
                if (!data.indexImage.trim().startsWith("[") && !data.indexImage.trim().startsWith("{")) {
                    // Comma-separated form: only the first URL is loaded, so "a.jpg,b.jpg" shows
                    // "a.jpg".
                    List<String> listPath = Arrays.asList(data.indexImage.split(","));
                    Glide.with(mContext).load(listPath.get(0)).into(iv_logo);
                } else {
                    JSONArray image;
                    // Text containing "[" is parsed directly; otherwise it is wrapped in brackets
                    // first, so {"url":"x"} becomes [{"url":"x"}].
                    if (data.indexImage.contains("[")) {
                        image = (JSONArray) JSONObject.parse(data.indexImage);
                    } else {
                        image = (JSONArray) JSONObject.parse("[" + data.indexImage + "]");
                    }
                    // Elements are converted to ImageBean, objects with fastjson and strings with
                    // Gson. Other element types are dropped, and the first url is shown.
                    if (image != null && image.size() > 0) {
                        List<ImageBean> list = new ArrayList<>();
                        for (int i = 0; i < image.size(); i++) {
                            if (image.get(i) instanceof JSONObject) {
                                ImageBean imageBean = JSONObject.toJavaObject((JSONObject) image.get(i), ImageBean.class);
                                list.add(imageBean);
                            } else if (image.get(i) instanceof String) {
                                ImageBean imageBean = new Gson().fromJson((String) image.get(i), ImageBean.class);
                                list.add(imageBean);
                            }
                        }
                        Glide.with(mContext).load(list.get(0).url).into(iv_logo);
                    } else {
                        // An array that parses to no elements shows the mine_header fallback.
                        Glide.with(mContext).load(R.mipmap.mine_header).into(iv_logo);
                    }
                }
            } else {
                // A null or empty field also loads mine_header, which overwrites whatever a reused
                // row showed before.
                Glide.with(mContext).load(R.mipmap.mine_header).into(iv_logo);
            }
        }
    }

    //创建并返回父类视图
    public View newGroupView(ViewGroup viewGroup) {
        // Not attached to the parent, because the list attaches the returned view itself.
        return mInflater.inflate(mExpandedGroupLayout, viewGroup, false);
    }

    //创建并返回子类视图
    public View newChildView(ViewGroup viewGroup) {
        return mInflater.inflate(mChildLayout, viewGroup, false);
    }


    /**
     * Replaces any earlier listener; null disables both forwarding buttons.
     */
    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     * Callback that receives the clicked button's label and the goods entry for that row.
     */
    public interface Operation {
        void operationType(String type, GroupBuyGoodsBean.DataBean data);
    }
}
