/*
 * Binds one row per AllGoodsBean group, showing the group name and, in normal mode, a nested
 * vertical list of the group's children drawn by AllgoodsThirdAdapter. The forSelect flag is fixed
 * at construction and turns every row into a plain tappable category row with no nested list. Taps
 * in a nested list reach the one outer EditGoodsListener with this group's position as
 * parentPosition. The caller therefore receives (group, child) pairs without knowing which inner
 * adapter fired.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.AllGoodsBean;

public class AllgoodsContentAdapter extends BaseAdapter<AllGoodsBean, AllgoodsContentAdapter.AllgoodsContentHolder> {
    /**
     * Set only by the constructor and read on every bind. When true, rows report only whole-row
     * taps, through onSelectCategory.
     */
    private boolean forSelect = false; // 服务于选择种类的分类
    private EditGoodsListener editGoodsListener;

    /**
     * One callback type for both levels. The nested AllgoodsThirdAdapter also receives an
     * instance, but only its onCheck is forwarded upward from there.
     */
    public interface EditGoodsListener {
        void onCheck(int parentPosition, int childPosition);

        void onClickDetail(int parentPosition, int childPosition);

        void onSelectCategory(int parentPosition);
    }

    public AllgoodsContentAdapter(Context context, OnItemClickListener onItemClickListener, EditGoodsListener editGoodsListener, boolean forSelect) {
        super(context, onItemClickListener, true);
        this.forSelect = forSelect;
        this.editGoodsListener = editGoodsListener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_allgoods_second;
    }

    @Override
    public AllgoodsContentHolder createVH(View view) {
        return new AllgoodsContentHolder(view);
    }

    public class AllgoodsContentHolder extends BaseViewHolder<AllGoodsBean> {
        TextView titleText;
        RecyclerView recyclerView;
        View bottomOffset;
        AllgoodsThirdAdapter thirdAdapter;

        public AllgoodsContentHolder(View itemView) {
            super(itemView);
            titleText = getView(R.id.title);
            recyclerView = getView(R.id.contentRecycler);
            bottomOffset = getView(R.id.bottomOffset);
        }

        @Override
        public void setData(int position, AllGoodsBean allGoodsBean) {
            super.setData(position, allGoodsBean);
            if (forSelect) {
                recyclerView.setVisibility(View.GONE);
                bottomOffset.setVisibility(View.VISIBLE);
                // position is captured when the row is bound, so the reported index is the row's
                // position at its last bind.
                itemView.setOnClickListener(v -> {
                    editGoodsListener.onSelectCategory(position);
                });
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                bottomOffset.setVisibility(View.GONE);
                // Clears any row-tap listener that a recycled holder may still carry from select
                // mode, so a normal row does nothing when tapped as a whole.
                itemView.setOnClickListener(null);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // A new layout manager and child adapter are built on every bind. A child item
                // click is paired with this row's position: tapping child 3 in group 1 calls
                // onClickDetail(1, 3).
                thirdAdapter = new AllgoodsThirdAdapter(context, (view, childPosition) -> {
                    editGoodsListener.onClickDetail(position, childPosition);
                }, new EditGoodsListener() {
                    @Override
                    public void onCheck(int parentPosition, int childPosition) {
                        // The incoming parentPosition is dropped and replaced by this row's own
                        // position; only childPosition passes through unchanged.
                        editGoodsListener.onCheck(position, childPosition);
                    }

                    // Left empty here because child detail taps already reach the outer listener
                    // through the item click lambda above.
                    @Override
                    public void onClickDetail(int parentPosition, int childPosition) {

                    }

                    @Override
                    public void onSelectCategory(int parentPosition) {

                    }
                });
                recyclerView.setAdapter(thirdAdapter);
                thirdAdapter.setDatas(allGoodsBean.getChildren());
            }
            titleText.setText(allGoodsBean.getName());
        }
    }
}
