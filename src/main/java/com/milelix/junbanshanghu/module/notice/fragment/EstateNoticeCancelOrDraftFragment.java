/*
 * Shows the notices returned by the cancel-or-draft list endpoint for the stored company, ten per
 * page, with pull to refresh and pull-up paging into one list that the adapter draws. Tapping a
 * notice opens a bottom sheet. Publish first checks the notice's own fields, then, like delete,
 * asks for confirmation and posts the action. Edit fetches the full detail and opens the first
 * release step with it as JSON. After a posted action, a failed detail fetch, or either of two
 * EventBus events, the list reloads from page 1. The page counter and the single dialog field are
 * shared by every callback.
 */
package com.milelix.junbanshanghu.module.notice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstateNoticeCancelOrDraftFragment extends BaseFragment {
    /**
     * Last page asked for, counted from 1; refresh, load-more, rollBackPage, finished actions and
     * events all write it.
     */
    private int pageIndex = 1;
    /**
     * Handed to the adapter once; later changes are made in place with clear and addAll, then
     * notifyDataSetChanged, so refreshDot's position indexes this same list.
     */
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    private CommonNoticeAdapter commonNoticeAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Refers to whichever dialog was built last, the action sheet or the confirm box; every button
     * dismisses through it, so the old dialog must be dismissed before a new one replaces it.
     */
    TDialog tDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estate_notice_cancel_or_draft;
    }

    @Override
    protected void init(View view) {
        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(commonNoticeAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Load-more fires only on an explicit pull up, not when scrolling reaches the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList(pageIndex);
                if (refreshLayout != null) {
                    // The header closes as soon as the request is sent, not when the reply lands;
                    // only getList's showDialog call covers the wait.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page goes up before the reply arrives; a failed page is rolled back in
                // getList, but an empty page is not, so the next pull skips ahead.
                pageIndex = pageIndex + 1;
                getList(pageIndex);
                if (refreshLayout != null) {
                    // Likewise closed at once, before the next page arrives and is appended.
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
                // Sets readType to "1" locally, with no request from here, and redraws every row;
                // position must be an index into noticeList.
                noticeList.get(position).readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        // Each load starts over from page 1, dropping any earlier paging state.
        pageIndex = 1;
        getList(pageIndex);
    }

    /**
     * Requests page pageIndex1 and either replaces the list (page 1) or appends to it. The page is
     * passed in and captured by the callbacks rather than read from the field, because the field
     * may move before the reply lands.
     */
    private void getList(int pageIndex1) {
        showDialog();
        // If no companyId was stored, the query still goes out with an empty companyId value.
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // Fixed query of type=1 and ten records per page; current is the 1-based page.
        String url = CommonService.getEstateCancelOrDraftList
                + "?companyId=" + companyId
                + "&type=1"
                + "&size=10"
                + "&current=" + pageIndex1;
        RetrofitManager.sendGetRequest(url, CommonNoticeBean.class, new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CommonNoticeBean result) {
                dissDialog();
                // Views may already be gone when a late reply lands; the reply is then dropped,
                // after the dialog has been closed.
                if (rvList == null || tvResult == null) {
                    return;
                }
                // On any code but 1 the list stays as it is and no message shows; a later page is
                // rolled back so it is asked for again. The loading dialog still closes.
                if (1 == result.code) {
                    // Only page 1 clears the list and sets the empty-result text, so an empty
                    // later page changes nothing and the text keeps its page-1 state.
                    if (pageIndex1 == 1) {
                        noticeList.clear();
                        if (result.data.records.size() > 0) {
                            // A fresh, non-empty first page is shown from the top, since the old
                            // scroll offset belongs to the replaced rows.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Example: page 1 brings 10 records and page 2 brings 4, giving 14 rows;
                    // records are appended without any check for repeats.
                    noticeList.addAll(result.data.records);
                    commonNoticeAdapter.notifyDataSetChanged();
                } else {
                    rollBackPage(pageIndex1);
                }

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // A failed request also rolls back a later page, so the same page is asked for on
                // the next pull.
                rollBackPage(pageIndex1);
            }
        });
    }

    /**
     * Undoes a load-more step only for pages above 1, and only while pageIndex still equals that
     * page. Example: page 3 fails while pageIndex is 3, so it returns to 2; but if a refresh set
     * pageIndex to 1 in the meantime, the failure of page 3 leaves it at 1.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && pageIndex == failedPage) {
            pageIndex = failedPage - 1;
        }
    }

    //点击弹出操作项
    private void showOperation(CommonNoticeBean.DataBean.RecordBean item) {

        // Full-width bottom sheet that closes on an outside tap; its buttons act on this item's id
        // and state.
        tDialog = new TListDialog.Builder(getParentFragmentManager())
                .setLayoutRes(R.layout.ll_notice_select_operation)         //自定义布局
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)     //输入浮点数 0-1之间，调节灰色背景透明度，范围：无灰色-全灰色
                .setScreenWidthAspect(getActivity(), 1.0f)    //设置Dialog宽度适配屏幕，输入参数：Activity,宽度比例(0-1f)；
                .setCancelOutside(true)     //点击外部dismiss
                .setOnBindViewListener(new OnBindViewListener() {   //绑定数据到布局
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout llSend = viewHolder.getView(R.id.ll_send_status);
                        LinearLayout llCance = viewHolder.getView(R.id.ll_cancel_status);
                        LinearLayout llTime = viewHolder.getView(R.id.ll_time_status);
                        LinearLayout llCancel = viewHolder.getView(R.id.ll_cancel);
                        // Of the three status rows in the layout, only ll_cancel_status is shown
                        // here; the send and time rows are hidden.
                        llSend.setVisibility(View.GONE);
                        llCance.setVisibility(View.VISIBLE);
                        llTime.setVisibility(View.GONE);
                        TextView tvSend = (TextView) viewHolder.getView(R.id.tv_send);
                        TextView tvEdit = (TextView) viewHolder.getView(R.id.tv_edit);
                        TextView tvDelete = (TextView) viewHolder.getView(R.id.tv_delete);
                        tvSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Publish is checked locally first, in this order: title,
                                // subtitle, at least one content part, then a target. The first
                                // gap found shows its toast and stops.
                                if (item.title == null || item.title.isEmpty()) {
                                    ToastUtils.show(getContext(), "请先输入标题");
                                    return;
                                }
                                if (item.subtitle == null || item.subtitle.isEmpty()) {
                                    ToastUtils.show(getContext(), "请先输入副标题");
                                    return;
                                }
                                if (item.pictureContents == null || item.pictureContents.size() == 0) {
                                    ToastUtils.show(getContext(), "内容不能为空");
                                    return;
                                }
                                // Type "1" needs at least one room id or place id string; any
                                // other type needs employeeIds that is neither empty nor the
                                // literal "[]". Example: type "2" with employeeIds "[]" is stopped
                                // with the choose-scope toast.
                                if (item.type.equals("1")) {
                                    if ((item.roomIds == null || item.roomIds.isEmpty()) && (item.placeIds == null || item.placeIds.isEmpty())) {
                                        ToastUtils.show(getContext(), "请选择发布范围");
                                        return;
                                    }
                                } else {
                                    if (item.employeeIds == null || item.employeeIds.isEmpty() || item.employeeIds.equals("[]")) {
                                        ToastUtils.show(getContext(), "请选择发布范围");
                                        return;
                                    }
                                }
                                // Dismissed before showTDialog runs, because that call reassigns
                                // tDialog; in the other order this line would close the new
                                // confirm box and leave the sheet open.
                                tDialog.dismiss();
                                showTDialog("发布", item.id, item.state);
                            }
                        });
                        tvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                // Edit skips confirmation and goes straight to the detail fetch,
                                // which opens the edit screen on success.
                                getDetail(item.id, "编辑", item.state);
                            }
                        });
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                // Delete, like publish, waits for the confirm box before any
                                // request is sent.
                                showTDialog("删除", item.id, item.state);
                            }
                        });
                        llCancel.setOnClickListener(v -> {
                            tDialog.dismiss();
                        });
                    }
                })
                .create()
                .show();
    }

    //    获取详情
    private void getDetail(String id, String operationName, String state) {
        // Posts an empty JSON body; id is appended straight after getNoticeDetailNew, so that base
        // string must already end with the parameter name that takes the id.
        showDialog();
        Map map = new HashMap();
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailNew + id + "&state=" + state,
                map, NoticeDetailBean.class, new RetrofitManager.AbstractResultHandler<NoticeDetailBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(NoticeDetailBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            // The whole reply, code and msg included, goes on as JSON under
                            // detail, tagged with the action name and notice type "1".
                            startActivity(new Intent(getContext(), EstateNoticeReleaseStep1Activity.class)
                                    .putExtra("detail", new Gson().toJson(result))
                                    .putExtra("operationName", operationName)
                                    .putExtra("noticeType", "1"));
                        } else {
                            // On any other code the server's message shows and the list reloads
                            // from page 1.
                            ToastUtils.show(getContext(), result.msg);
                            pageIndex = 1;
                            getList(pageIndex);
                        }

                    }

                    @Override
                    public void onAfterFailure() {
                        // A failed request only closes the dialog; nothing opens and the list is
                        // not reloaded.
                        dissDialog();
                    }
                });
    }

    //操作
    private void operation(String s, String id, String state) {
        // A second tap that arrives too quickly after the first returns here without sending
        // anything.
        if (DoubleUtils.isFastDoubleClick()) return;
        Map map = new HashMap();
        String url = "";
        String showTip = "";
        // Maps the confirm label to its endpoint and success toast; the label must exactly equal
        // the string passed into showTDialog.
        if ("取消置顶".equals(s)) {
            url = CommonService.cancelTop;
            showTip = "取消置顶成功";
        } else if ("设为置顶".equals(s)) {
            url = CommonService.top;
            showTip = "设为置顶成功";
        } else if ("撤回".equals(s)) {
            url = CommonService.remove;
            showTip = "已撤回";
        } else if ("删除".equals(s)) {
            url = CommonService.delete;
            showTip = "删除成功";
        } else if ("发布".equals(s)) {
            url = CommonService.published;
            showTip = "发布成功";
        }

        showDialog();
        // A copy made once, because showTip is reassigned above and an anonymous class may only
        // capture an effectively final local.
        String finalShowTip = showTip;
        // As in getDetail, id follows the base URL directly and state is added as a second
        // parameter.
        RetrofitManager.sendPostRequestJson(url + id + "&state=" + state,
                map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OperationSuccessBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            ToastUtils.show(getContext(), finalShowTip);
                        } else {
                            ToastUtils.show(getContext(), result.msg);
                        }
                        // The list reloads from page 1 whether the server accepted the action or
                        // not, so the rows match the server in either case.
                        pageIndex = 1;
                        getList(pageIndex);

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void showTDialog(String operationName, String id, String state) {
        // Centred confirm box at 80% of screen width that an outside tap does not close; it
        // replaces tDialog, so its buttons dismiss this box.
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)         //自定义布局
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)     //输入浮点数 0-1之间，调节灰色背景透明度，范围：无灰色-全灰色
                .setScreenWidthAspect(getActivity(), 0.8f)    //设置Dialog宽度适配屏幕，输入参数：Activity,宽度比例(0-1f)；
                .setCancelOutside(false)     //点击外部不dismiss
                .setOnBindViewListener(new OnBindViewListener() {   //绑定数据到布局
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The message follows the action label; a label other than these three
                        // leaves tvMsg as the layout sets it.
                        if ("撤回".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "是否撤销该条公告在用户端的显示？");
                        } else if ("删除".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "是否删除该条公告？");
                        } else if ("发布".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "确认发布？\n发布成功后用户端即可查看");
                        }
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The action is sent before the box closes; operation does not
                                // touch tDialog, so this dismiss still reaches this box.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered each time the view is created and unregistered in onDestroyView, keeping one
        // registration per view; EventBus throws if the same subscriber registers twice.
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
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // Either of these two event types reloads from page 1; other types only reach the
        // activity.
        if (event.getType().equals("新增小区公告成功")) {//小区公告数据变更
            pageIndex = 1;
            getList(pageIndex);
        }
        if (event.getType().equals("公告详情修改")) {
            pageIndex = 1;
            getList(pageIndex);
        }
    }
}
