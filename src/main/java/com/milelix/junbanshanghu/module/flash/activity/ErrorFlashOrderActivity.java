/*
 * Lists the station's exception orders page by page for the chosen status tab, and lets a pending
 * row be withdrawn with a reason. setSelect sets masterErrorOrderStatus and resets pageIndex.
 * getErrorPage then fetches ten records of that status for the stored companyId into dataList,
 * which the adapter reads, and each successful page calls errorPageCount to refresh the pending
 * tab label. Pull-to-refresh, load-more and four EventBus event types all go back through
 * getErrorPage. The adapter's Operation callbacks open the call dialog or the cancel-reason
 * dialog, and a confirmed reason goes to cancelError, whose success event reloads the list.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.module.flash.adapter.ErrorFlashOrderAdapter;
import com.milelix.junbanshanghu.module.flash.bean.MasterPageBean;
import com.milelix.junbanshanghu.module.flash.bean.RiderOrderListCountBean;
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

/**
 * 异常订单 of the station: the orders riders reported as abnormal, in three tabs by
 * masterErrorOrderStatus (PENDING 待处理, PROCESSED 已处理, CANCEL 已取消). A pending row can call
 * the rider, withdraw the report (取消异常) or be handled (ErrorFlashWaitOrderActivity); the other
 * rows open the detail.
 */
