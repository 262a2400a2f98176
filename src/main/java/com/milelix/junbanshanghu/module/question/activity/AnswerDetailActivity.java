/*
 * Shows a paged list of answers for one issue, whose id comes from the launching intent's
 * "issueId" extra. initView hands the shared dataList to the adapter and wires pull-to-refresh and
 * load-more; initLoad reads the id and fetches page 1. getList sends a GET request for a page of
 * 10; on code 1 it records the page, replaces the list for page 1 or appends to it otherwise, and
 * shows or hides the empty-result text. The refresh layout's finish calls run right after getList
 * returns, not from the result handler.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.question.adapter.AnswerListAdapter;
import com.milelix.junbanshanghu.module.question.bean.AnswerListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;

    /**
     * Given to the adapter in initView; getList clears or appends to this list and then calls
     * notifyDataSetChanged.
     */
    private List<AnswerListBean.DataBean.RecordBean> dataList = new ArrayList<>();
    private AnswerListAdapter answerListAdapter;
    /**
     * The last page that loaded with code 1, counted from 1; load-more asks for this plus one.
     */
    private int pageIndex = 1;
    /**
     * Appended to the request URL; it stays null until initLoad reads the extra.
     */
    private String issueId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("详情答案");
        rv_user.setLayoutManager(new LinearLayoutManager(context));
        answerListAdapter = new AnswerListAdapter(R.layout.item_answer_list, dataList);
        rv_user.setAdapter(answerListAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is asked for only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request, so after pages 1 to 3 a refresh makes the next
                // load-more ask for page 2, even if the refresh fails.
                pageIndex = 1;
                getList(pageIndex);
                if (refreshlayout != null)
                    refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter advances only once the next page has loaded, so a failed load is
                // asked for again on the next pull.
                getList(pageIndex + 1);
                if (refreshlayout != null)
                    refreshlayout.finishLoadMore();
            }
        });

    }


    @Override
    public void initLoad() {
        issueId = getIntent().getStringExtra("issueId");
        pageIndex = 1;
        getList(pageIndex);
    }


    @OnClick({R.id.rlBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;

        }
    }

    private void getList(final int pageIndex) {
        showDialog();
        // The URL ends in the page and a fixed size, so page 2 adds "&current=2&size=10" after the
        // issue id.
        RetrofitManager.sendGetRequest(CommonService.getAnswerDetailByIssueId + issueId + "&current=" + pageIndex + "&size=" + 10, AnswerListBean.class, new RetrofitManager.AbstractResultHandler<AnswerListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AnswerListBean response) {
                dissDialog();
                if (response.code == 1) {
                    // The parameter shadows the field, so the field is reached through the outer
                    // instance.
                    AnswerDetailActivity.this.pageIndex = pageIndex;
                    // Only page 1 replaces the list and decides the empty-result text from whether
                    // any records came back.
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (response.data.records.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Later pages only append, so an empty later page adds nothing and leaves the
                    // empty-result text as page 1 set it.
                    dataList.addAll(response.data.records);
                    answerListAdapter.notifyDataSetChanged();
                } else {
                    // Any other code shows the server message and leaves the list and page counter
                    // unchanged.
                    ToastUtils.show(context, response.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                // Only the dialog is closed; pageIndex is left as it was, so the same page is
                // asked for again.
                dissDialog();
            }
        });

    }
}
