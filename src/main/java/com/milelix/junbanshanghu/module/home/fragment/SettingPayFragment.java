/*
 * Lets the user tick which payment modes are accepted, pick a rounding method and a scale, and
 * save them to the server. loadData binds a two-column grid to dataBeanList, fetches the
 * payment_mode dictionary into it, and only then calls getData to tick the saved modes and
 * highlight the saved rounding and scale rows. Taps on ll8–ll13 change type12 or type13 and swap
 * icons and backgrounds, while the ivLook icons and tvClick show explanation tips. tvClick1 sends
 * the ticked dictValues with type12 and type13; a successful save posts an EventBus MessageEvent.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.home.adapter.PaymentModeAdapter;
import com.milelix.junbanshanghu.module.home.bean.GetPaySettingBean;
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 基础设置---支付方式/抹零
 */

public class SettingPayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ivLook1–ivLook6 only open tips; iv8–iv13 are the state icons inside rows ll8–ll13, where
     * ll8/ll9/ll10 set type12 and ll11/ll12/ll13 set type13.
     */
    private ImageView ivLook1, ivLook2, ivLook3, ivLook4, ivLook5, ivLook6, iv8, iv9,
            iv10, iv11, iv12, iv13;
    private LinearLayout ll8, ll9, ll10, ll11, ll12, ll13;
    private PaymentModeAdapter adapter;
    /**
     * type11 is rebuilt from scratch on every save; type12 and type13 start at "0", so a save
     * before getData answers sends "0" for both.
     */
    private String type11 = "", type12 = "0", type13 = "0";
    TDialog tDialog;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than reassigned; replacing it would leave the grid showing the old list.
     */
    private List<PaymentModeBean.DataBean> dataBeanList = new ArrayList<>();

    private RecyclerView rv;
    private TextView tvClick;
    private TextView tvClick1;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public SettingPayFragment() {
    }

    /**
     * initView runs here, and loadData dereferences rv and the row views, so the views must be
     * bound before loadData is called.
     */
    @Override
    protected void init(View view) {
        initView(view);
    }

    @Override
    protected void loadData() {
        // Two columns, so modes are laid out in pairs.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new PaymentModeAdapter(R.layout.item_paymentmode, dataBeanList);
        rv.setAdapter(adapter);
        // Each tap flips isChoose on the tapped mode only, so any number of modes can be ticked at
        // once; nothing is sent to the server until tvClick1 is pressed.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataBeanList.get(position).isChoose()) {
                    dataBeanList.get(position).setChoose(false);
                } else {
                    dataBeanList.get(position).setChoose(true);
                }
                // Redraws the whole grid so the tapped cell shows its new ticked state.
                adapter.notifyDataSetChanged();
            }
        });
        // Starts the chain: mode list first, saved setting second.
        getPaymentMode();
    }

    /**
     * Fetches the payment_mode dictionary; only a response with code 1 changes anything, so any
     * other code or a failure leaves dataBeanList, and the grid, as they were.
     */
    private void getPaymentMode() {
        RetrofitManager.sendGetRequest(Constant.GETDICTDATATREELISTBYDICTTYPE + "?dictType=payment_mode", PaymentModeBean.class, new RetrofitManager.AbstractResultHandler<PaymentModeBean>(getContext()) {


            @Override
            public void onResult(PaymentModeBean message) {

                if (message.getCode() == 1) {
                    dataBeanList.clear();
                    // Because the list is cleared first, calling this again replaces the modes
                    // instead of appending duplicates.
                    dataBeanList.addAll(message.getData());
                    // The mode whose dictValue is "7" is dropped before the saved setting is
                    // applied, so it is never offered or ticked.
                    Iterator<PaymentModeBean.DataBean> iterator = dataBeanList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getDictValue().equals("7")) {
                            iterator.remove();
                        }
                    }
                    // The saved setting is fetched only after the mode list is filled. getData()
                    // looks the stored values up in dataBeanList, so calling it earlier would tick
                    // nothing.
                    getData();
                }

            }

            // The before-result and failure hooks do nothing here, so no loading or error state is
            // shown by this fragment.
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Binds every view and registers this fragment as the click listener for tvClick, tvClick1,
     * the six rows and the six info icons, all handled in onClick.
     */
    private void initView(View view) {
        ivLook1 = (ImageView) view.findViewById(R.id.ivLook1);
        ivLook2 = (ImageView) view.findViewById(R.id.ivLook2);
        ivLook3 = (ImageView) view.findViewById(R.id.ivLook3);
        ivLook4 = (ImageView) view.findViewById(R.id.ivLook4);
        ivLook5 = (ImageView) view.findViewById(R.id.ivLook5);
        ivLook6 = (ImageView) view.findViewById(R.id.ivLook6);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        iv8 = (ImageView) view.findViewById(R.id.iv8);
        ll8 = (LinearLayout) view.findViewById(R.id.ll8);
        iv9 = (ImageView) view.findViewById(R.id.iv9);
        ll9 = (LinearLayout) view.findViewById(R.id.ll9);
        iv10 = (ImageView) view.findViewById(R.id.iv10);
        ll10 = (LinearLayout) view.findViewById(R.id.ll10);
        iv11 = (ImageView) view.findViewById(R.id.iv11);
        ll11 = (LinearLayout) view.findViewById(R.id.ll11);
        iv12 = (ImageView) view.findViewById(R.id.iv12);
        ll12 = (LinearLayout) view.findViewById(R.id.ll12);
        iv13 = (ImageView) view.findViewById(R.id.iv13);
        ll13 = (LinearLayout) view.findViewById(R.id.ll13);
        tvClick1 = (TextView) view.findViewById(R.id.tvClick1);
        tvClick = (TextView) view.findViewById(R.id.tvClick);
        tvClick.setOnClickListener(this);
        ll8.setOnClickListener(this);
        ll9.setOnClickListener(this);
        ll10.setOnClickListener(this);
        ll11.setOnClickListener(this);
        ll12.setOnClickListener(this);
        ll13.setOnClickListener(this);
        tvClick1.setOnClickListener(this);
        ivLook1.setOnClickListener(this);
        ivLook2.setOnClickListener(this);
        ivLook3.setOnClickListener(this);
        ivLook4.setOnClickListener(this);
        ivLook5.setOnClickListener(this);
        ivLook6.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; row taps change local state only, tvClick1 is the only case that
     * talks to the server.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Saves the current ticks, rounding value and scale value.
            case R.id.tvClick1:
                setData();
                break;
            // Each row case sets its value, then gives its own icon free4 and the stroke
            // background while the other two rows of the group get free5 and the flat background,
            // so exactly one row per group looks selected.
            case R.id.ll8:
                // ll8, ll9 and ll10 map to type12 values "0", "1" and "4"; getData uses the same
                // mapping to restore the look.
                type12 = "0";
                iv8.setImageResource(R.mipmap.free4);
                iv9.setImageResource(R.mipmap.free5);
                iv10.setImageResource(R.mipmap.free5);
                ll8.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                ll9.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                ll10.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                break;
            case R.id.ll9:
                type12 = "1";
                iv8.setImageResource(R.mipmap.free5);
                iv9.setImageResource(R.mipmap.free4);
                iv10.setImageResource(R.mipmap.free5);
                ll8.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                ll9.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                ll10.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                break;
            case R.id.ll10:
                type12 = "4";
                iv8.setImageResource(R.mipmap.free5);
                iv9.setImageResource(R.mipmap.free5);
                iv10.setImageResource(R.mipmap.free4);
                ll8.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                ll9.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                ll10.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                break;
            // ll11, ll12 and ll13 map to type13 values "0", "1" and "2", matching the scale
            // branches in getData.
            case R.id.ll11:
                type13 = "0";
                iv11.setImageResource(R.mipmap.free4);
                iv12.setImageResource(R.mipmap.free5);
                iv13.setImageResource(R.mipmap.free5);
                ll11.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                ll12.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                ll13.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                break;
            case R.id.ll12:
                type13 = "1";
                iv11.setImageResource(R.mipmap.free5);
                iv12.setImageResource(R.mipmap.free4);
                iv13.setImageResource(R.mipmap.free5);
                ll11.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                ll12.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                ll13.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                break;
            case R.id.ll13:
                type13 = "2";
                iv11.setImageResource(R.mipmap.free5);
                iv12.setImageResource(R.mipmap.free5);
                iv13.setImageResource(R.mipmap.free4);
                ll11.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                ll12.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                ll13.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                break;

            // The info icons and tvClick pass fixed explanation text to setTip and change no
            // state.
            case R.id.ivLook1:
                setTip("向上进位：末位为1-9时，向前进1. 例如：应收金额为12.31元，则自动调整为12.40元。");
                break;
            case R.id.ivLook2:
                setTip("向下取整：末位为1-9时，直接变为0. 例如：应收金额为12.39元，则自动调整为12.30元。");
                break;
            case R.id.ivLook3:
                setTip("四舍五入：末位为1-4时，直接变为0；末位为5-9时，向前进1. 例如：应收金额为12.31元，则自动调整为12.30元；应收金额为12.39元，则自动调整为12.40元。");
                break;
            case R.id.ivLook4:
                setTip("元：选择元时，则金额结果自动保留到整数位，例如：1.234自动调整为1.00。");
                break;
            case R.id.ivLook5:
                setTip("角：选择角时，则金额结果自动保留到一位小数位，例如，1.234自动调整为1.20。");
                break;
            case R.id.ivLook6:
                setTip("分：选择分时，则金额结果自动保留到两位小数位。例如，1.234自动调整为1.23。");
                break;
            case R.id.tvClick:
                setTip("无需支付：物业企业进行设为免单操作时，支付方式为无需支付。");
                break;

        }
    }

    /**
     * Joins the dictValues of ticked modes with commas: ticking values "1" and "3" gives type11
     * "1,3,", and the substring drops the trailing comma to send "1,3". With nothing ticked,
     * type11 stays empty and the paySetting key is left out of the request.
     */
    private void setData() {
        type11 = "";
        for (PaymentModeBean.DataBean dataBean : dataBeanList) {
            if (dataBean.isChoose()) {
                type11 += dataBean.getDictValue() + ",";
            }
        }
        Map<String, Object> map = new HashMap<>();
        // companyId comes from stored preferences, falling back to an empty string.
        map.put("companyId", SpUtils.getString(getContext(), "companyId", ""));
        if (type11.length() != 0) {
            map.put("paySetting", type11.substring(0, type11.length() - 1));
        }
        map.put("roundingMethod", type12);
        map.put("scale", type13);
        // The map is posted as a JSON body to SAVEPAYSETTING.
        RetrofitManager.sendPostRequestJson(Constant.SAVEPAYSETTING, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {

            @Override
            public void onResult(ExampleResult message) {
                // The server message is toasted whatever the code, so failures are reported too.
                ToastUtils.showShort(getContext(), message.getMsg());
                if (message.getCode() == 1) {
                    // Only on code 1, a MessageEvent with this text is posted for EventBus
                    // subscribers.
                    EventBus.getDefault().post(new MessageEvent("基础设置关闭页面", ""));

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
     * Reads the saved setting and mirrors it onto the grid and rows; it depends on dataBeanList
     * already holding the dictionary modes, and only a code 1 response changes anything.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.GETPAYSETTING, GetPaySettingBean.class, new RetrofitManager.AbstractResultHandler<GetPaySettingBean>(getContext()) {


            @Override
            public void onResult(GetPaySettingBean message) {
                if (message.getCode() == 1) {
                    if (message.getData() != null) {
                        // An empty or missing paySetting leaves every mode unticked.
                        if (message.getData().getPaySetting() != null && message.getData().getPaySetting().length() != 0) {
                            // Each value in the comma list ticks the mode with that dictValue,
                            // wherever the server placed it in dataBeanList.
                            List<String> items = Arrays.asList(message.getData().getPaySetting().split(","));
                            for (String item : items) {
                                for (PaymentModeBean.DataBean dataBean : dataBeanList) {
                                    if (dataBean.getDictValue().equals(item)) {
                                        dataBean.setChoose(true);
                                    }
                                }
                            }
                        }
                        // String concatenation turns the value into text, so 4 becomes "4". A
                        // value other than 0, 1 or 4 for rounding (or 0, 1 or 2 for scale) matches
                        // no branch below, so the rows keep their previous look while type12 or
                        // type13 still hold that value and will be sent on the next save.
                        type12 = message.getData().getRoundingMethod() + "";
                        type13 = message.getData().getScale() + "";
                        // The scale branches repeat the ll11–ll13 click cases, so restored and
                        // tapped selections look the same.
                        if(type13.equals("0")){
                            iv11.setImageResource(R.mipmap.free4);
                            iv12.setImageResource(R.mipmap.free5);
                            iv13.setImageResource(R.mipmap.free5);
                            ll11.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                            ll12.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                            ll13.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                        }else if(type13.equals("1")){
                            iv11.setImageResource(R.mipmap.free5);
                            iv12.setImageResource(R.mipmap.free4);
                            iv13.setImageResource(R.mipmap.free5);
                            ll11.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                            ll12.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                            ll13.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                        }else if(type13.equals("2")){
                            iv11.setImageResource(R.mipmap.free5);
                            iv12.setImageResource(R.mipmap.free5);
                            iv13.setImageResource(R.mipmap.free4);
                            ll11.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                            ll12.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                            ll13.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                        }
                        // The rounding branches repeat the ll8–ll10 click cases.
                        if(type12.equals("0")){
                            iv8.setImageResource(R.mipmap.free4);
                            iv9.setImageResource(R.mipmap.free5);
                            iv10.setImageResource(R.mipmap.free5);
                            ll8.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                            ll9.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                            ll10.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                        }else if(type12.equals("1")){
                            iv8.setImageResource(R.mipmap.free5);
                            iv9.setImageResource(R.mipmap.free4);
                            iv10.setImageResource(R.mipmap.free5);
                            ll8.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                            ll9.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                            ll10.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                        }else if(type12.equals("4")){
                            iv8.setImageResource(R.mipmap.free5);
                            iv9.setImageResource(R.mipmap.free5);
                            iv10.setImageResource(R.mipmap.free4);
                            ll8.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                            ll9.setBackground(getResources().getDrawable(R.drawable.bg_color_fafafa_4));
                            ll10.setBackground(getResources().getDrawable(R.drawable.bg_stroke_f8f8ff_8));
                        }


                    } else {
                        // With no saved setting at all, the first mode in the list is ticked by
                        // default; an empty list ticks nothing.
                        if (dataBeanList.size() != 0) {
                            dataBeanList.get(0).setChoose(true);
                        }
                    }
                    // One redraw after all ticks are applied, covering both the restored and the
                    // default cases.
                    adapter.notifyDataSetChanged();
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
     * Layout inflated for this fragment; it must hold every view id looked up in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.setting_pay_fragment;
    }
}