public class ErrorFlashOrderActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_pending)
    TextView tv_pending;
    @BindView(R.id.iv_pending)
    ImageView iv_pending;
    @BindView(R.id.tv_processed)
    TextView tv_processed;
    @BindView(R.id.iv_processed)
    ImageView iv_processed;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;

    /**
     * The 1-based page of the latest request: refresh, tab switches and reload events reset it to
     * 1, and load-more increments it before requesting.
     */
    private int pageIndex = 1;
    /**
     * Sent with every page request; only setSelect changes it, so it matches the highlighted tab.
     */
    private String masterErrorOrderStatus = "PENDING";
    /**
     * Shared with the adapter by reference, so it is cleared and appended in place and never
     * reassigned.
     */
    private List<MasterPageBean.DataBean.RecordBean> dataList = new ArrayList<>();
    private ErrorFlashOrderAdapter errorFlashOrderAdapter;
    /**
     * Holds whichever of the two dialogs was created last; the buttons inside both dialogs dismiss
     * through this field.
     */
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_flash_order;
    }

    @Override
    public void initView() {
        tv_title.setText("异常订单");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        errorFlashOrderAdapter = new ErrorFlashOrderAdapter(R.layout.item_error_flash_order, dataList);
        rvList.setAdapter(errorFlashOrderAdapter);
        // The adapter passes back the row's phone number or order id, while this activity owns the
        // dialogs and network calls.
        errorFlashOrderAdapter.setOperation(new ErrorFlashOrderAdapter.Operation() {
            @Override
            public void goPhone(String phone) {
                showContact(phone);
            }

            @Override
            public void goCancel(String id) {
                showCancelReason(id);
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // More pages load only on an explicit pull-up, never automatically on reaching the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getErrorPage(pageIndex);
                // Called as soon as the request is sent, so the pull indicator closes at once and
                // the loading dialog from getErrorPage covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After the first ten rows this asks for page 2, and its response is appended to
                // dataList.
                pageIndex++;
                getErrorPage(pageIndex);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initLoad() {
        // Selecting tab 0 triggers the first page load, so the screen opens on the pending tab.
        setSelect(0);
    }

    @OnClick({R.id.rlBack, R.id.ll_pending, R.id.ll_processed, R.id.ll_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_pending:
                setSelect(0);
                break;
            case R.id.ll_processed:
                setSelect(1);
                break;
            case R.id.ll_cancel:
                setSelect(2);
                break;
        }
    }

    /**
     * index 0 pending, 1 processed, 2 cancelled; the chosen tab is bold and underlined, and page 1
     * of it is loaded.
     */
    private void setSelect(int index) {
        tv_pending.setTypeface(index == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        iv_pending.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        tv_processed.setTypeface(index == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        iv_processed.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_cancel.setTypeface(index == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        iv_cancel.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        if (index == 0) {
            masterErrorOrderStatus = "PENDING";
        } else if (index == 1) {
            masterErrorOrderStatus = "PROCESSED";
        } else {
            // Any index other than 0 or 1 falls through to CANCEL.
            masterErrorOrderStatus = "CANCEL";
        }
        // Restarting at page 1 makes the response replace the previous tab's rows instead of
        // appending to them.
        pageIndex = 1;
        getErrorPage(pageIndex);
    }

    /**
     * Page 1 replaces the list and decides whether the empty hint shows; later pages append.
     */
    private void getErrorPage(final int pageIndex) {
        // companyId is read from shared preferences and is sent empty when none is stored.
        String companyId = SpUtils.getString(context, "companyId", "");
        // For the second page of the processed tab this gives
        // current=2&size=10&masterErrorOrderStatus=PROCESSED followed by companyId; the page size
        // is fixed at 10.
        String httpContent = "current=" + pageIndex + "&size=10&masterErrorOrderStatus=" + masterErrorOrderStatus + "&companyId=" + companyId;
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.errorPage + httpContent, MasterPageBean.class, new RetrofitManager.AbstractResultHandler<MasterPageBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MasterPageBean result) {
                dissDialog();
                // Only code 1 counts as success; any other code shows the server's msg and leaves
                // the list unchanged.
                if (result.code == 1) {
                    // A missing data or records object is treated as an empty page, so page 1 then
                    // shows the empty hint.
                    List<MasterPageBean.DataBean.RecordBean> records = result.data == null || result.data.records == null
                            ? new ArrayList<MasterPageBean.DataBean.RecordBean>() : result.data.records;
                    // This is the parameter captured for this request, not the field, so each
                    // response is judged by the page it asked for.
                    if (pageIndex == 1) {
                        dataList.clear();
                        tvResult.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
                        // Jumps back to the top, so a new tab or a refresh starts at its first
                        // row.
                        rvList.scrollToPosition(0);
                    }
                    // Later pages only append, and an empty later page leaves the hint as page 1
                    // set it.
                    dataList.addAll(records);
                    errorFlashOrderAdapter.notifyDataSetChanged();
                    // The pending count is refreshed after every successful page on any tab.
                    errorPageCount();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                // A failure only closes the loading dialog; dataList and pageIndex keep their
                // values.
                dissDialog();
            }
        });
    }

    /**
     * The pending count is shown on its tab, e.g. "待处理(3)"; 0 shows the bare label.
     */
    private void errorPageCount() {
        RetrofitManager.sendGetRequest(CommonService.errorPageCount, RiderOrderListCountBean.class, new RetrofitManager.AbstractResultHandler<RiderOrderListCountBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(RiderOrderListCountBean result) {
                // Only the pending label carries a count; a failed or unsuccessful reply leaves it
                // unchanged, and the other tab labels are never touched here.
                if (result.code == 1 && result.data != null) {
                    if (result.data.PENDING == 0) {
                        tv_pending.setText("待处理");
                    } else {
                        tv_pending.setText("待处理(" + result.data.PENDING + ")");
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void showContact(final String phone) {
        // A full-width bottom sheet that does not close on an outside tap.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_call_phone)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_phone = viewHolder.getView(R.id.tv_phone);
                        tv_phone.setText("呼叫  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        tv_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 取消异常: the reason (up to 50 characters) must not be empty.
     */
    private void showCancelReason(final String orderId) {
        // Unlike the call dialog, this one closes on an outside tap, and the typed reason is
        // discarded.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_cancel_reason_flash)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final EditText edt_reason = viewHolder.getView(R.id.edt_reason);
                        final TextView tv_code_num = viewHolder.getView(R.id.tv_code_num);
                        edt_reason.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Shows the current length against 50, e.g. "12/50" after twelve
                                // characters are typed.
                                tv_code_num.setText(edt_reason.getText().toString().length() + "/50");
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        View.OnClickListener close = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        };
                        viewHolder.getView(R.id.iv_close).setOnClickListener(close);
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(close);
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty reason keeps the dialog open with a prompt; otherwise
                                // the request is sent and the dialog closes without waiting for
                                // the result.
                                if (edt_reason.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请输入取消原因");
                                    return;
                                }
                                cancelError(orderId, edt_reason.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void cancelError(String orderId, String cancelErrorReason) {
        // Sent as a JSON body with the keys cancelErrorReason and orderId.
        Map<String, Object> map = new HashMap<>();
        map.put("cancelErrorReason", cancelErrorReason);
        map.put("orderId", orderId);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.cancelError, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // The other order lists reload on this event, and so does this one.
                    EventBus.getDefault().post(new MessageEvent("刷新取消异常", ""));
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
     * Handling, cancelling or withdrawing an exception elsewhere reloads the current tab.
     */
    @Override
    public void onEvent(MessageEvent event) {
        // The base class handles every event first; this override adds a reload of page 1 of the
        // current tab.
        super.onEvent(event);
        // Matching is by exact type string, so a sender that changes its wording no longer
        // triggers a reload; getType must not return null.
        if (event.getType().equals("刷新异常转派成功") || event.getType().equals("刷新取消订单详情")
                || event.getType().equals("刷新取消异常") || event.getType().equals("刷新异常详情")) {
            pageIndex = 1;
            getErrorPage(pageIndex);
        }
    }
}
