package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.GoodsKindsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Category list with delete and edit actions per row.
 */
public class GoodKindsAdapter extends BaseQuickAdapter<GoodsKindsBean.DataBean, BaseViewHolder> {

    private ClickOperation clickOperation;

    /**
     * These selection fields are never read or written in this adapter.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();

    private boolean isSelectAll = false;

    public GoodKindsAdapter(int layoutResId, List<GoodsKindsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsKindsBean.DataBean item) {
        TextView tv_sort = holder.getView(R.id.tv_sort);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        ImageView iv_edit = holder.getView(R.id.iv_edit);

        // no must be a String; setText with an int would be taken as a resource id.
        tv_sort.setText(item.no);
        tv_name.setText(item.name);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.delete(item.id);
                }
            }
        });

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.edit(item.id, item.name, item.no);
                }
            }
        });

    }

    public void setClickOperation(ClickOperation clickOperation) {
        this.clickOperation = clickOperation;
    }

    public interface ClickOperation {
        //删除
        void delete(String id);

        //编辑
        void edit(String id, String name, String no);
    }

}
