/*
 * Applies the same pinyin ordering as the other address comparators to QueryTreeOpenAreaBean.Data
 * items from the trade module.
 */
package com.milelix.junbanshanghu.module.home.bean;

import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinComparatorAddress3 implements Comparator<QueryTreeOpenAreaBean.Data>, Serializable {

    /**
     * Chinese-locale collation; items whose pinyin collates equal compare as 0 and keep their
     * input order under a stable sort.
     */
    Collator collator = Collator.getInstance(Locale.CHINESE);

    @Override
    public int compare(QueryTreeOpenAreaBean.Data item1, QueryTreeOpenAreaBean.Data item2) {
        return collator.compare(item1.getPinyin(), item2.getPinyin());
    }

}
