/*
 * Binds ReceiptBean records into rows whose layout depends on a mode string set through setDate.
 * In "bound" mode the llYijiao, llYouhui and llIsPay sections are hidden; in any other mode they
 * are shown. Both modes fill the same text fields, and the remark is set last for every row.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ReceiptBean;

import java.util.List;

public class HouseEditRecordAdapter1 extends BaseQuickAdapter<ReceiptBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * This display mode is read on every bind. It must be set with setDate before any row binds,
     * because convert calls equals on it.
     */
    private String type;

    public HouseEditRecordAdapter1(int layoutResId, List<ReceiptBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptBean.DataBean.RecordsBean bean) {
        LinearLayout llYijiao = helper.getView(R.id.llYijiao);
        LinearLayout llYouhui = helper.getView(R.id.llYouhui);
        LinearLayout llIsPay = helper.getView(R.id.llIsPay);

        // billStates "1" shows 是 and every other value shows 否. The text is set even when llIsPay
        // is hidden.
        if (bean.getBillStates().equals("1")) {
            helper.setText(R.id.isPay, "是");
        } else {
            helper.setText(R.id.isPay, "否");
        }
        if (type.equals("bound")) {
            llYijiao.setVisibility(View.GONE);
            llYouhui.setVisibility(View.GONE);
            llIsPay.setVisibility(View.GONE);

            // Both interval dates keep only their first ten characters, such as the date part of a
            // longer date-time string. A string shorter than ten characters makes substring throw.
            helper
                    .setText(R.id.roomName, bean.getBuilding() + "栋" + bean.getBuildingUnit() + "单元" + bean.getRoom())
                    .setText(R.id.roomNum, bean.getSerial())
                    .setText(R.id.roomPing, bean.getArea() + "平米")
                    .setText(R.id.dataEnd, bean.getPayIntervalEnd().substring(0, 10))
                    .setText(R.id.dataStart, bean.getPayIntervalStart().substring(0, 10))
                    .setText(R.id.price, bean.getDeductionAmount() + "元")
                    .setText(R.id.editPerson, bean.getEmployeeName())
                    .setText(R.id.editTime, bean.getCrTime());
        } else {
            llYijiao.setVisibility(View.VISIBLE);
            llYouhui.setVisibility(View.VISIBLE);
            llIsPay.setVisibility(View.VISIBLE);

            helper
                    .setText(R.id.roomName, bean.getBuilding() + "栋" + bean.getBuildingUnit() + "单元" + bean.getRoom())
                    .setText(R.id.roomNum, bean.getSerial())
                    .setText(R.id.roomPing, bean.getArea() + "平米")
                    .setText(R.id.dataEnd, bean.getPayIntervalEnd().substring(0, 10))
                    .setText(R.id.dataStart, bean.getPayIntervalStart().substring(0, 10))
                    .setText(R.id.price, bean.getDeductionAmount() + "元")
                    .setText(R.id.editPerson, bean.getEmployeeName())
                    .setText(R.id.editTime, bean.getCrTime());
        }
        helper
                .setText(R.id.remark, bean.getRemark());

    }

    /**
     * Only rows bound after this call use the new mode; rows already on screen keep their layout
     * until they are rebound.
     */
    public void setDate(String type) {
        this.type = type;
    }
}
