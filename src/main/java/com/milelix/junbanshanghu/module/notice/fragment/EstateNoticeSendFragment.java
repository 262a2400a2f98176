/*
 * Shows the estate notices that are already published as a paged list and offers actions on each
 * one. Pages of ten come from getList, which both pull-to-refresh and load-more drive through the
 * shared pageIndex field; the rows go into noticeList, which backs the adapter. Tapping an item
 * opens a bottom sheet whose choices lead either to operation (pin, unpin, or recall after a
 * confirm dialog) or to getDetail (copy into the release screen). Each server answer to an
 * operation, and two EventBus events, reset the list to page 1 and reload it, so after a change
 * the list is rebuilt from the first page.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小区公告 已发布
 */
public class EstateNoticeSendFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. Load-more raises it before asking, and the failure path
     * in getList may move it back.
     */
    private int pageIndex = 1;
    private CommonNoticeAdapter commonNoticeAdapter;
    /**
     * Rows shown by the list. It is handed to the adapter on creation and afterwards only cleared,
     * appended to or edited in place, each time followed by notifyDataSetChanged.
     */
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    /**
     * Holds whichever dialog was shown last, the action sheet or the confirm box; the click
     * handlers dismiss through this field, so they act on that most recent dialog.
     */
    TDialog tDialog;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estate_notice_send;
    }

    @Override
    protected void init(View rootView) {
        // 初始化 ui
        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(commonNoticeAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Load-more runs only when the user pulls up at the end, not by itself on reaching the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList(pageIndex);
                if (refreshLayout != null) {
                    // The header closes as soon as the request has been sent, not when the answer
                    // arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter advances before the request; getList moves it back if the
                // request fails, so the next pull asks for the same page again.
                pageIndex++;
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
                // Marks the row at the position given by the adapter as read ("1") in the shared
                // list, then redraws every row.
                noticeList.get(position).readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts again from the first page, so a reload replaces the list rather than appending to
        // it.
        pageIndex = 1;
        getList(pageIndex);
    }

    /**
     * The pageIndex parameter shadows the field. The callbacks below read this requested page, and
     * only the failure path changes the field, through EstateNoticeSendFragment.this.
     */
    private void getList(int pageIndex) {
        showDialog();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // Builds a GET query with the stored companyId (an empty string when none is saved),
        // type=1 and ten rows per page; for page 3 the tail reads "&type=1&size=10&current=3".
        RetrofitManager.sendGetRequest(CommonService.getEstateNoticeList + "?companyId=" + companyId + "&type=1&size=10&current=" + pageIndex, CommonNoticeBean.class, new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CommonNoticeBean response) {
                dissDialog();
                // The bound views become null once the view binding has been cleared, so a reply
                // that arrives after the view is gone is dropped here, after the dialog has been
                // closed.
                if (rvList == null || tvResult == null) {
                    return;
                }
                // A reply with any other code changes nothing and leaves the list as it was.
                if (1 == response.code) {
                    // 数据成功
                    if (pageIndex == 1) {
                        // Page 1 replaces the list and toggles the empty-result text. Later pages
                        // only append, so an empty later page leaves both the text and the
                        // existing rows untouched.
                        noticeList.clear();
                        if (response.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    noticeList.addAll(response.data.records);
                    commonNoticeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Rolls the counter back only if it still equals the failed page and is above 1.
                // If load-more raised it to 3 and page 3 failed, it returns to 2; if a refresh
                // reset it to 1 in the meantime, it stays at 1.
                if (pageIndex > 1 && EstateNoticeSendFragment.this.pageIndex == pageIndex) {
                    EstateNoticeSendFragment.this.pageIndex = pageIndex - 1;
                }
            }
        });
    }

    /**
     * 操作
     */
    private void showOperation(CommonNoticeBean.DataBean.RecordBean record) {
        (tDialog = new TListDialog.Builder(getParentFragmentManager())
                .setLayoutRes(R.layout.ll_notice_select_operation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The sheet's layout has several status sections; only the published one
                        // is shown here, and the other two are hidden.
                        LinearLayout ll_send_status = viewHolder.getView(R.id.ll_send_status);
                        LinearLayout ll_cancel_status = viewHolder.getView(R.id.ll_cancel_status);
                        LinearLayout ll_time_status = viewHolder.getView(R.id.ll_time_status);
                        LinearLayout ll_cancel = viewHolder.getView(R.id.ll_cancel);
                        ll_send_status.setVisibility(View.VISIBLE);
                        ll_cancel_status.setVisibility(View.GONE);
                        ll_time_status.setVisibility(View.GONE);
                        TextView tv_top = viewHolder.getView(R.id.tv_top);
                        TextView tv_copy = viewHolder.getView(R.id.tv_copy);
                        TextView tv_revocation = viewHolder.getView(R.id.tv_revocation);
                        // The label depends on topFlag and is later passed as the operation name,
                        // so these texts must match the strings checked in operation.
                        if ("1".equals(record.topFlag)) {
                            tv_top.setText("取消置顶");
                        } else {
                            tv_top.setText("设为置顶");
                        }
                        tv_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                // Pin and unpin run at once, while recall first goes through the
                                // showTDialog confirm box.
                                operation(tv_top.getText().toString(), record.id, record.state);
                            }
                        });
                        tv_copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                // Copy loads the full notice and then opens the release screen
                                // with the operation name "复制内容".
                                getDetail(record.id, "复制内容", record.state);
                            }
                        });
                        tv_revocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                showTDialog("撤回", record.id, record.state);
                            }
                        });
                        ll_cancel.setOnClickListener(view -> {
                            tDialog.dismiss();
                        });
                    }
                })
                .create())
                .show();
    }

    private void getDetail(String id, String operationName, String state) {
        showDialog();
        // The JSON body is empty; id and state travel in the URL, with the id appended straight
        // after the getNoticeDetailNew prefix, so that constant must end where the id value
        // belongs.
        HashMap params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailNew + id + "&state=" + state, params, NoticeDetailBean.class, new RetrofitManager.AbstractResultHandler<NoticeDetailBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(NoticeDetailBean response) {
                dissDialog();
                if (1 == response.code) {
                    // The whole reply is serialized back to JSON and passed as the "detail" extra,
                    // together with noticeType "1" for this published list.
                    startActivity(new Intent(getContext(), EstateNoticeReleaseStep1Activity.class).putExtra("detail", new Gson().toJson(response))
                            .putExtra("operationName", operationName)
                            .putExtra("noticeType", "1"));
                } else {
                    ToastUtils.show(getContext(), response.msg);
                    // A rejected detail request shows the server's message and reloads the list
                    // from page 1.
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

    private void operation(String operation, String id, String state) {
        // A tap that comes too soon after the previous one is ignored, so one quick double click
        // cannot send the same action twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        String url = "";
        HashMap params = new HashMap<>();
        String showText = "";
        // Maps the operation name to an endpoint and a success toast. The names arrive as the pin
        // label from the action sheet or as the string passed by the confirm dialog; a name
        // outside these five leaves both url and showText empty.
        if ("取消置顶".equals(operation)) {
            url = CommonService.cancelTop;
            showText = "取消置顶成功";
        } else if ("设为置顶".equals(operation)) {
            url = CommonService.top;
            showText = "设为置顶成功";
        } else if ("撤回".equals(operation)) {
            url = CommonService.remove;
            showText = "已撤回";
        } else if ("删除".equals(operation)) {
            url = CommonService.delete;
            showText = "删除成功";
        } else if ("发布".equals(operation)) {
            url = CommonService.published;
            showText = "发布成功";
        }
        showDialog();
        // Copied into an effectively final local so that the anonymous handler can read it.
        String finalShowText = showText;
        RetrofitManager.sendPostRequestJson(url + id + "&state=" + state, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onResult(OperationSuccessBean response) {
                dissDialog();
                if (1 == response.code) {
                    ToastUtils.show(getContext(), finalShowText);
                } else {
                    ToastUtils.show(getContext(), response.msg);
                }
                // After any server answer, accepted or not, the list reloads from page 1 to show
                // the new state; a transport failure only closes the dialog.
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
     * Confirm box for an operation. Taps outside do not close it, only its two buttons do, and it
     * replaces the action sheet in the tDialog field.
     */
    private void showTDialog(String operation, String id, String state) {
        (tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The prompt text follows the operation name. From this fragment only "撤回"
                        // (recall) arrives; the other branches cover the other names the same
                        // dialog handles.
                        if ("撤回".equals(operation)) {
                            viewHolder.setText(R.id.tvMsg, "是否撤销该条公告在用户端的显示？");
                        } else if ("删除".equals(operation)) {
                            viewHolder.setText(R.id.tvMsg, "是否删除该条公告？");
                        } else if ("发布".equals(operation)) {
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
                                // The action starts before the box is dismissed; operation itself
                                // ignores a quick second tap.
                                operation(operation, id, state);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create())
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here is paired with unregistering in onDestroyView, so each view lifetime
        // holds exactly one registration and a recreated view can register again.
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
        // Every event is first forwarded to a hosting BaseActivity; the two checks below then
        // reload page 1 after a notice has been added or its details have changed.
        if (getActivity() instanceof BaseActivity) {
            // 去activity统一处理
            ((BaseActivity) getActivity()).onEvent(event);
        }
        if (event.getType().equals("新增小区公告成功")) {
            pageIndex = 1;
            getList(pageIndex);
        }
        if (event.getType().equals("公告详情修改")) {
            pageIndex = 1;
            getList(pageIndex);
        }
    }
}
