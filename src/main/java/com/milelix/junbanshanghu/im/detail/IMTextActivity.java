/*
 * Shows a collected text entry built from the intent extras "name", "time" and "text", and offers
 * a more menu to forward or delete it. Opening the menu rebuilds a text Message from the "text"
 * extra and passes it, with the "id" extra, to CollectMoreModel.
 */
package com.milelix.junbanshanghu.im.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class IMTextActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_collect_author)
    TextView tvCollectAuthor;
    @BindView(R.id.tv_collect_date)
    TextView tvCollectDate;


    @Override
    public int getLayoutId() {
        return R.layout.activity_i_m_text;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // The more icon is made visible here so the forward and delete menu can be opened.
        ivMore.setVisibility(View.VISIBLE);
        tvName.setText("详情");
        // The author line is the "name" extra after a fixed prefix; if the extra is missing,
        // string concatenation shows the word "null".
        tvCollectAuthor.setText("来自     " + getIntent().getStringExtra("name"));
        tvCollectDate.setText(getIntent().getStringExtra("time"));
        tvText.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.iv_back, R.id.ivMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivMore:

                Message message = new Message();
                // The forwarded message carries only text content rebuilt from the "text" extra,
                // not the message that was originally collected.
                TextMessageContent content = new TextMessageContent(getIntent().getStringExtra("text"));
                content.setSafeMode("0");
                message.content = content;
                // Passing the literal "type", which is not "sound", keeps the forward action
                // visible in the menu.
                new CollectMoreModel( ivMore, IMTextActivity.this).setMore(getIntent().getStringExtra("id"), message,"type");
                break;
        }
    }
}
