/*
 * Binds volunteer records with contact details, estate, address, service time and type, and a
 * rounded avatar, plus two buttons. tvYes and tvNo do no work here: each posts a MessageEvent on
 * the default EventBus with the same tag and the record id, differing only in "1" or "0", so a
 * subscriber decides the outcome. Nothing is stored on the adapter between binds.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.VolunteerYesBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VolunteerYesAdapter extends BaseQuickAdapter<VolunteerYesBean.DataBean.RecordsBean, BaseViewHolder> {
    public VolunteerYesAdapter(int layoutResId, List<VolunteerYesBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerYesBean.DataBean.RecordsBean item) {

        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvPhone, item.getPhone());
        helper.setText(R.id.tvNum, item.getIdNumber());
        helper.setText(R.id.tvXiaoqu, item.getEstate());
        helper.setText(R.id.tvAddress, item.getAddress());

        // A serviceTime of 1 shows fixed text; any other value shows the record's remark.
        if (item.getServiceTime() == 1) {
            helper.setText(R.id.tvServiceTime, "随时服务分配");
        } else {
            helper.setText(R.id.tvServiceTime, item.getRemark());
        }

        // Only serviceItem 1 maps to the epidemic text; every other value shares the second label.
        if (item.getServiceItem() == 1) {
            helper.setText(R.id.tvServiceType, "疫情防控服务");
        } else {
            helper.setText(R.id.tvServiceType, "其他服务");
        }

        // Placeholder during loading and on error, corners rounded with a radius of 50 px.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.header_touxiang)
                .error(R.mipmap.header_touxiang).
                        transform(new RoundedCorners(50));
        Glide.with(mContext).load(item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.ivHeader));

        // Listeners are replaced on every bind so each captures the item now in this row.
        helper.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" marks the tvYes choice; the shared tag lets subscribers tell these events
                // from other lists.
                EventBus.getDefault().post(new MessageEvent("志愿者管理通过","1",item.getId()));
            }
        });

        helper.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" marks the tvNo choice for the same record id.
                EventBus.getDefault().post(new MessageEvent("志愿者管理通过","0",item.getId()));
            }
        });
    }
}
