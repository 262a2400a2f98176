/*
 * Binds receipt edit records into list rows showing the room, serial, area, pay interval,
 * deduction amount, editor and edit time. The mode string set through setDate decides whether the
 * handed-over, discount and paid rows appear: "bound" hides all three, and any other value shows
 * them. setDate must be called before the first bind, because convert calls equals on that field
 * and a null value throws.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ReceiptBean;

import java.util.List;

public class HouseEditRecordAdapter2 extends BaseQuickAdapter<ReceiptBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Mode chosen by the host screen and compared only against "bound".
     */
    private String type;

    public HouseEditRecordAdapter2(int layoutResId, List<ReceiptBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptBean.DataBean.RecordsBean item) {
        LinearLayout llYijiao = helper.getView(R.id.llYijiao);
        LinearLayout llYouhui = helper.getView(R.id.llYouhui);
        LinearLayout llIsPay = helper.getView(R.id.llIsPay);
        // A bill state of exactly "1" shows 是 and any other value shows 否; a null state throws.
        if (item.getBillStates().equals("1")) {
            helper.setText(R.id.isPay, "是");
        } else {
            helper.setText(R.id.isPay, "否");
        }
        // Both branches write the same texts and differ only in the three rows' visibility, which
        // is set on every bind so a recycled row never keeps the other mode's layout.
        if (type.equals("bound")) {
            llYijiao.setVisibility(View.GONE);
            llYouhui.setVisibility(View.GONE);
            llIsPay.setVisibility(View.GONE);
            // The room label joins building, unit and number with no separator, and both interval
            // ends keep their first ten characters, so a shorter string throws
            // StringIndexOutOfBoundsException.
            helper.setText(R.id.roomName, item.getAssetBuildingName() + item.getAssetUnit() + item.getAssetNum())
                    .setText(R.id.roomNum, item.getSerial())
                    .setText(R.id.roomPing, item.getArea() + "平米")
                    .setText(R.id.dataEnd, item.getPayIntervalEnd().substring(0, 10))
                    .setText(R.id.dataStart, item.getPayIntervalStart().substring(0, 10))
                    .setText(R.id.price, item.getDeductionAmount() + "元")
                    .setText(R.id.editPerson, item.getEmployeeName())
                    .setText(R.id.editTime, item.getCrTime());
        } else {
            llYijiao.setVisibility(View.VISIBLE);
            llYouhui.setVisibility(View.VISIBLE);
            llIsPay.setVisibility(View.VISIBLE);
            helper.setText(R.id.roomName, item.getAssetBuildingName() + item.getAssetUnit() + item.getAssetNum())
                    .setText(R.id.roomNum, item.getSerial())
                    .setText(R.id.roomPing, item.getArea() + "平米")
                    .setText(R.id.dataEnd, item.getPayIntervalEnd().substring(0, 10))
                    .setText(R.id.dataStart, item.getPayIntervalStart().substring(0, 10))
                    .setText(R.id.price, item.getDeductionAmount() + "元")
                    .setText(R.id.editPerson, item.getEmployeeName())
                    .setText(R.id.editTime, item.getCrTime());
        }

        helper.setText(R.id.remark, item.getRemark());
    }

    public void setDate(String type) {
        this.type = type;
    }
}
