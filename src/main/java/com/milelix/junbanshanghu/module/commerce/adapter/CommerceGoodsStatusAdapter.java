/*
 * Lists the product status names as filter choices, each with its own icon, and passes the tapped
 * name to a ClickStatus listener supplied through setClickStatus.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * 商品管理--商品列表--商品状态搜索
 */
public class CommerceGoodsStatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Optional; checked at tap time, so taps before it is set do nothing.
     */
    private ClickStatus clickStatus;

    public CommerceGoodsStatusAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView img = helper.getView(R.id.iv_icon);
        final TextView status = helper.getView(R.id.tv_status);
        RelativeLayout rl = helper.getView(R.id.rl_item);

        status.setText(item);
        // The labels match the status texts CommerceGoodsAdapter shows, 待上架 through 已删除, each
        // mapped to one of seven icons; matching is exact string equality.
        if ("待上架".equals(item)) {
            img.setImageResource(R.mipmap.icon_commerce_status_one);
        } else if ("待审核".equals(item)) {
            img.setImageResource(R.mipmap.icon_commerce_status_two);
        } else if ("已上架".equals(item)) {
            img.setImageResource(R.mipmap.icon_commerce_status_three);
        } else if ("已驳回".equals(item)) {
            img.setImageResource(R.mipmap.icon_commerce_status_four);
        } else if ("已下架".equals(item)) {
            img.setImageResource(R.mipmap.icon_commerce_status_five);
        } else if ("已强制下架".equals(item)) {
            img.setImageResource(R.mipmap.icon_commerce_status_six);
        } else if ("已删除".equals(item)) {
            img.setImageResource(R.mipmap.icon_commerce_status_seven);
        }

        // The whole row is the tap target, not just the text.
        rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickStatus != null) {
                    // Sends the text on screen, which is the bound item string, so the listener
                    // receives the Chinese label rather than a status code; turning it back into a
                    // code is left to the listener.
                    clickStatus.click(status.getText().toString());
                }
            }
        });
    }

    public void setClickStatus(ClickStatus clickStatus) {
        this.clickStatus = clickStatus;
    }

    public interface ClickStatus {
        void click(String status);
    }
}
