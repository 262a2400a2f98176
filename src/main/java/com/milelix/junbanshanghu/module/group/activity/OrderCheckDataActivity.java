/*
 * Loads order-check groups for a day range from the server and shows them in an expandable list,
 * with each group expanded. initView reads the cached supplier JSON to set the supplierId filter,
 * and initLoad sets both day labels to today and wires the adapter. Every onResume and every
 * confirmed date pick call getCheckList with the two labels widened to 00:00:00 and 23:59:59. The
 * response replaces the shared list that the adapter reads. Tapping a child opens the details
 * screen with that child as JSON, and the search icon passes the same range on.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.adapter.OrderCheckDataAdapter;
import com.milelix.junbanshanghu.module.group.bean.CheckOrderBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCheckDataActivity extends BaseActivity {


    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.exlistview)
    ExpandableListView exlistview;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Backing list shared with OrderCheckDataAdapter. onResult clears and refills it in place, so
     * the adapter keeps the same reference, and the child click handler indexes into it by group
     * and child position.
     */
    private List<CheckOrderBean.DataBean> list = new ArrayList<>();


    /**
     * Header label inside the custom picker layout. It is assigned in customLayout, so it is only
     * set after a picker has been built, and onTimeSelectChanged writes the scrolled day into it.
     */
    private TextView tv_select_date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_check_data;
    }

    @Override
    public void initView() {
        title.setText("订单核对");
        rightBtnImage.setClickable(false);
        // When nothing is cached, the empty default skips parsing and cacheSupplierId stays empty,
        // so queries carry no supplier restriction.
        String getSupplier = SpUtils.get(context, "getSupplier", "").toString();
        if (null != getSupplier && !getSupplier.isEmpty()) {
            Gson gson = new Gson();
            // The parsed JSON must contain data.data.isSupplier, or the equals call below throws.
            // The chosen id is kept in cacheSupplierId for every later getCheckList call.
            JudgeBean data = gson.fromJson(getSupplier, JudgeBean.class);
            if (data.data.isSupplier.equals("0")) {//非供应商，查询所有
                cacheSupplierId = "";
            } else {//是供应商，传供应商id
                cacheSupplierId = data.data.id;
            }
        }
    }

    @Override
    public void initLoad() {
        // Both bounds start as today, so the first onResume query covers today from 00:00:00 to
        // 23:59:59.
        tvStart.setText(getTime(new Date()));
        tvEnd.setText(getTime(new Date()));
        // The default arrow and divider are removed; groups are expanded in code after each load
        // instead.
        exlistview.setGroupIndicator(null);
        exlistview.setDivider(null);
        adapter = new OrderCheckDataAdapter(this, list);
        exlistview.setAdapter(adapter);
        exlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // The tapped child bean is serialised to JSON as the "detail" extra, which
                // OrderCheckDataDetailsActivity parses back into the same type.
                CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean orderCheckNameListOutputDTOSBean = list.get(groupPosition).orderCheckNameListOutputDTOS.get(childPosition);
                Gson gson = new Gson();
                startActivity(new Intent(context, OrderCheckDataDetailsActivity.class).putExtra("detail", gson.toJson(orderCheckNameListOutputDTOSBean)));
                // Returning false leaves the list's default child-click handling in place.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from the details screen,
        // where orders can be marked as checked.
        getCheckList(tvStart.getText().toString() + " 00:00:00", tvEnd.getText().toString() + " 23:59:59");


    }

    private OrderCheckDataAdapter adapter;

    private TimePickerView pvTime;

    /**
     * Last day scrolled to in the open picker. showContanct resets it to now, so confirming
     * without scrolling applies today.
     */
    private Date temDate = null;
    /**
     * Supplier filter sent with every query. It stays empty unless initView finds a cached
     * supplier entry with isSupplier other than "0".
     */
    private String cacheSupplierId = "";

    @OnClick({R.id.rlBack, R.id.tvSave, R.id.tvComint, R.id.right_btn_image, R.id.tvStart, R.id.tvEnd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvSave:
                startActivity(new Intent(context, GroupOrderReturnActivity.class));
                break;
            case R.id.tvComint:
                startActivity(new Intent(context, GroupOrderRefundActivity.class));
                break;
            case R.id.right_btn_image:
                // The search screen gets the same widened range strings that getCheckList uses, so
                // both screens query the same window.
                startActivity(new Intent(context, SearchOrderCheckDataActivity.class).putExtra("endTime", tvEnd.getText().toString() + " 23:59:59").putExtra("startTime", tvStart.getText().toString() + " 00:00:00"));
                break;
            case R.id.tvStart:
                // Flag "0" makes the picker's confirm button write tvStart, and "1" makes it write
                // tvEnd.
                showContanct("0");
                break;
            case R.id.tvEnd:
                showContanct("1");
                break;
        }
    }


    /**
     * Builds a fresh picker on each call that shows only year, month and day wheels, as a bottom
     * dialog. The library's select callback is empty: the change listener tracks the value in
     * temDate, and only the custom confirm button applies it and reloads. Example: opened from
     * tvEnd, scrolled to some day, then confirmed, it sets tvEnd to that day as yyyy-MM-dd and
     * queries from tvStart 00:00:00 to that day 23:59:59.
     */
    private void showContanct(String tpe) {
        temDate = new Date();
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                        tv_select_date.setText(getTime(date));
                        temDate = date;
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar_one, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        tv_select_date = v.findViewById(R.id.tv_select_date);
                        TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                        TextView ivCancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tpe.equals("0")) {
                                    tvStart.setText(getTime(temDate));
                                } else {
                                    tvEnd.setText(getTime(temDate));
                                }
                                // Both labels are reread here, so changing one end keeps the other
                                // end's current value in the query.
                                getCheckList(tvStart.getText().toString() + " 00:00:00", tvEnd.getText().toString() + " 23:59:59");
                                pvTime.dismiss();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .isDialog(true)
                .build();
        // The container is stretched to full width and pinned to the bottom, and the dialog window
        // is sized the same way, so the picker sits along the screen bottom instead of centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Dialog mDialog = pvTime.getDialog();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pvTime.show();
    }

    /**
     * Formats only the day as yyyy-MM-dd, and callers append the time part. A new SimpleDateFormat
     * is made per call, so no formatter instance is shared.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Sends the range, companyId read through SpUtils and cacheSupplierId both in the URL query
     * string and in the JSON body. On code 1 it replaces the list contents.
     */
    private void getCheckList(String checkStartTime, String checkEndTime) {
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("checkStartTime", checkStartTime);
        map.put("checkEndTime", checkEndTime);
        map.put("companyId", companyId);
        map.put("supplierId", cacheSupplierId);
        RetrofitManager.sendPostRequestJson(CommonService.orderCheckList + "checkStartTime=" + checkStartTime + "&checkEndTime=" + checkEndTime + "&companyId=" + companyId + "&supplierId=" + cacheSupplierId, map, CheckOrderBean.class, new RetrofitManager.AbstractResultHandler<CheckOrderBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CheckOrderBean result) {
                dissDialog();
                // Any code other than 1 leaves the previous list and the empty-hint state as they
                // were.
                if (1 == result.code) {
                    // tvResult is the empty-state hint, shown only when the server returns zero
                    // groups.
                    if (result.data.size() > 0){
                        tvResult.setVisibility(View.GONE);
                    }else{
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    list.clear();
                    list.addAll(result.data);
                    adapter.notifyDataSetChanged();
                    // Each group is expanded after notifyDataSetChanged, so every child row is
                    // visible without the hidden group indicator.
                    for (int i = 0; i < result.data.size(); i++) {
                        exlistview.expandGroup(i);
                    }
                }
            }


            @Override
            public void onAfterFailure() {

            }
        });
    }
}
