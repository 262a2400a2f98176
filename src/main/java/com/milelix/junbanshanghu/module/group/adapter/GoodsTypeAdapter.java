/*
 * Lists goods types by name and shows the ivClick1 marker only on the row whose tag equals select.
 * The tag is the row's adapter position minus one, so the index given to clearOtherChecked is
 * offset by one from the adapter position.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;

import java.util.List;

public class GoodsTypeAdapter extends BaseQuickAdapter<GroupBuyTypeBean.DataBean, BaseViewHolder> {
    public GoodsTypeAdapter(int layoutResId, List<GroupBuyTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Static, so all instances share it; the default -2 is the value no shown call sets.
     */
    private static int select = -2;

    /**
     * Stores the index only; rows already bound change when rebound.
     */
    public void clearOtherChecked(int position) {

        select = position;
        
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyTypeBean.DataBean item) {

        TextView textView = helper.getView(R.id.tvName);//父节点标题
        ImageView imageView = helper.getView(R.id.ivClick1);
        LinearLayout linearLayout = helper.getView(R.id.list_father);
        textView.setText(item.name);

        // E.g. a row at adapter position 3 gets tag 2, so clearOtherChecked(2) shows its marker.
        linearLayout.setTag(helper.getAdapterPosition() - 1);

        if ((int) linearLayout.getTag() == select) {
            imageView.setVisibility(View.VISIBLE);
        } else imageView.setVisibility(View.INVISIBLE);

    }
}
