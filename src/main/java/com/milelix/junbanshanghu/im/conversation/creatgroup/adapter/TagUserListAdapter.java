/*
 * Binds tagged users to rows with an avatar, a name and a check icon. A showCate user shows the
 * gray pick icon as the view's background. Any other user has an image loaded that is pressed or
 * normal according to isCheck.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;

import java.util.List;

public class TagUserListAdapter extends BaseQuickAdapter<UserListBean.DataBean, BaseViewHolder> {


    public TagUserListAdapter(int sa, List<UserListBean.DataBean> dataList) {
        super(sa, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean.DataBean item) {
        // The avatar is loaded from the user's URL on every bind, replacing the picture of any
        // earlier item on a recycled row.
        Glide.with(mContext)
                .load(item.getAvatarUrl())
                .into((ImageView) helper.getView(R.id.iv_header_icon));
        helper.setText(R.id.contact_title, item.getName());
        // A showCate row gets the gray icon as background and skips the check state. Any older
        // Glide image on a recycled view is cleared first.
        if (item.isShowCate()) {
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.check));
            ((ImageView) helper.getView(R.id.check)).setBackgroundResource(R.mipmap.icon_im_pick_gray);
        } else {
            ((ImageView) helper.getView(R.id.check)).setBackgroundResource(0);
            // The background was cleared just before this, so the gray icon a showCate user may
            // have left on this recycled view does not show behind the check image.
            if (item.isCheck()) {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_check_press)
                        .into((ImageView) helper.getView(R.id.check));
            } else {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_check_normal)
                        .into((ImageView) helper.getView(R.id.check));
            }
        }
    }
}
