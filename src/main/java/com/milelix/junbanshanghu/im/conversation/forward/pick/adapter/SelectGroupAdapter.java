/*
 * Fills a group-picker list through BaseQuickAdapter, one row per GroupListBean.DataBean. Each row
 * shows the portrait, the name and a check box mirroring the item's check flag.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.GroupListBean;

import java.util.List;

public class SelectGroupAdapter extends BaseQuickAdapter<GroupListBean.DataBean, BaseViewHolder> {
    public SelectGroupAdapter(int layoutResId, @Nullable List<GroupListBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The check box is set from the model on every bind, so recycled rows never keep another
     * group's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean item) {
        Glide.with(mContext).load(item.getPortrait()).into((ImageView) helper.getView(R.id.portraitImageView));
        CheckBox check = (CheckBox) helper.getView(R.id.check);
        check.setChecked(item.isCheck());
        helper.setText(R.id.nameTextView, item.getName());
    }
}
