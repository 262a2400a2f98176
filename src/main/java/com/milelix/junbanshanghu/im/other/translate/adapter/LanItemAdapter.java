/*
 * Shows a language list grouped by sort letter, showing a letter header on the first row and
 * wherever a row's letter differs from the row above it. Headers are decided only by comparing
 * neighbouring rows, so the data must be sorted by sort letter. Otherwise one letter would produce
 * several headers.
 */
package com.milelix.junbanshanghu.im.other.translate.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.LanguageListBean;

import java.util.List;

public class LanItemAdapter extends BaseQuickAdapter<LanguageListBean.DataBean, BaseViewHolder> {
    public LanItemAdapter(int layoutResId, List<LanguageListBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LanguageListBean.DataBean item) {
        // The first row has no previous row, so it always shows its letter header.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.city_key_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.city_key_tv, item.getSortLetters());
        } else {
            LanguageListBean.DataBean pre = mData.get(helper.getLayoutPosition() - 1);
            Log.e("getLayoutPosition","getLayoutPosition========"+mData.get(helper.getLayoutPosition()).getSortLetters());
            Log.e("getLayoutPosition","prevData========"+pre.getSortLetters());
            // Compares this row's letter with the previous row's letter. For letters "A","A","B",
            // headers appear at positions 0 and 2. The current row's letter must be non-null for
            // equals.
            if (!mData.get(helper.getLayoutPosition()).getSortLetters().equals(pre.getSortLetters())) {
                helper.getView(R.id.city_key_tv).setVisibility(View.VISIBLE);
                helper.setText(R.id.city_key_tv, item.getSortLetters());
            } else {
                // GONE is set explicitly because a recycled row may have shown a header before.
                helper.getView(R.id.city_key_tv).setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv,item.getLan());
    }

}
