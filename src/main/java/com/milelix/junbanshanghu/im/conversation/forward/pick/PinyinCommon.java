/*
 * Orders contact beans by their pinyin strings using a Chinese-locale Collator's rules instead of
 * raw char codes, for use with Collections.sort on the pick lists.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import com.milelix.junbanshanghu.im.bean.PickContactBean;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders contacts by their pinyin with a Chinese-locale Collator, so the side bar finds a letter's
 * first row.
 */
public class PinyinCommon implements Comparator<PickContactBean.DataBean>, Serializable {
    /**
     * One Collator per comparator instance, created when the comparator is built.
     */
    Collator collator = Collator.getInstance(Locale.CHINESE);

    @Override
    public int compare(PickContactBean.DataBean o1, PickContactBean.DataBean o2) {
        // The result comes only from the pinyin text; names and ids play no part.
        return this.collator.compare(o1.getPinyin(), o2.getPinyin());
    }
}
