/*
 * Shows a paged list of repair orders for the stored company, filtered by a condition set edited
 * in a separate activity and by a submission-date range, and lets the user view an order's
 * evaluation or transfer the order to another service user. Every reload goes through getListData,
 * which reads the shared filter fields (evaluateFlag, level, reportExpensesFlag, startType,
 * typeId) plus the applied startDate and endDate, and also refreshes the candidate list used by
 * the transfer dialog. The date range moves through three sets of fields: staged values written
 * while the picker scrolls, the applied range sent to the server, and a saved copy that Cancel
 * restores. pageIndex is shared by pull-to-refresh, load-more, transfers and every filter change;
 * all of these except load-more reset it to 1. An EventBus event marks the list stale, and the
 * next resume or visibility change while the fragment is visible reloads it.
 */
package com.milelix.junbanshanghu.module.repair.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.repair.activity.RepairFilterConditionActivity;
import com.milelix.junbanshanghu.module.repair.adapter.CommonRepairAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonEvaluationDetailBean;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;
import com.milelix.junbanshanghu.module.repair.bean.LocalConditionBean;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds the list, its pull container, the empty-result text and the two filter
 * buttons; the filters themselves live in fields below and are read when each request is built,
 * not taken from the views.
 */
public class WaitRepairFragment extends BaseFragment {

  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.tvResult)
  TextView       tvResult;
  @BindView(R.id.tv_filter_condition)
  TextView       tv_filter_condition;
  @BindView(R.id.tv_filter_time)
  TextView       tv_filter_time;
  /**
   * Shared by the evaluation sheet and the date-option sheet, so the dismiss calls inside each
   * sheet act on whichever of the two was opened last.
   */
  TDialog        tDialog;
  private CommonRepairAdapter adapter;

  /**
   * Page most recently requested, starting at 1; the failure callback in getListData steps it back
   * after a failed load-more so the same page is requested again.
   */
  private int                                               pageIndex = 1;
  /**
   * Backing list given to the adapter in init; getListData clears it for page 1, appends to it for
   * later pages and then notifies the adapter.
   */
  private List<CommonRepairRecordBean.DataBean.RecordBean> list      = new ArrayList<>();

  /**
   * These five filter values go into the list query as they are; they change only when
   * onActivityResult copies them out of localConditionBean, and an empty string sends the
   * parameter with no value.
   */
  public  String             evaluateFlag          = "";
  public  String             level                 = "";
  public  String             reportExpensesFlag    = "";
  public  String             startType             = "";
  public  String             typeId                = "";
  /**
   * Filter state sent as JSON to the filter activity under the extra key condition and read back
   * from it; init starts it with all five fields empty.
   */
  private LocalConditionBean localConditionBean;
  /**
   * Applied range sent with every list request, where empty means no date limit; start values are
   * a yyyy-MM-dd date plus 00:00:00 and end values the same plus 23:59:59.
   */
  private String             startDate             = "";
  private String             endDate               = "";
  /**
   * Staged range written by the picker's change listener while the wheels move; only Confirm
   * copies it into startDate and endDate.
   */
  private String             temStartDate          = "";
  private String             temEndDate            = "";
  /**
   * True while the picker edits the start date, false for the end date; the two panels in the
   * picker layout toggle it and every open resets it to true.
   */
  private boolean            selectStart           = true;
  /**
   * Display forms, built by getDate, of the confirmed range; they prefill the picker's two labels
   * when it reopens.
   */
  private String             showStartDate         = "";
  private String             showEndDate           = "";
  /**
   * Display forms of the staged range, which Confirm promotes to showStartDate and showEndDate.
   */
  private String             showTemStartDate      = "";
  private String             showTemEndDate        = "";
  /**
   * Last confirmed range in request form; Cancel restores the staged values from it.
   */
  private String             savedStartDate        = "";
  private String             savedEndDate          = "";
  private TimePickerView pvCustomTime;
  /**
   * Assigned inside customLayout each time the picker is built; the change listener and Confirm
   * read them.
   */
  private TextView       tv_select_start_date;
  private TextView       tv_select_end_date;
  /**
   * Transfer candidates fetched by getRoleList and replaced on each successful response; the
   * transfer dialog copies it rather than editing it.
   */
  private List<ServiceDoorUserListBean.DataBean> listUser        = new ArrayList<>();
  private TDialog                                tDialog1;
  /**
   * Row picked in the transfer dialog, or -1 for none; Confirm refuses to continue while it is -1.
   */
  private int                                    pos             = -1;
  /**
   * Set from the picked row just before reroute, which rejects an empty id.
   */
  private String                                 receiverUserId  = "";
  private String                                 receiverUserName= "";
  /**
   * Last value passed to setUserVisibleHint; onResume reloads only while this is true.
   */
  private boolean                                isVisibleToUser;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_wait_repair;
  }

  @Override
  protected void init(View v) {
    // Clearing first keeps a fragment instance whose view is rebuilt from showing rows left over
    // from the earlier view.
    list.clear();
    rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new CommonRepairAdapter(R.layout.item_common_repair, list);
    rvList.setAdapter(adapter);
    refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
    refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
    // With auto load-more off, a new page is requested only when the user pulls up past the
    // footer.
    refreshLayout.setEnableAutoLoadMore(false);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate);
        // The indicator closes right after the request is issued; the rows arrive later in
        // getListData's callback.
        if (refreshLayout != null) {
          refreshLayout.finishRefresh();
        }
      }
    });

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the request and the failure callback undoes it. Example:
        // pageIndex 2 becomes 3, page 3 fails, pageIndex returns to 2, and the next pull requests
        // page 3 again.
        pageIndex++;
        getListData(pageIndex, startDate, endDate);
        if (refreshLayout != null) {
          refreshLayout.finishLoadMore();
        }
      }
    });

    // Row callbacks from the list adapter: one opens the transfer sheet with the order id and its
    // current handler id, the other fetches and shows that order's evaluation.
    adapter.setPersonClick(new CommonRepairAdapter.PersonClick() {
      @Override
      public void zhuanPai(String orderId,String currentUserId) {
        showContanct(orderId,currentUserId);
      }

      @Override
      public void getEvaluation(String orderId) {
        getOrderEvaluationDetail(orderId);
      }
    });
    // These empty defaults match an unfiltered list, and this is the bean the filter activity
    // receives the first time it opens.
    localConditionBean = new LocalConditionBean();
    localConditionBean.evaluateFlag       = "";
    localConditionBean.level              = "";
    localConditionBean.reportExpensesFlag = "";
    localConditionBean.startType          = "";
    localConditionBean.typeId             = "";
  }

  @Override
  protected void loadData() {
    // The first load uses whatever date range is applied, which stays empty until a date option is
    // chosen.
    pageIndex = 1;
    getListData(pageIndex, startDate, endDate);
  }

  @OnClick({R.id.tv_filter_condition, R.id.tv_filter_time})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_filter_condition:
        // Only the condition button guards against rapid repeat taps, so a quick double tap starts
        // the filter activity once.
        if (DoubleUtils.isFastDoubleClick()) {
          return;
        }
        Intent intent = new Intent(getContext(), RepairFilterConditionActivity.class);
        // Request code 99 must match the check in onActivityResult, which reads the edited bean
        // back from the same condition extra.
        intent.putExtra("condition", new Gson().toJson(localConditionBean));
        startActivityForResult(intent, 99);
        break;
      case R.id.tv_filter_time:
        // The button's current text tells the option sheet which choice to highlight.
        showDateType(tv_filter_time.getText().toString());
        break;
    }
  }

  /**
   * Fetches one order's evaluation by appending its id to the endpoint path; code 1 opens the
   * evaluation sheet, and any other code shows the server message.
   */
  private void getOrderEvaluationDetail(String id) {
    showDialog();
    RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + id, CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(getContext()) {
      @Override
      public void onBeforeResult() {

      }

      @Override
      public void onAfterFailure() {
        // dissDialog pairs with the showDialog call above, so it runs on failure as well as on a
        // result.
        dissDialog();
      }

      @Override
      public void onResult(CommonEvaluationDetailBean data) {
        dissDialog();
        if (data.code == 1) {
          showEvaluation(data.data);
        } else {
          ToastUtils.show(getContext(), data.msg);
        }
      }
    });
  }

  /**
   * setCancelOutside(false) stops an outside tap from closing this sheet, which leaves the close
   * icon bound below.
   */
  private void showEvaluation(CommonEvaluationDetailBean.DataBean data) {
    tDialog = new TListDialog.Builder(getChildFragmentManager())
            .setLayoutRes(R.layout.dialog_search_evaluation)
            .setGravity(Gravity.BOTTOM)
            .setDimAmount(0.6f)
            .setScreenWidthAspect(getActivity(), 1.0f)
            .setCancelOutside(false)/*点击外面可否取消弹窗*/
            .setOnBindViewListener(new OnBindViewListener() {
              @Override
              public void bindView(BindViewHolder viewHolder) {
                ImageView ivClose = viewHolder.getView(R.id.iv_close);
                ImageView image_1 = viewHolder.getView(R.id.image_1);
                ImageView image_2 = viewHolder.getView(R.id.image_2);
                ImageView image_3 = viewHolder.getView(R.id.image_3);
                ImageView image_4 = viewHolder.getView(R.id.image_4);
                ImageView image_5 = viewHolder.getView(R.id.image_5);
                TextView tv_level_text = viewHolder.getView(R.id.tv_level_text);
                TextView tv_content = viewHolder.getView(R.id.tv_content);
                TextView tv_time = viewHolder.getView(R.id.tv_time);
                // Null content and empty content both get the fixed fallback text.
                if (null != data.content && !data.content.isEmpty()) {
                  tv_content.setText(data.content);
                } else {
                  tv_content.setText("该用户未填写评价内容");
                }
                tv_time.setText(data.evaluateTime);
                // score is compared as an exact string, so only 2.0, 3.0, 4.0 and 5.0 get their
                // own star counts; any other value, such as 1.0 or 4.5, falls to the last branch
                // with one filled star. Example: 4.0 fills stars one to four and leaves the fifth
                // empty.
                if (data.score.equals("5.0")) {
                  image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_5.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  tv_level_text.setText("非常满意");
                } else if (data.score.equals("2.0")) {
                  image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  tv_level_text.setText("不满意");
                } else if (data.score.equals("3.0")) {
                  image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  tv_level_text.setText("一般");
                } else if (data.score.equals("4.0")) {
                  image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  tv_level_text.setText("满意");
                } else {
                  image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                  image_2.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                  tv_level_text.setText("非常不满意");
                }
                ivClose.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    tDialog.dismiss();
                  }
                });

              }
            })
            .create()
            .show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 99 with a non-null intent is handled here; the result code is not checked.
    if (null != data && requestCode == 99) {
      String condition = data.getStringExtra("condition");
      // The returned JSON replaces the whole bean, and its five fields are copied into the public
      // filter fields that getListData puts into the query.
      localConditionBean    = new Gson().fromJson(condition, LocalConditionBean.class);
      evaluateFlag          = localConditionBean.evaluateFlag;
      level                 = localConditionBean.level;
      reportExpensesFlag    = localConditionBean.reportExpensesFlag;
      startType             = localConditionBean.startType;
      typeId                = localConditionBean.typeId;
      // All five empty means no filter, so the button returns to dark text and a black arrow; any
      // non-empty field turns it blue. setBounds comes first because setCompoundDrawables draws
      // only drawables that already have bounds.
      if (evaluateFlag.isEmpty() && level.isEmpty() && reportExpensesFlag.isEmpty() && startType.isEmpty() && typeId.isEmpty()) {
        tv_filter_condition.setTextColor(getResources().getColor(R.color.color_333333));
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_filter_condition.setCompoundDrawables(null, null, rightDrawable, null);
      } else {
        tv_filter_condition.setTextColor(getResources().getColor(R.color.color_0024E1));
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_filter_condition.setCompoundDrawables(null, null, rightDrawable, null);
      }
      // A filter change restarts from page 1 with the current date range.
      pageIndex = 1;
      getListData(pageIndex, startDate, endDate);
    }
  }

  /**
   * Bottom sheet with four date options; select_type is the filter button's current text and
   * decides which option starts highlighted. Text matching none of the four leaves every option in
   * its layout color.
   */
  private void showDateType(String select_type) {
    tDialog  = new TListDialog.Builder(getFragmentManager())
            .setLayoutRes(R.layout.dialog_select_repair_order_date)
            .setGravity(Gravity.BOTTOM)
            .setDimAmount(0.6f)
            .setScreenWidthAspect(getActivity(), 1.0f)
            .setCancelOutside(true)/*点击外面可否取消弹窗*/
            .setOnBindViewListener(new OnBindViewListener() {
              @Override
              public void bindView(BindViewHolder viewHolder) {
                TextView tv_all = viewHolder.getView(R.id.tv_all);
                TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                TextView tv_random = viewHolder.getView(R.id.tv_random);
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
                } else if (select_type.equals("已选时间段")){
                  tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                  tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                  tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                  tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                }
                // The custom-range option only closes this sheet and opens the picker; the applied
                // range and button text stay unchanged until the picker's Confirm.
                viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    tDialog.dismiss();
                    showSelectDate();
                  }
                });
                // Clears only the applied range, so the query sends empty startDate and endDate;
                // the saved and displayed custom range is kept and still prefills the picker if it
                // is reopened.
                viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                    tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_filter_time.setText("提交时间");
                    tv_filter_time.setTextColor(getResources().getColor(R.color.color_333333));
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_filter_time.setCompoundDrawables(null, null, rightDrawable, null);
                    startDate = "";
                    endDate   = "";
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate);
                    tDialog.dismiss();
                  }
                });
                viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                    tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                    // The button text also serves as the stored choice: showDateType compares it
                    // against exactly these strings, so a label changed here must change there
                    // too.
                    tv_filter_time.setText("近7日");
                    tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_filter_time.setCompoundDrawables(null, null, rightDrawable, null);
                    // Start is today minus seven calendar days at 00:00:00 and end is today at
                    // 23:59:59. Example: run on day 15 of a month, the range runs from day 8
                    // through day 15, which is eight calendar dates.
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, -7);
                    Date date     = c.getTime();
                    startDate     = getTime(date) + " 00:00:00";
                    endDate       = getTime(new Date())+ " 23:59:59";
                    pageIndex     = 1;
                    getListData(pageIndex, startDate, endDate);
                    tDialog.dismiss();
                  }
                });
                viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                    tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_filter_time.setText("近30天");
                    tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_filter_time.setCompoundDrawables(null, null, rightDrawable, null);
                    // Same pattern reaching 30 days back, so the range covers 31 calendar dates
                    // including today.
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, -30);
                    Date date     = c.getTime();
                    startDate     = getTime(date) + " 00:00:00";
                    endDate       =getTime(new Date()) + " 23:59:59";
                    pageIndex     = 1;
                    getListData(pageIndex, startDate, endDate);
                    tDialog.dismiss();
                  }
                });
              }
            })
            .create()
            .show();
  }

  /**
   * Builds a date-only picker whose own select callback is empty; values are taken as the wheels
   * change and committed by the Confirm label in the custom layout. A new picker is built on every
   * open, and selectStart is reset so the first scroll edits the start date.
   */
  private void showSelectDate() {
    selectStart = true;
    pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
      }
    })
            .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
              @Override
              public void onTimeSelectChanged(Date date) {
                // Each change writes both a display string for the active label and a request
                // string, with the day-start or day-end time depending on which panel is active.
                if (selectStart) {
                  showTemStartDate = getDate(date);
                  tv_select_start_date.setText(showTemStartDate);
                  temStartDate = getTime(date) + " 00:00:00";
                } else {
                  showTemEndDate = getDate(date);
                  tv_select_end_date.setText(showTemEndDate);
                  temEndDate = getTime(date) + " 23:59:59";
                }
              }
            })
            .setType(new boolean[]{true, true, true, false, false, false})
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(true)
            .setDividerColor(Color.TRANSPARENT)
            .setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {
              @Override
              public void customLayout(final View v) {
                // If the host is a BaseActivity that reports a navigation bar, the spacer is shown
                // with its height set to navHeight; otherwise it is hidden. A host that is not a
                // BaseActivity leaves the spacer as the layout defines it.
                LinearLayout ll_height = v.findViewById(R.id.ll_height);
                if (getActivity() instanceof BaseActivity) {
                  if (((BaseActivity) getActivity()).isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                    param.height = ((BaseActivity) getActivity()).navHeight;
                  } else {
                    ll_height.setVisibility(View.GONE);
                  }
                }
                LinearLayout ll_start = v.findViewById(R.id.ll_start);
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                // Prefills the labels with the last confirmed range; before any confirm they keep
                // their layout text, which Confirm checks against.
                if (!showStartDate.isEmpty()) {
                  tv_select_start_date.setText(showStartDate);
                }
                if (!showEndDate.isEmpty()) {
                  tv_select_end_date.setText(showEndDate);
                }
                ll_start.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    selectStart = true;
                    ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                    ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                  }
                });
                ll_end.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    selectStart = false;
                    ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                    ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                  }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Each label must show a date, either one picked on the wheels or one
                    // prefilled from an earlier confirm, before the range can be applied.
                    if (tv_select_start_date.getText().toString().equals("请选择")) {
                      ToastUtils.show(getContext(), "请选择开始时间");
                      return;
                    }
                    if (tv_select_end_date.getText().toString().equals("请选择")) {
                      ToastUtils.show(getContext(), "请选择结束时间");
                      return;
                    }
                    // This text is one of the four values showDateType compares against to
                    // highlight the custom option.
                    tv_filter_time.setText("已选时间段");
                    tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    tv_filter_time.setCompoundDrawables(null, null, rightDrawable, null);
                    // Staged values become both the applied range and the saved copy, and the
                    // staged display strings become the prefill for the next open; page 1 is then
                    // reloaded with the new range.
                    startDate       = temStartDate;
                    endDate         = temEndDate;
                    savedStartDate  = temStartDate;
                    savedEndDate    = temEndDate;
                    showStartDate   = showTemStartDate;
                    showEndDate     = showTemEndDate;
                    pageIndex       = 1;
                    getListData(pageIndex, startDate, endDate);
                    pvCustomTime.dismiss();
                  }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Cancel puts the staged values back to the last confirmed range; the applied
                    // startDate and endDate stay untouched.
                    temStartDate      = savedStartDate;
                    temEndDate        = savedEndDate;
                    showTemStartDate  = showStartDate;
                    showTemEndDate    = showEndDate;
                    pvCustomTime.dismiss();
                  }
                });
              }
            })
            .build();
    pvCustomTime.show();
  }

  /**
   * Request form of a date in the default locale and time zone; callers append the time part.
   */
  private String getTime(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    return format.format(date);
  }
  /**
   * Display form with year, month and day markers, used only for the picker labels.
   */
  private String getDate(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    return format.format(date);
  }

  /**
   * 列表
   */
  private void getListData(int index, String startDate, String endDate) {
    // Loads one page of ten orders. The parameters shadow the fields of the same names, and every
    // call in this class passes those fields. Each call also refreshes the transfer candidates
    // through getRoleList.
    showDialog();
    getRoleList();
    String userRole = (String) SpUtils.get(getContext(), "roleCode", "");
    String companyId= (String) SpUtils.get(getContext(), "companyId", "");
    String status   = "";
    // statusTab is 1 when the stored role code contains 4, 1 or 3 anywhere as a substring, so
    // codes such as 13 or 41 match too; otherwise it is sent empty. The separate status parameter
    // is always sent empty.
    if (userRole.contains("4") || userRole.contains("1") || userRole.contains("3")) {
      status = "1";
    }
    // Parameters are joined into the URL as plain strings, including the space inside each date
    // value, and the page size is fixed at 10.
    RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + index + "&companyId=" + companyId + "&size=10&startDate=" + startDate + "&status=&statusTab=" + status + "&endDate=" + endDate + "&level=" + level + "&evaluateFlag=" + evaluateFlag + "&reportExpensesFlag=" + reportExpensesFlag + "&startType=" + startType + "&typeId=" + typeId, CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(getContext()) {
      @Override
      public void onBeforeResult() {

      }

      @Override
      public void onAfterFailure() {
        dissDialog();
        // Undoes the load-more increment only while this request is still the newest page asked
        // for. If a refresh has reset pageIndex to 1, a late failure of page 3 leaves it alone,
        // and a page 1 failure never changes it.
        if (index > 1 && index == pageIndex) {
          pageIndex--;
        }
      }

      @Override
      public void onResult(final CommonRepairRecordBean data) {
        dissDialog();
        if (1 == data.code) {
          // Page 1 replaces the list, scrolls to the top when rows came back and shows the
          // empty-result text when none did; later pages only append. A code other than 1 leaves
          // the list as it was.
          if (index == 1) {
            list.clear();
            if (data.data.records.size() > 0) {
              rvList.scrollToPosition(0);
              tvResult.setVisibility(View.GONE);
            } else {
              tvResult.setVisibility(View.VISIBLE);
            }
          }
          list.addAll(data.data.records);
          adapter.notifyDataSetChanged();
        }
      }
    });
  }
  /**
   * Fetches the users an order can be transferred to, using role type 3 and the stored company.
   * bizType 2 sends bizTypeStr 2, bizType 5 sends 3, and any other value sends it empty. A failure
   * keeps the previous candidates.
   */
  private void getRoleList() {
    String companyId = (String) SpUtils.get(getContext(), "companyId", "");
    String bizType = (String) SpUtils.get(getContext(), "bizType", "");
    String bizTypeStr = "";
    if (bizType.equals("2")) {
      bizTypeStr = "2";
    } else if (bizType.equals("5")) {
      bizTypeStr = "3";
    }
    RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizTypeStr + "&roleType=3&companyId=" + companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
      @Override
      public void onBeforeResult() {

      }

      @Override
      public void onAfterFailure() {

      }

      @Override
      public void onResult(ServiceDoorUserListBean data) {
        if (1 == data.code) {
          listUser.clear();
          listUser.addAll(data.data);
        }
      }
    });
  }
  /**
   * Opens the transfer sheet for one order, binding whatever candidates listUser holds at that
   * moment, since getRoleList fills it asynchronously. pos is reset and the adapter's static
   * clearOtherChecked is called with -1 before the sheet is built, so a new sheet starts with no
   * row recorded as picked.
   */
  private void showContanct(String orderId,String currentUserId) {
    ServiceUserAdapter.clearOtherChecked(-1);
    pos = -1;
    // With setCancelOutside(false), an outside tap does not close the sheet; Cancel, the close
    // icon and Confirm handle that below.
    tDialog1 = new TListDialog.Builder(getFragmentManager())
            .setLayoutRes(R.layout.order_receiving_dialog)
            .setGravity(Gravity.BOTTOM)
            .setDimAmount(0.6f)
            .setScreenWidthAspect(getActivity(), 1.0f)
            .setCancelOutside(false)/*点击外面可否取消弹窗*/
            .setOnBindViewListener(new OnBindViewListener() {
              @Override
              public void bindView(BindViewHolder viewHolder) {
                RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                // Removes the order's current handler from the shared candidate list before
                // binding it, so the order cannot be transferred to the same person. This changes
                // only this dialog's copy, and the break is required: removing while iterating
                // without stopping would throw ConcurrentModificationException.
                List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                for (ServiceDoorUserListBean.DataBean bean : dialogUsers) {
                  if (bean.id.equals(currentUserId)) {
                    dialogUsers.remove(bean);
                    break;
                  }
                }
                ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                // setType is called on the class, so the value applies to the adapter class as a
                // whole, not only to this instance.
                ServiceUserAdapter.setType("报修");
                rv_list.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                  @Override
                  public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    // pos indexes into dialogUsers after the current handler was removed, so it
                    // must be read against that same filtered list, as the confirm handler does.
                    // Tapping the already selected row does nothing.
                    if (pos != position) {
                      ServiceUserAdapter.clearOtherChecked(position);
                      pos = position;
                      adapter.notifyDataSetChanged();
                    }
                  }
                });
                // Both close paths reset pos so the next sheet does not start with a stale row.
                viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    tDialog1.dismiss();
                    pos = -1;
                  }
                });
                viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    tDialog1.dismiss();
                    pos = -1;
                  }
                });
                viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Confirm reads the picked row from dialogUsers, records its id and name,
                    // posts the transfer, and then clears pos.
                    if (pos == -1) {
                      ToastUtils.show(getContext(), "请选择服务人员后再确定");
                      return;
                    }
                    tDialog1.dismiss();
                    receiverUserId    = dialogUsers.get(pos).id;
                    receiverUserName  = dialogUsers.get(pos).employeeName;
                    reroute(orderId);
                    pos = -1;
                  }
                });
              }
            })
            .create()
            .show();
  }

  /**
   * Posts the transfer as JSON with the picked employee id and the order id. Code 1 shows a
   * success message and reloads from page 1; any other code shows the server message, and a failed
   * request shows nothing here.
   */
  private void reroute(String orderId) {
    if (receiverUserId.isEmpty()) {
      ToastUtils.show(getContext(), "请选择转派人");
      return;
    }
    Map<String, Object> map = new HashMap<>();
    map.put("employeeId", receiverUserId);
    map.put("sheetId", orderId);
    RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
      @Override
      public void onBeforeResult() {

      }

      @Override
      public void onAfterFailure() {

      }

      @Override
      public void onResult(AddFeedbackSuccessBean data) {
        // dissDialog runs here only when a result arrives; this method calls no showDialog of its
        // own.
        dissDialog();
        if (1 == data.code) {
          ToastUtils.show(getContext(), "转派成功");
          pageIndex = 1;
          getListData(pageIndex, startDate, endDate);
        } else {
          ToastUtils.show(getContext(), data.msg);
        }
      }
    });
  }
  /**
   * Pager visibility path: when the fragment becomes visible and a refresh mark is pending, page 1
   * is reloaded. The flag is stored first so that onResume can make the same check.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    if (isVisibleToUser) {
      if (tem.equals("needRefreshOrder")) {
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate);
      }
    }
  }

  /**
   * Holds needRefreshOrder after that event arrives and is empty otherwise. It is not cleared
   * after a reload, so every later resume or visibility change while it is set reloads page 1
   * again, until onPause empties it.
   */
  String tem = "";

  /**
   * A mark set before the pause is discarded here, while one set during the pause survives until
   * onResume.
   */
  @Override
  public void onPause() {
    super.onPause();
    tem = "";
  }

  /**
   * Reloads on resume only when this fragment is the visible page and a refresh mark has arrived
   * since the last pause.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (isVisibleToUser) {
      if (tem.equals("needRefreshOrder")) {
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate);
      }
    }
  }

  /**
   * Registration follows the view: it starts here and ends in onDestroyView, so events are
   * delivered only while the view exists.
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
   * Delivered on the main thread. Every event is passed on to a BaseActivity host; only the
   * needRefreshOrder type sets the refresh mark, and other types leave a pending mark unchanged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent event) {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).onEvent(event);
    }
    if (event.getType().equals("needRefreshOrder")) {
      tem = event.getType();
    }
  }
}
