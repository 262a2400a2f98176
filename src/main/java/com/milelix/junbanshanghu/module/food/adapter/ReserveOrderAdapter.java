/*
 * Binds reservation records to list rows and shows different fields and action buttons for the tab
 * index stored by setSelectPosition. The tab values are 1 for pending, 2 for completed and 3 for
 * refused, and any other value gives the accepted layout. Taps on the row, edit or accept start
 * activities directly. Open-table, cancel, refuse and countdown expiry are passed to the
 * AdapterEvent listener the host sets. The message icon fetches the guest's IM profile and starts
 * a single chat, and the call icon opens a bottom dialog that fills in the dialer. Every row reads
 * the one shared position, so the host sets it before it refreshes the list.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.annotation.SuppressLint;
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
import com.milelix.junbanshanghu.module.food.activity.ReserveOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.ReserveUpdateOrAddActivity;
import com.milelix.junbanshanghu.module.food.bean.ReserveOrderBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

public class ReserveOrderAdapter extends BaseQuickAdapter<ReserveOrderBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Selected tab index, not a row index. Every row uses it to choose its layout, and it is also
     * sent to the detail screen. Its default of 0 falls into the accepted branch.
     */
    private int position;
    /**
     * Host callback. Every use is null-checked, so while it is unset the open-table, cancel and
     * refuse buttons and the countdown expiry do nothing.
     */
    private AdapterEvent adapterEvent;

    public ReserveOrderAdapter(int layoutResId, @Nullable List<ReserveOrderBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only affects rows bound after this call, so the caller must refresh the adapter to redraw
     * rows already on screen.
     */
    public void setSelectPosition(int position) {
        this.position = position;
    }

    /**
     * Runs on every bind of a reused row view. Each tab branch therefore sets the visibility of
     * the sections it shows and hides, and does not rely on what an earlier record left behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ReserveOrderBean.DataBean.RecordBean item) {
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_message = helper.getView(R.id.iv_message);
        ImageView iv_call = helper.getView(R.id.iv_call);
        TextView tv_open_flag = helper.getView(R.id.tv_open_flag);//是否开台
        TextView tv_status = helper.getView(R.id.tv_status);//状态
        LinearLayout ll_down_time = helper.getView(R.id.ll_down_time);//倒计时
        TextView tv_down_time = helper.getView(R.id.tv_down_time);//倒计时
        TextView tv_reserve_time = helper.getView(R.id.tv_reserve_time);//预订时间
        RelativeLayout rl_reserve_desk_name = helper.getView(R.id.rl_reserve_desk_name);
        TextView tv_reserve_desk_name = helper.getView(R.id.tv_reserve_desk_name);//预订桌台
        TextView tv_reserve_num = helper.getView(R.id.tv_reserve_num);//预订人数
        RelativeLayout rl_remark = helper.getView(R.id.rl_remark);
        TextView tv_remark = helper.getView(R.id.tv_remark);//备注
        RelativeLayout rl_confirm_arrive = helper.getView(R.id.rl_confirm_arrive);
        TextView tv_confirm_arrive = helper.getView(R.id.tv_confirm_arrive);//确认到店
        RelativeLayout rl_create_time = helper.getView(R.id.rl_create_time);
        TextView tv_create_time = helper.getView(R.id.tv_create_time);//创建时间
        RelativeLayout rl_finish_time = helper.getView(R.id.rl_finish_time);
        TextView tv_finish_time = helper.getView(R.id.tv_finish_time);//完成时间
        RelativeLayout rl_order_source = helper.getView(R.id.rl_order_source);
        TextView tv_order_source = helper.getView(R.id.tv_order_source);//预订来源
        RelativeLayout rl_order_number = helper.getView(R.id.rl_order_number);
        TextView tv_order_number = helper.getView(R.id.tv_order_number);//订单编号
        RelativeLayout rl_total_price = helper.getView(R.id.rl_total_price);
        TextView tv_total_price = helper.getView(R.id.tv_total_price);//消费金额
        LinearLayout ll_refused_content = helper.getView(R.id.ll_refused_content);//已拒接内容
        TextView tv_refused_reason = helper.getView(R.id.tv_refused_reason);//拒绝原因
        TextView tv_refused_time = helper.getView(R.id.tv_refused_time);//拒绝时间
        TextView tv_refused_user = helper.getView(R.id.tv_refused_user);//操作人
        RelativeLayout rl_operation = helper.getView(R.id.rl_operation);//操作按钮区
        TextView tv_cancel_reserve = helper.getView(R.id.tv_cancel_reserve);//取消预约
        TextView tv_update = helper.getView(R.id.tv_update);//修改预约
        TextView tv_open_desk = helper.getView(R.id.tv_open_desk);//开始开台
        TextView tv_refuse = helper.getView(R.id.tv_refuse);//拒接
        TextView tv_receive = helper.getView(R.id.tv_receive);//接受

        // predeterminedMode is 0 for seat only, 1 for pre-order, 2 for reserved meal and 3 for
        // phone booking. Any other value sets no label text.
        if (item.predeterminedMode == 0) {
            tv_type.setText("仅订座");
        } else if (item.predeterminedMode == 2) {
            tv_type.setText("预订餐");
        } else if (item.predeterminedMode == 3) {
            tv_type.setText("电话预约");
        } else if (item.predeterminedMode == 1) {
            tv_type.setText("预点餐");
        }

        tv_name.setText(item.reserveName);
        // Keeps the first 16 characters of the timestamp, so "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd HH:mm". A null or empty value shows "-".
        if (item.reserveAt != null && !item.reserveAt.isEmpty()) {
            tv_reserve_time.setText(item.reserveAt.substring(0, 16));
        } else {
            tv_reserve_time.setText("-");
        }
        tv_reserve_num.setText(item.reservePeopleNum + "人");
        // openFlag 1 marks a reservation whose table is already open and shows the tag. Any other
        // value hides it.
        if (item.openFlag == 1) {//已开台标记
            tv_open_flag.setVisibility(View.VISIBLE);
        } else {
            tv_open_flag.setVisibility(View.GONE);
        }
        // Refused tab. Shows the table, the creation time and the refusal block (reason, time,
        // operator), and hides the whole operation area, so no buttons can be pressed.
        if (position == 3) {//已拒绝
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            ll_down_time.setVisibility(View.GONE);
            tv_status.setText("已拒接");
            rl_reserve_desk_name.setVisibility(View.VISIBLE);
            tv_reserve_desk_name.setText(item.reserveTableName);
            rl_remark.setVisibility(View.GONE);
            rl_confirm_arrive.setVisibility(View.GONE);
            rl_create_time.setVisibility(View.VISIBLE);
            tv_create_time.setText(item.createDate);
            rl_finish_time.setVisibility(View.GONE);
            rl_total_price.setVisibility(View.GONE);
            rl_order_source.setVisibility(View.GONE);
            rl_order_number.setVisibility(View.GONE);
            ll_refused_content.setVisibility(View.VISIBLE);
            tv_refused_reason.setText(item.cancelReason);
            tv_refused_time.setText(item.cancelDate);
            tv_refused_user.setText(item.cancelBy);
            rl_operation.setVisibility(View.GONE);
        } else if (position == 1) {//待处理
            rl_reserve_desk_name.setVisibility(View.VISIBLE);
            tv_reserve_desk_name.setText(item.reserveTableName);
            rl_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(item.reserveInfo);
            rl_confirm_arrive.setVisibility(View.GONE);
            rl_create_time.setVisibility(View.VISIBLE);
            tv_create_time.setText(item.createDate);
            rl_finish_time.setVisibility(View.GONE);
            rl_total_price.setVisibility(View.VISIBLE);
            // A null or empty totalAmount shows "-" instead of a price with a currency sign.
            if (item.totalAmount != null && !item.totalAmount.isEmpty()) {
                tv_total_price.setText("￥" + item.totalAmount);
            } else {
                tv_total_price.setText("-");
            }
            rl_order_source.setVisibility(View.GONE);
            rl_order_number.setVisibility(View.GONE);
            ll_refused_content.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            ll_down_time.setVisibility(View.VISIBLE);
            // timeRemaining is in seconds and is scaled to milliseconds for getMinuteSecond. For
            // example, 125 becomes 125000 ms, which shows as "00:02:05". The value only changes
            // when the row is bound again.
            tv_down_time.setText(getMinuteSecond(item.timeRemaining * 1000) + "");
            // A row whose countdown is already 0 calls onFinish while it binds. Each rebind of
            // such a row calls it again, so the host may get repeated calls.
            if (item.timeRemaining == 0) {
                if (adapterEvent != null) {
                    adapterEvent.onFinish();
                }
            }
            rl_operation.setVisibility(View.VISIBLE);
            tv_receive.setVisibility(View.VISIBLE);
            tv_refuse.setVisibility(View.VISIBLE);
            tv_open_desk.setVisibility(View.GONE);
            tv_update.setVisibility(View.GONE);
            tv_cancel_reserve.setVisibility(View.GONE);
        } else if (position == 2) {//已完成
            rl_reserve_desk_name.setVisibility(View.GONE);
            rl_remark.setVisibility(View.GONE);
            rl_confirm_arrive.setVisibility(View.GONE);
            rl_create_time.setVisibility(View.GONE);
            rl_finish_time.setVisibility(View.VISIBLE);
            // Trimmed to 16 characters like reserveAt. A null or empty value shows "-".
            if (item.completeDate != null && !item.completeDate.isEmpty()) {
                tv_finish_time.setText(item.completeDate.substring(0, 16));
            } else {
                tv_finish_time.setText("-");
            }
            rl_total_price.setVisibility(View.GONE);
            rl_order_source.setVisibility(View.VISIBLE);
            // "shop_app" and "shop_pc" both show the phone-booking label. Any other source shows
            // the unknown prefix plus the raw value, which is "null" when the source is missing.
            if ("junban".equals(item.bookSource)) {
                tv_order_source.setText("君办APP");
            } else if ("shop_app".equals(item.bookSource)) {
                tv_order_source.setText("电话预约");
            } else if ("shop_pc".equals(item.bookSource)) {
                tv_order_source.setText("电话预约");
            } else {
                tv_order_source.setText("未知：" + item.bookSource);
            }
            rl_order_number.setVisibility(View.VISIBLE);
            tv_order_number.setText(item.orderId);
            ll_refused_content.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            ll_down_time.setVisibility(View.GONE);
            rl_operation.setVisibility(View.VISIBLE);
            tv_receive.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.GONE);
            tv_update.setVisibility(View.VISIBLE);
            tv_cancel_reserve.setVisibility(View.VISIBLE);
            // Default shown before the status checks: edit and cancel are visible, and open-table
            // is visible only while the table is not yet open.
            if (item.openFlag == 1) {
                tv_open_desk.setVisibility(View.GONE);
            } else {
                tv_open_desk.setVisibility(View.VISIBLE);
            }
            // bookStatus "2" means not arrived (red), "3" means arrived (green, with edit and
            // cancel hidden), "4" completed and "5" cancelled (operations and open tag hidden),
            // and "6" overdue (operations hidden). Any other value keeps the defaults above and
            // sets no status text.
            if ("2".equals(item.bookStatus)) {
                tv_status.setText("未到店");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_f44015));
                tv_update.setVisibility(View.VISIBLE);
                tv_cancel_reserve.setVisibility(View.VISIBLE);
                if (item.openFlag == 1) {
                    tv_open_desk.setVisibility(View.GONE);
                } else {
                    tv_open_desk.setVisibility(View.VISIBLE);
                }
            } else if ("3".equals(item.bookStatus)) {
                tv_status.setText("已到店");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_40c800));
                tv_update.setVisibility(View.GONE);
                tv_cancel_reserve.setVisibility(View.GONE);
                if (item.openFlag == 1) {
                    tv_open_desk.setVisibility(View.GONE);
                } else {
                    tv_open_desk.setVisibility(View.VISIBLE);
                }
            } else if ("4".equals(item.bookStatus)) {
                tv_status.setText("已完成");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                rl_operation.setVisibility(View.GONE);
                tv_open_flag.setVisibility(View.GONE);
            } else if ("5".equals(item.bookStatus)) {
                tv_status.setText("已取消");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                rl_operation.setVisibility(View.GONE);
                tv_open_flag.setVisibility(View.GONE);
            } else if ("6".equals(item.bookStatus)) {
                tv_status.setText("逾期未到店");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_f44015));
                rl_operation.setVisibility(View.GONE);
            }
        } else {//已接受
            rl_reserve_desk_name.setVisibility(View.VISIBLE);
            tv_reserve_desk_name.setText(item.reserveTableName);
            rl_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(item.reserveInfo);
            rl_confirm_arrive.setVisibility(View.VISIBLE);
            // confirmArrive 0 shows "awaiting confirmation". Any other value shows "confirmed".
            if (item.confirmArrive == 0) {
                tv_confirm_arrive.setText("待确认");
            } else {
                tv_confirm_arrive.setText("确认");
            }
            rl_create_time.setVisibility(View.GONE);
            rl_finish_time.setVisibility(View.GONE);
            rl_total_price.setVisibility(View.GONE);
            rl_order_source.setVisibility(View.GONE);
            rl_order_number.setVisibility(View.GONE);
            ll_refused_content.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            ll_down_time.setVisibility(View.GONE);
            rl_operation.setVisibility(View.VISIBLE);
            tv_receive.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.GONE);
            tv_update.setVisibility(View.VISIBLE);
            tv_cancel_reserve.setVisibility(View.VISIBLE);
            // Same default button set as the completed tab, before bookStatus narrows it.
            if (item.openFlag == 1) {
                tv_open_desk.setVisibility(View.GONE);
            } else {
                tv_open_desk.setVisibility(View.VISIBLE);
            }
            // Same status codes as the completed tab, with one difference: here overdue "6" keeps
            // edit, cancel and open-table available instead of hiding the operation area.
            // Completed "4" and cancelled "5" keep the open tag here.
            if ("2".equals(item.bookStatus)) {
                tv_status.setText("未到店");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_f44015));
                tv_update.setVisibility(View.VISIBLE);
                tv_cancel_reserve.setVisibility(View.VISIBLE);
                if (item.openFlag == 1) {
                    tv_open_desk.setVisibility(View.GONE);
                } else {
                    tv_open_desk.setVisibility(View.VISIBLE);
                }
            } else if ("3".equals(item.bookStatus)) {
                tv_status.setText("已到店");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_40c800));
                tv_update.setVisibility(View.GONE);
                tv_cancel_reserve.setVisibility(View.GONE);
                if (item.openFlag == 1) {
                    tv_open_desk.setVisibility(View.GONE);
                } else {
                    tv_open_desk.setVisibility(View.VISIBLE);
                }
            } else if ("4".equals(item.bookStatus)) {
                tv_status.setText("已完成");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                rl_operation.setVisibility(View.GONE);
            } else if ("5".equals(item.bookStatus)) {
                tv_status.setText("已取消");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                rl_operation.setVisibility(View.GONE);
            } else if ("6".equals(item.bookStatus)) {
                tv_status.setText("逾期未到店");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_f44015));
                tv_update.setVisibility(View.VISIBLE);
                tv_cancel_reserve.setVisibility(View.VISIBLE);
                if (item.openFlag == 1) {
                    tv_open_desk.setVisibility(View.GONE);
                } else {
                    tv_open_desk.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs after every tab branch, so a seat-only booking never shows open-table, whatever the
        // tab or status.
        if (item.predeterminedMode == 0) {
            tv_open_desk.setVisibility(View.GONE);
        }


        // Opens the detail screen with the record id and the current tab index. That index is read
        // when the row is tapped, not when it was bound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without action when DoubleUtils reports a fast repeat click, which keeps
                // a second screen from opening on a double tap.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, ReserveOrderDetailActivity.class).putExtra("id", item.id).putExtra("position", position));
            }
        });

        // Edit opens ReserveUpdateOrAddActivity with the record's fields filled in. It has no
        // "operation" extra, which is what sets it apart from the accept path below.
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, ReserveUpdateOrAddActivity.class).putExtra("id", item.id)
                        .putExtra("reserveName", item.reserveName)
                        .putExtra("reservePhone", item.reservePhone)
                        .putExtra("reservePeopleNum", item.reservePeopleNum)
                        .putExtra("reserveAt", item.reserveAt)
                        .putExtra("reserveInfo", item.reserveInfo)
                        .putExtra("reserveTableId", item.reserveTableId)
                        .putExtra("reserveTableName", item.reserveTableName)
                );
            }
        });

        // Passes the record id and reserved table id to the host, which performs the open-table
        // action.
        tv_open_desk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (adapterEvent != null) {
                    adapterEvent.openDesk(item.id, item.reserveTableId);
                }
            }
        });

        // Cancel passes only the record id to the host listener.
        tv_cancel_reserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (adapterEvent != null) {
                    adapterEvent.cancelReserve(item.id);
                }
            }
        });

        // Accept opens the same form as edit but adds operation="receive", so the guest's details
        // can be checked before accepting. It does not call the listener.
        tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, ReserveUpdateOrAddActivity.class).putExtra("id", item.id).putExtra("operation", "receive")
                        .putExtra("reserveName", item.reserveName)
                        .putExtra("reservePhone", item.reservePhone)
                        .putExtra("reservePeopleNum", item.reservePeopleNum)
                        .putExtra("reserveAt", item.reserveAt)
                        .putExtra("reserveInfo", item.reserveInfo)
                        .putExtra("reserveTableId", item.reserveTableId)
                        .putExtra("reserveTableName", item.reserveTableName)
                );
            }
        });

        // Refuse passes only the record id to the host, which handles the refusal.
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (adapterEvent != null) {
                    adapterEvent.refusedReserve(item.id);
                }
            }
        });

        // Starts a chat with the guest through the guest's IM user id.
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                inContact(mContext, item.reserveImUserId);
            }
        });

        // Shows a dialog that offers to dial the guest's reserve phone.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showNoContanct(mContext, item.reservePhone);
            }
        });
    }

    public void setAdapterEvent(AdapterEvent adapterEvent) {
        this.adapterEvent = adapterEvent;
    }

    /**
     * Implemented by the host screen. onFinish reports a pending countdown that has reached zero.
     * The other methods carry the record id, and the table id where needed.
     */
    public interface AdapterEvent {
        void onFinish();

        void openDesk(String id, String tableId);

        void cancelReserve(String id);

        void receiveReserve(String id, String tableId, int num, String reserveDate);

        void refusedReserve(String id);
    }

    //沟通
    @SuppressLint("CheckResult")
    private void inContact(Context mContext, String imUserId) {
        // The lookup URL is the base path with the IM user id appended directly. A null id becomes
        // the text "null".
        final String REQUEST_URL = CommonService.oneByImUserId + imUserId;

        RetrofitManager.sendGetRequest(REQUEST_URL, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(mContext) {

            @Override
            public void onBeforeResult() {
                //请求前
            }

            @Override
            public void onResult(UserDetailBean bean) {
                // Code 1 counts as success and starts the chat with the returned profile. Any
                // other code shows the server message as a toast. The cast to Activity requires
                // the adapter's context to be an Activity.
                if (1 == bean.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(),
                            bean.getData().getNickname(),
                            bean.getData().getPhone(),
                            bean.getData().getAvatarUrl(),
                            conversation,
                            (Activity) mContext);
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                //请求失败后
            }
        });

    }

    /**
     * Holds the most recent call dialog so its inner click listeners can dismiss it. Each
     * showNoContanct call replaces it.
     */
    private TDialog tDialog;

    private void showNoContanct(Context context, String memberMobile) {
        // The context must be a FragmentActivity for the fragment manager and width setup. The
        // dialog sits at the bottom at full width with a 0.6 dim, and a tap outside does not close
        // it, so only cancel or dial closes it.
        tDialog = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) (FragmentActivity) context, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        tvContent.setVisibility(View.GONE);
                        // Prompt text plus the number. The whole label is the dial button.
                        tvName.setText("呼叫手机号" + "  " + memberMobile);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // does not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + memberMobile);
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
     * 时：分：秒
     *
     * @param time 毫秒
     * @return 00:00:00
     */
    public String getMinuteSecond(long time) {
        // Splits milliseconds into days, hours, minutes and seconds but prints only hours onward,
        // so whole days drop out. For example, 3725000 ms gives 1 h, 2 min, 5 s, shown as
        // "01:02:05". 90000000 ms (25 h) shows "01:00:00", and leftover milliseconds below a
        // second are truncated.
        long mss = 1000 * 60 * 60 * 24;
        long mm = 1000 * 60;
        long ss = 1000;
        long day = time / mss;

        long hour = (time - day * mss) / (mm * 60);
        //剩余的毫秒数
        long remain1 = (time - day * mss - hour * (mm * 60));
        //分钟
        long minute = remain1 / mm;
        //剩余的毫秒数
        long remain2 = remain1 - minute * mm;
        //秒钟
        long second = remain2 / ss;

        // Each part is padded to two digits with a leading zero when it is below 10.
        return (hour < 10 ? ("0" + hour) : ("" + hour)) + ":" + (minute < 10 ? ("0" + minute) : ("" + minute)) + ":" + (second < 10 ? ("0" + second) : ("" + second));
    }
}
