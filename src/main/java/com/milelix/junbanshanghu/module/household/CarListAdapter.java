/*
 * Fills each row of a BaseQuickAdapter list from one parking record: the name line, the space, the
 * owner's avatar through Glide, the identity and the audit state. The space joins estate, parking,
 * area and place number with no separators. Both audit branches set the status text, its colour
 * and the auditor block's visibility, so a recycled row does not keep its previous record's state.
 */
package com.milelix.junbanshanghu.module.household;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.household.bean.CarListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Renders one parking-space audit record in the same row layout as the house audits: applicant,
 * parking space, identity, status and, once decided, auditor details.
 */
public class CarListAdapter extends BaseQuickAdapter<CarListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public CarListAdapter(int layoutResId, List<CarListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_name, item.getOwnerName() + "申请加入");
        helper.setText(R.id.tv_house, "车位：");
        helper.setText(R.id.tv_housenumber, item.getAmapName() + item.getParkingName() + item.getArea() + item.getPlaceNumber());

        // The placeholder image shows while the avatar loads.
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.icon_examine_header)
                .into((CircleImageView) helper.getView(R.id.iv));

        // Only "0" means holder; any other value, null included, reads as general user.
        if ("0".equals(item.getIdentity())) {
            helper.setText(R.id.tv_id, "身份：车位持有人");
        } else {
            helper.setText(R.id.tv_id, "身份：一般使用人");
        }

        // 0 is pending and 1 is passed; any other status counts as refused.
        if (item.getAuditStatus() == 0) {
            helper.setText(R.id.tv_status, "待审核");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_0024E1));
            // Pending rows hide the auditor block, and decided rows below show it again, so a
            // reused row shows it only when the record is decided.
            helper.getView(R.id.ll_examine).setVisibility(View.GONE);
        } else {
            if (item.getAuditStatus() == 1) {
                helper.setText(R.id.tv_status, "已通过");
            } else {
                helper.setText(R.id.tv_status, "未通过");
            }
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_999CA8));
            helper.setVisible(R.id.ll_examine, true);
            // The reason row shows only for a non-empty reason, but its text is still set either
            // way.
            if (!TextUtils.isEmpty(item.getAuditReason())) {
                helper.getView(R.id.ll_reason).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_reason).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_audit_reason, item.getAuditReason());
            helper.setText(R.id.tv_person, "审核人：" + item.getAuditBy());
            helper.setText(R.id.tv_time, "审核时间：" + item.getAuditTime());
        }
    }
}
