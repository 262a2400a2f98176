/*
 * Screen that loads the pending items of one order and lets the user tick rows, including all rows
 * at once, then either submit the ticked item ids as an order or cancel them. initLoad reads
 * orderId and deskId from the launching Intent, binds the dataBeans list to the adapter and
 * fetches the items. getData refills that same list in place. The checked flag on each row is the
 * state shared between the select-all button, which writes it, and xiadan and jujue, which read it
 * to build the id list. Either action closes the screen when the server answers with code 1.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.TableKedianAdapter;
import com.milelix.junbanshanghu.module.food.bean.TableKedianBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableKedianActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage, ivQuanxuan, ivJujue, ivXiadan;
    private RelativeLayout rlBack;
    private TextView title, leftBtn, rightBtn;
    private ImageView rightBtnImage;

    private LinearLayout ll2;
    private RecyclerView rv;
    TableKedianAdapter adapter;
    /**
     * This is the same list object handed to the adapter in initLoad; getData clears and refills
     * it, then notifies the adapter.
     */
    private List<TableKedianBean.DataBean.ListBean> dataBeans = new ArrayList<>();
    private String orderId,deskId;

    /**
     * Flipped only by the select-all button in this class; it starts false, so the first tap
     * checks every row.
     */
    private boolean chooseAll = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_kedian;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);

        rv = (RecyclerView) findViewById(R.id.rv);
        ivQuanxuan = (ImageView) findViewById(R.id.ivQuanxuan);
        ivJujue = (ImageView) findViewById(R.id.ivJujue);
        ivXiadan = (ImageView) findViewById(R.id.ivXiadan);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        rlBack.setOnClickListener(this);
        ivQuanxuan.setOnClickListener(this);
        ivJujue.setOnClickListener(this);
        ivXiadan.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("客点待出单");
        // Both extras are sent unchanged in later requests, so a missing extra travels as null.
        orderId = getIntent().getStringExtra("orderId");
        deskId = getIntent().getStringExtra("deskId");
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new TableKedianAdapter(R.layout.item_tablekedian, dataBeans);

        rv.setAdapter(adapter);

        getData();

    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.CONFIRMORDER, map, TableKedianBean.class, new RetrofitManager.AbstractResultHandler<TableKedianBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TableKedianBean bean) {
                // Only code 1 replaces the rows; any other code leaves the current list as it was
                // and shows no message, and the failure callback does nothing either.
                if (bean.getCode() == 1) {
                    dataBeans.clear();
                    dataBeans.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.ivQuanxuan:
                // Example: chooseAll starts false, so the first tap sets it true, shows free4 and
                // checks all rows; a second tap sets it false, shows free5 and unchecks them all.
                if (chooseAll) {
                    chooseAll = false;
                    ivQuanxuan.setImageResource(R.mipmap.free5);
                    for (TableKedianBean.DataBean.ListBean bean : dataBeans) {
                        bean.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    chooseAll = true;
                    ivQuanxuan.setImageResource(R.mipmap.free4);
                    for (TableKedianBean.DataBean.ListBean bean : dataBeans) {
                        bean.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();

                }
                break;

            case R.id.ivJujue:
                jujue();
                break;
            case R.id.ivXiadan:
                xiadan();
                break;
        }
    }

    private void xiadan() {
        // Ids are gathered in list order from checked rows only; with nothing checked, an empty
        // list is still sent.
        List<String> skuIdList = new ArrayList<>();
        for (TableKedianBean.DataBean.ListBean bean : dataBeans) {
            if (bean.isChecked()) {
                skuIdList.add(bean.getId());
            }
        }

        Map<String, Object> map = new HashMap<>();
        // companyId comes from shared preferences and falls back to an empty string when it was
        // never stored.
        map.put("companyId",SpUtils.getString(context,"companyId",""));
        map.put("deskId", deskId);
        map.put("orderId", orderId);
        map.put("skuIdList", skuIdList);
        RetrofitManager.sendPostRequestJson(Constant.PLACEORDER, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // The server message is shown for every answer, but the screen closes only on code
                // 1, so the user can change the selection and try again.
                ToastUtils.show(TableKedianActivity.this.context, result.getMsg());
                if (result.getCode() == 1) {
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    private void jujue() {

        // Builds the id list the same way as xiadan, but sends it under the key ids with no order,
        // desk or company values.
        List<String> skuIdList = new ArrayList<>();
        for (TableKedianBean.DataBean.ListBean bean : dataBeans) {
            if (bean.isChecked()) {
                skuIdList.add(bean.getId());
            }
        }
        Map<String, Object> map = new HashMap<>();

        map.put("ids", skuIdList);
        RetrofitManager.sendPostRequestJson(Constant.CANCELSKUAPP, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // As with placing an order, the message always shows and only code 1 closes the
                // screen.
                ToastUtils.show(TableKedianActivity.this.context, result.getMsg());
                if (result.getCode() == 1){
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
