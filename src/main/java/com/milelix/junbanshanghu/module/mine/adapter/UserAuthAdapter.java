/*
 * Binds one join request per row, showing the avatar, the name, the login account and a source
 * line chosen from intentType. A pending request (intentResult "0") shows the operation area; an
 * agreed ("1") or refused ("2") request shows the result instead, with the handler written as the
 * current user or by updateByName. The refuse and agree buttons are registered as child clicks, so
 * the screen hosting the adapter handles them through the adapter's item child click listener.
 */
package com.milelix.junbanshanghu.module.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.mine.bean.UserAuthBean;
import com.milelix.junbanshanghu.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserAuthAdapter extends BaseQuickAdapter<UserAuthBean.DataBean.RecordBean, BaseViewHolder> {
    public UserAuthAdapter(int layoutResId, List<UserAuthBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserAuthBean.DataBean.RecordBean item) {
        // The current user id is read on each bind so it can be compared with the handler's id
        // below.
        String userId = SpUtils.getString(mContext, "userId", "");

        CircleImageView iv_header_icon = holder.getView(R.id.iv_header_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_source = holder.getView(R.id.tv_source);
        LinearLayout ll_operation = holder.getView(R.id.ll_operation);
        LinearLayout ll_result = holder.getView(R.id.ll_result);
        TextView tv_result = holder.getView(R.id.tv_result);
        TextView tv_operation_user = holder.getView(R.id.tv_operation_user);
        // A null or empty header falls back to the bundled mine_header image. Otherwise Glide
        // loads the header value.
        if (item.header == null || item.header.isEmpty()){
            Glide.with(mContext).load(R.mipmap.mine_header).into(iv_header_icon);
        }else{
            Glide.with(mContext).load(item.header).into(iv_header_icon);
        }


        tv_name.setText("姓名：" + item.employeeName);
        tv_phone.setText("登录账号：" + item.phone);

        // Each of the four known intentType values maps to its own source text. Any other value
        // leaves tv_source as it was.
        if (item.intentType.equals("QR_CODE")){
            tv_source.setText("通过扫码申请加入");
        }else if (item.intentType.equals("APPLY")){
            tv_source.setText("通过搜索企业号申请加入");
        }else if (item.intentType.equals("INVITE")){
            tv_source.setText("企业邀请加入");
        }else if (item.intentType.equals("SHARE")){
            tv_source.setText("通过分享申请加入");
        }


        //意向结果 0-待处理 1-已同意 2-已拒绝
        if (item.intentResult.equals("0")){
            // Pending requests show the operation controls and hide the result area. The two
            // finished states do the reverse.
            ll_operation.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.GONE);
        }else{
            if (item.intentResult.equals("1")){
                ll_operation.setVisibility(View.GONE);
                ll_result.setVisibility(View.VISIBLE);
                tv_result.setText("已同意");
                // Example: with updateBy "u1" and stored userId "u1" the text is the "you handled
                // it" form. Any other id, or a null updateBy, uses updateByName.
                if (null != item.updateBy && item.updateBy.equals(userId)){
                    tv_operation_user.setText("由你处理");
                }else{
                    tv_operation_user.setText("由" + item.updateByName + "处理");
                }
            }else if (item.intentResult.equals("2")){
                ll_operation.setVisibility(View.GONE);
                ll_result.setVisibility(View.VISIBLE);
                tv_result.setText("已拒绝");
                if (null != item.updateBy && item.updateBy.equals(userId)){
                    tv_operation_user.setText("由你处理");
                }else{
                    tv_operation_user.setText("由" + item.updateByName + "处理");
                }
            }
        }
        // Both listeners are registered on every bind, whatever the request's state.
        holder.addOnClickListener(R.id.tv_refuse);
        holder.addOnClickListener(R.id.agree);


    }


}
