/*
 * Shows a two-column grid of questionnaire examples with pull-to-refresh and load-more, plus a
 * control that opens the blank-questionnaire screen. initView itself requests page 1, so initLoad
 * has nothing to do. Load-more raises pageIndex before the request, and onAfterFailure lowers it
 * again only if no newer request has changed it. A MessageEvent of one set type closes the screen.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.question.adapter.QuestionnaireExampleAdapter;
import com.milelix.junbanshanghu.module.question.bean.QuestionExampleBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class CreateQuestionnaireActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_example)
    RecyclerView rv_example;
    @BindView(R.id.tv_example)
    TextView tv_example;

    private List<QuestionExampleBean.DataBean.RecordBean> exampleLit = new ArrayList<>();
    private QuestionnaireExampleAdapter questionnaireExampleAdapter;
    /**
     * The page most recently asked for, counted from 1; onAfterFailure can lower it.
     */
    private int pageIndex = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_questionnaire;
    }

    @Override
    public void initView() {
        tv_title.setText("创建问卷");
        // Examples are laid out two per row.
        rv_example.setLayoutManager(new GridLayoutManager(context, 2));
        questionnaireExampleAdapter = new QuestionnaireExampleAdapter(R.layout.item_questionnaire_example, exampleLit);
        rv_example.setAdapter(questionnaireExampleAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // The next page is asked for only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getQuestionExampleList(pageIndex);
                if (refreshlayout != null)
                    refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request and is rolled back if the call fails, so
                // that page is tried again.
                pageIndex++;
                getQuestionExampleList(pageIndex);
                if (refreshlayout != null)
                    refreshlayout.finishLoadMore();
            }
        });
        // The first page is requested as soon as the views are set up.
        pageIndex = 1;
        getQuestionExampleList(pageIndex);
    }

    @Override
    public void initLoad() {
    }


    @OnClick({R.id.rlBack, R.id.ll_create_empty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // This screen is not finished here; onEvent closes it when the matching event arrives.
            case R.id.ll_create_empty:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, CreateEmptyQuestionnaireActivity.class));
                break;
        }

    }

    private void getQuestionExampleList(final int pageIndex) {
        showDialog();
        // Only the page number is sent, as "current=2" for page 2; no page size is given.
        RetrofitManager.sendGetRequest(CommonService.getQuestionExampleList + "current=" + pageIndex, QuestionExampleBean.class, new RetrofitManager.AbstractResultHandler<QuestionExampleBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(QuestionExampleBean response) {
                dissDialog();
                if (response.code == 1) {
                    // Page 1 replaces the list; an empty first page hides the heading and the
                    // whole refresh layout.
                    if (pageIndex == 1) {
                        exampleLit.clear();
                        if (response.data.records.size() > 0) {
                            tv_example.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            tv_example.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                    // Later pages only append, so an empty later page changes nothing.
                    exampleLit.addAll(response.data.records);
                    questionnaireExampleAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, response.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // The rollback applies only if the field still holds this request's page: with the
                // field at 3, a failed page-3 request sets it to 2, so the next pull asks for 3
                // again; if a refresh has already set it to 1, it stays 1.
                if (pageIndex > 1 && CreateQuestionnaireActivity.this.pageIndex == pageIndex) {
                    CreateQuestionnaireActivity.this.pageIndex = pageIndex - 1;
                }
            }
        });

    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // super.onEvent runs first, then any event of this type closes the screen.
        if (event.getType().equals("需要关闭了")) {
            finish();
        }
    }
}
