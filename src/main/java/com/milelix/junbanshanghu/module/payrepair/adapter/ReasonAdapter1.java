/*
 * Lists staff by employee name and marks at most one row as selected. The selection is held in a
 * static field, so every instance of this adapter shares it and it outlives any one adapter until
 * clearOtherChecked sets it again. A value of -1 means no row is marked.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;

import java.util.List;

public class ReasonAdapter1 extends BaseQuickAdapter<ServiceDoorUserListBean.DataBean, BaseViewHolder> {

    private static int select = -1;
    /**
     * Stores the row position to mark. Rows show the change only when they are rebound, for
     * example after a notify call.
     */
    public static void clearOtherChecked(int isChecked) {
        ReasonAdapter1.select = isChecked;
    }

    public ReasonAdapter1(int layoutResId, @Nullable List<ServiceDoorUserListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceDoorUserListBean.DataBean item) {
        TextView tv = helper.getView(R.id.tvName);
        ImageView iv = helper.getView(R.id.iv_select);
        tv.setText(item.employeeName);
        LinearLayout listFather = (LinearLayout) helper.getView(R.id.list_father);
        // The tag holds the row's adapter position. For example, if the position is 2 and select
        // is 2, the check icon shows and the name takes color_0024E1; every other row hides the
        // icon and uses color_3.
        listFather.setTag(helper.getAdapterPosition());
        if ((int)listFather.getTag() == select){
            iv.setVisibility(View.VISIBLE);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_0024E1));
        } else {
            iv.setVisibility(View.INVISIBLE);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
        }

    }
}
