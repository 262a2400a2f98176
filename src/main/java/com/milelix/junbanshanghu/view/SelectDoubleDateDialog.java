/*
 * Shows a bottom dialog with year, month and day wheels that pick a start date and then an end
 * date, both capped at today. The two row views switch which side the wheels edit through
 * selectStart. Choosing a year rebuilds the month list, choosing a month rebuilds the day list,
 * and choosing a day writes the text for the active side. For the end side, every list is bounded
 * below by the chosen start. Confirm hands both texts and all six parts to the listener.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseDialog;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDoubleDateDialog  extends BaseDialog {

    private TextView tv_cancel,tv_confirm,tv_select_start_date,tv_select_end_date;
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private String startDate="";
    private String endDate="";
    private LinearLayout ll_start;
    private LinearLayout ll_end;
    /**
     * True while the wheels edit the start date; each wheel listener stores into either the start
     * or the end fields depending on this flag.
     */
    private boolean selectStart=true;
    private String showStartDate = "";
    private String showEndDate = "";
    private SimpleDateFormat dateFormat =   new SimpleDateFormat("yyyy-MM-dd");
    List<String> yearDatas = new ArrayList<>();
    List<String> monthDatas = new ArrayList<>();
    List<String> dayDatas = new ArrayList<>();

    /**
     * Taken once in initDatas, so a dialog kept open past midnight still caps at the day it was
     * built; currentMonth is 1-based.
     */
    int currentYear;
    int currentMonth;
    int currentDay;

    /**
     * Stored as the wheel strings without padding, such as "3". The end-mode lists parse the start
     * year, month and day, so a start date must exist before end mode is used.
     */
    private String selectstartYear;
    private String selectstartMonth;
    private String selectstartDay;
    private String selectendYear;
    private String selectendMonth;
    private String selectendDay;
    private int startMonthOffset;

    //endMoth偏移量
    private int endMonthOffset;

    /**
     * initDatas runs after super and looks up the wheels and rows found in initView, so those
     * views must already exist when it runs.
     */
    public SelectDoubleDateDialog(Context context,int startMonthOffset,SelectDoubleDateListener listener) {
        super(context, R.layout.dialog_selectdoubledialog,false,-1,-2, Gravity.BOTTOM);
        this.startMonthOffset = startMonthOffset;
        this.listener = listener;
        initDatas();

    }

    @Override
    public void initView() {
        ll_start = findViewById(R.id.ll_start);
        tv_select_start_date = findViewById(R.id.tv_select_start_date);
        ll_end = findViewById(R.id.ll_end);
        tv_select_end_date = findViewById(R.id.tv_select_end_date);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        yearView = (WheelView) findViewById(R.id.yearView);
        monthView = (WheelView) findViewById(R.id.monthView);
        dayView = (WheelView) findViewById(R.id.dayView);
    }


    /**
     * Lists the years from today shifted by startMonthOffset up to today shifted by endMonthOffset
     * (0 unless set). For example, in March 2024 with startMonthOffset -13, the first shift lands
     * in February 2023 and the second lands in March 2024, giving 2023 and 2024.
     */
    private void initStartYearData(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH,startMonthOffset);
        int start = calendar.get(Calendar.YEAR);

        calendar.add(Calendar.MONTH,endMonthOffset-startMonthOffset);
        int end = calendar.get(Calendar.YEAR);

        // Appends to yearDatas, so the caller must clear it first, as the start-row click does.
        for(int i=start;i<=end;i++){
            yearDatas.add(String.valueOf(i));
        }

        ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter(yearDatas);
        yearView.setAdapter(yearAdapter);
        yearView.onItemSelected();
    }

    /**
     * Lists the years from the chosen start year up to the current year; for example, a start of
     * 2022 in 2024 gives 2022, 2023 and 2024.
     */
    private void initEndYearData(){
        int start = Integer.parseInt(selectstartYear);
        for(int i=start;i<=currentYear;i++){
            yearDatas.add(String.valueOf(i));
        }
        ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter(yearDatas);
        yearView.setAdapter(yearAdapter);
        yearView.onItemSelected();
    }


    private void initDatas(){


        Calendar calendar = Calendar.getInstance();

        currentYear =  calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, the wheels show months 1..12
        currentMonth =  calendar.get(Calendar.MONTH) + 1;
        currentDay =  calendar.get(Calendar.DATE);

        initStartYearData();

        // Records the year for the active side, then rebuilds the months for that year.
        yearView.setOnItemSelectedListener(index -> {
            if(selectStart){
                selectstartYear = yearDatas.get(index);
            }else{
                selectendYear = yearDatas.get(index);
            }


            monthDatas.clear();



            boolean isCurrentYear = yearDatas.get(index).equals(String.valueOf(currentYear));
            // In end mode in the start's year, months begin at the start month. They run up to
            // today's month in the current year, otherwise up to 12. For example, a start of
            // 2024-3 with today in July 2024 gives 3 to 7.
            if(!selectStart && yearDatas.get(index).equals(selectstartYear)){
                //如果选择的是结束时间，且开始选择的就是当前年份
                int temp = Integer.parseInt(selectstartMonth);
                for(int i= temp;i<=(isCurrentYear ? currentMonth : 12);i++){
                    monthDatas.add(String.valueOf(i));
                }
            }else if(isCurrentYear){
                for(int i= 1;i<=currentMonth;i++){
                    monthDatas.add(String.valueOf(i));
                }
            }else{
                for(int i= 1;i<=12;i++){
                    monthDatas.add(String.valueOf(i));
                }
            }
            ArrayWheelAdapter monthAdapter = new ArrayWheelAdapter(monthDatas);
            monthView.setAdapter(monthAdapter);
            // Resets to the first month and fires the month listener, so the day list and the date
            // text follow every year change.
            monthView.setCurrentItem(0);
            monthView.onItemSelected();


        });

        monthView.setOnItemSelectedListener(index -> {

            if(selectStart){
                selectstartMonth = monthDatas.get(index);
            }else{
                selectendMonth = monthDatas.get(index);
            }

            // Compares the shown year and the month number, so only today's month is cut at
            // today's day.
            String selectedYear = yearDatas.get(yearView.getCurrentItem());
            boolean isCurrentMonth = selectedYear.equals(String.valueOf(currentYear)) && monthDatas.get(index).equals(String.valueOf(currentMonth));

            dayDatas.clear();



            // In end mode in the start's year and month, days begin at the start day, so the end
            // can never come before the start.
            if(!selectStart && selectedYear.equals(selectstartYear) && monthDatas.get(index).equals(selectstartMonth)){
                //如果选择的是结束时间，且开始选择的就是当月
                int temp = Integer.parseInt(selectstartDay);
                // Days run from the start day up to today's day in today's month, else up to the
                // month's last day.
                calendar.set(Integer.parseInt(selectedYear), Integer.parseInt(monthDatas.get(index)) - 1, 1);
                // For example, a start of 2024-2-10 gives days 10 to 29 in February 2024, or 10 to
                // today's day if that month is the current one.
                int end = isCurrentMonth ? currentDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for(int i= temp;i<=end;i++){
                    dayDatas.add(String.valueOf(i));
                }
            }else if(isCurrentMonth){
                for(int i= 1;i<=currentDay;i++){
                    dayDatas.add(String.valueOf(i));
                }
            }else{
                // The month length comes from the selected year and month.
                calendar.set(Integer.parseInt(selectedYear), Integer.parseInt(monthDatas.get(index)) - 1, 1);
                //当月第一天
                calendar.set(Calendar.DAY_OF_MONTH,1);
                //加一个月
                calendar.add(Calendar.MONTH,1);
                //减一天就是当月最后一天
                calendar.add(Calendar.DAY_OF_MONTH,-1);
                // For example, February 2024 gives 29 and April gives 30.
                int last = calendar.get(Calendar.DATE);

                for(int i= 1;i<=last;i++){
                    dayDatas.add(String.valueOf(i));
                }
            }
            ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter(dayDatas);
            dayView.setAdapter(dayAdapter);
            // Resets to day 1 and fires the day listener, so the date text always matches the
            // wheels.
            dayView.setCurrentItem(0);
            dayView.onItemSelected();
        });


        dayView.setOnItemSelectedListener(index -> {
            if(selectStart){

                selectstartDay = dayDatas.get(index);

                // Produces unpadded text such as "2024-3-5", not the yyyy-MM-dd pattern.
                tv_select_start_date.setText(selectstartYear + "-" + selectstartMonth + "-" + selectstartDay);
            }else{
                selectendDay = dayDatas.get(index);
                tv_select_end_date.setText(selectendYear + "-" + selectendMonth + "-" + selectendDay);
            }
        });

        // Picks the last year, the latest one, and runs the whole chain once. The start thus
        // begins at the first month and day of that year, for example "2024-1-1".
        yearView.setCurrentItem(yearDatas.size()-1);
        yearView.onItemSelected();

        ll_start.setOnClickListener(v -> {
            selectStart = true;
            yearDatas.clear();
            initStartYearData();
            ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
            ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
        });

        // Rebuilds the years from the chosen start, then moves the wheel to the last year, the
        // current one.
        ll_end.setOnClickListener(v -> {
            selectStart = false;
            yearDatas.clear();
            initEndYearData();
            yearView.setCurrentItem(yearDatas.size()-1);
            ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
            ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
        });

        tv_confirm.setOnClickListener(v -> {

            // Only the end day is checked, because the start is filled by the initial chain when
            // the dialog is built.
            if(TextUtils.isEmpty(selectendDay)){
                ToastUtils.show(context,"请选择结束时间");
                return;
            }

            if(listener!=null)
                listener.onSelectDoubleDate(tv_select_start_date.getText().toString(),tv_select_end_date.getText().toString(),selectstartYear,selectstartMonth,selectstartDay,selectendYear,selectendMonth,selectendDay);

            dismiss();
        });

        // Clears both sides without calling the listener, so a cancelled dialog reports nothing.
        tv_cancel.setOnClickListener(v -> {

            selectstartYear ="";
            selectstartMonth = "";
            selectstartDay = "";
            selectendYear = "";
            selectendMonth = "";
            selectendDay = "";
            tv_select_start_date.setText("");
            tv_select_end_date.setText("");
            dismiss();
        });

    }



    /**
     * Optional; confirm checks it for null before calling it.
     */
    public SelectDoubleDateListener listener;

    public interface SelectDoubleDateListener{
        public void onSelectDoubleDate(String startDate,String endDate,String startYear,String startMonth,String startDay,String endYear,String endMonth,String endDay);
    }

}
