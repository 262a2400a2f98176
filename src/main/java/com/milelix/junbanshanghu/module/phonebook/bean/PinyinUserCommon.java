/*
 * Orders UserListBean.DataBean entries by their getPinyin value, using Chinese-locale collation
 * instead of raw character codes.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinUserCommon implements Comparator<UserListBean.DataBean>, Serializable {
    /**
     * Built once for each comparator instance and reused for every comparison.
     */
    Collator collator = Collator.getInstance(Locale.CHINESE);
    @Override
    public int compare(UserListBean.DataBean o1, UserListBean.DataBean o2) {
        return this.collator.compare(o1.getPinyin(),o2.getPinyin());
    }


}
