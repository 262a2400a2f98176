/*
 * Draws the innermost level of the goods tree: one row per child AllGoodsBean, showing its name,
 * an icon and a check box. The icon field holds JSON, which ImageUtils parses to find the preview
 * image to load. Check-box taps go to the EditGoodsListener that AllgoodsContentAdapter passes in,
 * and that listener supplies the real parent index itself.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;
import com.milelix.junbanshanghu.module.payrepair.bean.AllGoodsBean;

public class AllgoodsThirdAdapter extends BaseAdapter<AllGoodsBean, AllgoodsThirdAdapter.AllgoodsThirdHolder> {
    private AllgoodsContentAdapter.EditGoodsListener editGoodsListener;

    public AllgoodsThirdAdapter(Context context, OnItemClickListener onItemClickListener, AllgoodsContentAdapter.EditGoodsListener editGoodsListener) {
        super(context, onItemClickListener);
        this.editGoodsListener = editGoodsListener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_allgoods;
    }

    @Override
    public AllgoodsThirdHolder createVH(View view) {
        return new AllgoodsThirdHolder(view);
    }

    public class AllgoodsThirdHolder extends BaseViewHolder<AllGoodsBean> {
        ImageView pic, checkIcon;
        TextView titleText;

        public AllgoodsThirdHolder(View itemView) {
            super(itemView);
            pic = getView(R.id.pic);
            titleText = getView(R.id.goodName);
            checkIcon = getView(R.id.check);
        }

        @Override
        public void setData(int position, AllGoodsBean allGoodsBean) {
            super.setData(position, allGoodsBean);
            titleText.setText(allGoodsBean.getName());
            // getIconUrl() is parsed as JSON by getImageByJson. The preview address of the
            // resulting image object is loaded into pic.
            ImageUtils.loadRectImage(context, ImageUtils.getImageByJson(allGoodsBean.getIconUrl()).getPreimage(), pic);


            // A getSelected value of 1 hides the check box with INVISIBLE, which keeps its space
            // in the layout. Any other value shows the box, with the selected or unselected
            // drawable chosen by isSelect().
            if(allGoodsBean.getSelected() == 1) {
                checkIcon.setVisibility(View.INVISIBLE);
            } else {
                checkIcon.setVisibility(View.VISIBLE);
                if(allGoodsBean.isSelect()) {
                    checkIcon.setImageResource(R.drawable.icon_pporder_select);
                } else {
                    checkIcon.setImageResource(R.drawable.icon_pporder_unselect);
                }
            }

            // Both arguments carry this row's position. The listener from the parent level ignores
            // the first one and substitutes its own group index.
            checkIcon.setOnClickListener(v -> editGoodsListener.onCheck(position, position));
        }
    }
}
