/*
 * Works as an onTextChanged corrector like MyTextWatcher, but it also swaps the field's length
 * filter on every change. It uses the integer-only cap, or the cap with room for the point and the
 * decimals. Corrections are written back with setText, which calls onTextChanged again, so the
 * filters and cuts are applied again to the corrected text.
 */
package com.milelix.junbanshanghu.module.home.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a meter amount field to at most beforeDigits integer digits and decimalDigits decimals:
 * extra digits are cut off, a lone "." becomes "0." and a leading zero is kept only before the
 * point. The length cap follows the text (beforeDigits + 1 without a point, room for the point
 * and the decimals with one), as the water-meter screen does for its pointer fields.
 */
public class MyWaterTextWatcher implements TextWatcher {

    private int decimalDigits;
    private int beforeDigits;
    private EditText editText;
    private InputFilter[] integerFilters;
    private InputFilter[] decimalFilters;

    public MyWaterTextWatcher(int decimalDigits, int beforeDigits, EditText editText) {
        this.decimalDigits = decimalDigits;
        this.beforeDigits = beforeDigits;
        this.editText = editText;
        // With beforeDigits 6 and decimalDigits 2 the caps are 7 and 9. Seven characters leave
        // room to type the point after six digits, and nine fit "123456.78".
        this.integerFilters = new InputFilter[]{new InputFilter.LengthFilter(beforeDigits + 1)};
        this.decimalFilters = new InputFilter[]{new InputFilter.LengthFilter(beforeDigits + 1 + decimalDigits)};
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter is reset first, so deleting the point returns the field to the integer cap.
        editText.setFilters(integerFilters);
        if (s.toString().contains(".")) {
            editText.setFilters(decimalFilters);
            // More decimals than allowed: cut them off.
            if ((s.length() - 1 - s.toString().indexOf(".")) > decimalDigits) {
                // Keeps the point plus decimalDigits characters after it: "1.234" with 2 decimals
                // becomes "1.23".
                s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalDigits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        } else {
            // One integer digit too many: cut back to beforeDigits, e.g. "1234567" -> "123456".
            if (s.length() == beforeDigits + 1) {
                s = s.toString().subSequence(0, beforeDigits);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }

        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // "05" collapses to "0"; "0.5" stays.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
