/*
 * Binds each dish item of a food entry to three editable fields (name, price, number) and writes
 * every edit straight back into that item, so the adapter's list itself holds the edited data. On
 * each bind the code first detaches the watcher that the previous bind stored in each field's tag.
 * It then fills the fields from the item and attaches fresh watchers, tagging them for the next
 * bind. Taps on the row's iv_del view go to the adapter's child-click listener.
 */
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

        // Detaching must come before the setText calls below: otherwise setting this item's text
        // would fire the watcher left by the view's previous bind and overwrite that earlier
        // item's name, price or number with this item's values.
        detachWatcher(tv_name);
        detachWatcher(tv_price);
        detachWatcher(tv_number);
        // Fields always show the item's stored values. Empty or null values clear the field.
        tv_name.setText(item.getName());
        tv_price.setText(item.getPrice());
        tv_number.setText(item.getNumber());
        helper.addOnClickListener(R.id.iv_del);
        // A watcher is added on every bind. The watcher from the view's earlier bind is removed
        // first, so typing updates only the item bound now.
        attachWatcher(tv_name, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text on every change, so price and number stay strings that may
                // be empty or non-numeric; no parsing or checking happens here.
                item.setName(tv_name.getText().toString());
            }
        });
        attachWatcher(tv_price, new TextWatcher() {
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
        attachWatcher(tv_number, new TextWatcher() {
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

    /**
     * Removes the watcher that an earlier attachWatcher saved in this field's tag, then clears the
     * tag. R.id.tv_name serves only as a tag key; each EditText has its own tags, so the three
     * fields never share an entry. On a fresh view the tag is null, the instanceof test fails and
     * nothing is removed.
     */
    private void detachWatcher(EditText field) {
        Object old = field.getTag(R.id.tv_name);
        if (old instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) old);
        }
        field.setTag(R.id.tv_name, null);
    }

    /**
     * Adds the watcher and records it under the same tag key that detachWatcher reads; if the keys
     * differed, detaching would find nothing and recycled views would collect one more watcher per
     * bind.
     */
    private void attachWatcher(EditText field, TextWatcher watcher) {
        field.addTextChangedListener(watcher);
        field.setTag(R.id.tv_name, watcher);
    }
}
