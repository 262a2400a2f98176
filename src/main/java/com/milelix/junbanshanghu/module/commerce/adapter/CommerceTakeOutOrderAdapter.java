/*
 * Binds each take-out order record to a list row showing status, buyer, address, remark, item
 * count, pay amount, a status-dependent refund label and action buttons. Taps on the row open the
 * order detail screen, and taps on an action button pass the order id to the AdapterEvent set
 * through setAdapterEvent. The message icon fetches the buyer's IM profile before opening a single
 * chat, and the call icon opens a bottom dialog that leads to the dialer. Rows awaiting acceptance
 * show a countdown built by getMinuteSecond and report onFinish when the remaining time reaches
 * zero. Button callbacks read the listener when tapped, but onFinish is sent only if a listener is
 * already set when the row is bound.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.milelix.junbanshanghu.module.commerce.activity.CommerceTakeOutOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

public class CommerceTakeOutOrderAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Receives the order actions and the countdown-expiry signal; while it is null, action taps
     * and onFinish are silently dropped.
     */
    private AdapterEvent adapterEvent;

    public void setAdapterEvent(AdapterEvent adapterEvent) {
        this.adapterEvent = adapterEvent;
    }

    /**
     * Holds the call dialog last built by showNoContanct so its own click handlers can dismiss it;
     * each call to showNoContanct replaces it.
     */
    private TDialog tDialog;

    /**
     * The row layout must contain every view id looked up in convert, because each one is fetched
     * and used unconditionally.
     */
    public CommerceTakeOutOrderAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EatInOrderBean.DataBean.RecordBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);

        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_message = helper.getView(R.id.iv_message);
        ImageView iv_call = helper.getView(R.id.iv_call);
        TextView tv_down_time = helper.getView(R.id.tv_down_time);
        TextView tv_order_address = helper.getView(R.id.tv_order_address);
        TextView tv_remark = helper.getView(R.id.tv_remark);
        TextView tv_sku_size = helper.getView(R.id.tv_sku_size);
        TextView tv_create_time = helper.getView(R.id.tv_create_time);//此处时间显示的是 下单时间
        TextView tv_time_type = helper.getView(R.id.tv_time_type);
        TextView tv_pay_money = helper.getView(R.id.tv_pay_money);
        RelativeLayout rl_refund = helper.getView(R.id.rl_refund);//订单退款标记
        TextView tv_refund_money = helper.getView(R.id.tv_refund_money);
        RelativeLayout rl_operation = helper.getView(R.id.rl_operation);//操作按钮展示
        TextView tv_send_finish = helper.getView(R.id.tv_send_finish);
        TextView tv_begin_send = helper.getView(R.id.tv_begin_send);
        TextView tv_reminder = helper.getView(R.id.tv_reminder);
        TextView tv_refuse = helper.getView(R.id.tv_refuse);
        TextView tv_receive = helper.getView(R.id.tv_receive);

        // 订单编号
        TextView tv_order_number = helper.getView(R.id.tv_order_number);

        tv_status.setText(item.sellerStatus);
        tv_name.setText(item.buyerName);
        // A missing takeoutInfo or an empty address shows blank, while a missing remark below
        // shows "-" instead.
        if (item.takeoutInfo != null && item.takeoutInfo.deliveryAddress != null && !item.takeoutInfo.deliveryAddress.isEmpty()) {
            tv_order_address.setText(item.takeoutInfo.deliveryAddress);
        } else {
            tv_order_address.setText("");
        }
        if (item.takeoutInfo != null && item.takeoutInfo.deliveryInfo != null && !item.takeoutInfo.deliveryInfo.isEmpty()) {
            tv_remark.setText(item.takeoutInfo.deliveryInfo);
        } else {
            tv_remark.setText("-");
        }
        // Counts entries in allSkuList, not quantities: one SKU line with amount 3 still counts as
        // 1; the list is dereferenced directly, so it must be non-null.
        tv_sku_size.setText(item.allSkuList.size() + "");//商品数量
        tv_order_number.setText("订单编号：" + item.serial);
        // The price string is shown as delivered after the yuan sign, with no formatting or
        // rounding.
        if (item.actualPayPrice == null) {
            tv_pay_money.setText("-");
        } else {
            tv_pay_money.setText("￥" + item.actualPayPrice);
        }
        // All five action buttons start hidden so a recycled row never keeps buttons from a
        // previous status; each branch below re-shows only the ones its status allows.
        tv_send_finish.setVisibility(View.GONE);
        tv_begin_send.setVisibility(View.GONE);
        tv_reminder.setVisibility(View.GONE);
        tv_refuse.setVisibility(View.GONE);
        tv_receive.setVisibility(View.GONE);

        tv_time_type.setText("下单时间");
        tv_create_time.setText(item.createDate);

        //处理对应不同时期的订单状态
        if ("待接单".equals(item.sellerStatus)) {
            // Awaiting acceptance offers refuse and receive, hides refund info and the order
            // number, and puts the countdown in the order number's place.
            rl_operation.setVisibility(View.VISIBLE);//展示操作栏
            tv_refuse.setVisibility(View.VISIBLE);
            tv_receive.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.GONE);//隐藏退款信息
            tv_order_number.setVisibility(View.GONE);
            tv_down_time.setVisibility(View.VISIBLE);
            // resolveRemain is in seconds and converted to milliseconds, e.g. 125 becomes 125000
            // ms and displays "00:02:05".
            tv_down_time.setText("剩余时间：" + getMinuteSecond(item.resolveRemain * 1000));
            // Fires from binding, so it repeats every time such a row is bound again, for example
            // on scroll or refresh, until the data changes.
            if (item.resolveRemain == 0) {
                if (adapterEvent != null) {
                    adapterEvent.onFinish();
                }
            }
        } else if ("待出餐".equals(item.sellerStatus)) {
            // Awaiting food preparation offers only the reminder button.
            rl_operation.setVisibility(View.VISIBLE);//展示操作栏
            tv_reminder.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            // The refund label rule, repeated in every status below: afterSaleState "0" shows full
            // refund, "2" shows deposit refunded, both in blue; any other value falls back to
            // refundCount, where 0 shows a grey "-" and anything else shows partial refund in
            // blue.
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else {
                if (item.refundCount == 0) {
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
                }
            }
            // Every status other than awaiting acceptance shows the order number and hides and
            // clears the countdown text.
            tv_order_number.setVisibility(View.VISIBLE);
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("待配送".equals(item.sellerStatus)) {
            rl_operation.setVisibility(View.VISIBLE);//展示操作栏
            // Awaiting delivery offers only the start-delivery button.
            tv_begin_send.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else {
                if (item.refundCount == 0) {
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
                }
            }
            tv_order_number.setVisibility(View.VISIBLE);
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("配送中".equals(item.sellerStatus)) {
            rl_operation.setVisibility(View.VISIBLE);//展示操作栏
            // Out for delivery offers only the delivery-finished button.
            tv_send_finish.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else {
                if (item.refundCount == 0) {
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
                }
            }
            tv_order_number.setVisibility(View.VISIBLE);
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("已退单".equals(item.sellerStatus)) {
            // Refunded, cancelled and completed orders hide the whole operation bar and show only
            // the refund label and order number.
            rl_operation.setVisibility(View.GONE);//隐藏操作栏
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else {
                if (item.refundCount == 0) {
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
                }
            }
            tv_order_number.setVisibility(View.VISIBLE);
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("已取消".equals(item.sellerStatus)) {
            rl_operation.setVisibility(View.GONE);//隐藏操作栏
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else {
                if (item.refundCount == 0) {
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
                }
            }
            tv_order_number.setVisibility(View.VISIBLE);
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("已完成".equals(item.sellerStatus)) {
            rl_operation.setVisibility(View.GONE);//隐藏操作栏
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
            } else {
                if (item.refundCount == 0) {
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_0045d0));
                }
            }
            tv_order_number.setVisibility(View.VISIBLE);
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        }


        // Tapping anywhere on the row opens the detail screen with the order id under the
        // "orderId" extra; DoubleUtils drops a tap that follows the previous one too quickly.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, CommerceTakeOutOrderDetailActivity.class).putExtra("orderId", item.id));
            }
        });


        // Each action button forwards only the order id; the listener performs the request and any
        // list refresh.
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (adapterEvent != null) {
                    adapterEvent.refuse(item.id);
                }
            }
        });

        tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (adapterEvent != null) {
                    adapterEvent.receive(item.id);
                }
            }
        });

        tv_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (adapterEvent != null) {
                    adapterEvent.reminder(item.id);
                }
            }
        });

        tv_begin_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (adapterEvent != null) {
                    adapterEvent.begin_send(item.id);
                }
            }
        });

        tv_send_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (adapterEvent != null) {
                    adapterEvent.send_finish(item.id);
                }
            }
        });



        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                // Uses the buyer's IM user id, not the order id, to look up the chat peer.
                inContact(mContext, item.buyerImUserId);
            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                // Passes the buyer's phone straight into the dialog text and the tel: URI.
                showNoContanct(mContext, item.buyerPhone);
            }
        });


    }

    /**
     * The five action callbacks each take the order id of the tapped row; onFinish carries no id,
     * so the listener cannot tell which order's countdown ran out.
     */
    public interface AdapterEvent {
        void refuse(String id);

        void receive(String id);

        void reminder(String id);

        void begin_send(String id);

        void send_finish(String id);

        void onFinish();
    }

    /**
     * 查询对方用户信息后打开单聊会话
     */
    private void inContact(Context mContext, String toImId) {
        // Appends the IM user id to the profile lookup endpoint; a result code of 1 opens the chat
        // with the returned profile, any other code toasts the server message, and the failure and
        // pre-result hooks add nothing here.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId+ toImId, UserDetailBean.class,
                new RetrofitManager.AbstractResultHandler<UserDetailBean>(mContext) {

                    @Override
                    public void onResult(UserDetailBean userDetailBean) {
                        if (1 == userDetailBean.getCode()) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, toImId, 0);
                            StartConversationUtils.sendMessage(userDetailBean.getData().getJunbanNumber(),
                                    userDetailBean.getData().getNickname(), userDetailBean.getData().getPhone(),
                                    userDetailBean.getData().getAvatarUrl(), conversation, (Activity) mContext);
                        } else {
                            ToastUtils.show(mContext, userDetailBean.getMsg());
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });

    }
    /**
     * The context is cast to FragmentActivity for its fragment manager, so a non-activity context
     * throws ClassCastException; the dialog sits at the bottom at full width, dims the background
     * to 0.6 and ignores outside taps, leaving only cancel or the number to close it.
     */
    private void showNoContanct(final Context context, final String contact_phone) {
        tDialog = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) context, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        // The shared dialog layout has a second text line that this call dialog
                        // does not use.
                        tvContent.setVisibility(View.GONE);
                        tvName.setText("呼叫手机号  " + contact_phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        // Tapping the number text itself, not a separate button, starts the call
                        // flow.
                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + contact_phone);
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
     * Splits milliseconds into days, hours, minutes and seconds by successive subtraction and pads
     * each shown part to two digits; days are computed but left out, so 90000000 ms (25 hours)
     * gives days 1, hours 1 and displays "01:00:00".
     */
    public String getMinuteSecond(long millis) {

        long days = millis / (1000 * 60 * 60 * 24);
        long hours = (millis - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millis - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

        return (hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);

    }
}
