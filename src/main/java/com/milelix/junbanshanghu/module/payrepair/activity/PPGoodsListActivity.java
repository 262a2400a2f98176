/*
 * Shows the merchant's own goods as a paged list that can be filtered by sale status, category and
 * search text, and lets each item be put on sale, taken off sale or deleted. The initial load,
 * every filter change, pull-to-refresh, result from another screen and return to this screen all
 * go through refreshList, which resets to page 1 before sendRequest builds the query URL.
 * Scrolling to the bottom goes through loadMore instead. The fields status, categoryId and
 * searchContent hold the current filters and are read on every request. datas holds every loaded
 * item across pages, and the sale, unsale and delete calls index it by adapter position.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BasePageResult;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPGoodsListAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPGoodsTitleAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.MyGoodsBean;
import com.milelix.junbanshanghu.module.payrepair.bean.PPGoodsAcountBean;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderTitleBean;
import com.milelix.junbanshanghu.module.payrepair.view.MakesureDialog;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.CommonSearchView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PPGoodsListActivity extends BaseActivity {

    @BindView(R.id.titleRecycler)
    RecyclerView titleRecycler;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.getNewGoos)
    TextView getNewGoods;  //获取新商品
    @BindView(R.id.selectTimeLl)
    LinearLayout selectTimeLl;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.categoryText) TextView categoryText;
    @BindView(R.id.searchView) CommonSearchView searchView;
    private PPGoodsTitleAdapter titleAdapter;
    private PPGoodsListAdapter goodsListAdapter;

    /**
     * 1-based page number sent as current; it is moved back by one after an empty or failed
     * response so the same page is asked for again.
     */
    private int page = 1;
    private int size = 20;
    private String status;    //商品状态 空.全部 1.已上架 2.已下架
    private String categoryId;
    private String searchContent;

    public static void start(Context context){
        context.startActivity(new Intent(context,PPGoodsListActivity.class));
    }
    @Override
    public void initView() {
        // Three columns, so the three status tabs built in getCount sit in one row.
        titleRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        titleAdapter = new PPGoodsTitleAdapter(context, (view, position) -> {
            titleAdapter.setSelectPosition(position);
            // The tab index doubles as the status code, matching the title order in getCount: 0
            // sends no status filter, 1 sends "1" (on sale) and 2 sends "2" (off sale).
            status = position == 0 ? "" : String.valueOf(position);
            refreshList();
        });
        titleRecycler.setAdapter(titleAdapter);
        // Tab titles are set only inside the count response.
        getCount();

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        goodsListAdapter = new PPGoodsListAdapter(context, (view, position) -> {
            MyGoodsBean myGoodsBean = goodsListAdapter.getItem(position);
            // Both branches pass false as the third argument: status 1 gives 1 != 1, and any other
            // status gives status == 1, which is also false.
            if(myGoodsBean.getStatus()==1){
                GoodsDetailActivity.start(context,myGoodsBean.getId(),myGoodsBean.getStatus()!=1,"1");
            }else {
                GoodsDetailActivity.start(context,myGoodsBean.getId(),myGoodsBean.getStatus()==1,"1");
            }

        }, new PPGoodsListAdapter.EditGoodsListener() {
            @Override
            public void onStartSale(int position) {
                MakesureDialog.create(context, "", isConfirm -> {
                    if (isConfirm) {   //确认是否上架
                        startSale(position);
                    }
                }, "是否上架？", false).show();
            }

            @Override
            public void onUnSale(int position) {
                MakesureDialog.create(context, "下架后，用户无法购买此商品", isConfirm -> {
                    if (isConfirm) {  //确认是否下架
                        // unsale only sends the request, so the status read on the next lines is
                        // still the value from before the server answers, and the detail screen
                        // opens without waiting for the result.
                        unsale(position);
                        MyGoodsBean myGoodsBean = goodsListAdapter.getItem(position);
                        GoodsDetailActivity.start(context,myGoodsBean.getId(),myGoodsBean.getStatus()==1,"");
                    }
                }, "是否下架？", false).show();
            }

            @Override
            public void onDelete(int position) {
                MakesureDialog.create(context, "删除后，用户无法购买此商品", isConfirm -> {
                    if (isConfirm) {  //确认是否删除
                        delete(position);
                    }
                }, "是否删除？", false).show();
            }
        });
        recyclerView.setAdapter(goodsListAdapter);

        getNewGoods.setOnClickListener(view->{
            AllPPGoodsActivity.start(context,false);
        });
        // Pull-to-refresh reloads from page 1 with the current filters.
        refreshLayout.setOnRefreshListener(this::refreshList);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on a downward scroll at the bottom, and only when no request is pending.
                if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)){
                    loadMore();
                }
            }
        });

        selectTimeLl.setOnClickListener(view->{
            AllPPGoodsActivity.start(context,true);
        });

        //搜索
        searchView.searchContentLiveData.observe(this,searchContent->{
            this.searchContent = searchContent;
            refreshList();
        });
    }

    private void getCount() {
        final String url = CommonService.myGoodsStcount;
        RetrofitManager.sendGetRequest(url, PPGoodsAcountBean.class, new RetrofitManager.AbstractResultHandler<PPGoodsAcountBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PPGoodsAcountBean result) {
                // Titles are rebuilt only for a success code with at least one count entry;
                // otherwise the tabs keep what they showed before.
                if (result.getCode() == 1 && result.getData().size()!=0) {
                    int shop = 0;
                    // Only the count for status 1 is used, and if several entries have status 1
                    // the last one wins; the all and off-sale tabs always show 0.
                    for (int i = 0;i<result.getData().size();i++){
                        if(result.getData().get(i).getStatus()==1){
                            shop = result.getData().get(i).getCount();
                        }
                    }
                    // Copied into an effectively final local so the anonymous list initializer can
                    // read it.
                    int finalShop = shop;
                    titleAdapter.setDatas(new ArrayList<PPOrderTitleBean>() {
                        {
                            add(new PPOrderTitleBean("全部", String.valueOf(0)));
                            add(new PPOrderTitleBean("已上架", String.valueOf(finalShop)));
                            add(new PPOrderTitleBean("已下架", String.valueOf(0)));
                        }
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void startSale(int position) {
        // position indexes datas directly, so it must match this item's position in the adapter.
        String id = datas.get(position).getId();
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.myGoodsStartSale+"?id="+id, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult result) {
                if (result.code == 1) {
                    // Status 1 marks the item as on sale locally without reloading; unsale below
                    // writes 2 the same way.
                    datas.get(position).setStatus(1);
                    goodsListAdapter.notifyItemChanged(position);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void unsale(int position) {
        String id = datas.get(position).getId();
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.myGoodsUnsale+"?id="+id, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult result) {
                if (result.code == 1) {
                    datas.get(position).setStatus(2);
                    goodsListAdapter.notifyItemChanged(position);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void delete(int position) {
        String id = datas.get(position).getId();
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.myGoodsDelete+"?id="+id, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult result) {
                if (result.code == 1) {
                    // The item is dropped from the local list and the whole list is pushed back to
                    // the adapter, so every later item moves up by one position.
                    datas.remove(position);
                    goodsListAdapter.setDatas(datas);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void initLoad() {
        refreshList();
    }

    private void refreshList() {
        // Resets paging; sendRequest then clears datas when the page-1 response arrives.
        page = 1;
        sendRequest();
    }

    private void loadMore() {
        page++;
        // Keeps page at 1 or more. For example, two page-1 responses that both come back empty
        // leave page at -1; the next scroll raises it to 0, which this sets back to 1.
        if (page < 1) {
            page = 1;
        }
        sendRequest();
    }
    /**
     * Every loaded item across pages, in display order; the adapter is given this list after each
     * response.
     */
    private List<MyGoodsBean> datas = new ArrayList<>();
    /**
     * True from the moment a list request is sent until its onBeforeResult runs; the scroll
     * listener checks it so page requests don't stack.
     */
    private boolean loading;
    private void sendRequest() {
        // Base query with page, page length and descending sort; each filter below is appended
        // only when non-empty, so a null or empty filter is left out.
        String url = CommonService.getMyGoods + "?current=" + page + "&size=" + size +
                "&sort=desc";
        if (!TextUtils.isEmpty(status)) {
            url += "&status=" + status;
        }

        if (!TextUtils.isEmpty(categoryId)) {
            url += "&categoryId=" + categoryId;
        }

        //搜索
        if (!TextUtils.isEmpty(searchContent)){
            url += "&name=" + searchContent;
        }

        // Captured now because page can change before the response arrives, for example when
        // another reply decrements it.
        final int requestPage = page;
        loading = true;
        Type type = new TypeToken<BaseRequestResult<BasePageResult<MyGoodsBean>>>(){}.getType();
        RetrofitManager.sendGetRequest(url, type, new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<MyGoodsBean>>>(context){

            @Override
            public void onBeforeResult() {
                // Cleared before the result is handled, so the refresh spinner stops and the next
                // scroll can load again.
                loading = false;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResult(BaseRequestResult<BasePageResult<MyGoodsBean>> basePageResult) {
                // Page 1 replaces the list, judged by the page this request was sent for.
                if (requestPage == 1) {
                    datas.clear();
                }
                List<MyGoodsBean> list = basePageResult.data.records;
                if (list == null || list.isEmpty()) {
                    // A missing or empty page moves page back, so the next scroll asks for the
                    // same page again: if page 3 comes back empty, page returns to 2 and the next
                    // loadMore sends 3.
                    page--;
                }
                if (list != null) {
                    datas.addAll(list);
                }
                // Pushed even when nothing was added, so a refresh that returns no items shows an
                // empty list.
                goodsListAdapter.setDatas(datas);
            }

            @Override
            public void onAfterFailure() {
                // A failed request undoes the increment from loadMore, or leaves page at 0 after a
                // failed refresh.
                page--;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ppgoods_list;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads page 1, so the list reflects changes made while it was
        // hidden.
        refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and non-null data is handled: the name and id
        // extras become the category label and the categoryId filter.
        if(resultCode==1&&requestCode==1&&data!=null){
            String name = data.getStringExtra("name");
            categoryId = data.getStringExtra("id");
            categoryText.setText(name);
            refreshList();
        }
    }
}
