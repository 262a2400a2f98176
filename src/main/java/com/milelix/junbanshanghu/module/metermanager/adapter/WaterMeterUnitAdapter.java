/*
 * Lists unit names given as plain strings, showing each with the 单元 suffix. The row equal to the
 * name given to setSelectName is marked. A tap hands the bare unit string, without the suffix, to
 * Click. The selection changes only after the caller sets the name and refreshes.
 */
package com.milelix.junbanshanghu.module.metermanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class WaterMeterUnitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Click click;
    /**
     * This is compared by value with each list item, so it must be non-null and the bare unit
     * string, e.g. "2" rather than "2单元".
     */
    private String name = "";

    public void setSelectName(String name) {
        this.name = name;
    }

    public WaterMeterUnitAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tv_name.setText(item + "单元");
        if (name.equals(item)) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }

        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // The raw list string is the value setSelectName compares against, so passing
                    // it back to setSelectName marks this row.
                    click.getName(item);
                }
            }
        });
    }

    public void setClick(Click click) {
        this.click = click;
    }

    /***
     * 选取点击的值
     */
    public interface Click {
        void getName(String name);
    }
}
