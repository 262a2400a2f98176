/*
 * Shows the group-buy menu entries with their names and chooses each icon from a fixed set of six
 * mipmaps. Rows without an icon key are matched by display name; rows with one are matched by key,
 * and both paths lead to the same six images.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;

import java.util.List;

public class GroupBuyManagerAdapter extends BaseQuickAdapter<NewWorkBean.DataBean, BaseViewHolder> {


    public GroupBuyManagerAdapter(int layoutResId, List<NewWorkBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWorkBean.DataBean item) {

        helper.setText(R.id.tv_name, item.resName);
        // Without an icon key, resName picks the image, so resName must not be null here; a name
        // outside the six leaves the image the layout or recycled row already had.
        if (item.icon == null || item.icon.isEmpty()) {
            if (item.resName.equals("商品录入")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work28);
            } else if (item.resName.equals("商品审核")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work29);
            } else if (item.resName.equals("商品查询")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work30);
            } else if (item.resName.equals("商品管理")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work31);
            } else if (item.resName.equals("团购订单")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work32);
            } else if (item.resName.equals("订单核对")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work33);
            }
        } else {
            // Each key maps to the same mipmap as its named entry above; an unknown key leaves the
            // image unchanged.
            if (item.icon.equals("se_gp_enter")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work28);
            } else if (item.icon.equals("se_gp_audit")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work29);
            } else if (item.icon.equals("se_gp_query")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work30);
            } else if (item.icon.equals("se_gp_manager")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work31);
            } else if (item.icon.equals("se_gp_order")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work32);
            } else if (item.icon.equals("se_gp_check")) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.work33);
            }
        }
    }
}
