/*
 * Shows a paged list of refunds fetched with refundStatus=3 for the stored company, ten per page.
 * Pull-to-refresh reloads page 1 and pull-up appends the next page. loadData wires the
 * RecyclerView, adapter and refresh listeners around the shared list and pageIndex fields, then
 * requests the first page. getListData replaces the list for page 1 and appends for later pages,
 * and it shows or hides the empty-result text. Tapping a row's contact action fetches that user's
 * profile and opens a single chat with them.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.RefundAllAdapter;
import com.milelix.junbanshanghu.module.home.bean.RefundAllBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class RefundIngFragment extends BaseFragment{

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Holds the page last requested. Refresh resets it to 1 and load-more adds one, so after the
     * first load and two pull-ups it is 3.
     */
    private  int pageIndex = 1 ;
    private RefundAllAdapter adapter;
    /**
     * The adapter wraps this same instance, so the list is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<RefundAllBean.DataBean.RecordBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refunding;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        // Drops any rows left from an earlier loadData call on this instance before a new adapter
        // wraps the list.
        list.clear();
        //布局
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //适配器
        adapter = new RefundAllAdapter(R.layout.refundall_item,list);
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
                // result handler.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageIndex at 2, a pull-up sets it to 3 and requests current=3.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // A row's contact action passes that row's IM user id to inContact.
        adapter.setClickType(new RefundAllAdapter.ClickType() {
            @Override
            public void contactUser(String imUserId) {
                //联系对方
                inContact(imUserId);
            }
        });

        getListData(pageIndex);
    }

    private void getListData(int pageIndex){
        // The progress dialog opened here is closed by dissDialog in both onResult and
        // onAfterFailure.
        showDialog();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.refundList+"?current="+pageIndex+"&refundStatus=3&companyId="+companyId+"&size=10",RefundAllBean.class,new RetrofitManager.AbstractResultHandler<RefundAllBean>(getContext()) {
            @Override
            public void onResult(RefundAllBean result) {
                dissDialog();
                // Only code 1 changes the list. Any other code leaves the rows as they were, with
                // the dialog already closed.
                if (1 == result.code) {
                    // This reads the method's pageIndex parameter, captured by the handler, not
                    // the field. So the check reflects the page this request asked for, even if
                    // the field has moved since.
                    if (pageIndex == 1) {
                        list.clear();
                        // A non-empty first page scrolls back to the top and hides tvResult. An
                        // empty one shows tvResult and leaves the list empty.
                        if(result.data.records.size()>0){
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        }else{
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Appending after the optional clear means page 1 replaces the rows and later
                    // pages extend them.
                    list.addAll(result.data.records);
                    adapter.notifyDataSetChanged();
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



    /**
     * 拿到聊天对象的集团号
     * @param imuserId
     */
    private void inContact(String imuserId){
        // The IM user id is appended directly to the lookup path. The returned profile supplies
        // the number, nickname, phone and avatar passed on to the chat screen.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imuserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(getContext()) {
            @Override
            public void onResult(UserDetailBean result) {
                if (1 == result.getCode()) {
                    UserDetailBean.DataBean data = result.getData();
                    //此处拿到的不是voip的id,需要用  im用户ID 与对方沟通
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imuserId, 0);
                    //调用方法
                    StartConversationUtils.sendMessage(data.getJunbanNumber(),data.getNickname(),data.getPhone(),data.getAvatarUrl(),conversation,getActivity());
                }else {
                    // On any code but 1, the server message is shown and no conversation starts. A
                    // failed request does nothing.
                    ToastUtils.show(getContext(),result.getMsg());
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
