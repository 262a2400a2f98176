/*
 * Binds one child entry of a work menu into a grid cell: its resName becomes the label, and its
 * componentPath picks one of six icons.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.WorkBean;

import java.util.List;

public class WorkAdapter1 extends BaseQuickAdapter<WorkBean.DataBean.ChildrenBean, BaseViewHolder> {

    public WorkAdapter1(int layoutResId, List<WorkBean.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkBean.DataBean.ChildrenBean item) {
        helper.setText(R.id.tvText,item.getResName());

        // Paths are matched by exact string comparison. A path outside these six sets no icon, so
        // the cell keeps the image from its layout, or from the item it last showed if it was
        // recycled.
        if (item.getComponentPath().equals("xq_splr")){
            helper.setImageResource(R.id.ivIcon,R.mipmap.works7);
        }else if (item.getComponentPath().equals("xq_spsh")){
            helper.setImageResource(R.id.ivIcon,R.mipmap.works8);
        }else if (item.getComponentPath().equals("xq_spcx")){
            helper.setImageResource(R.id.ivIcon,R.mipmap.works9);
        }else if (item.getComponentPath().equals("xq_spgl")){
            helper.setImageResource(R.id.ivIcon,R.mipmap.works10);
        }else if (item.getComponentPath().equals("xq_tgdd")){
            helper.setImageResource(R.id.ivIcon,R.mipmap.works11);
        }else if (item.getComponentPath().equals("xq_ddhd")){
            helper.setImageResource(R.id.ivIcon,R.mipmap.works12);
        }
    }

}
