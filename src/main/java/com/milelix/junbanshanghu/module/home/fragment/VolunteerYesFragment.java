/*
 * Lists, page by page, the volunteer applications for the company id kept in SpUtils, and lets the
 * user pass or reject one with a remark. loadData attaches an adapter that shares this fragment's
 * list, wires pull-to-refresh and pull-up paging, and fetches page 1; getListData then clears or
 * extends that list and notifies the adapter. onEvent turns an adapter event into a remark dialog,
 * shenhe posts the decision, and a success reply returns to page 1 through postHandler. These
 * steps share pageIndex, list and tDialog.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.milelix.junbanshanghu.module.home.adapter.VolunteerYesAdapter;
import com.milelix.junbanshanghu.module.home.bean.VolunteerYesBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of volunteer applications awaiting review; the adapter's pass / reject buttons post
 * "志愿者管理通过", which opens a dialog for the audit remark, and on success the page is reloaded.
 */
public class VolunteerYesFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shown only when page 1 comes back empty; later pages never change it.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The page number sent as current. A refresh resets it to 1, and each pull-up adds 1 before
     * the request is sent.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this same list instance, so rows change on screen only by clearing
     * or adding here and then notifying the adapter.
     */
    private List<VolunteerYesBean.DataBean.RecordsBean> list = new ArrayList<>();
    private VolunteerYesAdapter adapter;
    /**
     * Kept as a field so the dialog's own buttons can dismiss it; each new event replaces it.
     */
    TDialog tDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.volunteerno_fragment;
    }

    /**
     * Left empty; the view setup and the first request are all in loadData.
     */
    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before the first request, so onResult finds it ready to notify.
        adapter = new VolunteerYesAdapter(R.layout.volunteer_yes_item, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // More rows load only on an explicit pull-up, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    // The header is closed here, right after getListData returns, whether or not
                    // onResult has run yet.
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after two pull-ups pageIndex is 3, the request asks for
                // current=3&size=10, and the rows are appended after those already shown.
                // pageIndex rises even if the request then fails.
                pageIndex++;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        getListData(pageIndex);
    }

    private void getListData(int page) {
        // Pages of 10 applications, newest first.
        String url = Constant.PAGEFORNO + "?companyId=" + SpUtils.get(getContext(), "companyId", "") +
                "&order=desc&current=" + page + "&sort=createTime&size=10";
        // The response is parsed into VolunteerYesBean, whose getters are read in onResult.
        RetrofitManager.sendGetNoTokenRequest(url, VolunteerYesBean.class, new RetrofitManager.AbstractResultHandler<VolunteerYesBean>(getContext()) {
            @Override
            public void onResult(VolunteerYesBean data) {
                // Only code 1 changes anything; any other code leaves the list and the label as
                // they were.
                if (1 == data.getCode()) {
                    // Page 1 replaces the list and decides the empty label; later pages append.
                    if (page == 1) {
                        list.clear();
                        list.addAll(data.getData().getRecords());
                        if (list.size() != 0) {
                            // Jumps back to the top so a reloaded list does not keep the old
                            // scroll offset.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    } else {
                        // Appended rows keep the order the server returned. A page with no rows
                        // adds nothing, but pageIndex stays advanced.
                        list.addAll(data.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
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
     * Message 1 reloads page 1 after an application was audited, since it leaves this list.
     */
    private Handler postHandler = new Handler() {
        // The handler was created without a Looper argument, so it runs on the looper of the
        // thread that constructed the fragment.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pageIndex = 1;
                getListData(pageIndex);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent event) {
        // Every event goes first to the host BaseActivity's onEvent, whatever its type, before
        // this fragment checks for its own type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // getContect() "1" means pass and "0" reject; getContect1() carries the application id.
        if (event.getType().equals("志愿者管理通过")) {
            // Example: an event with contect "0" and contect1 holding an id builds a dialog titled
            // "不通过". Pressing OK with a remark then calls shenhe(remark, "3", id). Outside taps do
            // not close this dialog.
            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.volunteer_yes_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(getActivity(), 0.7f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Looked up once per bind and captured by the OK listener, which reads
                            // its text when OK is clicked.
                            EditText editText = (EditText) viewHolder.getView(R.id.et);
                            if (event.getContect().equals("1")) {
                                viewHolder.setText(R.id.tvTitle, "通过");
                            } else {
                                viewHolder.setText(R.id.tvTitle, "不通过");
                            }
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only an exactly empty remark is refused: the toast shows and
                                    // the dialog stays open for input.
                                    if (editText.getText().toString().equals("")) {
                                        ToastUtils.show(getContext(), "请输入审核批注");
                                        return;
                                    }
                                    // Pass is sent as audit status "2" and reject as "3".
                                    if (event.getContect().equals("1")) {
                                        shenhe(editText.getText().toString(), "2", event.getContect1());
                                    } else {
                                        shenhe(editText.getText().toString(), "3", event.getContect1());
                                    }
                                    // Dismissed right after the request is started; the reply is
                                    // handled in shenhe's callback.
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        }
    }

    /**
     * Sends the audit to Constant.APPROVE as a JSON body with auditRemark, auditStatus ("2" or "3"
     * as text) and id.
     */
    private void shenhe(String remark, String status, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("auditRemark", remark);
        params.put("auditStatus", status);
        params.put("id", id);
        RetrofitManager.sendPostRequestJson(Constant.APPROVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                // The server's message is shown whatever the result code.
                ToastUtils.show(getContext(), result.getMsg());
                if (result.getCode() == 1) {
                    // A zero-delay message queues the reload on the handler's looper instead of
                    // calling getListData inside this callback.
                    postHandler.sendEmptyMessageDelayed(1, 0);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
}
