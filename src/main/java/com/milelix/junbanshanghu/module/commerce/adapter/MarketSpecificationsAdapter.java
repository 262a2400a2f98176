/*
 * Editable list of SKU specification rows. Each row fills three EditTexts from its bean, then
 * reports every later edit, and every tap on delete, to one shared OperationListener. Each report
 * carries the row's layout position at the moment of the event. The adapter never writes edits
 * back into the beans, so any change to the data is left to the listener.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.commerce.bean.MarketGoodsDetailBean;

import java.util.List;

/**
 * 市场规格适配器
 */
public class MarketSpecificationsAdapter extends BaseQuickAdapter<MarketGoodsDetailBean.DataBean.SkuSpecBean, BaseViewHolder> {
    public MarketSpecificationsAdapter(int layoutResId, List<MarketGoodsDetailBean.DataBean.SkuSpecBean> data) {
        super(layoutResId, data);
    }

    /**
     * Text is filled before this bind's watchers are attached, so the initial setText calls are
     * not reported through them.
     */
    @Override
    protected void convert(final BaseViewHolder helper, MarketGoodsDetailBean.DataBean.SkuSpecBean bean) {
            TextView tv_delete=helper.getView(R.id.tv_delete);
            final EditText et_label = helper.getView(R.id.et_label);
            final EditText et_price = helper.getView(R.id.et_price);
            final EditText et_number = helper.getView(R.id.et_number);

            et_label.setText(bean.name);
            et_price.setText(bean.price);
            et_number.setText(bean.stock);

            et_label.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (operationListener != null) {
                        // getLayoutPosition is read when the edit happens, not at bind time, so a
                        // row shifted by other inserts or deletes reports its current index. The
                        // whole field text is sent, not only the changed part.
                        operationListener.nameChange(helper.getLayoutPosition(), et_label.getText().toString());
                    }
                }
            });
            //商品价格
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (operationListener != null) {
                        // Price arrives as raw text: "" when the field is cleared, or "12."
                        // part-way through typing. Any parsing or validation happens in the
                        // listener.
                        operationListener.priceChange(helper.getLayoutPosition(), et_price.getText().toString());
                    }
                }
            });
            //商品库存
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (operationListener != null) {
                        // Stock is also sent as unparsed text, e.g. "" or "007", exactly as typed.
                        operationListener.numberChange(helper.getLayoutPosition(), et_number.getText().toString());
                    }
                }
            });
                //删除
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        // Only the position is reported. Removing the item and notifying the
                        // adapter are up to the listener.
                        operationListener.delete(helper.getLayoutPosition());
                    }
                }
            });
        }

    /**
     * One listener is shared by all rows. Until setOperationListener is called, edits and delete
     * taps are dropped.
     */
    private OperationListener operationListener;

    /**
     * Every callback gets the row's layout position at the time of the event. The change callbacks
     * also get the field's full current text.
     */
    public interface OperationListener {
        void delete(int position);

        void nameChange(int position, String input);
        void priceChange(int position, String input);
        void numberChange(int position, String input);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }
}
