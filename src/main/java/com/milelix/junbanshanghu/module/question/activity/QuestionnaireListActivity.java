/*
 * Shows a paged list of questionnaires for the company stored under the "companyId" preference,
 * with filters for status, sort order and result publicity, and a per-row menu of actions. Each
 * filter picker writes its choice into a header TextView, and getList rebuilds the query from
 * those TextView texts. Paging state lives in pageIndex and the shared dataList, which the adapter
 * reads directly. Each row action runs through an options picker, an optional confirmation TDialog
 * and a network call. Every create, delete, time or status change ends by reloading page one, and
 * so does the "刷新问卷列表" event.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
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
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.question.adapter.QuestionnaireAdapter;
import com.milelix.junbanshanghu.module.question.bean.QuestionnaireDetailBean;
import com.milelix.junbanshanghu.module.question.bean.QuestionnaireListBean;
import com.milelix.junbanshanghu.module.question.bean.StatisticsBean;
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

/**
 * Row actions arrive from QuestionnaireAdapter as a list of Chinese labels, and the menu handler,
 * the confirmation dialog and the status update all match on those exact strings.
 */
public class QuestionnaireListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.right_btn_image)
    ImageView right_btn_image;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.iv_status_arrow)
    ImageView iv_status_arrow;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.iv_sort_arrow)
    ImageView iv_sort_arrow;
    @BindView(R.id.ll_publicize)
    LinearLayout ll_publicize;
    @BindView(R.id.tv_publicize)
    TextView tv_publicize;
    @BindView(R.id.iv_publicize)
    ImageView iv_publicize;
    @BindView(R.id.iv_publicize_arrow)
    ImageView iv_publicize_arrow;

    /**
     * Page last requested, starting at 1. Refresh, filter changes and successful actions set it
     * back to 1, load-more increments it, and a failed load-more rolls it back.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter, so getList fills it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<QuestionnaireListBean.DataBean.RecordBean> dataList = new ArrayList<>();
    private QuestionnaireAdapter questionnaireAdapter = null;
    /**
     * Shared by the filter picker and the operation picker, so it always holds the most recently
     * built one, and each picker's buttons dismiss through this field.
     */
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvCustomTime;
    /**
     * tv_time and tv_today belong to the time picker's custom layout and are only set once
     * showSelectDate's customLayout callback has run.
     */
    private TextView tv_time;
    private TextView tv_today;
    /**
     * Index in pick_list of the committed choice, used both as the picker's starting row and as
     * the fallback when OK is pressed without scrolling.
     */
    private int selectOption = 0;
    /**
     * Each filter keeps a committed value (select_*) and a working value (tem_select_*). The
     * picker's change listener writes only the working value, so pressing Cancel leaves the
     * committed filter and the header text untouched.
     */
    private List<String> status_list = new ArrayList<>();
    private String select_status = "";//已选择的状态
    private String tem_select_status = "";//选择状态中中间过程选择状态
    private List<String> sort_list = new ArrayList<>();
    private String select_sort = "";//已选择的排序
    private String tem_select_sort = "";//选择排序中中间过程选择排序
    private List<String> publicize_list = new ArrayList<>();
    private String select_publicize = "";//已选择的公示
    private String tem_select_publicize = "";//选择公示中中间过程选择公示
    /**
     * Holds the rows of whichever filter picker is open, so it is cleared and refilled on every
     * showFilterCondition call.
     */
    private List<String> pick_list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire_list;
    }

    /**
     * Wires the list, refresh header and footer and the row-action callback, then loads page one
     * straight away with whatever text the filter headers hold at that point.
     */
    @Override
    public void initView() {
        tvTitle.setText("问卷列表");
        right_btn_image.setImageResource(R.mipmap.icon_new_search_black);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        questionnaireAdapter = new QuestionnaireAdapter(R.layout.item_questionnaire, dataList);
        rvList.setAdapter(questionnaireAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);//不允许自动打开加载
        // Pull-to-refresh resets to page one, and getList then clears dataList before adding the
        // new rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList(pageIndex);
                // finishRefresh runs right after getList starts the request, so the refresh
                // spinner closes without waiting for the reply. getList shows its own loading
                // dialog for the wait.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is bumped before the request and is rolled back on a network
                // failure, so the next load-more asks for the same page again.
                pageIndex++;
                // finishLoadMore is called without waiting for the request, just like the refresh
                // case. Auto load-more is switched off above, so each new page needs an explicit
                // pull.
                getList(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The adapter passes the labels valid for a row along with the row's index, and
        // showOperation later uses that index to look the row up in dataList.
        questionnaireAdapter.setOperation(new QuestionnaireAdapter.Operation() {
            @Override
            public void getOperationList(List<String> operation_list, int position) {
                showOperation(operation_list, position);
            }
        });

        // This first request goes out before any filter has been chosen, so getList maps whatever
        // text the header views start with.
        pageIndex = 1;
        getList(pageIndex);
    }

    /**
     * These option lists feed showFilterCondition. Their label strings must stay identical to the
     * ones getList, filterCondition and the OK handler compare against, or the mapping to request
     * flags silently falls back to defaults.
     */
    @Override
    public void initLoad() {
        status_list.clear();
        status_list.add("全部");
        status_list.add("待发布");
        status_list.add("定时发布");
        status_list.add("进行中");
        status_list.add("已结束");

        sort_list.clear();
        sort_list.add("创建时间倒序");
        sort_list.add("创建时间正序");
        sort_list.add("发布时间倒序");
        sort_list.add("发布时间正序");

        publicize_list.clear();
        publicize_list.add("全部");
        publicize_list.add("公示中");
        publicize_list.add("未公示");
    }

    /**
     * The filter rows pass 0 for status, 1 for sort and 2 for publicity. showFilterCondition and
     * filterCondition both branch on that same code.
     */
    @OnClick({R.id.rlBack, R.id.right_btn_image, R.id.ll_status, R.id.ll_sort, R.id.ll_publicize, R.id.tv_create_question})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn_image:
                // Ignores a second tap that comes too soon, so a double tap does not open two
                // search screens.
                if (DoubleUtils.isFastDoubleClick()) return;
                startActivity(new Intent(context, QuestionnaireListSearchActivity.class));
                break;
            case R.id.tv_create_question:
                //创建问卷
                if (DoubleUtils.isFastDoubleClick()) return;
                startActivity(new Intent(context, CreateQuestionnaireActivity.class));
                break;
            case R.id.ll_status:
                showFilterCondition(0);
                break;
            case R.id.ll_sort:
                showFilterCondition(1);
                break;
            case R.id.ll_publicize:
                showFilterCondition(2);
                break;
            default:
                break;
        }
    }

    /**
     * 获取问卷列表（分页）
     */
    private void getList(int pageIndex) {
        // Reads the filters back from the header TextViews rather than from select_*, so header
        // text and request stay in step. Each label maps to a fixed server code, and unknown text
        // falls through to a default.
        showDialog();

        // Sort mapping: creation time descending is 0, creation ascending 1, publish descending 2,
        // publish ascending 3. Any other text, such as an initial placeholder, keeps 0.
        String sortFlag = "0";
        if (!tv_sort.getText().toString().equals("创建时间倒序")) {
            if (tv_sort.getText().toString().equals("创建时间正序")) {
                sortFlag = "1";
            } else if (tv_sort.getText().toString().equals("发布时间倒序")) {
                sortFlag = "2";
            } else if (tv_sort.getText().toString().equals("发布时间正序")) {
                sortFlag = "3";
            }
        }

        // Status mapping: pending 1, scheduled 2, in progress 3, ended 4. Any other text,
        // including the "问卷状态" placeholder shown for "全部", ends up as an empty state, which
        // requests every status.
        String state = "3";
        if (tv_status.getText().toString().equals("待发布")) {
            state = "1";
        } else if (tv_status.getText().toString().equals("定时发布")) {
            state = "2";
        } else if (tv_status.getText().toString().equals("进行中")) {
            state = "3";
        } else if (tv_status.getText().toString().equals("已结束")) {
            state = "4";
        } else {
            state = "";
        }
        /**
         * 公示标识（1公示中 0未公示 为空全部）
         */
        String publicityFlag = "1";
        // The publicity filter only exists for ended questionnaires. Published is 1, unpublished
        // 0, and any other text (the placeholder for "全部") gives an empty flag.
        if (tv_publicize.getText().toString().equals("公示中")) {
            publicityFlag = "1";
        } else if (tv_publicize.getText().toString().equals("未公示")) {
            publicityFlag = "0";
        } else {
            publicityFlag = "";
        }
        // Pages are fixed at 10 rows, and the company id comes from the stored preference, falling
        // back to an empty string.
        String url = CommonService.getQuestionList + "current=" + pageIndex + "&size=10&sortFlag=" + sortFlag + "&state=" + state + "&companyId=" + SpUtils.getString(context, "companyId", "");
        // publicityFlag is added to the query only when the state is 4 (ended), matching
        // filterCondition, which shows the publicity row only for that status.
        if ("4".equals(state)) {
            url = CommonService.getQuestionList + "current=" + pageIndex + "&size=10&publicityFlag=" + publicityFlag + "&sortFlag=" + sortFlag + "&state=" + state + "&companyId=" + SpUtils.getString(context, "companyId", "");
        }
        RetrofitManager.sendGetRequest(url, QuestionnaireListBean.class,
                new RetrofitManager.AbstractResultHandler<QuestionnaireListBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(QuestionnaireListBean bean) {
                        dissDialog();
                        // The pageIndex here is the parameter captured for this request, not the
                        // field, so a reply is treated as page one only if it was requested as
                        // page one.
                        if (bean.code == 1) {
                            // Page one replaces the list: old rows are dropped, the empty-result
                            // hint shows when nothing came back, and the list scrolls to the top
                            // when there are rows.
                            if (pageIndex == 1) {
                                dataList.clear();
                                if (bean.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                    rvList.scrollToPosition(0);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // Later pages append, so rows accumulate across load-more calls until
                            // the next page-one load.
                            dataList.addAll(bean.data.records);
                            questionnaireAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        // Rolls back only if the field still equals the failed page. Example:
                        // field 3 and a request for page 3 fails, so the field becomes 2. If a
                        // refresh has meanwhile reset the field to 1, it is left alone. Page one
                        // is never rolled back.
                        if (pageIndex > 1 && QuestionnaireListActivity.this.pageIndex == pageIndex) {
                            QuestionnaireListActivity.this.pageIndex = pageIndex - 1;
                        }
                    }
                });
    }

    /**
     * Builds a fresh picker each time for filter code select (0 status, 1 sort, 2 publicity),
     * starting on the committed choice. Only the custom OK button commits the choice and triggers
     * a reload.
     */
    private void showFilterCondition(int select) {
        //条件选择器
        pick_list.clear();
        // If the committed value is empty or not found, the picker opens on row 0.
        selectOption = 0;
        if (select == 0) {
            pick_list.addAll(status_list);
            for (int i = 0; i < pick_list.size(); i++) {
                if (pick_list.get(i).equals(select_status)) {
                    selectOption = i;
                }
            }
            // Resetting the working value to the committed one throws away anything scrolled to
            // before a Cancel, so reopening the picker starts clean.
            tem_select_status = select_status;
        } else if (select == 1) {
            pick_list.addAll(sort_list);
            for (int i = 0; i < pick_list.size(); i++) {
                if (pick_list.get(i).equals(select_sort)) {
                    selectOption = i;
                }
            }
            tem_select_sort = select_sort;
        } else if (select == 2) {
            pick_list.addAll(publicize_list);
            for (int i = 0; i < pick_list.size(); i++) {
                if (pick_list.get(i).equals(select_publicize)) {
                    selectOption = i;
                }
            }
            tem_select_publicize = select_publicize;
        }

        // The library's own select callback is left empty, because the custom layout's OK button
        // does the committing.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Fires only when the wheel moves, so the working value stays at its reset
                        // value if the user presses OK without scrolling.
                        if (select == 0) {
                            tem_select_status = pick_list.get(options1);
                        } else if (select == 1) {
                            tem_select_sort = pick_list.get(options1);
                        } else if (select == 2) {
                            tem_select_publicize = pick_list.get(options1);
                        }
                    }
                })

                .setLayoutRes(R.layout.select_question_condition, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        // The spacer row at the bottom of the picker is sized to navHeight when
                        // isShowNav is set, and removed otherwise.
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            params.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        TextView tvOK = (TextView) v.findViewById(R.id.tvOK);
                        if (select == 0) {
                            tv_title.setText("问卷状态");
                        } else if (select == 1) {
                            tv_title.setText("排序");
                        } else if (select == 2) {
                            tv_title.setText("公示状态");
                        }
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty working value means nothing was ever committed and the
                                // wheel was not moved. The row at selectOption (0 in that case) is
                                // then used. Example: on first open, OK on status commits "全部" and
                                // the header shows the "问卷状态" placeholder.
                                if (select == 0) {
                                    if (tem_select_status.isEmpty()) {
                                        tem_select_status = pick_list.get(selectOption);
                                    }
                                    select_status = tem_select_status;
                                    if (select_status.equals("全部")) {
                                        tv_status.setText("问卷状态");
                                    } else {
                                        tv_status.setText(select_status);
                                    }
                                } else if (select == 1) {
                                    if (tem_select_sort.isEmpty()) {
                                        tem_select_sort = pick_list.get(selectOption);
                                    }
                                    select_sort = tem_select_sort;
                                    tv_sort.setText(select_sort);
                                } else if (select == 2) {
                                    if (tem_select_publicize.isEmpty()) {
                                        tem_select_publicize = pick_list.get(selectOption);
                                    }
                                    select_publicize = tem_select_publicize;
                                    if (select_publicize.equals("全部")) {
                                        tv_publicize.setText("公示状态");
                                    } else {
                                        tv_publicize.setText(select_publicize);
                                    }
                                }
                                //筛选条件
                                filterCondition(select, select_status, select_sort, select_publicize);
                                // The reload through filterCondition has already started before
                                // the picker closes.
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }

                })
                .setSelectOptions(selectOption)
                .setContentTextSize(18)
                .build();

        // Rows are set after build(), and the picker starts on the selectOption given to the
        // builder.
        pvCustomOptions.setPicker(pick_list);
        pvCustomOptions.show();
    }

    /**
     * Styles the header of the filter that just changed: blue with indicator and blue arrow when a
     * real value is active, black and hidden indicator for empty or "全部". Then it reloads from
     * page one.
     */
    private void filterCondition(int select, String select_status, String select_sort, String select_publicize) {
        // Hiding the publicity row here does not change tv_publicize's text. getList only reads
        // that text when the status is ended.
        if (select == 0) {
            if (select_status.isEmpty() || select_status.equals("全部")) {
                tv_status.setTextColor(getResources().getColor(R.color.color_333333));
                iv_status.setVisibility(View.INVISIBLE);
                iv_status_arrow.setImageResource(R.mipmap.icon_new_line_arrow_black);
                ll_publicize.setVisibility(View.GONE);
            } else {
                tv_status.setTextColor(getResources().getColor(R.color.color_0024E1));
                iv_status.setVisibility(View.VISIBLE);
                iv_status_arrow.setImageResource(R.mipmap.icon_new_line_arrow_blue);
                // The publicity filter row is shown only while the status filter is "已结束" (ended).
                if (select_status.equals("已结束")) {
                    ll_publicize.setVisibility(View.VISIBLE);
                } else {
                    ll_publicize.setVisibility(View.GONE);
                }
            }
        } else if (select == 1) {
            // Sort has no "全部" entry, so any committed sort counts as active.
            if (select_sort.isEmpty()) {
                tv_sort.setTextColor(getResources().getColor(R.color.color_333333));
                iv_sort.setVisibility(View.INVISIBLE);
                iv_sort_arrow.setImageResource(R.mipmap.icon_new_line_arrow_black);
            } else {
                tv_sort.setTextColor(getResources().getColor(R.color.color_0024E1));
                iv_sort.setVisibility(View.VISIBLE);
                iv_sort_arrow.setImageResource(R.mipmap.icon_new_line_arrow_blue);
            }
        } else if (select == 2) {
            if (select_publicize.isEmpty() || select_publicize.equals("全部")) {
                tv_publicize.setTextColor(getResources().getColor(R.color.color_333333));
                iv_publicize.setVisibility(View.INVISIBLE);
                iv_publicize_arrow.setImageResource(R.mipmap.icon_new_line_arrow_black);
            } else {
                tv_publicize.setTextColor(getResources().getColor(R.color.color_0024E1));
                iv_publicize.setVisibility(View.VISIBLE);
                iv_publicize_arrow.setImageResource(R.mipmap.icon_new_line_arrow_blue);
            }
        }
        // Every filter change starts again from page one, so getList clears the old rows.
        pageIndex = 1;
        getList(pageIndex);
    }

    /**
     * Wheel index chosen in the operation picker, updated only by the change listener.
     */
    private int operationPosition = 0;

    /**
     * Shows the row's action labels in a picker. OK dispatches on the chosen label, using position
     * to read that row's id and timingTime from dataList.
     */
    private void showOperation(List<String> operation_list, int position) {
        // Reset on every open because the change listener only fires on scroll, so OK without
        // scrolling picks the first label.
        operationPosition = 0;
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // options1 indexes operation_list, the list given to setPicker below.
                        operationPosition = options1;
                    }
                })

                .setLayoutRes(R.layout.select_question_condition, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            params.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        TextView tvOK = (TextView) v.findViewById(R.id.tvOK);
                        tv_title.setText("操作按钮");
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Labels that none of the branches match do nothing except close
                                // the picker.
                                String operation = operation_list.get(operationPosition);
                                if (operation.equals("查看问卷")) {
                                    // View opens the detail screen directly, while delete first
                                    // asks the server for the confirmation text through
                                    // getDeleteBefore.
                                    startActivity(new Intent(context, QuestionnaireDetailActivity.class).putExtra("id", dataList.get(position).id));
                                } else if (operation.equals("删除")) {
                                    // Edit skips the confirmation dialog and goes straight to
                                    // fetching the detail, while copy passes through showTDialog
                                    // first.
                                    getDeleteBefore(dataList.get(position).id);
                                } else if (operation.equals("修改时间")) {
                                    showSelectDate(dataList.get(position).id, dataList.get(position).timingTime);
                                } else if (operation.equals("发布问卷")) {
                                    showTDialog("发布问卷", "确定发布问卷？", dataList.get(position).id);
                                } else if (operation.equals("复制")) {
                                    showTDialog("复制", "确定复制此问卷？", dataList.get(position).id);
                                } else if (operation.equals("编辑")) {
                                    getQuestionnaireDetail(dataList.get(position).id, "编辑");
                                } else if (operation.equals("结束问卷")) {
                                    showTDialog("结束问卷", "确定结束该问卷？", dataList.get(position).id);
                                } else if (operation.equals("取消发布")) {
                                    showTDialog("取消发布", "确定取消定时发送吗？", dataList.get(position).id);
                                } else if (operation.equals("公示结果")) {
                                    showTDialog("公示结果", "确定公示此问卷结果？", dataList.get(position).id);
                                } else if (operation.equals("取消公示")) {
                                    showTDialog("取消公示", "确定取消公示结果？", dataList.get(position).id);
                                } else if (operation.equals("统计结果")) {
                                    getStatistics(dataList.get(position).id);
                                }
                                // This closes whichever picker pvCustomOptions holds, which is
                                // this one because it was assigned when this picker was built.
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }

                })
                .setContentTextSize(18)
                .build();

        pvCustomOptions.setPicker(operation_list);
        pvCustomOptions.show();
    }

    /**
     * Asks the server for the delete warning text before deleting. The confirmation dialog opens
     * only on code 1, and any other reply or a failure shows nothing.
     */
    private void getDeleteBefore(String id) {
        RetrofitManager.sendGetRequest(CommonService.getDeleteBefore + id, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        if (bean.code == 1) {
                            // For delete, bean.data becomes the dialog's body text, while the
                            // title is fixed inside showTDialog.
                            showTDialog("删除", bean.data, id);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * Holds the latest confirmation dialog so that its own button handlers can dismiss it.
     */
    TDialog tDialog;

    /**
     * Shows a centered confirmation whose texts depend on operation. For every case except delete,
     * title is the heading. For delete, title is the server-supplied body text. The dialog cannot
     * be dismissed by tapping outside.
     */
    private void showTDialog(final String operation, final String title, final String id) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.common_dialog_tip)
                .setGravity(Gravity.CENTER)//中间
                .setDimAmount(0.6f)             //灰色深度
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)    //点击不可消失
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Only delete, end, publicize and cancel-publicize show the body text
                        // view. The other cases hide it.
                        if (operation.equals("删除")) {
                            viewHolder.setText(R.id.tvTitle, "确认删除此问卷？");
                            viewHolder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tvContent, title);
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "确定");
                        } else if (operation.equals("发布问卷")) {
                            viewHolder.setText(R.id.tvTitle, title);
                            viewHolder.getView(R.id.tvContent).setVisibility(View.GONE);
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "发布");
                        } else if (operation.equals("复制")) {
                            viewHolder.setText(R.id.tvTitle, title);
                            viewHolder.getView(R.id.tvContent).setVisibility(View.GONE);
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "确定");
                        } else if (operation.equals("结束问卷")) {
                            viewHolder.setText(R.id.tvTitle, title);
                            viewHolder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tvContent, "结束的问卷，用户端仍可查看到，但不能再填写");
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "结束");
                        } else if (operation.equals("取消发布")) {
                            viewHolder.setText(R.id.tvTitle, title);
                            viewHolder.getView(R.id.tvContent).setVisibility(View.GONE);
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "确定");
                        } else if (operation.equals("公示结果")) {
                            viewHolder.setText(R.id.tvTitle, title);
                            viewHolder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tvContent, "公示后，所有人都可查看问卷结果");
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "公示");
                        } else if (operation.equals("取消公示")) {
                            viewHolder.setText(R.id.tvTitle, title);
                            viewHolder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tvContent, "取消后，问卷结果不再公示");
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "确定");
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
                                // On confirm, delete goes to deleteQuestionnaire, copy fetches the
                                // detail and opens the editor in copy mode, and the five status
                                // actions go to updateQuestionnaireStatus with the same label.
                                if (operation.equals("删除")) {
                                    deleteQuestionnaire(id);
                                } else if (operation.equals("发布问卷")) {
                                    updateQuestionnaireStatus(operation, id);
                                } else if (operation.equals("复制")) {
                                    getQuestionnaireDetail(id, "复制");
                                } else if (operation.equals("结束问卷")) {
                                    updateQuestionnaireStatus(operation, id);
                                } else if (operation.equals("取消发布")) {
                                    updateQuestionnaireStatus(operation, id);
                                } else if (operation.equals("公示结果")) {
                                    updateQuestionnaireStatus(operation, id);
                                } else if (operation.equals("取消公示")) {
                                    updateQuestionnaireStatus(operation, id);
                                }
                                // The dialog is dismissed right after its request starts, and each
                                // request shows its own loading dialog where it has one.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Other screens can post the "刷新问卷列表" event to force a reload from page one.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("刷新问卷列表")) {
            pageIndex = 1;
            getList(pageIndex);
        }
    }

    /**
     * 删除问卷
     */
    private void deleteQuestionnaire(String id) {
        // The body map stays empty. The id and the log text travel in the query string, and the
        // request is sent as a JSON POST.
        Map<String, Object> params = new HashMap<>();
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.deleteQuestionnaire + "?content=删除了问卷&id=" + id, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(context, "删除成功");
                } else {
                    ToastUtils.show(context, bean.msg);
                }
                // Reloads page one after any reply, success or not. A network failure only closes
                // the loading dialog.
                pageIndex = 1;
                getList(pageIndex);
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Comma-separated fields (year, month, day, hour, minute) so that showSelectDate can split
     * them and feed Calendar.set.
     */
    private String getDateAndTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        return format.format(date);
    }

    private String getDateAndTime1(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" form used by timingTime and by the time picker's OK
     * handler. On a parse error it prints the trace and returns null.
     */
    private Date strToDate(String timingTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(timingTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Set whenever the shown time is on today's date. When it is true tv_time holds only "HH:mm",
     * so the OK handler has to add today's date back.
     */
    private boolean isToday = false;

    /**
     * Opens a year-to-minute picker to reschedule a questionnaire. The allowed range runs from
     * this minute to 100 years ahead, the display starts from timingTime (or now when it is null),
     * and only future times are sent to updateQuestionnaireTime.
     */
    private void showSelectDate(String id, String timingTime) {
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Date date = new Date();
        String[] times = getDateAndTime(date).split(",");
        // Calendar months are zero-based, so the formatted month is reduced by 1. Example: a
        // formatted month of 03 becomes 2.
        startDate.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]), Integer.parseInt(times[3]), Integer.parseInt(times[4]));
        // Same moment 100 years later, used as the upper limit for setRangDate.
        endDate.set(Integer.parseInt(times[0]) + 100, Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]), Integer.parseInt(times[3]), Integer.parseInt(times[4]));
        String todayDate = getDate(date);
        // Without a scheduled time, the picker's text starts at the current moment.
        if (timingTime == null) {
            timingTime = getDateAndTime1(date);
        }
        String timingDate = getDate(strToDate(timingTime));
        // Copied into an effectively final local because the anonymous CustomListener below reads
        // it.
        String finalTimingTime = timingTime;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        String newDate = getDate(date);
                        // Same-day choices show only the clock time with the "today" label. Other
                        // days show "yyyy-MM-dd HH:mm", and the OK handler relies on these two
                        // forms.
                        if (todayDate.equals(newDate)) {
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
                .setLayoutRes(R.layout.pickerview_question_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Kept in fields so that the change listener, which is a separate
                        // callback, can update the same views.
                        tv_today = (TextView) v.findViewById(R.id.tv_today);
                        tv_time = (TextView) v.findViewById(R.id.tv_time);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvOK = (TextView) v.findViewById(R.id.tv_confirm);

                        if (todayDate.equals(timingDate)) {
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(strToDate(finalTimingTime)));
                        } else {
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(strToDate(finalTimingTime)) + " " + getTime(strToDate(finalTimingTime)));
                        }

                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            params.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }

                        tvCancel.setOnClickListener(views -> pvCustomTime.dismiss());

                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Date nowDate = new Date();
                                String selectTime = "";
                                // Rebuilds a full "yyyy-MM-dd HH:mm:ss" string. Example: tv_time
                                // "14:30" while isToday is set becomes today's date plus "
                                // 14:30:00". On other days ":00" is added to "yyyy-MM-dd HH:mm".
                                if (isToday) {
                                    selectTime = getDate(new Date()) + " " + tv_time.getText().toString() + ":00";
                                } else {
                                    selectTime = tv_time.getText().toString() + ":00";
                                }
                                // Rejects any time at or before now and keeps the picker open, so
                                // the user can choose again.
                                if (nowDate.after(strToDate(selectTime))) {
                                    ToastUtils.show(context, "请选择未来时间");
                                    return;
                                }
                                // The time is sent in the same "yyyy-MM-dd HH:mm:ss" form that
                                // strToDate parses.
                                updateQuestionnaireTime(id, selectTime);
                                pvCustomTime.dismiss();
                            }
                        });
                    }

                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .setRangDate(startDate, endDate)
                .build();
        // setType above shows year, month, day, hour and minute and hides seconds, which is why
        // the OK handler adds ":00".
        pvCustomTime.show();
    }

    /**
     * 修改问卷时间
     */
    private void updateQuestionnaireTime(String id, String timingTime) {
        // As with delete, the id and the new time go in the query string and the JSON body map
        // stays empty.
        Map<String, Object> params = new HashMap<>();
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateQuestionnaireTime + "?content=修改了时间&id=" + id + "&timingTime=" + timingTime, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(context, "修改成功");
                } else {
                    ToastUtils.show(context, bean.msg);
                }
                // Reloads page one after any reply so the row shows the server's current time. A
                // failure only closes the loading dialog.
                pageIndex = 1;
                getList(pageIndex);
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    /**
     * 修改问卷状态
     *
     * @param operation 操作名称
     * @param id        问卷id
     */
    private void updateQuestionnaireStatus(String operation, String id) {
        // Fills the body from the operation label. showTDialog calls this only with the five
        // labels handled below, each sending its own operateEvent and target status.
        Map<String, Object> params = new HashMap<>();
        /**
         *
         * 状态：1待发布 2定时发布 3进行中 4已结束 5公示结果 6取消公示
         * 发布问卷操作事件 1
         * 取消发布 2
         * 结束问卷 5
         * 公示 6
         * 取消公示 7
         */
        if (operation.equals("发布问卷")) {
            params.put("content", "发布了问卷");
            params.put("id", id);
            params.put("operateEvent", "1");
            params.put("status", "3");
        } else if (operation.equals("结束问卷")) {
            params.put("content", "结束了问卷");
            params.put("id", id);
            params.put("operateEvent", "5");
            params.put("status", "4");
        } else if (operation.equals("取消发布")) {
            params.put("content", "取消了问卷");
            params.put("id", id);
            params.put("operateEvent", "2");
            params.put("status", "1");
        } else if (operation.equals("公示结果")) {
            params.put("content", "公示结果");
            params.put("id", id);
            params.put("operateEvent", "6");
            params.put("status", "5");
        } else if (operation.equals("取消公示")) {
            params.put("content", "取消公示");
            params.put("id", id);
            params.put("operateEvent", "7");
            params.put("status", "6");
        }
        // The loading dialog opens only once the body is built, just before the request.
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateQuestionnaireStatus, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                // Each successful operation shows its own toast. Otherwise the server's message is
                // shown.
                if (bean.code == 1) {
                    if (operation.equals("发布问卷")) {
                        ToastUtils.show(context, "发布成功");
                    } else if (operation.equals("结束问卷")) {
                        ToastUtils.show(context, "已结束");
                    } else if (operation.equals("取消发布")) {
                        ToastUtils.show(context, "取消成功");
                    } else if (operation.equals("公示结果")) {
                        ToastUtils.show(context, "公示结果");
                    } else if (operation.equals("取消公示")) {
                        ToastUtils.show(context, "取消公示");
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }
                // Reloads page one after any reply so the row shows its new status and actions.
                pageIndex = 1;
                getList(pageIndex);
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    /**
     * 获取问卷详情
     */
    private void getQuestionnaireDetail(String id, String operation) {
        // Loads the full questionnaire, then opens EditQuestionnaireActivity with the detail
        // serialized to JSON by Gson. operation ("编辑" for edit, "复制" for copy) is passed along so
        // that screen can tell the two modes apart.
        RetrofitManager.sendGetRequest(CommonService.getQuestionnaireDetail + id, QuestionnaireDetailBean.class,
                new RetrofitManager.AbstractResultHandler<QuestionnaireDetailBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(QuestionnaireDetailBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            startActivity(new Intent(context, EditQuestionnaireActivity.class).putExtra("operation", operation).putExtra("questionnaire_detail", new Gson().toJson(bean.data)));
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
     * 获取问卷统计结果
     */
    private void getStatistics(String id) {
        // Loads the statistics and opens the result screen only when there is at least one entry,
        // passing the whole response as JSON together with the questionnaire id.
        RetrofitManager.sendGetRequest(CommonService.getStatistics + id, StatisticsBean.class,
                new RetrofitManager.AbstractResultHandler<StatisticsBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(StatisticsBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            // A null or empty data list counts as no results and gives a toast
                            // instead of opening the screen.
                            if (bean.data != null && bean.data.size() > 0) {
                                startActivity(new Intent(context, StatisticsResultActivity.class).putExtra("questionnaireId", id).putExtra("result", new Gson().toJson(bean)));
                            } else {
                                ToastUtils.show(context, "该问卷暂无统计结果");
                            }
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

}
