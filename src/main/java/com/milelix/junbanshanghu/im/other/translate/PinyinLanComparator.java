/*
 * Compares language entries by their sort letter, with entries filed under "#" placed after all
 * others.
 */
package com.milelix.junbanshanghu.im.other.translate;

import com.milelix.junbanshanghu.im.bean.LanguageListBean;

import java.util.Comparator;

/**
 * Orders languages by their sort letter (A-Z), those filed under "#" last.
 */
public class PinyinLanComparator implements Comparator<LanguageListBean.DataBean> {

    @Override
    public int compare(LanguageListBean.DataBean o1, LanguageListBean.DataBean o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        // A "#" entry loses to any other entry whatever its letter, e.g. "#" against "A" returns
        // 1, so "A" comes first.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // String.valueOf turns a null sort letter into the text "null", so a null compares as that
        // word instead of throwing.
        return String.valueOf(o1.getSortLetters()).compareTo(String.valueOf(o2.getSortLetters()));
    }
}
