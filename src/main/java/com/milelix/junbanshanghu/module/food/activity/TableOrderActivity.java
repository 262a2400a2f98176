/*
 * Android screen that lists a company's tables by table type, filters them by status, opens a free
 * table or jumps to an occupied table's order. Each onResume calls getDataTitle, which fetches the
 * type strip, prepends an all-types entry, marks it chosen and calls getDataList with an empty
 * type id. getDataList requests the per-status counts through getDataNum and the table list. The
 * list reply fills both the visible list and an unfiltered copy, and the three status tabs rebuild
 * the visible list from that copy without a new request. Confirming the open-table dialog chains
 * two posts in saveKaitai and then starts the ordering screen.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.milelix.junbanshanghu.module.food.adapter.TableOrderAdapter;
import com.milelix.junbanshanghu.module.food.adapter.TableSettingTitleAdapter;
import com.milelix.junbanshanghu.module.food.bean.BeginOrderForNormalBean;
import com.milelix.junbanshanghu.module.food.bean.DeskOpenBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderListBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNumBean;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entries behind the horizontal type strip; index 0 is always the locally built all-types
     * entry added by getDataTitle, followed by the server's types in reply order.
     */
    private List<TableSettingBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Tables currently shown in the grid; refilled in place by getDataList and by the status tabs,
     * each time followed by notifyDataSetChanged on liebiaoAdapter.
     */
    private List<TableOrderListBean.DataBean> dataBeansLiebiao = new ArrayList<>();
    /**
     * Unfiltered copy of the last list reply, used only as the source the status tabs filter from,
     * so switching tabs never loses tables.
     */
    private List<TableOrderListBean.DataBean> isDataBeansLiebiao = new ArrayList<>();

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
    TableOrderAdapter liebiaoAdapter;
    private TextView tvResult;
    private TextView tvAll;
    private TextView tvKongxian;
    private TextView tvZhanyong;
    /**
     * Open-table dialog, kept as a field so the button listeners created inside bindView can
     * dismiss it; replaced each time diaLogShow runs.
     */
    private TDialog tDialog1;
    /**
     * Reservation dialog, held for the same reason as tDialog1 so its close icon can dismiss it.
     */
    private TDialog tDialog2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_order;
    }

    /**
     * Looks up every view and routes the back button and the three status tabs to this activity's
     * onClick, where the per-view handling lives.
     */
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
     * Wires the grid of three columns and the horizontal type strip to their lists; no data is
     * fetched here, since onResume starts every load.
     */
    @Override
    public void initLoad() {
        title.setText("桌台点餐");

        rv.setLayoutManager(new GridLayoutManager(context, 3));
        liebiaoAdapter = new TableOrderAdapter(R.layout.tableorder_item_title_lie, dataBeansLiebiao);
        rv.setAdapter(liebiaoAdapter);

        titlerv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TableSettingTitleAdapter(R.layout.tablesetting_item_title, dataBeans);
        titlerv.setAdapter(adapter);
        // Tapping a type clears every chosen flag, sets only the tapped one, resets the tab
        // colours to the all highlight (the fresh list is unfiltered) and reloads counts and
        // tables for that type's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TableSettingBean.DataBean dataBean : dataBeans) {
                    dataBean.setIschoose(false);
                }
                dataBeans.get(position).setIschoose(true);
                adapter.notifyDataSetChanged();
                tvAll.setTextColor(getResources().getColor(R.color.color_3));
                tvKongxian.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvZhanyong.setTextColor(getResources().getColor(R.color.cfcfcf));
                getDataList(dataBeans.get(position).getId());
            }
        });
        // Child views inside a table cell: tvNum2 opens TableKedianActivity with the table's
        // orderId and its id as deskId, ivBiao shows the reservation sheet for that table.
        liebiaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvNum2:
                        startActivity(new Intent(context, TableKedianActivity.class).putExtra("orderId", dataBeansLiebiao.get(position).getOrderId()).putExtra("deskId", dataBeansLiebiao.get(position).getId()));
                        break;
                    case R.id.ivBiao:
                        showBiaoDia(dataBeansLiebiao.get(position));
                        break;
                }
            }
        });
        // A table with state "0" ignores taps; otherwise whetherUse "0" opens the open-table
        // dialog and any other whetherUse opens TableOrderDetailsActivity with the in-use order
        // id. These are the same two conditions the free and occupied tabs filter on.
        liebiaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!dataBeansLiebiao.get(position).getState().equals("0") && dataBeansLiebiao.get(position).getWhetherUse().equals("0")) {
                    diaLogShow(dataBeansLiebiao.get(position).getId(), dataBeansLiebiao.get(position).getOrderId(), dataBeansLiebiao.get(position));
                }
                // Exclusive with the check above, since whetherUse either equals "0" or not, so at
                // most one action runs per tap.
                if (!dataBeansLiebiao.get(position).getState().equals("0") && !dataBeansLiebiao.get(position).getWhetherUse().equals("0")) {
                    startActivity(new Intent(context, TableOrderDetailsActivity.class).putExtra("id", dataBeansLiebiao.get(position).getInUseOrderId()));
                }
            }
        });
    }

    /**
     * Bottom sheet at full screen width with 0.6 dim; outside touches do not cancel it, so the
     * ivClose icon is the only way shown here to close it. It shows the table name with a
     * reservation suffix and the nearBook text.
     */
    private void showBiaoDia(final TableOrderListBean.DataBean dataBean) {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_order_biao_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvName, dataBean.getName() + "-有预约");
                        viewHolder.setText(R.id.tvTime, dataBean.getNearBook());
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog2.show();
    }

    /**
     * Reloading on every resume means returning from the ordering or detail screens shows current
     * table states and counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDataTitle();
    }

    /**
     * Posts company id and type id and writes each returned count into the tab labels by status:
     * "0" to the all tab, "1" to the occupied tab, "2" to the free tab. Other statuses are
     * skipped, and if code is not 1 the labels keep their previous text. Example: an entry with
     * status "2" and count 4 sets the free label to show (4).
     */
    private void getDataNum(String deskTypeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("deskTypeId", deskTypeId);

        RetrofitManager.sendPostRequestJson(Constant.DESKBLGETLISTNUM, map, TableOrderNumBean.class, new RetrofitManager.AbstractResultHandler<TableOrderNumBean>(context) {
            @Override
            public void onResult(TableOrderNumBean bean) {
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

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Bottom sheet for opening a table, full width, 0.6 dim, not cancelled by outside touches.
     * Confirm passes the raw text of both fields to saveKaitai without checks and dismisses right
     * away, so the dialog is gone before the server replies.
     */
    private void diaLogShow(final String deskId, final String orderId, final TableOrderListBean.DataBean dataBean) {
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_order_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvName, dataBean.getName() + "-开台");
                        // Captured by the click listener below, so these locals must stay
                        // effectively final.
                        EditText etRenshu = (EditText) viewHolder.getView(R.id.etRenshu);
                        EditText etYajin = (EditText) viewHolder.getView(R.id.etYajin);
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Argument order matters: etYajin's text goes in as money and
                                // etRenshu's text as num.
                                saveKaitai(deskId, etYajin.getText().toString(), etRenshu.getText().toString(), orderId);
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog1.show();
    }

    /**
     * Two chained posts: the desk-open request with company id, desk id, money and num, then, only
     * when its code is 1, the begin-order request with the returned bizOrderId. Only a code of 1
     * from the second reply starts TableOrderNowActivity. Its extras are bizOrderId, firstFlag and
     * orderPayId from that second reply. The failure and before-result overrides here add nothing,
     * so a refused step simply ends the chain.
     */
    private void saveKaitai(String deskId, String money, String num, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("deskId", deskId);
        map.put("money", money);
        map.put("num", num);
        RetrofitManager.sendPostRequestJson(Constant.DESKBLGDESKOPEN, map, DeskOpenBean.class, new RetrofitManager.AbstractResultHandler<DeskOpenBean>(context) {
            @Override
            public void onResult(DeskOpenBean bean) {
                if (bean.getCode() == 1) {
                    // A fresh map for the second request; it shadows the outer map and carries
                    // only the order id.
                    Map<String,Object> map = new HashMap<>();
                    map.put("orderId", bean.getData().getBizOrderId());
                    // Qualified with the activity so the context taken from inside the nested
                    // anonymous handler is the activity's field.
                    RetrofitManager.sendPostRequestJson(Constant.DESGBEGINORDEAL, map, BeginOrderForNormalBean.class, new RetrofitManager.AbstractResultHandler<BeginOrderForNormalBean>(TableOrderActivity.this.context) {
                        @Override
                        public void onResult(BeginOrderForNormalBean bean) {
                            if (bean.getCode() == 1) {
                                startActivity(new Intent(TableOrderActivity.this.context,TableOrderNowActivity.class).putExtra("orderId",bean.getData().getBizOrderId()).putExtra("firstFlag",bean.getData().getFirstFlag()).putExtra("orderPayId",bean.getData().getOrderPayId()));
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
     * Adapter for the type strip; assigned in initLoad, which must run before getDataTitle's reply
     * calls notifyDataSetChanged on it.
     */
    TableSettingTitleAdapter adapter;

    /**
     * Rebuilds the type strip from scratch on each call, so repeated resumes never duplicate
     * entries. Example: a reply with two types gives three entries, index 0 the all entry marked
     * chosen, and loads tables for id "". With zero types only the unchosen all entry shows, and
     * neither counts nor tables are requested. The grid then keeps whatever it held before.
     */
    private void getDataTitle() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));

        RetrofitManager.sendPostRequestJson(Constant.DESKGETLIST, map, TableSettingBean.class, new RetrofitManager.AbstractResultHandler<TableSettingBean>(context) {
            @Override
            public void onResult(TableSettingBean bean) {
                if (bean.getCode() == 1) {
                    dataBeans.clear();
                    TableSettingBean.DataBean dataBean = new TableSettingBean.DataBean();
                    dataBean.setName("全部");
                    dataBeans.add(dataBean);
                    dataBeans.addAll(bean.getData());
                    if (bean.getData().size() != 0) {
                        dataBeans.get(0).setIschoose(true);
                        getDataList("");
                    }
                    adapter.notifyDataSetChanged();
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
     * Last type id passed to getDataList.
     */
    String deskTypeId = "";

    /**
     * Starts the count request and the list request one after the other without waiting, so their
     * replies can arrive in either order and update labels and grid independently. The initial
     * load uses "" for all types.
     */
    private void getDataList(String id) {
        getDataNum(id);
        deskTypeId = id;
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("deskTypeId", id);

        RetrofitManager.sendPostRequestJson(Constant.DESKBLGGETLISTM, map, TableOrderListBean.class, new RetrofitManager.AbstractResultHandler<TableOrderListBean>(context) {
            // Unlike the other handlers, this reply is applied without checking its code.
            @Override
            public void onResult(TableOrderListBean bean) {
                // Replaces both the visible list and the unfiltered copy with the reply. The
                // visible list ends up unfiltered, so the tab colours are reset to highlight "all".
                tvAll.setTextColor(getResources().getColor(R.color.color_3));
                tvKongxian.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvZhanyong.setTextColor(getResources().getColor(R.color.cfcfcf));
                dataBeansLiebiao.clear();
                dataBeansLiebiao.addAll(bean.getData());
                isDataBeansLiebiao.clear();
                isDataBeansLiebiao.addAll(bean.getData());
                // An empty reply shows the tvResult placeholder instead of a blank grid; any other
                // size hides it again.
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

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Status tabs filter only the tables already loaded for the chosen type, with no network call;
     * each tab highlights itself and greys the other two. Example: a copy of five tables where two
     * have state other than "0" and whetherUse "0" makes the free tab show those two. Tables with
     * state "0" appear only under the all tab.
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
                // Restores the full copy, undoing any earlier free or occupied filter.
                dataBeansLiebiao.clear();
                for (TableOrderListBean.DataBean dataBean : isDataBeansLiebiao) {
                    dataBeansLiebiao.add(dataBean);
                }
                liebiaoAdapter.notifyDataSetChanged();
                break;
            case R.id.tvKongxian:
                tvAll.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvKongxian.setTextColor(getResources().getColor(R.color.color_3));
                tvZhanyong.setTextColor(getResources().getColor(R.color.cfcfcf));
                dataBeansLiebiao.clear();
                for (TableOrderListBean.DataBean dataBean : isDataBeansLiebiao) {
                    if (!dataBean.getState().equals("0") && dataBean.getWhetherUse().equals("0")) {
                        dataBeansLiebiao.add(dataBean);
                    }
                }
                liebiaoAdapter.notifyDataSetChanged();
                break;
            case R.id.tvZhanyong:
                tvAll.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvKongxian.setTextColor(getResources().getColor(R.color.cfcfcf));
                tvZhanyong.setTextColor(getResources().getColor(R.color.color_3));
                dataBeansLiebiao.clear();
                for (TableOrderListBean.DataBean dataBean : isDataBeansLiebiao) {
                    if (!dataBean.getState().equals("0") && !dataBean.getWhetherUse().equals("0")) {
                        dataBeansLiebiao.add(dataBean);
                    }
                }
                liebiaoAdapter.notifyDataSetChanged();
                break;
        }
    }
}
