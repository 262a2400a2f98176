/*
 * Runs a paged keyword search over internal notices inside a fragment. A MessageEvent of type
 * "内部公告搜索1" stores its text in content, resets pageIndex to 1 and calls getList. getList builds a
 * GET URL and fills noticeList, the list the adapter draws from, replacing it on page 1 and
 * appending on later pages. Pull-to-refresh and load-more repeat the same keyword. Tapping a row
 * opens a bottom sheet whose copy action fetches the notice detail with getDetail and opens the
 * release screen with it. operation and showTDialog send confirmed notice actions and reload page
 * 1 afterwards.
 */
package com.milelix.junbanshanghu.module.notice.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeReleaseStep1Activity;
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeAdapter;
import com.milelix.junbanshanghu.module.notice.bean.CommonNoticeBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索的界面
 *
 */

public class InternalNoticeHeadSearchFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * The adapter keeps the same noticeList instance, so changing that list in place and then
     * calling notifyDataSetChanged is what updates the screen.
     */
    private CommonNoticeAdapter commonNoticeAdapter;
    /**
     * The page number starts at 1. A new search or a refresh sets it back to 1, load-more adds 1,
     * and a failed request with a page above 1 moves it back by 1.
     */
    private int pageIndex = 1;
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    /**
     * Holds the last keyword from the search event. While it is empty, getList clears the list and
     * shows tvResult without sending a request.
     */
    private String content = "";
    /**
     * Holds the dialog shown last, and the click handlers dismiss it through this field, so
     * opening a new dialog replaces the reference.
     */
    TDialog tDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_internal_notice_manager_search;
    }

    @Override
    protected void init(View view) {

        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        commonNoticeAdapter.isTopNotice(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(commonNoticeAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right away instead of after the response, so the header
                // closes at once and the loading dialog from showDialog covers the request.
                pageIndex = 1;
                getList(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; getList moves it back if the request
                // fails, so a failed load-more asks for that page again on the next attempt.
                pageIndex++;
                getList(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        commonNoticeAdapter.setClickListener(new CommonNoticeAdapter.ClickListener() {
            @Override
            public void clickType(CommonNoticeBean.DataBean.RecordBean item) {
                showOperation(item);
            }

            @Override
            public void refreshDot(int position) {
                // Only the local copy is marked as read ("1") so the adapter stops drawing its
                // dot; no request is sent from here.
                noticeList.get(position).readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
            }
        });
    }



    private void getList(int pageIndex, String text) {


        // A null or empty keyword clears the results and shows the empty-result text, with no
        // network call and no loading dialog.
        if (text == null || text.isEmpty()) {
            noticeList.clear();
            tvResult.setVisibility(View.VISIBLE);
            commonNoticeAdapter.notifyDataSetChanged();
            return;
        }

        showDialog();
        // getInternalAll is used only when the permission string equals "gg:all" and the company
        // is a top company; in every other case getInternalOnlyRead is used.
        String url = SystemPermissionUtil.getInternalNoticePermission(getContext()).equals("gg:all")
                ? (SystemPermissionUtil.getIsTopCompany(getContext()) ? CommonService.getInternalAll : CommonService.getInternalOnlyRead)
                : CommonService.getInternalOnlyRead;
        // The keyword is URL-encoded before it is appended to the query string. Pages hold 10
        // records, so page 3 requests current=3.
        url += "?companyId=" + SpUtils.get(getContext(), "companyParentId", "")
                + "&type=2" + "&pulishState=1&size=10&current=" + pageIndex + "&title=" + Uri.encode(text);

        // Inside this handler, pageIndex means the method parameter, which shadows the field, so
        // the callbacks see the page that was requested.
        RetrofitManager.sendGetRequest(url, CommonNoticeBean.class, new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(getContext()) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommonNoticeBean commonNoticeBean) {
                dissDialog();
                // The bound views are set to null when the binding is unbound, so this check drops
                // responses that arrive after the view is gone.
                if (rvList == null || tvResult == null) {
                    return;
                }
                // Only code 1 updates the list; a response with any other code leaves the list and
                // the empty-result text unchanged.
                if (1 == commonNoticeBean.code) {
                    // The first page replaces the list and later pages append to it: if page 1
                    // returns 10 records and page 2 returns 4, the list holds 14.
                    if (pageIndex == 1) {
                        noticeList.clear();
                        if (commonNoticeBean.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }

                    noticeList.addAll(commonNoticeBean.data.records);
                    // The adapter gets the content field rather than text; in the shown code they
                    // hold the same value, because getList is always called with content.
                    commonNoticeAdapter.setKeyWord(content);
                    commonNoticeAdapter.notifyDataSetChanged();

                    // The event also reaches this fragment's own onEvent, which forwards it to the
                    // host activity but does not search again, because its type is different.
                    EventBus.getDefault().post(new MessageEvent("刷新内部公告", ""));
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // The page is moved back only if the field still equals the page that failed. If
                // page 3 fails while the field is 3, it becomes 2. If a refresh has already reset
                // the field to 1, it stays 1.
                if (pageIndex > 1 && InternalNoticeHeadSearchFragment.this.pageIndex == pageIndex) {
                    InternalNoticeHeadSearchFragment.this.pageIndex = pageIndex - 1;
                }
            }
        });
    }


    /**
     * Builds a full-width bottom sheet on the parent fragment manager that closes on an outside
     * touch. It shows the top-operation row, whose copy action leads into getDetail.
     */
    private void showOperation(CommonNoticeBean.DataBean.RecordBean item) {

        tDialog = new TListDialog.Builder(getParentFragmentManager())
                .setLayoutRes(com.milelix.junbanshanghu.R.layout.ll_notice_select_operation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout topOperationLayout = viewHolder.getView(com.milelix.junbanshanghu.R.id.ll_top_operation);
                        LinearLayout cancelLayout = viewHolder.getView(com.milelix.junbanshanghu.R.id.ll_cancel);
                        topOperationLayout.setVisibility(View.VISIBLE);

                        TextView tvCopy = (TextView) viewHolder.getView(com.milelix.junbanshanghu.R.id.tv_copy_top);
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet is dismissed before the detail request starts, so only
                                // the loading dialog stays on screen.
                                tDialog.dismiss();
                                getDetail(item.id, "复制内容", item.state);
                            }
                        });

                        cancelLayout.setOnClickListener(view -> {
                            tDialog.dismiss();
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends a POST with an empty JSON body; the notice id and state travel in the URL, appended
     * directly after the getNoticeDetailNew base.
     */
    private void getDetail(String id, String operation, String state) {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailNew + id + "&state=" + state, map, NoticeDetailBean.class, new RetrofitManager.AbstractResultHandler<NoticeDetailBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(NoticeDetailBean noticeDetailBean) {
                dissDialog();
                if (1 == noticeDetailBean.code) {
                    // The employee and department fields are emptied before the detail is
                    // serialized, so the next screen receives the notice with those selections
                    // blank.
                    noticeDetailBean.data.employeeIds = "";
                    noticeDetailBean.data.employeeNames = "";
                    noticeDetailBean.data.deptIds = "";

                    // The whole response is passed as a Gson JSON string, together with the
                    // operation name and noticeType "2", the same type value the list query
                    // filters on.
                    startActivity(new Intent(getContext(), EstateNoticeReleaseStep1Activity.class)
                            .putExtra("detail", new Gson().toJson(noticeDetailBean))
                            .putExtra("operationName", operation)
                            .putExtra("noticeType", "2"));
                } else {
                    ToastUtils.show(getContext(), noticeDetailBean.msg);

                    // A non-success code shows the server message and reloads the search from page
                    // 1. A network failure only closes the dialog.
                    pageIndex = 1;
                    getList(pageIndex, content);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void operation(String operationName, String id, String state) {
        // Taps that come too quickly after the previous one are dropped, so a single confirm does
        // not send the action twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        String url = "";
        String tip = "";
        HashMap<String, Object> map = new HashMap<>();

        // Each known operation name chooses an endpoint and a success message. A name that is not
        // in this chain leaves url and tip as empty strings.
        if ("取消置顶".equals(operationName)) {
            url = CommonService.cancelTop;
            tip = "取消置顶成功";
        } else if ("设为置顶".equals(operationName)) {
            url = CommonService.top;
            tip = "设为置顶成功";
        } else if ("撤回".equals(operationName)) {
            url = CommonService.remove;
            tip = "已撤回";
        } else if ("删除".equals(operationName)) {
            url = CommonService.delete;
            tip = "删除成功";
        } else if ("发布".equals(operationName)) {
            url = CommonService.published;
            tip = "发布成功";
        }

        showDialog();
        // tip is assigned more than once, so it is copied into a variable the anonymous handler
        // can capture.
        String finalTip = tip;
        RetrofitManager.sendPostRequestJson(url + id + "&state=" + state, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean operationSuccessBean) {
                dissDialog();
                if (1 == operationSuccessBean.code) {
                    ToastUtils.show(getContext(), finalTip);
                } else {
                    ToastUtils.show(getContext(), operationSuccessBean.msg);
                }

                // The search reloads from page 1 after both success and error codes, so the list
                // shows the server's current state; a network failure skips the reload.
                pageIndex = 1;
                getList(pageIndex, content);
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Shows a centred confirmation dialog at 80% of the screen width that cannot be closed by an
     * outside touch. The message depends on operationName, and the OK button runs operation with
     * the same arguments.
     */
    private void showTDialog(String operationName, String id, String state) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(com.milelix.junbanshanghu.R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        if ("撤回".equals(operationName)) {
                            viewHolder.setText(com.milelix.junbanshanghu.R.id.tvMsg, "是否撤销该条公告\n" +
                                    "撤回后，所有员工不可见");
                        } else if ("删除".equals(operationName)) {
                            viewHolder.setText(com.milelix.junbanshanghu.R.id.tvMsg, "是否删除该条公告？");
                        } else if ("发布".equals(operationName)) {
                            viewHolder.setText(com.milelix.junbanshanghu.R.id.tvMsg, "确认发布？");
                        }


                        viewHolder.setText(com.milelix.junbanshanghu.R.id.btnCancel, "取消");
                        viewHolder.setText(com.milelix.junbanshanghu.R.id.btnOk, "确定");

                        viewHolder.getView(com.milelix.junbanshanghu.R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(com.milelix.junbanshanghu.R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The action is started before the dialog is dismissed, and
                                // operation applies its own double-click guard.
                                operation(operationName, id, state);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration in onCreateView and unregistration in onDestroyView tie event delivery to
        // the view's lifetime, so a search event never reaches a fragment whose views are gone.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Every event is first handed to the host activity when it is a BaseActivity, and only
        // then checked for the search type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }

        // Only the search event changes the keyword. It stores event.getContect() and restarts
        // from page 1, so earlier results are replaced.
        if (event.getType().equals("内部公告搜索1")) {
            pageIndex = 1;
            content = event.getContect();
            getList(pageIndex, content);
        }
    }

    /**
     * Left empty, so nothing loads until the first search event arrives.
     */
    @Override
    protected void loadData() {

    }
}
