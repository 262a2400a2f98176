/*
 * Shows a review screen from activity_shshenfenzheng, whose tvPassNo opens a bottom sheet dialog.
 * initView binds the views and routes taps on rlBack and tvPassNo to onClick. initLoad sets the
 * title to 审核 after initView has bound it. onClick either finishes the activity or calls
 * setMoling, which builds and shows the dialog. The dialog is kept in tDialog1 so its own buttons
 * can dismiss it.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class SHShenfenzhengActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private ImageView ivClick1;
    private ImageView ivClick2;
    private ImageView ivClick3;
    private TextView tvPassNo;
    private TextView tvPass;
    private LinearLayout llFive;
    /**
     * Holds the most recently built dialog; each setMoling call overwrites it.
     */
    private TDialog tDialog1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shshenfenzheng;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        ivClick1 = (ImageView) findViewById(R.id.ivClick1);
        ivClick2 = (ImageView) findViewById(R.id.ivClick2);
        ivClick3 = (ImageView) findViewById(R.id.ivClick3);
        tvPassNo = (TextView) findViewById(R.id.tvPassNo);
        tvPass = (TextView) findViewById(R.id.tvPass);
        llFive = (LinearLayout) findViewById(R.id.llFive);
        rlBack.setOnClickListener(this);
        tvPassNo.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("审核");
    }

    /**
     * Builds a new dialog on every call and shows it at once, so repeated taps each create a fresh
     * instance.
     */
    private void setMoling() {
        // The dialog is pinned to the bottom at full screen width and dims the screen behind it to
        // 0.6. setCancelOutside(false) keeps taps outside it from closing it, so one of its
        // buttons must be used.
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.shenhe_dialog1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    // Called when the dialog's layout is bound. It finds the two input fields and
                    // wires makesure and cancel, and both buttons close the dialog.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etRenshu = viewHolder.getView(R.id.etRenshu);
                        EditText etYajin = viewHolder.getView(R.id.etYajin);
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // tDialog1 is already assigned here, because create() returns
                                // before show() and a button can only be tapped after the dialog
                                // is visible.
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        // Showing happens after the assignment above, which guarantees the button handlers see a
        // non-null tDialog1.
        tDialog1.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // A tap on tvPassNo opens the bottom dialog through setMoling.
            case R.id.tvPassNo:
                setMoling();
                break;
        }
    }
}
