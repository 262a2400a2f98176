/*
 * Lists food refund requests, one card per refund, showing status, buyer, order type, refund kind,
 * serials, amount and reason. Pending refunds show a countdown and agree/refuse buttons. Taps on
 * those buttons, and a countdown that has reached zero, go to the AdapterEvent set by the caller;
 * the adapter itself sends no agree or refuse request. Tapping a card opens
 * FoodRefundDetailActivity. The message icon fetches the buyer's IM profile over the network
 * before starting a chat, and the call icon opens a bottom dialog that hands the number to the
 * dialer. Because both paths cast the context, it must be an Activity, and a FragmentActivity for
 * the call dialog.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundDetailActivity;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundPageBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

/**
 * 描述：餐饮退款的列表适配器
 */
public class FoodRefundAdapter extends BaseQuickAdapter<FoodRefundPageBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Holds the most recently shown call dialog so its buttons can dismiss it; each new dialog
     * replaces the reference.
     */
    private TDialog tDialog;
    /**
     * Caller-supplied handler for agree, refuse and countdown-end events; while it is null, those
     * events are dropped.
     */
    private AdapterEvent adapterEvent;

    public void setAdapterEvent(AdapterEvent adapterEvent) {
        this.adapterEvent = adapterEvent;
    }

    public FoodRefundAdapter(int layoutResId, List<FoodRefundPageBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodRefundPageBean.DataBean.RecordBean item) {

        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_message = helper.getView(R.id.iv_message);
        ImageView iv_call = helper.getView(R.id.iv_call);
        TextView tv_type = helper.getView(R.id.tv_type);
        LinearLayout ll_time = helper.getView(R.id.ll_time);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        TextView tv_order_number = helper.getView(R.id.tv_order_number);
        TextView tv_refund_number = helper.getView(R.id.tv_refund_number);
        TextView tv_refund_type = helper.getView(R.id.tv_refund_type);
        TextView tv_apply_time = helper.getView(R.id.tv_apply_time);
        TextView tv_refund_money = helper.getView(R.id.tv_refund_money);
        TextView tv_refund_reason = helper.getView(R.id.tv_refund_reason);
        RelativeLayout rl_operation = helper.getView(R.id.rl_operation);
        TextView tv_agree = helper.getView(R.id.tv_agree);
        TextView tv_refused = helper.getView(R.id.tv_refused);

        //refundState：1待处理，2已拒绝，其他按status显示：1退款完成 2退款失败 其他退款中
        if ("1".equals(item.refundState)) {
            tv_status.setText("待处理");
            tv_status.setBackgroundResource(R.drawable.bg_gradient_f86031_f43a0d_4);
            rl_operation.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.VISIBLE);
            // timeRemaining is in seconds and is scaled to milliseconds for formatting, so 90
            // shows 00:01:30.
            tv_time.setText("" + getMinuteSecond(item.timeRemaining * 1000));
            // A pending row bound with no time left reports onFinish each time it is bound; the
            // adapter never decrements timeRemaining itself.
            if (item.timeRemaining == 0) {
                if (adapterEvent != null) {
                    adapterEvent.onFinish();
                }
            }
        } else {
            if ("2".equals(item.refundState)) {
                tv_status.setText("已拒绝");
                tv_status.setBackgroundResource(R.drawable.bg_gradient_f86031_f43a0d_4);
                rl_operation.setVisibility(View.GONE);
                ll_time.setVisibility(View.GONE);
            } else {
                rl_operation.setVisibility(View.GONE);
                ll_time.setVisibility(View.GONE);
                // When the refund is neither pending nor refused, the badge follows status
                // instead: "1" is completed, "2" is failed, and anything else, including null, is
                // shown as in progress.
                if ("1".equals(item.status)) {
                    tv_status.setText("退款完成");
                    tv_status.setBackgroundResource(R.drawable.bg_gradient_90a3d2_7b90c1_4);
                } else if ("2".equals(item.status)) {
                    tv_status.setText("退款失败");
                    tv_status.setBackgroundResource(R.drawable.bg_gradient_c4c4c4_acacac_4);
                } else {
                    tv_status.setText("退款中");
                    tv_status.setBackgroundResource(R.drawable.bg_gradient_90a3d2_7b90c1_4);
                }
            }
        }

        tv_name.setText(item.buyerName);

        // Types outside these four show no label, so a recycled view never keeps an old one.
        tv_type.setVisibility(View.VISIBLE);
        // TAKEOUT gets a green label, while RESERVE, GROUPBUY and TABLE share the orange style
        // with different text.
        if ("TAKEOUT".equals(item.type)) {
            tv_type.setText("外卖");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color_40c800));
            tv_type.setBackgroundResource(R.drawable.bg_border_stroke_40c800_4);
        } else if ("RESERVE".equals(item.type)) {
            tv_type.setText("堂食");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            tv_type.setBackgroundResource(R.drawable.bg_border_stroke_f86031_4);
        } else if ("GROUPBUY".equals(item.type)) {
            tv_type.setText("团购");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            tv_type.setBackgroundResource(R.drawable.bg_border_stroke_f86031_4);
        } else if ("TABLE".equals(item.type)) {
            tv_type.setText("扫码点餐");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            tv_type.setBackgroundResource(R.drawable.bg_border_stroke_f86031_4);
        } else {
            tv_type.setVisibility(View.INVISIBLE);
        }

        //0商家退订金 1商家退款 2用户退订金 3用户退款
        if ("0".equals(item.refundType)) {
            tv_tag.setText("商家退订金");
        } else if ("1".equals(item.refundType)) {
            tv_tag.setText("商家退款");
        } else if ("2".equals(item.refundType)) {
            tv_tag.setText("用户退订金");
        } else if ("3".equals(item.refundType)) {
            tv_tag.setText("用户退款");
        }

        // IN_HOUSE is not among the labelled types, so such a refund shows neither a type label
        // nor the message and call icons.
        if ("IN_HOUSE".equals(item.type)) {
            iv_message.setVisibility(View.INVISIBLE);
            iv_call.setVisibility(View.INVISIBLE);
        } else {
            iv_message.setVisibility(View.VISIBLE);
            iv_call.setVisibility(View.VISIBLE);
        }

        tv_order_number.setText(item.serial);
        tv_refund_number.setText(item.refundSerial);
        // The refund channel text is the same for every row.
        tv_refund_type.setText("君办平台退款");
        tv_apply_time.setText(item.createDate);
        tv_refund_money.setText("￥" + item.refundPrice);
        // A null or empty reason shows a dash.
        if (item.refundReason != null && !item.refundReason.isEmpty()) {
            tv_refund_reason.setText(item.refundReason);
        } else {
            tv_refund_reason.setText("-");
        }

        // Agree and refuse both pass the refund id first and the order id second.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterEvent != null) {
                    adapterEvent.agree(item.id, item.orderId);
                }
            }
        });

        tv_refused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterEvent != null) {
                    adapterEvent.refused(item.id, item.orderId);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Group-buy refunds open the detail screen with type "group" and every other type
                // with "other"; both also carry the refund serial and id.
                if ("GROUPBUY".equals(item.type)) {
                    mContext.startActivity(new Intent(mContext, FoodRefundDetailActivity.class)
                            .putExtra("refundSerial", item.refundSerial)
                            .putExtra("type", "group")
                            .putExtra("id", item.id)
                    );
                } else {
                    mContext.startActivity(new Intent(mContext, FoodRefundDetailActivity.class)
                            .putExtra("type", "other")
                            .putExtra("refundSerial", item.refundSerial)
                            .putExtra("id", item.id)
                    );
                }
            }
        });
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // buyerImUserId is used both to fetch the buyer's profile and as the chat target.
                inContact(mContext, item.buyerImUserId);
            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showNoContanct(mContext, item.buyerPhone);
            }
        });

    }


    /**
     * 发送聊天消息
     */
    private void inContact(Context context, String imUserId) {
        // Requests the user record keyed by IM user id; a response code of 1 means success, and
        // any other code shows the response message as a toast.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(context) {
            @Override
            public void onResult(UserDetailBean contactResponse) {
                if (1 == contactResponse.getCode()) {
                    // Opens a single-chat conversation with the IM user, passing the profile's
                    // number, nickname, phone and avatar; mContext must be an Activity for the
                    // cast.
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(contactResponse.getData().getJunbanNumber(), contactResponse.getData().getNickname(), contactResponse.getData().getPhone(), contactResponse.getData().getAvatarUrl(), conversation, (Activity) mContext);
                } else {
                    ToastUtils.show(context, contactResponse.getMsg());
                }
            }

            // The failure and pre-result hooks add nothing here.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    private void showNoContanct(Context context, final String phone) {
        // Builds a full-width bottom dialog that tapping outside does not close; context must be a
        // FragmentActivity to supply its fragment manager.
        tDialog = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) context, 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        // The secondary text is hidden, and the line showing the number acts as
                        // the call button.
                        tvContent.setVisibility(View.GONE);
                        tvName.setText("呼叫手机号" + "  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the tel: number filled
                                // in, so the user still confirms the call and no call permission
                                // is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
                                context.startActivity(intent);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Formats a duration in milliseconds as HH:MM:SS, each part padded to two digits, with hours
     * wrapping at a day, so 25 hours show as 01. For example, 3,725,000 ms gives 1 h, 2 min and 5
     * s, shown as 01:02:05.
     */
    public String getMinuteSecond(long mss) {
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return (hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    /**
     * Implemented by the host: onFinish fires when a pending row is bound with zero time left, and
     * agree or refused receive the refund id and its order id.
     */
    public interface AdapterEvent {

        void onFinish();


        void agree(String id, String orderId);

        void refused(String id, String orderId);
    }
}
