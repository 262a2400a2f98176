/*
 * Binds contacts into a BaseQuickAdapter list. Each row shows a name and an avatar, plus a remove
 * button unless the contact has isShowCate set.
 */
package com.milelix.junbanshanghu.im.group.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.PickContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMangerListAdapter extends BaseQuickAdapter<PickContactBean.DataBean, BaseViewHolder> {
    public GroupMangerListAdapter(int layoutResId, List<PickContactBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickContactBean.DataBean item) {
        helper.setText(R.id.contact_title,item.getName());
        GlideApp.with(mContext).load(item.getAvatarPath()).into((CircleImageView) helper.getView(R.id.iv_header_icon));
        // Visibility is set in both branches because rows are recycled, so a hidden button comes
        // back for the next contact without isShowCate.
        if (item.isShowCate()){
            helper.getView(R.id.tv_remove).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_remove).setVisibility(View.VISIBLE);
        }
        // Registering this child id sends taps on the remove button to the adapter's item-child
        // click listener instead of the row click.
        helper.addOnClickListener(R.id.tv_remove);
    }
}
