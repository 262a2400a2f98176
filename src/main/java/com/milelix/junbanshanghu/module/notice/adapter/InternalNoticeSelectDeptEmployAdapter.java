/*
 * Binds one employee row: an avatar loaded through Glide with rounded corners, the employee's
 * name, and a selected or unselected icon taken from isSelect. Tapping the icon changes no data.
 * It posts a MessageEvent of a cancel or select prefix plus the employee id, and the icon changes
 * only after a subscriber updates isSelect and the row is rebound.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.DeptAllBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InternalNoticeSelectDeptEmployAdapter extends BaseQuickAdapter<DeptAllBean.ChildrenBean.EmployBean, BaseViewHolder> {

    public InternalNoticeSelectDeptEmployAdapter(int layoutResId, @Nullable List<DeptAllBean.ChildrenBean.EmployBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeptAllBean.ChildrenBean.EmployBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        ImageView iv = helper.getView(R.id.iv);
        TextView tv_name = helper.getView(R.id.tv_name);
        RequestOptions requestOptions = new RequestOptions();
        // The default header image shows while loading and also when the avatar fails to load; the
        // corners are rounded with a 120-pixel radius.
        requestOptions = requestOptions.placeholder(R.mipmap.mine_header).error(R.mipmap.mine_header).transform(new RoundedCorners(120));
        Glide.with(mContext).load(item.avatar).apply(requestOptions).into(iv);
        tv_name.setText(item.employeeName);
        // Final so the listener acts on the state from bind time: a selected employee posts cancel
        // plus id, any other posts select plus id, so id 7 gives cancel7 or select7.
        final boolean finalIsSelect;
        if (item.isSelect){
            finalIsSelect = true;
            iv_select.setImageResource(R.mipmap.icon_new_select_all);
        } else {
            finalIsSelect =false;
            iv_select.setImageResource(R.mipmap.icon_new_select_no);
        }
        helper.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsSelect) { //已选变反选
                    EventBus.getDefault().post(new MessageEvent("刷新员工选项", "cancel"+item.id));
                } else {//未选执行选中操作
                    EventBus.getDefault().post(new MessageEvent("刷新员工选项", "select"+item.id));
                }
            }
        });
    }
}
