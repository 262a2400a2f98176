/*
 * Gives TagLIstBean.DataBean lists a name order by Chinese collation, for use with sorting calls
 * such as Collections.sort.
 */
package com.milelix.junbanshanghu.utils;

import com.milelix.junbanshanghu.module.phonebook.bean.TagLIstBean;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders contact tags by name with a Chinese-locale Collator (pinyin order).
 */
public class PinyinComparator implements Comparator<TagLIstBean.DataBean>, Serializable {

    /**
     * Created once per comparator and reused for every compare call.
     */
    Collator collator = Collator.getInstance(Locale.CHINESE);

    @Override
    public int compare(TagLIstBean.DataBean item1, TagLIstBean.DataBean item2) {
        // Null names compare as "", so they sort ahead of every named item.
        return collator.compare(item1.getName() == null ? "" : item1.getName(), item2.getName() == null ? "" : item2.getName());
    }
}
