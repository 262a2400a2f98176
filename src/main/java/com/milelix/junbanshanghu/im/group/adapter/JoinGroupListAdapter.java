/*
 * Binds contacts into a BaseQuickAdapter list, showing each one's name and avatar. The layout
 * passed to the constructor must contain nameTextView and portraitImageView, since convert looks
 * both up by id.
 */
package com.milelix.junbanshanghu.im.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.PickContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JoinGroupListAdapter extends BaseQuickAdapter<PickContactBean.DataBean, BaseViewHolder> {

    public JoinGroupListAdapter(int layoutResId, List<PickContactBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickContactBean.DataBean item) {
        helper.setText(R.id.nameTextView,item.getName());
        GlideApp.with(mContext).load(item.getAvatarPath()).into((CircleImageView) helper.getView(R.id.portraitImageView));
    }
}
