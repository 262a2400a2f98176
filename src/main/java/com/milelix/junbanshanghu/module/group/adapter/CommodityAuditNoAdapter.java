/*
 * Binds pending-audit group-buy goods rows in a BaseQuickAdapter and keeps a multi-selection.
 * convert fills name, status badge, quarantine flag, prices, stock, source and thumbnail, then
 * sets the row click. In selection mode (static isShow) the click toggles item.isSelect and the
 * checkbox and passes the position to setSelectPosition. Otherwise it opens LookCommodityActivity
 * with the item as Gson JSON and type "wait". selectArrays holds selected positions and must stay
 * in step with each item's isSelect; selectAll and cancleAll reset both, EventBus messages are
 * posted when the all-selected state flips, and getSelectIds maps positions back to item ids.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.activity.LookCommodityActivity;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品审核待审核适配器
 */
public class CommodityAuditNoAdapter extends BaseQuickAdapter<GroupBuyGoodsBean.DataBean, BaseViewHolder> {


    /**
     * Static, so one flag serves every instance; it switches rows between checkbox mode and the
     * llVisible block, and rows already bound change only when they are bound again.
     */
    public static boolean isShow = false;
    /**
     * Selected positions into mData, in the order they were selected; contains checks keep
     * duplicates out.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();
    /**
     * Remembers whether the all-selected state was last reached, so setSelectPosition posts an
     * event only when that state changes.
     */
    private boolean isSelectAll = false;

    public CommodityAuditNoAdapter(int layoutResId, List<GroupBuyGoodsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyGoodsBean.DataBean item) {


        CheckBox checkBox = helper.getView(R.id.list_choice);
        LinearLayout llVisible = helper.getView(R.id.llVisible);
        ImageView ivLogo = helper.getView(R.id.iv_logo);

        TextView tvNameItem = helper.getView(R.id.tv_name_item);
        TextView tvQuarantineFlag = helper.getView(R.id.tv_quarantine_flag);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_rice);
        TextView tvStock = helper.getView(R.id.tv_stock);
        TextView tvCome = helper.getView(R.id.tv_come);
        TextView tvNo = helper.getView(R.id.tvNo);
        TextView tvYes = helper.getView(R.id.tvYes);
        TextView tvStatus = helper.getView(R.id.tv_status);

        tvNameItem.setText(item.name);

