/*
 * A TextView that restyles itself on every draw: it keeps the text size at 16 and uses a bold
 * default typeface while selected, or a normal sans-serif typeface otherwise.
 */
package com.milelix.junbanshanghu.module.login.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SizeTextView extends TextView{

    public SizeTextView(Context context) {
        super(context);
    }

    public SizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //初始化缩放大小
    private void initSize(){
        // Both branches set size 16, so selection changes only the typeface.
        if (isSelected()){
            this.setTextSize(16);
            this.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }else {
            this.setTextSize(16);
            this.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style is applied after the superclass has drawn, so the frame being drawn still uses
        // the previous size and typeface.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
