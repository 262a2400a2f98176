/*
 * Edits a group's announcement. A GroupInfo arrives in the intent, the current announcement is
 * loaded from the server into the text box, and saving posts the trimmed text back. Only after the
 * server answers with code 1 does it send an announcement message into the group conversation,
 * publish the new text on EventBus and close. Any other code, or a network failure, keeps the
 * screen open with a toast. initView must run before initLoad, which depends on groupInfo and
 * returns early when it is missing.
 */
package com.milelix.junbanshanghu.im.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.message.GongGaoMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.GroupBean;
import com.milelix.junbanshanghu.im.bean.SaveSuccessBean;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits a group's announcement (extra "groupInfo"): shows the current one, saves the new text on
 * the server, posts it into the group chat and tells the announcement screen ("群公告更新").
 */
public class SetGroupAnnouncementActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvName;
    private TextView tvSave;
    private EditText et;
    /**
     * Read once in initView. Both the load and the save use its target as the group id.
     */
    private GroupInfo groupInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_group_announcement;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvName = findViewById(R.id.tv_name);
        tvSave = findViewById(R.id.tv_save);
        et = findViewById(R.id.et);
        tvName.setText("群公告");
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        // Without a group there is nothing to load or save. finish only schedules the close, so
        // initLoad checks groupInfo again.
        if (groupInfo == null) {
            finish();
        }
    }

    @Override
    public void initLoad() {
        if (groupInfo == null) {
            return;
        }
        // The group id is appended straight onto the query path.
        RetrofitManager.sendGetRequest(CommonService.queryByGroupId + groupInfo.target, GroupBean.class, new RetrofitManager.AbstractResultHandler<GroupBean>(this) {
            @Override
            public void onResult(GroupBean groupBean) {
                // Only a successful response with a non-empty notice fills the box. Otherwise the
                // box stays empty and the user writes a fresh announcement.
                if (groupBean.getCode() == 1 && groupBean.getData() != null && !TextUtils.isEmpty(groupBean.getData().getNoticeContent())) {
                    et.setText(groupBean.getData().getNoticeContent());
                    // Puts the cursor at the end so typing extends the loaded text.
                    et.setSelection(et.getText().length());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        String content = et.getText().toString().trim();
        // Whitespace-only input trims to empty and is refused before any request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入群公告");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupInfo.target);
        params.put("noticeContent", content);
        RetrofitManager.sendPostRequestJson(CommonService.saveAnnounce, params, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(this) {
            @Override
            public void onResult(SaveSuccessBean result) {
                // Code 1 is the server's success value. The chat message and the event go out only
                // then, so the group never sees an announcement the server refused.
                if (result.getCode() == 1) {
                    GongGaoMessageContent gongGao = new GongGaoMessageContent();
                    gongGao.setContent(content);
                    // The message view model is scoped to this activity. The conversation is the
                    // group's, identified by the same target used in the request.
                    ViewModelProviders.of(SetGroupAnnouncementActivity.this).get(MessageViewModel.class)
                            .sendMessage(new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0), gongGao);
                    // Listeners for the update key receive the new text without reloading it.
                    EventBus.getDefault().post(new MessageEvent("群公告更新", content));
                    ToastUtils.show(SetGroupAnnouncementActivity.this, "发布成功");
                    finish();
                } else {
                    // Falls back to a generic failure text when the server sends no message.
                    ToastUtils.show(SetGroupAnnouncementActivity.this, TextUtils.isEmpty(result.getMsg()) ? "发布失败" : result.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // Network-level failures end up here rather than in onResult. The user stays on
                // the screen with the text intact.
                ToastUtils.show(SetGroupAnnouncementActivity.this, "发布失败");
            }
        });
    }
}
