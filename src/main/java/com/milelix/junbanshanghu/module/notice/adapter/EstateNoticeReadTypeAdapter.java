/*
 * Shows one row per relation entry with the user's name and bracketed serial, and passes taps on a
 * row's detail view to an optional listener set through setClickPosition. The listener is handed
 * the entry's userId, whatever the callback's parameter is called.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeReadTypeBean;

import java.util.List;

public class EstateNoticeReadTypeAdapter extends BaseQuickAdapter<EstateNoticeReadTypeBean.DataBean.RelationsBean, BaseViewHolder> {
    /**
     * Null until setClickPosition is called; until then, taps are ignored.
     */
    private ClickPosition clickPosition;
    public EstateNoticeReadTypeAdapter(int layoutResId, @Nullable List<EstateNoticeReadTypeBean.DataBean.RelationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EstateNoticeReadTypeBean.DataBean.RelationsBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_id = helper.getView(R.id.tv_id);
        TextView tv_search_detail = helper.getView(R.id.tv_search_detail);
        tv_name.setText(item.userName);
        // The serial is wrapped in parentheses, so a serial of 1024 shows as (1024).
        tv_id.setText("("+item.userSerial+")");
        tv_search_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that follows too soon after the previous one, so a quick double tap
                // reaches the listener once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (clickPosition!=null){
                    clickPosition.getSerial(item.userId);
                }
            }
        });
    }

    public void setClickPosition(ClickPosition clickPosition) {
        this.clickPosition = clickPosition;
    }

    public interface ClickPosition{
        void getSerial(String serial);
    }
}
