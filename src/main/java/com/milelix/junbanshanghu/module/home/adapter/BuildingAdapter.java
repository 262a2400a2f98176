/*
 * Shows each room as a header above a nested, non-scrolling list of its owners. Tapping an owner
 * packs phone, room id, owner id and owner name into one comma-separated string. That string is
 * passed, with the owner and room names, to the SelectOwner callback when one is set.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.OwnerListBean;

import java.util.List;

public class BuildingAdapter extends BaseQuickAdapter<OwnerListBean.DataBean, BaseViewHolder> {
    /**
     * Optional; while null, owner taps do nothing.
     */
    private SelectOwner selectOwner;

    public void setSelectOwner(SelectOwner selectOwner) {
        this.selectOwner = selectOwner;
    }

    public interface SelectOwner {
        void getParams(String params, String ownerName, String roomName);
    }

    public BuildingAdapter(int layoutResId, @Nullable List<OwnerListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerListBean.DataBean data) {
        TextView tvContact = helper.getView(R.id.tvContact);
        RecyclerView rv = helper.getView(R.id.rv);

        tvContact.setText(data.roomName);

        // A new nested adapter and layout manager are built on every bind.
        OwnerAdapter ownerAdapter = new OwnerAdapter(R.layout.unit_owner_item, data.ownerList);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer list.
        rv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(ownerAdapter);

        ownerAdapter.setOnItemClickListener((adapter, view, p) -> {
            OwnerListBean.DataBean.OwnerBean ownerBean = data.ownerList.get(p);
            // Fields are joined in this fixed order; phone 138, room 7, owner 9, name A gives
            // "138,7,9,A". A comma inside any field would shift the parts for whoever splits them.
            String params = ownerBean.phone + "," + ownerBean.roomId + "," + ownerBean.ownerId + "," + ownerBean.ownerName;
            if (selectOwner != null) {
                selectOwner.getParams(params, ownerBean.ownerName, data.roomName);
            }
        });
    }
}
