/*
 * Pull-down refresh header for SmartRefreshLayout that inflates its own layout and has Glide load
 * a mipmap drawable into the progress ImageView once, at construction. It ignores state changes,
 * so the image stays the same through every refresh phase. onFinish only sets how long the layout
 * waits before retracting it.
 */
package com.milelix.junbanshanghu.im.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.milelix.junbanshanghu.R;

/**
 * 下拉刷新
 */

@SuppressLint("RestrictedApi")
public class MyHeaderView extends InternalAbstract implements RefreshHeader {
    private ImageView ivProgress;

    public MyHeaderView(Context context) {
        this(context,null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_head, this);
        ivProgress = (ImageView) findViewById(R.id.ivProgress);

        // Glide needs ivProgress from the inflate above, so this load must follow findViewById.
        Glide.with(context).load(R.mipmap.jiazai).into(ivProgress);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    //结束加载
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Base handling runs first, and the returned delay is longer than the footer's 300.
        super.onFinish(refreshLayout, success);
        return 500;//延迟500毫秒再收回
    }
}
