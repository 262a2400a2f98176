/*
 * Shows a list of status strings and reports which one the user tapped. Each row's text is the
 * bound string, and tapping the row passes that text to the ClickStatus listener.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * 商品状态adapter
 */
public class GoodsStatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Optional listener; while it is null, taps are ignored.
     */
    private ClickStatus clickStatus;

    public GoodsStatusAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        final TextView tv_status = helper.getView(R.id.tv_status);
        final RelativeLayout rl_item = helper.getView(R.id.rl_item);
        tv_status.setText(bean);
        // The value reported is read back from tv_status when the tap happens, which is the string
        // set just above.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickStatus != null) {
                    clickStatus.click(tv_status.getText().toString());
                }
            }
        });

    }

    public interface ClickStatus {
        /**
         * 选择商品状态
         *
         * @param data
         */
        void click(String data);
    }

    /**
     * 对外setter--自定义接口
     *
     * @param clickStatus 自定义接口
     */
    public void setClickStatus(ClickStatus clickStatus) {
        this.clickStatus = clickStatus;
    }
}
