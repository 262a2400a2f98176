/*
 * Shows a paged list of feedback records requested with status=2 and narrowed by three filters:
 * search text from an EventBus event, a feedback type picked in a bottom dialog, and a
 * submission-date range picked from preset options or a custom date picker. Every filter change
 * resets pageIndex to 1 and calls getListData, which builds the query from the shared content,
 * startDate, endDate and type fields plus a stored estateId, then replaces or extends the list
 * behind the adapter. Two event types open a confirm dialog that finishes or cancels one item
 * through wuyeComplate, which reloads page one on success. The fragment is registered on EventBus
 * in onCreateView and unregistered in onDestroyView, so events are handled only while its view
 * exists.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list, its filters and its dialogs all share the fields below, so every handler reads
 * whatever filter values were last stored rather than values passed along with it.
 */
public class FeedJinFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.ivFankui)
    ImageView ivFankui;
    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;
    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    @BindView(R.id.llTijiao)
    LinearLayout llTijiao;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Built in loadData over the list field with mode 2; it is only told to redraw after
     * getListData changes the list.
     */
    private FeedAllAdapter adapter;
    /**
     * One-based page that was last requested; load more raises it before requesting, and
     * getListData lowers it again when that later page fails.
     */
    private int pageIndex = 1;
    /**
     * Search text taken from a "jin" event; it starts empty, so the first request sends content=
     * with nothing after it.
     */
    private String content = "";
    /**
     * Feedback type filter, set by the type dialog to "", "1" or "2" and sent as the type query
     * value.
     */
    private String type = "";
    /**
     * Holds the dialog built most recently by any of the three dialog methods; their button
     * handlers dismiss through this field.
     */
    TDialog tDialog;
    /**
     * Owned here and handed to the adapter, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter on the same instance.
     */
    private List<FeedAllBean.DataBean.RecordBean> list = new ArrayList<>();

    /**
     * Views inside the custom date picker layout, assigned in customLayout; they stay null until
     * showSelectDate has built the picker.
     */
    private TextView tv_start, tv_end, tv_select_start_date, tv_select_end_date;
    /**
     * Pending option of the date dialog; option taps only change this, and nothing is applied
     * until that dialog's confirm button is pressed.
     */
    private String tem_select;

    /**
     * Left empty because all view setup happens in loadData.
     */
    @Override
    protected void init(View view) {
    }

    /**
     * Resets paging, creates the adapter and wires pull-to-refresh and load-more, then asks for
     * page one with the current filters; calling it again clears the list and starts over.
     */
    @Override
    protected void loadData() {
        list.clear();
        pageIndex = 1;
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FeedAllAdapter(R.layout.feedall_item, list, 2);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load more off, the next page is requested only when the user pulls up at the
        // end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        // The listener's refreshLayout parameter hides the field of the same name; finishRefresh
        // runs right after the request starts, so the header closes before the data arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex, content, startDate, endDate, type);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 this asks for page 2; if that request fails,
                // getListData sets pageIndex back to 1 so the next pull asks for page 2 again.
                pageIndex += 1;
                getListData(pageIndex, content, startDate, endDate, type);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // First load, sent with empty content, dates and type.
        getListData(pageIndex, content, startDate, endDate, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // Both event types build the same centered dialog; only its texts and the action behind
        // the OK button differ.
        if (event.getType().equals("标注完成-2") || event.getType().equals("取消-2")) {
            tDialog = new TListDialog.Builder(getFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER) //显示位置
                    .setDimAmount(0.6f)//弹窗背景灰度率
                    .setScreenWidthAspect(getActivity(), 0.8f)
                    .setCancelOutside(true)//外部是否可以点击
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            if (event.getType().equals("标注完成-2")) {
                                viewHolder.setText(R.id.tvMsg, "是否结束该条反馈事项？");
                                viewHolder.setText(R.id.btnCancel, "暂不结束");
                                viewHolder.setText(R.id.btnOk, "结束");
                            } else if (event.getType().equals("取消-2")) {
                                viewHolder.setText(R.id.tvMsg, "您确定要取消此反馈吗？");
                                viewHolder.setText(R.id.btnCancel, "暂不取消");
                                viewHolder.setText(R.id.btnOk, "取消");
                            }

                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (event.getType().equals("标注完成-2")) {
                                        // False marks the item complete and true cancels it,
                                        // matching the flag that wuyeComplate takes; getContect
                                        // supplies the feedback id.
                                        wuyeComplate(event.getContect(), false);
                                    } else if (event.getType().equals("取消-2")) {
                                        wuyeComplate(event.getContect(), true);
                                    }

                                    // The dialog closes as soon as the request is sent, not when
                                    // its reply arrives.
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        } else if (event.getType().equals("jin")) {
            content = event.getContect();
            pageIndex = 1;
            getListData(pageIndex, content, startDate, endDate, type);
        }
    }


    /**
     * @param feedbackId 反馈 id
     * @param type       true 为取消，false 为标记完成
     */
    private void wuyeComplate(String feedbackId, boolean type) {
        // The body stays empty; the feedback id goes on the path instead, appended right after the
        // endpoint.
        HashMap<String, Object> dataMap = new HashMap<>();
        // The flag chooses cancelFeedback when true and finishFeedback when false.
        RetrofitManager.sendPostRequestJson((type ? CommonService.cancelFeedback : CommonService.finishFeedback) + feedbackId, dataMap, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                dissDialog();
                // A code of 1 counts as success; any other code shows the server's msg and leaves
                // the list as it is.
                if (1 == data.code) {
                    if (type)
                        ToastUtils.show(getContext(), "取消成功");
                    else
                        ToastUtils.show(getContext(), "标记完成");
                    pageIndex = 1;
                    // The outer class name is needed because the boolean parameter type hides the
                    // String field type.
                    getListData(pageIndex, content, startDate, endDate, FeedJinFragment.this.type);
                } else {
                    ToastUtils.show(getContext(), data.msg);
                }

            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering before the view is destroyed keeps onEvent from
        // touching views that no longer exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The content and type parameters hide the fields of the same names. With current 2, type "1"
     * and no dates, the query reads
     * "?current=2&status=2&content=&size=30&beginTime=&endTime=&type=1&estateId=" followed by the
     * stored id, with each value appended unchanged. Pages hold 30 records.
     */
    private void getListData(final int current, final String content, String beginTime, String endTime, final String type) {
        showDialog();
        // estateId is read from SpUtils with "" as the default, so a missing value is sent as an
        // empty parameter.
        String estateId = (String) SpUtils.get(getContext(), "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getFeedback + "?current=" + current + "&status=2&content=" + content + "&size=30" + "&beginTime=" + beginTime + "&endTime=" + endTime + "&type=" + type + "&estateId=" + estateId, FeedAllBean.class, new RetrofitManager.AbstractResultHandler<FeedAllBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FeedAllBean data) {
                dissDialog();
                // When code is not 1 the list and the empty-result text keep their earlier state,
                // and a failed later page is stepped back so it can be asked for again.
                if (1 == data.code) {
                    // Only page one clears the list and sets the empty-result text; later pages
                    // just append, so an empty later page leaves that text as it was.
                    if (current == 1) {
                        list.clear();
                        if (data.data.records.size() > 0) {
                            // A fresh first page is shown from the top rather than at the old
                            // scroll position.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    list.addAll(data.data.records);
                    adapter.notifyDataSetChanged();
                } else if (current > 1 && pageIndex == current) {
                    pageIndex--;
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Network failures use the same guarded step back as a non-1 code.
                if (current > 1 && pageIndex == current) {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * An empty string means no date bound is sent; when set, the preset and custom ranges store
     * "yyyy-MM-dd 00:00:00" for the start and "yyyy-MM-dd 23:59:59" for the end.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedjin;
    }

    @OnClick({R.id.llFankui, R.id.llTijiao, R.id.tvFinish})
    public void onClick(View view) {
        // The tvFinish view opens FeedbackDengjiActivity without touching the list or its filters.
        switch (view.getId()) {
            case R.id.llFankui:
                showFeedbackType();
                break;
            case R.id.llTijiao:
                // The current label is passed so the date dialog can highlight the option that is
                // already in force.
                showDateType(tvTijiao.getText().toString());
                break;
            case R.id.tvFinish:
                startActivity(new Intent(getActivity(), FeedbackDengjiActivity.class));
                break;
        }
    }

    /**
     * Each type choice sets the label, color, icon and type field, then reloads from page one with
     * the stored content and dates; cancel closes the dialog and changes nothing.
     */
    private void showFeedbackType() {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_feedback_type)
                .setGravity(Gravity.BOTTOM) //显示位置
                .setDimAmount(0.6f)//弹窗背景灰度率
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)//外部是否可以点击
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The grey "反馈类型" label marks the unfiltered state, which sends an
                                // empty type.
                                tvFankui.setText("反馈类型");
                                tvFankui.setTextColor(getResources().getColor(R.color.color_333333));
                                ivFankui.setImageResource(R.mipmap.fankui2);
                                type = "";
                                pageIndex = 1;
                                getListData(pageIndex, FeedJinFragment.this.content, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvFankui.setText("投诉");
                                tvFankui.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivFankui.setImageResource(R.mipmap.fankui1);
                                type = "1";
                                pageIndex = 1;
                                getListData(pageIndex, FeedJinFragment.this.content, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_opinion).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvFankui.setText("建议");
                                tvFankui.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivFankui.setImageResource(R.mipmap.fankui1);
                                type = "2";
                                pageIndex = 1;
                                getListData(pageIndex, FeedJinFragment.this.content, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * The current option is highlighted from the label text, and option taps only move the
     * highlight and tem_select. Confirm applies the choice, while the custom option closes this
     * dialog and opens the date picker instead.
     */
    private void showDateType(String select_type) {
        tem_select = select_type;
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM) //显示位置
                .setDimAmount(0.6f)//弹窗背景灰度率
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)//外部是否可以点击
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_all = (TextView) viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = (TextView) viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = (TextView) viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = (TextView) viewHolder.getView(R.id.tv_random);

                        // When select_type matches none of the four labels, all options keep the
                        // colors from the layout.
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


                        // The custom range does not go through tem_select; the picker's own
                        // confirm button applies it.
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
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When tem_select is "自定义区间", which happens if the dialog opens
                                // with that label and confirm is pressed at once, none of the
                                // branches match, so the dates and label stay as they were while
                                // the list still reloads.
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

                                    Calendar calendar1 = Calendar.getInstance();
                                    // The start is seven days before today at 00:00:00 and the end
                                    // is today at 23:59:59, so the range covers eight calendar
                                    // days counting today.
                                    calendar1.add(Calendar.DAY_OF_MONTH, -7); //设置为7日前
                                    Date date1 = calendar1.getTime();
                                    startDate = getTime(date1) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";

                                } else if (tem_select.equals("近30天")) {
                                    tvTijiao.setText("近30天");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    ivTijiao.setImageResource(R.mipmap.fankui1);

                                    Calendar calendar = Calendar.getInstance();
                                    // The same pattern reaches 30 days back, which covers 31
                                    // calendar days counting today.
                                    calendar.add(Calendar.DAY_OF_MONTH, -30); //设置为30日前
                                    Date date = calendar.getTime();
                                    startDate = getTime(date) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";
                                }

                                // The list reloads from page one even when the option chosen is
                                // the one already in force.
                                pageIndex = 1;
                                getListData(pageIndex, content, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Rebuilt on every call to showSelectDate; the custom confirm button dismisses it through this
     * field.
     */
    private TimePickerView pvCustomTime;
    /**
     * Chooses which end of the range the wheel changes: true for the start and false for the end.
     */
    private boolean selectStart = true;
    /**
     * Pending range values that only the custom confirm copies into startDate and endDate;
     * showSelectDate does not reset them, so they keep values from earlier openings.
     */
    private String temStartDate = "";
    private String temEndDate = "";

    /**
     * 自定义区间的日期选择器，结果存入 startDate / endDate
     */
    private void showSelectDate() {
        // Each opening starts by editing the start date, to match the layout's default highlight
        // on the start field.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {

            // Left empty because the result comes from the change listener together with the
            // custom confirm button.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Every wheel change is held in temStartDate or temEndDate; only confirm copies
                // them into the stored range.
                if (selectStart) {
                    tv_select_start_date.setText(getDate(date));
                    temStartDate = getTime(date) + " 00:00:00";
                } else {
                    tv_select_end_date.setText(getDate(date));
                    temEndDate = getTime(date) + " 23:59:59";
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // ll_height is a spacer that is shown and given the activity's navHeight
                        // when the navigation bar is showing, and hidden otherwise.
                        LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);

                        if (getActivity() instanceof BaseActivity) {
                            if (((BaseActivity) getActivity()).isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                layoutParams.height = ((BaseActivity) getActivity()).navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }

                        tv_start = (TextView) v.findViewById(R.id.tv_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_end = (TextView) v.findViewById(R.id.tv_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);

                        // Tapping the start or end field moves the highlight and sets selectStart,
                        // so later wheel changes land on that end.
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                            public void onClick(View view) {
                                selectStart = false;

                                tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_666666));

                                tv_end.setTextColor(getResources().getColor(R.color.white));
                                tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm goes ahead only once neither label still reads "请选择",
                                // which means the wheel has moved at least once for each end.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择开始时间");
                                } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择结束时间");
                                } else {
                                    // The pending values become the stored range, and the list
                                    // reloads from page one under the "自定义区间" label.
                                    startDate = temStartDate;
                                    endDate = temEndDate;
                                    tvTijiao.setText("自定义区间");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    ivTijiao.setImageResource(R.mipmap.fankui1);
                                    pageIndex = 1;
                                    getListData(pageIndex, content, startDate, endDate, type);
                                    pvCustomTime.dismiss();
                                }

                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        // Only the year, month and day wheels are enabled, so the chosen time of day always comes
        // from the fixed 00:00:00 and 23:59:59 suffixes.
        pvCustomTime.show();
    }

    /**
     * Gives the "yyyy-MM-dd" date part used in query values, using a new formatter each call with
     * the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Gives the display text shown under the picker's start and end fields, with Chinese year,
     * month and day markers.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
}
