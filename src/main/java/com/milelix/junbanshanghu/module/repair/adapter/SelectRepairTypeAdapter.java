/*
 * Binds each repair type to a selectable row showing its name, with a check icon visible only when
 * the bean's isSelect is true. Taps are reported as the row's layout position through
 * SelectPosition, if set. The adapter never changes isSelect, so the caller must update the beans
 * and refresh for the icon to move.
 */
package com.milelix.junbanshanghu.module.repair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairTypeBean;

import java.util.List;

// 选择报修类型 adapter
public class SelectRepairTypeAdapter extends BaseQuickAdapter<CommonRepairTypeBean.DataBean, BaseViewHolder> {
    public SelectRepairTypeAdapter(int layoutResId, @Nullable List<CommonRepairTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    public interface SelectPosition{
        void getPosition(int position);
    }
    private SelectPosition selectPosition;

    public void setSelectPosition(SelectPosition selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommonRepairTypeBean.DataBean item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tv_name.setText(item.typeName);
        // The icon is set on every bind so a recycled row does not keep the previous item's check.
        if (item.isSelect){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectPosition!=null){
                    // getLayoutPosition is read at tap time, not bind time, so it reflects the
                    // row's current place.
                    selectPosition.getPosition(helper.getLayoutPosition());
                }
            }
        });
    }
}
