/*
 * Displays collected image records, loading each record's target image with Glide and painting its
 * check icon from the record's own check state. One selection-mode flag controls whether every row
 * shows its check box, and collect switches it and rebinds all rows. Taps on a row's check box go
 * to the BaseQuickAdapter child-click listener that the caller registers.
 */
package com.milelix.junbanshanghu.im.other.translate.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.other.bean.CollectListBean;

import java.util.List;

public class CollecPicAdapter extends BaseQuickAdapter<CollectListBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Selection mode shared by all rows; convert reads it for every row, so changing it needs a
     * full rebind.
     */
    private boolean choose;
    public CollecPicAdapter(int layoutResId,List<CollectListBean.DataBean.RecordsBean> data,boolean choose) {
        super(layoutResId, data);
        this.choose=choose;
    }
    /**
     * Stores the new mode, then calls notifyDataSetChanged so every visible row runs convert again
     * and shows or hides its check box.
     */
    public void collect(boolean choose) {
        this.choose = choose;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectListBean.DataBean.RecordsBean item) {

        // Both branches set visibility because views are recycled, and otherwise a reused row
        // would keep the previous mode's state.
        if (choose){
            helper.getView(R.id.cb).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.cb).setVisibility(View.GONE);
        }
        Glide.with(mContext).load(item.getTargetImage()).into((ImageView) helper.getView(R.id.iv));
        Log.e("item","item==="+item.isCheck());
        if (item.isCheck()){
            helper.getView(R.id.cb_img).setBackgroundResource(R.mipmap.icon_file_check_press);
        }else {
            helper.getView(R.id.cb_img).setBackgroundResource(R.mipmap.icon_file_check_normal);
        }
        // Registers the check box with the library's child-click mechanism, so the activity or
        // fragment handles the tap by position.
        helper.addOnClickListener(R.id.cb);
    }
}
