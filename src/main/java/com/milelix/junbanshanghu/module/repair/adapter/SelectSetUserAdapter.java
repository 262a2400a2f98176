/*
 * Binds each employee to a selectable row showing the name, with a check icon visible only when
 * isSelect is true. A tap passes that employee's id and name to the ClickItem listener, if set,
 * rather than a position. The adapter never changes isSelect, so the owner must update the beans
 * and refresh to move the check.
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
import com.milelix.junbanshanghu.module.repair.bean.ComEmployeeBean;

import java.util.List;

// 选择指派人员 adapter
public class SelectSetUserAdapter extends BaseQuickAdapter<ComEmployeeBean.DataBean, BaseViewHolder> {
    public SelectSetUserAdapter(int layoutResId, @Nullable List<ComEmployeeBean.DataBean> data) {
        super(layoutResId, data);
    }
    public interface ClickItem{
        void getEmployeeId(String employeeId,String employeeName);
    }
    private ClickItem clickItem;

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ComEmployeeBean.DataBean item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tv_name.setText(item.employeeName);
        if (item.isSelect){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
        }

        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickItem!=null){
                    // The listener captures the bean bound here, so a recycled row reports
                    // whichever employee it was last bound to.
                    clickItem.getEmployeeId(item.id,item.employeeName);
                }
            }
        });
    }
}
