/*
 * Gives GroupListBean.DataBean lists a name order by Chinese collation, for use with sorting calls
 * such as Collections.sort.
 */
package com.milelix.junbanshanghu.utils;

import com.milelix.junbanshanghu.im.bean.GroupListBean;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders groups by name with a Chinese-locale Collator (pinyin order).
 */
public class PinyinComparator1 implements Comparator<GroupListBean.DataBean>, Serializable {

    /**
     * Created once per comparator and reused for every compare call.
     */
    Collator collator = Collator.getInstance(Locale.CHINESE);

    @Override
    public int compare(GroupListBean.DataBean item1, GroupListBean.DataBean item2) {
        // Null names compare as "", so they sort ahead of every named item.
        return collator.compare(item1.getName() == null ? "" : item1.getName(), item2.getName() == null ? "" : item2.getName());
    }
}
