/*
 * Fragment that only supplies fragment_door_service_order as its layout. init and loadData have
 * empty bodies, so it binds no views and loads nothing.
 */
package com.milelix.junbanshanghu.module.doorservice.fragment;

import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;

public class DoorServiceOrderFragment extends BaseFragment {

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_door_service_order;
    }



}
