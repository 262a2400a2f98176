/*
 * Edits a goods item's specification groups as a two-level list: each outer row is a named group
 * whose options sit in a nested SpecificationsKindsAdapter. The inner adapter reports option edits
 * with only the option's position. This adapter adds its own row position before passing them to a
 * single OperationListener, so the caller receives (group, option) pairs. Each group's add and
 * delete buttons report just the group position. Neither adapter writes into the beans; any change
 * to the data is left to the listener.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.GoodsDetailBean;

import java.util.List;

public class SpecificationsAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.SkuSpecBean, BaseViewHolder> {
    public SpecificationsAdapter(int layoutResId, List<GoodsDetailBean.DataBean.SkuSpecBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean.SkuSpecBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_kinds = helper.getView(R.id.rv_kinds);
        LinearLayout ll_add_kinds = helper.getView(R.id.ll_add_kinds);
        LinearLayout ll_delete = helper.getView(R.id.ll_delete);

        tv_name.setText(item.name);
        // With vertical scrolling turned off, the nested list does not scroll on its own, so
        // vertical drags go to the outer list.
        rv_kinds.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is built on every bind over the group's own children list, so the
        // inner rows always match the item bound to this row.
        SpecificationsKindsAdapter specificationsKindsAdapter = new SpecificationsKindsAdapter(
                R.layout.item_specifications_kinds, item.children);
        rv_kinds.setAdapter(specificationsKindsAdapter);
        specificationsKindsAdapter.setOperationListener(new SpecificationsKindsAdapter.OperationListener() {
            @Override
            public void nameChange(int childPosition, String name) {
                if (operationListener != null) {
                    // getLayoutPosition is read when the edit happens, not captured at bind, so it
                    // gives the group row's position in the current layout.
                    operationListener.nameChange(helper.getLayoutPosition(), childPosition, name);
                }
            }

            @Override
            public void numberChange(int childPosition, String number) {
                if (operationListener != null) {
                    operationListener.numberChange(helper.getLayoutPosition(), childPosition, number);
                }
            }

            @Override
            public void delete(int childPosition) {
                if (operationListener != null) {
                    operationListener.delete(helper.getLayoutPosition(), childPosition);
                }
            }
        });
        ll_add_kinds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationListener != null) {
                    operationListener.add(helper.getLayoutPosition());
                }
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationListener != null) {
                    operationListener.deleteAll(helper.getLayoutPosition());
                }
            }
        });
    }

    private OperationListener operationListener;

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * In every callback, position is the group row and childPosition is the option row inside that
     * group's nested list.
     */
    public interface OperationListener {
        void add(int position);

        void delete(int position, int childPosition);

        void deleteAll(int position);

        void nameChange(int position, int childPosition, String name);

        void numberChange(int position, int childPosition, String number);
    }
}
