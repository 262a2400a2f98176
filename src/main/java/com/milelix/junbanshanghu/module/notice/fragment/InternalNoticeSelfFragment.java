/*
 * Shows a paged list of internal notices (type=2) for the stored companyId, with a sent list and a
 * draft list, and lets the user act on a chosen notice from a bottom sheet. init connects the
 * adapter and the pull-to-refresh and load-more gestures to getList, which fetches one page of ten
 * and either replaces or appends to noticeList. loadData, the tab buttons, finished operations and
 * two EventBus event types each reset pageIndex to 1 and fetch again. When the internal notice
 * permission equals "gg:all", the user also gets the tab switcher, the send button, a different
 * list URL and a timed-notice count from getTimeNoticeNumber. A row click opens showOperation,
 * whose choices go through showTDialog confirmation or getDetail before operation posts the change
 * and reloads page one; the tDialog field is shared by the sheet and the confirmation dialog.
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
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.module.notice.activity.TimeNoticeActivity;
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeAdapter;
import com.milelix.junbanshanghu.module.notice.bean.CommonNoticeBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.notice.bean.TimeNoticeNumBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内部公告 - 自己
 */
public class InternalNoticeSelfFragment extends BaseFragment {
    /**
     * Holds the sent/draft tab switcher; init shows it only for the "gg:all" permission, so other
     * users stay on the default pulishState.
     */
    @BindView(R.id.ll_select_type)
    LinearLayout ll_select_type;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_cancel_or_draft)
    TextView tv_cancel_or_draft;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private CommonNoticeAdapter commonNoticeAdapter;
    /**
     * One-based number of the last page requested, sent as the "current" query value; every full
     * reload sets it back to 1 before calling getList.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter in init; it is changed in place (cleared or appended) and
     * followed by notifyDataSetChanged, so the adapter keeps seeing the same instance.
     */
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    /**
     * Filter sent as pulishState in getList; setSelectPager sets "1" for the sent tab and "2" for
     * the draft tab.
     */
    private String pulishState = "1";
    /**
     * Holds whichever dialog showOperation or showTDialog built last; the click listeners inside
     * both dialogs dismiss through this field.
     */
    TDialog tDialog;
    @BindView(R.id.ll_time_notice)
    LinearLayout ll_time_notice;
    @BindView(R.id.tv_time_notice_num)
    TextView tv_time_notice_num;
    /**
     * Empty-state text, shown only when page 1 comes back with no records.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_send_notice)
    TextView tv_send_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_internal_notice_self;
    }

    /**
     * The permission string is read again here and in loadData, getList and onEvent rather than
     * stored, so each check uses the current value.
     */
    @Override
    protected void init(View view) {
        //身份 只读查看所有公告 完全控制
        if (SystemPermissionUtil.getInternalNoticePermission(getContext()).equals("gg:all")) {
            ll_select_type.setVisibility(View.VISIBLE);
            tv_send_notice.setVisibility(View.VISIBLE);
        } else {

            ll_select_type.setVisibility(View.GONE);
            tv_send_notice.setVisibility(View.GONE);
        }

        // The adapter receives the noticeList reference itself, which is why getList mutates that
        // list instead of assigning a new one.
        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(commonNoticeAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page loads only when the user pulls up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 sends getList down its page-one branch, which clears the old
                // rows before adding the new ones.
                pageIndex = 1;
                getList(pageIndex);

                if (refreshLayout != null) {
                    // The header is closed as soon as the request is sent, not when it returns;
                    // the loading dialog from showDialog covers the wait.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field moves forward before the request is sent; getList moves it back if the
                // call fails, but not if the page turns out empty.
                pageIndex++;
                getList(pageIndex);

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
                // Marks the row as read locally with "1" and redraws; no request is sent from
                // here.
                noticeList.get(position).readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts from page 1 so the first response replaces whatever noticeList holds; the
        // timed-notice count is fetched only for "gg:all" users, matching the banner's audience.
        pageIndex = 1;
        getList(pageIndex);
        if (SystemPermissionUtil.getInternalNoticePermission(getContext()).equals("gg:all")) {
            getTimeNoticeNumber();
        }
    }

    @OnClick({R.id.ll_time_notice, R.id.tv_cancel_or_draft, R.id.tv_send, R.id.tv_send_notice})
    public void onClick(View view) {
        // The two tab buttons call setSelectPager with 0 for sent and 1 for drafts; the two
        // navigation cases ignore a repeated tap caught by DoubleUtils.
        switch (view.getId()) {
            case R.id.ll_time_notice:
                if (DoubleUtils.isFastDoubleClick()) {
                    // 防抖处理
                    return;
                }
                startActivity(new Intent(getActivity(), TimeNoticeActivity.class).putExtra("noticeType", "2")); // 1 物业 2 内部
                break;
            case R.id.tv_cancel_or_draft:
                setSelectPager(1);
                break;
            case R.id.tv_send:
                setSelectPager(0);
                break;
            case R.id.tv_send_notice:
                if (DoubleUtils.isFastDoubleClick()) {
                    // 防抖处理
                    return;
                }
                // Opens the release flow with noticeType "2" but without the "detail" and
                // "operationName" extras that getDetail adds, so the editor starts from an empty
                // notice.
                startActivity(new Intent(getActivity(), EstateNoticeReleaseStep1Activity.class).putExtra("noticeType", "2"));
                break;
        }
    }

    /**
     * Posts companyId as JSON; on code 1 with num above zero the banner shows the count, so num 3
     * gives "你有3条定时公告待发送", and any other response hides it; a failure only closes the loading
     * dialog and leaves the banner as it was.
     */
    private void getTimeNoticeNumber() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", (String) SpUtils.get(getContext(), "companyId", ""));

        RetrofitManager.sendPostRequestJson(CommonService.getInternalTimeNoticeNum, params, TimeNoticeNumBean.class, new RetrofitManager.AbstractResultHandler<TimeNoticeNumBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TimeNoticeNumBean ret) {
                dissDialog();
                // Returns early when the bound view is null, so a response that arrives without a
                // view does not touch it.
                if (ll_time_notice == null) {
                    return;
                }
                if (1 == ret.code) {
                    if (ret.data.num > 0) {
                        ll_time_notice.setVisibility(View.VISIBLE);
                        tv_time_notice_num.setText("你有" + ret.data.num + "条定时公告待发送");
                    } else {
                        ll_time_notice.setVisibility(View.GONE);
                    }
                } else {
                    ll_time_notice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Index 0 selects the sent list and 1 the drafts, swapping the highlight between the two
     * buttons; any other index changes neither state nor colours but still reloads page 1.
     */
    private void setSelectPager(int index) {
        if (index == 0) {
            pulishState = "1";
            tv_send.setTextColor(getResources().getColor(R.color.white));
            tv_send.setBackgroundResource(R.drawable.bg_color_3a6fee_16);
            tv_cancel_or_draft.setTextColor(getResources().getColor(R.color.color_333333));
            tv_cancel_or_draft.setBackgroundResource(R.drawable.bg_color_f0f0f0_16);
        } else if (index == 1) {
            pulishState = "2";
            tv_send.setTextColor(getResources().getColor(R.color.color_333333));
            tv_send.setBackgroundResource(R.drawable.bg_color_f0f0f0_16);
            tv_cancel_or_draft.setTextColor(getResources().getColor(R.color.white));
            tv_cancel_or_draft.setBackgroundResource(R.drawable.bg_color_3a6fee_16);
        }
        pageIndex = 1;
        // The list is reloaded from page 1 because rows from the other filter must not stay in
        // noticeList.
        getList(pageIndex);
    }

    /**
     * 获取公告列表
     */
    private void getList(int pageIndex) {
        showDialog();

        // type 2 内部公告 size 每页多少数量 pulishState 公告类型 1 已发送 2草稿箱 current 第几页
        String noticeInternalUrl = SystemPermissionUtil.getInternalNoticePermission(getContext()).equals("gg:all") ?
                CommonService.getInternalAll : CommonService.getInternalOnlyRead;
        // The query is built by string concatenation, so with pulishState "2" and page 3 it ends
        // in "&type=2&size=10&pulishState=2&current=3"; the companyId value is inserted as stored,
        // without URL encoding.
        String getUrl = noticeInternalUrl + "?companyId=" + SpUtils.get(getContext(), "companyId", "") + "&type=2&size=10&pulishState=" + pulishState + "&current=" + pageIndex;
        RetrofitManager.sendGetRequest(getUrl, CommonNoticeBean.class,
                new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CommonNoticeBean ret) {
                        dissDialog();
                        // Skips the update when the bound views are null, so a late response does
                        // not write to a missing view.
                        if (rvList == null || tvResult == null) {
                            return;
                        }
                        if (1 == ret.code) {
                            // Only page 1 clears the list and sets the empty-state text; a later
                            // page is appended even when empty, leaving tvResult as it was.
                            if (pageIndex == 1) {
                                noticeList.clear();
                                if (ret.data.records.size() > 0) {
                                    // Scrolling to the top keeps a fresh first page from opening
                                    // at the old scroll offset.
                                    rvList.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            noticeList.addAll(ret.data.records);
                            commonNoticeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        // Rolls the field back only for a later page and only if no other request
                        // has moved it since; for example load-more moves it from 2 to 3, page 3
                        // fails, and the field returns to 2, but if a refresh set it to 1
                        // meanwhile it stays 1.
                        if (pageIndex > 1 && InternalNoticeSelfFragment.this.pageIndex == pageIndex) {
                            InternalNoticeSelfFragment.this.pageIndex = pageIndex - 1;
                        }
                    }
                });
    }

    /**
     * Builds the bottom action sheet for one notice: state "2" shows the sent group (top, copy,
     * revoke), any other state shows the draft group (send, edit, delete), and the timed group
     * stays hidden in both.
     */
    private void showOperation(CommonNoticeBean.DataBean.RecordBean item) {
        tDialog = new TListDialog.Builder(getParentFragmentManager())
                .setLayoutRes(R.layout.ll_notice_select_operation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout ll_send_status = (LinearLayout) viewHolder.getView(R.id.ll_send_status);
                        LinearLayout ll_cancel_status = (LinearLayout) viewHolder.getView(R.id.ll_cancel_status);
                        LinearLayout ll_time_status = (LinearLayout) viewHolder.getView(R.id.ll_time_status);
                        LinearLayout ll_cancel = (LinearLayout) viewHolder.getView(R.id.ll_cancel);

                        // 发送公告 item.state 1 草稿箱  2 已发送
                        if ("2".equals(item.state)) {
                            ll_send_status.setVisibility(View.VISIBLE);
                            ll_cancel_status.setVisibility(View.GONE);
                            ll_time_status.setVisibility(View.GONE);

                            TextView tv_top = (TextView) viewHolder.getView(R.id.tv_top);
                            TextView tv_copy = (TextView) viewHolder.getView(R.id.tv_copy);
                            TextView tv_revocation = (TextView) viewHolder.getView(R.id.tv_revocation);
                            // 设为置顶——>取消置顶 1 置顶
                            if ("1".equals(item.topFlag)) {
                                tv_top.setText("取消置顶");
                            } else {
                                tv_top.setText("设为置顶");
                            }

                            tv_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    // Top and un-top skip the confirmation dialog and go straight
                                    // to operation, passing the current label as the operation
                                    // name.
                                    operation(tv_top.getText().toString(), item.id, item.state);
                                }
                            });
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    // Copying loads the full detail first and opens the editor
                                    // with operationName "复制内容".
                                    getDetail(item.id, "复制内容", item.state);
                                }
                            });
                            tv_revocation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    // Revoking asks for confirmation first; showTDialog builds a
                                    // new dialog into tDialog after this sheet is dismissed.
                                    showTDialog("撤回", item.id, item.state);
                                }
                            });
                        } else {
                            //草稿箱 item.state 1 草稿箱  2 已发送
                            ll_send_status.setVisibility(View.GONE);
                            ll_cancel_status.setVisibility(View.VISIBLE);
                            ll_time_status.setVisibility(View.GONE);
                            TextView tv_send = (TextView) viewHolder.getView(R.id.tv_send);
                            TextView tv_edit = (TextView) viewHolder.getView(R.id.tv_edit);
                            TextView tv_delete = (TextView) viewHolder.getView(R.id.tv_delete);
                            tv_send.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Checks run in order (title, subtitle, picture contents, then
                                    // range), and the first one that fails shows a toast and
                                    // leaves the sheet open.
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
                                    // Type "1" needs room ids or place ids; any other type needs
                                    // employee ids, where the text "[]" also counts as empty.
                                    if (item.type.equals("1")) {//部分空间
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
                            tv_edit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    getDetail(item.id, "编辑", item.state);
                                }
                            });
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    showTDialog("删除", item.id, item.state);
                                }
                            });
                        }

                        // The cancel row is bound in both layouts and only closes the sheet.
                        ll_cancel.setOnClickListener(v -> tDialog.dismiss());
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts an empty body to the detail URL with id and state appended; on code 1 the whole
     * response is passed as JSON in "detail" together with the operation name and noticeType "2";
     * otherwise the server message is shown and page 1 is reloaded.
     */
    private void getDetail(String id, String operationName, String state) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailNew + id + "&state=" + state, params, NoticeDetailBean.class, new RetrofitManager.AbstractResultHandler<NoticeDetailBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(NoticeDetailBean ret) {
                dissDialog();
                if (1 == ret.code) {
                    startActivity(new Intent(getContext(), EstateNoticeReleaseStep1Activity.class).putExtra("detail", new Gson().toJson(ret))
                            .putExtra("operationName", operationName).putExtra("noticeType", "2"));
                } else {
                    ToastUtils.show(getContext(), ret.msg);
                    pageIndex = 1;
                    getList(pageIndex);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Maps the Chinese operation name to an endpoint and a success toast, then posts with id and
     * state in the URL; a second call caught by DoubleUtils returns before anything is sent.
     */
    private void operation(String operationName, String id, String state) {

        if (DoubleUtils.isFastDoubleClick()) {
            // 防抖处理
            return;
        }

        Map<String, Object> params = new HashMap<>();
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
        // Copied into a local that is never reassigned, because the anonymous handler can capture
        // only an effectively final variable and showTip is assigned more than once.
        String finalShowTip = showTip;
        RetrofitManager.sendPostRequestJson(url + id + "&state=" + state, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean ret) {
                dissDialog();
                if (1 == ret.code) {
                    ToastUtils.show(getContext(), finalShowTip);
                } else {
                    ToastUtils.show(getContext(), ret.msg);
                }
                // Page 1 is reloaded whether the server accepted or refused, so the list reflects
                // server state after either outcome.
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
     * Centered confirmation that cannot be cancelled by tapping outside; the message depends on
     * the operation name, and only "确定" carries the request forward.
     */
    private void showTDialog(String operationName, String id, String state) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more) // 传入布局id
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)     // 黑暗度
                .setScreenWidthAspect(getActivity(), 0.8f)               // 设置屏宽的比例
                .setCancelOutside(false)                                  // 设置Dialog外是否可以取消
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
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
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // operation builds no dialog, so tDialog still refers to this
                                // confirmation when it is dismissed right after.
                                operation(operationName, id, state);
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration here and unregistration in onDestroyView limit event delivery to the time
        // the view exists, which the list refresh in onEvent depends on.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 所有事件均由此处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Each event is passed to a host BaseActivity first, so the activity's handling also runs
        // for events received here.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }

        // A newly added internal notice, and in the next block an edited one, both reload page 1
        // and, for "gg:all" users, the timed-notice count, since either may change it.
        if (event.getType().equals("新增内部公告成功")) {
            pageIndex = 1;
            getList(pageIndex);
            //身份 只读查看所有公告 完全控制
            if (SystemPermissionUtil.getInternalNoticePermission(getContext()).equals("gg:all")) {
                getTimeNoticeNumber();
            }
        }

        if (event.getType().equals("公告详情修改")) {
            pageIndex = 1;
            getList(pageIndex);
            //身份 只读查看所有公告 完全控制
            if (SystemPermissionUtil.getInternalNoticePermission(getContext()).equals("gg:all")) {
                getTimeNoticeNumber();
            }
        }
    }

}
