/*
 * Renders a list of top-level category names and highlights the single row whose position equals
 * selectPosition. The highlight is worked out only while binding. After changing selectPosition,
 * the caller must refresh the adapter for the rows to redraw.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.AllGoodsBean;

public class AllgoodsTitleAdapter extends BaseAdapter<AllGoodsBean, AllgoodsTitleAdapter.AllgoodsTitleHolder> {
    /**
     * Starts at 0, so the first row is highlighted until the caller assigns another index. A value
     * outside the list range highlights no row.
     */
    public int selectPosition;
    public AllgoodsTitleAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_allgoods_first;
    }

    @Override
    public AllgoodsTitleHolder createVH(View view) {
        return new AllgoodsTitleHolder(view);
    }

    public class AllgoodsTitleHolder extends BaseViewHolder<AllGoodsBean> {
        TextView contentText;
        View tag;

        public AllgoodsTitleHolder(View itemView) {
            super(itemView);
            tag = getView(R.id.tag);
            contentText = getView(R.id.content);
        }

        @Override
        public void setData(int position, AllGoodsBean allGoodsBean) {
            super.setData(position, allGoodsBean);
            contentText.setText(allGoodsBean.getName());
            // Fake bold is set on the TextView's own paint, so each bind sets it explicitly in
            // both branches. Without that, a recycled row would keep the bold state of its
            // previous item.
            TextPaint paint = contentText.getPaint();
            // The selected row shows the tag marker and darker text on a white background. Every
            // other row hides the marker and uses lighter text on a grey background.
            if(position == selectPosition) {
                tag.setVisibility(View.VISIBLE);
                paint.setFakeBoldText(true);
                contentText.setTextColor(Color.parseColor("#333333"));
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                tag.setVisibility(View.GONE);
                paint.setFakeBoldText(false);
                contentText.setTextColor(Color.parseColor("#666666"));
                itemView.setBackgroundColor(Color.parseColor("#F7F8F9"));
            }
        }
    }
}
