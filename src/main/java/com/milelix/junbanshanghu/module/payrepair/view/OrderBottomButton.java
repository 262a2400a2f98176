/*
 * A text button that ignores the width and height its parent offers and measures itself from the
 * screen width instead, so that three of them share one row.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanshanghu.module.login.api.ScreenUtil;

/**
 *功能描述： 按屏幕宽度三等分的按钮
 */
public class OrderBottomButton extends AppCompatTextView {
    public OrderBottomButton(Context context) {
        super(context);
    }

    public OrderBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderBottomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 返回的值是像素  所以需要DensityUtil.dp2px
        int widthSpace = ScreenUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(74);
        // The width is a third of the screen width minus 74dp, and the height is fixed at 34dp.
        // For example, a 1080px screen at density 3 gives (1080 - 222) / 3 = 286px.
        setMeasuredDimension(widthSpace / 3, DensityUtil.dp2px(34));
    }


}
