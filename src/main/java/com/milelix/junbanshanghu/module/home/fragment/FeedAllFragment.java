/*
 * Shows a paged list of feedback records, filtered by search text, feedback type and a submission
 * date range, and lets the user finish or cancel a record. loadData sets up the RecyclerView and
 * pull-to-refresh. Every refresh, filter change, search event and successful finish or cancel
 * sends a request through getListData using the shared fields content, startDate, endDate and
 * type, and each of them restarts at page 1 except load-more. EventBus delivers search text and
 * finish/cancel requests while the view exists. The filter dialogs and the date picker hold
 * choices in tem_select, pendingStartDate and pendingEndDate, and copy them into the query fields
 * only on confirm.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.milelix.junbanshanghu.module.home.activity.FeedbackDengjiActivity;
import com.milelix.junbanshanghu.module.home.adapter.FeedAllAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.FeedAllBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedAllFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * tvFankui and ivFankui show the active feedback type. showFeedbackType rewrites their text,
     * colour and icon whenever the type changes.
     */
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.ivFankui)
    ImageView ivFankui;
    /**
     * The text of tvTijiao also stores the current date-filter option. onClick passes it to
     * showDateType so the matching option can be highlighted.
     */
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;

    /**
     * Created in loadData around the same list instance held in the list field, so any change to
     * that list must be followed by notifyDataSetChanged.
     */
    private FeedAllAdapter adapter;
    /**
     * Every filter change resets this to 1, and only load-more increases it.
     */
    private int pageIndex = 1;//上拉加载的页数
    private String content = "";//搜索内容
    private String type = "";//反馈类型（1：投诉，2：建议）
    /**
     * Rows shown by the adapter. A page-1 response replaces them and later pages are appended.
     */
    private List<FeedAllBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * One reference reused for whichever dialog was opened last. Button handlers dismiss through
     * this field, so they close the dialog it holds at click time.
     */
    TDialog tDialog;
    private TimePickerView pvCustomTime;
    /**
     * True while wheel changes edit the start date and false for the end date. ll_start and ll_end
     * toggle it inside the picker.
     */
    private boolean selectStart = true;
    /**
     * Assigned in the picker's customLayout callback, so these fields are only set after
     * showSelectDate has built the picker at least once.
     */
    private TextView tv_start, tv_select_start_date, tv_end, tv_select_end_date;
    /**
     * Committed range sent as beginTime and endTime. Empty strings mean no date filter. Filled
     * values have the form yyyy-MM-dd HH:mm:ss, made from getTime plus a fixed time of day.
     */
    private String startDate = "", endDate = "";
    /**
     * Picker staging values, copied from startDate and endDate each time the picker opens.
     */
    private String pendingStartDate = "", pendingEndDate = "";
    /**
     * Date option highlighted in showDateType but not yet confirmed. It holds one of the label
     * strings that the confirm button compares.
     */
    private String tem_select = "";
    /**
     * Empty-state text. It is shown when page 1 comes back with no records and hidden when page 1
     * has rows.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    @BindView(R.id.llTijiao)
    LinearLayout llTijiao;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedall;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        // Reset the paging state so the first request asks for page 1 and appends to an empty
        // list.
        list.clear();
        pageIndex = 1;
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FeedAllAdapter(R.layout.feedall_item, list, 0);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, page 2 and later are requested only when the user pulls up past
        // the footer, not by scrolling to the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts at page 1 with the current filters. The refresh header
                // is finished right after the request is sent, and the loading dialog from
                // getListData covers the wait.
                pageIndex = 1;
                getListData(pageIndex, content, startDate,endDate,type);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Load-more keeps every filter and asks for the next page, which getListData appends to
        // the rows already shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is incremented before the request and is rolled back in getListData if
                // that page fails, so the next attempt asks for the same page again.
                pageIndex++;
                getListData(pageIndex, content, startDate,endDate,type);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // First fetch. All filter fields still hold their initial empty strings, so the query
        // sends content, dates and type as blank values.
        getListData(pageIndex, content, startDate,endDate,type);    }


    /**
     * Runs on the main thread because it builds dialogs and changes views. Each event is first
     * forwarded to the host activity's onEvent when the host is a BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // For these two types, getContect carries a feedback id. Both open the same centred
        // confirm dialog with different wording: OK calls wuyeComplate with isQuxiao false to
        // finish the feedback or true to cancel it.
        if (event.getType().equals("标注完成-0") || event.getType().equals("取消-0")) {
            tDialog = new TListDialog.Builder(getFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(getActivity(), 0.8f)
                    .setCancelOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            if (event.getType().equals("标注完成-0")) {
                                viewHolder.setText(R.id.tvMsg, "是否结束该条反馈事项？");
                                viewHolder.setText(R.id.btnCancel, "暂不结束");
                                viewHolder.setText(R.id.btnOk, "结束");
                            } else if (event.getType().equals("取消-0")) {
                                viewHolder.setText(R.id.tvMsg, "您确定要取消此反馈吗？");
                                viewHolder.setText(R.id.btnCancel, "暂不取消");
                                viewHolder.setText(R.id.btnOk, "取消");
                            }
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The listener captures the event, so the id always comes from
                                    // the event that opened this dialog, even if another event
                                    // arrives later.
                                    if (event.getType().equals("标注完成-0")) {
                                        wuyeComplate(event.getContect(), false);
                                    } else if (event.getType().equals("取消-0")) {
                                        wuyeComplate(event.getContect(), true);
                                    }
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        } else if (event.getType().equals("all")) {
            content = event.getContect();
            pageIndex = 1;
            getListData(pageIndex, content, startDate,endDate,type);
        }
    }

    /**
     * Posts an empty JSON body to cancelFeedback or finishFeedback with the id appended to the
     * path. On code 1 it shows a toast and reloads page 1 so the list reflects the change. Any
     * other code shows the server's msg and leaves the list as it was.
     */
    private void wuyeComplate(String id, boolean isQuxiao) {
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(isQuxiao ? (CommonService.cancelFeedback + id) : (CommonService.finishFeedback + id), params,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean result) {
                        // Closes any loading dialog before the result is handled.
                        FeedAllFragment.this.dissDialog();
                        if (1 == result.code) {
                            if (isQuxiao) {
                                ToastUtils.show(FeedAllFragment.this.getContext(), "取消成功");
                            } else {
                                ToastUtils.show(FeedAllFragment.this.getContext(), "标记完成");
                            }
                            pageIndex = 1;
                            getListData(pageIndex, content, startDate,endDate,type);
                        } else {
                            ToastUtils.show(FeedAllFragment.this.getContext(), result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events only arrive while the bound
        // views exist. onEvent both reads and writes those views.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Must stay paired with the register call in onCreateView. EventBus throws if the same
        // subscriber is registered twice, which would happen on the next onCreateView without this
        // call.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Shows the loading dialog and sends a GET query built from the arguments, a fixed page size
     * of 30 and the estateId saved in SpUtils (empty if none was saved). Only content is
     * URL-encoded. For example, current 2, content "a b", type "1" and no dates give
     * current=2&content=a+b&size=30&beginTime=&endTime=&type=1&estateId= followed by the saved id.
     */
    private void getListData(int current, String content, String beginTime, String endTime,String type) {
        showDialog();
        String estateId = (String) SpUtils.get(getContext(), "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getFeedback + "?current=" + current + "&content=" + encode(content) + "&size=30&beginTime=" + beginTime + "&endTime=" + endTime + "&type=" + type+"&estateId=" + estateId,
                FeedAllBean.class, new RetrofitManager.AbstractResultHandler<FeedAllBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(FeedAllBean result) {
                        FeedAllFragment.this.dissDialog();
                        // When code is not 1 the list keeps its previous rows.
                        // dissDialog is called first so the loading dialog closes either way.
                        if (1 == result.code) {
                            // Only a page-1 response clears the rows and updates the empty-state
                            // text. Later pages never show or hide it.
                            if (current == 1) {
                                list.clear();
                                if (result.data.records.size() > 0) {
                                    // Jump back to the top, since a refresh or a new filter has
                                    // replaced every row.
                                    rvList.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // Also runs for an empty later page, which then leaves the list
                            // unchanged.
                            list.addAll(result.data.records);
                            adapter.notifyDataSetChanged();
                        } else if (current > 1 && pageIndex == current) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        // Same guard on a failed request. If the user refreshed while page 3 was
                        // loading, pageIndex is already 1 and is left as it is.
                        if (current > 1 && pageIndex == current) {
                            pageIndex--;
                        }
                    }
                });
    }

    // 搜索内容来自用户输入，编码后再拼入查询参数
    private String encode(String value) {
        // A null value is returned as it is instead of being encoded.
        if (value == null) {
            return null;
        }
        try {
            // UTF-8 is a charset every Java platform must support. Spaces become + and non-ASCII
            // characters become percent-escaped UTF-8 bytes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * One handler for the three bound click targets, chosen by view id.
     */
    @OnClick({R.id.llFankui, R.id.llTijiao, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFankui:
                showFeedbackType();
                break;
            case R.id.llTijiao:
                // Passes the current label so the sheet opens with the active date option
                // highlighted.
                showDateType(tvTijiao.getText().toString());
                break;
                //完成登记
            case R.id.tvFinish:
                startActivity(new Intent(getActivity(),FeedbackDengjiActivity.class));
                break;
        }
    }


    /**
     * 反馈类型
     */
    private void showFeedbackType() {
        // Full-width bottom sheet that a tap outside does not close. Each option sets the label,
        // colour, icon and type value and then reloads page 1. Cancel only closes the sheet and
        // leaves the filter as it was.
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_feedback_type)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvFankui.setText("反馈类型");
                                tvFankui.setTextColor(getResources().getColor(R.color.color_333333));
                                ivFankui.setImageResource(R.mipmap.fankui2);
                                // An empty type sends type= with no value, which means no type
                                // filter.
                                type="";
                                pageIndex = 1;
                                getListData(pageIndex, content, startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvFankui.setText("投诉");
                                tvFankui.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivFankui.setImageResource(R.mipmap.fankui1);
                                type="1";
                                pageIndex = 1;
                                getListData(pageIndex, content, startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_opinion).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvFankui.setText("建议");
                                tvFankui.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivFankui.setImageResource(R.mipmap.fankui1);
                                type="2";
                                pageIndex = 1;
                                getListData(pageIndex, content, startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 日期类型
     */
    private void showDateType(String select_type) {
        // Seed the staged choice from the current label, so pressing confirm without tapping an
        // option keeps the current option.
        tem_select = select_type;
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = viewHolder.getView(R.id.tv_random);
                        // Highlight the option that matches the current label. Any other text
                        // leaves all four options in their layout colours.
                        if (select_type.equals("提交时间")) {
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
                        // The custom range skips tem_select and this sheet's confirm button. It
                        // closes the sheet and opens the picker, which saves the range when its
                        // own confirm button is pressed.
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping an option only stages the choice and moves the
                                // highlight. Nothing is queried until confirm.
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "提交时间";
                            }
                        });
                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "近7日";
                            }
                        });
                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "近30天";
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Applies the staged option. If the label was already 自定义区间 and no
                                // option was tapped, no branch matches, so the custom dates stay
                                // and the same range is loaded again.
                                if (tem_select.equals("提交时间")) {
                                    tvTijiao.setText("提交时间");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
                                    ivTijiao.setImageResource(R.mipmap.fankui2);
                                    startDate = "";
                                    endDate = "";
                                } else if (tem_select.equals("近7日")) {
                                    tvTijiao.setText("近7日");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    ivTijiao.setImageResource(R.mipmap.fankui1);

                                    //获取当前系统时间
                                    Calendar calendar = Calendar.getInstance();
                                    // Calendar.add handles month and year boundaries. The start is
                                    // seven days before today at 00:00:00 and the end is today at
                                    // 23:59:59, so the range covers eight calendar days including
                                    // today.
                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    Date date = calendar.getTime();
                                    startDate = getTime(date) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";
                                } else if (tem_select.equals("近30天")) {
                                    tvTijiao.setText("近30天");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    ivTijiao.setImageResource(R.mipmap.fankui1);

                                    //获取当前系统时间
                                    Calendar calendar = Calendar.getInstance();
                                    // Same scheme with 30 days back, giving 31 calendar days
                                    // including today.
                                    calendar.add(Calendar.DAY_OF_MONTH, -30);
                                    Date date = calendar.getTime();
                                    startDate = getTime(date) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";
                                }
                                // Every confirm reloads from page 1, even when the range did not
                                // change.
                                pageIndex = 1;
                                getListData(pageIndex, content, startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Builds a year-month-day wheel picker in a custom layout with start and end tabs and its own
     * confirm button.
     */
    private void showSelectDate() {
        // The picker always opens on the start field. This matches the ll_start styling, so the
        // first wheel change writes the start date.
        selectStart = true;
        // The pending values start as the committed range. If only one side is changed, the other
        // keeps its existing value, which may be empty.
        pendingStartDate = startDate;
        pendingEndDate = endDate;
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Wheel changes are held as pending dates and only applied to startDate
                        // and endDate on confirm. OnTimeSelectListener is empty.
                        if (selectStart) {
                            tv_select_start_date.setText(getDate(date));
                            // The start side uses 00:00:00 and the end side 23:59:59, so picking
                            // the same day for both covers that whole day.
                            pendingStartDate = getTime(date) + " 00:00:00";
                        } else {
                            tv_select_end_date.setText(getDate(date));
                            pendingEndDate = getTime(date) + " 23:59:59";
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        // When the host activity reports a visible navigation bar, ll_height is
                        // shown and given the host's navHeight as extra space. Otherwise it is
                        // hidden.
                        if (getActivity() instanceof BaseActivity) {
                            if (((BaseActivity) getActivity()).isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                layoutParams.height = ((BaseActivity) getActivity()).navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }
                        tv_start = v.findViewById(R.id.tv_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        // The two tabs flip selectStart and swap the highlight styles, so the next
                        // wheel change updates the chosen side.
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart = true;
                                tv_start.setTextColor(getResources().getColor(R.color.white));
                                tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                                tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        });

                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart = false;
                                tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_666666));
                                tv_end.setTextColor(getResources().getColor(R.color.white));
                                tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                            }
                        });

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If both fields still show the 请选择 placeholder, nothing was
                                // picked and the date filter is cleared. Otherwise the pending
                                // dates are committed, even if only one side was picked.
                                if (tv_select_start_date.getText().toString().equals("请选择") && tv_select_end_date.getText().toString().equals("请选择")) {
                                    tvTijiao.setText("提交时间");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
                                    ivTijiao.setImageResource(R.mipmap.fankui2);
                                    startDate = "";
                                    endDate = "";
                                }else{
                                    tvTijiao.setText("自定义区间");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    ivTijiao.setImageResource(R.mipmap.fankui1);
                                    startDate = pendingStartDate;
                                    endDate = pendingEndDate;
                                }
                                pageIndex = 1;
                                getListData(pageIndex, content, startDate, endDate,type);
                                // Closed here, after the page-1 request has been sent.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })


                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    /**
     * Formats the date as yyyy-MM-dd for query values, and callers append the time of day. A new
     * formatter is made on each call, using the device's default locale and time zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display form with Chinese year, month and day markers, used only for the picker's date
     * labels and never sent in a query.
     */
    private String getDate(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
}
