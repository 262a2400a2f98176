/*
 * A dialog anchored at the bottom of the screen that collects a billing period, a payment method,
 * an amount and a note, and passes them to an EditDoneListener on confirm. setDate1 must be called
 * before the user taps the period fields or confirm, because both handlers read calculateMethod
 * and the picker also parses data. Tapping year or month hides this dialog and opens a
 * TimePickerView. The picker is limited to year and month when calculateMethod is "0" or "1", and
 * to year otherwise, and the dialog comes back when the picker closes. The payment method comes
 * from a TransformersTip popup list. Cancel, a successful confirm and any key press all reset the
 * inputs to their placeholder texts.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseCustomDialog;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HouseStatusEditDialog extends BaseCustomDialog {

    /**
     * May be null; confirm then skips the callback but still resets and dismisses.
     */
    private EditDoneListener listener;
    private TextView year, month, cancel, makesure,jifei;
    private EditText cash, desc;
    /**
     * Period string set by setDate1. The picker reads characters 0–4 as a year and 5–7 as a month,
     * so it needs a form like yyyy-MM.
     */
    private String data;
    /**
     * "0" or "1" selects year-and-month mode; any other value selects year-only mode, both for the
     * picker and for confirm validation.
     */
    private String calculateMethod;
    private TimePickerView pickerView;

    TransformersTip transformersTip;
    private RecyclerView recyclerView;

    /**
     * The picked period. An empty string means nothing was picked, which the confirm validation
     * checks.
     */
    String yearString = "";
    String monthString = "";
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<>();
    /**
     * Id of the chosen payment method, with selectTagPos2 holding its label. They reach the
     * listener as payId and payName, and an empty id blocks confirm.
     */
    private String selectTagPos1 = "";
    private String selectTagPos2 = "";


    public HouseStatusEditDialog(final Context context, EditDoneListener listener) {
        super(context, R.layout.dialog_edithousestatus, false, Gravity.BOTTOM);
        this.listener = listener;
        year = findViewById(R.id.year);
        month = findViewById(R.id.month);
        cancel = findViewById(R.id.cancel);
        jifei = findViewById(R.id.jifei);
        makesure = findViewById(R.id.makesure);
        cash = findViewById(R.id.cash);
        desc = findViewById(R.id.desc);

        jifei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMore(jifei,context);
            }
        });

        // Shared by the year and month views. The dialog is dismissed before the picker opens and
        // re-shown by the picker's dismiss listener, so only one of them is visible at a time.
        View.OnClickListener click = v -> {
            dismiss();
            Calendar startDate = Calendar.getInstance();
            // The range starts on day 1 of the year and month parsed from data. A string shorter
            // than seven characters, or one with non-digits in those positions, throws here.
            startDate.set(Integer.parseInt(data.substring(0, 4)), Integer.parseInt(data.substring(5, 7)), 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2069, 12, 31);
            if (calculateMethod.equals("0") || calculateMethod.equals("1")) {//选择年月
                pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        DateFormat format = new SimpleDateFormat("yyyy");
                        yearString = format.format(date);
                        DateFormat format2 = new SimpleDateFormat("MM");
                        monthString = format2.format(date);
                        // In year-and-month mode the combined "yyyy-MM" text goes into the year
                        // view, and the month view is left unchanged.
                        year.setText(yearString + "-" + monthString);
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true)
                        .setRangDate(startDate, endDate)
                        .setDividerColor(0)
                        .build();
            } else {//只选择年份
                pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        DateFormat format = new SimpleDateFormat("yyyy");
                        yearString = format.format(date);
                        year.setText(yearString);
                        // In year-only mode the month view is hidden, and nothing in this class
                        // makes it visible again.
                        month.setVisibility(View.GONE);
                    }
                })
                        .setType(new boolean[]{true, false, false, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true)
                        .setRangDate(startDate, endDate)
                        .setDividerColor(0)
                        .build();
            }
            pickerView.show();
            // Fires whenever the picker closes, whether or not a time was chosen, so the dialog
            // always reappears.
            pickerView.setOnDismissListener(o -> show());
        };
        year.setOnClickListener(click);
        month.setOnClickListener(click);

        // Cancel clears every stored choice and the input texts before dismissing, so the next
        // show starts empty.
        cancel.setOnClickListener(v -> {
            yearString = "";
            monthString = "";
            selectTagPos1="";
            selectTagPos2="";
            cash.setText("");
            desc.setText("");
            year.setText("选择年月");
            jifei.setText("支付方式");
            dismiss();
        });

        // Payment is checked before the period. The first failure shows a toast and returns,
        // leaving the dialog open with its inputs kept.
        makesure.setOnClickListener(v -> {
            if(selectTagPos1.equals("")){
                ToastUtils.show(context, "请选择支付方式");
                return;
            }
            // Year-and-month mode requires both parts. Year-only mode requires just the year, and
            // monthString then passes through as empty.
            if (calculateMethod.equals("0") || calculateMethod.equals("1")) {
                if (yearString.equals("")) {
                    ToastUtils.show(context, "请选择年月");
                    return;
                }
                if (monthString.equals("")) {
                    ToastUtils.show(context, "请选择年月");
                    return;
                }
            }else{
                if (yearString.equals("")) {
                    ToastUtils.show(context, "请选择年月");
                    return;
                }
            }

            if (listener != null) {
                // Amount and note are sent unvalidated and may be empty strings.
                listener.onEditDone(yearString, monthString, cash.getText().toString(), desc.getText().toString(),selectTagPos1,selectTagPos2);
            }
            // The reset happens after the callback, so the listener receives the values before
            // they are cleared.
            yearString = "";
            monthString = "";
            selectTagPos1="";
            selectTagPos2="";
            year.setText("选择年月");
            jifei.setText("支付方式");
            cash.setText("");
            desc.setText("");
            dismiss();
        });
    }

    /**
     * Must be called before any user interaction, since the click handlers dereference both
     * values.
     */
    public void setDate1(String calculateMethod, String tvDate) {
        this.calculateMethod = calculateMethod;
        this.data = tvDate;
    }

    public interface EditDoneListener {

        /**
         * payId is the id from the payment list and payName its displayed label.
         */
        void onEditDone(String year, String month, String cash, String desc,String payId,String payName);
    }

    /**
     * Uses the first two parts of a "-" split and returns untouched if there are fewer. It only
     * changes the displayed texts, not yearString or monthString, so confirm still treats the
     * period as unpicked.
     */
    public void setDate(String yearMonth) {
        String[] ss = yearMonth.split("-");
        if (ss == null || ss.length < 2) return;
        String y = ss[0];
        String m = ss[1];
        if (year != null)
            year.setText(y);
        if (month != null)
            month.setText(m);
        desc.setText("");
        cash.setText("");
    }

    /**
     * Builds a new popup anchored to v on every call. initView clears list1 before refilling it,
     * so repeated opens do not duplicate entries.
     */
    public void setMore(View v, Context context) {
        (transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View tipView) {
                recyclerView = tipView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                list1.clear();
                String[] name={"线下支付-微信","线下支付-支付宝","线下支付-云闪付","线下支付-银行卡","线下支付-信用卡","线下支付-现金","线下支付-其他"};
                // Ids pair with names index by index, so tapping position 2 stores id "0" with the
                // third label.
                String[] id={"1","2","0","3","4","5","6"};
                for (int i=0;i<name.length;i++) {
                    HouseStatusDiaBean.DataBean bean = new HouseStatusDiaBean.DataBean();
                    bean.setId(id[i]);
                    bean.setChargeName(name[i]);
                    list1.add(bean);
                }
                SelectNumberWindowAdapter adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list1);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    selectTagPos1=list1.get(position).getId();
                    selectTagPos2=list1.get(position).getChargeName();
                    jifei.setText(list1.get(position).getChargeName());
                    transformersTip.dismissTip();
                });
            }
        }).setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Runs for any key, not just back. It resets all state and then defers to the dialog's normal
     * key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        yearString = "";
        monthString = "";
        selectTagPos1="";
        selectTagPos2="";
        cash.setText("");
        desc.setText("");
        year.setText("选择年月");
        jifei.setText("支付方式");
        return super.onKeyDown(keyCode, event);
    }

}
