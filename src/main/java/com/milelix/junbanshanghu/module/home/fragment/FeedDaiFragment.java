/*
 * Shows a paged list of feedback records fetched with status=1, filtered by search text, feedback
 * type and a submit-time range, and lets the user finish or cancel a record from an EventBus
 * message. getListData is the single request path: pull-to-refresh, load-more, every filter
 * dialog, the "dai" event and a successful finish or cancel all set pageIndex and call it with the
 * current content, startDate, endDate and type fields, so those fields are the shared filter
 * state. A page 1 response replaces the list and later pages append to it. The filter dialogs keep
 * pending choices (tem_select, pickStartDate, pickEndDate) and write the real filter fields only
 * on confirm. EventBus registration lives between onCreateView and onDestroyView.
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

public class FeedDaiFragment extends BaseFragment {


    @BindView(R.id.ivFankui)
    ImageView ivFankui;
    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;
    @BindView(R.id.llTijiao)
    LinearLayout llTijiao;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    /**
     * 1-based number of the page last requested: load-more raises it before the request, every
     * filter change or refresh sets it back to 1, and a failed later page steps it back down.
     */
    private int pageIndex = 1;
    /**
     * Search text, set only by a "dai" MessageEvent and sent unchanged as the content query
     * parameter.
     */
    private String content = "";
    /**
     * Feedback type filter: "" for the all option, "1" or "2" from the type dialog, sent as the
     * type parameter.
     */
    private String type = "";
    private FeedAllAdapter adapter;
    /**
     * Rows shown by the adapter; it is changed in place (clear, addAll) and followed by
     * notifyDataSetChanged.
     */
    private List<FeedAllBean.DataBean.RecordBean> list = new ArrayList<>();

    /**
     * Shared by all three dialogs; each button listener dismisses whatever dialog this field
     * points to, which is the one created most recently.
     */
    TDialog tDialog;
    /**
     * Pending choice in the date dialog, seeded from the tvTijiao label and applied to startDate
     * and endDate only when that dialog is confirmed.
     */
    private String tem_select;
    private TimePickerView pvCustomTime;
    /**
     * Which end of the custom range the picker wheel is editing: true for the start, false for the
     * end.
     */
    private boolean selectStart = true;
    /**
     * Applied range sent as beginTime and endTime; as built here a set value has the form
     * yyyy-MM-dd plus a fixed 00:00:00 or 23:59:59 time.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Wheel values from the custom picker, copied to startDate and endDate only on the picker's
     * confirm; showSelectDate does not clear them, so they keep their values between openings.
     */
    private String pickStartDate = "";
    private String pickEndDate = "";

    /**
     * Views from the picker's custom layout, assigned in customLayout and then read by the wheel
     * change listener and the start/end toggles.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;
    private TextView tv_start;
    private TextView tv_end;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feeddai;
    }

    @Override
    protected void init(View view) {

    }

    /**
     * Resets paging and the list, builds a new adapter over the list, sets up the refresh header
     * and footer, wires both pull listeners and fetches page 1 with the current filters.
     */
    @Override
    protected void loadData() {
        list.clear();
        pageIndex = 1;
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FeedAllAdapter(R.layout.feedall_item, list, 1);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With automatic load-more off, the next page is fetched only when the user pulls up past
        // the footer.
        refreshLayout.setEnableAutoLoadMore(false);

        // Pull-down always reloads page 1 with the current filters; finishRefresh is called right
        // after the request is sent, so the header closes before the response arrives and the list
        // is replaced later in onResult.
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
                // pageIndex is incremented before the request and is rolled back in getListData if
                // that page fails, so the next attempt asks for the same page again.
                pageIndex++;
                getListData(pageIndex, content, startDate, endDate, type);

                if (refreshLayout != null) {
                    // As with refresh, the footer closes as soon as the request is sent; the new
                    // rows are appended when onResult runs.
                    refreshLayout.finishLoadMore();
                }
            }
        });

        getListData(pageIndex, content, startDate, endDate, type);
    }


    /**
     * Runs on the main thread. Every event is first handed to the host BaseActivity, then three
     * types are handled here: "标注完成-1" and "取消-1" open a confirm dialog for the record whose id is
     * the event content, and "dai" stores the event content as search text and reloads page 1. Any
     * other type is only forwarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        if (event.getType().equals("标注完成-1") || event.getType().equals("取消-1")) {
            // Centered dialog at 80% of screen width that closes on an outside tap; the anonymous
            // listeners capture event, so the text and the action come from the same message.
            tDialog = new TListDialog.Builder(getFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(getActivity(), 0.8f)
                    .setCancelOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Dialog text is chosen by the same type test as the OK handler below,
                            // so the wording shown always matches the request that OK sends.
                            if (event.getType().equals("标注完成-1")) {
                                viewHolder.setText(R.id.tvMsg, "是否结束该条反馈事项？");
                                viewHolder.setText(R.id.btnCancel, "暂不结束");
                                viewHolder.setText(R.id.btnOk, "结束");
                            } else if (event.getType().equals("取消-1")) {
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
                                    if (event.getType().equals("标注完成-1")) {
                                        // false selects the finish endpoint and true the cancel
                                        // endpoint in wuyeComplate.
                                        wuyeComplate(event.getContect(), false);
                                    } else if (event.getType().equals("取消-1")) {
                                        wuyeComplate(event.getContect(), true);
                                    }

                                    // Dismissal happens right after the request is started; the
                                    // result is handled asynchronously in wuyeComplate's callback.
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        } else if (event.getType().equals("dai")) {
            content = event.getContect();
            pageIndex = 1;
            getListData(pageIndex, content, startDate, endDate, type);
        }
    }

    /**
     * Appends the record id to either the cancel or the finish endpoint and posts an empty JSON
     * parameter map. On code 1 it shows a toast and reloads page 1 with the current filters so the
     * list reflects the change; any other code shows the server's msg. onAfterFailure is empty, so
     * a failed request shows nothing from this method.
     */
    private void wuyeComplate(String id, final boolean isCancel) {
        HashMap<String, Object> params = new HashMap<>();
        String url;
        if (isCancel) {
            url = CommonService.cancelFeedback + id;
        } else {
            url = CommonService.finishFeedback + id;
        }

        RetrofitManager.sendPostRequestJson(url,
                params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean res) {
                        dissDialog();
                        if (1 == res.code) {
                            if (isCancel) {
                                ToastUtils.show(getContext(), "取消成功");
                            } else {
                                ToastUtils.show(getContext(), "标记完成");
                            }
                            pageIndex = 1;
                            getListData(pageIndex, content, startDate, endDate, type);
                        } else {
                            ToastUtils.show(getContext(), res.msg);
                        }
                    }
                });
    }

    /**
     * Registers before the view is built and is paired with the unregister in onDestroyView, so
     * events are received only while the view exists; EventBus throws if the same subscriber is
     * registered twice, so the pairing matters whenever the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The parameters shadow the fields of the same names; the callbacks compare the captured
     * pageIndex with the field so that a late result for an abandoned page does not undo a newer
     * reset. The URL carries current=page, a fixed status=1, size=30, the range, the type and an
     * estateId read from SpUtils with "" as default.
     */
    private void getListData(int pageIndex, String content, String startDate, String endDate, String type) {
        showDialog();
        String url;
        // Read on every request, so a newly stored estateId applies from the next fetch.
        String estateId = (String) SpUtils.get(getContext(), "estateId", "");

        url = CommonService.getFeedback + "?current=" + pageIndex + "&status=1&content=" + content
                + "&size=30&beginTime=" + startDate + "&endTime=" + endDate + "&type=" + type + "&estateId=" + estateId;


        RetrofitManager.sendGetRequest(url, FeedAllBean.class, new RetrofitManager.AbstractResultHandler<FeedAllBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Example: load-more raised the field to 3 and page 3 fails, so 3 equals 3 and the
                // field goes back to 2, and the next pull-up asks for page 3 again. If a filter
                // had reset the field to 1 meanwhile, 1 differs from 3 and nothing changes; page 1
                // is never stepped back.
                if (pageIndex > 1 && FeedDaiFragment.this.pageIndex == pageIndex) {
                    FeedDaiFragment.this.pageIndex--;
                }
            }

            @Override
            public void onResult(FeedAllBean res) {
                dissDialog();
                if (1 == res.code) {
                    // Only a page 1 result clears the list and decides tvResult: shown when that
                    // page has no records, hidden and scrolled to the top otherwise. A later page
                    // just appends, so an empty later page leaves the view as it is.
                    if (pageIndex == 1) {
                        list.clear();
                        if (res.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    list.addAll(res.data.records);
                    adapter.notifyDataSetChanged();
                } else if (pageIndex > 1 && FeedDaiFragment.this.pageIndex == pageIndex) {
                    // A response with a code other than 1 shows no message; a failed later page
                    // is stepped back so the next load-more asks for it again.
                    FeedDaiFragment.this.pageIndex--;
                }
            }
        });
    }

    /**
     * tvFinish opens FeedbackDengjiActivity, llFankui opens the type dialog, and llTijiao opens
     * the date dialog seeded with the current tvTijiao label so the active option starts
     * highlighted.
     */
    @OnClick({R.id.tvFinish, R.id.llFankui, R.id.llTijiao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFinish:
                Intent intent = new Intent(getActivity(), FeedbackDengjiActivity.class);
                startActivity(intent);

                break;

            case R.id.llFankui:
                showFeedbackType();

                break;

            case R.id.llTijiao:
                showDateType(tvTijiao.getText().toString());

                break;
        }
    }

    /**
     * Full-width bottom dialog that ignores outside taps. Each option sets the label, colour, icon
     * and type, resets to page 1 and fetches before dismissing; the all option restores the
     * placeholder label in gray with fankui2, while the specific types use blue with fankui1.
     */
    private void showFeedbackType() {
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
                                type = "";
                                pageIndex = 1;
                                getListData(pageIndex, content, startDate, endDate, type);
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
                                getListData(pageIndex, content, startDate, endDate, type);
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
                                getListData(pageIndex, content, startDate, endDate, type);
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
     * Full-width bottom dialog for the submit-time filter. The current label picks the highlighted
     * option; tapping the all, 7-day or 30-day option only moves the highlight and tem_select, and
     * nothing is applied until confirm.
     */
    private void showDateType(String select) {
        tem_select = select;
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_all = (TextView) viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = (TextView) viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = (TextView) viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = (TextView) viewHolder.getView(R.id.tv_random);
                        // A label matching none of the four strings leaves the colours from the
                        // layout.
                        if (select.equals("提交时间")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select.equals("近7日")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select.equals("近30天")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select.equals("自定义区间")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }
                        // The custom option dismisses this dialog and opens the range picker at
                        // once, without touching tem_select; that picker applies its own range on
                        // confirm.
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
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Applies the pending choice. When tem_select is "自定义区间" (the
                                // label was already custom and no other option was tapped), no
                                // branch matches, so the existing custom range is kept and the
                                // list is just reloaded from page 1.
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

                                    // Calendar.add rolls across month boundaries: with today being
                                    // day 10 of a month, the start is day 3 of that month at
                                    // 00:00:00 and the end is day 10 at 23:59:59, so eight
                                    // calendar days are covered.
                                    Calendar c = Calendar.getInstance();
                                    c.add(Calendar.DAY_OF_MONTH, -7);
                                    Date date7 = c.getTime();
                                    startDate = getTime(date7) + " 00:00:00";

                                    endDate = getTime(new Date()) + " 23:59:59";
                                } else if (tem_select.equals("近30天")) {
                                    tvTijiao.setText("近30天");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    ivTijiao.setImageResource(R.mipmap.fankui1);

                                    // Same scheme over 30 days back: with today being day 31 of a
                                    // month, the start is day 1 of that month at 00:00:00.
                                    Calendar c = Calendar.getInstance();
                                    c.add(Calendar.DAY_OF_MONTH, -30);
                                    Date date7 = c.getTime();
                                    startDate = getTime(date7) + " 00:00:00";

                                    endDate = getTime(new Date()) + " 23:59:59";
                                }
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
     * Builds a new picker on every opening, with only the date wheels and a custom layout. Wheel
     * changes go into the picked values and the labels through the change listener, and the
     * layout's own confirm button checks both labels and then applies the range.
     */
    private void showSelectDate() {
        // Reset so that wheel changes edit the start of the range until ll_end is tapped.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            // Left empty because the picker's own submit is not used; the confirm button in the
            // custom layout applies the range instead.
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Wheel changes are held as picked dates and only applied to startDate
                        // and endDate on confirm.
                        if (selectStart) {
                            tv_select_start_date.setText(getDate(date));
                            pickStartDate = getTime(date) + " 00:00:00";
                        } else {
                            tv_select_end_date.setText(getDate(date));
                            pickEndDate = getTime(date) + " 23:59:59";
                        }

                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        // When the host activity's isShowNav flag is set, ll_height is shown and
                        // its height is set to the host's navHeight; otherwise it is hidden.
                        if (getActivity() instanceof BaseActivity) {
                            if (((BaseActivity) getActivity()).isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                params.height = ((BaseActivity) getActivity()).navHeight;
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

                        // The two toggles flip selectStart and swap the highlight styles, so the
                        // change listener writes to the side that is currently highlighted.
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
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The labels change only in the wheel change listener, so a label
                                // still reading "请选择" means that side has not been picked in this
                                // opening.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择结束时间");
                                    return;
                                }
                                tvTijiao.setText("自定义区间");
                                tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivTijiao.setImageResource(R.mipmap.fankui1);
                                // Copies the picked values, marks the label as custom and reloads
                                // page 1 before dismissing the picker.
                                startDate = pickStartDate;
                                endDate = pickEndDate;
                                pageIndex = 1;
                                getListData(pageIndex, content, startDate, endDate, type);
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
     * Formats the date part used in query strings; a new formatter is made on each call with the
     * default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Formats the date shown on the picker's start and end labels.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
}
