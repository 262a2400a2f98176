/*
 * Fragment that only inflates its reserve-manager layout; init and loadData do nothing, so it
 * shows static content only.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;

public class ReserveManagerFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reserve_manager;
    }

    @Override
    protected void init(View parent) {

    }

    @Override
    protected void loadData() {

    }
}
