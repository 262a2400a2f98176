/*
 * Binds each repair order record to a list row. It fills the service, address, time and price
 * texts, loads the buyer avatar and the first service picture, then sets the status label and
 * three action buttons from two inputs: the role code saved in shared preferences and the order's
 * status code. A tap on the row opens the order details screen. Taps on the buttons go through the
 * ClickType listener set by setClickType, and the callback is chosen by the same role and status
 * checks that set the labels. Door times arrive as server text in GMT+8 and are shown in a shorter
 * month-day form.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.activity.OrderDetailsActivity;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.OrderAllBean;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * 维修订单Adapter
 */
public class OrderAllAdapter extends BaseQuickAdapter<OrderAllBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Receives all button actions and stays null until setClickType is called. Each handler reads
     * this field when tapped, not when bound, so rows bound before a listener was set still reach
     * it once one is set. Every call site checks for null, so with no listener a tap does nothing.
     */
    private ClickType clickType;



    /**
     * Callbacks the host implements. The adapter only decides which callback fits the role and
     * status, and it passes the order id, a type code or a flag.
     */
    public interface ClickType {

        //联系买家
        void contactUser(String userId);

        //点击拒接或者取消订单key:type (1管理员拒接订单, 2管理员取消订单, 3服务人拒接订单)
        void goOrderCancelOrRefusedActivityClick(String orderId, String type);

        //点击接单并分派或重新分派
        void goOrderReceivingActivityClick(boolean adminType, String orderId);

        //点击退款详情
        void goRefundDetailsActivityClick(String orderId);

        //接单
        void receiveOrderClick(String orderId);

        //点击完成
        void showFinishDialogClick(boolean adminType, String orderId);

        //拒单
        void showRejectClick(String orderId);

        //开始服务
        void startOrderClick(String orderId);

    }

    /**
     * The layout must contain every view id that convert looks up, because each getView result is
     * used without a check.
     */
    public OrderAllAdapter(int layoutResId, List<OrderAllBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }


    /**
     * Called each time a row is bound to a record, so recycled row views still hold the previous
     * record's state. For that reason each status branch below sets the visibility of all three
     * buttons again, not only the ones it shows.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderAllBean.DataBean.RecordBean bean) {
        // Gives the anonymous click listeners below a final reference to this row's record. The
        // listeners read its status when tapped.
        final OrderAllBean.DataBean.RecordBean item = bean;

        ImageView ivHeader = holder.getView(R.id.ivHeader);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tv_status = holder.getView(R.id.tv_status);
        ImageView image = holder.getView(R.id.iv_logo);

        TextView tvMaijia = holder.getView(R.id.tvMaijia);
        TextView tvJujie = holder.getView(R.id.tvJujie);
        TextView tvJiedan = holder.getView(R.id.tvJiedan);


        // Received price falls back to "0.00" when the server sends none. doorTime goes through
        // getDate, which returns an empty string for text it cannot parse, so the row then shows
        // only the prefix.
        holder.setText(R.id.tvFuwu, item.title)
                .setText(R.id.tvAddress, "服务地址：" + item.address)
                .setText(R.id.tvTime, "上门时间：" + getDate(item.doorTime))
                .setText(R.id.tv_price,  item.price)
                .setText(R.id.tv_unit, "元/" +  item.unitName)
                .setText(R.id.tv_number, "x " + item.num)
                .setText(R.id.tv_price_text, "用户实付：" + item.paidPrice +
                        "   本单实收：" + (item.receivedPrice == null? "0.00":
                        item.receivedPrice));

        // Both option sets show the same default image while loading and on failure. This one
        // rounds the avatar with a 120-pixel corner radius, and options1 uses 10 pixels for the
        // service picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.mine_header)//图片加载出来前，显示的图片
                .error(R.mipmap.mine_header)//图片加载失败后，显示的图片
                .transform(new RoundedCorners(120));
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.mine_header)//图片加载出来前，显示的图片
                .error(R.mipmap.mine_header)//图片加载失败后，显示的图片
                .transform(new RoundedCorners(10));
        Glide.with(mContext).load(item.contactsAvatar).apply(options)
                .into(ivHeader);
        tvName.setText(item.contactsName);

        String url = "";
        // A null or empty homePic shows the default picture and leaves url empty, so the details
        // screen receives an empty logo.
        if (item.homePic == null || item.homePic.isEmpty()){
           Glide.with(mContext).load(R.mipmap.mine_header).apply(options1).into(image);
        }else{
            // Text that starts with neither "[" nor "{" is read as a comma-separated address list,
            // and only the first entry is used. For example, "a.jpg,b.jpg" shows and passes on
            // "a.jpg".
            if (!item.homePic.trim().startsWith("[") && !item.homePic.trim().startsWith("{")){
                String urlArrays[] = item.homePic.split(",");
                List<String> urlList = Arrays.asList(urlArrays);
                url = urlList.get(0);
                Glide.with(mContext).load(urlList.get(0)).apply(options1).into(image);
            }else{
                JSONArray jsonArray = null;
                // Text containing "[" is parsed directly as an array. A lone object without
                // brackets is wrapped in "[" and "]" first, so both shapes go down the same item
                // loop.
                if (item.homePic.contains("[")){
                    jsonArray= (JSONArray) JSONObject.parse(item.homePic);
                }else {
                    jsonArray = (JSONArray) JSONObject.parse("[" + item.homePic + "]");
                }
                if(jsonArray!=null && jsonArray.size()>0){
                    List<ImageBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Array items may be JSON objects, JSON text strings or plain addresses; items
                        // of any other type are skipped.
                        if(jsonArray.get(i) instanceof  JSONObject){
                            ImageBean imageBean= JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ImageBean.class);
                            list.add(imageBean);
                        }else if(jsonArray.get(i) instanceof   String){
                            if (!((String) jsonArray.get(i)).trim().startsWith("{")){
                                // A plain address serves as both the image and its preview.
                                ImageBean imageBean = new ImageBean();
                                imageBean.url = (String) jsonArray.get(i);
                                imageBean.preimage = imageBean.url;
                                list.add(imageBean);
                            }else {
                                ImageBean imageBean = new Gson().fromJson((String)jsonArray.get(i), ImageBean.class);
                                list.add(imageBean);
                            }
                        }
                    }
                    // The first item's preimage address is both displayed and passed to the
                    // details screen. For plain-address items it equals url.
                    url = list.get(0).preimage;
                    Glide.with(mContext).load(list.get(0).preimage).apply(options1).into(image);
                }else{
                    // An empty parsed array falls back to the default picture and leaves url
                    // empty.
                    Glide.with(mContext).load(R.mipmap.mine_header).apply(options1).into(image);
                }
            }
        }
        // url is reassigned above, so this copy gives the row click listener an effectively final
        // value it is allowed to capture.
        String image_url = url;


        //判断角色
        String role = (String) SpUtils.get(Objects.requireNonNull(mContext), "roleCode", "");
        // Roles are matched by substring, and the admin test runs first. A role code containing
        // "7" or "1" takes this branch even if it also contains "6"; for example, "16" is treated
        // as admin. The admin branch labels statuses 1 to 7, and the service-person branch labels
        // 2, 3, 5, 6 and 7.
        if (role.contains("7") || role.contains("1")) {
            // Status 1 offers accept-and-assign, reject and contact buyer. Statuses 2 to 4 below
            // share one button set (reassign, cancel, contact) and differ only in the status
            // label.
            if (item.doorServiceOrderStatus == 1) {
                //管理员
                tv_status.setText("待确认");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("接单并分派");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("拒接");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 2) {
                tv_status.setText("服务人待接单");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("重新分派");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("取消订单");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 3) {
                tv_status.setText("服务人已接单");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("重新分派");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("取消订单");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 4) {
                tv_status.setText("服务人已拒绝");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("重新分派");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("取消订单");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 5) {
                // From status 5 on, the reject/cancel button is hidden. Status 5 turns the main
                // button into complete service, 6 hides it so only contact remains, and 7 turns it
                // into refund details.
                tv_status.setText("服务中");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("服务完成");
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 6) {
                tv_status.setText("已完成");
                tvJiedan.setVisibility(View.GONE);
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 7) {
                tv_status.setText("已取消");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("退款详情");
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            }
        } else if (role.contains("6")) {
            //服务人
            if (item.doorServiceOrderStatus == 2) {
                //待接单
                tv_status.setText("待接单");
                // For a service person, status 2 offers accept and reject. Later statuses show at
                // most one main action (start or complete) alongside contact buyer.
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("接单");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("拒接");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 3) {
                tv_status.setText("待服务");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("开始服务");
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 5) {
                tv_status.setText("服务中");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("服务完成");
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 6) {
                tv_status.setText("已完成");
                tvJiedan.setVisibility(View.GONE);
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            } else if (item.doorServiceOrderStatus == 7) {
                tv_status.setText("已取消");
                tvJiedan.setVisibility(View.GONE);
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
            }
        }


        //进入详情页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id and the picture address chosen above as the "logo" extra.
                // The extra is empty when no picture was found.
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("orderId", item.orderId)
                        .putExtra("logo", image_url));
            }
        });

        //状态监听
        holder.setOnClickListener(R.id.tvJiedan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // role was captured at bind time, but the status is read from item at tap time.
                // For admins, status 1 opens receiving with false (first assignment), 2 to 4 open
                // it with true (the button reads reassign), 5 asks to finish with the admin flag
                // true, and 7 opens refund details. Status 6 does nothing because the button is
                // hidden then.
                if (role.contains("7") || role.contains("1")) {
                    //管理员
                    if (item.doorServiceOrderStatus == 1) {
                        if (clickType != null) {
                            clickType.goOrderReceivingActivityClick(false, item.orderId);
                        }
                    } else if (item.doorServiceOrderStatus == 2 || item.doorServiceOrderStatus == 3
                            || item.doorServiceOrderStatus == 4) {
                        if (clickType != null) {
                            clickType.goOrderReceivingActivityClick(true, item.orderId);
                        }
                    } else if (item.doorServiceOrderStatus == 5) {
                        if (clickType != null) {
                            clickType.showFinishDialogClick(true, item.orderId);
                        }
                    }else if (item.doorServiceOrderStatus == 7) {
                        //退款详情
                        if (clickType != null) {
                            clickType.goRefundDetailsActivityClick(item.orderId);
                        }
                    }

                } else if (role.contains("6")) {
                    //服务人
                    if (item.doorServiceOrderStatus == 2) {
                        //接单
                        if (clickType != null) {
                            // A service person accepts status 2 directly without opening another
                            // screen, starts service at status 3 and finishes at status 5 with the
                            // admin flag false.
                            clickType.receiveOrderClick(item.orderId);
                        }

                    } else if (item.doorServiceOrderStatus == 3) {
                        //开始服务
                        if (clickType != null) {
                            clickType.startOrderClick(item.orderId);
                        }

                    } else if (item.doorServiceOrderStatus == 5) {
                        //完成
                        if (clickType != null) {
                            clickType.showFinishDialogClick(false, item.orderId);
                        }
                    }
                }
            }
        });


        holder.setOnClickListener(R.id.tvJujie, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the reject/cancel button to the type codes listed on ClickType. Admin
                // status 1 sends "1", admin statuses 2 to 4 send "2", and service-person status 2
                // sends "3". In every other status the button is hidden, and a tap does nothing.
                if (role.contains("7") || role.contains("1")) {
                    //管理员
                    if (item.doorServiceOrderStatus == 1) {
                        if (clickType != null) {
                            clickType.goOrderCancelOrRefusedActivityClick(item.orderId, "1");
                        }
                    } else if (item.doorServiceOrderStatus == 2 || item.doorServiceOrderStatus == 3
                            || item.doorServiceOrderStatus == 4) {
                        if (clickType != null) {
                            clickType.goOrderCancelOrRefusedActivityClick(item.orderId, "2");
                        }
                    }
                } else if (role.contains("6")) {
                    //服务人
                    if (item.doorServiceOrderStatus == 2) {
                        //拒绝
                        if (clickType != null) {
                            clickType.goOrderCancelOrRefusedActivityClick(item.orderId, "3");
                        }

                    }
                }
            }
        });


        holder.setOnClickListener(R.id.tvMaijia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickType != null) {
                    // Contact buyer is visible in every labelled status, so it always passes the
                    // record's chat user id regardless of role or status.
                    clickType.contactUser(item.imUserId);
                }
            }
        });


    }


    //转换日期
    private String getDate(String data_toStr) {
        // No time zone is set on this output format, so it uses the device default. For example,
        // 14:30:00 read as GMT+8 shows as 14:30 on a device in GMT+8 and as 06:30 on a device in
        // UTC. A failed parse yields an empty string.
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 HH:mm");
        Date toData = parseServerTime(data_toStr);
        String mString = "";
        if (toData != null) {
            mString = sf.format(toData);
        }
        return mString;
    }


    private Date parseServerTime(String inputTime) {
        // Reads "yyyy-MM-dd HH:mm:ss" as GMT+8. parse(String) ignores trailing text after the
        // seconds, such as a fraction. Any exception, including the one null input causes, is
        // swallowed and null is returned.
        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        oldFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = oldFormat.parse(inputTime);
        } catch (Exception ignored) {
        }
        return date;
    }

    public void setClickType(ClickType clickType) {
        // Replacing the listener also changes where taps on already-bound rows go, because the
        // handlers read this field only when tapped.
        this.clickType = clickType;
    }
}
