/*
 * Binds each LanguageListBean.DataBean to one list row of the layout passed to the constructor,
 * writing the item's getLan() value into the row's TextView with id tv; that layout must contain
 * such a view.
 */
package com.milelix.junbanshanghu.im.conversation.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.LanguageListBean;

import java.util.List;

public class ImLangugeAdapter extends BaseQuickAdapter<LanguageListBean.DataBean, BaseViewHolder> {


    public ImLangugeAdapter(int layoutResId, List<LanguageListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageListBean.DataBean item) {
        holder.setText(R.id.tv, item.getLan());
    }

}
