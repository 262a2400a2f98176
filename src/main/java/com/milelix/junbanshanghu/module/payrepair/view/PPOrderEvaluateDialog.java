/*
 * A bottom-anchored, full-width dialog that shows one evaluation: its text, its time and a
 * five-star score with a matching label. initView binds the views and makes the close icon dismiss
 * the dialog. setData then fills them in, so it must be called after initView.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseDialog;

/**
 *功能描述： 评价弹窗
 */
public class PPOrderEvaluateDialog extends BaseDialog {
    private TextView timeText;
    private TextView contenttText;
    private ImageView stara;
    private ImageView starb;
    private ImageView starc;
    private ImageView stard;
    private ImageView stare;
    private TextView evaluteScoreText;
    private ImageView close;
    public PPOrderEvaluateDialog(@NonNull Context context) {
        // The dialog spans the full width, wraps its height, and sits at the bottom of the screen.
        super(context, R.layout.dialog_ppevaluate,false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);

    }

    @Override
    public void initView() {
        timeText = findViewById(R.id.evaluateTime);
        contenttText = findViewById(R.id.evaluteContent);
        evaluteScoreText = findViewById(R.id.evaluteScoreText);
        stara = findViewById(R.id.stara);
        starb = findViewById(R.id.starb);
        starc = findViewById(R.id.starc);
        stard = findViewById(R.id.stard);
        stare = findViewById(R.id.stare);
        close = findViewById(R.id.evaluateClose);
        close.setOnClickListener(v->{
            dismiss();
        });
    }


    /**
     * 设置数据
     */
    public void setData(String content, int score,String time) {
        contenttText.setText(content);
        timeText.setText(time);
        if (score>0){
            stara.setImageResource(R.drawable.icon_ppstar_orange);
            evaluteScoreText.setText("非常不满意");
        }
        if (score>1){
            starb.setImageResource(R.drawable.icon_ppstar_orange);
            evaluteScoreText.setText("不满意");
        }
        if (score>2){
            starc.setImageResource(R.drawable.icon_ppstar_orange);
            evaluteScoreText.setText("一般");
        }
        if (score>3){
            stard.setImageResource(R.drawable.icon_ppstar_orange);
            evaluteScoreText.setText("满意");
        }
        if (score>4){
            stare.setImageResource(R.drawable.icon_ppstar_orange);
            evaluteScoreText.setText("非常满意");
        }


    }
}
