/*
 * Shows the company's hall meal list, where staff can mark dishes as served. The list is reloaded
 * from the server on first load, on pull-down, on search events and after each serve request. init
 * ties the adapter to the shared dataList and sets up the refresh layout. getListForHallFood
 * fetches groups and flattens their dishes into dataList, and diningForApp posts the selected ids
 * and then reloads. searchText and isVisible persist between calls, so a search event updates the
 * query and reloads only while the fragment is marked visible.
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

public class HallFoodFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MealManagerAdapter mealManagerAdapter;
    private String searchText = "";
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced, and notifyDataSetChanged then redraws it.
     */
    private List<MealManagerBean.DataBean.OutputDTOBean> dataList = new ArrayList<>();
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Starts true, so search events trigger a reload even before any visibility hint arrives;
     * setUserVisibleHint overwrites it later.
     */
    private boolean isVisible=true;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hall_food;
    }

    @Override
    protected void init(View parent) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mealManagerAdapter = new MealManagerAdapter(R.layout.item_meal_manager, dataList);
        rvList.setAdapter(mealManagerAdapter);
        // The adapter hands back the ids to serve. A null or empty list shows a "no dishes waiting
        // to be served" toast and sends no request.
        mealManagerAdapter.setClickType(new MealManagerAdapter.ClickType() {
            @Override
            public void getIds(List<String> list) {
                if (list != null && list.size() > 0) {
                    diningForApp(list);
                }else {
                    ToastUtils.show(getContext(), "暂无待出餐菜品");
                }
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        // finishRefresh runs as soon as the request is started, not when it returns, so the
        // pull-down header closes before the new data arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListForHallFood();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        getListForHallFood();
    }

    /**
     * Builds the URL from the stored companyId (empty string if none is saved) and the current
     * searchText. For example, companyId "12" and searchText "rice" append "12&searchText=rice" to
     * the service prefix.
     */
    private void getListForHallFood() {
        showDialog();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getListForHallFood + companyId + "&searchText=" + searchText, MealManagerBean.class, new RetrofitManager.AbstractResultHandler<MealManagerBean>(getContext()) {
            @Override
            public void onResult(MealManagerBean bean) {
                dissDialog();
                // Only code 1 replaces the list; any other code toasts the server message and
                // leaves the old rows on screen.
                if (bean.code == 1) {
                    dataList.clear();
                    // The empty-result text follows the number of groups, not dishes, so a single
                    // group with an empty dish list still hides it.
                    if (bean.data.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                        rvList.scrollToPosition(0);
                    }else {
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    // Groups are flattened in order. Groups of 3 and 1 dishes give 4 rows, the
                    // first three coming from the first group.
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
     * Sends a JSON body whose key idList holds the selected dish ids.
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
                // Reloads after any server reply, success or not, so rows match the server state;
                // a transport failure only closes the dialog.
                getListForHallFood();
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
        // Registering here and unregistering in onDestroyView gives one registration per view,
        // since EventBus throws when an already registered subscriber registers again.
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
        // Every event is first passed on to the host BaseActivity, then checked here.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.onEvent(event);
        }
        // A search-change event stores its text even while hidden, so the next load uses it. The
        // reload itself happens only while visible.
        if (event.getType().equals("刷新出餐管理搜索")) {
            searchText = event.getContect();
            if (isVisible){
                getListForHallFood();
            }
        }

    }
}
