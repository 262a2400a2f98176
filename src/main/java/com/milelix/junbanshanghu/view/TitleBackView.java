/*
 * Builds a title bar with a back icon and a title. The title is read from attribute index 0 of the
 * TitleBackView styleable and can be replaced in code with setTitleText.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanshanghu.R;

public class TitleBackView  extends ConstraintLayout {

    private TextView titleTextView;
    private ImageView back;


    private String titleText;




    private String rightText;
    private int rightTextColor;


    public TitleBackView(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle, defStyleAttr);
        init(context,attrs);
    }


    public TitleBackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }
    public TitleBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }




    private void init(Context context,AttributeSet attrs){
        // The layout is inflated into this view before the lookups, so title and ivImage can be
        // found as its children.
        View view = inflate(context, R.layout.view_titleback,this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleBackView);
        titleText = typedArray.getString(0);


        titleTextView = view.findViewById(R.id.title);
        back = view.findViewById(R.id.ivImage);

        // An empty or missing attribute leaves the title text that the layout already defines.
        if(!TextUtils.isEmpty(titleText))titleTextView.setText(titleText);

    }

    /**
     * Unlike the constructor, this sets any text given, including an empty one.
     */
    public void setTitleText(String text){
        titleTextView.setText(text);
    }


}
