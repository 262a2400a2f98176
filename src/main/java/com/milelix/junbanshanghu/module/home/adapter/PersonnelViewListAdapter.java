/*
 * Binds resident rows with the owner name, room and phone, and turns the identity code into a role
 * label.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.PersonnelViewListBean;

import java.util.List;

public class PersonnelViewListAdapter extends BaseQuickAdapter<PersonnelViewListBean.DataBean, BaseViewHolder> {


    public PersonnelViewListAdapter(int layoutResId, @Nullable List<PersonnelViewListBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PersonnelViewListBean.DataBean item) {

        helper.setText(R.id.tvName, item.getOwnerName());
        helper.setText(R.id.tvRoom, item.getRoomName());
        helper.setText(R.id.tvPhone, item.getPhone());

        // Codes "0", "1" and "2" each map to one label; any other code sets nothing here, so the
        // label keeps whatever text it already had.
        if (item.getIdentity().equals("0")){
            helper.setText(R.id.tvJiashu, "业主");
        }else if (item.getIdentity().equals("1")){
            helper.setText(R.id.tvJiashu, "家属");
        }else if (item.getIdentity().equals("2")){
            helper.setText(R.id.tvJiashu, "租户");
        }

    }
}
