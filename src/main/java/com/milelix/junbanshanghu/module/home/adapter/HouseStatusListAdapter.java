/*
 * Binds room arrears records into list rows and lets a row push a payment reminder for its bill.
 * The global Constant.FREESTYLE flag picks both the date caption and the endpoint postPush calls,
 * while the isManager flag from the constructor decides whether the edit button shows. Each
 * record's checked flag lives on the bean itself, so the icon a tap toggles is restored on every
 * later bind.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.HouseStausListBean1;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.HouseStatusEditDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表数据的适配器
 */

public class HouseStatusListAdapter extends BaseQuickAdapter<HouseStausListBean1.DataBean.RecordsBean, BaseViewHolder> {

    private HouseStatusEditDialog editDialog;
    boolean isManager;

    public HouseStatusListAdapter(int layoutResId, List<HouseStausListBean1.DataBean.RecordsBean> data, boolean isManager) {
        super(layoutResId, data);
        this.isManager = isManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseStausListBean1.DataBean.RecordsBean item) {
        helper.getAdapterPosition();
        if (Constant.FREESTYLE) {
            helper.setText(R.id.payedDateTitle, "初始未缴日期");
        } else {
            helper.setText(R.id.payedDateTitle, "当前已缴日期");
        }
        // Calculation methods "0" and "1" label the arrears as months and any other as years; the
        // same getArrearsMonth value is shown either way, and only the caption and unit change.
        if (item.getCalculateMethod().equals("0") || item.getCalculateMethod().equals("1")) {
            helper.setText(R.id.unpayedMonthNumTitle, "欠缴月数");
            helper.setText(R.id.unpayedMonthNum, item.getArrearsMonth() + "月");
        } else {
            helper.setText(R.id.unpayedMonthNumTitle, "欠缴年数");
            helper.setText(R.id.unpayedMonthNum, item.getArrearsMonth() + "年");
        }
        if (isManager) {
            helper.setVisible(R.id.edit, true);
        } else {
            helper.setVisible(R.id.edit, false);
        }
        // Sends taps on the edit button to the child-click listener the host registers on the
        // adapter.
        helper.addOnClickListener(R.id.edit);
        // Usage type "0" gets the 商业 prefix in place of the 栋 suffix after the building.
        if (item.getUsageType().equals("0")) {
            helper.setText(R.id.roomNum, "商业" + item.getBuilding() + item.getBuildingUnit() + "单元" + item.getRoom());
        } else {
            helper.setText(R.id.roomNum, item.getBuilding() + "栋" + item.getBuildingUnit() + "单元" + item.getRoom());
        }
        // Deadlines longer than twelve characters are cut to their first ten, and a ten-character
        // value is shown whole.
        if (item.getPayDeadline().length() > 12) {
            helper.setText(R.id.payedDate, item.getPayDeadline().substring(0, 10));
        } else {
            helper.setText(R.id.payedDate, item.getPayDeadline());
        }
        helper
                .setText(R.id.cashNum, NumberUtils.getFormatPrice(item.getArrearsAmount()))
                .setOnClickListener(R.id.callToPay, view -> postPush(item.getId()))
                .setOnClickListener(R.id.check, view -> {
                    // A tap writes the flag to the bean and swaps the icon at once, so the state
                    // survives scrolling away and back.
                    if (item.isChecked()) {
                        item.setChecked(false);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_unchecked);
                    } else {
                        item.setChecked(true);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_checked);
                    }
                });
        // The unit label hides only when the arrears amount is exactly the empty string.
        if (item.getArrearsAmount().equals("")) {
            helper.setVisible(R.id.tvDanwei, false);
        } else {
            helper.setVisible(R.id.tvDanwei, true);
        }
        // Re-applied on every bind so a recycled holder shows this record's checked state and not
        // the previous record's.
        helper
                .setImageResource(R.id.check, item.isChecked() ? R.drawable.icon_house_checked : R.drawable.icon_house_unchecked);

    }


    /**
     * Posts the bill id as form field billId to the endpoint picked by FREESTYLE and toasts the
     * server's message whatever the result code; the before and failure hooks do nothing.
     */
    private void postPush(String id) {
        Map map = new HashMap();
        map.put("billId", id);
        RetrofitManager.sendPostRequestFrom(Constant.FREESTYLE ? BaseUtil.ESTATECENTER + "property-charge-free-bill/push" : BaseUtil.ESTATECENTER + "property-charge-bill/push", map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(mContext) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(HouseStatusListAdapter.this.mContext, result.getMsg());
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
