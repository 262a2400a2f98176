/*
 * Binds owner list entries: the avatar into a circular image view, the owner name, and two string
 * flags. One flag shows or hides the ivMianfei view and the other shows or hides the phone view.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.OwnerListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 业主
 */

public class OwnerAdapter extends BaseQuickAdapter<OwnerListBean.DataBean.OwnerBean, BaseViewHolder> {

    public OwnerAdapter(int layoutResId, List<OwnerListBean.DataBean.OwnerBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerListBean.DataBean.OwnerBean item) {
        final OwnerListBean.DataBean.OwnerBean bean = item;
        CircleImageView civ = helper.getView(R.id.ivHeaderIcon);
        TextView tv = helper.getView(R.id.contact_title);
        TextView ivMianfei = helper.getView(R.id.ivMianfei);
        TextView tv_phone = helper.getView(R.id.tv_phone);

        // With no avatar URL a null load replaces any pending request and clears the recycled row's
        // image.
        if (bean.avatarUrl != null && !bean.avatarUrl.isEmpty()) {
            //请求网络图片
            Glide.with(mContext).load(bean.avatarUrl).into(civ);
        } else {
            Glide.with(mContext).load((String) null).into(civ);
        }

        tv.setText(bean.ownerName);
        // ivMianfei appears only when identity is exactly "0"; a null or any other value hides it.
        // The null check keeps a missing field from throwing on equals.
        if (bean.identity != null && bean.identity.equals("0")) {
            ivMianfei.setVisibility(View.VISIBLE);
        } else {
            ivMianfei.setVisibility(View.GONE);
        }

        // The opposite rule from the one above: tv_phone is hidden only when junBanType is "0",
        // and a null or other value shows it. Only visibility is set here, not text.
        if (bean.junBanType != null && bean.junBanType.equals("0")) {
            tv_phone.setVisibility(View.GONE);
        } else {
            tv_phone.setVisibility(View.VISIBLE);
        }
    }
}
