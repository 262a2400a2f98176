/*
 * Fragment that only inflates the reserve update-or-add layout; its init and loadData are empty,
 * so nothing is bound or fetched.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;

public class ReserveUpdateOrAddFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reserve_update_or_add;
    }

    @Override
    protected void init(View parent) {

    }

    @Override
    protected void loadData() {

    }
}
