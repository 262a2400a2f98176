/*
 * Shows a number with minus and plus buttons and a text box, and reports values to one listener.
 * The buttons change amount and write it into the box, and typing changes the box directly; either
 * way afterTextChanged parses the text, caps it at goods_storage and then calls the listener.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milelix.junbanshanghu.R;

/**
 *功能描述： 数量加减控件，数量在 0 到 goods_storage 之间
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    /**
     * Mirrors the text box and is set again from the text in afterTextChanged, so the buttons
     * count on from whatever was last typed.
     */
    private int amount = 0;
    /**
     * Starts at 1, so the plus button stops at 1 until setGoods_storage raises the limit.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;

    private EditText etAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // Written before the watcher is added, so the starting 0 reaches no listener.
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Upper limit of the amount.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * Shows the amount; the listener hears it like a typed value.
     */
    public void setNum(int num) {
        etAmount.setText(String.valueOf(num));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnDecrease) {
            // Stops at 0: when amount is 0 the minus button leaves the box unchanged and the
            // listener hears nothing.
            if (amount > 0) {
                amount--;
                etAmount.setText(String.valueOf(amount));
            }
        } else if (i == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                etAmount.setText(String.valueOf(amount));
            }
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            // An empty box counts as 0 and is still reported, but the box stays empty instead of
            // showing 0.
            amount = 0;
        } else {
            try {
                amount = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                // Text that does not parse, such as 99999999999, which is too large for int,
                // counts as goods_storage; the box keeps the typed text, because the cap below
                // runs only for values above the limit.
                amount = goods_storage;
            }
            if (amount > goods_storage) {
                // Setting the text runs this method again with the capped value.
                etAmount.setText(String.valueOf(goods_storage));
                // Moves the cursor to the end of the capped text; with a limit of 5, typing 8
                // shows 5 with the cursor after it.
                etAmount.setSelection(etAmount.getText().length());
                // Returns without notifying, because the nested call made by setText has already
                // reported the capped value.
                return;
            }
        }
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
