/*
 * Binds each supplier's supplierName into a row, and shows a tick only on the row whose adapter
 * position equals one remembered selection.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.SupplierBean;

import java.util.List;

public class SupplierAdapter extends BaseQuickAdapter<SupplierBean.DataBean, BaseViewHolder> {

    /**
     * Static, so every SupplierAdapter instance reads and writes this one value, and it outlives
     * any single adapter.
     */
    private static int select = -1;                //表示未选取任何item

    public SupplierAdapter(int layoutResId, List<SupplierBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the position; rows already bound keep their old tick until the list is
     * refreshed.
     */
    public void clearOtherChecked(int position) {
        select = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierBean.DataBean item) {
        TextView textView = helper.getView(R.id.tvName);
        ImageView imageView = helper.getView(R.id.iv_select);
        LinearLayout list_father = helper.getView(R.id.list_father);

        textView.setText(item.supplierName);

        list_father.setTag(helper.getAdapterPosition());        //设置tag,用来根据“选中item”的position显示/隐藏勾选标识iv_select
        // Both branches matter because row views are recycled; with select 2, only row 2 shows the
        // tick and every other row hides it while keeping its space.
        if ((int) list_father.getTag() == select) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }


}
