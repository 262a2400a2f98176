/*
 * Binds employee items to rows that show an avatar, a name and a check icon. The icon is drawn
 * again from the item's flags on every bind. A showCate item gets the gray pick icon whatever its
 * isCheck value; any other item shows pressed or normal according to isCheck.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;

import java.util.List;

public class DeptWorkerListAdapter extends BaseQuickAdapter<WorkListBean.DataBean, BaseViewHolder> {


    public DeptWorkerListAdapter(int sa, List<WorkListBean.DataBean> dataList) {
        super(sa, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean item) {
        // The avatar comes from the item's URL through plain Glide, while the fixed check icons go
        // through the generated GlideApp.
        Glide.with(mContext)
                .load(item.getAvatarUrl())
                .into((ImageView) helper.getView(R.id.iv_header_icon));
        helper.setText(R.id.contact_title, item.getEmployeeName());
        // showCate is tested first, so it outranks isCheck.
        if (item.isShowCate()) {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_im_pick_gray)
                    .into((ImageView) helper.getView(R.id.check));
        } else {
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
