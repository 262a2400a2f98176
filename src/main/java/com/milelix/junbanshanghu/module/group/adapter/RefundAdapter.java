/*
 * Drives the merchant refund list in two modes chosen by the static flag isShow. Pending rows show
 * selection, address, time, order status and the refund and refuse buttons, while processed rows
 * show the refund reason and audit outcome. Selection is held both in each record's isSelect flag,
 * which convert applies to the checkbox, and in selectArrays, the selected positions that
 * getSelectIds turns into record ids. Entering or leaving the all-selected state through single
 * taps posts a MessageEvent on the default EventBus.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.activity.GroupPurchaseOrderDetailsActivity;
import com.milelix.junbanshanghu.module.group.bean.RefundBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家退款处理
 */

public class RefundAdapter extends BaseQuickAdapter<RefundBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Being static, this switches the mode of every RefundAdapter at once. It must be set before
     * binding, since convert reads it for each row.
     */
    public static boolean isShow;//是否为待处理列表
    /**
     * Holds Integer adapter positions, not record ids, and getSelectIds maps them back to ids
     * through mData.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();//选中的item的position
    private boolean isSelectAll = false;//是否全选

    public RefundAdapter(int layoutResId, List<RefundBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RefundBean.DataBean.RecordBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvGoodName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvRealPay = helper.getView(R.id.tv_real_pay);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvDate = helper.getView(R.id.tv_date);
        final CheckBox listChoice = helper.getView(R.id.list_choice);
        TextView tvReturn = helper.getView(R.id.tv_return);
        TextView tvRefused = helper.getView(R.id.tv_refused);
        TextView tvReason = helper.getView(R.id.tv_reason);
        TextView tvRefusedReason = helper.getView(R.id.tv_refused_reason);

        LinearLayout llSelect = helper.getView(R.id.ll_select);
        RelativeLayout rlAddress = helper.getView(R.id.rl_address);
        RelativeLayout rlTime = helper.getView(R.id.rl_time);
        RelativeLayout rlReason = helper.getView(R.id.rl_reason);
        RelativeLayout rlRefusedReason = helper.getView(R.id.rl_refused_reason);

        // Order codes 1 to 6 each set a label, and any other code leaves the label from this
        // recycled row's previous binding.
        if (isShow) {//待处理
            llSelect.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            rlReason.setVisibility(View.GONE);
            rlRefusedReason.setVisibility(View.GONE);

            tvAddress.setText(item.addressName);
            tvDate.setText(item.deliveryTime);
            if (item.orderStatus.equals("1")) {
                tvStatus.setText("待付款");
            } else if (item.orderStatus.equals("2")) {
                tvStatus.setText("带配送");
            } else if (item.orderStatus.equals("3")) {
                tvStatus.setText("配送中");
            } else if (item.orderStatus.equals("4")) {
                tvStatus.setText("已完成");
            } else if (item.orderStatus.equals("5")) {
                tvStatus.setText("退款");
            } else if (item.orderStatus.equals("6")) {
                tvStatus.setText("已取消");
            }

            tvReturn.setVisibility(View.VISIBLE); //退款按钮可见
            tvRefused.setVisibility(View.VISIBLE);//拒绝退款按钮可见
        } else {//已处理
            llSelect.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);
            rlTime.setVisibility(View.GONE);
            rlReason.setVisibility(View.VISIBLE);

            // Processed mode reads groupBuyingRefundinfoForRefundPageOutputDTO, which throws if
            // that object is null. auditStatus 1 shows waiting, 2 shows refunded, and every other
            // value shows refused, with the refused-reason row hidden in each case.
            tvReason.setText(item.groupBuyingRefundinfoForRefundPageOutputDTO.refundReason);
            if (item.groupBuyingRefundinfoForRefundPageOutputDTO.auditStatus.equals("1")) {
                tvStatus.setText("等待商家处理");
                rlRefusedReason.setVisibility(View.GONE);
            } else if (item.groupBuyingRefundinfoForRefundPageOutputDTO.auditStatus.equals("2")) {
                tvStatus.setText("已退款");
                rlRefusedReason.setVisibility(View.GONE);
            } else {
                rlRefusedReason.setVisibility(View.GONE);
                tvStatus.setText("商家已拒绝");
            }

            tvReturn.setVisibility(View.GONE); //退款按钮不可见
            tvRefused.setVisibility(View.GONE);//拒绝退款按钮不可见
        }

        tvName.setText(item.receiverName);
        tvGoodName.setText(item.groupBuyingGoodName);
        tvNum.setText("x" + item.buyAmount);
        tvPrice.setText("￥" + NumberUtils.getFormatPrice(item.price));
        TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);
        tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.actualPay));
        // The pair 5,6 spans the ￥ after the five-character label 用户实付：, just as 0,1 above spans
        // the leading ￥ of the price.
        TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);


        // Registering the buttons as child views sends their taps to the OnItemChildClickListener
        // that the owner sets on this adapter.
        helper.addOnClickListener(R.id.tv_return);
        helper.addOnClickListener(R.id.tv_refused);

        if (item.isSelect) {// 根据实体区分checkBox状态
            listChoice.setChecked(true);
            item.isSelect = true;
        } else {
            listChoice.setChecked(false);
            item.isSelect = false;
        }
        // 不加 不能点击会自动选中
        helper.getView(R.id.list_choice).setClickable(false);

        final CheckBox checkBox = listChoice;
        // A tap anywhere in ll_select flips the checkbox and the record's flag together, then
        // toggles the same position in selectArrays. getAdapterPosition is read at tap time, so it
        // reflects the row's current place.
        helper.getView(R.id.ll_select).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {// 判断checkBox状态 将其反选
                    checkBox.setChecked(false);
                    item.isSelect = false;
                } else {
                    checkBox.setChecked(true);
                    item.isSelect = true;
                }
                setSelectPosition(helper.getAdapterPosition());// 点击事件处理checkbox 存在的数组
            }
        });
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen with the refund info's groupBuyingOrderId as the extra
                // id, not the record's own id.
                mContext.startActivity(new Intent(mContext, GroupPurchaseOrderDetailsActivity.class).putExtra("id", item.groupBuyingRefundinfoForRefundPageOutputDTO.groupBuyingOrderId));
            }
        });
    }

    /**
     * The parameter is Integer, so remove(position) resolves to remove(Object) and drops that
     * value rather than the element at that index. With three rows, tapping 0, 1 and 2 brings the
     * size to 3, which equals mData.size, so 退款处理已全选 is posted. Tapping row 1 again removes it and
     * posts 退款处理未全选.
     */
    public void setSelectPosition(Integer position) {
        if (selectArrays.contains(position)) {// 数组中是否有处于选中状态的实体
            selectArrays.remove(position);
            if (isSelectAll) {
                isSelectAll = false;
                EventBus.getDefault().post(new MessageEvent("退款处理未全选", ""));
            }
        } else {
            selectArrays.add(position);
            if (!isSelectAll) {
                if (isSelectAllData()) {
                    isSelectAll = true;
                    EventBus.getDefault().post(new MessageEvent("退款处理已全选", ""));
                }
            }
        }
    }

    /**
     * Adds every position without duplicates and sets item.isSelect, so checkboxes bound
     * afterwards show every item as checked.
     */
    public void selectAll() {// 是item全部选中
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = true;
            if (!selectArrays.contains(i))
                selectArrays.add(i);
        }
        notifyDataSetChanged();
        // Sets the all-selected state directly, with no MessageEvent posted, unlike
        // setSelectPosition.
        isSelectAll = true;
    }

    public void cancleAll() {// 取消全部选中
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = false;
        }
        // Clearing both the positions and the flags before refreshing makes every bound checkbox
        // show unchecked, and no MessageEvent is posted.
        selectArrays.clear();
        notifyDataSetChanged();
        isSelectAll = false;
    }

    public boolean isSelectAllData() {
        // Compares sizes only, so an empty list with no selection returns true.
        if (mData.size() == selectArrays.size())
            return true;
        return false;
    }

    /**
     * 获取选中list的ids
     */
    public List<String> getSelectIds() {
        List<String> list = new ArrayList<>();
        // Ids come out in the order the positions were selected, and a position no longer inside
        // mData is skipped. The == comparison unboxes the Integer. A selection of [2,0] gives the
        // id of row 2, then the id of row 0.
        for (int i = 0; i < selectArrays.size(); i++) {
            for (int j = 0; j < mData.size(); j++) {
                if (selectArrays.get(i) == j)
                    list.add(mData.get(j).id);
            }
        }
        return list;
    }
}
