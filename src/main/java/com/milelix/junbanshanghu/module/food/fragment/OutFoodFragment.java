/*
 * Shows the company's takeout meal list, where staff can mark dishes as served. The list is
 * reloaded from the server on first load, on pull-down, on search events while visible, and after
 * each serve request. init connects the adapter to the shared dataList and sets up the refresh
 * layout. getListForOutFood flattens the returned groups into that list, and diningForApp posts
 * the chosen ids and then reloads. searchText and isVisible carry state between the event handler
 * and later loads.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.food.adapter.MealManagerAdapter;
import com.milelix.junbanshanghu.module.food.bean.MealManagerBean;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutFoodFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MealManagerAdapter mealManagerAdapter;
    private String searchText="";
    /**
     * The same object is handed to the adapter, so loads clear and refill it in place before
     * notifying the adapter.
     */
    private List<MealManagerBean.DataBean.OutputDTOBean> dataList = new ArrayList<>();
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Starts false, so search events only store their text until setUserVisibleHint marks this
     * page visible.
     */
    private boolean isVisible=false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_food;
    }

    @Override
    protected void init(View parent) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mealManagerAdapter = new MealManagerAdapter(R.layout.item_meal_manager, dataList);
        rvList.setAdapter(mealManagerAdapter);
        // A null or empty id list is ignored without any message; only a non-empty list is sent to
        // be served.
        mealManagerAdapter.setClickType(new MealManagerAdapter.ClickType() {
            @Override
            public void getIds(List<String> list) {
                if (list != null && list.size() > 0) {
                    diningForApp(list);
                }
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        // The request is asynchronous, so finishRefresh closes the header right away, before the
        // reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListForOutFood();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        getListForOutFood();
    }

    /**
     * Appends the saved companyId (empty string when absent) and searchText to the URL. For
     * example, "7" and an empty search give "7&searchText=" after the prefix.
     */
    private void getListForOutFood() {
        showDialog();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getListForOutFood + companyId + "&searchText=" + searchText, MealManagerBean.class, new RetrofitManager.AbstractResultHandler<MealManagerBean>(getContext()) {
            @Override
            public void onResult(MealManagerBean bean) {
                dissDialog();
                // Code 1 replaces all rows; other codes toast the server message and keep the
                // current rows.
                if (bean.code == 1) {
                    dataList.clear();
                    // Visibility depends on the number of groups, so a reply with one group and no
                    // dishes still hides the empty text.
                    if (bean.data.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                        rvList.scrollToPosition(0);
                    }else {
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    // Each group's dishes are appended in order. Groups of 2 and 2 dishes give 4
                    // rows.
                    for (MealManagerBean.DataBean dataBean : bean.data) {
                        dataList.addAll(dataBean.outputDTOS);
                    }
                    mealManagerAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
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
     * Posts JSON with idList set to the selected ids.
     */
    private void diningForApp(List<String> ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("idList", ids);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.diningForApp, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(getContext(), "出餐成功");
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
                // The list reloads after any server reply; on a transport failure only the dialog
                // is closed.
                getListForOutFood();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView so the fragment is registered once per view
        // and EventBus never sees a double registration.
        EventBus.getDefault().register(this);//订阅
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);//解除订阅
        super.onDestroyView();
    }
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        this.isVisible = isVisible;
    }
    /**
     * 接收事件，搜索内容变化时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Events reach the host BaseActivity before this fragment checks their type.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.onEvent(event);
        }
        // The search text is saved even while hidden, so the next load, from refresh or
        // visibility, uses it.
        if (event.getType().equals("刷新出餐管理搜索")) {
            searchText=event.getContect();
            if (isVisible){
                getListForOutFood();
            }
        }

    }

}
