/*
 * Lists company invitations with decline and accept buttons, each of which calls the server and
 * then broadcasts EventBus messages. Declining sends one form POST. Accepting first asks
 * CommonService.isInitPossible with a GET and sends the grant POST only when that returns code 1,
 * so the two requests run in that order. Both paths count a result code of 1 as success and toast
 * the server's message either way.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.InvitationBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 列表数据的适配器
 */

public class InvitationAdapter extends BaseQuickAdapter<InvitationBean.Data, BaseViewHolder> {

    public InvitationAdapter(int layoutResId, List<InvitationBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationBean.Data item) {
        helper.setText(R.id.tvName, item.getComCompanyName());
        helper.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when DoubleUtils.isFastDoubleClick reports a rapid repeat tap, so
                // one press does not send the request twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                Map map = new HashMap();
                // The invitation id travels in the query string as intentId, and the form map
                // stays empty.
                RetrofitManager.sendPostRequestFrom(Constant.REFUSEINTENT + "?intentId=" + item.getId(), map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(mContext) {
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(InvitationAdapter.this.mContext, result.getMsg());
                        // The list and red-dot refresh events are posted only on code 1; the
                        // decline event carries an empty payload.
                        if (result.getCode() == 1) {
                            EventBus.getDefault().post(new MessageEvent("企业邀请是否加入", ""));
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
        });
        helper.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) return;
                // The position is read at tap time and carried into the accept event; it can be
                // RecyclerView.NO_POSITION (-1) if the row is being removed.
                isInitPossible(item.getId(), helper.getAdapterPosition());
            }
        });
    }

    /**
     * Gate before granting: when this check does not return code 1, its message is toasted and no
     * grant request is sent.
     */
    private void isInitPossible(String id, int position) {
        RetrofitManager.sendGetRequest(CommonService.isInitPossible, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(mContext) {
            @Override
            public void onResult(OperationSuccessBean result) {
                if (result.code == 1) {
                    Map map = new HashMap();
                    RetrofitManager.sendPostRequestFrom(Constant.GRANTINTENT + "?intentId=" + id, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(InvitationAdapter.this.mContext) {
                        @Override
                        public void onResult(ExampleResult result) {
                            ToastUtils.show(InvitationAdapter.this.mContext, result.getMsg());
                            if (result.getCode() == 1) {
                                EventBus.getDefault().post(new MessageEvent("一级企业创建成功", ""));
                                // The payload is 成 followed by the row position, e.g. 成3 for the
                                // fourth row, unlike the decline event's empty payload.
                                EventBus.getDefault().post(new MessageEvent("企业邀请是否加入", "成" + position));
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
                }else {
                    ToastUtils.show(InvitationAdapter.this.mContext, result.msg);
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
