/*
 * Shows a profile of a user reached by scanning, built entirely from intent extras. It offers four
 * actions on that user: sending a friend request to the server, opening a one-to-one chat, and
 * placing a voice or video call. initView copies the extras into fields and fills the header. The
 * click handler and save() then read those same fields, so they hold whatever the launching screen
 * supplied. The annotated view fields are filled by the matching binding class, which looks each
 * one up by id.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.phonebook.bean.AddUserBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ScanUserDetailActivity extends BaseActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ivHeaderIcon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_allset)
    LinearLayout llAllset;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_sendMessage)
    TextView tvSendMessage;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_vedio)
    TextView tvVedio;
    @BindView(R.id.ll_enter)
    LinearLayout llEnter;
    /**
     * initView overwrites each of these defaults. getStringExtra gives null for a missing extra,
     * so a field can end up null rather than empty.
     */
    private String url = "";
    private String nickName = "";
    private String junbanNumber = "";
    private String sex = "";
    private String type = "";
    private String imId = "";
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        phone = getIntent().getStringExtra("phone");
        nickName = getIntent().getStringExtra("nickName");
        junbanNumber = getIntent().getStringExtra("junbanNumber");
        sex = getIntent().getStringExtra("sex");
        type = getIntent().getStringExtra("type");
        imId = getIntent().getStringExtra("imId");
        // The placeholder avatar is shown while the image at url loads.
        GlideApp.with(this).load(url).placeholder(R.mipmap.avatar_def).into(ivHeaderIcon);
        tvNickname.setText(nickName);
        tvName.setText("君办号：" + junbanNumber);

        // The caller must supply the "type" extra, because it is compared here directly. Only the
        // exact value "junban" hides the enter row, and every other value shows it.
        if (type.equals("junban")) {
            llEnter.setVisibility(View.GONE);
        } else {
            llEnter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_user_detail;
    }

    @Override
    public void initLoad() {

    }


    /**
     * Dispatches by view id. The binding class routes each listed id here through a debounced
     * listener.
     */
    @OnClick({R.id.ll_add, R.id.tv_sendMessage, R.id.tv_title, R.id.tv_vedio, R.id.tv_voice, R.id.tv_enter, R.id.tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                save();
                break;
            case R.id.tv_sendMessage:
                Conversation conversation = new Conversation(Conversation.ConversationType.Single, imId, 0);
                StartConversationUtils.sendMessage(junbanNumber, nickName, phone, imId, conversation, this);
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.tv_vedio:
                // Video and audio calls use the same call helper and differ only in the mode
                // string. Both pass an empty string as the last argument.
                HeartService.callPhone(context, "video", imId, phone, junbanNumber, "");
                break;
            case R.id.tv_voice:
                HeartService.callPhone(context, "audio", imId, phone, junbanNumber, "");
                break;
        }
    }

    /**
     * Sends a JSON POST asking the server to add the scanned IM user as a friend. When the
     * response code is 1, the screen shows a success toast and closes. Any other code keeps the
     * screen open and shows the server's msg text. The before-result and failure hooks are empty,
     * so this class takes no action of its own when a request fails.
     */
    private void save() {
        Map<String, Object> map = new HashMap();
        map.put("addType", "2");
        map.put("imUserId", imId);
        map.put("appNameCode", "shop_app");
        RetrofitManager.sendPostRequestJson(CommonService.addFriendByImUser, map, AddUserBean.class, new RetrofitManager.AbstractResultHandler<AddUserBean>(this) {
            @Override
            public void onResult(AddUserBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(ScanUserDetailActivity.this, "添加成功");

                    ScanUserDetailActivity.this.finish();
                } else {
                    ToastUtils.show(ScanUserDetailActivity.this, bean.getMsg());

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
}
