/*
 * Binds each PDF file entry to a row with its name, a size formatted by PDFUtil.FormetFileSize,
 * and a time string. It registers the preview button and the whole row as child-click targets, so
 * the owning screen handles both through the base adapter's child click listener.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.bean.PDFFileInfoBean;
import com.milelix.junbanshanghu.module.trade.utils.PDFUtil;

import java.util.List;

public class PDFAdapter extends BaseQuickAdapter<PDFFileInfoBean, BaseViewHolder> {


    public PDFAdapter(int layoutResId, List<PDFFileInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PDFFileInfoBean item) {

        // A null entry sets nothing, so a recycled row keeps whatever it showed last.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_name, item.getFileName());
        helper.setText(R.id.tv_size, PDFUtil.FormetFileSize(item.getFileSize()));
        helper.setText(R.id.tv_time, item.getTime());
        helper.addOnClickListener(R.id.tv_preview);
        helper.addOnClickListener(R.id.rl_item);
    }


}
