/*
 * Lists who has answered a questionnaire, ten per page, with pull-to-refresh and manual load-more.
 * init wires the adapter over dataList, installs the refresh header and footer, and requests page
 * 1 when a questionnaireId argument exists. Refresh resets pageIndex to 1, and load-more advances
 * it, before calling getAnswerDetailByQuestionnaireId. A page-1 response replaces the list and
 * toggles the empty-result text, later pages append, and a failed later page steps pageIndex back.
 */
package com.milelix.junbanshanghu.module.question.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.question.adapter.AnswerInfoAdapter;
import com.milelix.junbanshanghu.module.question.bean.AnswerDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class ResultRightFragment extends BaseFragment {
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;

    private AnswerInfoAdapter answerInfoAdapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<AnswerDetailBean.DataBean.RecordBean> dataList = new ArrayList<>();
    /**
     * Last page requested; it starts at 1 and is the page the next load-more builds on.
     */
    private int pageIndex = 1;
    private String questionnaireId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result_right;
    }

    @Override
    protected void init(View mView) {
        rv_user.setLayoutManager(new LinearLayoutManager(getContext()));
        answerInfoAdapter = new AnswerInfoAdapter(R.layout.item_answer_info, dataList);
        rv_user.setAdapter(answerInfoAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));

        //不自动触发加载
        refreshLayout.setEnableAutoLoadMore(false);

        //监听刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getAnswerDetailByQuestionnaireId(pageIndex);
                // The refresh animation is finished right after the request is sent, not when the
                // response arrives; load-more below does the same.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        //监听加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request and is rolled back if the request fails.
                pageIndex = pageIndex + 1;
                getAnswerDetailByQuestionnaireId(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Without arguments no first page is requested.
        if (getArguments() != null) {
            questionnaireId = getArguments().getString("questionnaireId");
            pageIndex = 1;
            getAnswerDetailByQuestionnaireId(pageIndex);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * The parameter shadows the pageIndex field. The callbacks capture this value, so each
     * response is judged by the page it asked for even if the field has moved on.
     */
    private void getAnswerDetailByQuestionnaireId(int pageIndex) {
        showDialog();
        // Appends questionnaireId directly, then current and a fixed size of 10; page 2, for
        // example, asks for rows 11 to 20.
        RetrofitManager.sendGetRequest(CommonService.getAnswerDetailByQuestionnaireId + questionnaireId + "&current="
                        + pageIndex + "&size=10",
                AnswerDetailBean.class, new RetrofitManager.AbstractResultHandler<AnswerDetailBean>(getContext()) {
                    @Override
                    public void onResult(AnswerDetailBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            // total is the full participant count from the server, not the number
                            // of rows loaded so far.
                            tv_number.setText("共" + result.data.total + "人参与答卷");
                            // Only a page-1 response clears the list, so a refresh replaces the
                            // rows while later pages append.
                            if (pageIndex == 1) {
                                dataList.clear();
                                // An empty first page shows tvResult; a non-empty one hides it and
                                // scrolls to the top.
                                if (result.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                    rv_user.scrollToPosition(0);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            dataList.addAll(result.data.records);
                            answerInfoAdapter.notifyDataSetChanged();
                        } else {
                            // For a non-success code the msg is toasted, and the list and
                            // pageIndex stay as they were.
                            ToastUtils.show(getContext(), result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        // Rolls back only if the field still holds the failing page, so a refresh
                        // that reset it to 1 in between is kept. For example, if page 3 fails
                        // while the field is 3, the field becomes 2 and the next load-more asks
                        // for page 3 again.
                        if (pageIndex > 1 && ResultRightFragment.this.pageIndex == pageIndex) {
                            ResultRightFragment.this.pageIndex = pageIndex - 1;
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

}
