/*
 * Binds a list of complaint options to rows, setting each row's title from the item's dict label;
 * the caller chooses the row layout through layoutResId.
 */
package com.milelix.junbanshanghu.im.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.ComplaintBean;
import com.milelix.junbanshanghu.im.widget.OptionItemView;

import java.util.List;

public class ComplainAdapter extends BaseQuickAdapter<ComplaintBean.DataBean, BaseViewHolder> {
    public ComplainAdapter(int layoutResId, List<ComplaintBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row and sets only the title, so the row's view with id report must be an
     * OptionItemView or the cast throws.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ComplaintBean.DataBean item) {
        ((OptionItemView)baseViewHolder.getView(R.id.report)).setTitle(item.getDictLabel());
    }
}
