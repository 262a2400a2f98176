/*
 * Binds each department item to a row with its name and a colored section icon. The color comes
 * only from the row's adapter position and cycles blue, green, red, yellow; the department data
 * does not affect it.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.phonebook.bean.DeptListBean;

import java.util.List;

public class DeptAdapter extends BaseQuickAdapter<DeptListBean, BaseViewHolder> {
    /**
     * The int is handed to BaseQuickAdapter as the row layout resource, and the list becomes the
     * data it binds.
     */
    public DeptAdapter(int sa, List<DeptListBean> dataList) {
        super(sa, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptListBean item) {
        helper.setText(R.id.tv_name, item.getDeptName());
        // The position is shifted by one before taking the remainder. Position 0 gives 1 and blue,
        // position 1 gives 2 and green, and position 6 gives 7, remainder 3, so red.
        if ((helper.getAdapterPosition() + 1) % 4 == 0) {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_section_yelow)
                    .into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 3) {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_section_red)
                    .into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 2) {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_section_green)
                        .into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 1) {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_section_blue)
                    .into((ImageView) helper.getView(R.id.iv));
        }
    }
}
