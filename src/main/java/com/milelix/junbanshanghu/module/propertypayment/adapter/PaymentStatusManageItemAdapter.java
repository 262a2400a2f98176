/*
 * Binds fee-collection records into rows showing an asset label, an arrears badge, the arrears
 * period, the due date and the owed amount. Clicks on tv_fee and tv_edit are forwarded to the
 * adapter's child-click listener. The label format depends on assetType. PARKING joins building,
 * an optional unit and number. ROOM puts a usage-type label from CommonUtil in front and adds
 * building, unit and room suffixes. Any other type sets neither tv_room nor tv, so a recycled row
 * keeps its previous text there.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallListBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.List;

public class PaymentStatusManageItemAdapter extends BaseQuickAdapter<FeeCallListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    boolean isFirst;

    public PaymentStatusManageItemAdapter(int layoutResId, List<FeeCallListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);

    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeCallListBean.DataDTO.RecordsDTO item) {


        // assetType must be non-null because equals is called on it.
        if (item.getAssetType().equals("PARKING")) {//车位
            if (TextUtils.isEmpty(item.getAssetUnit())) {
                // With no unit the label is just building plus number, e.g. building "A" and
                // number "12" give "A12".
                helper.setText(R.id.tv_room, item.getAssetBuildingName() + item.getAssetNum());

            } else {
                helper.setText(R.id.tv_room, item.getAssetBuildingName() + item.getAssetUnit() + item.getAssetNum());
            }
            helper.setText(R.id.tv, "车位号");

        } else if (item.getAssetType().equals("ROOM")) {//房屋
            helper.setText(R.id.tv_room, CommonUtil.getHouseMapValue(mContext, item.getUsageType()) + item.getAssetBuildingName() + "栋" + item.getAssetUnit() + "单元" + item.getAssetNum() + "室");
            helper.setText(R.id.tv, "房间号");
        }
        if (1 == item.getBillStates()) {//0:未欠费  1:欠费
            helper.getView(R.id.ll_unpaid).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_unpaid).setVisibility(View.GONE);
        }
        // Both values are joined as text with no separator, so a null part shows as "null".
        helper.setText(R.id.tv_month, item.getArrearsMonth() + item.getCycle());
        // Keeps only the text before the first space, so a date-time value shows as its date part,
        // and a value with no space is shown whole.
        helper.setText(R.id.tv_date, item.getPayDeadline().split(" ")[0]);
        if (item.getArrearsAmount().equals("")) {//物业欠费
            helper.setText(R.id.tv_amount, "");
        } else {
            TextView amount = helper.getView(R.id.tv_amount);
            // The appended unit is the last character, and the range from length-1 to length
            // passed next covers just that character, with a 0.7 factor.
            amount.setText(item.getArrearsAmount() + "元");
            TextViewUtils.customTextSize(amount, 0.7f, amount.getText().length() - 1, amount.getText().length());
        }
        // Both child views report through the adapter's child-click callback rather than a row
        // click.
        helper.addOnClickListener(R.id.tv_fee, R.id.tv_edit);
    }
}
