/*
 * Shows a company's group-buy activities as a paged list filtered by a status tab, an activity
 * date and a creation date, and lets the user pause, resume, edit, publish, create or scan.
 * setTitle builds six status tabs, and their order fixes where getGroupOrderTotal writes the
 * per-status counts. Every filter change resets page to 1 and calls getData, which replaces the
 * list on page 1, appends on later pages, then refreshes the counts. onResume reloads page 1 only
 * when isRefresh is set: screens that can change data turn it on, and the detail screen turns it
 * off. Pausing and resuming go through resetActivity and reload on success.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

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
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGroupActivitydapter;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGroupTitleAdapter;
import com.milelix.junbanshanghu.module.commerce.bean.GroupOrderTotalBean;
import com.milelix.junbanshanghu.module.food.bean.FoodGroupListBean;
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
import java.util.Map;

public class CommerceGroupActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_activitytime)
    TextView tv_activitytime;
    @BindView(R.id.tv_creteTime)
    TextView tv_creteTime;
    /**
     * The adapter is built on the beans list itself, so every list change is made to beans and
     * followed by notifyDataSetChanged.
     */
    CommerceGroupActivitydapter foodGroupActivitydapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Tab adapter over titleBeans; its number fields are filled in by getGroupOrderTotal.
     */
    CommerceGroupTitleAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_group;
    }

    /**
     * Does nothing; the first load comes from onResume because isRefresh starts true.
     */
    @Override
    public void initLoad() {
    }

    /**
     * Holds six entries after setTitle, in status order 1 to 6; getGroupOrderTotal writes by
     * index, so reordering here would misassign the counts.
     */
    private List<CommerceTitleBean> titleBeans = new ArrayList<>();
    private List<FoodGroupListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();
    @Override
    public void initView() {
        setTitle();
        title.setText("团购活动");

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        //关闭自动加载更多
        refreshLayout.setEnableAutoLoadMore(false);
        // Pull-down restarts from page 1; the indicator is finished right after the request is
        // sent, not when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //顶部刷新事件
                page = 1;
                getData();
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        // Pull-up asks for the next page; page is incremented before the request, and an empty
        // result for that page marks the list as having no more data inside getData.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //底部加载事件
                page += 1;
                getData();

                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });


        foodGroupActivitydapter = new CommerceGroupActivitydapter(R.layout.rv_item_commerce_group_activity, beans);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(foodGroupActivitydapter);


        foodGroupActivitydapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beans directly, which holds because the adapter was built on
                // the same list. Pause goes through a confirmation dialog with flag "1", while
                // resume calls resetActivity directly with "0".
                if (view.getId() == R.id.tv_detail) {
                    //详情
                    isRefresh = false;
                    // Viewing details clears isRefresh so that returning from the detail screen
                    // keeps the loaded list instead of reloading.
                    startActivity(new Intent(context, CommerceGroupDetailActivity.class).putExtra("id", beans.get(position).getId()));
                } else if (view.getId() == R.id.tv_stop) {
                    //暂停
                    setTip("是否暂停此活动？", beans.get(position).getId(), "1");

                } else if (view.getId() == R.id.tv_edit) {
                    // Editing sets isRefresh so onResume reloads page 1 when the user comes back.
                    isRefresh = true;
                    //编辑
                    startActivity(new Intent(context, CreateCommerceGroupActivity.class).putExtra("id", beans.get(position).getId())
                            .putExtra("type", "edit"));
                } else if (view.getId() == R.id.tv_reset) {
                    //恢复
                    resetActivity(beans.get(position).getId(), "0");
                } else if (view.getId() == R.id.tv_publish) {
                    // Publish opens the same edit screen as tv_edit, also with type "edit".
                    isRefresh = true;
                    startActivity(new Intent(context, CreateCommerceGroupActivity.class).putExtra("id", beans.get(position).getId())
                            .putExtra("type", "edit"));
                }

            }
        });
    }

    /**
     * 更新活动
     */
    private void resetActivity(String id, String suspendFlag) {
        // Sent as a JSON body: the activity id plus suspendFlag, which is "1" from the pause
        // confirmation and "0" from the resume button.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("suspendFlag", suspendFlag);
        RetrofitManager.sendPostRequestJson(CommonService.updategroupBuy, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(this) {
            @Override
            public void onResult(SuccessBean response) {
                // Success needs both code 1 and a true data flag; otherwise the server message is
                // shown and the list is left as it was. On success page 1 is reloaded so the list
                // reflects the changed state.
                if (1 == response.getCode()) {
                    if (response.isData()) {
                        ToastUtils.show(context, "操作成功");
                        page = 1;
                        getData();
                    } else {
                        ToastUtils.show(context, response.getMsg());
                    }
                } else {
                    ToastUtils.show(context, response.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * One-based page index sent as current; reset to 1 by every filter change, refresh and
     * successful update.
     */
    private int page = 1;
    /**
     * Status of the selected tab, sent as type; starts at "1" to match the tab setTitle checks
     * first.
     */
    private String status = "1";

    private void getData() {
        // The query carries the companyId from shared preferences (empty if unset), both date
        // filters (empty when cleared), newest first, and 10 rows per page. For example, two
        // pull-ups on the third tab send current=3&type=3.
        RetrofitManager.sendGetRequest(CommonService.groupBuyList + SpUtils.getString(context, "companyId", "")
                + "&activityTime=" + endtime + "&createTime=" + createTime + "&order=desc&size=10&current=" + page + "&type=" + status, FoodGroupListBean.class, new RetrofitManager.AbstractResultHandler<FoodGroupListBean>(context) {
            @Override
            public void onResult(FoodGroupListBean response) {
                if (1 == response.getCode()) {
                    // Counts are refetched after every successful page load, so the tab numbers
                    // follow the latest changes.
                    getGroupOrderTotal();
                    // Page 1 replaces the list: it clears beans, re-enables load-more, and swaps
                    // between rv_list and tvResult depending on whether any records came back.
                    if (page == 1) {
                        refreshLayout.setNoMoreData(false);
                        beans.clear();
                        if (response.getData().getRecords().size() > 0) {
                            rv_list.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    } else {
                        // A later page with no records ends paging until the next page-1 load
                        // calls setNoMoreData(false).
                        if (response.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Records are appended in both branches; on page 1 beans was just cleared, so
                    // this acts as a replacement.
                    beans.addAll(response.getData().getRecords());
                    foodGroupActivitydapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });

    }



    private void getGroupOrderTotal() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        // The companyId is sent both on the URL and in the JSON body.
        RetrofitManager.sendPostRequestJson(CommonService.getGroupOrderTotal+SpUtils.getString(context, "companyId", ""), map, GroupOrderTotalBean.class, new RetrofitManager.AbstractResultHandler<GroupOrderTotalBean>(context) {
            @Override
            public void onResult(GroupOrderTotalBean response) {
                if (response.code==1){
                    // Indexes 0 to 5 match the status order built in setTitle. This needs setTitle
                    // to have filled all six entries, otherwise get throws.
                    titleBeans.get(0).number=response.data.inUseNum;
                    titleBeans.get(1).number=response.data.pendingNum;
                    titleBeans.get(2).number=response.data.notStartNum;
                    titleBeans.get(3).number=response.data.completeNum;
                    titleBeans.get(4).number=response.data.rejectNum;
                    titleBeans.get(5).number=response.data.suspendNum;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }
    /**
     * Set true by add, edit and publish, and false by detail; it starts true so the first onResume
     * does the initial load.
     */
    private boolean isRefresh=true;
    /**
     * Date filters hold the text shown by the pickers; an empty string means that filter is not
     * applied.
     */
    private String endtime = "", createTime = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 rather than re-fetching every loaded page, so rows that earlier
        // pull-ups added are dropped.
        if (isRefresh) {
            page = 1;
            getData();
        }
    }

    @OnClick({R.id.ll_activitytime, R.id.reset, R.id.ll_createtime, R.id.ll_add, R.id.ll_scan, R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                //扫一扫
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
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
            case R.id.ll_add:
                //新增
                startActivity(new Intent(context, CreateCommerceGroupActivity.class).putExtra("type", "add"));
                // Set after startActivity; onResume runs only when this screen comes back, so the
                // flag is in place by then.
                isRefresh=true;
                break;
            case R.id.rlBack:
                finish();
                break;
            // Clears both date filters and restores the placeholder labels; the selected status
            // tab stays as it is.
            case R.id.reset:
                endtime = "";
                createTime = "";
                tv_activitytime.setText("活动日期");
                tv_creteTime.setText("创建时间");
                page = 1;
                getData();
                break;
            case R.id.ll_activitytime:
                // The picker shows year, month and day only. The text SettlementActivity.getTime
                // puts in the label is read back and sent as activityTime.
                TimePickerView pvCustomLunar = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_activitytime.setText(SettlementActivity.getTime(date));
                        endtime = tv_activitytime.getText().toString();
                        page = 1;
                       getData();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        //年月日时分秒 的显示与否
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();

                pvCustomLunar.show();
                break;
            case R.id.ll_createtime:
                // Works like the activity-date picker but fills createTime and tv_creteTime.
                TimePickerView creatTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        tv_creteTime.setText(SettlementActivity.getTime(date));
                        createTime = tv_creteTime.getText().toString();
                        page = 1;
                        getData();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        //年月日时分秒 的显示与否
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                creatTime.show();
                break;
        }
    }

    private void setTitle() {
        CommerceTitleBean bean = new CommerceTitleBean();
        bean.isCheck = true;
        bean.status = "1";
        bean.name = "进行中";
        CommerceTitleBean bean2 = new CommerceTitleBean();
        CommerceTitleBean bean3 = new CommerceTitleBean();
        CommerceTitleBean bean4 = new CommerceTitleBean();
        CommerceTitleBean bean5 = new CommerceTitleBean();
        CommerceTitleBean bean6 = new CommerceTitleBean();
        bean2.status = "2";
        bean2.isCheck = false;
        bean2.name = "审核中";
        bean3.status = "3";
        bean3.isCheck = false;
        bean3.name = "未开始";
        bean4.status = "4";
        bean4.isCheck = false;
        bean4.name = "已结束";
        bean5.status = "5";
        bean5.isCheck = false;
        bean5.name = "审核失败";
        bean6.status = "6";
        bean6.isCheck = false;
        bean6.name = "已暂停";
        titleBeans.add(bean);
        titleBeans.add(bean2);
        titleBeans.add(bean3);
        titleBeans.add(bean4);
        titleBeans.add(bean5);
        titleBeans.add(bean6);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new CommerceGroupTitleAdapter(R.layout.rv_item_commerce_order_title, titleBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every tab is unchecked, then the tapped one is checked.
                for (CommerceTitleBean bean : titleBeans) {
                    bean.isCheck = false;
                }
                titleBeans.get(position).isCheck = true;
                adapter.notifyDataSetChanged();
                status = titleBeans.get(position).status;
                page = 1;
                // Clearing and notifying before the request keeps the old tab's rows from showing
                // while the new ones load.
                beans.clear();
                foodGroupActivitydapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    /**
     * Public field so the button listeners inside the dialog can dismiss it; each setTip call
     * replaces it.
     */
    public TDialog tDialogs;
    /**
     * Confirmation dialog that outside taps don't close. OK dismisses it and calls resetActivity
     * with the given id and flag, while Cancel only dismisses.
     */
    public void setTip(final String tip, final String id, final String flas) {
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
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
                                resetActivity(id, flas);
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
