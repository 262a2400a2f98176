/*
 * Lists estates by name, with a check icon that reflects each entry's isSelect flag. Tapping the
 * icon does not change the flag itself. It reports the row position to the ClickListener, as
 * cancel when the entry is selected or as select when it is not. The icon only changes after the
 * listener updates isSelect and the row is rebound.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.EstateListBean;

import java.util.List;

public class SelectEstateAdapter extends BaseQuickAdapter<EstateListBean.DataBean, BaseViewHolder> {

    private ClickListener clickListener;

    public SelectEstateAdapter(int layoutResId, List<EstateListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EstateListBean.DataBean item) {
        ImageView ivRoomSelect = helper.getView(R.id.iv_room_select);
        TextView tvName = helper.getView(R.id.tv_name);

        if (item.isSelect) {
            ivRoomSelect.setImageResource(R.mipmap.icon_new_select_all);
        } else {
            ivRoomSelect.setImageResource(R.mipmap.icon_new_select_no);
        }

        tvName.setText(item.amapName);

        // Only the icon is clickable. isSelect is read at click time from the bound item, and
        // nothing happens without a listener.
        ivRoomSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if (item.isSelect) {
                        clickListener.cancel(helper.getLayoutPosition());
                    } else {
                        clickListener.select(helper.getLayoutPosition());
                    }
                }
            }
        });
    }

    public interface ClickListener {
        void cancel(int position);

        void select(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
