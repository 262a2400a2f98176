/*
 * Binds each store category to a row that shows only its name. The caller supplies the layout id
 * and the list, and the base adapter handles inflation and recycling.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.bean.StoreCategoryBean;

import java.util.List;

public class StoreCategoryAdapter extends BaseQuickAdapter<StoreCategoryBean.DataBean, BaseViewHolder> {

    public StoreCategoryAdapter(int layoutResId, List<StoreCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCategoryBean.DataBean item) {

        TextView tv_category = helper.getView(R.id.tv_category);
        // Every bind sets the text, so a recycled row never shows the previous category's name.
        tv_category.setText(item.name);

    }

}
