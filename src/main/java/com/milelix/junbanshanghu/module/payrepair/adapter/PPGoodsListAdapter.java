/*
 * Binds one row per MyGoodsBean, showing its logo, name, sales count and price per unit, plus
 * action buttons chosen by the item's status. Button taps are passed with the row position to the
 * EditGoodsListener, which leaves the start-sale, unsale and delete work to the caller. Which
 * buttons appear is decided on each bind from getStatus() alone.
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
import com.milelix.junbanshanghu.module.payrepair.bean.MyGoodsBean;
import com.milelix.junbanshanghu.module.payrepair.view.GoosListButton;

public class PPGoodsListAdapter extends BaseAdapter<MyGoodsBean, PPGoodsListAdapter.PPGoodsListHolder> {

    private EditGoodsListener editGoodsListener;
    public PPGoodsListAdapter(Context context, OnItemClickListener onItemClickListener, EditGoodsListener editGoodsListener) {
        super(context, onItemClickListener);
        this.editGoodsListener = editGoodsListener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_ppgoods;
    }


    @Override
    public PPGoodsListHolder createVH(View view) {
        return new PPGoodsListHolder(view);
    }

    /**
     * Each callback receives only the row's adapter position as captured at bind time. The caller
     * maps that position back to its own data list.
     */
    public interface EditGoodsListener {
        void onStartSale(int position);

        void onUnSale(int position);

        void onDelete(int position);
    }

    public class PPGoodsListHolder extends BaseViewHolder<MyGoodsBean> {
        ImageView pic ;
        TextView name, count, price,tvTabs;
        GoosListButton startSale, unsale, delete;

        public PPGoodsListHolder(View itemView) {
            super(itemView);
            pic = getView(R.id.pic);
            tvTabs = getView(R.id.tvTabs);
            name = getView(R.id.name);
            count = getView(R.id.saleCount);
            price = getView(R.id.price);
            startSale = getView(R.id.startSale);
            unsale = getView(R.id.unsale);
            delete = getView(R.id.delete);
        }

        @Override
        public void setData(int position, MyGoodsBean myGoodsBean) {
            super.setData(position, myGoodsBean);
            // getLogoUrl() holds JSON; the preview image parsed from it is loaded into pic.
            ImageUtils.loadRectImage(context, ImageUtils.getImageByJson(myGoodsBean.getLogoUrl()).getPreimage(), pic);
            name.setText(myGoodsBean.getName());
            count.setText("销量" + myGoodsBean.getSalesVolume());
            // The text is built by concatenation: price 30 with unit name 台 gives ¥30元/台.
            price.setText("¥"+myGoodsBean.getPrice() +"元/"+myGoodsBean.getUnitName());
            // All three listeners are attached on every bind regardless of status. Buttons that
            // are GONE do not receive taps.
            startSale.setOnClickListener(v -> {
                editGoodsListener.onStartSale(position);
            });

            unsale.setOnClickListener(v -> {
                editGoodsListener.onUnSale(position);
            });

            delete.setOnClickListener(v-> {
                editGoodsListener.onDelete(position);
            });
            // Status 1 shows only the unsale button and hides the tabs label. Any other status
            // shows start-sale, delete and the tabs label instead.
            if(myGoodsBean.getStatus() == 1) {
                unsale.setVisibility(View.VISIBLE);
                startSale.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                tvTabs.setVisibility(View.GONE);
            } else {
                unsale.setVisibility(View.GONE);
                startSale.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                tvTabs.setVisibility(View.VISIBLE);
            }
        }
    }
}
