/*
 * A bottom-anchored dialog that lists refund records and opens PaybackManageDetailsActivity for
 * the tapped record. setData stores the list and gives the same list to the adapter, so adapter
 * positions match indices in refundBean. That match is what the click handler relies on to look up
 * the record's id.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseDialog;
import com.milelix.junbanshanghu.module.payrepair.activity.PaybackManageDetailsActivity;
import com.milelix.junbanshanghu.module.payrepair.adapter.PaybackRecordAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;

import java.util.List;

/**
 *功能描述： 退款记录列表弹窗
 */
public class PaybackRecordDialog extends BaseDialog {


    private RecyclerView recyclerView;
    private PaybackRecordAdapter recordAdapter;
    private TextView paybackCancel;
    /**
     * The list last passed to setData. It stays null until the first non-null call.
     */
    List<PPOrderBean.OrderRefundBean> refundBean;

    public PaybackRecordDialog(Context context) {
        super(context, R.layout.dialog_paybackrecord, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.paybackRecycler);
        paybackCancel = findViewById(R.id.paybackCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data. Rows appear only after setData.
        recordAdapter = new PaybackRecordAdapter(context, null);
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int i) {
                // Position i indexes the same list the adapter shows. The refund's id is passed
                // under the "id" extra.
                context.startActivity(new Intent(getContext(), PaybackManageDetailsActivity.class).putExtra("id",refundBean.get(i).id));
            }
        });

        paybackCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * 传递数据
     */
    public void setData(List<PPOrderBean.OrderRefundBean> recordsBeanList) {
        // A null list is ignored, so the previous list and rows stay in place.
        if (recordsBeanList != null) {
            this.refundBean = recordsBeanList;
            recordAdapter.setDatas(recordsBeanList);
        }
    }

}
