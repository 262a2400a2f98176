/*
 * Binds each paid-repair order to one list row: order number, visit date with weekday, address,
 * unit price, quantity, amounts, status text, main image, a refund tag and a set of action
 * buttons. On each bind the holder first hides every action button and then shows only those that
 * fit the order state. For admins, start and finish also need the signed-in user to be the
 * assigned handler. Every button click goes to the EditOrderListener given to the constructor,
 * with the row position, so the hosting screen carries out the action. getDayofWeek is a static
 * helper used while formatting the visit date.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PPOrderListAdapter extends BaseAdapter<PPOrderBean, PPOrderListAdapter.PPOrderListHolder> {

    /**
     * Receives every action-button click from every row; set once in the constructor and shared by
     * all holders.
     */
    private EditOrderListener editOrderListener;

    @Override
    public PPOrderListHolder createVH(View item) {
        return new PPOrderListHolder(item);
    }

    /**
     * Returns the English weekday name for a yyyy-MM-dd string, or for today when the string is
     * empty. Parsing uses the device default locale, and the weekday comes from
     * Calendar.DAY_OF_WEEK mapped by hand; for example, 4 gives "Wednesday".
     */
    public static String getDayofWeek(String str) {
        Calendar cal = Calendar.getInstance();
        String dayofWeek = "";
        if (str.equals("")) {
            Date date = new Date(System.currentTimeMillis());
            cal.setTime(date);
        } else {
            SimpleDateFormat sdf;
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dt = null;
            // If parsing fails, the stack trace is printed and dt stays null, so the calendar
            // keeps the current time and today's weekday is returned instead of an error.
            try {
                dt = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dt != null) {
                Date date = new Date(dt.getTime());
                cal.setTime(date);
            }
        }
        // Calendar.DAY_OF_WEEK starts with Sunday == 1
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            dayofWeek = "Sunday";
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            dayofWeek = "Monday";
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            dayofWeek = "Tuesday";
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            dayofWeek = "Wednesday";
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            dayofWeek = "Thursday";
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            dayofWeek = "Friday";
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            dayofWeek = "Saturday";
        }
        // Calendar only yields DAY_OF_WEEK values 1 to 7, so one branch above always sets the name
        // and the empty default is not returned.
        return dayofWeek;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_pporder;
    }

    /**
     * The item-click listener goes to BaseAdapter; the edit listener is kept separately for the
     * per-row action buttons.
     */
    public PPOrderListAdapter(Context context, OnItemClickListener listener, EditOrderListener editOrderListener) {
        super(context, listener);
        this.editOrderListener = editOrderListener;
    }

    public class PPOrderListHolder extends BaseViewHolder<PPOrderBean> {

        TextView orderNumText, stateText, nameText, singlePriceText, countText, allPriceText, priceDescText, descText, addrText;
        ImageView pic;
        /**
         * Action buttons whose visibility depends on order state and role; paybackTag is a refund
         * label that hideAllButton does not touch and setData sets on its own.
         */
        TextView receive, cancelOrder, resend, payback, paybackBlue, evaluate, afterSale, startRepair, endRepair, paybackTag;

        public PPOrderListHolder(View view) {
            super(view);
            orderNumText = getView(R.id.orderNum);
            stateText = getView(R.id.orderState);
            nameText = getView(R.id.orderName);
            singlePriceText = getView(R.id.orderSinglePrice);
            descText = getView(R.id.orderDesc);
            addrText = getView(R.id.orderAddr);
            countText = getView(R.id.orderCount);
            allPriceText = getView(R.id.orderPrice);
            priceDescText = getView(R.id.orderPriceDesc);
            pic = getView(R.id.orderPic);
            cancelOrder = getView(R.id.cancelOrder);
            receive = getView(R.id.orderReceive);
            payback = getView(R.id.orderPayback);
            resend = getView(R.id.orderResend);
            paybackBlue = getView(R.id.orderPaybackBlue);
            evaluate = getView(R.id.orderEvaluate);
            afterSale = getView(R.id.orderAfterSale);
            startRepair = getView(R.id.repairStart);
            endRepair = getView(R.id.repairComplete);
            paybackTag = getView(R.id.orderPaybackState);
        }

        /**
         * Text fields are filled first, then buttons are reset and chosen by role and state, and
         * click handlers are attached last with the position of this bind.
         */
        @Override
        public void setData(int position, PPOrderBean data) {
            super.setData(position, data);
            orderNumText.setText("订单编号：" + data.serial);
            // reserveDate is sliced at fixed offsets, so it is read as starting with yyyy-MM-dd:
            // characters 5 to 7 give the month, 8 to 10 the day and 0 to 10 the whole date for the
            // weekday. A yyyy-MM-dd value thus becomes "MM月dd日(Weekday)" followed by the time
            // slot.
            if (data.reserveDate.length() > 5) {
                descText.setText("上门时间：" + data.reserveDate.substring(5, 7) + "月" + data.reserveDate.substring(8, 10) + "日" +
                        "(" + getDayofWeek(data.reserveDate.substring(0, 10)) + ")" + data.reserveTimeSlot);
            }
            addrText.setText("报修地址：" + data.buyerEstateAddress);
            singlePriceText.setText("¥" + data.skuPrice + "元/" + data.skuUnit);
            countText.setText("×" + data.skuAmount);
            nameText.setText(data.searchSkuName);
            allPriceText.setText("实付：¥" + data.actualPayPrice);
            // Amounts are compared with BigDecimal.compareTo, which ignores scale, so "10" and
            // "10.00" count as equal. Only a real difference shows the extra line with the due
            // total and the amount paid.
            if (new BigDecimal(data.actualPayPrice).compareTo(new BigDecimal(data.duePayPrice)) == 0) {
                priceDescText.setVisibility(View.GONE);
            } else {
                priceDescText.setVisibility(View.VISIBLE);
                priceDescText.setText("（合计：" + data.duePayPrice + "，已付" + data.actualPayPrice + "）");
            }
            // This one long buyer status is replaced by a shorter label; every other status is
            // shown exactly as received.
            if ("待付款，支付剩余维修费".equals(data.buyerStatus)) {
                stateText.setText("待付尾款");
            } else {
                stateText.setText(data.buyerStatus);
            }
            // skuMainImage holds JSON; getImageByJson turns it into an image object whose preview
            // URL is loaded into the row's picture.
            ImageUtils.loadRectImage(context, ImageUtils.getImageByJson(data.skuMainImage).getPreimage(), pic);
            List<PPOrderBean.OrderRefundBean> orderRefundList = data.orderRefundList;
            //先隐藏所有按钮
            hideAllButton();
            // The refund tag shows when the order has at least one refund record; a null list and
            // an empty list both hide it.
            if (orderRefundList != null && !orderRefundList.isEmpty()) {
                paybackTag.setVisibility(View.VISIBLE);
            } else {
                paybackTag.setVisibility(View.GONE);
            }
            // Admin rows get dispatch actions by state: PENDING shows cancel and accept, RESOLVE
            // and WORKING show reassign and refund, YET_PAY_EXTRA shows only refund, and SETTLED
            // shows evaluate and after-sale by flag.
            if (SystemPermissionUtil.getIsRepairAdmin(context).equals("admin")) {
                if (data.state.equals("PENDING")) {
                    cancelOrder.setVisibility(View.VISIBLE);
                    receive.setVisibility(View.VISIBLE);
                } else if (data.state.equals("RESOLVE")) {
                    resend.setVisibility(View.VISIBLE);
                    paybackBlue.setVisibility(View.VISIBLE);
                    // Start repair appears for an admin only when handlerEmployeeId equals the
                    // userId stored in preferences. An empty string is the fallback when no userId
                    // is stored.
                    if (data.handlerEmployeeId.equals(SpUtils.getString(context, "userId", ""))) {
                        startRepair.setVisibility(View.VISIBLE);
                    }
                } else if (data.state.equals("WORKING")) {
                    resend.setVisibility(View.VISIBLE);
                    paybackBlue.setVisibility(View.VISIBLE);
                    if (data.handlerEmployeeId.equals(SpUtils.getString(context, "userId", ""))) {
                        endRepair.setVisibility(View.VISIBLE);
                    }
                } else if (data.state.equals("YET_PAY_EXTRA")) {
                    paybackBlue.setVisibility(View.VISIBLE);
                } else if (data.state.equals("SETTLED")) {
                    // Each flag equal to 1 shows its own button, so these three branches together
                    // show evaluate, after-sale, both or neither.
                    if (data.commentFlag == 1 && data.afterSaleFlag == 1) {
                        evaluate.setVisibility(View.VISIBLE);
                        afterSale.setVisibility(View.VISIBLE);
                    } else if (data.commentFlag == 1) {
                        evaluate.setVisibility(View.VISIBLE);
                    } else if (data.afterSaleFlag == 1) {
                        afterSale.setVisibility(View.VISIBLE);
                    }
                }
            } else if (data.state.equals("PENDING")) {
            } else if (data.state.equals("RESOLVE")) {
                startRepair.setVisibility(View.VISIBLE);
            } else if (data.state.equals("WORKING")) {
                endRepair.setVisibility(View.VISIBLE);
            } else if (data.state.equals("YET_PAY_EXTRA")) {
            } else if (data.state.equals("SETTLED")) {
                if (data.commentFlag == 1 && data.afterSaleFlag == 1) {
                    evaluate.setVisibility(View.VISIBLE);
                    afterSale.setVisibility(View.VISIBLE);
                } else if (data.commentFlag == 1) {
                    evaluate.setVisibility(View.VISIBLE);
                } else if (data.afterSaleFlag == 1) {
                    afterSale.setVisibility(View.VISIBLE);
                }
            }
            // Handlers are set again on every bind so that a recycled row reports its current
            // position. Both refund buttons route to the same payback callback.
            cancelOrder.setOnClickListener(v -> editOrderListener.cancelOrder(position));
            receive.setOnClickListener(v -> editOrderListener.receiveOrder(position));
            payback.setOnClickListener(v -> editOrderListener.payback(position));
            afterSale.setOnClickListener(v -> editOrderListener.afterSale(position));
            resend.setOnClickListener(v -> editOrderListener.resend(position));
            evaluate.setOnClickListener(v -> editOrderListener.showEvaluate(position));
            paybackBlue.setOnClickListener(v -> editOrderListener.payback(position));
            startRepair.setOnClickListener(v -> editOrderListener.startRepair(position));
            endRepair.setOnClickListener(v -> editOrderListener.endRepair(position));
        }

        /**
         * Resets all nine action buttons to GONE so that buttons shown for the previous order on a
         * recycled row do not stay visible.
         */
        private void hideAllButton() {
            cancelOrder.setVisibility(View.GONE);
            receive.setVisibility(View.GONE);
            payback.setVisibility(View.GONE);
            afterSale.setVisibility(View.GONE);
            resend.setVisibility(View.GONE);
            evaluate.setVisibility(View.GONE);
            paybackBlue.setVisibility(View.GONE);
            startRepair.setVisibility(View.GONE);
            endRepair.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the row actions; each receives the adapter position of the row whose button
     * was tapped.
     */
    public interface EditOrderListener {
        void receiveOrder(int position);  //接单

        void cancelOrder(int position);   //取消

        void payback(int position);  //退款

        void resend(int position);     //改派

        void showEvaluate(int position);   //评价

        void afterSale(int position);   //售后

        void startRepair(int position);   //开始维修

        void endRepair(int position);   //完成维修
    }
}
