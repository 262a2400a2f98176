/*
 * Lists pending reports for the stored company, newest first by createTime, ten per page. loadData
 * sets up the RecyclerView and refresh listeners over the shared list and pageIndex, then loads
 * page 1. getListData replaces the list for page 1 and appends for later pages. Between
 * onCreateView and onDestroyView the fragment receives EventBus events. One event type opens a
 * remark dialog, and its OK button sends the decision through shenhe. A successful reply sends
 * message 1 to postHandler, which resets paging and fetches again.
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
import com.milelix.junbanshanghu.module.home.adapter.ReportingInformationNoAdapter;
import com.milelix.junbanshanghu.module.home.bean.ReportingInformationNoBean;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of reports awaiting approval; an event opens an approve or reject dialog and, on
 * success, the list is reloaded from page 1.
 */
public class ReportingInformationNoFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Holds the page last requested. Pull-to-refresh and postHandler reset it to 1, and a pull-up
     * adds one.
     */
    private  int pageIndex = 1 ;
    private ReportingInformationNoAdapter adapter;
    /**
     * The adapter wraps this same instance, so the list is only changed in place.
     */
    private List<ReportingInformationNoBean.DataBean.RecordsBean> list = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.reportinginformationno_fragment;
    }

    @Override
    protected void init(View view) {
    }

    @Override
    protected void loadData() {
        //布局
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //适配器
        adapter = new ReportingInformationNoAdapter(R.layout.reportinginformationno_item,list);
        rvList.setAdapter(adapter);
        //刷新
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Load-more fires only on an explicit pull-up, not when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                // finishRefresh runs as soon as getListData returns, without waiting for the
                // reply.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, one pull-up requests current=2 and appends its
                // records.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        getListData(pageIndex);
    }

    private void getListData(int pageIndex){
        // Reads the company id saved under the key companyId and puts it into the query unchanged.
        String company = (String) SpUtils.get(getContext(), "companyId", "");
        // Example: page 2 asks for current=2&size=10, sorted by createTime in descending order. No
        // progress dialog is shown for this request.
        RetrofitManager.sendGetNoTokenRequest(Constant.REPORTPAGEFORNO+"?order=desc&current="+pageIndex+"&size=10&sort=createTime&companyId=" + company
                , ReportingInformationNoBean.class, new RetrofitManager.AbstractResultHandler<ReportingInformationNoBean>(getContext()) {

            @Override
            public void onResult(ReportingInformationNoBean result) {
                // Non-1 codes and failures leave the list and tvResult untouched.
                if(1 == result.getCode()){
                    // This compares the captured parameter, not the field, so a reply replaces the
                    // list only if its own request was for page 1.
                    if(pageIndex == 1){
                        list.clear();
                        list.addAll(result.getData().getRecords());
                        // An empty first page shows tvResult. Otherwise tvResult is hidden and the
                        // list scrolls back to the top.
                        if(list.size()!=0){
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        }else{
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if(adapter !=null){
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // Later pages only append, and tvResult keeps the visibility set by the
                        // last page-1 reply.
                        list.addAll(result.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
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
    /**
     * Message 1 resets pageIndex to 1 and reloads the list after an approval succeeds, replacing
     * the whole list.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on, and shenhe is the only sender in this class.
            if (msg.what == 1) {
                pageIndex = 1;
                getListData(pageIndex);
            }


        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView, so events are delivered only while the
        // fragment's view exists. EventBus rejects a second register of the same subscriber that
        // has no unregister in between.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        // Without this, the next onCreateView on this instance would register it a second time.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Holds the dialog most recently built by onEvent, so that dialog's own buttons can dismiss
     * it.
     */
    TDialog tDialog;
    /**
     * 订阅接收事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Every event goes to the hosting BaseActivity first, whatever its type, before this
        // fragment checks for its own type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }

        // Only this type opens the dialog. getContect carries the decision, "1" to pass and
        // anything else to reject, and getContect1 carries the id sent to the approve call.
        if (event.getType().equals("报备信息管理通过")) {
            // The dialog takes 70% of the screen width, dims the background to 0.6 and ignores
            // taps outside, so only Cancel or OK closes it.
            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.volunteer_yes_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.7f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            EditText editText = (EditText)viewHolder.getView(R.id.et);
                            // The title only labels the decision. The status actually sent is
                            // chosen again when OK is pressed.
                            if(event.getContect().equals("1")){
                                viewHolder.setText(R.id.tvTitle,"通过");
                            }else{
                                viewHolder.setText(R.id.tvTitle,"不通过");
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
                                    // An empty remark shows a prompt and keeps the dialog open,
                                    // and no request is sent.
                                    if(editText.getText().toString().equals("")){
                                        ToastUtils.show(getContext(),"请输入审核批注");
                                        return;
                                    }
                                    // Maps the decision to the server status: "1" sends
                                    // approveStatus "2", and any other value sends "3".
                                    if(event.getContect().equals("1")){
                                        shenhe(editText.getText().toString(),"2", event.getContect1());
                                    }else{
                                        shenhe(editText.getText().toString(),"3", event.getContect1());
                                    }

                                    // The dialog closes without this listener waiting for the
                                    // reply. The outcome reaches the user as shenhe's toast.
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
     * Posts the remark, status and id as a JSON body to the approve endpoint. The server message
     * is shown for every reply, whether or not it succeeded.
     */
    private void shenhe(String remark,String status,String id){
        Map<String, Object> params = new HashMap<>();
        params.put("approveRemake", remark);
        params.put("approveStatus", status);
        params.put("id",id);

        RetrofitManager.sendPostRequestJson(Constant.REPORTAPPROVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(getContext(),result.getMsg());
                if (result.getCode() == 1) {
                    // The zero-delay message moves the reload onto postHandler's looper instead of
                    // running it inside this result callback.
                    postHandler.sendEmptyMessageDelayed(1,0);
                }
            }
            @Override
            public void onBeforeResult() {
            }

            // A failed post shows nothing here and leaves the list as it is.
            @Override
            public void onAfterFailure() {
            }
        });
    }
}
