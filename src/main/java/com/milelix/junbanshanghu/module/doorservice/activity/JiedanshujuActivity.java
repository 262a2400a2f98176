/*
 * Shows the order data screen: three filter labels tvFir1 to tvFir3 and a date chooser. Tapping a
 * label gives it the highlighted background and clears the other two, so the current choice is
 * kept only in the backgrounds and not in any field. Tapping tvChooseDate opens a year, month and
 * day picker, and the chosen date is formatted by SettlementActivity.getTime into that same view.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;

import java.util.Date;

/**
 * 接单数据
 */
public class JiedanshujuActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tvFir1;
    private TextView tvFir2;
    private TextView tvFir3;
    /**
     * Acts as both the button that opens the date picker and the place where the chosen date is
     * shown.
     */
    private TextView tvChooseDate;
    private RecyclerView recycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiedanshuju;
    }

    @Override
    public void initView() {
        ivImage  = (ImageView) findViewById(R.id.ivImage);
        rlBack= (RelativeLayout) findViewById(R.id.rlBack);
        title= (TextView) findViewById(R.id.title);
        leftBtn= (TextView) findViewById(R.id.left_btn);
        rightBtn= (TextView) findViewById(R.id.right_btn);
        rightBtnImage  = (ImageView) findViewById(R.id.right_btn_image);
        tvFir1= (TextView) findViewById(R.id.tvFir1);
        tvFir2= (TextView) findViewById(R.id.tvFir2);
        tvFir3= (TextView) findViewById(R.id.tvFir3);
        tvChooseDate= (TextView) findViewById(R.id.tvChooseDate);
        recycler= (RecyclerView) findViewById(R.id.recycler);
        rlBack.setOnClickListener(this);
        tvFir1.setOnClickListener(this);
        tvFir2.setOnClickListener(this);
        tvFir3.setOnClickListener(this);
        tvChooseDate.setOnClickListener(this);


    }

    @Override
    public void initLoad() {
        title.setText("接单数据");


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.rlBack){

        }else if(i == R.id.tvFir1){
            // Each label branch sets all three backgrounds, so exactly one label shows
            // bg_color_0024e1_22 whatever was selected before.
            tvFir1.setBackgroundResource(R.drawable.bg_color_0024e1_22);
            tvFir2.setBackgroundResource(R.drawable.bg_color_00000000);
            tvFir3.setBackgroundResource(R.drawable.bg_color_00000000);
        }else if(i == R.id.tvFir2){
            tvFir1.setBackgroundResource(R.drawable.bg_color_00000000);
            tvFir2.setBackgroundResource(R.drawable.bg_color_0024e1_22);
            tvFir3.setBackgroundResource(R.drawable.bg_color_00000000);
        }else if(i == R.id.tvFir3){
            tvFir1.setBackgroundResource(R.drawable.bg_color_00000000);
            tvFir2.setBackgroundResource(R.drawable.bg_color_00000000);
            tvFir3.setBackgroundResource(R.drawable.bg_color_0024e1_22);
        }else if(i == R.id.tvChooseDate){
            // The picker's boolean flags select only the year, month and day wheels. The chosen
            // Date replaces the text of tvChooseDate.
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    tvChooseDate.setText(SettlementActivity.getTime(date));
                }
            });
            TimePickerView pvTime = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            pvTime.show();
        }
    }

}
