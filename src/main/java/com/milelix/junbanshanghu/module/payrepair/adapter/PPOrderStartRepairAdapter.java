/*
 * Edits the fee-detail lines shown when a repair starts: each row shows a PriceModBean's name, an
 * editable amount and an editable description, plus delete and add controls. Edits are not written
 * back into the bean. Each non-empty change is posted on the default EventBus as a MessageEvent
 * carrying a key string, the new text and the row position, for a subscriber elsewhere to apply.
 * Delete and add change the adapter's list and redraw every row.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PPOrderStartRepairAdapter extends BaseAdapter<PPOrderBean.PriceModBean, PPOrderStartRepairAdapter
        .PPOrderStartRepairHolder> {

    @Override
    public PPOrderStartRepairHolder createVH(View item) {
        return new PPOrderStartRepairHolder(item);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_pporder_startrepair;
    }

    public PPOrderStartRepairAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    public class PPOrderStartRepairHolder extends BaseViewHolder<PPOrderBean.PriceModBean> {

        TextView typeContent, delete;
        EditText priceContent, descContent;
        LinearLayout addLl;
        /**
         * Kept per holder so that the next bind can detach them before reusing the row.
         */
        TextWatcher priceWatcher, descWatcher;

        public PPOrderStartRepairHolder(View view) {
            super(view);
            typeContent = getView(R.id.typeContent);
            priceContent = getView(R.id.priceContent);
            descContent = getView(R.id.descContent);
            addLl = getView(R.id.addLl);
            delete = getView(R.id.delText);
        }

        @Override
        public void setData(int position, PPOrderBean.PriceModBean data) {
            super.setData(position, data);
            // Detaching before the setText calls below also keeps that programmatic fill from
            // posting a MessageEvent with the old position.
            if (priceWatcher != null) priceContent.removeTextChangedListener(priceWatcher);
            if (descWatcher != null) descContent.removeTextChangedListener(descWatcher);
            typeContent.setText(data.name);
            // value is a double, so a new line's 0.0 shows as "0.0".
            priceContent.setText(String.valueOf(data.value));
            descContent.setText(data.info);
            // Places the cursor at the end of each field; the same string is used for the length,
            // so the index is always in range.
            priceContent.setSelection(String.valueOf(data.value).length());
            descContent.setSelection(data.info.length());
            // The watchers from the previous bind are removed above and the new ones are added
            // after the setText calls, so a recycled row posts events only for its current position.
            priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field posts nothing, so the subscriber keeps whatever amount was
                    // last posted for this position.
                    if (priceContent.getText().toString().length() > 0) {
                        // The position is sent as a string; the first argument tells amount events
                        // apart from description events.
                        EventBus.getDefault().post(new MessageEvent("费用明细费用金额", priceContent.getText().toString(), position+""));
                    }
                }

            };
            priceContent.addTextChangedListener(priceWatcher);
            descWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (descContent.getText().toString().length() > 0) {
                        EventBus.getDefault().post(new MessageEvent("费用明细费用说明", descContent.getText().toString(),  position+""));
                    }
                }

            };
            descContent.addTextChangedListener(descWatcher);
            delete.setOnClickListener(v -> {
                // Removes the item at this row's bound position and redraws all rows so the
                // positions are bound again.
                getList().remove(position);
                notifyDataSetChanged();
            });
            addLl.setOnClickListener(v -> {
                // New lines start blank, with an empty name, a 0.0 amount and empty info. info
                // must not be null, because setData calls info.length() for the cursor.
                PPOrderBean.PriceModBean priceModBean = new PPOrderBean.PriceModBean();
                priceModBean.name = "";
                priceModBean.value = 0.0;
                priceModBean.info = "";
                datas.add(datas.size(), priceModBean);
                notifyDataSetChanged();
            });
        }
    }
}
