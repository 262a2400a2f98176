/*
 * Lists a merchant's group-buy activities, filtered by a status tab and by optional activity-date
 * and creation-date filters, and loads them ten at a time into a pull-to-refresh list. Every
 * reload path sets page to 1 and calls getData: a tab click, a date pick, a filter reset, a
 * pull-down, onResume and the pause/restart result all do this. getData replaces beans when page
 * is 1 and appends to it otherwise. The status, endtime, createTime and page fields are shared
 * state that getData reads when it builds the request URL. Row buttons open the detail or edit
 * screen, or change the suspend flag through resetActivity, either directly or after the setTip
 * confirmation dialog.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.food.bean.FoodGroupListBean;
import com.milelix.junbanshanghu.module.food.bean.TitleBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.FoodGroupActivitydapter;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.FoodGroupTitleAdapter;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;
import com.milelix.junbanshanghu.module.phonebook.ZxingActivity;
import com.milelix.junbanshanghu.module.propertypayment.bean.SuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 团购活动
 */
public class FoodGroupActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_creteTime)
    TextView tv_creteTime;
    @BindView(R.id.tv_activitytime)
    TextView tv_activitytime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Adapter for the horizontal row of status tabs. It shares titleBeans, so changing a bean's
     * check flag and notifying the adapter redraws the selection.
     */
    FoodGroupTitleAdapter adapter;
    private List<TitleBean> titleBeans = new ArrayList<>();

    FoodGroupActivitydapter foodGroupActivitydapter;
    /**
     * Rows shown in rv_list. The adapter is given this same list instance, so getData changes it
     * in place and then notifies the adapter instead of creating a new one.
     */
    private List<FoodGroupListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();

    /**
     * Filter values sent as activityTime and createTime. An empty string sends the parameter with
     * no value.
     */
    private String endtime = "";
    private String createTime = "";

    /**
     * The default "1" matches the tab that setTitle builds as checked, so the first request and
     * the highlighted tab agree.
     */
    private String status = "1";//状态 1=进行中 2=审核中 3=未开始 4已结束 5=审核失败 6=已暂停

    /**
     * Read in onResume: when true, the list reloads from page 1 as the screen comes back into
     * view. It starts true, so the first onResume also loads. Opening the detail screen sets it
     * false, so returning from detail keeps the current list, while edit, republish and add set it
     * true.
     */
    private boolean isRefresh = true;

    /**
     * 1-based page number sent as current. A value of 1 means replace the list; any higher value
     * means append.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_group;
    }

    @Override
    public void initView() {
        setTitle();
        title.setText("团购活动");

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // More rows load only when the user pulls up, not automatically when the end of the list
        // scrolls into view.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
                // The indicator is closed right after the request is issued, not when the response
                // arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request. For example, after two pull-ups page is 3
                // and getData appends the third batch of ten.
                page++;
                getData();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        foodGroupActivitydapter = new FoodGroupActivitydapter(R.layout.rv_item_food_group_activity, beans);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(foodGroupActivitydapter);

        foodGroupActivitydapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beans directly, which holds because the adapter was built on
                // that same list.
                if (view.getId() == R.id.tv_detail) {//详情
                    isRefresh = false;
                    startActivity(new Intent(context, FoodGroupDetailActivity.class).putExtra(
                            "id", beans.get(position).getId()));
                } else if (view.getId() == R.id.tv_stop) {//暂停
                    // Pausing goes through a confirmation dialog with suspendFlag "1"; restarting,
                    // below, sends "0" at once without a dialog.
                    setTip("是否暂停此活动？", beans.get(position).getId(), "1");
                } else if (view.getId() == R.id.tv_edit) {//编辑
                    isRefresh = true;
                    startActivity(new Intent(context, CreateFoodGroupActivity.class).putExtra(
                            "id", beans.get(position).getId()).putExtra("type", "edit"));
                } else if (view.getId() == R.id.tv_reset) {//重启
                    resetActivity(beans.get(position).getId(), "0");
                } else if (view.getId() == R.id.tv_publish) {//重发布
                    isRefresh = true;
                    startActivity(new Intent(context, CreateFoodGroupActivity.class).putExtra(
                            "id", beans.get(position).getId()).putExtra("type", "edit"));
                }
            }
        });
    }

    /**
     * 重启或暂停
     *
     * @param id
     * @param reset suspendFlag
     */
    private void resetActivity(String id, String reset) {
        // Sends id and suspendFlag as a JSON body to updategroupBuy. The caller supplies the flag:
        // "1" to pause, "0" to restart.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("suspendFlag", reset);

        RetrofitManager.sendPostRequestJson(CommonService.updategroupBuy, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(SuccessBean bean) {
                // Only a code of 1 with data true counts as success; any other result shows the
                // server's message instead.
                if (1 == bean.getCode()) {
                    if (bean.isData() == true) {
                        ToastUtils.show(context, "操作成功");
                    } else {
                        ToastUtils.show(context, bean.getMsg());
                    }
                } else {
                    ToastUtils.show(context, bean.getMsg());
                }

                // The list reloads from page 1 whether or not the change succeeded, so each row
                // shows the server's current state. A failed request reloads nothing, because
                // onAfterFailure is empty.
                page = 1;
                getData();
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Requests one page of activities for the stored companyId, using the current status, date
     * filters and page, then merges the response into beans. For example, status "3" on page 2
     * ends the URL with "&size=10&current=2&type=3".
     */
    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.groupBuyList + SpUtils.getString(context, "companyId", "") + "&activityTime=" + endtime + "&createTime=" + createTime + "&order=desc&size=10&current=" + page + "&type=" + status, FoodGroupListBean.class, new RetrofitManager.AbstractResultHandler<FoodGroupListBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FoodGroupListBean bean) {
                // A response whose code is not 1 leaves the list unchanged.
                if (1 == bean.getCode()) {
                    // A first page replaces the list and turns load-more back on, in case an
                    // earlier empty page switched it off. If the first page has no records, the
                    // empty-result text is shown instead of the list.
                    if (page == 1) {
                        beans.clear();
                        refreshLayout.setNoMoreData(false);
                        if (bean.getData().getRecords().size() > 0) {
                            rv_list.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    } else {
                        // A later page with no records tells the refresh layout there is nothing
                        // more to load, so further pull-ups stop requesting. The addAll below then
                        // adds nothing.
                        if (bean.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    beans.addAll(bean.getData().getRecords());
                    foodGroupActivitydapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isRefresh) {//编辑回来需要刷新
            page = 1;
            getData();
        }
    }

    @Override
    public void initLoad() {
    }

    @OnClick({R.id.reset, R.id.ll_scan, R.id.ll_add, R.id.ll_createtime, R.id.rlBack, R.id.ll_activitytime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan://扫码
                // Permission handling goes through CommonUtil with code "4". The apply path asks
                // for storage and camera permissions before opening the scanner, while the ok path
                // opens the scanner directly.
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        startActivity(new Intent(context, ZxingActivity.class));
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        startActivity(new Intent(context, ZxingActivity.class));
                    }
                });
                break;
            case R.id.ll_activitytime:
                TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // SettlementActivity.getTime formats the date, and the filter value is
                        // read back from the label, so the request sends exactly the text shown to
                        // the user.
                        tv_activitytime.setText(SettlementActivity.getTime(date));
                        endtime = tv_activitytime.getText().toString();
                        page = 1;
                        getData();
                    }
                });
                // Only the year, month and day columns are shown; hours, minutes and seconds are
                // hidden even though labels are set for them.
                TimePickerView pvTime = builder.setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.show();
                break;
            case R.id.ll_createtime:
                TimePickerBuilder builder2 = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tv_creteTime.setText(SettlementActivity.getTime(date));
                        createTime = tv_creteTime.getText().toString();
                        page = 1;
                        getData();
                    }
                });
                TimePickerView pvTime2 = builder2.setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime2.show();
                break;
            case R.id.ll_add:
                // isRefresh is set after the screen is started. This activity's onResume runs only
                // when it comes back, so the flag is already set by then and the new activity
                // appears in the reloaded list.
                startActivity(new Intent(context, CreateFoodGroupActivity.class).putExtra("type", "add"));
                isRefresh = true;
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.reset://重置
                // Clears both date filters and restores the placeholder labels, but keeps the
                // selected status tab.
                endtime = "";
                createTime = "";
                tv_activitytime.setText("活动日期");
                tv_creteTime.setText("创建时间");
                page = 1;
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the six status tabs in status order 1 to 6, with "1" checked, binds them to the
     * horizontal list and wires tab clicks to refilter. If the intent carries a "state" extra, it
     * reselects tabs by name and loads at once.
     */
    private void setTitle() {
        TitleBean titleBean2 = new TitleBean();
        titleBean2.setCheck(true);
        titleBean2.setStatus("1");
        titleBean2.setName("进行中");

        TitleBean titleBean1 = new TitleBean();
        TitleBean titleBean3 = new TitleBean();
        TitleBean titleBean4 = new TitleBean();
        TitleBean titleBean5 = new TitleBean();
        TitleBean titleBean6 = new TitleBean();
        titleBean1.setStatus("2");
        titleBean1.setCheck(false);
        titleBean1.setName("审核中");
        titleBean3.setStatus("3");
        titleBean3.setCheck(false);
        titleBean3.setName("未开始");
        titleBean4.setStatus("4");
        titleBean4.setCheck(false);
        titleBean4.setName("已结束");
        titleBean5.setStatus("5");
        titleBean5.setCheck(false);
        titleBean5.setName("审核失败");
        titleBean6.setStatus("6");
        titleBean6.setCheck(false);
        titleBean6.setName("已暂停");

        titleBeans.add(titleBean2);
        titleBeans.add(titleBean1);
        titleBeans.add(titleBean3);
        titleBeans.add(titleBean4);
        titleBeans.add(titleBean5);
        titleBeans.add(titleBean6);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FoodGroupTitleAdapter(R.layout.rv_item_food_order_title, titleBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every check is cleared before one is set, so exactly one tab is highlighted
                // after a click.
                for (TitleBean titleBean : titleBeans) {
                    titleBean.setCheck(false);
                }
                titleBeans.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                status = titleBeans.get(position).getStatus();
                page = 1;
                // The old tab's rows are cleared and redrawn before the request, so they are not
                // shown under the new tab while it loads.
                beans.clear();
                foodGroupActivitydapter.notifyDataSetChanged();
                getData();
            }
        });


        // Every tab is unchecked, then checked again if its name is one of the five listed. status
        // takes the value of the last matching tab in list order, which is "6".
        if (getIntent().hasExtra("state")) {
            for (TitleBean titleBean : titleBeans) {
                titleBean.setCheck(false);
                if (titleBean.getName().equals("审核失败")) {
                    titleBean.setCheck(true);
                    status = titleBean.getStatus();
                } else if (titleBean.getName().equals("审核中")) {
                    titleBean.setCheck(true);
                    status = titleBean.getStatus();
                } else if (titleBean.getName().equals("进行中")) {
                    titleBean.setCheck(true);
                    status = titleBean.getStatus();
                } else if (titleBean.getName().equals("已结束")) {
                    titleBean.setCheck(true);
                    status = titleBean.getStatus();
                } else if (titleBean.getName().equals("已暂停")) {
                    titleBean.setCheck(true);
                    status = titleBean.getStatus();
                }
            }
            adapter.notifyDataSetChanged();
            beans.clear();
            getData();
        }
    }

    /**
     * Kept as a field so the button listeners created inside the builder can dismiss the dialog
     * they belong to.
     */
    public TDialog tDialogs;

    /**
     * Shows a centered, dimmed confirmation dialog that cannot be closed by tapping outside it. OK
     * dismisses it and calls resetActivity(id, flag); Cancel only dismisses.
     */
    public void setTip(final String tip, String id, String flag) {
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f) //调整灰色透明度，越小越透明0-1f
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, tip);
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();

                                resetActivity(id, flag);
                            }
                        });

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialogs.show();
    }
}
