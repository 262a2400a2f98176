/*
 * Lists TableOrderNowShangpinBean spec groups, with each row showing the group name above a
 * three-column grid of its children. Choosing a child makes it the only chosen child in its group.
 * The choice is then announced through an EventBus MessageEvent and the grid is redrawn.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowShangpinBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TablePrderGuigeAdapter extends BaseQuickAdapter<TableOrderNowShangpinBean.DataBean.SkuSpecListBean, BaseViewHolder> {
    public TablePrderGuigeAdapter(int layoutResId, @Nullable List<TableOrderNowShangpinBean.DataBean.SkuSpecListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TableOrderNowShangpinBean.DataBean.SkuSpecListBean item) {
        helper.setText(R.id.tvName, item.getName());
        RecyclerView rv = helper.getView(R.id.rv);
        // A new layout manager and child adapter are made on every bind. This keeps a reused row's
        // grid tied to the current item's children.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        TablePrderGuigeChirldAdapter guigeAdapter = new TablePrderGuigeChirldAdapter(R.layout.item_table_guige_chirld, item.getChildren());
        rv.setAdapter(guigeAdapter);
        guigeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every child first keeps one selection per group. The position indexes
                // item.getChildren() directly because that same list was handed to the child
                // adapter.
                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean bean : item.getChildren()) {
                    bean.setChildChoose(false);
                }
                item.getChildren().get(position).setChildChoose(true);
                EventBus.getDefault().post(new MessageEvent("桌台点餐规格选择通知更新", ""));
                // The redraw comes after the flags change, so the child adapter rereads the new
                // choose state when rebinding.
                guigeAdapter.notifyDataSetChanged();
            }
        });
    }
}
