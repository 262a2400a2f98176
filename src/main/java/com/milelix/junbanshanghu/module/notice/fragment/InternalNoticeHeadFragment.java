/*
 * Shows a paged, pull-to-refresh list of type-2 notices for the stored companyParentId, with a
 * bottom sheet of actions for each row. init wires the adapter, refresh and load-more listeners to
 * getList, which shares pageIndex and noticeList with them. A page-1 response replaces the list,
 * and later pages append to it. The sheet's copy action calls getDetail, which opens the release
 * screen pre-filled with the fetched notice. operation sends a state-changing POST and then
 * reloads page 1; showTDialog asks for confirmation before calling it.
 */
package com.milelix.junbanshanghu.module.notice.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeReleaseStep1Activity;
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeAdapter;
import com.milelix.junbanshanghu.module.notice.bean.CommonNoticeBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InternalNoticeHeadFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private CommonNoticeAdapter commonNoticeAdapter;
    /**
     * Next page to request. Refresh, loadData, operation and some getDetail results reset it to 1,
     * and load-more raises it.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged rather than being replaced.
     */
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    /**
     * Shared by showOperation and showTDialog; click handlers dismiss whichever dialog this field
     * holds at click time.
     */
    TDialog tDialog;
    /**
     * Always sent as the pulishState query parameter; nothing in this class changes it.
     */
    private String pulishState = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_internal_notice_head;
    }

    @Override
    protected void init(View rootView) {
        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        commonNoticeAdapter.isTopNotice(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(commonNoticeAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // More pages load only when the user pulls up, not when scrolling reaches the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the list instead of appending to it.
                pageIndex = 1;
                getList(pageIndex);
                // The header is closed right after the request is sent, not when the response
                // arrives; the progress dialog from getList covers the wait.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request; getList moves it back if the request
                // fails, but not when it returns no records, so later load-mores skip ahead.
                pageIndex += 1;
                getList(pageIndex);

                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
        });
        commonNoticeAdapter.setClickListener(new CommonNoticeAdapter.ClickListener() {
            @Override
            public void refreshDot(int position) {
                // Marks the row as read only on the client and redraws every row; nothing is sent
                // to the server here.
                noticeList.get(position).readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void clickType(CommonNoticeBean.DataBean.RecordBean recordBean) {
                showOperation(recordBean);

            }
        });
    }

    @Override
    protected void loadData() {
        // Starts from page 1 so the first result replaces any rows already in noticeList.
        pageIndex = 1;
        getList(pageIndex);
    }

    /**
     * The parameter shadows the field; the callbacks below use this captured page number to tell a
     * refresh from an append.
     */
    private void getList(int pageIndex) {
        String apiPath;
        String limitPromissionPath;
        showDialog();
        //是否是集团 isTopCompany
        limitPromissionPath = SystemPermissionUtil.getInternalNoticePermission(getContext()).equals("gg:all") //有所有权限 需要判断是不是集团
                ? SystemPermissionUtil.getIsTopCompany(getContext()) ? CommonService.getInternalAll : CommonService.getInternalOnlyRead
                : CommonService.getInternalOnlyRead;

        // Example: page 2 gives
        // "...?companyId=<companyParentId>&type=2&size=10&pulishState=1&current=2". The companyId
        // falls back to "" when it was never stored.
        apiPath = limitPromissionPath + "?companyId=" + ((String) SpUtils.get(getContext(), "companyParentId", ""))
                + "&type=2&size=10&pulishState=" + pulishState + "&current=" + pageIndex;

            RetrofitManager.sendGetRequest(apiPath,
                    CommonNoticeBean.class,
                    new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(getContext()) {
                        @Override
                        public void onResult(CommonNoticeBean response) {
                            dissDialog();
                            // The bound views are nulled when ButterKnife unbinds, so a response
                            // arriving after the view is gone is dropped after closing the dialog.
                            if (rvList == null || tvResult == null) {
                                return;
                            }
                            // Any code other than 1 leaves the list unchanged and shows nothing to
                            // the user.
                            if (1 == response.code) {
                                // This compares the requested page, not the field, so it stays
                                // correct even if the field has moved on since the request was
                                // sent.
                                if (pageIndex == 1) {//刷新
                                    noticeList.clear();
                                    if (response.data.records.size() > 0) {
                                        rvList.scrollToPosition(0);
                                        tvResult.setVisibility(View.GONE);
                                    } else {
                                        // The empty-state text is only updated on page 1, so an
                                        // empty later page leaves the current rows and message as
                                        // they are.
                                        tvResult.setVisibility(View.VISIBLE);
                                    }
                                }
                                noticeList.addAll(response.data.records);
                                commonNoticeAdapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onAfterFailure() {
                            dissDialog();
                            // Example: load-more raises the field to 3 and the request fails, so
                            // the field goes back to 2. If a refresh set it to 1 in the meantime,
                            // the values differ and the newer page is kept.
                            if (pageIndex > 1 && InternalNoticeHeadFragment.this.pageIndex == pageIndex) {
                                InternalNoticeHeadFragment.this.pageIndex = pageIndex - 1;
                            }
                        }
                    });

    }


    /**
     * Builds a full-width bottom sheet whose only enabled action is copy. Tapping outside the
     * sheet closes it.
     */
    private void showOperation(CommonNoticeBean.DataBean.RecordBean item) {
            tDialog = new TListDialog.Builder(getParentFragmentManager())
                    .setLayoutRes(R.layout.ll_notice_select_operation)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(getActivity(), 1f)
                    .setCancelOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder bindViewHolder) {
                            LinearLayout llTop = (LinearLayout) bindViewHolder.getView(R.id.ll_top_operation);
                            LinearLayout llCancel = (LinearLayout) bindViewHolder.getView(R.id.ll_cancel);
                            TextView tvTop = bindViewHolder.getView(R.id.tv_copy_top);
                                llTop.setVisibility(View.VISIBLE);
                                tvTop.setOnClickListener(view -> {
                                    tDialog.dismiss();
                                    //获取详情
                                    getDetail(item.id, "复制内容", item.state);
                                });
                            llCancel.setOnClickListener(view -> tDialog.dismiss());


                        }
                    }).create();
            tDialog.show();
    }

    private void getDetail(String id, String operationName, String state) {
        showDialog();
        // The id and state are appended to the detail path, and the POST body is an empty map.
        String url = CommonService.getNoticeDetailNew + id + "&state=" + state;
        Map map = new HashMap();
        RetrofitManager.sendPostRequestJson(url, map,
                NoticeDetailBean.class,
                new RetrofitManager.AbstractResultHandler<NoticeDetailBean>(getContext()) {
                    @Override
                    public void onResult(NoticeDetailBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            //跳转编辑页
                            bean.data.employeeIds = "";
                            bean.data.employeeNames = "";
                            bean.data.deptIds = "";
                            // The whole response bean is passed as JSON under "detail", with
                            // noticeType "2" identifying this list's notice type.
                            startActivity(new Intent(getContext(), EstateNoticeReleaseStep1Activity.class)
                                    .putExtra("detail", new Gson().toJson(bean))
                                    .putExtra("operationName", operationName)
                                    .putExtra("noticeType", "2"));
                        } else {
                            ToastUtils.show(getContext(), bean.msg);
                            // A non-1 code shows the server message and reloads the list from page
                            // 1.
                            pageIndex = 1;
                            getList(pageIndex);
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void operation(String operationName, String id, String state) {
        // Repeated taps within the library's double-click window are ignored before any request is
        // built.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        String showTip = "";
        String url = "";
        Map map = new HashMap();
        // Maps the operation label to its endpoint and success toast; the label strings must match
        // the ones used in showTDialog.
        if ("取消置顶".equals(operationName)) {
            url = CommonService.cancelTop;
            showTip = "取消置顶成功";
        } else if ("设为置顶".equals(operationName)) {
            url = CommonService.top;
            showTip = "设为置顶成功";
        } else if ("撤回".equals(operationName)) {
            url = CommonService.remove;
            showTip = "已撤回";
        } else if ("删除".equals(operationName)) {
            url = CommonService.delete;
            showTip = "删除成功";
        } else if ("发布".equals(operationName)) {
            url = CommonService.published;
            showTip = "发布成功";
        }

        showDialog();
        // The notice id and state go into the URL, and the body is an empty map.
        url += id + "&state=" + state;
        // The anonymous handler can only capture effectively final locals, so showTip is copied.
        String finalShowTip = showTip;
        RetrofitManager.sendPostRequestJson(url,
                map,
                OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(getContext(), finalShowTip);
                        }else {
                            ToastUtils.show(getContext(), bean.msg);
                        }
                        // The list reloads from page 1 whether the server accepted or rejected the
                        // operation, but not on a network failure.
                        pageIndex = 1;
                        getList(pageIndex);
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });

    }

    /**
     * Centred confirmation dialog at 80% of screen width; tapping outside does not close it, so
     * the user must choose a button.
     */
    private void showTDialog(String operationName, String id, String state) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        String content = "";
                        // Only "撤回", "删除" and "发布" get a message; any other label leaves tvMsg as
                        // the layout sets it.
                        if ("撤回".equals(operationName)) {
                            content = "是否撤销该条公告\n撤回后，所有员工不可见";
                            bindViewHolder.setText(R.id.tvMsg, content);

                        } else if ("删除".equals(operationName)) {
                            content="是否删除该条公告？";
                            bindViewHolder.setText(R.id.tvMsg, content);

                        } else if ("发布".equals(operationName)) {
                            content = "确认发布？";
                            bindViewHolder.setText(R.id.tvMsg, content);

                        }
                        bindViewHolder.setText(R.id.btnCancel, "取消");
                        bindViewHolder.setText(R.id.btnOk, "确定");

                        bindViewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        bindViewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // operation is called before dismiss. Its double-click guard stops
                                // a second tap from sending the request twice.
                                operation(operationName, id, state);
                                tDialog.dismiss();
                            }
                        });

                    }
                }).create();
        tDialog.show();

    }


}
