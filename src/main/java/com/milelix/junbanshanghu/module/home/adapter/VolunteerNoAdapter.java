/*
 * Binds volunteer records with an audit outcome, contact and service details, a rounded avatar and
 * a collapsible detail section. Audit status chooses the label, icon and whether the tvNo button
 * is visible, and publish status chooses that button's text and background. A tap on tvNo does no
 * work here; it posts a MessageEvent on the default EventBus carrying the record id and "1" or
 * "0", leaving the action to a subscriber. The expanded or collapsed state lives only in the
 * views, not on the record.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.VolunteerNoBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VolunteerNoAdapter extends BaseQuickAdapter<VolunteerNoBean.DataBean.RecordsBean, BaseViewHolder> {
    public VolunteerNoAdapter(int layoutResId, List<VolunteerNoBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VolunteerNoBean.DataBean.RecordsBean item) {
        // Concatenation shows "null" after the prefix when the remark is null.
        helper.setText(R.id.tvRemark, "审核批注:"+item.getAuditRemark());
        TextView tvCheck = helper.getView(R.id.tvNo);
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvPhone, item.getPhone());
        helper.setText(R.id.tvNum, item.getIdNumber());
        helper.setText(R.id.tvXiaoqu, item.getEstate());
        helper.setText(R.id.tvAddress, item.getAddress());

        // Statuses other than 2 or 3 leave the label, icon and tvNo visibility as the holder last
        // had them.
        if (item.getAuditStatus() == 2) {
            helper.setText(R.id.tvType, "通过");
            helper.setImageResource(R.id.ivType, R.mipmap.she7);
            tvCheck.setVisibility(View.VISIBLE);
        } else if (item.getAuditStatus() == 3) {
            helper.setText(R.id.tvType, "不通过");
            helper.setImageResource(R.id.ivType, R.mipmap.she8);
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            tvCheck.setVisibility(View.INVISIBLE);
        }

        // A serviceTime of 1 shows fixed text; any other value shows the remark instead.
        if (item.getServiceTime() == 1) {
            helper.setText(R.id.tvServiceTime, "随时服务分配");
        } else {
            helper.setText(R.id.tvServiceTime, item.getRemark().toString());
        }

        if (item.getServiceItem() == 1) {
            helper.setText(R.id.tvServiceType, "疫情防控服务");
        } else {
            helper.setText(R.id.tvServiceType, "其他服务");
        }

        // The header image shows as the placeholder while loading and on error, and corners are
        // rounded with a radius of 50 px.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.header_touxiang)
                .error(R.mipmap.header_touxiang).
                        transform(new RoundedCorners(50));
        // A publishStatus of 1 gives the take-down text and the ff6e00 background; any other value
        // gives the publish text and the 8be800 one.
        if (item.getPublishStatus()==1) {
            tvCheck.setText("下架公示");
            tvCheck.setBackgroundResource(R.drawable.bg_jianbian_ff6e00_23);
        } else {
            tvCheck.setText("公示");
            tvCheck.setBackgroundResource(R.drawable.bg_jianbian_8be800_23);
        }


        Glide.with(mContext).load(item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.ivHeader));

        // Every bind resets the section to collapsed, because the state is not stored on the
        // record and a recycled holder could otherwise stay open.
        LinearLayout llShow = helper.getView(R.id.llShow);
        helper.setText(R.id.tvClick, "展开");
        helper.setImageResource(R.id.ivClick, R.mipmap.shequ5);
        llShow.setVisibility(View.GONE);
        helper.setOnClickListener(R.id.llClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The row's own details visibility decides: hidden details expand, and the
                    // next click collapses them.
                    if (llShow.getVisibility() != View.VISIBLE) {
                        helper.setText(R.id.tvClick, "收起");
                        helper.setImageResource(R.id.ivClick, R.mipmap.shequ6);
                        llShow.setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tvClick, "展开");
                        helper.setImageResource(R.id.ivClick, R.mipmap.shequ5);
                        llShow.setVisibility(View.GONE);
                    }
            }
        });
        // The listener is set anew on each bind so it captures this row's item.
        helper.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag sent matches the button text chosen above from the same publishStatus.
                if (item.getPublishStatus()==1) {
                    //下架公示
                    EventBus.getDefault().post(new MessageEvent("志愿者管理公示","1",item.getId()));
                } else {
                    EventBus.getDefault().post(new MessageEvent("志愿者管理公示","0",item.getId()));
                }
            }
        });
    }
}
