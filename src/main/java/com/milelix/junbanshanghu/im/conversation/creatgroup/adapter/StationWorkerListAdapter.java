/*
 * Binds group items to rows with a portrait, a name and a CheckBox whose state mirrors the item's
 * isCheck flag.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.GroupListBean;

import java.util.List;

public class StationWorkerListAdapter extends BaseQuickAdapter<GroupListBean.DataBean, BaseViewHolder> {


    public StationWorkerListAdapter(int sa, List<GroupListBean.DataBean> dataList) {
        super(sa, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean item) {
        // The checkbox is set from isCheck on every bind, so a recycled row never keeps the check
        // state of an item it showed earlier.
        Glide.with(mContext)
                .load(item.getPortrait())
                .into((ImageView) helper.getView(R.id.portraitImageView));
        ((CheckBox) helper.getView(R.id.check)).setChecked(item.isCheck());
        helper.setText(R.id.nameTextView, item.getName());
    }
}
