/*
 * Binds each station item to a row with its role name and a colored icon. The color cycles blue,
 * green, red, yellow by adapter position alone, using the same rule as the department adapter but
 * with a separate icon set.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.StationListBean;

import java.util.List;

public class StationAdapter extends BaseQuickAdapter<StationListBean.DataBean, BaseViewHolder> {
    /**
     * The int is passed on as the row layout resource and the list as the bound data.
     */
    public StationAdapter(int sa, List<StationListBean.DataBean> dataList) {
        super(sa, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getRoleName());
        // The remainder of position plus one picks the color. Position 3 gives 4, remainder 0,
        // yellow. Position 4 gives 5, remainder 1, blue, so the cycle starts again.
        if ((helper.getAdapterPosition() + 1) % 4 == 0) {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_dept_yellow)
                    .into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 3) {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_dept_red)
                        .into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 2) {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_dept_green)
                    .into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 1) {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_dept_blue)
                    .into((ImageView) helper.getView(R.id.iv));
        }
    }
}
