/*
 * Fills the detail view from the launching intent in initView, then reads the same extras again
 * when the more button is tapped. The "data" extra is decoded once into the thumbnail field. Both
 * the Glide load and the message handed to CollectMoreModel read that field, so the preview and
 * the menu action carry the same bytes. initView must run before any click, because onClick reads
 * the field.
 */
package com.milelix.junbanshanghu.im.detail;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

/**
 * A collected image: who sent it and when (extras "name", "time") and the image at "url" (its
 * Base64 thumbnail "data" shows first). The more menu forwards it or deletes the collection ("id").
 */
public class ImImgActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvName;
    private ImageView ivMore;
    private ImageView iv;
    private TextView tvCollectAuthor;
    private TextView tvCollectDate;
    /**
     * Null when "data" is absent, empty or not valid Base64; otherwise it holds the decoded bytes.
     */
    private byte[] thumbnail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_img;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvName = findViewById(R.id.tv_name);
        ivMore = findViewById(R.id.ivMore);
        iv = findViewById(R.id.iv);
        tvCollectAuthor = findViewById(R.id.tv_collect_author);
        tvCollectDate = findViewById(R.id.tv_collect_date);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivMore.setVisibility(View.VISIBLE);
        tvName.setText("详情");
        tvCollectAuthor.setText("来自     " + getIntent().getStringExtra("name"));
        tvCollectDate.setText(getIntent().getStringExtra("time"));
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            try {
                // Base64.decode throws IllegalArgumentException on bad input; the catch leaves
                // thumbnail null, so the full image still loads, just without a preview.
                thumbnail = Base64.decode(data, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // A null thumbnail request attaches no preview, so with no decoded bytes the view stays
        // empty until the "url" image arrives.
        Glide.with(this).load(getIntent().getStringExtra("url"))
                .thumbnail(thumbnail == null ? null : Glide.with(this).load(thumbnail))
                .into(iv);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivMore:
                // The message is rebuilt from the extras on each tap rather than kept, so each tap
                // hands a fresh object to a new CollectMoreModel.
                ImageMessageContent content = new ImageMessageContent();
                content.remoteUrl = getIntent().getStringExtra("url");
                content.setThumbnailBytes(thumbnail);
                content.setSafeMode("0");
                Message message = new Message();
                message.content = content;
                new CollectMoreModel(ivMore, this).setMore(getIntent().getStringExtra("id"), message, "type");
                break;
        }
    }
}
