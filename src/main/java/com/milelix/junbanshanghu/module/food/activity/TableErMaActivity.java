/*
 * Shows a table's QR code, built from the "url" intent extra, and its name from the "name" extra.
 * Back closes the screen, and tvFinish only shows a toast.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.AbScreenUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;

public class TableErMaActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title, leftBtn, rightBtn;
    private TextView tvNum;
    private ImageView rightBtnImage;
    private ImageView ivIcon;
    private TextView tvFinish;
    @Override
    public int getLayoutId() {
        return R.layout.activity_table_er_ma;
    }

    @Override
    public void initView() {
        ivImage=findViewById(R.id.ivImage);
        rlBack=findViewById(R.id.rlBack);
        tvNum=findViewById(R.id.tvNum);
        title=findViewById(R.id.title);
        leftBtn=findViewById(R.id.left_btn);
        rightBtn=findViewById(R.id.right_btn);
        rightBtnImage=findViewById(R.id.right_btn_image);
        ivIcon=findViewById(R.id.ivIcon);
        tvFinish=findViewById(R.id.tvFinish);
        rlBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("桌台码");
        // The QR bitmap is built on the main thread while initLoad runs, before the name text is
        // set.
        setQr(getIntent().getStringExtra("url"), ivIcon);
        tvNum.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            // Nothing is saved or shared here; the tap only shows a toast.
            case R.id.tvFinish:
                ToastUtils.show(context, "敬请期待");
                break;
        }
    }
    /**
     * Encodes url as a black QR bitmap 100dp wide in pixels and hands it to Glide for display. The
     * cast means imageview has to be an ImageView.
     */
    private void setQr(String url, View imageview) {
        Bitmap qr = QRCodeEncoder.syncEncodeQRCode(url, AbScreenUtils.dp2px(context, 100), Color.BLACK);
        Glide.with(context).asBitmap().load(qr).into((ImageView) imageview);
    }
}
