/*
 * Binds editable rows of a material name and a weight. Every delete tap and every text edit is
 * forwarded to OperationListener with the row's current layout position. The adapter never writes
 * to the beans itself. The listener's owner must remove items and store edited text for the list
 * data to follow the screen.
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
import com.milelix.junbanshanghu.module.food.bean.LocalMaterialBean;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<LocalMaterialBean, BaseViewHolder> {
    /**
     * Each callback takes the row position and, for edits, the whole current text of that field,
     * not just the changed part.
     */
    public interface OperationListener {
        void delete(int index);

        void nameChange(int index, String name);

        void numberChange(int index, String number);
    }

    private OperationListener operationListener;

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public MaterialAdapter(int layoutResId, List<LocalMaterialBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMaterialBean bean) {
        EditText et_material_name = helper.getView(R.id.et_material_name);
        EditText et_material_value = helper.getView(R.id.et_material_value);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // The fields are filled before this bind's watchers are attached, so these two setText
        // calls do not trigger this bind's callbacks.
        et_material_name.setText(bean.name);
        et_material_value.setText(bean.weight);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operationListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays correct after earlier rows are removed.
                    operationListener.delete(helper.getLayoutPosition());
                }
            }
        });
        et_material_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (operationListener != null) {
                    // The name comes from the EditText at the moment the edit finishes, so each
                    // call carries the complete current text.
                    operationListener.nameChange(helper.getLayoutPosition(), et_material_name.getText().toString());
                }
            }
        });

        et_material_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (operationListener != null) {
                    operationListener.numberChange(helper.getLayoutPosition(), et_material_value.getText().toString());
                }
            }
        });
    }
}
