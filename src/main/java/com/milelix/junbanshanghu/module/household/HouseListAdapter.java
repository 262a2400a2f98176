/*
 * Fills one row of a house-audit list from a record: the applicant's name, avatar, full address,
 * identity label and audit state. convert runs for each bound row. It shows the reviewer block for
 * decided records and hides it for pending ones. A ClickStatus callback can be stored through
 * setClickStatus.
 */
package com.milelix.junbanshanghu.module.household;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.household.bean.HouseListBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HouseListAdapter extends BaseQuickAdapter<HouseListBean.DataDTO.RecordsDTO, BaseViewHolder> {


    public HouseListAdapter(int layoutResId, List<HouseListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListBean.DataDTO.RecordsDTO item) {

        // Appends the text meaning "applied to join" to the owner name.
        helper.setText(R.id.tv_name, item.getOwnerName() + "申请加入");
        helper.setText(R.id.tv_house, "房产：");

        String houseMapValue = CommonUtil.getHouseMapValue(mContext, item.getUsageType());

        // The address is a plain concatenation with building and unit markers. For amapName "A", a
        // usage label "X", house "3", unit "2" and room "101", the text is "AX3栋2单元101".
        helper.setText(R.id.tv_housenumber, item.getAmapName() + houseMapValue + item.getHouseName() + "栋" + item.getUnitName() + "单元" + item.getRoomName());

        // Glide shows the placeholder icon in the circular view until the avatar loads.
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.icon_examine_header)
                .into((CircleImageView) helper.getView(R.id.iv));

        // Identity codes "0" to "5" map to owner, family member, tenant, relative or friend,
        // steward and other member. Any other value, including null, matches no branch and leaves
        // tv_id's text as it was.
        if ("0".equals(item.getIdentity())) {
            helper.setText(R.id.tv_id, "身份：业主");
        } else if ("1".equals(item.getIdentity())) {
            helper.setText(R.id.tv_id, "身份：家属");
        } else if ("2".equals(item.getIdentity())) {
            helper.setText(R.id.tv_id, "身份：租户");
        } else if ("3".equals(item.getIdentity())) {
            helper.setText(R.id.tv_id, "身份：亲友");
        } else if ("4".equals(item.getIdentity())) {
            helper.setText(R.id.tv_id, "身份：管家");
        } else if ("5".equals(item.getIdentity())) {
            helper.setText(R.id.tv_id, "身份：其他成员");
        }

        // Status "0" is pending: the status text uses color_0024E1 and the reviewer block is
        // hidden. Any other value shows the block in color_999CA8. "1" and "2" set passed and not
        // passed, while other values keep the previous status text.
        if ("0".equals(item.getAuditStatus())) {
            helper.setText(R.id.tv_status, "待审核");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_0024E1));
            helper.getView(R.id.ll_examine).setVisibility(View.GONE);
        } else {
            if ("1".equals(item.getAuditStatus())) {
                helper.setText(R.id.tv_status, "已通过");
            } else if ("2".equals(item.getAuditStatus())) {
                helper.setText(R.id.tv_status, "未通过");
            }
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_999CA8));
            helper.setVisible(R.id.ll_examine, true);
            // The reason row shows only for a non-empty reason, but the reason text is set either
            // way.
            if (!TextUtils.isEmpty(item.getAuditReason())) {
                helper.getView(R.id.ll_reason).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_reason).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_audit_reason,item.getAuditReason());
            helper.setText(R.id.tv_person, "审核人：" + item.getAuditBy());
            helper.setText(R.id.tv_time, "审核时间：" + item.getAuditTime());

        }

    }

    private ClickStatus clickStatus;

    public void setClickStatus(ClickStatus clickStatus) {
        this.clickStatus = clickStatus;
    }

    public interface ClickStatus {
        void click(String status);
    }
}
