/*
 * Builds a group portrait from up to nine members, uploads it and sets it as the group's portrait.
 * Each member's name and avatar come from the local database, or from an asynchronous server
 * request when the member is not stored locally. All results collect in membersBean. Every add
 * calls getProtick, which proceeds only once the count reaches the target. On the ChatManager work
 * thread it then generates the image, compresses and uploads it, applies the returned URL to the
 * group, and posts a refresh event on EventBus.
 */
package com.milelix.junbanshanghu.im.group;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.milelix.junbanshanghu.im.bean.FlieUploadBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CompressUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GenerateGroupPortrait {
    private GroupViewModel groupViewModel;
    private Activity activity;
    private String groupId = "";
    private List<UserInfo> membersBean = new ArrayList<>();

    private boolean isHas = false;

    /**
     * Starts the work at once, so creating the object is enough to trigger the whole portrait
     * update.
     */
    public GenerateGroupPortrait(Activity activity, String groupId, List<GroupMember> groupMembers) {
        this.activity = activity;
        this.groupId = groupId;
        // The cast requires a FragmentActivity, and the ViewModel is the one scoped to that
        // activity.
        groupViewModel = ViewModelProviders.of((FragmentActivity) activity).get(GroupViewModel.class);
        showGroupMembers(groupMembers);
    }

    private void showGroupMembers(List<GroupMember> groupMemberList) {
        // Caps the members at nine, using the same min as the target count in getProtick. An empty
        // list never calls getProtick, so nothing is generated.
        for (int i = 0; i < Math.min(groupMemberList.size(), 9); i++) {
            // The member id is the key for the local lookup.
            ImUserBean bean = DbController.getInstance(activity).searchUserJunBanHere(groupMemberList.get(i).memberId);
            if (bean == null) {
                // The server result arrives later, so members fetched remotely land in membersBean
                // after the local ones, not in group order.
                getPhone(groupMemberList.get(i).memberId, groupMemberList);
            } else {
                UserInfo userBean = new UserInfo();
                userBean.uid = bean.getUserId();
                userBean.portrait = bean.getAvatarPath();
                userBean.name = bean.getName();
                membersBean.add(userBean);
                // Checked after each add; only the add that reaches the target passes the size
                // test.
                getProtick(groupMemberList);
            }

        }

    }

    private void getProtick(List<GroupMember> groupMemberList) {
        Log.e("bean===", "bean===" + groupMemberList.size());
        Log.e("bean===", "membersBean===" + membersBean.size());
        // Example: with 12 members the target is 9. If 7 are local and 2 are remote, the seventh
        // local add gives 7 and stops here, and the second server reply gives 9 and starts
        // generation. If all 9 are local, this fires inside the constructor's loop on the ninth
        // pass.
        if (membersBean.size() == Math.min(groupMemberList.size(), 9)) {
            Log.e("bean===", "membersBean===membersBean" + membersBean.size());
            // Image generation, compression and the upload call run on the ChatManager work
            // handler rather than on the main thread.
            ChatManager.Instance().getWorkHandler().post(() -> {
                        String groupPortrait = null;
                        try {
                            // Any exception leaves groupPortrait null, and the null check below
                            // then skips the upload and posts no event.
                            groupPortrait = groupViewModel.generateGroupPortrait(activity, membersBean);
                            Log.e("bean===", "groupPortrait===" + groupPortrait);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (groupPortrait != null) {
                            Log.e("bean===", "groupPortrait===" + groupPortrait);
                            // The compressed copy is the file that is uploaded, not the generated
                            // path itself.
                            File file = new File(CompressUtil.compressImage(groupPortrait));
                            List<File> upFile = new ArrayList<>();
                            upFile.add(file);
                            RetrofitManager.postStream(Constant.FILEUPLOAD, upFile, FlieUploadBean.class,
                                    new RetrofitManager.AbstractResultHandler<FlieUploadBean>(activity) {
                                        @Override
                                        public void onResult(FlieUploadBean bean) {
                                            // A code of 1 is treated as success here, as in the
                                            // other response checks in these files.
                                            if (bean.getCode() == 1) {
                                                ChatManager.Instance().modifyGroupInfo(groupId,
                                                        ModifyGroupInfoType.Modify_Group_Portrait, bean.getData().getUrl(), Arrays.asList(0), null, new GeneralCallback() {
                                                            @Override
                                                            public void onSuccess() {
                                                                Log.e("bean===", "Modify_Group_PortraitonSuccess========");
                                                                // The refresh event is posted whether the portrait
                                                                // change succeeds or fails, so listeners always hear
                                                                // that the attempt ended.
                                                                notifyFinish(activity, "refreshGroupPortrait");

                                                            }

                                                            @Override
                                                            public void onFail(int i) {
                                                                Log.e("bean===", "onFail========");
                                                                notifyFinish(activity, "refreshGroupPortrait");
                                                            }


                                                        });
                                            } else {
                                                // A failed upload response still posts the refresh
                                                // event.
                                                notifyFinish(activity, "refreshGroupPortrait");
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
            );

        }
    }

    /**
     * Called with a member id, which is appended to the oneByImUserId path. Only a code-1 reply
     * adds the member and calls getProtick.
     */
    private void getPhone(String phone, final List<GroupMember> groupMemberList) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + phone, UserDetailBean.class,
                new RetrofitManager.AbstractResultHandler<UserDetailBean>(activity) {

                    @Override
                    public void onResult(UserDetailBean detailBean) {
                        if (1 == detailBean.getCode()) {
                            UserInfo userBean = new UserInfo();
                            userBean.uid = detailBean.getData().getId();
                            userBean.portrait = detailBean.getData().getAvatarUrl();
                            userBean.name = detailBean.getData().getNickname();

                            membersBean.add(userBean);
                            getProtick(groupMemberList);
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

    /**
     * The logo tells subscribers which screen started the update. The exact class comparison means
     * a subclass, or any other activity, sends an empty string.
     */
    private void notifyFinish(Activity activity, String refreshGroupPortrait) {
        String logo = "";
        if (activity.getClass() == RemoveGroupMemberActivity.class) {
            logo = "remove";
        } else if (activity.getClass() == AddGroupMemberActivity.class) {
            logo = "add";
        }
        EventBus.getDefault().post(new MsgEvent(refreshGroupPortrait, logo));
    }

    public interface OnGroupPortaintListener {
        void sucessPortaint();

        void failPortaint();
    }
}
