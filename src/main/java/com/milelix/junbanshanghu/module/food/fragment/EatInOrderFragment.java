/*
 * A fragment that only supplies its layout resource. Both loadData and init are empty, so it shows
 * the inflated layout with no data loading and no view setup.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;

public class EatInOrderFragment extends BaseFragment {
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eat_in_order;
    }

    @Override
    protected void init(View view) {

    }
}
