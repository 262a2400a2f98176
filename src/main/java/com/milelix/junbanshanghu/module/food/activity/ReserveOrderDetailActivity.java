package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.adapter.ReserveOrderDetailAdapter;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.bean.ReserveOrderDetailBean;
import com.milelix.junbanshanghu.module.food.weight.FreshTimeCount;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one reservation (extra "id") and the actions its list tab allows. The tab index comes in
 * the extra "position" as on the reservation list: 0 accepted, 1 pending, 2 completed, 3 refused.
 * The list passes it as an int and the push jump as text, so both are read.
 */
public class ReserveOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;

    //确认到店
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    //预订次数
    @BindView(R.id.tv_reserve_times)
    TextView tv_reserve_times;

    //逾期次数
    @BindView(R.id.tv_over_times)
    TextView tv_over_times;

    //最晚到店时间
    @BindView(R.id.tv_arrive_time)
    TextView tv_arrive_time;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_desk_name)
    TextView tv_desk_name;

    @BindView(R.id.tv_reserve_time)
    TextView tv_reserve_time;

    @BindView(R.id.tv_reserve_people_num)
    TextView tv_reserve_people_num;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    //预订方式
    @BindView(R.id.tv_reserve_menu)
    TextView tv_reserve_menu;

    //预订来源
    @BindView(R.id.tv_reserve_source)
    TextView tv_reserve_source;

    @BindView(R.id.rl_operator)
    RelativeLayout rl_operator;

    @BindView(R.id.tv_operator)
    TextView tv_operator;

    @BindView(R.id.rl_complete_time)
    RelativeLayout rl_complete_time;

    @BindView(R.id.tv_complete_time)
    TextView tv_complete_time;

    //拒接或取消的内容
    @BindView(R.id.ll_refused_content)
    LinearLayout ll_refused_content;

    @BindView(R.id.tv_refused_reason_key)
    TextView tv_refused_reason_key;

    @BindView(R.id.tv_refused_reason)
    TextView tv_refused_reason;

    @BindView(R.id.tv_refused_time_key)
    TextView tv_refused_time_key;

    @BindView(R.id.tv_refused_time)
    TextView tv_refused_time;

    @BindView(R.id.tv_refused_user_key)
    TextView tv_refused_user_key;

    @BindView(R.id.tv_refused_user)
    TextView tv_refused_user;

    //待处理倒计时
    @BindView(R.id.rl_count_time)
    RelativeLayout rl_count_time;

    @BindView(R.id.tv_count_time)
    TextView tv_count_time;

    //菜品信息
    @BindView(R.id.ll_food_info)
    LinearLayout ll_food_info;

    @BindView(R.id.rv_food)
    RecyclerView rv_food;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.rl_reserve_price)
    RelativeLayout rl_reserve_price;

    @BindView(R.id.tv_reserve_price)
    TextView tv_reserve_price;

    //操作按钮
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;

    @BindView(R.id.tv_cancel_reserve)
    TextView tv_cancel_reserve;

    @BindView(R.id.tv_update)
    TextView tv_update;

    @BindView(R.id.tv_open_desk)
    TextView tv_open_desk;

    @BindView(R.id.tv_refuse)
    TextView tv_refuse;

    @BindView(R.id.tv_receive)
    TextView tv_receive;

    private String id = "";
    private int position = 0;

    /**
     * The reservation last shown; null until the first load succeeds.
     */
    private ReserveOrderDetailBean.DataBean data;

    private FreshTimeCount freshTimeCount;

    private TDialog tDialog;

    private String select_reason = "";

    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_order_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("预订详情");
        tv_right.setText("确认到店");
        tv_right.setVisibility(View.GONE);
    }

    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("position");
        if (extra != null) {
            try {
                position = Integer.parseInt(extra.toString());
            } catch (NumberFormatException e) {
                position = 0;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an edit or an accept made on the edit screen shows here.
        getReserveDetail();
    }

    @Override
    protected void onDestroy() {
        if (freshTimeCount != null) {
            freshTimeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rlBack, R.id.tv_right, R.id.iv_message, R.id.iv_call, R.id.tv_cancel_reserve, R.id.tv_update,
            R.id.tv_open_desk, R.id.tv_refuse, R.id.tv_receive})
    public void onClick(View v) {
        if (v.getId() == R.id.rlBack) {
            finish();
            return;
        }
        if (DoubleUtils.isFastDoubleClick() || data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_right:
                confirmArrive();
                break;
            case R.id.iv_message:
                inContact(data.reserveImUserId);
                break;
            case R.id.iv_call:
                if (data.reservePhone != null && !data.reservePhone.isEmpty()) {
                    showNoContanct(data.reservePhone);
                } else {
                    ToastUtils.show(context, "无此用户");
                }
                break;
            case R.id.tv_cancel_reserve:
                getReasonList("cancel", "commerce_book_order_cancel_reason");
                break;
            case R.id.tv_refuse:
                getReasonList("refused", "commerce_book_order_reject_reason");
                break;
            case R.id.tv_update:
                startActivity(putReserve(new Intent(context, ReserveUpdateOrAddActivity.class).putExtra("id", data.id)));
                break;
            case R.id.tv_receive:
                // Accepting goes through the edit screen, as on the list, so a table can be set.
                startActivity(putReserve(new Intent(context, ReserveUpdateOrAddActivity.class).putExtra("id", data.id)
                        .putExtra("operation", "receive")));
                break;
            case R.id.tv_open_desk:
                startActivity(new Intent(context, TableOrderActivity1.class)
                        .putExtra("bookOrderId", data.id));
                break;
        }
    }

    private Intent putReserve(Intent intent) {
        return intent.putExtra("reserveName", data.reserveName)
                .putExtra("reservePhone", data.reservePhone)
                .putExtra("reservePeopleNum", data.reservePeopleNum)
                .putExtra("reserveAt", data.reserveAt)
                .putExtra("reserveInfo", data.reserveInfo)
                .putExtra("reserveTableId", data.reserveTableId)
                .putExtra("reserveTableName", data.reserveTableName);
    }

    private void getReserveDetail() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getReserveDetail + id, ReserveOrderDetailBean.class,
                new RetrofitManager.AbstractResultHandler<ReserveOrderDetailBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ReserveOrderDetailBean bean) {
                        dissDialog();
                        if (bean.code == 1 && bean.data != null) {
                            showDetail(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private String orDash(String s) {
        return s == null || s.isEmpty() ? "-" : s;
    }

    private void showDetail(ReserveOrderDetailBean.DataBean data) {
        this.data = data;
        tv_user_name.setText(orDash(data.reserveName));
        tv_user_phone.setText(orDash(data.reservePhone));
        tv_reserve_times.setText(data.bookNum + "次");
        tv_over_times.setText(data.bookOverNum + "次");
        tv_arrive_time.setText(orDash(data.lastArriveDate));
        tv_desk_name.setText(orDash(data.reserveTableName));
        tv_reserve_time.setText(data.reserveAt != null && data.reserveAt.length() >= 16 ? data.reserveAt.substring(0, 16) : orDash(data.reserveAt));
        tv_reserve_people_num.setText(data.reservePeopleNum + "人");
        tv_remark.setText(orDash(data.reserveInfo));

        if (data.predeterminedMode == 0) {
            tv_reserve_menu.setText("仅订座");
        } else if (data.predeterminedMode == 1) {
            tv_reserve_menu.setText("预点餐");
        } else if (data.predeterminedMode == 2) {
            tv_reserve_menu.setText("预订餐");
        } else if (data.predeterminedMode == 3) {
            tv_reserve_menu.setText("电话预约");
        } else {
            tv_reserve_menu.setText("-");
        }
        if ("junban".equals(data.bookSource)) {
            tv_reserve_source.setText("君办APP");
        } else if ("shop_app".equals(data.bookSource) || "shop_pc".equals(data.bookSource)) {
            tv_reserve_source.setText("电话预约");
        } else {
            tv_reserve_source.setText(orDash(data.bookSource));
        }

        if (data.operator != null && !data.operator.isEmpty()) {
            rl_operator.setVisibility(View.VISIBLE);
            tv_operator.setText(data.operator);
        } else {
            rl_operator.setVisibility(View.GONE);
        }

        // Status text as on the list; a pending reservation has none and counts down instead.
        tv_status.setTextColor(getResources().getColor(R.color.color_999999));
        if (position == 1) {
            tv_status.setText("待处理");
            tv_status.setTextColor(getResources().getColor(R.color.color_f44015));
        } else if (position == 3) {
            tv_status.setText("已拒接");
        } else if ("2".equals(data.bookStatus)) {
            tv_status.setText("未到店");
            tv_status.setTextColor(getResources().getColor(R.color.color_f44015));
        } else if ("3".equals(data.bookStatus)) {
            tv_status.setText("已到店");
            tv_status.setTextColor(getResources().getColor(R.color.color_40c800));
        } else if ("4".equals(data.bookStatus)) {
            tv_status.setText("已完成");
        } else if ("5".equals(data.bookStatus)) {
            tv_status.setText("已取消");
        } else if ("6".equals(data.bookStatus)) {
            tv_status.setText("逾期未到店");
            tv_status.setTextColor(getResources().getColor(R.color.color_f44015));
        } else {
            tv_status.setText("-");
        }

        if ("4".equals(data.bookStatus) && data.completeDate != null && !data.completeDate.isEmpty()) {
            rl_complete_time.setVisibility(View.VISIBLE);
            tv_complete_time.setText(data.completeDate);
        } else {
            rl_complete_time.setVisibility(View.GONE);
        }

        // Refused and cancelled reservations show why, when and by whom.
        if (position == 3 || "5".equals(data.bookStatus)) {
            ll_refused_content.setVisibility(View.VISIBLE);
            if (position == 3) {
                tv_refused_reason_key.setText("拒接原因");
                tv_refused_time_key.setText("拒接时间");
            } else {
                tv_refused_reason_key.setText("取消原因");
                tv_refused_time_key.setText("取消时间");
            }
            tv_refused_user_key.setText("操作人");
            String reason = data.cancelReason == null ? "" : data.cancelReason;
            if (data.cancelInfo != null && !data.cancelInfo.isEmpty()) {
                reason = reason.isEmpty() ? data.cancelInfo : reason + "，" + data.cancelInfo;
            }
            tv_refused_reason.setText(orDash(reason));
            tv_refused_time.setText(orDash(data.cancelDate));
            tv_refused_user.setText(orDash(data.cancelBy));
        } else {
            ll_refused_content.setVisibility(View.GONE);
        }

        // Pending reservations count down the time left to answer; at zero the detail reloads.
        if (freshTimeCount != null) {
            freshTimeCount.cancel();
            freshTimeCount = null;
        }
        if (position == 1) {
            rl_count_time.setVisibility(View.VISIBLE);
            tv_count_time.setText(FreshTimeCount.getTime(data.timeRemaining * 1000L));
            if (data.timeRemaining > 0) {
                freshTimeCount = new FreshTimeCount(data.timeRemaining * 1000L, 1000L, tv_count_time);
                freshTimeCount.setTimeIsFinish(new FreshTimeCount.TimeIsFinish() {
                    @Override
                    public void onFinish() {
                        getReserveDetail();
                    }
                });
                freshTimeCount.start();
            }
        } else {
            rl_count_time.setVisibility(View.GONE);
        }

        //菜品信息
        if (data.orderSkus != null && data.orderSkus.size() > 0) {
            ll_food_info.setVisibility(View.VISIBLE);
            rv_food.setLayoutManager(new LinearLayoutManager(context));
            rv_food.setAdapter(new ReserveOrderDetailAdapter(R.layout.item_reserve_order_detail_food, data.orderSkus));
            tv_total_price.setText(data.skuSumAmount == null || data.skuSumAmount.isEmpty() ? "-" : "￥" + data.skuSumAmount);
        } else {
            ll_food_info.setVisibility(View.GONE);
        }
        if (data.totalAmount != null && !data.totalAmount.isEmpty()) {
            rl_reserve_price.setVisibility(View.VISIBLE);
            tv_reserve_price.setText("￥" + data.totalAmount);
        } else {
            rl_reserve_price.setVisibility(View.GONE);
        }

        showOperation(data);
    }

    /**
     * The same button rules as the reservation list for the tab the detail was opened from.
     */
    private void showOperation(ReserveOrderDetailBean.DataBean data) {
        tv_right.setVisibility(View.GONE);
        ll_operation.setVisibility(View.VISIBLE);
        tv_receive.setVisibility(View.GONE);
        tv_refuse.setVisibility(View.GONE);
        tv_update.setVisibility(View.GONE);
        tv_cancel_reserve.setVisibility(View.GONE);
        tv_open_desk.setVisibility(View.GONE);
        if (position == 3) {
            ll_operation.setVisibility(View.GONE);
        } else if (position == 1) {
            tv_receive.setVisibility(View.VISIBLE);
            tv_refuse.setVisibility(View.VISIBLE);
        } else {
            // An overdue reservation keeps its actions under the accepted tab only.
            if ("2".equals(data.bookStatus) || ("6".equals(data.bookStatus) && position != 2)) {
                tv_update.setVisibility(View.VISIBLE);
                tv_cancel_reserve.setVisibility(View.VISIBLE);
                tv_open_desk.setVisibility(data.openFlag == 1 ? View.GONE : View.VISIBLE);
            } else if ("3".equals(data.bookStatus)) {
                tv_open_desk.setVisibility(data.openFlag == 1 ? View.GONE : View.VISIBLE);
            } else {
                ll_operation.setVisibility(View.GONE);
            }
            // Arrival can be confirmed once for an accepted reservation that has not come yet.
            if ("2".equals(data.bookStatus) && data.confirmArrive == 0) {
                tv_right.setVisibility(View.VISIBLE);
            }
        }
        // Seat-only reservations never open a table from here.
        if (data.predeterminedMode == 0) {
            tv_open_desk.setVisibility(View.GONE);
        }
    }

    private void confirmArrive() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", data.id);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.confirmArrive, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            ToastUtils.show(context, "已确认到店");
                            EventBus.getDefault().post(new MessageEvent("刷新预定信息", ""));
                            getReserveDetail();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Loads the reasons of the given dictionary and then opens the dialog; type "cancel" cancels
     * the reservation, any other type refuses it.
     */
    private void getReasonList(String type, String dictType) {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + dictType, PayTypeBean.class,
                new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onResult(PayTypeBean bean) {
                        if (1 == bean.code) {
                            reasonList.clear();
                            if (bean.data != null) {
                                reasonList.addAll(bean.data);
                            }
                            showCancelReason(type);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }
                });
    }

    private void showCancelReason(String type) {
        select_reason = "";
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_cancel_reserve_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_dialog_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_input_title = viewHolder.getView(R.id.tv_input_title);
                        if (type.equals("cancel")) {
                            tv_dialog_title.setText("取消预约");
                            tv_input_title.setText("请输入取消原因");
                        } else {
                            tv_dialog_title.setText("拒绝接单");
                            tv_input_title.setText("请输入拒接原因");
                        }
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);

                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        FoodRefundRefusedReasonAdapter reasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        reasonAdapter.setSelect_reason("");
                        reasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String name) {
                                select_reason = name;
                                reasonAdapter.setSelect_reason(name);
                                reasonAdapter.notifyDataSetChanged();
                            }
                        });
                        rv_list.setAdapter(reasonAdapter);
                        edt_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                tv_number.setText(edt_content.getText().toString().length() + "/" + 50);
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A reason is required, picked from the list or typed in.
                                if (select_reason.isEmpty() && edt_content.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                    return;
                                }
                                if (type.equals("cancel")) {
                                    cancelReserve(select_reason, edt_content.getText().toString());
                                } else {
                                    refuseOrder(select_reason, edt_content.getText().toString());
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 取消预约: the parameters go in the query string, as on the reservation list.
     */
    private void cancelReserve(String cancelReason, String cancelInfo) {
        HashMap<String, Object> map = new HashMap<>();
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.cancelReserve + "?id=" + data.id + "&cancelInfo=" + cancelInfo + "&cancelReason=" + cancelReason,
                map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            ToastUtils.show(context, "取消预约成功");
                            EventBus.getDefault().post(new MessageEvent("刷新预定信息", ""));
                            getReserveDetail();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }
                });
    }

    /**
     * 拒单: a refused reservation leaves the pending tab, so the detail then shows it as refused.
     */
    private void refuseOrder(String cancelReason, String cancelInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", data.id);
        map.put("cancelInfo", cancelInfo);
        map.put("cancelReason", cancelReason);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.refuseOrder, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            ToastUtils.show(context, "拒接成功");
                            position = 3;
                            EventBus.getDefault().post(new MessageEvent("刷新预定信息", ""));
                            getReserveDetail();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }
                });
    }

    //沟通
    private void inContact(String imUserId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class,
                new RetrofitManager.AbstractResultHandler<UserDetailBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(UserDetailBean bean) {
                        if (1 == bean.getCode()) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                            StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(),
                                    bean.getData().getNickname(), bean.getData().getPhone(),
                                    bean.getData().getAvatarUrl(), conversation, ReserveOrderDetailActivity.this);
                        } else {
                            ToastUtils.show(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    //拨打电话
    private void showNoContanct(String phone) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_call = viewHolder.getView(R.id.tvName);
                        TextView tv_content = viewHolder.getView(R.id.tvContent);
                        tv_content.setVisibility(View.GONE);
                        tv_call.setText("呼叫手机号  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
