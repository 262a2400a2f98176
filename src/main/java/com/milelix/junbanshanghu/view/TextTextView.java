/*
 * Lays out a row with a left label and a right value, read from the TextTextLayout attributes.
 * init reads both strings and inflates the row. onFinishInflate applies them once the view comes
 * from XML, and the setters change them afterward.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;

public class TextTextView extends LinearLayout {

    private Context mContext;
    private String LeftStr, rightStr;
    private TextView tv_left, tv_right;

    public TextTextView(Context context) {
        super(context);
        init(context, null);
    }

    public TextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextTextLayout);
        // Indexes 0 and 1 follow the attribute order in TextTextLayout. With no attrs, as from the
        // one-argument constructor, both are null.
        LeftStr = ta.getString(0);
        rightStr = ta.getString(1);
        ta.recycle();
        // The row is inflated into this layout itself, so tv_left and tv_right are children of
        // this view.
        inflate(context, R.layout.layout_text_text, this);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_left.setText(LeftStr);
        tv_right.setText(rightStr);
    }

    public void setTextLeft(String leftStr) {
        tv_left.setText(leftStr);
    }

    public void setTextRight(String rightStr) {
        tv_right.setText(rightStr);
    }

    public void setRightStrBold(){
        tv_right.setTypeface(Typeface.DEFAULT_BOLD);
    }

}
