/*
 * Looks up whether chatting is blocked, either for the user returned by getUserInfo or for one
 * group, and reports the result through OnWordStatusInterface. The request starts inside the
 * constructor, so creating the object is the whole call. The answer arrives later through
 * setWordStatus as a blocked flag plus a message to show.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.app.Activity;

import com.milelix.junbanshanghu.im.bean.GroupStatusBean;
import com.milelix.junbanshanghu.im.bean.UserBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

public class ForbiddenWord {
    private String id;
    /**
     * 0 selects the user check; any other value selects the group check for id.
     */
    private int type;
    private Activity activity;
    private OnWordStatusInterface onWordStatusInterface;


    public ForbiddenWord(Activity activity, int type,String id, OnWordStatusInterface onWordStatusInterface) {
        this.activity = activity;
        this.onWordStatusInterface = onWordStatusInterface;
        this.id = id;
        this.type=type;
        // Runs after every field is set, because the request uses id and the response handlers
        // call onWordStatusInterface.
        forbiddenWord();
    }

    private void forbiddenWord() {
        if (type==0){
            RetrofitManager.sendGetRequest(CommonService.getUserInfo, UserBean.class, new RetrofitManager.AbstractResultHandler<UserBean>(activity) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(UserBean userBean) {
                    // imState 1 blocks with the deadline appended to the message, 0 unblocks with
                    // an empty message, and 2 blocks without a deadline; any other value, or a
                    // failed request, produces no callback.
                    if (userBean.getData().getImState()==1) {
                        onWordStatusInterface.setWordStatus(true, "因您违反君办个人账号规范，当前禁止使用君讯功能。到期时间为" + userBean.getData().getImForbidSpeakDeadline());
                    }else if (userBean.getData().getImState()==0) {
                        onWordStatusInterface.setWordStatus(false, "");
                    }else if (userBean.getData().getImState()==2) {
                        onWordStatusInterface.setWordStatus(true,"因您违反君办个人账号规范，当前禁止使用君讯功能。");
                    }
                }

                @Override
                public void onAfterFailure() {

                }
            });
        }else {
            // id is appended directly to the groupQuery URL, so it must already be in the form
            // that endpoint expects.
            RetrofitManager.sendGetRequest(CommonService.groupQuery + id, GroupStatusBean.class, new RetrofitManager.AbstractResultHandler<GroupStatusBean>(activity) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(GroupStatusBean groupStatusBean) {
                    // groupStatus uses the same codes as imState: 1 appends silenceEndTime to the
                    // message, 0 unblocks, and 2 blocks without an end time.
                    if (groupStatusBean.getData().getGroupStatus() == 1) {
                        onWordStatusInterface.setWordStatus(true, "该群已被禁言。到期时间为" + groupStatusBean.getData().getSilenceEndTime());
                    } else if (groupStatusBean.getData().getGroupStatus() == 0) {
                        onWordStatusInterface.setWordStatus(false, "");
                    } else if (groupStatusBean.getData().getGroupStatus() == 2) {
                        onWordStatusInterface.setWordStatus(true, "该群已被禁言。");
                    }
                }

                @Override
                public void onAfterFailure() {

                }
            });
        }

    }

    public interface OnWordStatusInterface {
        void setWordStatus(boolean isForbidden, String text);
    }
}
