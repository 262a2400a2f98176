/*
 * Binds intent records into rows that show the company name and a status text chosen from the
 * intent result. The delete icon is shown only once the company has answered. Tapping the icon
 * sends a delete request for that record's id. On a success code the adapter shows the server
 * message as a toast and posts two EventBus events so other screens can reload.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.InvitationBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplyAdapter extends BaseQuickAdapter<InvitationBean.Data, BaseViewHolder> {
    public ApplyAdapter(int layoutResId, @Nullable List<InvitationBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvitationBean.Data item) {
        // Logs the holder's adapter position at error level on every bind.
        Log.e("=======",helper.getAdapterPosition()+"");
        helper.setText(R.id.tvName, item.getComCompanyName());
        // Results "0", "1" and "2" mean waiting, agreed and refused. Any other value changes
        // neither the status text nor the icon, so a reused holder keeps what it showed before. A
        // null result throws.
        if (item.getIntentResult().equals("0")) {
            helper.setText(R.id.tvType, "等待企业确认");
            helper.setVisible(R.id.ivDete, false);
        } else if (item.getIntentResult().equals("1")) {
            helper.setText(R.id.tvType, "企业已同意");
            helper.setVisible(R.id.ivDete, true);
        } else if (item.getIntentResult().equals("2")) {
            helper.setText(R.id.tvType, "企业已拒绝");
            helper.setVisible(R.id.ivDete, true);
        }
        // A new listener is set on every bind, replacing the one left from the item this holder
        // showed before.
        helper.setOnClickListener(R.id.ivDete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dete(item.getId());
            }
        });
    }

    /**
     * The id travels only as the intentId query parameter; the JSON body map stays empty.
     */
    private void dete(String id) {
        Map<String, String> params = new HashMap();
        RetrofitManager.sendPostRequestJson(Constant.DELETE + "?intentId=" + id, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(mContext) {
            @Override
            public void onResult(ExampleResult data) {
                // Only code 1 counts as success; other codes and failures show nothing here.
                if (data.getCode() == 1) {
                    ToastUtils.show(mContext, data.getMsg());
                    // The first event announces the deleted record and the second asks listeners
                    // to refresh a dot. The adapter does not remove the row itself.
                    EventBus.getDefault().post(new MessageEvent("删除申请记录成功", ""));
                    EventBus.getDefault().post(new MessageEvent("refreshDot", ""));
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
