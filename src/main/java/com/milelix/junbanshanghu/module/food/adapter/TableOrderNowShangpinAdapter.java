/*
 * Binds TableOrderNowShangpinBean items to rows: the main image is read from a JSON string, then
 * name, buy count and price are shown. One of two control layouts is picked by whether the item
 * has any spec lists. Clicks on ivAdd, ivRemove and tvGuige are registered, so the owning screen
 * receives them through the adapter's child-click listener. getGlideCir is shared with
 * TablePrderGowucheAdapter so both lists use the same image style.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowShangpinBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TableOrderNowShangpinAdapter extends BaseQuickAdapter<TableOrderNowShangpinBean.DataBean, BaseViewHolder> {
    public TableOrderNowShangpinAdapter(int layoutResId, @Nullable List<TableOrderNowShangpinBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Glide applies center-crop first and then rounds the corners by the given radius in pixels.
     * One mipmap serves as placeholder, error image and fallback for a null source.
     */
    public static RequestOptions getGlideCir(int corners) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.zhuoguan21);
        options.fallback(R.mipmap.zhuoguan21);
        options.placeholder(R.mipmap.zhuoguan21);
        options.transforms(new CenterCrop(), new RoundedCorners(corners));
        return options;
    }

    @Override
    protected void convert(BaseViewHolder helper, TableOrderNowShangpinBean.DataBean item) {
        RelativeLayout rlGuige = helper.getView(R.id.rlGuige);
        TextView tvTongzhi = helper.getView(R.id.tvTongzhi);
        LinearLayout llShowAdd = helper.getView(R.id.llShowAdd);
        // The image field must be a JSON object string with a "url" key. A parse failure or a
        // missing key throws JSONException, which is only printed; the image load is skipped and
        // the rest of the row is still bound.
        try {
            JSONObject object = new JSONObject(item.getSkuMainImage());
            Glide.with(mContext).load(object.get("url").toString()).apply(getGlideCir(4)).into((ImageView) helper.getView(R.id.ivICon));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tvName, item.getSkuName());
        // Appending "" makes the count text. A bare int would pick the setText overload that takes
        // a string resource id.
        helper.setText(R.id.tvNum, item.getBuyNum() + "");
        helper.setText(R.id.tvMonkey, "￥" + item.getSkuPrice());
        // With no specs, llShowAdd is shown and rlGuige and tvTongzhi are hidden. With specs,
        // rlGuige is shown, and tvTongzhi shows the buy count only when it is above zero: buyNum 2
        // shows "2", while buyNum 0 hides it.
        if (item.getSkuSpecList().size() == 0) {
            tvTongzhi.setVisibility(View.GONE);
            rlGuige.setVisibility(View.GONE);
            llShowAdd.setVisibility(View.VISIBLE);
        } else {
            rlGuige.setVisibility(View.VISIBLE);
            llShowAdd.setVisibility(View.GONE);
            if (item.getBuyNum() > 0) {
                tvTongzhi.setVisibility(View.VISIBLE);
                tvTongzhi.setText(item.getBuyNum() + "");
            } else {
                tvTongzhi.setVisibility(View.GONE);
            }
        }
        helper.addOnClickListener(R.id.ivAdd);
        helper.addOnClickListener(R.id.ivRemove);
        helper.addOnClickListener(R.id.tvGuige);
    }
}
