/*
 * Lists product categories with controls to select, delete, edit and move each one up or down. The
 * adapter only draws rows and forwards taps: every action goes to a ClickOperation supplied
 * through setClickOperation, and no row data is changed here, so a result shows only after the
 * listener updates the list and the rows are bound again.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.commerce.bean.MarketKindsBean;

import java.util.List;

/**
 * 商品品类
 */
public class CommerceGoodKindsAdapter extends BaseQuickAdapter<MarketKindsBean.DataBean.RecordBean, BaseViewHolder> {

    private ClickOperation clickOperation;

    public CommerceGoodKindsAdapter(int layoutResId, List<MarketKindsBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MarketKindsBean.DataBean.RecordBean item) {
        ImageView img_select = helper.getView(R.id.iv_select);
        TextView sort = helper.getView(R.id.tv_sort);
        TextView name = helper.getView(R.id.tv_name);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        ImageView iv_edit = helper.getView(R.id.iv_edit);
        ImageView iv_up = helper.getView(R.id.iv_up);
        ImageView iv_down = helper.getView(R.id.iv_down);

        // 选择
        if (item.isSelect) {
            // The icon follows isSelect; tapping it does not flip the flag, it only reports the
            // row position.
            img_select.setImageResource(R.mipmap.icon_market_select);
        } else {
            img_select.setImageResource(R.mipmap.icon_market_unselect);
        }

        // 是否可删除
        if (item.enableDel) {
            // enableDel picks the black or gray delete icon, and the same flag gates the delete
            // tap below.
            iv_delete.setImageResource(R.mipmap.icon_commerce_delete_black);
        } else {
            iv_delete.setImageResource(R.mipmap.icon_commerce_delete_gray);
        }

        // Evaluated left to right, the integer sum comes first: layout position 2 shows "3 ", a
        // 1-based sort number.
        sort.setText(helper.getLayoutPosition() + 1 + " ");
        name.setText(item.name);

        // 删除
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a listener and enableDel, so a tap on the gray icon does nothing.
                if (clickOperation != null && item.enableDel) {
                    clickOperation.delete(item.id);
                }
            }
        });

        // 编辑
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.edit(item.id, item.name);
                }
            }
        });

        // 选择
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    // The position is read at tap time rather than captured at bind time, so it is
                    // the row's current place in the list.
                    clickOperation.changeSelect(helper.getLayoutPosition());
                }
            }
        });

        // 上移
        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up and down send only the id; moving the row is left to the listener.
                if (clickOperation != null) {
                    clickOperation.up(item.id);
                }
            }
        });

        // 下移
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.down(item.id);
                }
            }
        });
    }

    public void setClickOperation(ClickOperation clickOperation) {
        this.clickOperation = clickOperation;
    }

    /**
     * Callbacks carry the category id, plus its name for edit, or a row position for selection.
     */
    public interface ClickOperation {
        void delete(String id);

        void edit(String id, String name);

        void changeSelect(int position);

        void up(String id);

        void down(String id);
    }
}
