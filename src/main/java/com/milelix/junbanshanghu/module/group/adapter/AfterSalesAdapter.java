/*
 * Binds after-sales records to list rows in one of two modes chosen by the static isShow flag. One
 * mode shows selection checkboxes, address, time and all action buttons. The other shows the
 * refund reason and an audit status. Selection is tracked twice: each record's isSelect drives its
 * checkbox, and selectArrays holds adapter positions. setSelectPosition, selectAll and cancleAll
 * keep both in step with isSelectAll, and EventBus messages are posted when a single tap enters or
 * leaves the all-selected state. getSelectIds maps the stored positions back to record ids, and
 * button taps reach the owning screen through addOnClickListener.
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
import com.milelix.junbanshanghu.module.group.bean.AfterSalesBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼购订单 - 售后Adapter
 **/
public class AfterSalesAdapter extends BaseQuickAdapter<AfterSalesBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Holds row positions rather than ids, so it matches mData only while the list order is
     * unchanged between selecting and calling getSelectIds.
     */
    private ArrayList<Integer> selectArrays = new ArrayList();//存储选中条目位置的数组

    private boolean isSelectAll = false;    //是否全选

    /**
     * Static, so every instance shares one value. It must be set before rows are bound, because
     * convert reads it each time.
     */
    public static boolean isShow; //是否显示全选按钮

    public AfterSalesAdapter(int layoutResId, List<AfterSalesBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AfterSalesBean.DataBean.RecordBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvGoodsName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvRealPay = helper.getView(R.id.tv_real_pay);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvDate = helper.getView(R.id.tv_date);
        final CheckBox listChoice = helper.getView(R.id.list_choice);
        TextView tvReturn = helper.getView(R.id.tv_return);
        TextView tvReturnPart = helper.getView(R.id.tv_return_part);
        TextView tvRefused = helper.getView(R.id.tv_refused);
        TextView tvReason = helper.getView(R.id.tv_reason);

        LinearLayout llSelect = helper.getView(R.id.ll_select);

        RelativeLayout rlAddress = helper.getView(R.id.rl_address);
        RelativeLayout rlTime = helper.getView(R.id.rl_time);
        RelativeLayout rlReason = helper.getView(R.id.rl_reason);
        RelativeLayout rlRefuseReason = helper.getView(R.id.rl_refuse_reason);
        TextView tvRefuseReason = helper.getView(R.id.tv_refuse_reason);

        // The selectable mode shows the checkbox row, address and delivery time, hides both reason
        // rows, and takes the status from serviceTypeName.
        if (isShow) {
            llSelect.setVisibility(View.VISIBLE);

            rlAddress.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);

            rlReason.setVisibility(View.GONE);
            rlRefuseReason.setVisibility(View.GONE);

            tvAddress.setText(item.addressName);
            tvDate.setText(item.deliveryTime);

            tvStatus.setText(item.groupBuyingAfterSalesListOutputDTO.serviceTypeName);

            tvReturn.setVisibility(View.VISIBLE);
            tvReturnPart.setVisibility(View.VISIBLE);
            tvRefused.setVisibility(View.VISIBLE);
        } else {
            llSelect.setVisibility(View.GONE);

            rlAddress.setVisibility(View.GONE);
            rlTime.setVisibility(View.GONE);

            rlReason.setVisibility(View.VISIBLE);

            tvReason.setText(item.groupBuyingAfterSalesListOutputDTO.refundReason);

            // An auditStatus of "1" means a partial refund and "2" a full refund. Any other value,
            // including an unexpected one, is shown as refused.
            if (item.groupBuyingAfterSalesListOutputDTO.auditStatus.equals("1")) {   //部分退款
                tvStatus.setText("已部分退款");
                rlRefuseReason.setVisibility(View.GONE);
            } else if (item.groupBuyingAfterSalesListOutputDTO.auditStatus.equals("2")) {//全款退款
                tvStatus.setText("已全额退款");
                rlRefuseReason.setVisibility(View.GONE);
            } else {    //已拒绝
                tvStatus.setText("商家已拒绝");
                rlRefuseReason.setVisibility(View.GONE);
            }
            tvReturn.setVisibility(View.GONE);
            tvRefused.setVisibility(View.GONE);
            // The partial-return button is hidden after a full refund or when partNumber is "5".
            // Otherwise it stays visible for a further partial refund.
            if (item.groupBuyingAfterSalesListOutputDTO.auditStatus.equals("2") || item.groupBuyingAfterSalesListOutputDTO.partNumber.equals("5")) {//已全额退款
                tvReturnPart.setVisibility(View.GONE);
            } else {
                tvReturnPart.setVisibility(View.VISIBLE);
            }
        }

        tvName.setText(item.receiverName);
        tvGoodsName.setText(item.groupBuyingGoodName);
        tvNum.setText("x" + item.buyAmount);
        tvPrice.setText("￥" + NumberUtils.getFormatPrice(item.price));
        // The arguments 0 and 1 bracket the leading "￥". In the next label, index 5 is the "￥"
        // that follows the five-character prefix, hence 5 and 6.
        TextViewUtils.customTextSize(tvPrice, (float) 0.8, 0, 1);
        tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.actualPay));
        TextViewUtils.customTextSize(tvRealPay, (float) 0.8, 5, 6);


        // These ids are registered with the base adapter so that its child-click listener, set by
        // the owning screen, receives taps on the three buttons.
        helper.addOnClickListener(R.id.tv_return);
        helper.addOnClickListener(R.id.tv_refused);
        helper.addOnClickListener(R.id.tv_return_part);

        // The checkbox is reset from the model on every bind, because a recycled row keeps the
        // checked state of the record it last showed.
        if (item.isSelect) {
            listChoice.setChecked(true);
            item.isSelect = true;
        } else {
            listChoice.setChecked(false);
            item.isSelect = false;
        }

        // The whole llSelect row toggles both the checkbox and isSelect, then updates the position
        // set.
        llSelect.setOnClickListener(new View.OnClickListener() {//item中的checkbox
            @Override
            public void onClick(View v) {
                if (listChoice.isChecked()) {
                    listChoice.setChecked(false);
                    item.isSelect = false;
                } else {
                    listChoice.setChecked(true);
                    item.isSelect = true;
                }
                // The position is read at click time rather than captured at bind time, so it
                // reflects where the row currently sits.
                setSelectPosition(helper.getAdapterPosition());
            }
        });
        // Making the checkbox non-clickable lets the tap fall through to llSelect, so the state
        // changes only in the listener above.
        helper.getView(R.id.list_choice).setClickable(false);

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GroupPurchaseOrderDetailsActivity.class)
                        .putExtra("id", item.groupBuyingAfterSalesListOutputDTO.groupBuyingOrderId));
            }
        });
    }

    /**
     * 设置选择数据
     */
    public void setSelectPosition(Integer position) {
        // position is an Integer, so remove(Object) removes that value, not the element at that
        // index. For example, with [3, 5], remove(5) leaves [3].
        if (selectArrays.contains(position)) {
            selectArrays.remove(position);
            if (isSelectAll) {
                isSelectAll = false;
                EventBus.getDefault().post(new MessageEvent("售后处理未全选", ""));
            }

        } else {
            selectArrays.add(position);
            if (!isSelectAll) {
                // The all-selected state is reached only when the counts match. For example, with
                // 4 rows, selecting positions 0 to 3 posts the all-selected event once.
                if (isSelectAllData()) {
                    isSelectAll = true;
                    EventBus.getDefault().post(new MessageEvent("售后处理已全选", ""));
                }
            }
        }
    }

    /**
     * 全选操作
     */
    public void selectAll() {
        // Fills selectArrays and sets item.isSelect, so the checkboxes redraw as checked.
        for (int i = 0; i < mData.size(); i++) {
            // The contains check prevents duplicates, which isSelectAllData's size comparison
            // depends on.
            if (!selectArrays.contains(i)) {
                selectArrays.add(i);
            }
            mData.get(i).isSelect = true;
        }

        // Redrawing makes convert reread every isSelect flag.
        this.notifyDataSetChanged();
        isSelectAll = true;
    }

    /**
     * 取消全选操作
     */
    public void cancleAll() {
        // Clears positions and the items' isSelect flags.
        selectArrays.clear();
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = false;
        }
        this.notifyDataSetChanged();
        isSelectAll = false;

    }

    /**
     * 已选中总数是否等于列表总数
     */
    public boolean isSelectAllData() {
        // Compares counts only, so it relies on selectArrays holding distinct positions that are
        // still in range.
        return mData.size() == selectArrays.size();
    }

    /**
     * 返回所有选中条目集合
     */
    public List<String> getSelectIds() {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < selectArrays.size(); i++) {
            for (int j = 0; j < mData.size(); j++) {
                // The Integer is unboxed and compared with j. The result follows selection order,
                // not list order: selecting rows 2 and then 0 yields [id of 2, id of 0].
                if (selectArrays.get(i) == j) {
                    list.add(mData.get(j).id);
                }
            }
        }
        return list;
    }


}
