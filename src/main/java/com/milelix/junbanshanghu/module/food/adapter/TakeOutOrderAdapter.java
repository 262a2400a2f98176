/*
 * Binds each takeout order record into a list row for the seller, showing the status badge, buyer,
 * address, delivery note, item count, price, creation time and a refund label, with the visible
 * action buttons chosen by the seller status string. Tapping the row opens the order detail
 * screen. The refuse, accept, start-delivery, finish-delivery and reminder buttons only pass the
 * order id to an AdapterEvent listener that the host registers, and that listener does the work.
 * The message icon fetches the buyer's IM profile over HTTP and opens a single chat, and the phone
 * icon shows a bottom dialog that opens the dialer.
 */
package com.milelix.junbanshanghu.module.food.adapter;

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
import com.milelix.junbanshanghu.module.food.activity.TakeOutOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

public class TakeOutOrderAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Holds the most recently built call dialog, so that the Cancel and dial handlers inside it
     * can dismiss it after it is shown.
     */
    private TDialog tDialog;



    public TakeOutOrderAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean> data) {
        super(layoutResId, data);



    }

    @Override
    protected void convert(BaseViewHolder holder, EatInOrderBean.DataBean.RecordBean item) {
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_message = holder.getView(R.id.iv_message);
        ImageView iv_call = holder.getView(R.id.iv_call);
        TextView tv_down_time = holder.getView(R.id.tv_down_time);
        TextView tv_order_address = holder.getView(R.id.tv_order_address);
        TextView tv_remark = holder.getView(R.id.tv_remark);
        TextView tv_sku_size = holder.getView(R.id.tv_sku_size);
        TextView tv_create_time = holder.getView(R.id.tv_create_time);
        TextView tv_time_type = holder.getView(R.id.tv_time_type);
        TextView tv_pay_money = holder.getView(R.id.tv_pay_money);
        RelativeLayout rl_refund = holder.getView(R.id.rl_refund);
        TextView tv_refund_money = holder.getView(R.id.tv_refund_money);
        RelativeLayout rl_operation = holder.getView(R.id.rl_operation);
        TextView tv_send_finish = holder.getView(R.id.tv_send_finish);
        TextView tv_begin_send = holder.getView(R.id.tv_begin_send);
        TextView tv_reminder = holder.getView(R.id.tv_reminder);
        TextView tv_refuse = holder.getView(R.id.tv_refuse);
        TextView tv_receive = holder.getView(R.id.tv_receive);
        TextView tv_order_number = holder.getView(R.id.tv_order_number);
        // The raw seller status string is shown as is, and the same string selects the branch
        // further down.
        tv_status.setText(item.sellerStatus);
        tv_name.setText(item.buyerName);

        // A missing takeoutInfo, or a null or empty address, clears the field, so a recycled row
        // never keeps another order's address.
        if (item.takeoutInfo!=null){
            if (item.takeoutInfo.deliveryAddress != null && !item.takeoutInfo.deliveryAddress.isEmpty()) {
                tv_order_address.setText(item.takeoutInfo.deliveryAddress);
            }else {
                tv_order_address.setText("");
            }
        }else {
            tv_order_address.setText("");
        }

        // The delivery note falls back to "-" rather than an empty string. The placeholder
        // therefore stays visible when the order has no takeoutInfo or the note is blank.
        if (item.takeoutInfo!=null){
            if (item.takeoutInfo.deliveryInfo != null && !item.takeoutInfo.deliveryInfo.isEmpty()) {
                tv_remark.setText(item.takeoutInfo.deliveryInfo);
            }else {
                tv_remark.setText("-");
            }
        }else {
            tv_remark.setText("-");
        }

        // Shows the number of SKU lines in the order, not the sum of their amounts.
        tv_sku_size.setText(item.allSkuList.size()+"");
        tv_order_number.setText("订单号："+item.serial);
        // A null price shows "-". Otherwise the value is prefixed with the yuan sign exactly as
        // received, with no rounding or formatting.
        tv_pay_money.setText(item.actualPayPrice==null?"-":"￥"+item.actualPayPrice);
        // Reset step: the operation bar is shown and every action button and the order number are
        // hidden. Each status branch below then turns on only what it needs, and a status that
        // matches no branch keeps just these defaults.
        rl_operation.setVisibility(View.VISIBLE);

        tv_send_finish.setVisibility(View.GONE);
        tv_begin_send.setVisibility(View.GONE);
        tv_reminder.setVisibility(View.GONE);
        tv_refuse.setVisibility(View.GONE);
        tv_receive.setVisibility(View.GONE);
        tv_order_number.setVisibility(View.GONE);

        // Every status uses the order creation date with the same label. Only the badge, buttons,
        // refund label and countdown differ by status.
        tv_time_type.setText("下单时间");
        tv_create_time.setText(item.createDate);

        // Status 待接单 is the only branch that shows the refuse and accept buttons and the
        // countdown, and it hides the refund label.
        if ("待接单".equals(item.sellerStatus)) {
            tv_status.setBackgroundResource(R.drawable.bg_gradient_f86031_f43a0d_4);
            tv_refuse.setVisibility(View.VISIBLE);
            tv_receive.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.GONE);
            tv_down_time.setVisibility(View.VISIBLE);
            // resolveRemain is in seconds and is scaled to milliseconds for getMinuteSecond. For
            // example, 125 becomes 125000 ms and displays as "00:02:05".
            tv_down_time.setText("剩余时间：\n" + getMinuteSecond(item.resolveRemain * 1000));
            // When no time remains, the listener is notified during binding. This happens again
            // every time such a row is rebound with resolveRemain at 0.
            if (item.resolveRemain == 0) {
                if (adapterEvent != null) {
                    adapterEvent.onFinish();
                }
            }
        } else if ("待出餐".equals(item.sellerStatus)) {
            tv_status.setBackgroundResource(R.drawable.bg_gradient_fe731f_ff6815_4);
            // For 待出餐 the whole operation bar is hidden, so no action button is offered while the
            // order is being prepared.
            rl_operation.setVisibility(View.GONE);
            tv_reminder.setVisibility(View.GONE);
            rl_refund.setVisibility(View.VISIBLE);
            // Refund label rule, repeated in every later branch: afterSaleState "0" gives 全部退款 and
            // "2" gives 已退订金, both in the highlight colour. Any other value falls back to
            // refundCount, where 0 shows "-" in the plain colour and any other count shows 部分退款.
            // For example, afterSaleState "1" with refundCount 2 shows 部分退款.
            if ("0".equals(item.afterSaleState)){
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else if("2".equals(item.afterSaleState)){
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else {
                if (item.refundCount==0){
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                }

            }

            // The countdown is hidden and cleared, because the row may previously have shown a
            // pending order's timer.
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("待配送".equals(item.sellerStatus)) {
            tv_status.setText("待配送");
            tv_status.setBackgroundResource(R.drawable.bg_gradient_6b98fe_507ff2_4);
            // A 待配送 order offers only the start-delivery action inside the operation bar.
            tv_begin_send.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)){
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else if("2".equals(item.afterSaleState)){
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else {
                if (item.refundCount==0){
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                }

            }
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("配送中".equals(item.sellerStatus)) {
            tv_status.setBackgroundResource(R.drawable.bg_gradient_26e374_25df69_4);
            // A 配送中 order offers only the finish-delivery action.
            tv_send_finish.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)){
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else if("2".equals(item.afterSaleState)){
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else {
                if (item.refundCount==0){
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                }

            }

            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("已退单".equals(item.sellerStatus)) {
            tv_status.setBackgroundResource(R.drawable.bg_gradient_90a3d2_7b90c1_4);
            // Finished states (已退单, 已取消, 已完成) show the order number and no action button. Their
            // operation bar stays visible but empty, because all its buttons were hidden by the
            // reset above.
            tv_order_number.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)){
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else if("2".equals(item.afterSaleState)){
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else {
                if (item.refundCount==0){
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                }

            }
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        } else if ("已取消".equals(item.sellerStatus)) {
            tv_status.setBackgroundResource(R.drawable.bg_gradient_c4c4c4_acacac_4);
            tv_order_number.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)){
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else if("2".equals(item.afterSaleState)){
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else {
                if (item.refundCount==0){
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                }

            }
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        }else if ("已完成".equals(item.sellerStatus)) {
            tv_status.setBackgroundResource(R.drawable.bg_gradient_90a3d2_7b90c1_4);
            tv_order_number.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)){
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else if("2".equals(item.afterSaleState)){
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }else {
                if (item.refundCount==0){
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }else {
                    tv_refund_money.setText("部分退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                }

            }
            tv_down_time.setVisibility(View.GONE);
            tv_down_time.setText("");
        }

        // The listeners capture this call's item, so they are reassigned on every bind to keep a
        // recycled row from acting on the order it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within DoubleUtils' short interval is ignored, so one tap cannot
                // open the detail screen twice. Every click handler below uses the same guard.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The detail screen receives the order id under the "orderId" extra and nothing
                // else from the record.
                mContext.startActivity(new Intent(mContext, TakeOutOrderDetailActivity.class).putExtra("orderId",item.id));
            }
        });

        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // If no listener has been registered, the button does nothing. The adapter itself
                // never changes the order or the list.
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
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Uses the buyer's IM user id, not the phone number, to start the chat lookup.
                inContact(mContext,item.buyerImUserId);
            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Passes the buyer's phone number to the call dialog.
                showNoContanct(mContext,item.buyerPhone);
            }
        });

    }


    /**
     * Set only through setAdapterEvent, and null until then. Every use checks for null first.
     */
    private AdapterEvent adapterEvent;

    /**
     * Host callbacks: the first five receive the clicked order's id. onFinish is not driven by a
     * click; convert calls it when a pending order's remaining time is 0.
     */
    public interface AdapterEvent {
        void refuse(String orderId);
        void receive(String orderId);
        void reminder(String orderId);
        void begin_send(String orderId);
        void send_finish(String orderId);
        void onFinish();
    }

    /**
     * Must be called before the action buttons or the countdown notification have any effect.
     */
    public void setAdapterEvent(AdapterEvent adapterEvent) {
        this.adapterEvent = adapterEvent;
    }



    private void inContact(Context context,String imUserId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(context) {
            @Override
            public void onResult(UserDetailBean result) {
                if (1 == result.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(result.getData().getJunbanNumber(), result.getData().getNickname(), result.getData().getPhone(), result.getData().getAvatarUrl(), conversation, (Activity) mContext);
                } else {
                    ToastUtils.show(context, result.getMsg());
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
     * context must be a FragmentActivity, since its fragment manager hosts the dialog. The dialog
     * is full width at the bottom, dims the screen to 0.6 and cannot be closed by tapping outside,
     * so it closes only through Cancel or the dial action.
     */
    private void showNoContanct(Context context, final String phone) {

         (tDialog = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) context, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView textView3 = viewHolder.getView(R.id.tvName);
                        TextView content = viewHolder.getView(R.id.tvContent);
                        // The layout's content line is not used here; only the call prompt line is
                        // shown.
                        content.setVisibility(View.GONE);
                        textView3.setText("呼叫手机号  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // The prompt line itself is the dial button.
                        textView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL with a tel: URI opens the dialer with the number
                                // filled in. The user still places the call, so no call permission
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
                .create())
                .show();
    }




    // Formats a duration in milliseconds as HH:mm:ss; whole days are dropped.
    public String getMinuteSecond(long usedTime) {
        String minuteSecond = null;
        // Each unit subtracts the larger units before dividing. For example, 90125000 ms is 90125
        // s, which gives day 1, hour 1, minute 2 and second 5, and returns "01:02:05".
        long day = usedTime / 1000 / (60 * 60 * 24);
        long hour = (usedTime / 1000 - day * (60 * 60 * 24)) / (60 * 60);
        long minute = (usedTime / 1000 - day * (60 * 60 * 24) - hour * (60 * 60)) / 60;
        long second = (usedTime / 1000 - day * (60 * 60 * 24) - hour * (60 * 60) - minute * 60);
        // Each part under 10 gets a leading zero, so every part has at least two digits.
        minuteSecond = (hour < 10 ? "0" + hour : hour + "") + ":" + (minute < 10 ? "0" + minute : minute + "")
                + ":" + (second < 10 ? "0" + second : second + "");
        return minuteSecond;
    }
}
