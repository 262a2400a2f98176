/*
 * Drives a settings screen where tapping a row either opens a bottom-sheet picker or flips a
 * checkbox, keeping every choice only in the activity's fields. Views are bound and wired to one
 * shared click handler in initView, the two string pickers and the number stepper are set up in
 * initLoad, and onClick routes by view id. The time-slot and weekday dialogs are built fresh on
 * each tap: first their backing list is refilled, then a TDialog is built whose bind callback
 * connects a RecyclerView to that list. Item taps flip a bean's choose flag in place, so the list
 * itself holds the selection until the dialog is rebuilt.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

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
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayServiceSetAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayServiceSetAdapter1;
import com.milelix.junbanshanghu.module.payrepair.view.AmountView;
import com.milelix.junbanshanghu.module.payrepair.view.SelectStringsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener, so onClick must handle each view registered in initView by
 * matching its id.
 */
public class YingyeSetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tv1;
    private TextView tv2;
    private TextView tvClickKefu;
    private TextView tv3;
    private LinearLayout ll1;
    private TextView tvClickShangjia;
    private LinearLayout ll2;
    private TextView tvClickJiedanri;
    private LinearLayout ll3;
    private TextView tvClickShiduan;
    private ImageView ivCheckXianzhi;
    private TextView tvCheckXianzhi;
    private AmountView amountView;
    private LinearLayout ll4;
    private LinearLayout ll5;
    /**
     * Picker opened from tvClickKefu; it is created once in initLoad and reused on every tap.
     */
    private SelectStringsDialog needPayDialog;
    /**
     * Picker opened from tvClickShangjia; onClick sets its type to the same string used as its
     * title before each show.
     */
    private SelectStringsDialog needPayDialog1;
    /**
     * Last value reported by the stepper's change listener; it stays 0 until the first change.
     */
    int amounts =0;
    /**
     * Tracks the checkbox icon: true before the next tap shows free4, false before it shows free5.
     */
    private boolean chooseXianzhi = true;
    /**
     * Select-all toggle for the time-slot dialog; true means the next tap selects all slots.
     */
    private boolean chooseAll = true;
    /**
     * Adapter of the time-slot dialog, reassigned each time that dialog binds, so the select-all
     * handler always refreshes the current grid.
     */
    private PayServiceSetAdapter adapter;
    /**
     * Backing list of the time-slot grid, cleared and refilled by setDialog1 and mutated in place
     * by the item and select-all handlers.
     */
    private List<PaymentModeBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Backing list of the weekday dialog, cleared and refilled by setData before each opening.
     */
    private List<PaymentModeBean.DataBean> dataBeanList1 = new ArrayList<>();
    /**
     * Current time-slot dialog, kept in a field so its own cancel and confirm buttons can dismiss
     * it.
     */
    TDialog tDialog1;

    /**
     * Looks up every view in the layout returned by getLayoutId and registers this activity as
     * click listener on the rows and controls that onClick handles.
     */
    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tvClickKefu = findViewById(R.id.tvClickKefu);
        tv3 = findViewById(R.id.tv3);
        ll1 = findViewById(R.id.ll1);
        tvClickShangjia = findViewById(R.id.tvClickShangjia);
        ll2 = findViewById(R.id.ll2);
        tvClickJiedanri = findViewById(R.id.tvClickJiedanri);
        ll3 = findViewById(R.id.ll3);
        tvClickShiduan = findViewById(R.id.tvClickShiduan);
        ivCheckXianzhi = findViewById(R.id.ivCheckXianzhi);
        tvCheckXianzhi = findViewById(R.id.tvCheckXianzhi);
        amountView = findViewById(R.id.amountView);
        ll4 = findViewById(R.id.ll4);
        ll5 = findViewById(R.id.ll5);
        rlBack.setOnClickListener(this);
        tvClickKefu.setOnClickListener(this);
        tvClickShangjia.setOnClickListener(this);
        tvClickJiedanri.setOnClickListener(this);
        tvClickShiduan.setOnClickListener(this);
        ivCheckXianzhi.setOnClickListener(this);
        tvCheckXianzhi.setOnClickListener(this);
        amountView.setOnClickListener(this);
    }

    /**
     * Fills in the title text and sets up the two pickers and the stepper; it uses views found in
     * initView, so it must run after that method.
     */
    @Override
    public void initLoad() {


        title.setText("营业设置");
        // The item callback is left empty, so picking an entry here changes no field of this
        // activity.
        needPayDialog = new SelectStringsDialog(context, new SelectStringsDialog.OnItemClickLitener() {
            @Override
            public void onItemClick(String type) {

            }
        });
        // The double-brace list is an anonymous ArrayList subclass whose initializer adds the two
        // fixed options.
        needPayDialog.setSelectStrings("请选择", new ArrayList<String>() {
            {
                add("陈默");
                add("刘安");
            }
        });
        // Like the first picker, its item callback ignores the chosen entry.
        needPayDialog1 = new SelectStringsDialog(context, new SelectStringsDialog.OnItemClickLitener() {
            @Override
            public void onItemClick(String type) {

            }
        });
        // The first argument is the title, and onClick also passes this same string to setTypes
        // before showing.
        needPayDialog1.setSelectStrings("接单模式", new ArrayList<String>() {
            {
                add("商家指派");
                add("商家指派+上门的劳动者抢单");
            }
        });
        // Passes 99999 to the stepper through setGoods_storage before any listener is attached.
        amountView.setGoods_storage(99999);
        // Each change overwrites amounts with the stepper's new value, so only the latest value is
        // kept.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {

                    amounts = amount;

            }
        });
    }

    /**
     * Layout whose view ids initView and onClick rely on.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_yingye_set;
    }


    /**
     * Dispatches by view id; an id with no case, such as the stepper's, falls through and does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClickKefu:
                needPayDialog.show();
                break;
            case R.id.tvClickShangjia:
                // The type is set again on every tap, right before show, rather than once at
                // setup.
                needPayDialog1.setTypes("接单模式");
                needPayDialog1.show();
                break;
            // Weekday selection; setDialog refills its list and builds a new dialog on each tap.
            case R.id.tvClickJiedanri:
                setDialog();
                break;
            // Time-slot selection; setDialog1 rebuilds the list, which also clears earlier
            // choices, since the beans are new.
            case R.id.tvClickShiduan:
                setDialog1();
                break;
            // The icon and its label share one case, so tapping either flips the same state.
            case R.id.ivCheckXianzhi:
            case R.id.tvCheckXianzhi:
                // Example: starting from true, the first tap shows free4 and stores false, and the
                // second tap shows free5 and stores true.
                if (chooseXianzhi) {
                    ivCheckXianzhi.setImageResource(R.mipmap.free4);
                    chooseXianzhi = false;
                } else {
                    ivCheckXianzhi.setImageResource(R.mipmap.free5);
                    chooseXianzhi = true;
                }
                break;
            // The back area closes this screen through finish.
            case R.id.rlBack:
                finish();
                break;
        }

    }

    /**
     * Builds the 48 half-hour slots from 00:00 to 23:30 and shows them in a two-column grid dialog
     * with select-all, cancel and confirm buttons.
     */
    private void setDialog1() {
        // Clearing first keeps repeated openings from stacking up duplicate slots; without it the
        // second opening would show 96 entries.
        dataBeanList.clear();
        PaymentModeBean.DataBean dataBean2 = new PaymentModeBean.DataBean();
        dataBean2.setDictValue("00:00");
        // Each bean holds one slot string in dictValue and keeps its choose flag at the bean
        // default until tapped.
        dataBeanList.add(dataBean2);
        PaymentModeBean.DataBean dataBean3 = new PaymentModeBean.DataBean();
        dataBean3.setDictValue("00:30");
        dataBeanList.add(dataBean3);
        PaymentModeBean.DataBean dataBean4 = new PaymentModeBean.DataBean();
        dataBean4.setDictValue("01:00");
        dataBeanList.add(dataBean4);
        PaymentModeBean.DataBean dataBean5 = new PaymentModeBean.DataBean();
        dataBean5.setDictValue("01:30");
        dataBeanList.add(dataBean5);
        PaymentModeBean.DataBean dataBean6 = new PaymentModeBean.DataBean();
        dataBean6.setDictValue("02:00");
        dataBeanList.add(dataBean6);
        PaymentModeBean.DataBean dataBean7 = new PaymentModeBean.DataBean();
        dataBean7.setDictValue("02:30");
        dataBeanList.add(dataBean7);
        PaymentModeBean.DataBean dataBean8 = new PaymentModeBean.DataBean();
        dataBean8.setDictValue("03:00");
        dataBeanList.add(dataBean8);
        PaymentModeBean.DataBean dataBean9 = new PaymentModeBean.DataBean();
        dataBean9.setDictValue("03:30");
        dataBeanList.add(dataBean9);
        PaymentModeBean.DataBean dataBean10 = new PaymentModeBean.DataBean();
        dataBean10.setDictValue("04:00");
        dataBeanList.add(dataBean10);
        PaymentModeBean.DataBean dataBean11 = new PaymentModeBean.DataBean();
        dataBean11.setDictValue("04:30");
        dataBeanList.add(dataBean11);
        PaymentModeBean.DataBean dataBean12 = new PaymentModeBean.DataBean();
        dataBean12.setDictValue("05:00");
        dataBeanList.add(dataBean12);
        PaymentModeBean.DataBean dataBean13 = new PaymentModeBean.DataBean();
        dataBean13.setDictValue("05:30");
        dataBeanList.add(dataBean13);
        PaymentModeBean.DataBean dataBean14 = new PaymentModeBean.DataBean();
        dataBean14.setDictValue("06:00");
        dataBeanList.add(dataBean14);
        PaymentModeBean.DataBean dataBean15 = new PaymentModeBean.DataBean();
        dataBean15.setDictValue("06:30");
        dataBeanList.add(dataBean15);
        PaymentModeBean.DataBean dataBean16 = new PaymentModeBean.DataBean();
        dataBean16.setDictValue("07:00");
        dataBeanList.add(dataBean16);
        PaymentModeBean.DataBean dataBean17 = new PaymentModeBean.DataBean();
        dataBean17.setDictValue("07:30");
        dataBeanList.add(dataBean17);
        PaymentModeBean.DataBean dataBean18 = new PaymentModeBean.DataBean();
        dataBean18.setDictValue("08:00");
        dataBeanList.add(dataBean18);
        PaymentModeBean.DataBean dataBean19 = new PaymentModeBean.DataBean();
        dataBean19.setDictValue("08:30");
        dataBeanList.add(dataBean19);
        PaymentModeBean.DataBean dataBean20 = new PaymentModeBean.DataBean();
        dataBean20.setDictValue("09:00");
        dataBeanList.add(dataBean20);
        PaymentModeBean.DataBean dataBean21 = new PaymentModeBean.DataBean();
        dataBean21.setDictValue("09:30");
        dataBeanList.add(dataBean21);
        PaymentModeBean.DataBean dataBean22 = new PaymentModeBean.DataBean();
        dataBean22.setDictValue("10:00");
        dataBeanList.add(dataBean22);
        PaymentModeBean.DataBean dataBean23 = new PaymentModeBean.DataBean();
        dataBean23.setDictValue("10:30");
        dataBeanList.add(dataBean23);
        PaymentModeBean.DataBean dataBean24 = new PaymentModeBean.DataBean();
        dataBean24.setDictValue("11:00");
        dataBeanList.add(dataBean24);
        PaymentModeBean.DataBean dataBean25 = new PaymentModeBean.DataBean();
        dataBean25.setDictValue("11:30");
        dataBeanList.add(dataBean25);
        PaymentModeBean.DataBean dataBean26 = new PaymentModeBean.DataBean();
        dataBean26.setDictValue("12:00");
        dataBeanList.add(dataBean26);
        PaymentModeBean.DataBean dataBean27 = new PaymentModeBean.DataBean();
        dataBean27.setDictValue("12:30");
        dataBeanList.add(dataBean27);
        PaymentModeBean.DataBean dataBean28 = new PaymentModeBean.DataBean();
        dataBean28.setDictValue("13:00");
        dataBeanList.add(dataBean28);
        PaymentModeBean.DataBean dataBean29 = new PaymentModeBean.DataBean();
        dataBean29.setDictValue("13:30");
        dataBeanList.add(dataBean29);
        PaymentModeBean.DataBean dataBean30 = new PaymentModeBean.DataBean();
        dataBean30.setDictValue("14:00");
        dataBeanList.add(dataBean30);
        PaymentModeBean.DataBean dataBean31 = new PaymentModeBean.DataBean();
        dataBean31.setDictValue("14:30");
        dataBeanList.add(dataBean31);
        PaymentModeBean.DataBean dataBean32 = new PaymentModeBean.DataBean();
        dataBean32.setDictValue("15:00");
        dataBeanList.add(dataBean32);
        PaymentModeBean.DataBean dataBean33 = new PaymentModeBean.DataBean();
        dataBean33.setDictValue("15:30");
        dataBeanList.add(dataBean33);
        PaymentModeBean.DataBean dataBean34 = new PaymentModeBean.DataBean();
        dataBean34.setDictValue("16:00");
        dataBeanList.add(dataBean34);
        PaymentModeBean.DataBean dataBean35 = new PaymentModeBean.DataBean();
        dataBean35.setDictValue("16:30");
        dataBeanList.add(dataBean35);
        PaymentModeBean.DataBean dataBean36 = new PaymentModeBean.DataBean();
        dataBean36.setDictValue("17:00");
        dataBeanList.add(dataBean36);
        PaymentModeBean.DataBean dataBean37 = new PaymentModeBean.DataBean();
        dataBean37.setDictValue("17:30");
        dataBeanList.add(dataBean37);
        PaymentModeBean.DataBean dataBean38 = new PaymentModeBean.DataBean();
        dataBean38.setDictValue("18:00");
        dataBeanList.add(dataBean38);
        PaymentModeBean.DataBean dataBean39 = new PaymentModeBean.DataBean();
        dataBean39.setDictValue("18:30");
        dataBeanList.add(dataBean39);
        PaymentModeBean.DataBean dataBean40 = new PaymentModeBean.DataBean();
        dataBean40.setDictValue("19:00");
        dataBeanList.add(dataBean40);
        PaymentModeBean.DataBean dataBean41 = new PaymentModeBean.DataBean();
        dataBean41.setDictValue("19:30");
        dataBeanList.add(dataBean41);
        PaymentModeBean.DataBean dataBean42 = new PaymentModeBean.DataBean();
        dataBean42.setDictValue("20:00");
        dataBeanList.add(dataBean42);
        PaymentModeBean.DataBean dataBean43 = new PaymentModeBean.DataBean();
        dataBean43.setDictValue("20:30");
        dataBeanList.add(dataBean43);
        PaymentModeBean.DataBean dataBean44 = new PaymentModeBean.DataBean();
        dataBean44.setDictValue("21:00");
        dataBeanList.add(dataBean44);
        PaymentModeBean.DataBean dataBean45 = new PaymentModeBean.DataBean();
        dataBean45.setDictValue("21:30");
        dataBeanList.add(dataBean45);
        PaymentModeBean.DataBean dataBean46 = new PaymentModeBean.DataBean();
        dataBean46.setDictValue("22:00");
        dataBeanList.add(dataBean46);
        PaymentModeBean.DataBean dataBean47 = new PaymentModeBean.DataBean();
        dataBean47.setDictValue("22:30");
        dataBeanList.add(dataBean47);
        PaymentModeBean.DataBean dataBean48 = new PaymentModeBean.DataBean();
        dataBean48.setDictValue("23:00");
        dataBeanList.add(dataBean48);
        PaymentModeBean.DataBean dataBean49 = new PaymentModeBean.DataBean();
        dataBean49.setDictValue("23:30");
        dataBeanList.add(dataBean49);


        // The dialog sits at the bottom at full screen width with a dimmed backdrop, and tapping
        // outside does not close it, so it closes only through cancel or confirm.
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_yingye)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)     //灰色背景透明度[0-1]
                .setScreenWidthAspect(YingyeSetActivity.this, 1.0f)    //宽度比例
                .setCancelOutside(false)     //点击外部不关闭
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // These views come from dialog_yingye, so that layout must contain rv,
                        // ivCheckAll, tvChoose, tv_cancel and tv_confirm.
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        ImageView ivCheckAll = viewHolder.getView(R.id.ivCheckAll);
                        TextView tvChoose = viewHolder.getView(R.id.tvChoose);
                        // Two columns place 48 slots in 24 rows, e.g. 00:00 and 00:30 share the
                        // first row.
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                        // The adapter shares dataBeanList with the handlers below, so flag changes
                        // show after a notify call.
                        adapter = new PayServiceSetAdapter(R.layout.item_payserviceset, dataBeanList);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Flips the tapped slot's flag in place; tapping the same slot
                                // twice restores its earlier state.
                                if (dataBeanList.get(position).isChoose()) {
                                    dataBeanList.get(position).setChoose(false);
                                } else {
                                    dataBeanList.get(position).setChoose(true);
                                }
                                // This adapter is the callback parameter, which is the same grid
                                // adapter; refreshing the whole set redraws the changed cell.
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Cancel only dismisses, so the choose flags set so far stay in
                        // dataBeanList until the next setDialog1 call rebuilds it.
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });

                        // 全选 / 取消全选
                        tvChoose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Selecting all sets every flag to true, changes the label and
                                // icon to the deselect state, and flips chooseAll so the next tap
                                // clears them all.
                                if (chooseAll) {
                                    tvChoose.setText("取消全选");
                                    ivCheckAll.setImageResource(R.mipmap.free4);
                                    // Sets every flag directly rather than flipping it, so slots
                                    // picked one by one before the tap also end up chosen.
                                    for (PaymentModeBean.DataBean dataBean : dataBeanList) {
                                        dataBean.setChoose(true);
                                    }
                                    chooseAll = false;
                                } else {
                                    tvChoose.setText("全选");
                                    ivCheckAll.setImageResource(R.mipmap.free5);
                                    for (PaymentModeBean.DataBean dataBean : dataBeanList) {
                                        dataBean.setChoose(false);
                                    }
                                    chooseAll = true;
                                }
                                // Uses the adapter field because this listener has no adapter
                                // parameter; the field was set at the top of this bind.
                                adapter.notifyDataSetChanged();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts empty, so with nothing chosen the string passed on below
                                // is empty.
                                String str = "";
                                for (PaymentModeBean.DataBean dataBean : dataBeanList) {
                                    if (dataBean.isChoose()) {
                                        // Values are joined in list order with nothing between
                                        // them; choosing 00:00 and 00:30 gives "00:0000:30".
                                        str += dataBean.getDictValue();
                                    }
                                }
                                // Called with the joined string before the dialog closes.
                                removeComma(str);


                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        // Shown right after create, so each tap on the row gives a new dialog over the freshly
        // rebuilt list.
        tDialog1.show();
    }

    /**
     * Refills dataBeanList1 with seven weekdays, Monday to Sunday; each bean carries the day name
     * as dictValue and its number 1 to 7 as dictLabel.
     */
    private void setData() {
        // Clearing keeps the list at exactly seven entries however often the dialog opens, and the
        // new beans start with no day chosen.
        dataBeanList1.clear();
        PaymentModeBean.DataBean dataBean2 = new PaymentModeBean.DataBean();
        dataBean2.setDictValue("周一");
        // Number labels follow the list order, so the bean at position 0 has label 1 and the one
        // at position 6 has label 7.
        dataBean2.setDictLabel("1");
        dataBeanList1.add(dataBean2);

        PaymentModeBean.DataBean dataBean3 = new PaymentModeBean.DataBean();
        dataBean3.setDictValue("周二");
        dataBean3.setDictLabel("2");
        dataBeanList1.add(dataBean3);

        PaymentModeBean.DataBean dataBean4 = new PaymentModeBean.DataBean();
        dataBean4.setDictValue("周三");
        dataBean4.setDictLabel("3");
        dataBeanList1.add(dataBean4);

        PaymentModeBean.DataBean dataBean5 = new PaymentModeBean.DataBean();
        dataBean5.setDictValue("周四");
        dataBean5.setDictLabel("4");
        dataBeanList1.add(dataBean5);

        PaymentModeBean.DataBean dataBean6 = new PaymentModeBean.DataBean();
        dataBean6.setDictValue("周五");
        dataBean6.setDictLabel("5");
        dataBeanList1.add(dataBean6);

        PaymentModeBean.DataBean dataBean7 = new PaymentModeBean.DataBean();
        dataBean7.setDictValue("周六");
        dataBean7.setDictLabel("6");
        dataBeanList1.add(dataBean7);

        PaymentModeBean.DataBean dataBean8 = new PaymentModeBean.DataBean();
        dataBean8.setDictValue("周日");
        dataBean8.setDictLabel("7");
        dataBeanList1.add(dataBean8);
    }

    /**
     * Current weekday dialog, kept so its cancel, close and confirm buttons can dismiss it.
     */
    TDialog tDialog;

    /**
     * Shows the weekdays as a vertical list in a bottom dialog where each row toggles on tap.
     */
    private void setDialog() {
        // Has to run before the dialog binds, because the adapter below is built on dataBeanList1.
        setData();
        // Uses the same bottom, full-width, dimmed, no-outside-close settings as the time-slot
        // dialog, but with the dialog_change_id layout.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_change_id)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)     //灰色背景透明度[0-1]
                .setScreenWidthAspect(YingyeSetActivity.this, 1.0f)    //宽度比例
                .setCancelOutside(false)     //点击外部不关闭
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The title is set at bind time, so the same layout can carry a different
                        // heading elsewhere.
                        viewHolder.setText(R.id.tvTitle, "接单日设置");
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        recyclerView.setLayoutManager(new LinearLayoutManager(YingyeSetActivity.this));
                        // A local adapter is enough here because every handler in this dialog gets
                        // its adapter passed in as a parameter.
                        PayServiceSetAdapter1 adapter = new PayServiceSetAdapter1(R.layout.item_payserviceset1, dataBeanList1);
                        recyclerView.setAdapter(adapter);

                        // Same flip-in-place logic as the time-slot grid, applied to
                        // dataBeanList1.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Example: tapping the third row once marks Wednesday chosen, and
                                // tapping it again clears it.
                                if (dataBeanList1.get(position).isChoose()) {
                                    dataBeanList1.get(position).setChoose(false);
                                } else {
                                    dataBeanList1.get(position).setChoose(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });


                        // Both cancel and the close icon only dismiss, so the choices stay in
                        // dataBeanList1 until setData rebuilds it.
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        // Confirm collects the chosen day names and then closes the dialog.
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Names are joined with no separator in list order; choosing
                                // Monday and Friday yields their two names back to back.
                                String str = "";
                                for (PaymentModeBean.DataBean dataBean : dataBeanList1) {
                                    if (dataBean.isChoose()) {
                                        str += dataBean.getDictValue();

                                    }
                                }
                                // Dismissing is the last step of confirm.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        // Shown as soon as it is created, just like the time-slot dialog.
        tDialog.show();
    }
}
