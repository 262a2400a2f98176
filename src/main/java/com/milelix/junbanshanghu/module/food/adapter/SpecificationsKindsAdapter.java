/*
 * Edits the options of one specification group. Each row holds a name field, a value field filled
 * from the option's price, and a delete icon. Every text change and every delete tap is reported
 * through OperationListener with the row's layout position; the adapter itself never writes back
 * into the beans. The outer SpecificationsAdapter sets this listener and adds the group position
 * before passing events on.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.GoodsDetailBean;

import java.util.List;

public class SpecificationsKindsAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.SkuSpecBean, BaseViewHolder> {
    public SpecificationsKindsAdapter(int layoutResId, List<GoodsDetailBean.DataBean.SkuSpecBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean.SkuSpecBean item) {
        EditText et_kinds_name = helper.getView(R.id.et_kinds_name);
        EditText et_kinds_value = helper.getView(R.id.et_kinds_value);
        ImageView iv_delete = helper.getView(R.id.iv_delete);

        et_kinds_name.setText(item.name);
        et_kinds_value.setText(item.price);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationListener != null) {
                    // The adapter only reports which row was tapped; removing the option and
                    // refreshing the list belong to the listener.
                    operationListener.delete(helper.getLayoutPosition());
                }
            }
        });
        et_kinds_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reports the whole field text after each change rather than the edited part, so the
            // listener can store it as is.
            @Override
            public void afterTextChanged(Editable s) {
                if (operationListener != null) {
                    operationListener.nameChange(helper.getLayoutPosition(), et_kinds_name.getText().toString());
                }
            }
        });

        et_kinds_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (operationListener != null) {
                    // The value goes out as a raw string, so any number parsing or checking is the
                    // listener's job.
                    operationListener.numberChange(helper.getLayoutPosition(), et_kinds_value.getText().toString());
                }
            }
        });
    }

    private OperationListener operationListener;

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * All positions are layout positions of option rows within this group's nested list.
     */
    public interface OperationListener {
        void nameChange(int position, String name);

        void numberChange(int position, String number);

        void delete(int position);
    }
}
