/*
 * A bottom-anchored dialog that lists reasons in a vertical RecyclerView backed by
 * PPorderCancelReasonAdapter, with a submit button. Item taps go to an empty listener here, and
 * submit only dismisses the dialog, so no choice is returned from this class.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseDialog;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPorderCancelReasonAdapter;

/**
 *功能描述： 选择原因弹窗
 */
public class PPOrderSelectReasonDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private PPorderCancelReasonAdapter reasonAdapter;
    private TextView submit;

    public PPOrderSelectReasonDialog(@NonNull Context context) {
        // The dialog spans the full width, wraps its height, and sits at the bottom of the screen.
        super(context, R.layout.dialog_ppordercancelreason, true, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.reasonRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built with this dialog's context and a listener whose body does nothing.
        reasonAdapter = new PPorderCancelReasonAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int i) {

            }
        });
        recyclerView.setAdapter(reasonAdapter);
        submit = findViewById(R.id.submit);
        // Submitting just closes the dialog.
        submit.setOnClickListener(view -> {
            dismiss();
        });
    }

}
