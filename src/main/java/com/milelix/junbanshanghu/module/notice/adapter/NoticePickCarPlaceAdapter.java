/*
 * Binds individual parking places to rows that show the place name and a selected or unselected
 * icon. Tapping the icon asks the ClickListener to select or to cancel the place at that row,
 * choosing by the item's isSelect at tap time. The adapter does not flip the flag itself, so the
 * listener must update the bean and refresh the row.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;

import java.util.List;

public class NoticePickCarPlaceAdapter extends BaseQuickAdapter<EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean, BaseViewHolder> {

    public NoticePickCarPlaceAdapter(int layoutResId, List<EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item) {
        final ImageView ivSelect = helper.getView(R.id.iv_room_select);
        final TextView tvName = helper.getView(R.id.tv_name);

        tvName.setText(item.name);

        // Single places have no partial state, so only the full and the empty icons are used.
        if (item.isSelect) {
            ivSelect.setImageResource(R.mipmap.icon_new_select_all);
        } else {
            ivSelect.setImageResource(R.mipmap.icon_new_select_no);
        }

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // isSelect is read when the icon is tapped, not when the row is bound, so the
                    // branch follows the bean's current value.
                    if (item.isSelect) {
                        clickListener.cancel(helper.getLayoutPosition());
                    } else {
                        clickListener.select(helper.getLayoutPosition());
                    }
                }
            }
        });
    }

    /**
     * Holds one listener at a time. Setting a new one replaces the previous one, and with none
     * set, taps are ignored.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void select(int position);

        void cancel(int position);
    }
}
