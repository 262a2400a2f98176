/*
 * Binds TableOrderNowAllBean entries to rows showing image, name, amount, price and a joined spec
 * label. A pair of controls is chosen by the upFlag value. Five child views are registered for
 * clicks and handled by the owning screen through the adapter's child-click listener. Image
 * loading reuses TableOrderNowShangpinAdapter.getGlideCir with a 4-pixel radius.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowAllBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TablePrderGowucheAdapter extends BaseQuickAdapter<TableOrderNowAllBean.DataBean, BaseViewHolder> {
    public TablePrderGowucheAdapter(int layoutResId, @Nullable List<TableOrderNowAllBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableOrderNowAllBean.DataBean item) {
        helper.addOnClickListener(R.id.ivMark);
        helper.addOnClickListener(R.id.ivWait);
        helper.addOnClickListener(R.id.ivRemove);
        helper.addOnClickListener(R.id.ivAdd);
        helper.addOnClickListener(R.id.tvShowQuxiao);
        ImageView ivWait = helper.getView(R.id.ivWait);
        TextView tvTab = helper.getView(R.id.tvTab);
        TextView tvShowQuxiao = helper.getView(R.id.tvShowQuxiao);
        try {
            JSONObject object = new JSONObject(item.getSkuMainImage());
            Glide.with(mContext).load(object.get("url").toString()).apply(TableOrderNowShangpinAdapter.getGlideCir(4)).into((ImageView) helper.getView(R.id.ivICon));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tvName, item.getSkuName());
        helper.setText(R.id.tvNum, item.getAmount() + "");
        helper.setText(R.id.tvMonkey, "￥" + item.getSkuPrice());
        // A specsIdList equal to "0" hides the label. Otherwise the spec names are concatenated
        // with no separator, so names "A" and "B" give "AB".
        if (item.getSpecsIdList().equals("0")) {
            tvTab.setVisibility(View.GONE);
        } else {
            tvTab.setVisibility(View.VISIBLE);
            String tab = "";
            for (int i = 0; i < item.getSpecList().size(); i++) {
                tab = tab + item.getSpecList().get(i).getName();
            }
            tvTab.setText(tab);
        }
        // An upFlag of "0" shows ivWait and hides tvShowQuxiao, and any other value does the
        // reverse. Exactly one of the two is visible on each row.
        if (item.getUpFlag().equals("0")) {
            ivWait.setVisibility(View.VISIBLE);
            tvShowQuxiao.setVisibility(View.GONE);
        } else {
            ivWait.setVisibility(View.GONE);
            tvShowQuxiao.setVisibility(View.VISIBLE);
        }
    }
}
