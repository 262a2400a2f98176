/*
 * Binds the payment-management menu. Each row shows a group's resName title above a two-column
 * grid of that group's children, which a nested PayItemAdapter renders. Tapping a child looks up
 * that child's resName and starts the matching screen. Some screens also get a "type" extra that
 * picks their mode. The first row is styled apart from the rest, and that choice is passed down to
 * the child adapter through setFirst.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.activity.FeeCallActivity1;
import com.milelix.junbanshanghu.module.home.activity.FeixiangSettingActivity;
import com.milelix.junbanshanghu.module.home.activity.MyAccountActivity1;
import com.milelix.junbanshanghu.module.home.activity.SettingFreeActivity2;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity1;
import com.milelix.junbanshanghu.module.home.activity.ShouzhiActivity1;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;
import com.milelix.junbanshanghu.module.propertypayment.FeeCallActivity;
import com.milelix.junbanshanghu.module.propertypayment.FeeCallAndLifeActivity;
import com.milelix.junbanshanghu.module.propertypayment.PaidStatisticsActivity;
import com.milelix.junbanshanghu.module.propertypayment.PayableForecastStatisticsActivity;
import com.milelix.junbanshanghu.module.propertypayment.adapter.PayItemAdapter;

import java.util.List;

public class PaymentManagerMenuListAdapter extends BaseQuickAdapter<NewWorkBean.DataBean, BaseViewHolder> {

    public PaymentManagerMenuListAdapter(int layoutResId, @Nullable List<NewWorkBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWorkBean.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.resName);
        RecyclerView rv = helper.getView(R.id.rv);
        // The nested RecyclerView is recycled along with its row, so a new two-column
        // GridLayoutManager is set on every bind; five children, for example, fill three grid rows
        // with the last cell alone.
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));

        // The child adapter is built from the same item.children list that the click listener
        // indexes below, so a click position maps straight to the tapped child.
        PayItemAdapter payItemAdapter = new PayItemAdapter(R.layout.rv_item_porpertypay_child, item.children);
        // the first group gets the highlighted style
        if (helper.getLayoutPosition() == 0) {
            // Both branches set the text color, the child style and the background, so a recycled
            // row never keeps the other group's look.
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            payItemAdapter.setFirst(true);
            helper.getView(R.id.ll_porperty).setBackgroundResource(R.drawable.bg_border_porperty_blue);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_3));
            payItemAdapter.setFirst(false);
            helper.getView(R.id.ll_porperty).setBackgroundResource(R.drawable.bg_color_white_8);
        }
        rv.setAdapter(payItemAdapter);
        // The listener is attached again on each bind and captures this row's item, so it always
        // reads the children of the group now shown.
        payItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Dispatch goes by the child's display label, so a label that matches no case starts
            // nothing.
            switch (item.children.get(position).resName) {
                case "基础设置":
                    mContext.startActivity(new Intent(mContext, SettingFreeActivity2.class));
                    break;
                case "资产绑定费项":
                    // This case and the next both open FeeCallActivity1 and differ only by type
                    // "noPay" versus "yesPay".
                    mContext.startActivity(new Intent(mContext, FeeCallActivity1.class).putExtra("type", "noPay"));
                    break;
                case "资产解绑费项":
                    mContext.startActivity(new Intent(mContext, FeeCallActivity1.class).putExtra("type", "yesPay"));
                    break;
                case "费项设置":
                    mContext.startActivity(new Intent(mContext, FeixiangSettingActivity.class));
                    break;
                case "未缴账单管理":
                    // The two bill cases share FeeCallAndLifeActivity with type "1" or "2", and
                    // the next two cases reuse the same values for FeeCallActivity, so a type
                    // value only has meaning together with its target class.
                    mContext.startActivity(new Intent(mContext, FeeCallAndLifeActivity.class).putExtra("type", "1"));
                    break;
                case "已缴账单管理":
                    mContext.startActivity(new Intent(mContext, FeeCallAndLifeActivity.class).putExtra("type", "2"));
                    break;
                case "费用催缴管理":
                    mContext.startActivity(new Intent(mContext, FeeCallActivity.class).putExtra("type", "1"));
                    break;
                case "缴费状态管理":
                    mContext.startActivity(new Intent(mContext, FeeCallActivity.class).putExtra("type", "2"));
                    break;
                case "账户管理":
                    mContext.startActivity(new Intent(mContext, MyAccountActivity1.class));
                    break;
                case "结算中心":
                    mContext.startActivity(new Intent(mContext, SettlementActivity1.class));
                    break;
                case "收缴预测":
                    mContext.startActivity(new Intent(mContext, PayableForecastStatisticsActivity.class));
                    break;
                case "收支明细":
                    mContext.startActivity(new Intent(mContext, ShouzhiActivity1.class));
                    break;
                case "未缴统计":
                    mContext.startActivity(new Intent(mContext, PaidStatisticsActivity.class));
                    break;

            }

        });
    }
}
