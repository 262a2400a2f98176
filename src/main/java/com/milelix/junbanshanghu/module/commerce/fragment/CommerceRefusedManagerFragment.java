/*
 * Fragment that only inflates fragment_commerce_refused_manager; its init and loadData hooks are
 * empty, so it shows the layout and nothing more.
 */
package com.milelix.junbanshanghu.module.commerce.fragment;

import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;

public class CommerceRefusedManagerFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commerce_refused_manager;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {

    }
}
