/*
 * Fragment that only inflates the takeout-order layout; init and loadData are empty, so nothing is
 * loaded from the server.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;

public class TakeOutOrderFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_out_order;
    }

    @Override
    protected void init(View parent) {

    }

    @Override
    protected void loadData() {

    }
}
