/*
 * Orders GetAddressBean.Data.Children items by their pinyin strings, for sorting calls that take a
 * Comparator.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinComparatorAddress implements Comparator<GetAddressBean.Data.Children>, Serializable {

    /**
     * Chinese-locale collation decides the order, not raw character codes.
     */
    Collator collator = Collator.getInstance(Locale.CHINESE);

    @Override
    public int compare(GetAddressBean.Data.Children item1, GetAddressBean.Data.Children item2) {
        return collator.compare(item1.getPinyin(), item2.getPinyin());
    }

}
