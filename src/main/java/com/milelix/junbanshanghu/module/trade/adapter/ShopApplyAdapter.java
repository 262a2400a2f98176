/*
 * Binds each application record to a row showing its task type, an audit status label coloured by
 * auditStatus, and a text block with the applicant and apply date. Rejected entries also carry the
 * remark as the reason.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.bean.CompanyApplyBean;

import java.util.List;

public class ShopApplyAdapter extends BaseQuickAdapter<CompanyApplyBean.DataBean, BaseViewHolder> {

    public ShopApplyAdapter(int layoutResId, List<CompanyApplyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyApplyBean.DataBean item) {

        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_content = helper.getView(R.id.tv_content);

        tv_type.setText(item.taskTypeName);
        // auditStatus 2 shows the rejected label in color_E50000 with the remark appended. 1 shows
        // approved and any other value shows in review, both in color_666666 and without the
        // remark.
        if (item.auditStatus==2){
            tv_status.setText("审核未通过");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_E50000));
            tv_content.setText("申请人：" + item.employeeName + "\n申请时间：" + item.applyDate+"\n原因："+item.remark);
        } else if (item.auditStatus==1){
            tv_status.setText("审核通过");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tv_content.setText("申请人：" + item.employeeName + "\n申请时间：" + item.applyDate);
        } else {
            tv_status.setText("审核中");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tv_content.setText("申请人：" + item.employeeName + "\n申请时间：" + item.applyDate);
        }

    }

}
