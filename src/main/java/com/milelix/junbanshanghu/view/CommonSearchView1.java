/*
 * Behaves exactly like CommonSearchView but inflates view_common_search1, which must hold the same
 * et_search and iv_clear ids.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.milelix.junbanshanghu.R;

/**
 * The search box of CommonSearchView in its second look (its own layout).
 */
public class CommonSearchView1 extends CommonSearchView {

    public CommonSearchView1(Context context) {
        super(context);
    }

    public CommonSearchView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_search1;
    }
}
