/*
 * Lists service staff with their name and pending workload, and marks one row as selected. The
 * selection is a static position shared by every instance: clearOtherChecked sets it, and each
 * bind compares the row's adapter position against it. Rows already on screen change their mark
 * only when they are bound again.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;

import java.util.List;

public class ServiceUserAdapter extends BaseQuickAdapter<ServiceDoorUserListBean.DataBean, BaseViewHolder> {

    /**
     * Static, so the selected position outlives any one adapter instance; -1 matches no row and
     * leaves every mark hidden.
     */
    private static int select = -1;
    private static String type = "";

    public ServiceUserAdapter(int layoutResId, List<ServiceDoorUserListBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the position; it does not redraw any row itself.
     */
    public static void clearOtherChecked(int select) {
        ServiceUserAdapter.select = select;
    }

    public static void setType(String type) {
        ServiceUserAdapter.type = type;
    }

    private String currentId;

    @Override
    protected void convert(BaseViewHolder helper, ServiceDoorUserListBean.DataBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvNumber = helper.getView(R.id.tvNumber);
        LinearLayout listFather = helper.getView(R.id.list_father);
        tvName.setText(item.employeeName);
        tvNumber.setVisibility(View.VISIBLE);
        // Zero pending orders shows an idle label in green; any other count, e.g. 3, is placed
        // inside the pending-orders text in red.
        if (item.amount == 0) {
            tvNumber.setText("空闲中");
            tvNumber.setTextColor(Color.parseColor("#00A607"));
        }else {
            tvNumber.setText("有"+item.amount+"个工单待完成");
            tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF0000));
        }

        // The tag round-trip yields the same adapter position that is then compared with the
        // shared selection.
        listFather.setTag(helper.getAdapterPosition());
        int pos = (int) listFather.getTag();
        if (pos == select) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.INVISIBLE);
        }
    }
}
