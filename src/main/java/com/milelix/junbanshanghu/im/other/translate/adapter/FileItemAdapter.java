/*
 * Lists documents by title, with a file-type icon chosen by substring match on the title and a
 * check icon taken from each item's isCheck. Selection logic lives with the caller, which changes
 * isCheck and refreshes the adapter.
 */
package com.milelix.junbanshanghu.im.other.translate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.other.bean.DocBean;

import java.util.List;

public class FileItemAdapter extends BaseQuickAdapter<DocBean, BaseViewHolder> {
    public FileItemAdapter(int layoutResId, List<DocBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocBean item) {
        helper.setText(R.id.tv,item.getTitle());
        // contains(".doc") also matches ".docx", and this test runs first, so a title like
        // "a.pdf.doc" gets the word icon. A title matching none of the tests leaves the icon
        // background as the recycled view had it.
        if (item.getTitle().contains(".docx")||item.getTitle().contains(".doc")){
                helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_translate_word);
        }else  if (item.getTitle().contains(".pdf")){
               helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_translate_pdf);
        }else  if (item.getTitle().contains(".txt")){
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_txt);
        }
        // Both states are set explicitly so a recycled row cannot keep a stale check icon.
        if (item.isCheck()){
            helper.getView(R.id.cb).setBackgroundResource(R.mipmap.icon_file_check_press);
        }else {
            helper.getView(R.id.cb).setBackgroundResource(R.mipmap.icon_file_check_normal);
        }
    }
}
