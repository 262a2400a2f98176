/*
 * Shows a paged list of VolunteerNoBean records for the stored companyId, 10 per page, newest
 * auditTime first, fetched through the request helper that sends no token. While the view exists,
 * the fragment listens on EventBus. Every MessageEvent goes to the host BaseActivity first, and
 * one event type opens a confirmation dialog. The dialog's texts and its confirm action depend on
 * getContect() being "1", and the confirm action posts the id from getContect1() to one of two
 * endpoints. A code 1 response sends message 1 to postHandler, which reloads from page 1.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.milelix.junbanshanghu.module.home.adapter.VolunteerNoAdapter;
import com.milelix.junbanshanghu.module.home.bean.VolunteerNoBean;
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

public class VolunteerNoFragment extends BaseFragment {

    /**
     * These views are assigned by VolunteerNoFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next; pull-to-refresh and a successful publish or withdraw reset it to 1,
     * and load-more increments it.
     */
    private int pageIndex = 1;
    private List<VolunteerNoBean.DataBean.RecordsBean> list = new ArrayList<>();
    private VolunteerNoAdapter adapter;

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VolunteerNoAdapter(R.layout.volunteer_no_item, list);
        rvList.setAdapter(adapter);


        //添加刷新加载
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Load-more fires only on an explicit pull-up, not automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                pageIndex = 1;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and is not decremented if the request
                // fails.
                pageIndex++;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    // The indicator is closed right away, without waiting for the response.
                    refreshlayout.finishLoadMore();
                }
            }
        });

        getListData(pageIndex);

    }

    /**
     * page is captured by the callback, so each response is applied with the page it asked for.
     * Page 1 replaces the list and toggles the empty view tvResult; later pages only append.
     * Responses with other codes change nothing.
     */
    private void getListData(int page) {

        String url = Constant.PAGEFORYES + "?companyId="+SpUtils.get(getContext(),"companyId", "")+
                "&order=desc&current=" + page + "&sort=auditTime&size=10";
        RetrofitManager.sendGetNoTokenRequest(url, VolunteerNoBean.class, new RetrofitManager.AbstractResultHandler<VolunteerNoBean>(getContext()) {
            @Override
            public void onResult(VolunteerNoBean data) {
                if (1 == data.getCode()) {
                    if (page ==1) {
                        list.clear();
                        list.addAll(data.getData().getRecords());
                        if (list.size() != 0) {
                            // Scrolls to the top only when the new first page has rows.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    } else {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the view is created and is undone in onDestroyView, so
        // events that touch views are received only while those views exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because it builds a dialog and touches views. getType() must be
     * non-null, since equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent event) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        if (event.getType().equals("志愿者管理公示")) {
            // The dialog is kept in tDialog so the button listeners can dismiss it.
            // setCancelOutside(false) means only the two buttons close it.
            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.volunteer_no_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(getActivity(), 0.7f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {

                            TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                            TextView tvMsg = viewHolder.getView(R.id.tvMsg);

                            // "1" selects the withdraw texts, and any other value selects the
                            // publish texts. The confirm button branches the same way.
                            if (event.getContect().equals("1")) {

                                tvTitle.setText("确定下架公示？");
                                tvMsg.setText("下架后，在用户端志愿服务中该志愿者信息将删除");

                            } else {
                                tvTitle.setText("确定公示该志愿者？");
                                tvMsg.setText("公示后用户可在志愿服务看到该志愿者信息");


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

                                    if (event.getContect().equals("1")) {
                                        cancelGongshi(event.getContect1());
                                    } else {
                                        gongshi(event.getContect1());
                                    }
                                    // The dialog closes as soon as the request is sent; the toast
                                    // and the reload come later from the response callback.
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
     * On message 1, reloads from the first page after a successful publish or withdraw.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pageIndex = 1;
                getListData(pageIndex);
            }
        }
    };

    /**
     * Holds the most recently created dialog, and each matching event replaces it.
     */
    TDialog tDialog;

    /**
     * Posts {"id": id} as JSON. The server message is toasted whatever the code, and only code 1
     * triggers a reload.
     */
    private void gongshi(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitManager.sendPostRequestJson(Constant.VOLUNTEERSHOW, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult bean) {

                ToastUtils.show(getContext(), bean.getMsg());

                if (bean.getCode() == 1) {
                    // Even with zero delay the message is queued, so the reload runs after this
                    // callback returns.
                    postHandler.sendEmptyMessageDelayed(1, 0);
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
      * Works like gongshi but posts to the cancel endpoint; a code 1 response likewise reloads
      * from page 1.
      */
     private void cancelGongshi(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitManager.sendPostRequestJson(Constant.VOLUNTEERCANCELSHOW, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult bean) {

                ToastUtils.show(getContext(), bean.getMsg());

                if (bean.getCode() == 1) {
                    postHandler.sendEmptyMessageDelayed(1, 0);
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

    @Override
    protected int getLayoutId() {
        return R.layout.volunteeryes_fragment;
    }

}
