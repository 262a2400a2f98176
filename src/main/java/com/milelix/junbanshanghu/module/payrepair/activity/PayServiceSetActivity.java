/*
 * Lets the user view and edit the paid service settings: an open switch, a maximum order count, an
 * order-limit switch, the repeat weekdays and the half-hour time slots. initLoad builds the 48
 * time-slot rows and the seven weekday rows locally, then getData fetches the saved settings and
 * marks the matching rows as chosen. The view handlers and the weekday dialog flip the choose
 * flags and the three boolean fields. saveData reads those same fields and lists back into one
 * JSON map and posts it, closing the screen when the server answers with code 1.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayServiceSetAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayServiceSetAdapter1;
import com.milelix.junbanshanghu.module.payrepair.bean.PayServiceSetBean;
import com.milelix.junbanshanghu.module.payrepair.view.AmountView;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both lists and all flags live in fields of this activity, so the grid adapter, the dialog
 * adapter, the load callback and saveData all read and write the same objects.
 */
public class PayServiceSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Opens this screen from any Context with no extras. All settings come from the server in
     * getData, not from the Intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PayServiceSetActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_service_set;
    }

    private ImageView ivImage;
    private AmountView amountView;
    private RelativeLayout rlBack;
    private TextView title;
    private ImageView ivClick1;
    private TextView tvChoose;
    private TextView tvRi;
    private ImageView ivCheckAll;
    private RecyclerView rv;
    private ImageView ivCheckXianzhi;
    /**
     * Holds the editable settings. It is shown only while chooseOpen is true and ivivClickClose is
     * shown in its place otherwise.
     */
    private NestedScrollView scroll;
    private TextView tvCheckXianzhi;
    private ImageView ivivClickClose;
    private TextView tvFinish;
    private LinearLayout llClick;
    /**
     * Looks up every view and routes the clicks of eight of them to onClick. It must run before
     * initLoad, because initLoad and the network callbacks use these fields.
     */
    @Override
    public void initView() {

        ivImage = (ImageView) findViewById(R.id.ivImage);
        amountView = (AmountView) findViewById(R.id.amountView);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        ivClick1 = (ImageView) findViewById(R.id.ivClick1);
        tvChoose = (TextView) findViewById(R.id.tvChoose);
        tvRi = (TextView) findViewById(R.id.tvRi);
        ivCheckAll = (ImageView) findViewById(R.id.ivCheckAll);
        rv = (RecyclerView) findViewById(R.id.rv);
        ivCheckXianzhi = (ImageView) findViewById(R.id.ivCheckXianzhi);
        scroll = (NestedScrollView) findViewById(R.id.scroll);
        tvCheckXianzhi = (TextView) findViewById(R.id.tvCheckXianzhi);
        ivivClickClose = (ImageView) findViewById(R.id.ivivClickClose);
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        llClick = (LinearLayout) findViewById(R.id.llClick);


        // llClick and tvRi both open the weekday dialog. ivCheckXianzhi and tvCheckXianzhi both
        // toggle the order-limit flag.
        llClick.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        ivClick1.setOnClickListener(this);
        tvRi.setOnClickListener(this);
        ivCheckAll.setOnClickListener(this);
        ivCheckXianzhi.setOnClickListener(this);
        tvCheckXianzhi.setOnClickListener(this);
        tvFinish.setOnClickListener(this);

    }

    /**
     * The 48 half-hour slots. Each dictValue holds the slot text, for example "08:30", and that
     * text is both matched against and sent as timeSlot.
     */
    private List<PaymentModeBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * The seven weekday rows. dictLabel holds "1" to "7" and is what gets matched and saved as
     * repeatDate. dictValue is the text shown in tvRi.
     */
    private List<PaymentModeBean.DataBean> dataBeanList1 = new ArrayList<>();
    /**
     * Holds the action the next ivCheckAll tap performs: true selects every slot, false clears
     * every slot. It starts as true whatever the loaded slots are.
     */
    private boolean chooseAll = true;
    /**
     * Sent as orderConfineFlag "1" or "0". getData sets it from the server, and onClick flips it
     * without saving.
     */
    private boolean chooseXianzhi = true;
    /**
     * Sent as openFlag. It also decides whether scroll or ivivClickClose is visible.
     */
    private boolean chooseOpen = true;
    private PayServiceSetAdapter adapter;
    /**
     * The last amount reported by the AmountView listener. It starts at 0 and only that listener
     * writes it, while saveData sends it as maxOrderNum.
     */
    int amounts = 0;

    /**
     * Runs after initView. It fills both lists and binds the grid before calling getData, because
     * the response handler marks rows in both lists and calls adapter.notifyDataSetChanged.
     */
    @Override
    public void initLoad() {
        title.setText("服务配置");
        amountView.setGoods_storage(99999);
        // Keeps the count in a field so saveData can read it later without asking the view.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                amounts = amount;
            }
        });


        // The weekday rows must exist before the response arrives, or the repeatDate labels would
        // have nothing to match.
        setData();

        // Clearing first keeps the list at exactly 48 entries if initLoad runs again. The rows go
        // from "00:00" to "23:30" in steps of 30 minutes.
        dataBeanList.clear();
        PaymentModeBean.DataBean dataBean = new PaymentModeBean.DataBean();
        dataBean.setDictValue("00:00");
        dataBeanList.add(dataBean);

        PaymentModeBean.DataBean dataBean1 = new PaymentModeBean.DataBean();
        dataBean1.setDictValue("00:30");
        dataBeanList.add(dataBean1);

        PaymentModeBean.DataBean dataBean2 = new PaymentModeBean.DataBean();
        dataBean2.setDictValue("01:00");
        dataBeanList.add(dataBean2);

        PaymentModeBean.DataBean dataBean3 = new PaymentModeBean.DataBean();
        dataBean3.setDictValue("01:30");
        dataBeanList.add(dataBean3);

        PaymentModeBean.DataBean dataBean4 = new PaymentModeBean.DataBean();
        dataBean4.setDictValue("02:00");
        dataBeanList.add(dataBean4);

        PaymentModeBean.DataBean dataBean5 = new PaymentModeBean.DataBean();
        dataBean5.setDictValue("02:30");
        dataBeanList.add(dataBean5);

        PaymentModeBean.DataBean dataBean6 = new PaymentModeBean.DataBean();
        dataBean6.setDictValue("03:00");
        dataBeanList.add(dataBean6);

        PaymentModeBean.DataBean dataBean7 = new PaymentModeBean.DataBean();
        dataBean7.setDictValue("03:30");
        dataBeanList.add(dataBean7);

        PaymentModeBean.DataBean dataBean8 = new PaymentModeBean.DataBean();
        dataBean8.setDictValue("04:00");
        dataBeanList.add(dataBean8);

        PaymentModeBean.DataBean dataBean9 = new PaymentModeBean.DataBean();
        dataBean9.setDictValue("04:30");
        dataBeanList.add(dataBean9);

        PaymentModeBean.DataBean dataBean10 = new PaymentModeBean.DataBean();
        dataBean10.setDictValue("05:00");
        dataBeanList.add(dataBean10);

        PaymentModeBean.DataBean dataBean11 = new PaymentModeBean.DataBean();
        dataBean11.setDictValue("05:30");
        dataBeanList.add(dataBean11);

        PaymentModeBean.DataBean dataBean12 = new PaymentModeBean.DataBean();
        dataBean12.setDictValue("06:00");
        dataBeanList.add(dataBean12);

        PaymentModeBean.DataBean dataBean13 = new PaymentModeBean.DataBean();
        dataBean13.setDictValue("06:30");
        dataBeanList.add(dataBean13);

        PaymentModeBean.DataBean dataBean14 = new PaymentModeBean.DataBean();
        dataBean14.setDictValue("07:00");
        dataBeanList.add(dataBean14);

        PaymentModeBean.DataBean dataBean15 = new PaymentModeBean.DataBean();
        dataBean15.setDictValue("07:30");
        dataBeanList.add(dataBean15);

        PaymentModeBean.DataBean dataBean16 = new PaymentModeBean.DataBean();
        dataBean16.setDictValue("08:00");
        dataBeanList.add(dataBean16);

        PaymentModeBean.DataBean dataBean17 = new PaymentModeBean.DataBean();
        dataBean17.setDictValue("08:30");
        dataBeanList.add(dataBean17);

        PaymentModeBean.DataBean dataBean18 = new PaymentModeBean.DataBean();
        dataBean18.setDictValue("09:00");
        dataBeanList.add(dataBean18);

        PaymentModeBean.DataBean dataBean19 = new PaymentModeBean.DataBean();
        dataBean19.setDictValue("09:30");
        dataBeanList.add(dataBean19);

        PaymentModeBean.DataBean dataBean20 = new PaymentModeBean.DataBean();
        dataBean20.setDictValue("10:00");
        dataBeanList.add(dataBean20);

        PaymentModeBean.DataBean dataBean21 = new PaymentModeBean.DataBean();
        dataBean21.setDictValue("10:30");
        dataBeanList.add(dataBean21);

        PaymentModeBean.DataBean dataBean22 = new PaymentModeBean.DataBean();
        dataBean22.setDictValue("11:00");
        dataBeanList.add(dataBean22);

        PaymentModeBean.DataBean dataBean23 = new PaymentModeBean.DataBean();
        dataBean23.setDictValue("11:30");
        dataBeanList.add(dataBean23);

        PaymentModeBean.DataBean dataBean24 = new PaymentModeBean.DataBean();
        dataBean24.setDictValue("12:00");
        dataBeanList.add(dataBean24);

        PaymentModeBean.DataBean dataBean25 = new PaymentModeBean.DataBean();
        dataBean25.setDictValue("12:30");
        dataBeanList.add(dataBean25);

        PaymentModeBean.DataBean dataBean26 = new PaymentModeBean.DataBean();
        dataBean26.setDictValue("13:00");
        dataBeanList.add(dataBean26);

        PaymentModeBean.DataBean dataBean27 = new PaymentModeBean.DataBean();
        dataBean27.setDictValue("13:30");
        dataBeanList.add(dataBean27);

        PaymentModeBean.DataBean dataBean28 = new PaymentModeBean.DataBean();
        dataBean28.setDictValue("14:00");
        dataBeanList.add(dataBean28);

        PaymentModeBean.DataBean dataBean29 = new PaymentModeBean.DataBean();
        dataBean29.setDictValue("14:30");
        dataBeanList.add(dataBean29);

        PaymentModeBean.DataBean dataBean30 = new PaymentModeBean.DataBean();
        dataBean30.setDictValue("15:00");
        dataBeanList.add(dataBean30);

        PaymentModeBean.DataBean dataBean31 = new PaymentModeBean.DataBean();
        dataBean31.setDictValue("15:30");
        dataBeanList.add(dataBean31);

        PaymentModeBean.DataBean dataBean32 = new PaymentModeBean.DataBean();
        dataBean32.setDictValue("16:00");
        dataBeanList.add(dataBean32);

        PaymentModeBean.DataBean dataBean33 = new PaymentModeBean.DataBean();
        dataBean33.setDictValue("16:30");
        dataBeanList.add(dataBean33);

        PaymentModeBean.DataBean dataBean34 = new PaymentModeBean.DataBean();
        dataBean34.setDictValue("17:00");
        dataBeanList.add(dataBean34);

        PaymentModeBean.DataBean dataBean35 = new PaymentModeBean.DataBean();
        dataBean35.setDictValue("17:30");
        dataBeanList.add(dataBean35);

        PaymentModeBean.DataBean dataBean36 = new PaymentModeBean.DataBean();
        dataBean36.setDictValue("18:00");
        dataBeanList.add(dataBean36);

        PaymentModeBean.DataBean dataBean37 = new PaymentModeBean.DataBean();
        dataBean37.setDictValue("18:30");
        dataBeanList.add(dataBean37);

        PaymentModeBean.DataBean dataBean38 = new PaymentModeBean.DataBean();
        dataBean38.setDictValue("19:00");
        dataBeanList.add(dataBean38);

        PaymentModeBean.DataBean dataBean39 = new PaymentModeBean.DataBean();
        dataBean39.setDictValue("19:30");
        dataBeanList.add(dataBean39);

        PaymentModeBean.DataBean dataBean40 = new PaymentModeBean.DataBean();
        dataBean40.setDictValue("20:00");
        dataBeanList.add(dataBean40);

        PaymentModeBean.DataBean dataBean41 = new PaymentModeBean.DataBean();
        dataBean41.setDictValue("20:30");
        dataBeanList.add(dataBean41);

        PaymentModeBean.DataBean dataBean42 = new PaymentModeBean.DataBean();
        dataBean42.setDictValue("21:00");
        dataBeanList.add(dataBean42);

        PaymentModeBean.DataBean dataBean43 = new PaymentModeBean.DataBean();
        dataBean43.setDictValue("21:30");
        dataBeanList.add(dataBean43);

        PaymentModeBean.DataBean dataBean44 = new PaymentModeBean.DataBean();
        dataBean44.setDictValue("22:00");
        dataBeanList.add(dataBean44);

        PaymentModeBean.DataBean dataBean45 = new PaymentModeBean.DataBean();
        dataBean45.setDictValue("22:30");
        dataBeanList.add(dataBean45);

        PaymentModeBean.DataBean dataBean46 = new PaymentModeBean.DataBean();
        dataBean46.setDictValue("23:00");
        dataBeanList.add(dataBean46);

        PaymentModeBean.DataBean dataBean47 = new PaymentModeBean.DataBean();
        dataBean47.setDictValue("23:30");
        dataBeanList.add(dataBean47);


        // Two columns, so the 48 slots take 24 rows.
        rv.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new PayServiceSetAdapter(R.layout.item_payserviceset,dataBeanList);
        rv.setAdapter(adapter);

        // Tapping a slot flips only that row's flag and redraws the grid. chooseAll is not updated
        // here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataBeanList.get(position).isChoose()){
                    dataBeanList.get(position).setChoose(false);
                }else {
                    dataBeanList.get(position).setChoose(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Loads the saved settings last, so the defaults above are already shown if the request
        // fails or returns a non-1 code.
        getData();
    }

    /**
     * Rebuilds the weekday list in order from the first day to the last day, each row paired with
     * the labels "1" to "7".
     */
    private void setData() {
        dataBeanList1.clear();
        PaymentModeBean.DataBean dataBean = new PaymentModeBean.DataBean();
        dataBean.setDictValue("周一");
        dataBean.setDictLabel("1");
        dataBeanList1.add(dataBean);

        PaymentModeBean.DataBean dataBean1 = new PaymentModeBean.DataBean();
        dataBean1.setDictValue("周二");
        dataBean1.setDictLabel("2");
        dataBeanList1.add(dataBean1);

        PaymentModeBean.DataBean dataBean2 = new PaymentModeBean.DataBean();
        dataBean2.setDictValue("周三");
        dataBean2.setDictLabel("3");
        dataBeanList1.add(dataBean2);

        PaymentModeBean.DataBean dataBean3 = new PaymentModeBean.DataBean();
        dataBean3.setDictValue("周四");
        dataBean3.setDictLabel("4");
        dataBeanList1.add(dataBean3);

        PaymentModeBean.DataBean dataBean4 = new PaymentModeBean.DataBean();
        dataBean4.setDictValue("周五");
        dataBean4.setDictLabel("5");
        dataBeanList1.add(dataBean4);

        PaymentModeBean.DataBean dataBean5 = new PaymentModeBean.DataBean();
        dataBean5.setDictValue("周六");
        dataBean5.setDictLabel("6");
        dataBeanList1.add(dataBean5);

        PaymentModeBean.DataBean dataBean6 = new PaymentModeBean.DataBean();
        dataBean6.setDictValue("周日");
        dataBean6.setDictLabel("7");
        dataBeanList1.add(dataBean6);


    }

    /**
     * Fetches the saved configuration and copies it into the switches, the amount view, tvRi and
     * the choose flags of both lists. Nothing changes unless code is 1, and both empty hooks leave
     * failures silent.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.PAIDDETAIL, PayServiceSetBean.class, new RetrofitManager.AbstractResultHandler<PayServiceSetBean>(context) {
            @Override
            public void onResult(PayServiceSetBean bean) {


                    if (bean.getCode() == 1) {
                        // Only the exact string "1" counts as open. Any other value takes the
                        // closed branch, which hides the settings and shows ivivClickClose.
                        if (bean.getData().getOpenFlag().equals("1")) {
                            ivClick1.setImageResource(R.mipmap.free9);
                            chooseOpen = true;
                            scroll.setVisibility(View.VISIBLE);
                            ivivClickClose.setVisibility(View.GONE);
                        }else {
                            ivClick1.setImageResource(R.mipmap.free10);
                            chooseOpen = false;
                            scroll.setVisibility(View.GONE);
                            ivivClickClose.setVisibility(View.VISIBLE);
                        }

                        // Same rule as openFlag: "1" sets chooseXianzhi, and anything else clears
                        // it.
                        if (bean.getData().getOrderConfineFlag().equals("1")) {
                            ivCheckXianzhi.setImageResource(R.mipmap.free5);
                            chooseXianzhi = true;

                        }else {
                            ivCheckXianzhi.setImageResource(R.mipmap.free4);
                            chooseXianzhi = false;
                        }

                        // Pushes the saved count into the view. A value that is not a plain
                        // integer string makes Integer.parseInt throw NumberFormatException inside
                        // this callback.
                        amountView.setNum(Integer.parseInt(bean.getData().getMaxOrderNum()));

                        // An empty repeatDate leaves every day unchosen and tvRi unchanged.
                        // Otherwise the string is split on commas, for example "1,3".
                        if (!bean.getData().getRepeatDate().equals("")) {
                            // The days are walked in list order, so tvRi shows them in weekday
                            // order whatever order the labels come in. For "3,1" the result is
                            // still the first day followed by the third, joined with no separator.
                            List<String> arrayList = Arrays.asList(bean.getData().getRepeatDate().split(","));
                            String s = "";
                            for (PaymentModeBean.DataBean dataBean : dataBeanList1) {
                                for (String s1 : arrayList) {
                                    if (dataBean.getDictLabel().equals(s1)){
                                        s = s + dataBean.getDictValue();
                                        dataBean.setChoose(true);
                                    }
                                }
                            }

                            tvRi.setText(s);
                        }
                        // Slots are matched on the exact text. " 08:30" or "8:30" would not match
                        // "08:30" and would stay unchosen.
                        if (!bean.getData().getTimeSlot().equals("")) {
                            List<String> arrayList = Arrays.asList(bean.getData().getTimeSlot().split(","));

                            for (PaymentModeBean.DataBean dataBean : dataBeanList) {
                                for (String s1 : arrayList) {
                                    if (dataBean.getDictValue().equals(s1)){
                                        dataBean.setChoose(true);
                                    }
                                }
                            }
                            // Only the grid needs a redraw here. The weekday dialog builds a fresh
                            // adapter each time it opens, so it reads the flags again then.
                            adapter.notifyDataSetChanged();
                        }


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

    /**
     * Routes clicks for the views registered in initView. Only ivClick1 and tvFinish send data to
     * the server.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            // Flips the open switch and its two dependent views, then saves at once. A successful
            // save therefore also closes the screen.
            case R.id.ivClick1:
                if (chooseOpen){
                    ivClick1.setImageResource(R.mipmap.free10);
                    chooseOpen = false;
                    scroll.setVisibility(View.GONE);
                    ivivClickClose.setVisibility(View.VISIBLE);
                }else {
                    ivClick1.setImageResource(R.mipmap.free9);
                    chooseOpen = true;
                    scroll.setVisibility(View.VISIBLE);
                    ivivClickClose.setVisibility(View.GONE);
                }
                // Sends every current setting, not just openFlag, so unsaved slot or day edits go
                // out here too.
                saveData();
                break;
            // Both views open the same weekday picker.
            case R.id.llClick:
            case R.id.tvRi:
                setDialog();
                break;
            // Applies the action stored in chooseAll to every slot, then stores the opposite
            // action for the next tap. Taps on single rows do not move this state.
            case R.id.ivCheckAll:
                if (chooseAll){
                    tvChoose.setText("取消全选");
                    ivCheckAll.setImageResource(R.mipmap.free4);
                    for (PaymentModeBean.DataBean dataBean : dataBeanList) {
                        dataBean.setChoose(true);
                    }

                    chooseAll = false;
                }else {
                    tvChoose.setText("全选");
                    ivCheckAll.setImageResource(R.mipmap.free5);
                    for (PaymentModeBean.DataBean dataBean : dataBeanList) {
                        dataBean.setChoose(false);
                    }
                    chooseAll = true;
                }
                adapter.notifyDataSetChanged();
                break;
            // Changes only the local flag and icon. The value reaches the server on the next
            // saveData.
            case R.id.ivCheckXianzhi:
            case R.id.tvCheckXianzhi:
                if (chooseXianzhi){
                    ivCheckXianzhi.setImageResource(R.mipmap.free4);
                    chooseXianzhi = false;
                }else {
                    ivCheckXianzhi.setImageResource(R.mipmap.free5);
                    chooseXianzhi = true;
                }
                break;
            // Saves the current settings. onResult closes the screen only on code 1, so after a
            // failure the user stays on the page with their edits.
            case R.id.tvFinish:
                saveData();
                break;
        }
    }

    /**
     * Builds the save body from fields only: maxOrderNum from amounts, the two flags as "1" or
     * "0", and the chosen days and slots as comma-joined strings in the same format getData
     * parses.
     */
    private void saveData() {
        Map<String,Object> map = new HashMap<>();
        map.put("maxOrderNum",amounts);
        if (chooseOpen) {
            map.put("openFlag","1");
        }else {
            map.put("openFlag","0");
        }
        if (chooseXianzhi) {
            map.put("orderConfineFlag","1");
        }else {
            map.put("orderConfineFlag","0");
        }


        // Each chosen day adds a comma and then its label, so choosing the first and third days
        // gives ",1,3". No chosen days gives "", which goes through removeComma unchanged in its
        // loop input.
        String s = "";
        for (PaymentModeBean.DataBean dataBean : dataBeanList1) {
            if (dataBean.isChoose()){
                s = s +"," +dataBean.getDictLabel();
            }
        }
        // The leading comma comes from the loop above. The cleaned string is stored as repeatDate.
        String s1 = removeComma(s);
        map.put("repeatDate",s1);

        // The same pattern for slots, but using the slot text. For example, 08:00 and 08:30 build
        // ",08:00,08:30" before removeComma.
        String s2 = "";
        for (PaymentModeBean.DataBean dataBean : dataBeanList) {
            if (dataBean.isChoose()){
                s2 = s2 +"," +dataBean.getDictValue();
            }
        }

        String s3 = removeComma(s2);
        map.put("timeSlot",s3);

        // Posts the map as JSON and shows the server message either way.
        RetrofitManager.sendPostRequestJson(Constant.PAIDSAVE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(context,exampleResult.getMsg());
                // Only code 1 closes the activity. On any other code the toast is the only
                // feedback.
                if (exampleResult.getCode() == 1){
                    finish();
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

    /**
     * Kept in a field so the dialog's own buttons can dismiss it from inside their listeners.
     */
    TDialog tDialog;

    /**
     * Shows a bottom sheet listing the seven days with a new adapter over dataBeanList1. Taps
     * change those shared rows right away, so closing with cancel or the close icon keeps the
     * changes, and only tvRi waits for confirm.
     */
    private void setDialog() {
        (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_change_id)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.f) // 宽高比例占屏幕的百分比
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        recyclerView.setLayoutManager(new LinearLayoutManager(PayServiceSetActivity.this));
                        // This local adapter shadows the grid adapter field inside this listener,
                        // so notifyDataSetChanged below redraws the dialog list only.
                        PayServiceSetAdapter1 adapter = new PayServiceSetAdapter1(R.layout.item_payserviceset1,dataBeanList1);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (dataBeanList1.get(position).isChoose()){
                                    dataBeanList1.get(position).setChoose(false);
                                }else {
                                    dataBeanList1.get(position).setChoose(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Cancel only dismisses. It does not undo toggles made while the dialog
                        // was open.
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        // Rebuilds the tvRi text from the chosen days in list order, joined with
                        // no separator. If no day is chosen, tvRi becomes empty.
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String s = "";
                                for (PaymentModeBean.DataBean dataBean : dataBeanList1) {
                                    if (dataBean.isChoose()){
                                        s = s + dataBean.getDictValue();
                                    }
                                }
                                // Only the label changes here. The chosen days reach the server
                                // through saveData.
                                tvRi.setText(s);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create())
                .show();
    }
}
