/*
 * Searches internal notices by a keyword that arrives over EventBus and shows the results in a
 * paged pull-to-refresh list, where the user can act on each notice. A search event sets content
 * and loads page 1, pull-to-refresh reloads page 1, and load-more asks for the next page, all
 * through getList, which fills noticeList, the list the adapter draws from. Tapping an item opens
 * a bottom sheet whose buttons depend on the notice state. These lead either to getDetail, which
 * opens the release screen, or through a confirm dialog to operation, which posts the action and
 * reloads page 1. pageIndex and content are shared by every path, and tDialog holds whichever
 * dialog was shown last.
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
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;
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

public class InternalNoticeSelfSearchFragment extends BaseFragment {
    /**
     * Built in init over noticeList itself, so changes to that list show after
     * notifyDataSetChanged.
     */
    private CommonNoticeAdapter commonNoticeAdapter;
    /**
     * One-based page of the latest request; getList uses the index it is given, and this field
     * tracks where load-more continues.
     */
    private int pageIndex = 1;
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    /**
     * Keyword of the current search; it stays empty until a search event arrives, and an empty
     * keyword makes getList clear the list instead of querying.
     */
    private String content = "";
    private String data = "";
    private boolean haveReceive = false;
    private boolean haveManager = false;
    private NewWorkBean workBean = null;
    private List<NewWorkBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Holds the bottom sheet or the confirm dialog, whichever was created last. Click handlers
     * read it when clicked, so each one dismisses the dialog assigned at that moment.
     */
    TDialog tDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_internal_notice_receive_search;
    }


    @Override
    protected void init(View view) {
        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(commonNoticeAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load off, a next page is requested only when the user pulls up at the end of
        // the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // The refresh indicator closes right after the request starts, not when the reply
                // arrives; the loading dialog from getList shows the progress instead.
                getList(pageIndex, content);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up even when a request returns no rows, so each further
                // pull asks for a page beyond the last; getList moves it back if the request fails.
                pageIndex += 1;
                getList(pageIndex, content);
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
        });

        commonNoticeAdapter.setClickListener(new CommonNoticeAdapter.ClickListener() {
            @Override
            public void clickType(CommonNoticeBean.DataBean.RecordBean item) {
                showOperation(item);
            }

            @Override
            public void refreshDot(int position) {
                // Marks the row as read only in the local list; nothing here sends that to the
                // server.
                noticeList.get(position).readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads one page of notices whose title matches key. For example, a search for "fee" calls
     * getList(1, "fee"), which replaces the old rows with the returned ones; a later pull up calls
     * getList(2, "fee") and appends to them.
     */
    private void getList(int index, String key) {
        // A null or empty keyword never reaches the server: the list is emptied and the
        // empty-result text is shown.
        if (key == null || key.isEmpty()) {
            noticeList.clear();
            tvResult.setVisibility(View.VISIBLE);
            commonNoticeAdapter.notifyDataSetChanged();
            return;
        }
        showDialog();
        String url;
        // The exact permission value gg:all picks the endpoint covering all notices; any other
        // value picks the read-only one.
        if (SystemPermissionUtil.getInternalNoticePermission(getContext()).equals("gg:all")) {
            url = CommonService.getInternalAll;
        } else {
            url = CommonService.getInternalOnlyRead;
        }
        // The keyword is URL-encoded into the URL, and the page size is fixed at 10. For example,
        // index 3 asks for rows 21 to 30.
        RetrofitManager.sendGetRequest(url + "?companyId=" + SpUtils.get(getContext(), "companyId", "") + "&type=" + 2 + "&size=" + 10 + "&pulishState=3" + "&current=" + index + "&title=" + Uri.encode(key), CommonNoticeBean.class, new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Rolls the page back only for a load-more that is still the latest request. For
                // example, load-more moves pageIndex from 2 to 3 and the request fails, so
                // pageIndex returns to 2; if a refresh has meanwhile reset it to 1, it stays 1.
                if (index > 1 && pageIndex == index) {
                    pageIndex = index - 1;
                }
            }

            @Override
            public void onResult(CommonNoticeBean commonNoticeBean) {
                // The loading dialog is dismissed here and in onAfterFailure.
                dissDialog();
                // When the bound views are null, a reply that arrives without a view changes
                // nothing.
                if (rvList == null || tvResult == null) {
                    return;
                }
                // A reply whose code is not 1 leaves the list and the empty-result text as they
                // were.
                if (1 == commonNoticeBean.code) {
                    // Only page 1 replaces the rows and decides the empty-result text; later pages
                    // just append, so an empty later page changes nothing visible.
                    if (index == 1) {
                        noticeList.clear();
                        if (commonNoticeBean.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    noticeList.addAll(commonNoticeBean.data.records);
                    // The adapter receives the current keyword along with the rows.
                    commonNoticeAdapter.setKeyWord(content);
                    commonNoticeAdapter.notifyDataSetChanged();
                    // The posted event type differs from the one onEvent acts on, so this post
                    // starts no new search here; onEvent only passes it on to the host activity.
                    EventBus.getDefault().post(new MessageEvent("刷新内部公告", ""));
                }
            }
        });
    }

    /**
     * Nothing loads on first display; results appear only after a search event or a pull gesture.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Builds a full-width bottom sheet for one notice. State "2" shows top, copy and revoke, and
     * any other state shows send, edit and delete. Every button dismisses the sheet before moving
     * on, except send when one of its checks fails.
     */
    private void showOperation(CommonNoticeBean.DataBean.RecordBean item) {
        (tDialog = new TListDialog.Builder(getParentFragmentManager())
                .setLayoutRes(R.layout.ll_notice_select_operation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout llSendStatus = viewHolder.getView(R.id.ll_send_status);
                        LinearLayout llCancelStatus = viewHolder.getView(R.id.ll_cancel_status);
                        LinearLayout llTimeStatus = viewHolder.getView(R.id.ll_time_status);
                        LinearLayout llCancel = viewHolder.getView(R.id.ll_cancel);

                        if ("2".equals(item.state)) {
                            llSendStatus.setVisibility(View.VISIBLE);
                            llCancelStatus.setVisibility(View.GONE);
                            llTimeStatus.setVisibility(View.GONE);

                            TextView tv_top = viewHolder.getView(R.id.tv_top);
                            TextView tvCopy = viewHolder.getView(R.id.tv_copy);
                            TextView tvRevocation = viewHolder.getView(R.id.tv_revocation);

                            // The label set here is passed to operation on click, and operation
                            // picks the endpoint by comparing this exact text, so both places must
                            // use the same strings.
                            if ("1".equals(item.topFlag)) {
                                tv_top.setText("取消置顶");
                            } else {
                                tv_top.setText("设为置顶");
                            }
                            tv_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                    operation(tv_top.getText().toString(), item.id, item.state);
                                }
                            });
                            tvCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                    // Copy and edit both go through getDetail; only the operation
                                    // name passed on differs.
                                    getDetail(item.id, "复制内容", item.state);
                                }
                            });
                            tvRevocation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                    showTDialog("撤回", item.id, item.state);
                                }
                            });
                        } else {
                            llSendStatus.setVisibility(View.GONE);
                            llCancelStatus.setVisibility(View.VISIBLE);
                            llTimeStatus.setVisibility(View.GONE);

                            TextView tvSend = viewHolder.getView(R.id.tv_send);
                            TextView tvEdit = viewHolder.getView(R.id.tv_edit);
                            TextView tvDelete = viewHolder.getView(R.id.tv_delete);
                            tvSend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Send checks the notice locally before asking for
                                    // confirmation: first the title, then the subtitle, then the
                                    // picture content, then a publish range. At the first failure
                                    // it shows a toast and leaves the sheet open.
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
                                    // Type "1" needs rooms or places; any other type needs
                                    // employees, where the text "[]" counts as none.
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
                                    tDialog.dismiss();
                                    showTDialog("发布", item.id, item.state);
                                }
                            });
                            tvEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                    getDetail(item.id, "编辑", item.state);
                                }
                            });
                            tvDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                    showTDialog("删除", item.id, item.state);
                                }
                            });
                        }

                        llCancel.setOnClickListener(view -> tDialog.dismiss());
                    }
                }).create()).show();
    }

    /**
     * Fetches the full notice and opens the release screen with it. The id and state are appended
     * to the URL, and the JSON body is an empty map.
     */
    private void getDetail(String id, String operationName, String state) {
        showDialog();
        HashMap params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailNew + id + "&state=" + state, params, NoticeDetailBean.class, new RetrofitManager.AbstractResultHandler<NoticeDetailBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(NoticeDetailBean response) {
                dissDialog();
                if (1 == response.code) {
                    // The whole reply is passed on as a JSON string; operationName tells the next
                    // screen whether it copies or edits, and noticeType is fixed at "2".
                    startActivity(new Intent(getContext(), EstateNoticeReleaseStep1Activity.class)
                        .putExtra("detail", new Gson().toJson(response))
                        .putExtra("operationName", operationName)
                        .putExtra("noticeType", "2")
                    );
                } else {
                    ToastUtils.show(getContext(), response.msg);
                    // When the detail request is refused, the message is shown and page 1 is
                    // reloaded.
                    pageIndex = 1;
                    getList(pageIndex, content);
                }
            }
        });
    }

    /**
     * Sends one notice action chosen by its label, then reloads the list. The label picks both the
     * endpoint and the success toast; for example, the revoke label posts to CommonService.remove
     * with the id and state appended.
     */
    private void operation(String operationName, String id, String state) {
        // A call inside the library's fast-click window returns before any request is sent.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        HashMap params = new HashMap<>();
        String url = "";
        String showTip = "";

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
        // Copied into a final local because the anonymous handler below can read only effectively
        // final variables.
        String finalShowTip = showTip;
        RetrofitManager.sendPostRequestJson(url + id + "&state=" + state, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(OperationSuccessBean response) {
                dissDialog();
                if (1 == response.code) {
                    ToastUtils.show(getContext(), finalShowTip);
                } else {
                    ToastUtils.show(getContext(), response.msg);
                }
                // Page 1 is reloaded after any reply, whether it succeeded or not, so the list
                // shows what the server now holds.
                pageIndex = 1;
                getList(pageIndex, content);
            }
        });
    }

    /**
     * Shows a centred confirm dialog for revoke, delete or send; tapping outside does not close
     * it, so the user must pick a button.
     */
    private void showTDialog(String operationName, String id, String state) {
        (tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Any other operation name leaves the message text that the layout already
                        // has.
                        if ("撤回".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "是否撤销该条公告\n撤回后，所有员工不可见");
                        } else if ("删除".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "是否删除该条公告？");
                        } else if ("发布".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "确认发布？");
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
                                // operation runs before dismiss; tDialog still refers to this
                                // dialog at that point, because operation creates no dialog.
                                operation(operationName, id, state);
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create()).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered along with the view and unregistered in onDestroyView, so events arrive only
        // while the view exists, and a recreated view registers again.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Every event is first passed to the host activity when that activity is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(messageEvent);
        }
        // Only this event type starts a search. It replaces the keyword and loads page 1, so an
        // empty keyword clears the results.
        if (messageEvent.getType().equals("内部公告搜索0")) {
            pageIndex = 1;
            content = messageEvent.getContect();
            getList(pageIndex, content);
        }
    }
}
