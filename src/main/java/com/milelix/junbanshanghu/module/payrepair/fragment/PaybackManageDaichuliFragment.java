/*
 * Shows a paged list of refund requests that the server holds with status INIT, and lets the user
 * filter them by date range or refund code and approve or refuse each one. loadData wires the
 * list, adapter and refresh layout, then fetches page 1. After that, every reload goes through
 * getListData, which reads the shared fields pageIndex, startDate, endDate and id; the refresh
 * gestures, date dialogs, approve callback and EventBus search set these fields before calling it.
 * Date choices are staged in tem_select, tem_startDate and tem_endDate and copied into the real
 * filter only on confirm. The fragment registers with EventBus when its view is created and
 * unregisters when the view is destroyed.
 */
package com.milelix.junbanshanghu.module.payrepair.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.payrepair.activity.PaybackManageDetailsActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.ReturnOrderResonActivity;
import com.milelix.junbanshanghu.module.payrepair.adapter.PaybackManageAllAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PaybackManageAllBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***退款管理**/

public class PaybackManageDaichuliFragment extends BaseFragment implements View.OnClickListener {


    private LinearLayout selectTimeLl;
    private RecyclerView rv;
    /**
     * Shows the current range label. Its text is passed to showDateType to choose which option
     * starts highlighted.
     */
    private TextView tvTime;
    /**
     * Empty-state text, made visible only when page 1 comes back with no records.
     */
    private TextView tvResult;
    private SmartRefreshLayout refreshLayout;
    private PaybackManageAllAdapter adapter;
    /**
     * 1-based page number sent as the current query parameter; every filter change resets it to 1
     * so getListData replaces the list instead of appending.
     */
    private int pageIndex = 1;
    /**
     * Empty until a range is chosen and set back to empty by the 全部 option; otherwise it holds
     * yyyy-MM-dd 00:00:00.
     */
    private String startDate = "";
    /**
     * Same rules as startDate, but its time part is always 23:59:59.
     */
    private String endDate = "";
    /**
     * The adapter is built with this list object, and getListData changes it in place with clear
     * and addAll before notifying the adapter. Click handlers index it by adapter position.
     */
    private List<PaybackManageAllBean.DataBean.RecordsBean> dataBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.paybackmanage_all;
    }

    /**
     * Only looks up views and wires the time selector; the list, refresh layout and first fetch
     * are set up in loadData.
     */
    @Override
    protected void init(View view) {
        selectTimeLl = view.findViewById(R.id.selectTimeLl);
        rv = view.findViewById(R.id.rv);
        tvTime = view.findViewById(R.id.tvTime);
        tvResult = view.findViewById(R.id.tvResult);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        selectTimeLl.setOnClickListener(this);

    }

    /**
     * The adapter must be attached before the first getListData call at the end, because that
     * call's callback runs adapter.notifyDataSetChanged.
     */
    @Override
    protected void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaybackManageAllAdapter(R.layout.item_payback_manage, dataBeanList);
        rv.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // With auto load disabled, the next page is requested only when the user pulls up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes getListData clear the list, so a pull-down replaces
                // the rows rather than adding to them.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    // Called right after the request is sent, so the header closes without waiting
                    // for the response.
                    refreshLayout.finishRefresh();
                }

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After pages 1 and 2 are shown, a pull-up asks for page 3, and its records are
                // appended below the existing rows.
                pageIndex = pageIndex + 1;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id. Agree posts the approval at once, while
                // refuse opens ReturnOrderResonActivity with the refund id.
                switch (view.getId()) {
                    case R.id.agree:
                        agreeData(dataBeanList.get(position).getId());
                        break;
                    case R.id.refuse:
                        ReturnOrderResonActivity.start(getContext(), dataBeanList.get(position).getId());
                        break;

                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The details screen receives the refund id under the extra key "id".
                startActivity(new Intent(getContext(), PaybackManageDetailsActivity.class).putExtra("id", dataBeanList.get(position).getId()));
            }
        });


        getListData(pageIndex, startDate, endDate);
    }

    private void agreeData(String refundId) {
        // The refund id travels in the query string, so the JSON body is an empty map.
        HashMap<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.REFUNDAPPROVE+"?refundId="+refundId, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                // The list is reloaded only when the server answers with code 1, from page 1 with
                // the current date range.
                if (result.getCode()==1){
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate);
                }else{
                    ToastUtils.show(getContext(), "操作失败");
                }
            }

            @Override
            public void onAfterFailure() {
                // A request failure shows the same toast as a reply whose code is not 1.
                ToastUtils.show(getContext(), "操作失败");
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * current is the page to load, and the two date parameters shadow the fields of the same name,
     * while id is read from the field. For example, page 2 with no range and no search gives the
     * query current=2&status=INIT&size=10&sort=crTime&endDate=&startDate=&id= after
     * REPAIRREFUNDPAGE.
     */
    private void getListData(final int current, String startDate, String endDate) {
        String url=Constant.REPAIRREFUNDPAGE+"?current="+current+"&status=INIT&size=10&sort=crTime&endDate="
                +endDate+"&startDate="+startDate+"&id="+id;
        RetrofitManager.sendGetRequest(url, PaybackManageAllBean.class, new RetrofitManager.AbstractResultHandler<PaybackManageAllBean>(getContext()) {
            @Override
            public void onResult(PaybackManageAllBean result) {
                // A reply with any code other than 1 leaves the list and empty-state text as they
                // were.
                if (result.getCode() == 1) {
                    // Only a page-1 reply clears the rows and decides the empty-state visibility,
                    // so an empty later page leaves tvResult unchanged.
                    if (current == 1) {
                        dataBeanList.clear();
                        if (result.getData().getRecords().size() > 0) {

                            // Returns to the top so the replaced list is seen from its first row.
                            rv.scrollToPosition(0);

                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Later pages append. A page-1 reply lands on the list just cleared above.
                    dataBeanList.addAll(result.getData().getRecords());

                    adapter.notifyDataSetChanged();


                }
            }

            // On failure nothing changes, and the previous rows stay on screen.
            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only selectTimeLl is registered with this listener.
        switch (view.getId()){
            case R.id.selectTimeLl:
                // A label holding a custom range, such as two dates joined by a hyphen, matches
                // none of the four option strings, so the dialog opens with no option highlighted.
                showDateType(tvTime.getText().toString());
                break;
        }
    }

    /**
     * Kept in a field so the click listeners created inside bindView can dismiss the dialog.
     */
    TDialog tDialog;

    private void showDateType(final String select_type) {
        // Staging starts from the current label, so confirming without tapping an option reapplies
        // whatever that label names.
        tem_select = select_type;
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final TextView tv_all = viewHolder.getView(R.id.tv_all);
                        final TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        final TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        final TextView tv_random = viewHolder.getView(R.id.tv_random);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        tv_cancel.setBackgroundResource(R.drawable.bg_border_stroke_6c7895_22);
                        tv_cancel.setTextColor(getResources().getColor(R.color.color_6));
                        // The option whose text equals select_type gets color_0024E1 and the rest
                        // get color_333333.
                        if (select_type.equals("全部")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));

                        } else if (select_type.equals("近7日")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));

                        } else if (select_type.equals("近30天")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));

                        } else if (select_type.equals("自定义区间")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes this dialog before opening the custom picker; tem_select
                                // is not changed here.
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });

                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping an option only recolors the choices and stages
                                // tem_select; nothing is fetched until confirm.
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "全部";
                            }
                        });

                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "近7日";
                            }
                        });

                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "近30天";
                            }
                        });

                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm turns the staged choice into the real filter. For 全部
                                // both dates become empty, which getListData sends as empty query
                                // values.
                                if (tem_select.equals("全部")) {
                                    tvTime.setText(tem_select);
                                    startDate = "";
                                    endDate = "";
                                } else if (tem_select.equals("近7日")) {
                                    tvTime.setText(tem_select);
                                    Calendar calendar = Calendar.getInstance();
                                    // Run on day 10 of a month, this gives a start of day 3 at
                                    // 00:00:00 and an end of day 10 at 23:59:59.
                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    Date d = calendar.getTime();
                                    startDate = getTime(d) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";
                                } else if (tem_select.equals("近30天")) {
                                    tvTime.setText(tem_select);
                                    Calendar calendar = Calendar.getInstance();
                                    // Calendar.add rolls across month boundaries, so 30 days back
                                    // from day 5 lands in the previous month.
                                    calendar.add(Calendar.DAY_OF_MONTH, -30);
                                    Date d = calendar.getTime();
                                    startDate = getTime(d) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";
                                }


                                // When tem_select matches none of the three options, the dates
                                // stay as they were, but the list still reloads from page 1.
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Built anew on each showSelectDate call; the cancel and confirm listeners dismiss it through
     * this field.
     */
    private TimePickerView pvCustomTime;
    /**
     * Chooses which side wheel changes write to. The start and end boxes toggle it.
     */
    private boolean selectStart = true;
    /**
     * Assigned in customLayout, so the change listener can use these labels only after the picker
     * has been built.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;
    private String tem_select = "";  // 临时选择的类型
    private String tem_startDate = "", tem_endDate = "";//自定义区间中暂选的日期

    /**
     * Custom range picker. The date shown on the wheels is held in tem_startDate or tem_endDate
     * each time it changes, and only confirm copies it into startDate and endDate.
     */
    private void showSelectDate() {
        // Each opening targets the start side and copies the current filter into the staged values
        // before any wheel moves.
        selectStart = true;
        tem_startDate = startDate;
        tem_endDate = endDate;

        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            // Left empty; every staged value comes from the change listener below.
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

                if(selectStart){
                    tv_select_start_date.setText(getDate(date));
                    // A wheel change gives the label the form yyyy年MM月dd日 and stages yyyy-MM-dd
                    // 00:00:00, or 23:59:59 on the end side.
                    tem_startDate = getTime(date) + " 00:00:00";
                }else {
                    tv_select_end_date.setText(getDate(date));
                    tem_endDate = getTime(date) + " 23:59:59";
                }


            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar1, new CustomListener() {
            @Override
            public void customLayout(View v) {

                LinearLayout ll_start = v.findViewById(R.id.ll_start);
               LinearLayout llHeight = v.findViewById(R.id.ll_height);

                // When the host BaseActivity reports isShowNav, the spacer is shown with height
                // navHeight. When the host is not a BaseActivity, the spacer keeps its layout
                // default.
                if(getContext() instanceof  BaseActivity){
                    if(((BaseActivity)getContext()).isShowNav){
                        llHeight.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llHeight.getLayoutParams();
                        // 设置layout的大小
                        params.height = ((BaseActivity)getContext()).navHeight;
                    }else {
                        llHeight.setVisibility(View.GONE);
                    }
                }

                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                TextView tvConfirm = v.findViewById(R.id.tv_confirm);

                TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomTime.dismiss();
                    }
                });

                // Switches wheel input to the start side and highlights the start box with
                // bg_color_e6edff_8.
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStart = true;

                        ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                        ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                    }
                });

                // Switches wheel input to the end side and moves the highlight to the end box.
                ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStart = false;

                        ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                        ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                    }
                });

                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Both labels still reading 请选择 means no wheel moved on either side, so
                        // the date filter is cleared.
                        if (tv_select_start_date.getText().toString().equals("请选择") && tv_select_end_date.getText().toString().equals("请选择")) {
                            startDate = "";
                            endDate = "";
                        } else {
                            // The first 10 characters of each value are the yyyy-MM-dd part
                            // written by getTime, so the label reads as start date-end date. An
                            // empty value leaves its side of the label blank. If only one side was
                            // picked, the other keeps whatever it held before.
                            startDate = tem_startDate;
                            endDate = tem_endDate;
                            tvTime.setText((startDate.isEmpty() ? "" : startDate.substring(0, 10)) + "-" + (endDate.isEmpty() ? "" : endDate.substring(0, 10)));
                        }
                        // Any confirm reloads from page 1 with the dates just set.
                        pageIndex = 1;
                        getListData(pageIndex, startDate, endDate);
                        pvCustomTime.dismiss();
                    }
                });

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0x00000000)
                .build();
        // Shown only after build, so the customLayout callback has already assigned the label
        // fields before any listener uses them.
        pvCustomTime.show();
    }

    /**
     * Produces yyyy-MM-dd using the default locale and time zone. Callers add the time part, and
     * the custom-range confirm relies on these 10 characters coming first.
     */
    private String getTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Display-only format for the picker labels. It is never sent to the server.
     */
    private String getDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = formatter.format(date);
        return dateString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers on each view creation. onEvent is the @Subscribe method EventBus needs to find
        // on this class.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        // Pairs with the registration in onCreateView, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Refund-code filter appended to every list query. It stays empty until a search event arrives
     * and then persists through refreshes and date changes.
     */
    private String id="";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the search event for this pending tab is handled. The refund code it carries
        // becomes the id filter, and the list reloads from page 1 with the current date range.
        if (event.getType().equals("退款管理搜索退款编码待处理")) {
            id=event.getContect();
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate);
        }

    }

}
