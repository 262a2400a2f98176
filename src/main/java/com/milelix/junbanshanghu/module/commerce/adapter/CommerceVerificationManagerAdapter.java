/*
 * Shows one redemption record per row (code, junban number, operator name and time) and passes the
 * tapped row's code to a callback set by the caller.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.commerce.bean.OperateListBean;

import java.util.List;

/**
 * 商家核销记录列表
 */
public class CommerceVerificationManagerAdapter extends BaseQuickAdapter<OperateListBean.DataBean.RecordBean, BaseViewHolder> {
    public CommerceVerificationManagerAdapter(int layoutResId, List<OperateListBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OperateListBean.DataBean.RecordBean item) {
        TextView tv_verification_code = helper.getView(R.id.tv_verification_code);
        TextView tv_junban = helper.getView(R.id.tv_junban);
        TextView tv_verification_user = helper.getView(R.id.tv_verification_user);
        TextView tv_verification_time = helper.getView(R.id.tv_verification_time);

        tv_verification_code.setText(item.code);
        tv_junban.setText(item.junbanNo);
        tv_verification_user.setText(item.operateUserName);
        tv_verification_time.setText(item.operateTime);

        //点击回传核销码
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleUtils.isFastDoubleClick reports as a rapid repeat are ignored,
                // so a quick double tap reports the code once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // With no callback set, a tap does nothing.
                    if (clickType != null) {
                        clickType.getId(item.code);
                    }
                }
            }
        });
    }

    /**
     * The callback receives the item.code of the tapped row.
     */
    public interface ClickType {
        void getId(String code);
    }

    /**
     * This stays null until setClickType is called. It is read at tap time, so it can be set
     * before or after rows are bound.
     */
    private ClickType clickType;

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }
}
