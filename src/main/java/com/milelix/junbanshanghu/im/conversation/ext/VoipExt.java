/*
 * Adds a video-call entry to the conversation extension panel and follows the same flow as the
 * voice entry, with type "video". A tap on video() passes a double-click check and CommonUtil's
 * permission step and requests RECORD_AUDIO and CAMERA. getUserInfoByUsername then queries the
 * server for the target and branches on the reply code to call, report, or ask through a dialog.
 * Call parameters come from static fields of ConversationFragment, and the messages sent on the
 * listed failure codes pass false as their last flag. Activity, fragment, conversation and
 * messageViewModel come from ConversationExt.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.wildfirechat.message.TemporaryCallMessageContent;
import cn.wildfirechat.model.Conversation;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.NoDoubleClick;
import com.milelix.junbanshanghu.im.annotation.ExtContextMenuItem;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanshanghu.im.conversation.util.SendCallMessageUtils;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.phonebook.bean.CallJunBanNumberBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.Objects;

public class VoipExt extends ConversationExt {

    /**
     * Last dialog built by setDialog. The buttons dismiss whatever this field holds when they are
     * clicked.
     */
    TDialog tDialog;


    /**
     * 点击视频菜单：申请录音和相机权限后，查询对方状态并发起视频通话
     */
    @ExtContextMenuItem(tag = "voipVideo")
    public void video(View containerView, final Conversation conversation) {
        // A tap that NoDoubleClick counts as a double click is ignored entirely.
        if (!NoDoubleClick.isDoubleClick()){
            // apply() runs the system request for microphone and camera first, while ok() skips
            // it. Both end by querying with the target id and type "video".
            CommonUtil.permissionBefore(activity, "6", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // Closes CommonUtil's dialog once every permission is granted.
                                    CommonUtil.dissmissDialog();
                                    String junBanNumber = (String) SpUtils.get(activity, "junBanNumber", "");
                                    LogUtils.e("junban====", "junban====" + junBanNumber);
                                    getUserInfoByUsername(junBanNumber, conversation.target, "video");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // Refusal stops the flow, and CommonUtil receives the refused
                                    // permissions with tag "6".
                                    CommonUtil.refusePermission(activity, refusedPermissions, "6");
                                }
                            });
                }

                @Override
                public void ok() {
                    String junBanNumber = (String) SpUtils.get(activity, "junBanNumber", "");
                    LogUtils.e("junban====", "junban====" + junBanNumber);
                    getUserInfoByUsername(junBanNumber, conversation.target, "video");
                }
            });
        }

    }

    /**
     * Sends a GET to phoneHelloByIm with the target id as imUserId. The handler reads the
     * inherited conversation field, not video()'s parameter. Only the listed codes trigger
     * anything, and any other code is ignored.
     */
    private void getUserInfoByUsername(String junBanNumber, String imUserId, String type) {
        RetrofitManager.sendGetRequest(CommonService.phoneHelloByIm + "?imUserId=" + imUserId, CallJunBanNumberBean.class, new RetrofitManager.AbstractResultHandler<CallJunBanNumberBean>(activity) {
            @Override
            public void onResult(CallJunBanNumberBean callJunBanNumberBean) {
                if (callJunBanNumberBean.getCode() == 1) {
                    // Code 1 calls at once using the static ConversationFragment.phoneNum and
                    // junBanNumber, so whatever those fields hold when the reply arrives is used.
                    HeartService.callPhone(activity, type, conversation.target, ConversationFragment.phoneNum,ConversationFragment.junBanNumber, "safe");
                } else if (callJunBanNumberBean.getCode() == 101010) {
                    // Codes 101010, 101011, 101012 and 101005 share getOther, which sends a call
                    // message and shows the server's text.
                    getOther(callJunBanNumberBean);
                } else if (callJunBanNumberBean.getCode() == 101011) {
                    getOther(callJunBanNumberBean);
                } else if (callJunBanNumberBean.getCode() == 101012) {
                    getOther(callJunBanNumberBean);
                } else if (callJunBanNumberBean.getCode() == 101005) {
                    getOther(callJunBanNumberBean);
                } else if (callJunBanNumberBean.getCode() == 101013) {
                    // For 101013, bizType "5" calls as code 1 does, while an empty or other value
                    // shows the dialog. For example, a stored bizType of "5" leads to callPhone,
                    // and "2" leads to setDialog.
                    if (!TextUtils.isEmpty(SpUtils.getString(fragment.getActivity(), "bizType", ""))) {
                        if (SpUtils.getString(fragment.getActivity(), "bizType", "").equals("5")) {
                            HeartService.callPhone(activity, type, conversation.target, ConversationFragment.phoneNum,ConversationFragment.junBanNumber, "safe");
                        } else {
                            setDialog();
                        }
                    } else {
                        setDialog();
                    }

                } else if (callJunBanNumberBean.getCode() == 101014) {
                    //用户已禁用,不能呼叫
                    ToastUtils.show(activity, "该用户已禁用,不能发消息和打电话");
                    // Both 101014 and 101015 show a fixed toast, then send a call message with the
                    // conversation's own chat type and false as the last flag.
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, false);
                } else if (callJunBanNumberBean.getCode() == 101015) {
                    ToastUtils.show(activity, "该用户已离开当前企业");
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, false);
                }
            }

            // Both hooks are empty, so a failure gets no handling here.
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void setDialog() {
        // Built on the child fragment manager, so the dialog belongs to the fragment;
        // requireNonNull fails at once when the fragment has lost its activity.
        tDialog = new TDialog.Builder(fragment.getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_apply_temp_phone)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(fragment.getActivity()), 0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed first, then a temporary call message in
                                // safe mode "0" goes to the conversation through messageViewModel.
                                tDialog.dismiss();
                                TemporaryCallMessageContent callMessageContent = new TemporaryCallMessageContent();
                                callMessageContent.setSafeMode("0");
                                messageViewModel.sendMessage(conversation, callMessageContent);
                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void getOther(CallJunBanNumberBean callJunBanNumberBean) {
        // Uses chat type "0" instead of conversation.chatType, then shows a short toast with the
        // server's msg.
        SendCallMessageUtils.sendMessage(fragment.getActivity(), "0", conversation, false);
        ToastUtils.showShort(activity, callJunBanNumberBean.getMsg());
    }


    @Override
    public boolean filter(Conversation conversation) {
        // Only a single chat with someone other than the stored imUserId yields false. The single
        // chat with one's own id, groups and all other types yield true.
        if (conversation.type == Conversation.ConversationType.Single) {
            if (conversation.target.equals("" + SpUtils.get(MyApplication.getContext(), "imUserId", ""))) {
                return true;
            }
            return false;
        }else if (conversation.type == Conversation.ConversationType.Group){
            return true;
        }
        return true;
    }

    @Override
    public int priority() {
        // Fixed value 99, matching the voice entry.
        return 99;
    }

    @Override
    public String title(Context context) {
        return "视频";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Returns the fixed "视频" label for any tag.
        return title(context);
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_video;
    }

    private void audioChat(String target) {
    }

    private void videoChat(String target) {
    }
}
