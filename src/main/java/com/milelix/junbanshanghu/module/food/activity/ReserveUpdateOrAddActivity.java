/*
 * Activity form for adding, editing or accepting a phone reservation. initLoad reads the intent:
 * with a non-empty id it fills the form from extras, and for the "receive" operation it also makes
 * the text fields non-editable; in every case it then loads the reservation areas. The areas
 * become one tab each, and the tab choice sets deskTypeId. Whenever the area, date or time changes
 * and both date and time are filled, the desk list is re-requested for that area and moment.
 * Tapping a desk stores its id and name. Confirm validates the form and posts it to one of three
 * endpoints, chosen by id and operation; on success it broadcasts a refresh event and closes.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.food.adapter.ReserveDeskAdapter;
import com.milelix.junbanshanghu.module.food.bean.DeskForAppBean;
import com.milelix.junbanshanghu.module.food.bean.ReserveAreaBean;
import com.milelix.junbanshanghu.module.food.fragment.ReserveUpdateOrAddFragment;
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReserveUpdateOrAddActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_person_num)
    EditText edt_person_num;
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_desk)
    RecyclerView rv_desk;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    /**
     * Assigned in initView and used later by the custom tab provider to inflate each tab's view.
     */
    LayoutInflater inflater;
    private ReserveDeskAdapter reserveDeskAdapter;//桌位列表
    /**
     * An empty or null value means no desk is chosen, and confirm refuses to submit in that case;
     * in edit mode it is preset from the intent.
     */
    private String deskId = "";//桌位id
    private String deskName = "";//桌位名字
    /**
     * Set from the chosen area's id on first load, on tab click and on page change; sent both as
     * the desk query's deskTypeId and as the reservation's reserveTableType.
     */
    private String deskTypeId;//区域id
    /**
     * The adapter is given this same list instance, so it is always cleared and refilled in place
     * rather than replaced; notifyDataSetChanged then shows the new rows.
     */
    private List<DeskForAppBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * A null or empty id means add mode; any other value means edit or accept of that reservation.
     */
    private String id = "";
    /**
     * Only the value "receive" changes behaviour: it locks the text fields, selects the accept
     * endpoint and picks the success message.
     */
    private String operation = "";

    private List<ReserveUpdateOrAddFragment> fragmentList = new ArrayList<>();
    private PagerAdapter adapter;
    /**
     * Filled from the area response and read by index in the tab listeners to map a position to an
     * area id.
     */
    private List<ReserveAreaBean.DataBean> areaList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_update_or_add;
    }

    @Override
    public void initView() {
        tv_title.setText("修改/新增预约");

        inflater = LayoutInflater.from(this);
        // Desks are laid out three per row.
        rv_desk.setLayoutManager(new FullyGridLayoutManager(context, 3));
        reserveDeskAdapter = new ReserveDeskAdapter(R.layout.item_reserve_desk, dataBeanList);
        // The callback records the tapped desk's id and name for submission, and passes the id to
        // the adapter as its selection; the full refresh re-binds every row with the new selection
        // id.
        reserveDeskAdapter.setClickType(new ReserveDeskAdapter.ClickType() {
            @Override
            public void getId(String deskId, String deskName) {
                ReserveUpdateOrAddActivity.this.deskId = deskId;
                ReserveUpdateOrAddActivity.this.deskName = deskName;
                reserveDeskAdapter.setSelectId(deskId);
                reserveDeskAdapter.notifyDataSetChanged();
            }
        });
        rv_desk.setAdapter(reserveDeskAdapter);

        // Prepares the label lists that showSelectTime hands to the options picker.
        initTimeData();
    }

    /**
     * Builds 24 hour labels and 12 minute labels in 5-minute steps, so a picker index n stands for
     * hour n and for minute 5×n. The list order must stay aligned with the index arithmetic in
     * showSelectTime. The 时/分 suffixes are stripped when the user makes a selection.
     */
    private void initTimeData() {
        hourList.clear();

        hourList.add("00时");
        hourList.add("01时");
        hourList.add("02时");
        hourList.add("03时");
        hourList.add("04时");
        hourList.add("05时");
        hourList.add("06时");
        hourList.add("07时");
        hourList.add("08时");
        hourList.add("09时");
        hourList.add("10时");
        hourList.add("11时");
        hourList.add("12时");
        hourList.add("13时");
        hourList.add("14时");
        hourList.add("15时");
        hourList.add("16时");
        hourList.add("17时");
        hourList.add("18时");
        hourList.add("19时");
        hourList.add("20时");
        hourList.add("21时");
        hourList.add("22时");
        hourList.add("23时");

        minuteList.clear();

        minuteList.add("00分");
        minuteList.add("05分");
        minuteList.add("10分");
        minuteList.add("15分");
        minuteList.add("20分");
        minuteList.add("25分");
        minuteList.add("30分");
        minuteList.add("35分");
        minuteList.add("40分");
        minuteList.add("45分");
        minuteList.add("50分");
        minuteList.add("55分");
    }

    @Override
    public void initLoad() {
        // With no id extra, the form stays blank and the activity runs in add mode.
        id = getIntent().getStringExtra("id");
        if (null != id && !id.isEmpty()) {
            operation = getIntent().getStringExtra("operation");

            String reserveName = getIntent().getStringExtra("reserveName");
            String reservePhone = getIntent().getStringExtra("reservePhone");
            // A missing count defaults to 0, which is then shown as the text "0".
            int reservePeopleNum = getIntent().getIntExtra("reservePeopleNum", 0);
            String reserveAt = getIntent().getStringExtra("reserveAt");
            String reserveInfo = getIntent().getStringExtra("reserveInfo");
            String reserveTableId = getIntent().getStringExtra("reserveTableId");
            String reserveTableName = getIntent().getStringExtra("reserveTableName");

            if ("receive".equals(operation)) {//接单 都不能输入
                edt_name.setInputType(InputType.TYPE_NULL);
                edt_phone.setInputType(InputType.TYPE_NULL);
                edt_person_num.setInputType(InputType.TYPE_NULL);
                edt_remark.setInputType(InputType.TYPE_NULL);
            }

            edt_name.setText(reserveName);
            edt_phone.setText(reservePhone);
            edt_person_num.setText(reservePeopleNum + "");
            // reserveAt is cut by position, so it must look like yyyy-MM-dd HH:mm…: characters 0–9
            // give the date and 11–15 give HH:mm. A shorter string throws
            // StringIndexOutOfBoundsException.
            tv_date.setText(reserveAt.substring(0, 10));
            tv_time.setText(reserveAt.substring(11, 16));
            edt_remark.setText(reserveInfo);
            // Presetting the desk lets getDeskForApp mark it as selected when the desk list
            // arrives.
            deskId = reserveTableId;
            deskName = reserveTableName;
        }
        // Areas are fetched in both add and edit mode. In edit mode the date and time are already
        // filled, so the first area's desks load right after the tabs are built.
        getReserveAreaList();
    }


    /**
     * Back and cancel simply close the screen; confirm and the two pickers are guarded against
     * rapid repeat taps.
     */
    @OnClick({R.id.rlBack, R.id.tv_cancel, R.id.tv_confirm, R.id.tv_date, R.id.tv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The checks run in form order, and the first empty field shows a toast and stops.
                // Only emptiness is tested, not the phone format or whether the count is numeric.
                if (edt_name.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入姓名");
                    return;
                }
                if (edt_phone.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入联系电话");
                    return;
                }
                if (edt_person_num.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入人数");
                    return;
                }
                if (tv_date.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请选择日期");
                    return;
                }
                if (tv_time.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请选择时间");
                    return;
                }
                // The desk id is the one value that is not read from a view, so null is checked as
                // well as empty.
                if (null == deskId || deskId.isEmpty()) {
                    ToastUtils.show(context, "请选择桌位");
                    return;
                }
                operation();
                break;
            case R.id.tv_date:
                // The soft keyboard is dismissed before the picker opens, even when the repeated
                // tap is then ignored.
                hideKeyboard();
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Only the "date" mode is requested from here; time selection uses showSelectTime
                // instead.
                showSelectDate("date");
                break;
            case R.id.tv_time:
                hideKeyboard();
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectTime();
                break;
            default:
                break;

        }
    }

    /**
     * The current tab/page index, kept in step by both the tab-click and the page-change
     * listeners.
     */
    public int selectPosition = 0;

    //获取预约区域列表
    private void getReserveAreaList() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.getReserveAreaList, map, ReserveAreaBean.class, new RetrofitManager.AbstractResultHandler<ReserveAreaBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ReserveAreaBean response) {
                dissDialog();

                // Code 1 means success; any other code only shows the server's message and builds
                // no tabs.
                if (response.code == 1) {
                    areaList.clear();
                    areaList.addAll(response.data);
                    // The field itself is passed in, so the listeners inside initFragment read the
                    // same list.
                    initFragment(areaList);
                } else {
                    ToastUtils.show(context, response.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Creates one pager item per area, titled with the area name. Each item is a
     * ReserveUpdateOrAddFragment, and the page limit equals the area count so that every page is
     * kept alive. It then wires the tab and page listeners and defaults to the first area.
     */
    private void initFragment(List<ReserveAreaBean.DataBean> areaList) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (int i = 0; i < areaList.size(); i++) {
            ReserveUpdateOrAddFragment fragment = new ReserveUpdateOrAddFragment();
            fragmentList.add(fragment);
            creator.add(areaList.get(i).name, ReserveUpdateOrAddFragment.class);//标题
        }

        adapter = new PagerAdapter(getSupportFragmentManager(), creator.create());

        nsvp.setAdapter(adapter);
        // With N areas, up to N pages on each side of the current one are retained, so no page is
        // destroyed while the user switches tabs.
        nsvp.setOffscreenPageLimit(areaList.size());//预加载

        // Each tab uses a custom layout whose text view shows the pager title, which is the area
        // name given to the creator.
        stl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, androidx.viewpager.widget.PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.item_tab_text_new, container, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_text_size);
                textView.setText(adapter.getPageTitle(position));
                return view;
            }
        });

        stl.setViewPager(nsvp);
        // The tab-click and page-change listeners apply the same update: they store the position,
        // switch deskTypeId to that area, and request desks only when both date and time are
        // non-empty.
        stl.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                selectPosition = position;
                deskTypeId = areaList.get(selectPosition).id;
                if (tv_date.getText().toString().isEmpty()) {
                    return;
                }
                if (tv_time.getText().toString().isEmpty()) {
                    return;
                }
                getDeskForApp(tv_date.getText().toString() + " " + tv_time.getText().toString());
            }
        });
        nsvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                deskTypeId = areaList.get(selectPosition).id;
                if (tv_date.getText().toString().isEmpty()) {
                    return;
                }
                if (tv_time.getText().toString().isEmpty()) {
                    return;
                }
                getDeskForApp(tv_date.getText().toString() + " " + tv_time.getText().toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With no areas, deskTypeId stays unset and no desk request is made.
        if (areaList.isEmpty()) {
            return;
        }
        // The first area is the default before any tab is touched.
        deskTypeId = areaList.get(0).id;
        if (tv_date.getText().toString().isEmpty()) {
            return;
        }
        if (tv_time.getText().toString().isEmpty()) {
            return;
        }
        getDeskForApp(tv_date.getText().toString() + " " + tv_time.getText().toString());
    }

    //获取桌位列表
    private void getDeskForApp(String reserveTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("deskTypeId", deskTypeId);
        map.put("reserveTime", reserveTime);

        // The selection id is set before the request, so the rows drawn from the response already
        // highlight the current desk.
        reserveDeskAdapter.setSelectId(deskId);

        RetrofitManager.sendPostRequestJson(CommonService.getDeskForApp, map, DeskForAppBean.class, new RetrofitManager.AbstractResultHandler<DeskForAppBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(DeskForAppBean response) {
                // No dialog is shown for this request, yet the dialog is still dismissed on result
                // and on failure.
                dissDialog();
                // A non-1 code leaves the previous desk list on screen without any message.
                if (response.code == 1) {
                    dataBeanList.clear();
                    dataBeanList.addAll(response.data);
                    reserveDeskAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Both pickers are rebuilt on every open rather than reused.
     */
    private TimePickerView pvCustomTime;
    private OptionsPickerView pvCustomOptions;

    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Indices into hourList and minuteList used to preselect the picker's columns.
     */
    private int selectHourOption = 0;
    private int selectMinuteOption = 0;

    //底部弹出时间选择器
    private void showSelectTime() {

        String time = getTime(new Date());
        // getTime returns HH:mm, so characters 0–1 are the 24-hour hour, which is also its index
        // in hourList.
        selectHourOption = Integer.parseInt(time.substring(0, 2));

        int minute = Integer.parseInt(time.substring(3, 5));
        // The chain is equivalent to minute / 5; each branch covers one 5-minute span.
        if (minute < 5) {
            selectMinuteOption = 0;
        } else if (minute < 10) {
            selectMinuteOption = 1;
        } else if (minute < 15) {
            selectMinuteOption = 2;
        } else if (minute < 20) {
            selectMinuteOption = 3;
        } else if (minute < 25) {
            selectMinuteOption = 4;
        } else if (minute < 30) {
            selectMinuteOption = 5;
        } else if (minute < 35) {
            selectMinuteOption = 6;
        } else if (minute < 40) {
            selectMinuteOption = 7;
        } else if (minute < 45) {
            selectMinuteOption = 8;
        } else if (minute < 50) {
            selectMinuteOption = 9;
        } else if (minute < 55) {
            selectMinuteOption = 10;
        } else {
            selectMinuteOption = 11;
        }
        //条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回数据
                tv_time.setText(hourList.get(options1).replace("时", "") + ":" + minuteList.get(options2).replace("分", ""));
                // The time is saved even without a date, but desks are requested only once both
                // are set.
                if (tv_date.getText().toString().isEmpty()) {
                    return;
                }
                getDeskForApp(tv_date.getText().toString() + " " + tv_time.getText().toString());
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int i1, int i2) {
            }
        }).setLayoutRes(R.layout.dialog_select_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons. Confirm calls returnData, which
                // fires the selection listener above, and then closes the picker; cancel only
                // closes it.
                final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                final TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.dismiss();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });
            }
        })
                .setSelectOptions(selectHourOption, selectMinuteOption)
                .setContentTextSize(18)
                .build();

        // Two independent columns are set up, hours and minutes; the third column is null, so it
        // is unused.
        pvCustomOptions.setNPicker(hourList, minuteList, null);//二级选择器
        pvCustomOptions.show();//弹出时间选择器
    }

    //底部弹出日期时间选择器
    private void showSelectDate(final String type) {

        boolean[] types;

        if (type.equals("date")) {
            types = new boolean[]{true, true, true, false, false, false};
        } else {
            types = new boolean[]{false, false, false, true, true, false};
        }

        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type.equals("date")) {
                    tv_date.setText(getDate(date));
                    if (tv_time.getText().toString().isEmpty()) {
                        return;
                    }
                    getDeskForApp(tv_date.getText().toString() + " " + tv_time.getText().toString());
                } else {
                    tv_time.setText(getTime(date));
                    if (tv_date.getText().toString().isEmpty()) {
                        return;
                    }
                    getDeskForApp(tv_date.getText().toString() + " " + tv_time.getText().toString());
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setLayoutRes(R.layout.pickerview_reserve_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // When isShowNav is set, a bottom spacer is shown with height navHeight,
                        // so the picker's buttons are not covered by the navigation bar; otherwise
                        // the spacer is removed.
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams paramsBottom = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            paramsBottom.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }

                        final TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's current value to onTimeSelect
                                // before the picker closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(types)
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true)//是否显示为对齐样式
                .setDividerColor(Color.TRANSPARENT)//设置分割线的颜色
                .build();
        pvCustomTime.show();//弹出时间选择器
    }

    /**
     * Formats as 24-hour HH:mm in the device's default time zone, which is the same shape that
     * initLoad cuts out of reserveAt.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Formats as yyyy-MM-dd, the ten characters that initLoad takes from reserveAt.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Chooses the endpoint: save when id is empty, order-receiving for "receive", otherwise
     * update. The id is sent only in the latter two cases. All form values are then sent;
     * reservePeopleNum is sent as the raw text, not as a number.
     */
    private void operation() {
        Map map = new HashMap<>();
        String url;
        if (null == this.id || this.id.isEmpty()) {//添加
            url = CommonService.savePhoneReserve;
        } else {
            if ("receive".equals(operation)) {//接单
                url = CommonService.orderReceiving;
            } else {//更新
                url = CommonService.updatePhoneReserve;
            }
            map.put("id", this.id);
        }
        // Built the same way as the desk query's reserveTime, so the saved moment matches the one
        // the desks were listed for.
        map.put("reserveAt", tv_date.getText().toString() + " " + tv_time.getText().toString());
        map.put("reserveInfo", edt_remark.getText().toString());
        map.put("reserveName", edt_name.getText().toString());
        map.put("reservePeopleNum", edt_person_num.getText().toString());
        map.put("reservePhone", edt_phone.getText().toString());
        map.put("reserveTableId", deskId);
        map.put("reserveTableName", deskName);
        // This is whatever area was last selected, which may differ from the area of a desk preset
        // from the intent.
        map.put("reserveTableType", deskTypeId);
        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean response) {
                dissDialog();
                // On success the toast is chosen by the same mode test as the endpoint, so add,
                // accept and update each report their own message.
                if (response.code == 1) {
                    if (null == id || id.isEmpty()) {
                        ToastUtils.show(context, "预定成功");
                    } else {
                        if ("receive".equals(operation)) {//接单
                            ToastUtils.show(context, "接单成功");
                        } else {//更新
                            ToastUtils.show(context, "修改预定成功");
                        }
                    }
                    // Other subscribers receive this event to reload their reservation data; the
                    // form closes only after a successful response.
                    EventBus.getDefault().post(new MessageEvent("刷新预定信息", ""));
                    finish();
                } else {
                    // On a server error the form stays open with its input kept, so the user can
                    // correct it and confirm again.
                    ToastUtils.show(context, response.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                // A network failure only dismisses the dialog; the base handler may report the
                // error itself.
                dissDialog();
            }
        });
    }
}
