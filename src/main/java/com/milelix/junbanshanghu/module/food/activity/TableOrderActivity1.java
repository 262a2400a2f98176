/*
 * Screen that lists a venue's tables by table type, lets staff open an idle table to start an
 * order, and opens the current order of an occupied one. Each onResume fetches the type tabs, puts
 * an "全部" entry first and, if the server returned any types, loads the table grid and status
 * counts with an empty type id. Choosing a type tab reloads the grid and counts for that type's
 * id. The server's table list is kept whole in isDataBeansLiebiao, while dataBeansLiebiao holds
 * what the grid shows, so the three status tabs filter locally without a new request.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.TableOrderAdapter1;
import com.milelix.junbanshanghu.module.food.adapter.TableSettingTitleAdapter;
import com.milelix.junbanshanghu.module.food.bean.BeginOrderForNormalBean;
import com.milelix.junbanshanghu.module.food.bean.DeskOpenBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderListBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNumBean;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TableOrderActivity1 extends BaseActivity implements View.OnClickListener {


    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RecyclerView titlerv;
    private LinearLayout ll1;
    private View v1;
    private RecyclerView rv;
    private TextView tvResult;
    private TextView tvAll;
    private TextView tvKongxian;
    private TextView tvZhanyong;

    /**
     * Type tabs backing the horizontal adapter; the adapter is given this same list, so it is
     * refilled in place with clear/addAll and then notified rather than replaced.
     */
    private List<TableSettingBean.DataBean> dataBeans = new ArrayList<>();

    TableSettingTitleAdapter adapter;
    /**
     * Tables currently shown in the grid; the same list object is handed to liebiaoAdapter, so it
     * is only cleared and refilled, never reassigned.
     */
    private List<TableOrderListBean.DataBean> dataBeansLiebiao = new ArrayList<>();
    /**
     * Unfiltered copy of the last table list from the server; the status tabs in onClick rebuild
     * dataBeansLiebiao from this list.
     */
    private List<TableOrderListBean.DataBean> isDataBeansLiebiao = new ArrayList<>();
    TableOrderAdapter1 liebiaoAdapter;

    /**
     * Holds the reservation dialog so its close button listener can dismiss the instance that was
     * shown.
     */
    private TDialog tDialog1;
    private TDialog tDialog2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_order1;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        titlerv = (RecyclerView) findViewById(R.id.titlerv);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        v1 = findViewById(R.id.v1);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvResult = (TextView) findViewById(R.id.tvResult);
        tvAll = (TextView) findViewById(R.id.tvAll);
        tvKongxian = (TextView) findViewById(R.id.tvKongxian);
        tvZhanyong = (TextView) findViewById(R.id.tvZhanyong);

        rlBack.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvKongxian.setOnClickListener(this);
        tvZhanyong.setOnClickListener(this);
    }

    /**
     * 预定信息id
     */
    String bookOrderId = "";

    /**
     * 桌子种类id
     */
    String deskTypeId = "";

    @Override
    public void initLoad() {
        // Without this extra, bookOrderId stays "" and the open-table request sends an empty
        // bookOrderId.
        if (
                getIntent().getStringExtra("bookOrderId") != null
        ) {
            bookOrderId = getIntent().getStringExtra("bookOrderId");
        }

        title.setText("桌台点餐");

        // Three-column grid of table cards.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        liebiaoAdapter = new TableOrderAdapter1(R.layout.tableorder_item_title_lie, dataBeansLiebiao);
        rv.setAdapter(liebiaoAdapter);


        titlerv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TableSettingTitleAdapter(R.layout.tablesetting_item_title, dataBeans);
        titlerv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: clear every tab's flag, then mark only the tapped one.
                for (TableSettingBean.DataBean bean : dataBeans) {
                    bean.setIschoose(false);
                }
                dataBeans.get(position).setIschoose(true);
                adapter.notifyDataSetChanged();
                // Highlights the "全部" status tab, because getDataList refills the grid with the
                // type's whole unfiltered list.
                tvAll.setTextColor(getResources().getColor(R.color.color_3));
                tvKongxian.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvZhanyong.setTextColor(getResources().getColor(R.color.cfcfcf));
                getDataList(dataBeans.get(position).getId());
            }
        });

        liebiaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ivBiao child view reacts; it shows the reservation time for that table.
                if (view.getId() == R.id.ivBiao) {
                    showBiaoDia(dataBeansLiebiao.get(position));
                }
            }
        });

        liebiaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                //空闲
                if (!dataBeansLiebiao.get(position).getState().equals("0") && dataBeansLiebiao.get(position).getWhetherUse().equals("0")) {
                    // Idle table: opens it, passing along any reservation id this screen was
                    // started with.
                    diaLogShow(dataBeansLiebiao.get(position).getId(), bookOrderId);

                }
                //占用
                if (!dataBeansLiebiao.get(position).getState().equals("0") && !dataBeansLiebiao.get(position).getWhetherUse().equals("0")) {

                    startActivity(new Intent(context, TableOrderDetailsActivity.class)
                            .putExtra("id", dataBeansLiebiao.get(position).getInUseOrderId())
                    );
                }

            }
        });

    }

    /**
     * 预约详情
     *
     * @param dataBean
     */
    private void showBiaoDia(TableOrderListBean.DataBean dataBean) {
        // Full-width bottom sheet over a 0.6 dim; outside taps don't close it, so the ivClose icon
        // is the way the bound view dismisses it.
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_order_biao_dialog)
                .setGravity(Gravity.BOTTOM)//位置，可底部，中间和顶部
                .setDimAmount(0.6f)  //灰色区域
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        // The title is the table name followed by "-有预约", and the time line shows
                        // the table's nearest booking.
                        holder.setText(R.id.tvName, dataBean.getName() + "-有预约");
                        holder.setText(R.id.tvTime, dataBean.getNearBook());
                        holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * Reloads tabs and tables each time the screen returns to the foreground, so statuses changed
     * on the order screens appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDataTitle();
    }

    /**
     * 获取数量
     */
    private void getDataNum(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("deskTypeId", id);
        RetrofitManager.sendPostRequestJson(Constant.DESKBLGETLISTNUM, map, TableOrderNumBean.class, new RetrofitManager.AbstractResultHandler<TableOrderNumBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TableOrderNumBean bean) {
                // The response carries one entry per status: "0" is the total, "1" occupied and
                // "2" idle. For example, {status "1", count 4} makes the label "占用桌台(4)". Other
                // codes leave the labels unchanged.
                if (bean.getCode() == 1) {
                    for (TableOrderNumBean.DataBean dataBean : bean.getData()) {
                        if (dataBean.getStatus().equals("0")) {
                            tvAll.setText("全部桌台(" + dataBean.getCount() + ")");
                        } else if (dataBean.getStatus().equals("1")) {
                            tvZhanyong.setText("占用桌台(" + dataBean.getCount() + ")");
                        } else if (dataBean.getStatus().equals("2")) {
                            tvKongxian.setText("空闲桌台(" + dataBean.getCount() + ")");
                        }
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Passes straight through to the open-table request.
     */
    private void diaLogShow(String id, String orderId) {

        saveKaitai(id, orderId);
    }

    /**
     * 开台接口
     *
     * @param id
     */
    private void saveKaitai(String id, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookOrderId", orderId);
        map.put("deskId", id);
        RetrofitManager.sendPostRequestJson(Constant.DESKBOPENDESK, map, DeskOpenBean.class, new RetrofitManager.AbstractResultHandler<DeskOpenBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(DeskOpenBean bean) {
                if (bean.getCode() == 1) {
                    kadivid(bean.getData().getBizOrderId());
                }
            }

            /**
             * 拿开单接口的ID来拿开单号
             */
            private void kadivid(String id) {
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", id);
                RetrofitManager.sendPostRequestJson(Constant.DESGBEGINORDEAL, map, BeginOrderForNormalBean.class, new RetrofitManager.AbstractResultHandler<BeginOrderForNormalBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BeginOrderForNormalBean bean) {
                        if (bean.getCode() == 1) {

                            // Posted on the default EventBus before the order screen starts, with
                            // "刷新预定信息" as the message text.
                            EventBus.getDefault().post(new MessageEvent("刷新预定信息", ""));
                            startActivity(new Intent(context, TableOrderNowActivity.class)
                                    .putExtra("orderId", bean.getData().getBizOrderId())
                                    .putExtra("firstFlag", bean.getData().getFirstFlag())
                                    .putExtra("orderPayId", bean.getData().getOrderPayId())
                            );
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 获取头部
     */
    private void getDataTitle() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        RetrofitManager.sendPostRequestJson(Constant.DESKGETLIST, map, TableSettingBean.class, new RetrofitManager.AbstractResultHandler<TableSettingBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TableSettingBean bean) {
                if (bean.getCode() == 1) {
                    dataBeans.clear();
                    // Local "全部" entry with only a name set; it always sits at index 0, ahead of
                    // the server's types.
                    TableSettingBean.DataBean dataBean = new TableSettingBean.DataBean();
                    dataBean.setName("全部");
                    dataBeans.add(dataBean);
                    dataBeans.addAll(bean.getData());

                    // Auto-selects "全部" and loads every table with an empty type id only when the
                    // server returned at least one type; otherwise no table list request is made
                    // here.
                    if (bean.getData().size() != 0) {

                        dataBeans.get(0).setIschoose(true);
                        getDataList("");
                    }

                    // Refreshes the tabs in both cases, so "全部" shows even when there are no
                    // types.
                    adapter.notifyDataSetChanged();


                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 获取列表
     */
    private void getDataList(String deskTypeId) {
        getDataNum(deskTypeId);
        // Records the type id of the most recent list request.
        this.deskTypeId = deskTypeId;
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("deskTypeId", deskTypeId);
        RetrofitManager.sendPostRequestJson(Constant.DESKBLGGETLISTM, map, TableOrderListBean.class, new RetrofitManager.AbstractResultHandler<TableOrderListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TableOrderListBean bean) {
                // The response fills both the shown list and the unfiltered copy, so any earlier
                // status filter is dropped.
                dataBeansLiebiao.clear();
                dataBeansLiebiao.addAll(bean.getData());
                isDataBeansLiebiao.clear();
                isDataBeansLiebiao.addAll(bean.getData());
                // An empty result shows tvResult in place of the grid; any rows turn it off again.
                if (bean.getData().size() == 0) {

                    tvResult.setVisibility(View.VISIBLE);
                } else {

                    tvResult.setVisibility(View.GONE);
                }
                liebiaoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Back closes the screen. The three status tabs highlight themselves, grey the other two, and
     * rebuild the grid from isDataBeansLiebiao without contacting the server.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvAll:
                tvAll.setTextColor(getResources().getColor(R.color.color_3));
                tvKongxian.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvZhanyong.setTextColor(getResources().getColor(R.color.cfcfcf));
                dataBeansLiebiao.clear();
                // Copies every table back from the unfiltered list.
                for (TableOrderListBean.DataBean bean : isDataBeansLiebiao) {

                    dataBeansLiebiao.add(bean);
                }
                liebiaoAdapter.notifyDataSetChanged();
                break;
            case R.id.tvKongxian:
                tvAll.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvKongxian.setTextColor(getResources().getColor(R.color.color_3));
                tvZhanyong.setTextColor(getResources().getColor(R.color.cfcfcf));
                dataBeansLiebiao.clear();
                for (TableOrderListBean.DataBean bean : isDataBeansLiebiao) {

                    // Keeps tables that are idle by the same test as the grid's tap handler.
                    if (!bean.getState().equals("0") && bean.getWhetherUse().equals("0")) {
                        dataBeansLiebiao.add(bean);
                    }
                }
                liebiaoAdapter.notifyDataSetChanged();
                break;
            case R.id.tvZhanyong:
                tvAll.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvKongxian.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvZhanyong.setTextColor(getResources().getColor(R.color.color_3));
                dataBeansLiebiao.clear();
                for (TableOrderListBean.DataBean bean : isDataBeansLiebiao) {

                    // Keeps tables that are occupied by the same test as the grid's tap handler.
                    if (!bean.getState().equals("0") && !bean.getWhetherUse().equals("0")) {
                        dataBeansLiebiao.add(bean);
                    }
                }
                liebiaoAdapter.notifyDataSetChanged();
                break;
        }
    }
}
