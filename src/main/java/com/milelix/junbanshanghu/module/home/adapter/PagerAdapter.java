/*
 * Pager adapter for tab pages built from FragmentPagerItems. destroyItem has an empty body and
 * skips the base class, so a fragment is never detached when its page leaves the offscreen range,
 * and its view and state stay in memory.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class PagerAdapter extends FragmentPagerItemAdapter {

    public PagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }

    // 不销毁页面，保留已创建的Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
