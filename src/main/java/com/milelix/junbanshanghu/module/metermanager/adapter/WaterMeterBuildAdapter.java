/*
 * Lists buildings as selectable rows. Each row is labelled with its mapped usage type plus the
 * building name and 栋, and the row whose id equals the one given to setSelectId is marked. A tap
 * reports the building id and the displayed label through Click. The adapter never moves the mark
 * itself, so the caller must call setSelectId and refresh.
 */
package com.milelix.junbanshanghu.module.metermanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.metermanager.bean.BuildsBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class WaterMeterBuildAdapter extends BaseQuickAdapter<BuildsBean.DataBean, BaseViewHolder> {
    private Click click;
    /**
     * This must stay non-null because convert calls equals on it; passing null to setSelectId
     * would make every row bind throw.
     */
    private String id = "";

    public void setSelectId(String id) {
        this.id = id;
    }

    public WaterMeterBuildAdapter(int layoutResId, @Nullable List<BuildsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildsBean.DataBean item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tv_name.setText(CommonUtil.getHouseMapValue(mContext, item.usageType)+item.name + "栋");
        if (id.equals(item.id)) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // The label is read back from the TextView, so the callback receives exactly
                    // the text shown, including the mapped usage type and the 栋 suffix.
                    click.getName(item.id, tv_name.getText().toString());
                }
            }
        });
    }

    public void setClick(Click click) {
        this.click = click;
    }

    /***
     * 选取点击的值
     */
    public interface Click {
        /**
         * The first argument receives the building id and the second the display label.
         */
        void getName(String name, String name1);
    }
}
