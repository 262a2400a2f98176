/*
 * Binds each refund record from a paged refund list into a card row and routes the merchant's
 * actions on it. convert chooses several things for the row: the status text, the countdown and
 * the agree/refuse buttons come from refundState and status, the badge comes from type, and the
 * reason shown comes from refundType. It then wires the click handlers. Agree, refuse and
 * countdown expiry all go out through one AdapterEvent listener, which the host registers with
 * setAdapterEvent. Row taps open CommerceRefundDetailActivity. The message icon looks up the buyer
 * by IM id before opening a chat, and the call icon opens a bottom dialog that hands the number to
 * the dialer.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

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

import androidx.annotation.Nullable;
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
import com.milelix.junbanshanghu.module.commerce.activity.CommerceRefundDetailActivity;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundPageBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

public class CommerceRefundAdapter extends BaseQuickAdapter<FoodRefundPageBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * This is the single host callback. Every use checks it for null, so without setAdapterEvent
     * the agree, refuse and expiry actions do nothing.
     */
    private AdapterEvent adapterEvent;

    public CommerceRefundAdapter(int layoutResId, @Nullable List<FoodRefundPageBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodRefundPageBean.DataBean.RecordBean item) {
        TextView tv_refund_from = helper.getView(R.id.tv_refund_from);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_message = helper.getView(R.id.iv_message);
        ImageView iv_call = helper.getView(R.id.iv_call);
        TextView tv_type = helper.getView(R.id.tv_type);
        LinearLayout ll_time = helper.getView(R.id.ll_time);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_order_number = helper.getView(R.id.tv_order_number);
        TextView tv_refund_number = helper.getView(R.id.tv_refund_number);
        TextView tv_refund_type = helper.getView(R.id.tv_refund_type);
        TextView tv_apply_time = helper.getView(R.id.tv_apply_time);
        TextView tv_refund_money = helper.getView(R.id.tv_refund_money);
        TextView tv_refund_reason = helper.getView(R.id.tv_refund_reason);
        RelativeLayout rl_operation = helper.getView(R.id.rl_operation);
        TextView tv_agree = helper.getView(R.id.tv_agree);
        TextView tv_refused = helper.getView(R.id.tv_refused);

        // refundState is checked first. Only "1" shows the action buttons and the countdown, and
        // "2" is the refused state. Any other value falls through to the status field, where "1"
        // and "2" are final outcomes and anything else shows as in progress.
        if ("1".equals(item.refundState)) {
            tv_status.setText("待处理");
            rl_operation.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.VISIBLE);
            // timeRemaining is multiplied by 1000 because getMinuteSecond expects milliseconds.
            // For example, 125 becomes 125000 and shows "00:02:05".
            tv_time.setText(getMinuteSecond(item.timeRemaining * 1000) + "");
            // The expiry callback fires during binding, not from a timer. It runs every time a
            // pending row with zero time left is bound or rebound, so the host can receive
            // onFinish more than once for the same row.
            if (item.timeRemaining == 0) {
                if (adapterEvent != null) {
                    adapterEvent.onFinish();
                }
            }
        } else if ("2".equals(item.refundState)) {
            tv_status.setText("已拒绝");
            // The buttons and countdown are hidden explicitly in both non-pending branches because
            // view holders are recycled and may still show them from an earlier pending row.
            rl_operation.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
        } else {
            rl_operation.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
            if ("1".equals(item.status)) {
                tv_status.setText("退款完成");
            } else if ("2".equals(item.status)) {
                tv_status.setText("退款失败");
            } else {
                tv_status.setText("退款中");
            }
        }
        tv_name.setText(item.buyerName);
        // TAKEOUT and MARKET share the same label. GROUPBUY is the only type with the green
        // background. A type not listed here hides the badge.
        tv_type.setVisibility(View.VISIBLE);
        if ("TAKEOUT".equals(item.type)) {
            tv_type.setText("外卖");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_type.setBackgroundResource(R.drawable.bg_gradient_ff9875_f9574d_4);
        } else if ("RESERVE".equals(item.type)) {
            tv_type.setText("堂食");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_type.setBackgroundResource(R.drawable.bg_gradient_ff9875_f9574d_4);
        } else if ("GROUPBUY".equals(item.type)) {
            tv_type.setText("团购");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_type.setBackgroundResource(R.drawable.bg_gradient_33e77d_0ab977_4);
        } else if ("TABLE".equals(item.type)) {
            tv_type.setText("扫码点餐");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_type.setBackgroundResource(R.drawable.bg_gradient_ff9875_f9574d_4);
        } else if ("MARKET".equals(item.type)) {
            tv_type.setText("外卖");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_type.setBackgroundResource(R.drawable.bg_gradient_ff9875_f9574d_4);
        } else {
            tv_type.setVisibility(View.GONE);
        }

        // Going by the labels, 0 and 2 are deposit refunds and 1 and 3 are payment refunds. Types
        // 0 and 1 are raised by the merchant, and types 2 and 3 by the user.
        if ("0".equals(item.refundType)) {
            tv_refund_from.setText("商家退订金");
        } else if ("1".equals(item.refundType)) {
            tv_refund_from.setText("商家退款");
        } else if ("2".equals(item.refundType)) {
            tv_refund_from.setText("用户退订金");
        } else if ("3".equals(item.refundType)) {
            tv_refund_from.setText("用户退款");
        }

        // IN_HOUSE rows hide the message and call icons with INVISIBLE rather than GONE, so the
        // row keeps its layout space.
        if ("IN_HOUSE".equals(item.type)) {
            iv_message.setVisibility(View.INVISIBLE);
            iv_call.setVisibility(View.INVISIBLE);
        } else {
            iv_message.setVisibility(View.VISIBLE);
            iv_call.setVisibility(View.VISIBLE);
        }

        // The order serial, refund serial, apply time and amount are shown as received, while the
        // refund channel label is the same fixed text on every row.
        tv_order_number.setText(item.serial);
        tv_refund_number.setText(item.refundSerial);
        tv_refund_type.setText("君办平台退款");
        tv_apply_time.setText(item.createDate);
        tv_refund_money.setText("￥" + item.refundPrice);
        // Merchant-side refund types (0 and 1) show refuseReason, and user-side types show
        // refundReason. A null or empty value shows "-".
        if ("0".equals(item.refundType) || "1".equals(item.refundType)) {
            if (item.refuseReason != null && !item.refuseReason.isEmpty()) {
                tv_refund_reason.setText(item.refuseReason);
            } else {
                tv_refund_reason.setText("-");
            }
        } else {
            if (item.refundReason != null && !item.refundReason.isEmpty()) {
                tv_refund_reason.setText(item.refundReason);
            } else {
                tv_refund_reason.setText("-");
            }
        }

        // Listeners are reattached on every bind so that each one captures the item currently held
        // by this holder. Agree and refuse both pass the refund id and the order id.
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
                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Group-buy refunds open the detail screen with type "group" and all other refunds
                // with "other". Both pass refundSerial and id.
                if ("GROUPBUY".equals(item.type)) {
                    mContext.startActivity(new Intent(mContext, CommerceRefundDetailActivity.class).putExtra("refundSerial", item.refundSerial).putExtra("type", "group").putExtra("id", item.id));
                } else {
                    mContext.startActivity(new Intent(mContext, CommerceRefundDetailActivity.class).putExtra("type", "other").putExtra("refundSerial", item.refundSerial).putExtra("id", item.id));
                }
            }
        });

        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message and call icons use the same fast-tap guard as the row.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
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
     * Kept as a field so the dialog's own click listeners can dismiss it. Each call to
     * showNoContanct replaces it.
     */
    private TDialog tDialog;

    /**
     * Fetches the user profile for the buyer's IM id with a GET request. On code 1 it opens a
     * single chat with that id, using the profile's number, nickname, phone and avatar. Any other
     * code shows the server message as a toast. The before-result and failure hooks are left
     * empty.
     */
    private void inContact(Context context, String id) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + id, UserDetailBean.class,
                new RetrofitManager.AbstractResultHandler<UserDetailBean>(context) {
                    @Override
                    public void onResult(UserDetailBean bean) {
                        if (1 == bean.getCode()) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, id, 0);
                            // mContext must be an Activity here, or the cast throws
                            // ClassCastException.
                            StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(), bean.getData().getNickname(), bean.getData().getPhone(), bean.getData().getAvatarUrl(), conversation, (Activity) mContext);
                        } else {
                            ToastUtils.show(context, bean.getMsg());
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

    /**
     * Requires context to be a FragmentActivity, because it needs its fragment manager. Builds a
     * full-width bottom dialog with a 0.6 dim that does not close on outside taps. It closes only
     * through the cancel button or the number line.
     */
    private void showNoContanct(Context context, String phone) {
        tDialog = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(((FragmentActivity) context), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        // The layout's secondary text line is not used in this dialog.
                        tvContent.setVisibility(View.GONE);
                        tvName.setText("呼叫手机号  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // ACTION_DIAL only fills the number into the dialer, and the user
                                // still places the call. Because of this, no call permission is
                                // needed.
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
                                context.startActivity(intent);
                                // Dismisses after handing off to the dialer so the dialog is gone
                                // when the user returns.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Defines the host-side actions for a row. onFinish fires when a pending row's countdown
     * reaches zero, and agree and refused carry the refund id and the order id.
     */
    public interface AdapterEvent {
        void onFinish();

        void agree(String id, String orderId);

        void refused(String id, String orderId);
    }

    public void setAdapterEvent(AdapterEvent adapterEvent) {
        this.adapterEvent = adapterEvent;
    }

    /**
     * 得到时分秒（不计整天）
     */
    public String getMinuteSecond(long time) {
        String strTime = "";
        // Whole days are discarded first, then hours, minutes and seconds are taken from the
        // remainder. For example, 90125000 ms (25 h 2 min 5 s) drops one day and yields 1, 2 and
        // 5.
        long hour = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (time % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
        long second = (time % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000;
        String h = "";
        // Each part is zero-padded to two digits, so the example above gives "01:02:05".
        if (hour < 10) {
            h = "0" + hour;
        } else {
            h = "" + hour;
        }

        String m = "";
        if (minute < 10) {
            m = "0" + minute;
        } else {
            m = "" + minute;
        }

        String s = "";
        if (second < 10) {
            s = "0" + second;
        } else {
            s = "" + second;
        }

        strTime = h + ":" + m + ":" + s;
        return strTime;
    }
}