        // tvStatus shows only when auditStaus is "2"; auditStaus, buyingStatus, quarantineFlag and
        // stockStatus are compared with equals, so each must be non-null or binding throws.
        if (item.auditStaus.equals("2")) {
            tvStatus.setVisibility(View.VISIBLE);
        } else if (item.auditStaus.equals("3")) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // Badge text and background follow buyingStatus; "4" and any unknown value clear both,
        // setBackgroundResource(0) removing the background.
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
            tvStatus.setText("");
            tvStatus.setBackgroundResource(0);
        } else {
            tvStatus.setText("");
            tvStatus.setBackgroundResource(0);
        }

        if (item.quarantineFlag.equals("1")) {
            tvQuarantineFlag.setVisibility(View.VISIBLE);

        } else {
            tvQuarantineFlag.setVisibility(View.GONE);
        }

        // Whichever branch below runs sets the price text again.
        tvPrice.setText("￥" + NumberUtils.getFormatPrice(item.price));
        TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);

        // Without a discount the old-price view is INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (item.discountPrice == null) {

            tvPrice.setText("￥" + NumberUtils.getFormatPrice(item.price));
            TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);

            tvOldPrice.setVisibility(View.INVISIBLE);

        } else {
            tvPrice.setText("￥" + NumberUtils.getFormatPrice(item.discountPrice));
            TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);


            tvOldPrice.setVisibility(View.VISIBLE);

            tvOldPrice.setText("￥" + NumberUtils.getFormatPrice(item.price));
            TextViewUtils.customTextSize(tvOldPrice, 0.8f, 0, 1);

            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }


        // stockStatus "0" shows unlimited stock; otherwise stock and unit are joined, e.g. 50 and
        // "kg" give "库存50kg".
        if (item.stockStatus.equals("0")) {
            tvStock.setText("库存不限");
        } else {
            tvStock.setText("库存" + item.stock + item.unit);
        }

        tvCome.setText("来源：" + item.supplierName);


        // Registers these child views so the item-child-click listener set on the adapter by the
        // caller receives taps on tvNo and tvYes.
        helper.addOnClickListener(R.id.tvNo);
        helper.addOnClickListener(R.id.tvYes);


        // In selection mode the checkbox takes the place of the llVisible block.
        if (isShow) {
            checkBox.setVisibility(View.VISIBLE);
            llVisible.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            llVisible.setVisibility(View.VISIBLE);
        }
        // The check state is restored from item.isSelect on every bind because a recycled holder
        // keeps the previous row's state.
        if (item.isSelect) {
            checkBox.setChecked(true);
            item.isSelect = true;
        } else {
            checkBox.setChecked(false);
            item.isSelect = false;
        }

        // The checkbox ignores taps so they reach the list_father handler, the only place a row's
        // selection toggles.
        checkBox.setClickable(false);

        helper.getView(R.id.list_father).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        item.isSelect = false;
                    } else {
                        checkBox.setChecked(true);
                        item.isSelect = true;
                    }
                    // Toggles the position in selectArrays. This relies on selectArrays matching
                    // item.isSelect; selectAll and cancleAll update both together.
                    setSelectPosition(helper.getAdapterPosition());
                } else {
                    // Outside selection mode the whole item travels to the detail screen as JSON
                    // under "detail", with type "wait".
                    String detailJson = new Gson().toJson(item);
                    mContext.startActivity(new Intent(mContext, LookCommodityActivity.class)
                            .putExtra("detail", detailJson).putExtra("type", "wait"));
                }

            }
        });

        // Null or empty indexImage falls back to the default header image.
        if (item.indexImage == null || item.indexImage.isEmpty()) {

            Glide.with(mContext).load(R.mipmap.mine_header).into(ivLogo);
        } else {

            // Text not starting with [ or { is taken as comma-separated URLs, e.g. "a.jpg,b.jpg"
            // loads "a.jpg".
            if (!item.indexImage.trim().startsWith("[") && !item.indexImage.trim().startsWith("{")) {
                List<String> list = Arrays.asList(item.indexImage.split(","));

                Glide.with(mContext).load(list.get(0)).into(ivLogo);
            } else {
                JSONArray jsonArray;
                // An array is parsed as is; a bare object such as {"url":"x"} is wrapped to
                // [{"url":"x"}], so both shapes give a JSONArray.
                if (item.indexImage.contains("[")) {

                    jsonArray = (JSONArray) JSONObject.parse(item.indexImage);
                } else {
                    jsonArray = (JSONArray) JSONObject.parse("[" + item.indexImage + "]");
                }

                if (jsonArray != null && jsonArray.size() > 0) {

                    List<ImageBean> imagelist = new ArrayList<>();

                    for (int i = 0; i < jsonArray.size(); i++) {

                        // Elements may be objects, converted by fastjson, or JSON strings, decoded
                        // by Gson; other element types are skipped.
                        if (jsonArray.get(i) instanceof JSONObject) {

                            imagelist.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ImageBean.class));

                        } else if (jsonArray.get(i) instanceof String) {

                            imagelist.add(new Gson().fromJson((String) jsonArray.get(i), ImageBean.class));

                        }
                    }

                    // Only the first image's url is loaded.
                    Glide.with(mContext).load(imagelist.get(0).url).into(ivLogo);
                } else {

                    Glide.with(mContext).load(R.mipmap.mine_header).into(ivLogo);
                }
            }
        }
    }


    /**
     * The parameter is an Integer, so remove(position) removes that value, not the element at that
     * index: with selectArrays [3, 0], removing 0 leaves [3]. Removing clears the all-selected
     * flag and posts the not-all event; adding posts the all event once the count reaches
     * mData.size().
     */
    public void setSelectPosition(Integer position) {
        if (selectArrays.contains(position)) {
            selectArrays.remove(position);
            if (isSelectAll) {
                isSelectAll = false;
                EventBus.getDefault().post(new MessageEvent("商品审核待审核未全选", ""));
            }
        } else {
            selectArrays.add(position);
            if (!isSelectAll && isSelectAllData()) {
                isSelectAll = true;
                EventBus.getDefault().post(new MessageEvent("商品审核待审核已全选", ""));
            }
        }
    }


    /**
     * 全选
     */
    public void selectAll() {

        // Marks every item and adds each missing index, e.g. with 3 items and [1] stored the list
        // becomes [1, 0, 2]; no EventBus message is posted here.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = true;
            if (!selectArrays.contains(i)) {
                selectArrays.add(i);
            }
        }
        notifyDataSetChanged();
        isSelectAll = true;
    }


    /**
     * 取消全选
     */
    public void cancleAll() {
        // Clears every item's flag and all stored positions; isSelectAll is reset without posting
        // an event.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = false;
        }
        selectArrays.clear();
        notifyDataSetChanged();
        isSelectAll = false;
    }

    /**
     * 判断是否全选
     */
    public boolean isSelectAllData() {
        // Compares counts only: 3 items and 3 stored positions count as all selected.
        return mData.size() == selectArrays.size();
    }


    /**
     * Ids come out in selection order: with selectArrays [2, 0] the result is item 2's id then
     * item 0's; a stored position past the end of mData adds nothing.
     */
    public List<String> getSelectIds() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < selectArrays.size(); i++) {

            for (int j = 0; j < mData.size(); j++) {

                // The stored Integer is unboxed, so this compares values.
                if (selectArrays.get(i) == j) {

                    list.add(mData.get(j).id);
                }
            }

        }

        return list;
    }

}
