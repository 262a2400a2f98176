/*
 * A fragment that only returns its layout resource id. Its loadData and init hooks do nothing, so
 * the layout appears exactly as inflated, with no data bound.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;

public class FoodRefusedManagerFragment extends BaseFragment {

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_food_refused_manager;
    }

    @Override
    protected void init(View view) {

    }
}
