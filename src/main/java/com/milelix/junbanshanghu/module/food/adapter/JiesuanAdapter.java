package com.milelix.junbanshanghu.module.food.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.JiesuanBean;

import java.util.List;

/**
 * Rows edit JiesuanBean.payContent in place; the edited text lives in the bean, not the view.
 */
public class JiesuanAdapter extends BaseQuickAdapter<JiesuanBean, BaseViewHolder> {
    public JiesuanAdapter(int layoutResId, List<JiesuanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiesuanBean bean) {
        helper.setText(R.id.tvPayType, bean.getName());
        EditText edit = helper.getView(R.id.etContent);
        Object oldWatcher = edit.getTag(R.id.etContent);
        if (oldWatcher instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Always overwrites the field, clearing it when payContent is empty, so a recycled
        // EditText shows this bean's content.
        helper.setText(R.id.etContent, bean.getPayContent());
        helper.addOnClickListener(R.id.tvPayType);
        // The watcher from the previous bind is removed above, so typing in a recycled row
        // writes only into the bean bound now.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches store the text as typed, so an empty field becomes an empty
                // payContent.
                if (!s.toString().equals("")) {
                    bean.setPayContent(s.toString());
                }else {
                    bean.setPayContent("");
                }
            }
        };
        edit.addTextChangedListener(watcher);
        edit.setTag(R.id.etContent, watcher);
    }
}
