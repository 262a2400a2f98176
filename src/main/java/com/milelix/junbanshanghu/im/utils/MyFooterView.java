/*
 * Footer view for SmartRefreshLayout: it inflates a layout holding one TextView and switches its
 * text between a loading message and an end-of-list message. The layout calls setNoMoreData, which
 * delegates to setmNoMoreData to pick the text, and onFinish sets the retract delay. After any
 * setNoMoreData call, mNoMoreData is left false.
 */
package com.milelix.junbanshanghu.im.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.utils.LogUtils;

@SuppressLint("RestrictedApi")
public class MyFooterView extends InternalAbstract implements RefreshFooter {

    private TextView mTitleText;
    public static String REFRESH_HEADER_PULLING = "我是有底线的";
    //是否加载完毕
    protected boolean mNoMoreData = true;


    public MyFooterView(Context context) {
        this(context,null);
    }

    public MyFooterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_footer, this);

        mTitleText = findViewById(R.id.mTitleText);

        // Field initializers run before this body, so mNoMoreData is true here and the loading
        // text is shown first.
        if (mNoMoreData)
            mTitleText.setText("正在加载");
        else
            mTitleText.setText("我是有底线的");
    }

    //结束加载
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        return 300;//延迟300毫秒再收回
    }

    public void setmNoMoreData(boolean mNoMoreData) {
        this.mNoMoreData = mNoMoreData;
        if (mNoMoreData) {
            mTitleText.setText("我是有底线的");
        } else {
            mTitleText.setText("正在加载");
        }
        // Clears the flag after the text is chosen, so even a call with true leaves mNoMoreData
        // false.
        this.mNoMoreData = false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        LogUtils.e("======noMoreData",noMoreData+"");
        mNoMoreData = noMoreData;
        setmNoMoreData(noMoreData);
        // Returns the argument unchanged, e.g. true for true, whatever the reset inside
        // setmNoMoreData left in the field.
        return noMoreData;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
