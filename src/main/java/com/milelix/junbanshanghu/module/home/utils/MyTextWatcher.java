/*
 * Corrects an amount field from inside onTextChanged by writing the fixed text back with setText
 * and putting the cursor at its end. Each setText calls onTextChanged again with the new text, so
 * a correction is checked once more before it settles.
 */
package com.milelix.junbanshanghu.module.home.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to at most decimalDigits decimals: extra decimals are cut off, a lone "."
 * becomes "0." and a leading zero is kept only before the point ("05" becomes "0").
 */
public class MyTextWatcher implements TextWatcher {

    private int decimalDigits;
    private EditText editText;

    public MyTextWatcher(int decimalDigits, EditText editText) {
        this.decimalDigits = decimalDigits;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            if ((s.length() - 1 - s.toString().indexOf(".")) > decimalDigits) {
                // With 2 decimals, "12.345" has its point at index 2 and 3 digits after it, so it
                // is cut to subSequence(0, 5), which gives "12.34".
                s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalDigits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }

        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            // The cursor goes after the point, ready for the first decimal.
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // The second character decides: "0." and "0.5" stay, and anything else after the zero
            // is dropped.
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
