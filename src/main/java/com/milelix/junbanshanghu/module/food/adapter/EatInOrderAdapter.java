/*
 * Renders order records as list rows: tags for the order origin, a status badge, money amounts, a
 * refund label and the action buttons that apply, all worked out in convert from the record's
 * initType, sellerStatus, afterSaleState, refundCount, state and flags. Each row's taps can open
 * the detail screen or one of the refund screens. They can also send a cancelClosing request and
 * then open the table order, look up the buyer to start a chat, or show a dial dialog. Cancelling
 * is handed to the Operation callback given to setOperation. The chat and dial paths cast mContext
 * to Activity and FragmentActivity, so the adapter must be built in such an activity.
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

import androidx.annotation.NonNull;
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
import com.milelix.junbanshanghu.module.food.activity.EatInOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundDepositActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundPriceActivity;
import com.milelix.junbanshanghu.module.food.activity.TableOrderDetailsActivity;
import com.milelix.junbanshanghu.module.food.bean.CancelClosingBean;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

/**
 * Rows are recycled, so convert sets the visibility of every tag and action view on each bind
 * instead of relying on the layout defaults.
 */
public class EatInOrderAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Holds the most recent dial dialog from showNoContanct, so that its own cancel and call
     * buttons can dismiss it.
     */
    private TDialog tDialog;

    public EatInOrderAdapter(int layoutResId, @Nullable List<EatInOrderBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EatInOrderBean.DataBean.RecordBean item) {
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_message = holder.getView(R.id.iv_message);
        ImageView iv_call = holder.getView(R.id.iv_call);
        TextView tv_tag_return = holder.getView(R.id.tv_tag_return);
        TextView tv_tag_free = holder.getView(R.id.tv_tag_free);
        TextView tv_tag_reserve = holder.getView(R.id.tv_tag_reserve);
        TextView tv_tag_scan = holder.getView(R.id.tv_tag_scan);
        TextView tv_order_number = holder.getView(R.id.tv_order_number);
        TextView tv_people_num = holder.getView(R.id.tv_people_num);
        TextView tv_create_time = holder.getView(R.id.tv_create_time);
        TextView tv_take_money = holder.getView(R.id.tv_take_money);
        TextView tv_pay_type = holder.getView(R.id.tv_pay_type);
        TextView tv_pay_money_text = holder.getView(R.id.tv_pay_money_text);
        TextView tv_pay_money = holder.getView(R.id.tv_pay_money);
        RelativeLayout rl_refund = holder.getView(R.id.rl_refund);
        TextView tv_refund_money = holder.getView(R.id.tv_refund_money);
        RelativeLayout rl_operation = holder.getView(R.id.rl_operation);
        TextView tv_refund_first = holder.getView(R.id.tv_refund_first);
        TextView tv_refund_second = holder.getView(R.id.tv_refund_second);
        TextView tv_return = holder.getView(R.id.tv_return);
        TextView tv_return_money = holder.getView(R.id.tv_return_money);
        TextView tv_cancel_order = holder.getView(R.id.tv_cancel_order);

        // A TABLE order shows only the scan tag. Any other order shows the free tag when ooBuyFlag
        // is 1 and the return tag when reverseFlag is 2, and it shows the reserve tag unless
        // initType is IN_HOUSE or NO_DESK.
        if ("TABLE".equals(item.initType)) {
            tv_tag_scan.setVisibility(View.VISIBLE);
            tv_tag_free.setVisibility(View.GONE);
            tv_tag_return.setVisibility(View.GONE);
            tv_tag_reserve.setVisibility(View.GONE);
        } else {
            tv_tag_scan.setVisibility(View.GONE);
            if (item.ooBuyFlag == 1) {
                tv_tag_free.setVisibility(View.VISIBLE);
            } else {
                tv_tag_free.setVisibility(View.GONE);
            }
            if (item.reverseFlag == 2) {
                tv_tag_return.setVisibility(View.VISIBLE);
            } else {
                tv_tag_return.setVisibility(View.GONE);
            }
            if ("IN_HOUSE".equals(item.initType) || "NO_DESK".equals(item.initType)) {
                tv_tag_reserve.setVisibility(View.GONE);
            } else {
                tv_tag_reserve.setVisibility(View.VISIBLE);
            }
        }
        // The message and call icons are hidden only for IN_HOUSE and NO_DESK orders, so their
        // click handlers below can fire for every other initType, including TABLE.
        if ("IN_HOUSE".equals(item.initType) || "NO_DESK".equals(item.initType)) {
            iv_message.setVisibility(View.GONE);
            iv_call.setVisibility(View.GONE);
        } else {
            iv_message.setVisibility(View.VISIBLE);
            iv_call.setVisibility(View.VISIBLE);
        }

        tv_status.setText(item.sellerStatus);
        tv_name.setText(item.buyerName);
        tv_order_number.setText(item.serial);
        // reserveInfo is read directly, so every record needs it set. An eatNum of 0 shows "-",
        // and 4 shows "4人".
        if (item.reserveInfo.eatNum == 0) {
            tv_people_num.setText("-");
        } else {
            tv_people_num.setText(item.reserveInfo.eatNum + "人");
        }

        tv_create_time.setText(item.createDate);
        // A null dueChargePrice shows ￥0. The 待使用 and 已取消 branches later overwrite this text with
        // 未出账.
        tv_take_money.setText(item.dueChargePrice == null ? "￥0" : "￥" + item.dueChargePrice);
        // The four refund and return buttons start hidden on every bind, so a recycled row cannot
        // keep buttons from its previous record. The status branches turn back on only the ones
        // that apply.
        tv_refund_first.setVisibility(View.GONE);
        tv_refund_second.setVisibility(View.GONE);
        tv_return.setVisibility(View.GONE);
        tv_return_money.setVisibility(View.GONE);
        // A null actualPayPrice shows "-". The 待使用 branch uses the same null to hide the operation
        // bar, which also keeps the deposit-refund button out of reach when there is no amount to
        // pass on.
        tv_pay_money.setText(item.actualPayPrice == null ? "-" : "￥" + item.actualPayPrice);
        // Only settleWay equal to JB gets the 君办收款 label; null or any other value gets 门店收款. The
        // 已结账 branch repeats this test to pick its refund options.
        if (item.settleWay != null && item.settleWay.equals("JB")) {
            tv_pay_type.setText("君办收款");
        } else {
            tv_pay_type.setText("门店收款");
        }
        // Each status branch sets the badge background, the paid-amount caption, the refund row
        // and the operation bar. For example, 待使用 with actualPayPrice 50 shows the bar and the
        // deposit-refund button, while 待使用 with a null price hides the bar.
        if ("待使用".equals(item.sellerStatus)) {
            tv_status.setBackgroundResource(R.drawable.bg_gradient_f86031_f43a0d_4);
            tv_pay_money_text.setText("实付金额(订金)");
            rl_refund.setVisibility(View.GONE);
            tv_take_money.setText("未出账");
            if (item.actualPayPrice == null) {
                rl_operation.setVisibility(View.GONE);
            } else {
                rl_operation.setVisibility(View.VISIBLE);
                tv_return_money.setVisibility(View.VISIBLE);
            }

        } else if ("待结账".equals(item.sellerStatus)) {
            // Awaiting checkout shows neither the refund row nor operations, unless cancelFlag
            // below turns the bar back on.
            tv_status.setBackgroundResource(R.drawable.bg_gradient_fe731f_ff6815_4);
            tv_pay_money_text.setText("实付金额");
            rl_refund.setVisibility(View.GONE);
            rl_operation.setVisibility(View.GONE);

        } else if ("待结尾款".equals(item.sellerStatus)) {
            tv_status.setBackgroundResource(R.drawable.bg_gradient_6b98fe_507ff2_4);
            tv_pay_money_text.setText("实付金额(订金)");
            rl_refund.setVisibility(View.VISIBLE);
            // This refund-label order is reused in the 已退单 and 已取消 branches. afterSaleState "0"
            // gives 全部退款 and "2" gives 已退订金. Otherwise a refundCount of 0 gives a grey "-" and any
            // other count gives 部分退款 in the accent colour.
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            } else if (item.refundCount == 0) {
                tv_refund_money.setText("-");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                tv_refund_money.setText("部分退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }

            rl_operation.setVisibility(View.GONE);

        } else if ("已结账".equals(item.sellerStatus)) {
            // Settled orders start with both the refund row and the operation bar shown, then
            // narrow the choice by collection method and refund state.
            tv_status.setBackgroundResource(R.drawable.bg_gradient_26e374_25df69_4);
            tv_pay_money_text.setText("实付金额");
            rl_refund.setVisibility(View.VISIBLE);
            rl_operation.setVisibility(View.VISIBLE);
            if (item.settleWay != null && item.settleWay.equals("JB")) {
                //君办收款，有三个选项（全部退款，部分退款，退订金）
                if ("0".equals(item.afterSaleState)) {

                    tv_refund_money.setText("全部退款");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                    rl_operation.setVisibility(View.GONE);

                } else if ("2".equals(item.afterSaleState)) {

                    tv_refund_money.setText("已退订金");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                    rl_operation.setVisibility(View.GONE);

                } else {

                    // While state is REFUNDING the bar stays hidden and only the label is set.
                    // Otherwise refundCount picks the button: 0 shows tv_refund_first, and a count
                    // of 1 shows 部分退款 with tv_refund_second.
                    if ("REFUNDING".equals(item.state)) {
                        rl_operation.setVisibility(View.GONE);
                        if (item.refundCount == 0) {
                            tv_refund_money.setText("-");
                            tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        } else {
                            tv_refund_money.setText("部分退款");
                            tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                        }
                    } else {
                        rl_operation.setVisibility(View.VISIBLE);

                        if (item.refundCount == 0) {
                            tv_refund_money.setText("-");
                            tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            tv_refund_first.setVisibility(View.VISIBLE);
                        } else {
                            tv_refund_money.setText("部分退款");
                            tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
                            tv_refund_second.setVisibility(View.VISIBLE);
                        }

                    }
                }
            } else {
                // For store-collected orders the label is always a grey "-". A free order
                // (ooBuyFlag 1) gets no operations, and any other gets tv_return.
                if (item.ooBuyFlag == 1) {
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    rl_operation.setVisibility(View.GONE);
                } else {
                    tv_refund_money.setText("-");
                    tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tv_return.setVisibility(View.VISIBLE);
                    rl_operation.setVisibility(View.VISIBLE);
                }

            }
            // This check runs after both collection paths, so a REFUNDING order hides its
            // operations however it was collected. cancelFlag below can still show the bar again.
            if ("REFUNDING".equals(item.state)) {
                rl_operation.setVisibility(View.GONE);
            }

        } else if ("已退单".equals(item.sellerStatus)) {
            // A returned order shows its refund label by the shared order above and never offers
            // refund operations here.
            tv_status.setBackgroundResource(R.drawable.bg_gradient_90a3d2_7b90c1_4);
            tv_pay_money_text.setText("实付金额");
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            } else if (item.refundCount == 0) {
                tv_refund_money.setText("-");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                tv_refund_money.setText("部分退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }
            rl_operation.setVisibility(View.GONE);

        } else if ("已取消".equals(item.sellerStatus)) {
            // A cancelled order shows the deposit caption and refund label, and it replaces the
            // charge amount with 未出账 because nothing was charged out.
            tv_status.setBackgroundResource(R.drawable.bg_gradient_c4c4c4_acacac_4);
            tv_pay_money_text.setText("实付金额(订金)");
            rl_refund.setVisibility(View.VISIBLE);
            if ("0".equals(item.afterSaleState)) {
                tv_refund_money.setText("全部退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            } else if ("2".equals(item.afterSaleState)) {
                tv_refund_money.setText("已退订金");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            } else if (item.refundCount == 0) {
                tv_refund_money.setText("-");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                tv_refund_money.setText("部分退款");
                tv_refund_money.setTextColor(mContext.getResources().getColor(R.color.color_f86031));
            }
            rl_operation.setVisibility(View.GONE);
            tv_take_money.setText("未出账");
        }

        // This runs after every status branch, so cancelFlag 1 forces the operation bar visible
        // even where a branch hid it. The bar then shows the cancel button next to whichever
        // buttons the branch left on.
        if (item.cancelFlag == 1) {
            rl_operation.setVisibility(View.VISIBLE);
            tv_cancel_order.setVisibility(View.VISIBLE);
        } else {
            tv_cancel_order.setVisibility(View.GONE);
        }


        // Listeners are rebuilt on every bind and capture this bind's item, so a recycled holder
        // acts on its current record. DoubleUtils.isFastDoubleClick drops quick repeat taps so
        // that a screen or request is not started twice.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, EatInOrderDetailActivity.class).putExtra("orderId", item.id));
            }
        });
        // This button is made visible only in the 待使用 branch with a non-null actualPayPrice, so
        // the refund screen always receives an amount along with orderId.
        tv_return_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                ///待使用订金退款
                mContext.startActivity(new Intent(mContext, FoodRefundDepositActivity.class)
                        .putExtra("orderId", item.id).putExtra("actualPayPrice", item.actualPayPrice));

            }
        });
        // Sends a GET to cancelClosing with the order id appended to the path. Only a response
        // code of 1 opens TableOrderDetailsActivity with the returned orderId and the isOrderBack
        // extra. Any other code ends silently here, and failures go to the empty hooks.
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                //去退款 取消闭店
                RetrofitManager.sendGetRequest(
                        CommonService.cancelClosing + item.id,
                        CancelClosingBean.class, new RetrofitManager.AbstractResultHandler<CancelClosingBean>(mContext) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {

                            }

                            @Override
                            public void onResult(CancelClosingBean bean) {
                                if (bean.code == 1) {
                                    //跳转现在的返回去订单详情的去结账
                                    mContext.startActivity(new Intent(mContext, TableOrderDetailsActivity.class)
                                            .putExtra("id", bean.data.orderId).putExtra("isOrderBack", "isOrderBack"));
                                }
                            }
                        });
            }
        });
        // Both refund buttons open FoodRefundPriceActivity with the same extras except isFirst.
        // isScan is true only for TABLE orders, and serial carries the order number shown on the
        // row.
        tv_refund_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                //      第二次退差价
                if ("TABLE".equals(item.initType)) {
                    mContext.startActivity(new Intent(mContext, FoodRefundPriceActivity.class)
                            .putExtra("isScan", true).putExtra("orderId", item.id).putExtra("isFirst", false).putExtra("serial", item.serial));
                } else {
                    mContext.startActivity(new Intent(mContext, FoodRefundPriceActivity.class)
                            .putExtra("isScan", false).putExtra("orderId", item.id).putExtra("isFirst", false).putExtra("serial", item.serial));
                }

            }
        });
        // isFirst is true here, matching the button shown when refundCount is 0.
        tv_refund_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                //      第一次
                if ("TABLE".equals(item.initType)) {
                    mContext.startActivity(new Intent(mContext, FoodRefundPriceActivity.class)
                            .putExtra("isScan", true).putExtra("orderId", item.id).putExtra("isFirst", true).putExtra("serial", item.serial));
                } else {
                    mContext.startActivity(new Intent(mContext, FoodRefundPriceActivity.class)
                            .putExtra("isScan", false).putExtra("orderId", item.id).putExtra("isFirst", true).putExtra("serial", item.serial));
                }
            }
        });
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // A chat cannot open from the IM id alone; inContact first fetches the buyer's
                // profile.
                inContact(mContext, item.buyerImUserId);
            }
        });
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // A null or empty phone shows a toast instead of the dial dialog.
                if (item.buyerPhone != null && !item.buyerPhone.isEmpty()) {
                    showNoContanct(mContext, item.buyerPhone);
                } else {
                    ToastUtils.show(mContext, "无此用户");
                }
            }
        });
        tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The adapter sends no cancel request itself. With no Operation set, the tap does
                // nothing.
                if (operation != null) {
                    operation.cancelOrder(item.id);
                }
            }
        });
    }

    /**
     * Fetches a user profile by IM user id with a GET request. On code 1 it opens a single chat
     * with that id, passing the profile's number, nickname, phone and avatar to
     * StartConversationUtils. Any other code shows the response message as a toast.
     */
    private void inContact(Context context, String imUserId) {

        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(UserDetailBean bean) {
                if (1 == bean.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);

                    StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(),
                            bean.getData().getNickname(), bean.getData().getPhone(),
                            bean.getData().getAvatarUrl(), conversation, ((Activity) mContext));
                } else {
                    ToastUtils.show(context, bean.getMsg());
                }
            }
        });


    }

    /**
     * The host's callback for the cancel button; it is null until setOperation is called.
     */
    private Operation operation;

    public void setOperation(Operation operation) {
        this.operation = operation;
    }
    /**
     * Receives the id of the order the user chose to cancel; the host decides what request to
     * make.
     */
    public interface Operation {
        void cancelOrder(String orderId);
    }
    /**
     * Builds a bottom dialog at full screen width with a dimmed background, which cannot be
     * dismissed by tapping outside. The context must be a FragmentActivity for its fragment
     * manager.
     */
    private void showNoContanct(Context context, String phone) {

        tDialog = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(((Activity) context), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {

                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        // The content line is hidden so only the phone prompt shows.
                        tvContent.setVisibility(View.GONE);
                        tvName.setText("呼叫手机号  " + phone);

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_DIAL opens the dialer with the number filled in rather
                                // than placing the call, so no call permission is needed. The
                                // dialog closes after the hand-off.
                                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                                phoneIntent.setData(Uri.parse("tel:" + phone));
                                context.startActivity(phoneIntent);
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }
}
