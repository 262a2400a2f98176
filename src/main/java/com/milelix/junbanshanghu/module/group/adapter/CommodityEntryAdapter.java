/*
 * Backs a two-level expandable list of group-buy goods. Each group is a category from mGroupArray,
 * and its children are the goods held at the same index of mChildArray, so the two lists must stay
 * parallel. Row views are inflated from the two layout ids passed to the constructor and are
 * reused when the list hands back a convert view, so every bind sets each visibility again on
 * every branch. Child rows show the price, stock, a quarantine tag and an image, plus up to three
 * buttons whose labels depend on the commit, audit and goods-type codes. The edit and view buttons
 * open activities directly with the entry serialized to JSON, while the middle button hands its
 * current label and the entry to the Operation listener set through setOperation.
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
import com.milelix.junbanshanghu.module.group.activity.CreatCommodityActivity;
import com.milelix.junbanshanghu.module.group.activity.LookCommodityActivity;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommodityEntryAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    //容器
    private List<List<GroupBuyGoodsBean.DataBean>> mChildArray;//二级标签数据
    /**
     * Group list whose size is the group count; index i here pairs with index i of mChildArray,
     * which must exist for every group or getChildrenCount and getChild go out of range.
     */
    private List<GroupBuyTypeBean.DataBean> mGroupArray;//一级标签数据
    private LayoutInflater mInflater;
    /**
     * Inflated for every group header, whether expanded or collapsed; only the arrow image changes
     * with the state.
     */
    private int mExpandedGroupLayout;
    private int mChildLayout;
    /**
     * Receives middle-button clicks; stays null until setOperation is called, and while null those
     * clicks do nothing.
     */
    private Operation operation;

    /**
     * Both lists are kept by reference, so a caller that edits them and then notifies the list
     * sees the new data without building a new adapter.
     */
    public CommodityEntryAdapter(Context context, List<GroupBuyTypeBean.DataBean> groupDatas,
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
        // Ids are positions within the group, so the same id repeats across groups; for example,
        // the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        // Reuses the recycled row when one is given, which is why bindChildView resets visibility
        // on both sides of each branch.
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
            // Header rows follow the same rule: inflate only when no recycled view is passed in.
            view = newGroupView(parent);
        }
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
        // Expanded groups show the tuan2 arrow and collapsed ones show tuan1, and this is redrawn
        // on every expand or collapse.
        if (isExpanded) {
            iv_group.setImageResource(R.mipmap.tuan2);
        } else {
            iv_group.setImageResource(R.mipmap.tuan1);
        }
    }

    //将child数据绑定到view中
    private void bindChildView(final View convertView, final GroupBuyGoodsBean.DataBean data) {
        ImageView iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
        TextView tv_name_item = (TextView) convertView.findViewById(R.id.tv_name_item);
        TextView tv_quarantine_flag = (TextView) convertView.findViewById(R.id.tv_quarantine_flag);//检疫标识
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        TextView tv_old_rice = (TextView) convertView.findViewById(R.id.tv_old_rice);
        TextView tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
        TextView tv_left = (TextView) convertView.findViewById(R.id.tv_left);
        final TextView tv_center = (TextView) convertView.findViewById(R.id.tv_center);
        TextView tv_right = (TextView) convertView.findViewById(R.id.tv_right);
        TextView tvResult = (TextView) convertView.findViewById(R.id.tvResult);//无数据
        LinearLayout ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);

        // An id of "-1" marks a placeholder entry. It hides the goods row and shows the no-data
        // text, so an empty category still shows a message when it is expanded.
        if (data.id.equals("-1")) {
            ll_item.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
        } else {
            ll_item.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            tv_name_item.setText(data.name);
            // Only the code "1" shows the quarantine tag; any other value hides it.
            if (data.quarantineFlag.equals("1")) {
                tv_quarantine_flag.setVisibility(View.VISIBLE);
            } else {
                tv_quarantine_flag.setVisibility(View.GONE);
            }
            // Without a discount price, the normal price is shown and the old-price view is
            // INVISIBLE, which keeps its space in the layout. With a discount, the discount goes
            // in the main slot and the normal price is shown struck through beside it.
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
            // A stockStatus of "0" means unlimited stock. Otherwise the count and the unit are
            // joined directly, so stock 20 with unit "kg" gives "库存20kg".
            if (data.stockStatus.equals("0")) {
                tv_stock.setText("库存不限");
            } else {
                tv_stock.setText("库存" + data.stock + data.unit);
            }
            //如果提交状态为0 则显示 提交 否则显示 撤回
            if (data.commitStatus.equals("0")) {
                // Uncommitted entries show the left edit button and the middle action button, and
                // hide the right view button.
                tv_left.setVisibility(View.VISIBLE);
                tv_center.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.GONE);
                // For goods type "2" the middle label is 上架. For other types, audit status "3"
                // gives 重新提交 and every other audit value gives 提交.
                if (data.groupBuyingGoodType.equals("2")) {
                    tv_center.setText("上架");
                } else {
                    if (data.auditStaus.equals("3")) {
                        tv_center.setText("重新提交");
                    } else {
                        tv_center.setText("提交");
                    }
                }

            } else {
                // Committed entries hide the edit button and show the view button. The middle
                // button shows 撤回 except for type "2", where it is hidden.
                tv_left.setVisibility(View.GONE);
                if (data.groupBuyingGoodType.equals("2")) {
                    tv_center.setVisibility(View.GONE);
                } else {
                    tv_center.setVisibility(View.VISIBLE);
                    tv_center.setText("撤回");
                }
                tv_right.setVisibility(View.VISIBLE);
            }

            // Opens the create screen in "add" mode with this entry as JSON, so the form starts
            // from the existing goods.
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String detail = new Gson().toJson(data);
                    // The cached supplier JSON is read from SpUtils under "getSupplier".
                    // isSupplier "0" sends "false" and any other value sends "true". When nothing
                    // is cached, the isSupplier extra is left out entirely.
                    String isSupplier = SpUtils.get(mContext, "getSupplier", "").toString();
                    if (isSupplier != null && !isSupplier.isEmpty()) {
                        JudgeBean createBean = new Gson().fromJson(isSupplier, JudgeBean.class);
                        if (createBean.data.isSupplier.equals("0")) {
                            mContext.startActivity(new Intent(mContext, CreatCommodityActivity.class)
                                    .putExtra("detail", detail)
                                    .putExtra("comfrom", "add")
                                    .putExtra("isSupplier", "false"));
                        } else {
                            mContext.startActivity(new Intent(mContext, CreatCommodityActivity.class)
                                    .putExtra("detail", detail)
                                    .putExtra("comfrom", "add")
                                    .putExtra("isSupplier", "true"));
                        }
                    } else {
                        mContext.startActivity(new Intent(mContext, CreatCommodityActivity.class)
                                .putExtra("detail", detail)
                                .putExtra("comfrom", "add"));
                    }
                }
            });
            // Sends the label that is currently shown, so the listener receives one of 上架, 重新提交,
            // 提交 or 撤回 and must tell the actions apart by that text.
            tv_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operation != null) {
                        operation.operationType(tv_center.getText().toString(), data);
                    }
                }
            });
            // Opens the read-only detail screen with the entry as JSON, the same target as tapping
            // the row body below.
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String detail = new Gson().toJson(data);
                    mContext.startActivity(new Intent(mContext, LookCommodityActivity.class)
                            .putExtra("detail", detail));
                }
            });

            // Tapping anywhere on the goods row opens the same detail screen as the view button.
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
                // indexImage comes in one of two forms. It is either a comma-separated list of
                // URLs, of which only the first is shown, or a JSON array (or a bare object,
                // or a list of objects) whose elements are objects or JSON strings.
                if (!data.indexImage.trim().startsWith("[") && !data.indexImage.trim().startsWith("{")) {
                    // The plain form is split on commas and only the first part is loaded. For
                    // example, "a.jpg,b.jpg" loads "a.jpg", and a value with no comma loads as it
                    // is.
                    List<String> listPath = Arrays.asList(data.indexImage.split(","));
                    Glide.with(mContext).load(listPath.get(0)).into(iv_logo);
                } else {
                    JSONArray image;
                    // If a "[" appears anywhere, the text is parsed as it stands. Otherwise a bare
                    // object is wrapped, so {"url":"x"} becomes [{"url":"x"}].
                    if (data.indexImage.contains("[")) {
                        image = (JSONArray) JSONObject.parse(data.indexImage);
                    } else {
                        image = (JSONArray) JSONObject.parse("[" + data.indexImage + "]");
                    }
                    // Object elements are converted with fastjson, and string elements are parsed
                    // as JSON text with Gson. Any other element type is skipped, and only the
                    // first resulting url is loaded.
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
                        // An array that parses to no elements falls back to the mine_header image.
                        Glide.with(mContext).load(R.mipmap.mine_header).into(iv_logo);
                    }
                }
            } else {
                // A null or empty image field also shows mine_header, which replaces any image
                // left on a recycled row.
                Glide.with(mContext).load(R.mipmap.mine_header).into(iv_logo);
            }
        }
    }

    //创建并返回父类视图
    public View newGroupView(ViewGroup viewGroup) {
        // attachToRoot is false because the list view adds the returned row itself, while the
        // parent still supplies the layout params.
        return mInflater.inflate(mExpandedGroupLayout, viewGroup, false);
    }

    //创建并返回子类视图
    public View newChildView(ViewGroup viewGroup) {
        return mInflater.inflate(mChildLayout, viewGroup, false);
    }


    /**
     * Replaces any earlier listener; passing null turns middle-button actions off.
     */
    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     * Callback for row actions, given the clicked button's label text and the entry it belongs to.
     */
    public interface Operation {
        void operationType(String type, GroupBuyGoodsBean.DataBean data);
    }
}
