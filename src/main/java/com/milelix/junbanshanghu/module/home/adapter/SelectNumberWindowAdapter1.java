/*
 * Shows the public name field of each meter-reading entry as the only text of a list row, and logs
 * that name on every bind.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;

import java.util.List;

public class SelectNumberWindowAdapter1 extends BaseQuickAdapter<MeterReadingListBean.DataBean,BaseViewHolder> {

    public SelectNumberWindowAdapter1(int layoutResId, List<MeterReadingListBean.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterReadingListBean.DataBean item) {
        helper.setText(R.id.content,item.name);
        // Logs at error level under the tag "item" each time a row is bound, including rebinds
        // while scrolling.
        Log.e("item","item=="+item.name);
    }
}
