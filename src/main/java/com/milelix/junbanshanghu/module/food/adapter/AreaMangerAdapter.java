/*
 * Shows a list of strings as rows, one per item. Each row's check icon is shown, with the checked
 * image, only when the item equals the empty string. Taps on the edit and delete views are passed
 * to this adapter's child-click listener. A ClickStatus callback can be stored through
 * setClickStatus.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class AreaMangerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ClickStatus clickStatus;

    public AreaMangerAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_number = helper.getView(R.id.tv_number);
        ImageView iv_check = helper.getView(R.id.iv_check);
        RelativeLayout rl_item = helper.getView(R.id.rl_item);

        // The same empty-string test drives both the icon's visibility and its image, so non-empty
        // rows hide the icon whatever image it holds.
        if (item.equals("")){
            iv_check.setVisibility(View.VISIBLE);
        }else {
            iv_check.setVisibility(View.GONE);
        }
        if (item.equals("")){
            iv_check.setBackgroundResource(R.mipmap.icon_check_area);
        }else {
            iv_check.setBackgroundResource(R.mipmap.icon_check_area_normal);
        }

        // Registering both ids sends taps on edit and delete to the listener given to
        // setOnItemChildClickListener, which tells them apart by view id.
        helper.addOnClickListener(R.id.tv_edit,R.id.tv_del);
    }

    public interface ClickStatus {
       void click(String status);
    }
    public void setClickStatus(ClickStatus clickStatus){
        this.clickStatus=clickStatus;
    }
}
