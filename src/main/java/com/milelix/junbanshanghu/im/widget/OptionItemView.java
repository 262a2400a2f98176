package com.milelix.junbanshanghu.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;

/**
 * A settings row: title on the left, description on the right and an arrow, from the attributes
 * optionItemView_title, optionItemView_desc and optionItemView_showArrow (true by default).
 */
public class OptionItemView extends LinearLayout {

    private TextView titleTextView;
    private TextView descTextView;
    private ImageView arrowImageView;

    public OptionItemView(Context context) {
        this(context, null);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.option_item_view, this, true);
        titleTextView = findViewById(R.id.titleTextView);
        descTextView = findViewById(R.id.descTextView);
        arrowImageView = findViewById(R.id.arrowImageView);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        setTitle(a.getString(R.styleable.OptionItemView_optionItemView_title));
        setDesc(a.getString(R.styleable.OptionItemView_optionItemView_desc));
        arrowImageView.setVisibility(a.getBoolean(R.styleable.OptionItemView_optionItemView_showArrow, true) ? View.VISIBLE : View.GONE);
        a.recycle();
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setDesc(String desc) {
        descTextView.setText(desc);
    }

    public String getDes() {
        return descTextView.getText().toString();
    }
}
