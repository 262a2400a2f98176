/*
 * A compound view that shows a filter label beside an arrow, inflated from its own layout. Its
 * initial text comes from the first attribute of its styleable. setSelectContent and setText
 * replace that text later, and setSelectContent also records the chosen id in selectId for callers
 * to read.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.PopSelectBean;

public class HouseStatusFilterView extends ConstraintLayout {


    private TextView contentTextView;

    private ImageView arrow;


    /**
     * Public and null until setSelectContent runs. It then holds the id of the last bean passed
     * in.
     */
    public String selectId;

    public HouseStatusFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HouseStatusFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public HouseStatusFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_housestatus_filter, this);
        contentTextView = view.findViewById(R.id.content);
        arrow = view.findViewById(R.id.arrow);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HouseStatusFilterView);
        // Index 0 of the styleable. If the attribute is absent the result is null and the label
        // starts empty.
        String text = typedArray.getString(0);
        contentTextView.setText(text);

    }


    /**
     * A null bean is ignored. A bean with null content keeps the current text but still overwrites
     * selectId.
     */
    public void setSelectContent(PopSelectBean bean) {
        if (bean == null) return;
        if (contentTextView != null) {
            if (bean.getContent() != null) {
                contentTextView.setText(bean.getContent());
            }
        }
        selectId = bean.getId();
    }

    public void setText(String text){
        if (contentTextView != null){
            contentTextView.setText(text);
        }
    }


}
