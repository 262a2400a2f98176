/*
 * Binds verification records into rows showing code, number, operator and time, and reports row
 * taps to a single listener set from outside. Each tap first passes a fast-double-click check from
 * the picture library's helper. It then hands the row's verification code to the listener, if one
 * is registered.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.VerificationPageListBean;

import java.util.List;

public class VerificationManagerAdapter extends BaseQuickAdapter<VerificationPageListBean.DataBean.RecordBean, BaseViewHolder> {


    public VerificationManagerAdapter(int layoutResId, List<VerificationPageListBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerificationPageListBean.DataBean.RecordBean item) {
        TextView tvVerificationName = helper.getView(R.id.tv_verification_code);
        TextView tvJunBan = helper.getView(R.id.tv_junban);
        TextView tvVerificationUser = helper.getView(R.id.tv_verification_user);
        TextView tvVerificationTime = helper.getView(R.id.tv_verification_time);

        tvVerificationName.setText(item.verificationCode);
        tvJunBan.setText(item.junBanNumber);
        tvVerificationUser.setText(item.verificationMan);
        tvVerificationTime.setText(item.verificationDate);
        // The listener is set on every bind, so it always refers to the item currently shown in
        // the recycled row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that DoubleUtils reports as following the previous tap too closely.
                if (DoubleUtils.isFastDoubleClick()) return;
                // Taps made before setClickType is called, or after null is passed to it, are
                // ignored.
                if (null != clickType) {
                    // Despite the method name, the value passed is verificationCode.
                    clickType.getId(item.verificationCode);
                }
            }
        });
    }


    /**
     * A single callback shared by all rows. Each call to setClickType replaces it rather than
     * adding another.
     */
    private ClickType clickType;

    public interface ClickType {
        void getId(String id);
    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }
}
