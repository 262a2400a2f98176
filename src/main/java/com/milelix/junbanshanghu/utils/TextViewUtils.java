/*
 * Each span helper copies the TextView's current text into a SpannableString, adds one span over a
 * checked range and sets the text back. The copy keeps spans already on the text, so calls can be
 * chained, for example shrinking the currency sign and then colouring the amount.
 * stringInterceptionChangeColor works differently: it replaces the view's text with allString.
 */
package com.milelix.junbanshanghu.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

/**
 * Span helpers that restyle a range [start, end) of the text a TextView already shows.
 */
public class TextViewUtils {

    /**
     * Scales the characters from start to end by proportion (e.g. 0.8f for a smaller "￥").
     */
    public static void customTextSize(TextView textView, float proportion, int start, int end) {
        SpannableString spannable = new SpannableString(textView.getText());
        // An out-of-range or empty range returns without touching the view: for "￥12.50" (length
        // 6), start 0 and end 1 is valid, but end 7 is not.
        if (!validRange(spannable, start, end)) return;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking on the span.
        spannable.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static void customTextColor(TextView textView, int color, int start, int end) {
        SpannableString spannable = new SpannableString(textView.getText());
        if (!validRange(spannable, start, end)) return;
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static void setStrikethrougnSpan(TextView textView, int start, int end) {
        SpannableString spannable = new SpannableString(textView.getText());
        if (!validRange(spannable, start, end)) return;
        spannable.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Colours the first occurrence of string inside allString and sets the result on textView.
     * Nothing happens for a null or blank string or when allString does not contain it.
     */
    public static void stringInterceptionChangeColor(TextView textView, String string, String allString, int color) {
        if (string == null || string.trim().length() == 0) return;
        if (allString == null || !allString.contains(string)) return;
        // Only the first match is coloured: in "12 of 12" with string "12", start is 0 and end is
        // 2.
        int startIndex = allString.indexOf(string);
        int endIndex = startIndex + string.length();
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(allString);
        spannable.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Any spans the view had before are dropped, because the new text is built from allString
        // alone.
        textView.setText(spannable);
    }

    private static boolean validRange(CharSequence text, int start, int end) {
        // end is exclusive, so it may equal the length; start equal to end is rejected as an empty
        // range.
        return start >= 0 && end <= text.length() && start < end;
    }
}
