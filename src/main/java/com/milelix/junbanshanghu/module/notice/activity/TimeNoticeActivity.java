/*
 * Shows the company's timed notices of one type as a paged list, ten per request, and lets the
 * user pin or unpin a notice, move its scheduled send time, or cancel the timed send. initLoad and
 * pull-to-refresh fetch page 1 and replace the list, while pull-up asks for the next page and
 * appends to it. Tapping an item opens a bottom sheet, and each choice ends in operation, which
 * posts to the server and reloads page 1. The time picker passes a full "yyyy-MM-dd HH:mm:ss"
 * string to operation, using the isToday flag that its listeners share to decide whether the shown
 * text still needs today's date in front.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeAdapter;
import com.milelix.junbanshanghu.module.notice.bean.CommonNoticeBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时公告
 */
public class TimeNoticeActivity extends BaseActivity {


    /**
     * Holds the most recently created dialog, either the operation sheet or the cancel
     * confirmation; their click handlers dismiss through this field, so only the dialog that is
     * currently showing can be closed this way.
     */
    TDialog tDialog;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_send_notice)
    TextView tv_send_notice;
    /**
     * The page that was last requested. Refresh resets it to 1, load-more raises it, and a failed
     * request for a later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place
     * (clear/addAll) and followed by a notify call, never replaced.
     */
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    private CommonNoticeAdapter commonNoticeAdapter;
    /**
     * Read from the launching intent and used both as the type filter in the list request and as
     * an extra for the search screen.
     */
    private String noticeType = "";

    private TimePickerView pvCustomTime;
    /**
     * The picker's custom-layout views are assigned only when the picker is built, so the change
     * listener can touch them only after showSelectDate has run.
     */
    private TextView tv_today;
    private TextView tv_time;
    /**
     * Shared between the picker's change listener, its initial layout setup and its confirm
     * button: when true, tv_time holds only "HH:mm" and the date must be added back before the
     * time is parsed.
     */
    private boolean isToday = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_time_notice;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        title.setText("定时公告");
        noticeType = getIntent().getStringExtra("noticeType");

        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(commonNoticeAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto-load disabled, the next page is fetched only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList(pageIndex);
                if (refreshLayout != null) {
                    // The header is closed at once rather than when the response arrives; while
                    // the request runs, the showDialog call inside getList shows the busy state.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and not rolled back if nothing comes
                // back; getList moves it back only if the request fails.
                pageIndex += 1;

                getList(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        commonNoticeAdapter.setClickListener(new CommonNoticeAdapter.ClickListener() {
            @Override
            public void clickType(CommonNoticeBean.DataBean.RecordBean recordBean) {
                showOperation(recordBean);
            }

            @Override
            public void refreshDot(int position) {
                // Marks the tapped record as read locally so its dot disappears without another
                // request; the whole list is redrawn.
                CommonNoticeBean.DataBean.RecordBean recordBean = noticeList.get(position);
                recordBean.readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initLoad() {
        // The first load always starts from page 1, so the list and the empty-state text are
        // reset.
        pageIndex = 1;
        getList(pageIndex);
    }

    @OnClick({R.id.rlBack, R.id.ll_search, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search:
                // A second tap that comes right after the first is ignored, so the search screen
                // is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Same target as ll_search, but the extra "show" is added only for the icon tap.
                startActivity(new Intent(this, TimeNoticeSearchActivity.class).putExtra("noticeType", noticeType).putExtra("show", "show"));
                break;
            case R.id.ll_search:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(this, TimeNoticeSearchActivity.class).putExtra("noticeType", noticeType));
                break;
        }

    }


    /**
     * The pageIndex parameter is captured by the callbacks, so they can tell which page this
     * response belongs to even if the field has changed in the meantime.
     */
    private void getList(int pageIndex) {
        showDialog();
        // The company id stored in SpUtils is the scope for the request; an empty default is sent
        // when none is stored.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getEstateTimeNoticeList + "?companyId=" + companyId + "&type=" + noticeType + "&size=10&current=" + pageIndex, CommonNoticeBean.class, new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(context) {
            @Override
            public void onResult(CommonNoticeBean obj) {
                dissDialog();
                // A response can arrive after the view bindings have been cleared, so it is
                // dropped when the list or the empty-state text is gone.
                if (rv_list == null || tvResult == null) {
                    return;
                }
                if (1 == obj.code) {
                    // Only a page-1 response clears the old rows and decides whether the "no
                    // result" text shows; later pages just append, so an empty later page leaves
                    // the screen unchanged.
                    if (pageIndex == 1) {
                        noticeList.clear();

                        if (obj.data.records.size() > 0) {
                            rv_list.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }

                    // Records are appended in server order after any rows already on screen; for
                    // page 1 that is after the clear above.
                    noticeList.addAll(obj.data.records);
                    commonNoticeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Moves the field back only if it still points at the failed page. For example, if
                // page 3 fails, the field goes back to 2; if a refresh has already reset it to 1,
                // it stays at 1.
                if (pageIndex > 1 && TimeNoticeActivity.this.pageIndex == pageIndex) {
                    TimeNoticeActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Builds a full-width bottom sheet for one notice; each action first dismisses the sheet and
     * then works on the notice's id, state and timing time.
     */
    private void showOperation(@NonNull CommonNoticeBean.DataBean.RecordBean item) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.ll_notice_select_operation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout ll_send_status = viewHolder.getView(R.id.ll_send_status);
                        LinearLayout ll_cancel_status = viewHolder.getView(R.id.ll_cancel_status);
                        LinearLayout ll_time_status = viewHolder.getView(R.id.ll_time_status);
                        LinearLayout ll_cancel = viewHolder.getView(R.id.ll_cancel);
                        ll_send_status.setVisibility(View.GONE);
                        ll_cancel_status.setVisibility(View.GONE);
                        // The sheet layout has three sections, and this screen shows only the
                        // timed-notice one.
                        ll_time_status.setVisibility(View.VISIBLE);
                        TextView tv_time_top = viewHolder.getView(R.id.tv_time_top);
                        TextView tv_update_time = viewHolder.getView(R.id.tv_update_time);
                        TextView tv_cancel_time = viewHolder.getView(R.id.tv_cancel_time);

                        if ("1".equals(item.topFlag)) {
                            tv_time_top.setText("取消置顶");
                        } else {
                            tv_time_top.setText("设为置顶");
                        }

                        if ("1".equals(item.topFlag)) {
                            tv_time_top.setText("取消置顶");
                        } else {
                            tv_time_top.setText("设为置顶");
                        }
                        tv_time_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // The button's current label decides which action operation runs,
                                // so it must match the label strings checked in operation.
                                operation(tv_time_top.getText().toString(), item.id, item.state);
                            }
                        });


                        tv_update_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // Changing the time goes through the picker, which calls operation
                                // itself once a future time is confirmed.
                                showSelectDate(item);
                            }
                        });

                        tv_cancel_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // Cancelling a timed send first asks for confirmation in a second
                                // dialog.
                                showTDialog(item.id, item.state);
                            }
                        });

                        ll_cancel.setOnClickListener(v -> {
                            tDialog.dismiss();

                        });
                    }
                })
                .create();
        tDialog.show();
    }


    /**
     * 置顶、取消置顶、取消定时发送、修改定时发送时间
     */
    private void operation(String s, String id, String state) {
        // Drops a repeated tap that comes within the fast-click window, so the same action is not
        // posted twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        String url = "";
        String showTip = "";

        Map<String, String> params = new HashMap<>();

        // Maps the action label to its endpoint and success toast. Only cancelling the timed send
        // and changing the time put a JSON body with the id.
        if ("取消置顶".equals(s)) {
            url = CommonService.cancelTop;
            showTip = "取消置顶成功";
        } else if ("设为置顶".equals(s)) {
            url = CommonService.top;
            showTip = "设为置顶成功";
        } else if ("取消定时发送".equals(s)) {
            url = CommonService.cancelNoticeTime;
            params.put("id", id);
            showTip = "已取消定时发送";
        } else if ("修改定时发送时间".equals(s)) {
            url = CommonService.updateNoticeTime;
            params.put("id", id);
            // For a time change, the state argument holds the chosen "yyyy-MM-dd HH:mm:ss" string,
            // so the new time goes in the body as timingTime and also in the query below.
            params.put("timingTime", state);
            showTip = "已修改定时发送时间";
        }
        String finalShowTip = showTip;

        showDialog();
        // The id is appended directly to the endpoint string, followed by a state query parameter;
        // the JSON body is sent along with it.
        RetrofitManager.sendPostRequestJson(url + id + "&state=" + state, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean datas) {
                dissDialog();
                if (1 == datas.code) {
                    ToastUtils.show(context, finalShowTip);

                    // Tells any EventBus subscribers that notice data changed, so other screens
                    // can reload.
                    EventBus.getDefault().post(new MessageEvent("新增内部公告成功", ""));

                } else {
                    ToastUtils.show(context, datas.msg);
                }
                // The list is reloaded from page 1 after any server reply, success or not, so pin
                // order and times on screen match the server.
                pageIndex = 1;
                getList(pageIndex);
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Centered confirmation that cannot be closed by tapping outside; only its two buttons dismiss
     * it.
     */
    private void showTDialog(String id, String state) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.common_cancel_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认取消定时发送吗？");
                        viewHolder.setText(R.id.tvContent, "取消定时发送直接存入草稿箱");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确认");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // operation runs before the dismiss, so its fast-click check sees
                                // this tap.
                                operation("取消定时发送", id, state);
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    private String getTime(Date date) {
        // A new formatter on each call, using the device's default time zone; the result is the
        // "HH:mm" form shown in tv_time.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);

    }

    private String getDate(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getDateAndTime(Date date) {
        // Comma-separated so showSelectDate can split the current moment into year, month, day,
        // hour and minute numbers.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        return format.format(date);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" and returns null when the text does not parse.
     */
    private Date strToDate(String strTime) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


    /**
     * Opens a minute-precision picker whose range runs from now to the same moment 100 years
     * later. Its header shows the notice's current timing time, and the confirm button hands a new
     * future time to operation.
     */
    private void showSelectDate(CommonNoticeBean.DataBean.RecordBean item) {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        String dateAndTime = getDateAndTime(new Date());

        String[] split1 = dateAndTime.split(",");
        // The text month is 1-based while Calendar months are 0-based, hence the minus 1; text
        // month 03 becomes Calendar index 2.
        startDate.set(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]), Integer.parseInt(split1[3]), Integer.parseInt(split1[4]));
        // Only the year differs from the start, so a start in year Y gives an upper bound at the
        // same minute in year Y+100.
        endDate.set(Integer.parseInt(split1[0]) + 100, Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]), Integer.parseInt(split1[3]), Integer.parseInt(split1[4]));

        String todayDate = getDate(new Date());
        // The notice's current send date, used to choose the header format before the wheels are
        // moved.
        String beforeDate = getDate(strToDate(item.timingTime));

        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {



            @Override
            public void onTimeSelect(Date date, View v) {/*选中事件回调*/
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {//时间改变监听回调
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        String time = getDate(date);
                        // If the picked day is today, only the time is shown next to the "today"
                        // label; any other day shows the date and time together, e.g. a date
                        // followed by " 09:05".
                        if (todayDate.equals(time)) {
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(date));
                        } else {
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(date) + " " + getTime(date));
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_notice_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        tv_today = v.findViewById(R.id.tv_today);
                        tv_time = v.findViewById(R.id.tv_time);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        final TextView tvConfrim = v.findViewById(R.id.tv_confirm);

                        // Sets up the header from the notice's stored time, with the same
                        // today/other-day rule the change listener applies.
                        if (todayDate.equals(beforeDate)) {
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(strToDate(item.timingTime)));
                        } else {
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(strToDate(item.timingTime)) + " " + getTime(strToDate(item.timingTime)));
                        }

                        LinearLayout linearLayout = v.findViewById(R.id.ll_height);
                        // When isShowNav is set, the spacer is shown and its height set to
                        // navHeight, so the picker's buttons stay above the navigation bar.
                        if (isShowNav) {
                            linearLayout.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
                            lp.height = navHeight;
                        } else {
                            linearLayout.setVisibility(View.GONE);
                        }


                        tvCancel.setOnClickListener(v1 -> pvCustomTime.dismiss());

                        tvConfrim.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String time = "";
                                Date now = new Date();
                                // Rebuilds a full timestamp from the shown text. For example,
                                // "14:30" shown with isToday set becomes today's date + "
                                // 14:30:00"; for another day the text already holds the date, so
                                // only ":00" is added.
                                if (isToday) {

                                    time = getDate(new Date()) + " " + tv_time.getText().toString() + ":00";
                                } else {
                                    time = tv_time.getText().toString() + ":00";
                                }

                                // A time that is not in the future keeps the picker open with a
                                // toast; at minute precision, the current minute itself is already
                                // in the past.
                                if (now.after(strToDate(time))) {
                                    ToastUtils.show(context, "请选择未来时间");
                                    return;
                                }
                                // The time string travels in the state argument, which operation
                                // sends as timingTime.
                                operation("修改定时发送时间", item.id, time);
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0x00000000)
                .setRangDate(startDate, endDate)

                .build();


        // The picker is rebuilt and shown on each call, so it always starts from the notice that
        // was tapped.
        pvCustomTime.show();
    }


}
