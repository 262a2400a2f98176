package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;

import java.util.List;

/**
 * Row adapter for the editable dish lines of a food package. Each row writes its name, price and
 * count back into its own item as the user types, so the list itself holds the form state.
 */
public class AddFoodDishAdapter extends BaseQuickAdapter<AddFoodBean.AddFoodItemBean, BaseViewHolder> {

    boolean isEdit;

    public AddFoodDishAdapter(int layoutResId, @Nullable List<AddFoodBean.AddFoodItemBean> data,boolean isEdit) {
        super(layoutResId, data);
        this.isEdit=isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddFoodBean.AddFoodItemBean item) {

        EditText tv_name = helper.getView(R.id.tv_name);
        EditText tv_price = helper.getView(R.id.tv_price);
        EditText tv_number = helper.getView(R.id.tv_number);

        // Fields are filled only in edit mode. Empty or null values are skipped, so whatever the
        // field already shows stays in place.
        if (isEdit){
            if (!TextUtils.isEmpty(item.getName())){
                tv_name.setText(item.getName());
            }
            if (!TextUtils.isEmpty(item.getPrice())){
                tv_price.setText(item.getPrice());
            }
            if (!TextUtils.isEmpty(item.getNumber())){
                tv_number.setText(item.getNumber());
            }
        }
        // The delete icon click is handled by the adapter's child-click listener, which receives
        // the row position.
        helper.addOnClickListener(R.id.iv_del);
        // A watcher is added on every bind. A recycled view keeps its earlier watchers, so typing
        // can also update items that were bound to the view before.
        tv_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read from the field rather than from s. Both hold the same content
                // here.
                item.setName(tv_name.getText().toString());
            }
        });
        tv_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setPrice(tv_price.getText().toString());
            }
        });
        tv_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNumber(tv_number.getText().toString());
            }
        });

    }
}
