/*
 * Binds group-buy goods rows for the audit screen in a BaseQuickAdapter, without selection state.
 * convert picks which status badge, action buttons and result views appear from auditStaus, then
 * fills name, quarantine flag, prices, stock, source and thumbnail in the same way as the pending
 * adapter. It registers child clicks on tvNo and tvYes for the caller's listener. A row click
 * opens LookCommodityActivity with the item as Gson JSON, adding type "wait" only when auditStaus
 * is neither "2" nor "3".
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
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
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品审核审核适配器
 */
public class CommodityAuditYesAdapter extends BaseQuickAdapter<GroupBuyGoodsBean.DataBean, BaseViewHolder> {

    public CommodityAuditYesAdapter(int layoutResId, List<GroupBuyGoodsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyGoodsBean.DataBean item) {

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        TextView tvNameItem = helper.getView(R.id.tv_name_item);
        TextView tvQuarantineFlag = helper.getView(R.id.tv_quarantine_flag);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_rice);
        TextView tvStock = helper.getView(R.id.tv_stock);
        TextView tvCome = helper.getView(R.id.tv_come);
        TextView tvReason = helper.getView(R.id.tv_reason);

        TextView tvRemark = helper.getView(R.id.tv_remark);
        TextView tvNo = helper.getView(R.id.tvNo);
        TextView tvYes = helper.getView(R.id.tvYes);
        TextView tvAuthFail = helper.getView(R.id.tvAuthFail);
        TextView tvAuthSuccess = helper.getView(R.id.tvAuthSuccess);
        TextView tvStatus = helper.getView(R.id.tv_status);

        // The badge is filled before visibility is decided; only the auditStaus "2" branch below
        // shows it. equals is called on buyingStatus, auditStaus, quarantineFlag and stockStatus,
        // so each must be non-null.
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

        // Every branch sets all of these views, because a recycled row would otherwise keep the
        // previous row's buttons or result text. For "2" the buttons are hidden and tvAuthSuccess
        // shown.
        if (item.auditStaus.equals("2")) {

            tvStatus.setVisibility(View.VISIBLE);

            tvNo.setVisibility(View.GONE);
            tvYes.setVisibility(View.GONE);
            tvAuthFail.setVisibility(View.GONE);
            tvAuthSuccess.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.GONE);
            tvRemark.setVisibility(View.GONE);


        } else if (item.auditStaus.equals("3")) {


            tvStatus.setVisibility(View.GONE);


            tvNo.setVisibility(View.GONE);
            tvYes.setVisibility(View.GONE);
            // For "3" tvAuthFail and the reason line show, the reason prefixed with its label.
            tvAuthFail.setVisibility(View.VISIBLE);
            tvAuthSuccess.setVisibility(View.GONE);
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("不通过原因：" + item.rejectReason);


            // A null or empty remark hides the view, so a recycled row does not show a previous
            // row's remark.
            if (item.rejectRemark == null || item.rejectRemark.isEmpty()) {

                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(item.rejectRemark);
            }

        } else {

            // Any other auditStaus shows the tvNo and tvYes buttons and hides every result view.
            tvStatus.setVisibility(View.GONE);

            tvNo.setVisibility(View.VISIBLE);
            tvYes.setVisibility(View.VISIBLE);
            tvAuthFail.setVisibility(View.GONE);
            tvAuthSuccess.setVisibility(View.GONE);
            tvReason.setVisibility(View.GONE);
            tvRemark.setVisibility(View.GONE);
        }

        tvNameItem.setText(item.name);

        if (item.quarantineFlag.equals("1")) {
            tvQuarantineFlag.setVisibility(View.VISIBLE);

        } else {
            tvQuarantineFlag.setVisibility(View.GONE);
        }


        // INVISIBLE rather than GONE keeps the old-price view's layout space when there is no
        // discount.
        if (item.discountPrice == null) {
            tvOldPrice.setVisibility(View.INVISIBLE);

            tvPrice.setText("￥" + NumberUtils.getFormatPrice(item.price));
            TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);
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


        // Taps on these buttons go to the item-child-click listener the caller sets on the
        // adapter, not to the row handler below.
        helper.addOnClickListener(R.id.tvNo);
        helper.addOnClickListener(R.id.tvYes);

        helper.getView(R.id.list_father).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String detailJson = new Gson().toJson(item);

                // Items with auditStaus "2" or "3" open the detail screen without a type; others
                // get type "wait", as on the pending screen.
                if (item.auditStaus.equals("2") || item.auditStaus.equals("3")) {

                    mContext.startActivity(new Intent(mContext, LookCommodityActivity.class)
                            .putExtra("detail", detailJson));
                } else {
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
                // An array is parsed as is; a bare object is wrapped in brackets, so {"url":"x"}
                // becomes [{"url":"x"}].
                if (item.indexImage.contains("[")) {

                    jsonArray = (JSONArray) JSONObject.parse(item.indexImage);
                } else {
                    jsonArray = (JSONArray) JSONObject.parse("[" + item.indexImage + "]");
                }

                if (jsonArray != null && jsonArray.size() > 0) {

                    List<ImageBean> imagelist = new ArrayList<>();

                    for (int i = 0; i < jsonArray.size(); i++) {

                        // Object elements are converted by fastjson, string elements decoded by
                        // Gson; any other element type is skipped.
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
}
