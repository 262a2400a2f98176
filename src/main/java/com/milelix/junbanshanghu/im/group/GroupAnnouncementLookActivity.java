/*
 * Shows a group's announcement for the GroupInfo passed in the "groupInfo" extra. It loads the
 * group portrait and fetches the publish time, publisher id and content from the server. It also
 * decides whether the current user sees the entry that opens SetGroupAnnouncementActivity. While
 * open, it replaces the shown content when an announcement-update MessageEvent arrives on the main
 * thread.
 */
package com.milelix.junbanshanghu.im.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.GroupBean;
import com.milelix.junbanshanghu.im.utils.ImageLoaderManager;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAnnouncementLookActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ivBack;
    private TextView tvLocation;
    private RelativeLayout rl;
    private ImageView ivHeaderIcon;
    private TextView tvName,tvTime,tvContent;
    private GroupInfo groupInfo;
    private LinearLayout llIsGone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_announcement_look;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvLocation = findViewById(R.id.tv_location);
        rl = findViewById(R.id.rl);
        ivHeaderIcon = findViewById(R.id.ivHeaderIcon);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        tvContent = findViewById(R.id.tvContent);
        llIsGone = findViewById(R.id.llIsGone);
        ivBack.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        // The intent extra is the only source of groupInfo, and initLoad and load both read it.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            finish();
        }
    }

    @Override
    public void initLoad() {
        GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
         // The member is looked up by the IM user id stored in SpUtils, which defaults to an empty
         // string.
         GroupMember groupMember = groupViewModel.getGroupMember(groupInfo.target, SpUtils.getString(context,"imUserId",""));

        // In manager groups only members whose type value is 1 or 2 see the edit entry, and the
        // others see llIsGone instead. In any other group everyone gets the edit entry.
        if (groupInfo.isManagerGroup) {
            if (groupMember.type.value() == 2||groupMember.type.value() == 1) {
                llIsGone.setVisibility(View.GONE);
                tvLocation.setVisibility(View.VISIBLE);
            }else {
                llIsGone.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.GONE);
            }
        }else {
            llIsGone.setVisibility(View.GONE);
            tvLocation.setVisibility(View.VISIBLE);
        }
        ImageLoaderManager.loadCircleImage(context, groupInfo.portrait, ivHeaderIcon);
        load();
    }
    /**
     * Fetches the announcement by appending the group target to queryByGroupId. Only non-empty
     * fields overwrite the views, so empty ones keep their layout text.
     */
    private void load(){
        RetrofitManager.sendGetRequest(CommonService.queryByGroupId + groupInfo.target, GroupBean.class,
                new RetrofitManager.AbstractResultHandler<GroupBean>(this) {
                    @Override
                    public void onResult(GroupBean groupBean) {
                        if (groupBean.getCode() == 1) {
                            if (!TextUtils.isEmpty(groupBean.getData().getPublishTime())) {
                                tvTime.setText(groupBean.getData().getPublishTime());
                            }
                            if (!TextUtils.isEmpty(groupBean.getData().getPublishUserId())) {
                                // Shows the publisher's user id as returned, not a resolved
                                // display name.
                                tvName.setText(groupBean.getData().getPublishUserId());
                            }
                            if (!TextUtils.isEmpty(groupBean.getData().getNoticeContent())) {
                                tvContent.setText(groupBean.getData().getNoticeContent());
                            }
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
            case R.id.tv_location:
                //设置群公告
                Intent intent = new Intent(context, SetGroupAnnouncementActivity.class);
                // Passes the same GroupInfo on so the editor works on this group.
                intent.putExtra("groupInfo", groupInfo);
                startActivity(intent);
                break;
        }
    }
    /**
     * Runs on the main thread, so it can set the text directly. Only the content changes, and the
     * shown time and publisher stay as loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        switch (event.getType()){
            case "群公告更新":
                tvContent.setText(event.getContect());
                break;
        }
    }
}
