/*
 * Shows three tab-like text views and a date field from the dianpu_fragment layout. init binds the
 * views through initView and sends their taps to onClick. A tab tap repaints all three backgrounds
 * so that only the tapped one carries bg_color_0024e1_22. A tap on the date field opens a
 * year-month-day picker, and the chosen date is written back into that field through
 * SettlementActivity.getTime.
 */
package com.milelix.junbanshanghu.module.doorservice.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;

import java.util.Date;

public class DianpuDingGragment extends BaseFragment implements View.OnClickListener {
    private TextView tvFir1;
    private TextView tvFir2;
    private TextView tvFir3;
    private TextView tvChooseDate;
    private RecyclerView recycler;

    @Override
    protected void init(View view) {
        initView(view);
    }

    @Override
    protected void loadData() {

    }

    /**
     * If the layout lacks any of these ids, findViewById returns null and the setOnClickListener
     * calls below throw a NullPointerException.
     */
    private void initView(View view) {
        tvFir1 = view.findViewById(R.id.tvFir1);
        tvFir2 = view.findViewById(R.id.tvFir2);
        tvFir3 = view.findViewById(R.id.tvFir3);
        tvChooseDate = view.findViewById(R.id.tvChooseDate);
        recycler = view.findViewById(R.id.recycler);
        tvFir1.setOnClickListener(this);
        tvFir2.setOnClickListener(this);
        tvFir3.setOnClickListener(this);
        tvChooseDate.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFir1:
                // Each tab case sets all three backgrounds, not just the tapped one, so the
                // earlier choice is cleared without a field that remembers it. For example,
                // tapping tvFir2 after tvFir1 leaves only tvFir2 with bg_color_0024e1_22.
                tvFir1.setBackgroundResource(R.drawable.bg_color_0024e1_22);
                tvFir2.setBackgroundResource(R.drawable.bg_color_00000000);
                tvFir3.setBackgroundResource(R.drawable.bg_color_00000000);
                break;
            case R.id.tvFir2:
                tvFir1.setBackgroundResource(R.drawable.bg_color_00000000);
                tvFir2.setBackgroundResource(R.drawable.bg_color_0024e1_22);
                tvFir3.setBackgroundResource(R.drawable.bg_color_00000000);
                break;
            case R.id.tvFir3:
                tvFir1.setBackgroundResource(R.drawable.bg_color_00000000);
                tvFir2.setBackgroundResource(R.drawable.bg_color_00000000);
                tvFir3.setBackgroundResource(R.drawable.bg_color_0024e1_22);
                break;
            case R.id.tvChooseDate:
                getTime();
                break;
            default:
                break;
        }
    }


    private void getTime() {
        // A new picker is built on every tap. The setType flags follow the setLabel order, so
        // true, true, true, false, false, false shows only the year, month and day columns.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The listener closes over tvChooseDate, so the picked date replaces the text of
                // the same field that opened the picker.
                tvChooseDate.setText(SettlementActivity.getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

        pvTime.show();
    }

    @Override
    protected int getLayoutId() {
        // initView looks up tvFir1, tvFir2, tvFir3, tvChooseDate and recycler, so all of them must
        // exist in this layout.
        return R.layout.dianpu_fragment;
    }
}
