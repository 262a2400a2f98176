/*
 * Adds a voice-call entry to the conversation extension panel. Tapping it runs audio(), which,
 * unless the tap counts as a double click, goes through CommonUtil's permission step, requests
 * RECORD_AUDIO and CAMERA, and then calls getUserInfoByUsername. That method asks the server about
 * the conversation target with a GET request and branches on the returned code: place the call
 * through HeartService, send a call message and show a toast, or open setDialog's confirmation
 * dialog. The activity, fragment, conversation and messageViewModel it uses are inherited from
 * ConversationExt, and the dialog field is its only own state.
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

public class VoiceExt extends ConversationExt {

    /**
     * Holds the dialog last built by setDialog. The button listeners read it at click time, so it
     * is always assigned before show() makes a click possible, and each setDialog call replaces
     * it.
     */
    TDialog tDialog;

    /**
     * 点击语音菜单：申请录音和相机权限后，查询对方状态并发起语音通话
     */
    @ExtContextMenuItem(tag = "voipAudio")
    public void audio(View containerView, final Conversation conversation) {
        // Work continues only when NoDoubleClick reports no double click, so a second fast tap
        // starts no second permission flow or server request.
        if (!NoDoubleClick.isDoubleClick()){
            // Both callbacks end in the same getUserInfoByUsername call with type "call". apply()
            // first runs the system permission request, while ok() goes straight to the lookup.
            CommonUtil.permissionBefore(activity, "6", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // Every requested permission is granted at this point, so
                                    // CommonUtil's prompt dialog is closed before the lookup
                                    // starts.
                                    CommonUtil.dissmissDialog();
                                    // The stored number defaults to an empty string when the key
                                    // is absent. It is passed on, but the request URL is built
                                    // only from the target id.
                                    String junBanNumber = (String) SpUtils.get(activity, "junBanNumber", "");
                                    LogUtils.e("junban====", "junban====" + conversation.target);
                                    getUserInfoByUsername(junBanNumber, conversation.target,"call");

                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // On refusal no lookup happens, and CommonUtil receives the
                                    // refused list with the same tag used in permissionBefore.
                                    CommonUtil.refusePermission(activity, refusedPermissions, "6");
                                }
                            });
                }

                @Override
                public void ok() {
                    String junBanNumber = (String) SpUtils.get(activity, "junBanNumber", "");
                    LogUtils.e("junban====", "junban====" + conversation.target);
                    getUserInfoByUsername(junBanNumber, conversation.target,"call");
                }
            });
        }
    }


    /**
     * Sends GET phoneHelloByIm?imUserId=<id> and acts on the code in the reply. Inside the
     * handler, conversation is the inherited field, not audio()'s parameter, so callPhone and the
     * sent messages use the field's target and chatType. A code that matches no branch does
     * nothing.
     */
    private void getUserInfoByUsername(String junBanNumber, String imUserId, String type) {
        RetrofitManager.sendGetRequest(CommonService.phoneHelloByIm + "?imUserId=" + imUserId, CallJunBanNumberBean.class, new RetrofitManager.AbstractResultHandler<CallJunBanNumberBean>(activity) {
            @Override
            public void onResult(CallJunBanNumberBean callJunBanNumberBean) {
                // Code 1 places the voice call directly, with the phone and uid read from the
                // extras of the Intent that started the host activity; an absent extra gives null.
                if (callJunBanNumberBean.getCode() == 1) {
                    HeartService.callPhone(activity, type, conversation.target, activity.getIntent().getStringExtra("phone"), activity.getIntent().getStringExtra("uid"), "safe");
                } else if (callJunBanNumberBean.getCode() == 101010) {
                    // Codes 101010, 101011, 101012 and 101005 are all handled alike by getOther.
                    getOther(callJunBanNumberBean);
                } else if (callJunBanNumberBean.getCode() == 101011) {
                    getOther(callJunBanNumberBean);
                } else if (callJunBanNumberBean.getCode() == 101012) {
                    getOther(callJunBanNumberBean);
                } else if (callJunBanNumberBean.getCode() == 101005) {
                    getOther(callJunBanNumberBean);
                } else if (callJunBanNumberBean.getCode() == 101013) {
                    // Code 101013 depends on the stored bizType. "5" calls directly as code 1
                    // does, while an empty or any other value opens the confirmation dialog. For
                    // example, bizType "3" shows the dialog, and a missing key reads as "" and
                    // shows it too.
                    if (!TextUtils.isEmpty(SpUtils.getString(fragment.getActivity(), "bizType", ""))) {
                        if (SpUtils.getString(fragment.getActivity(), "bizType", "").equals("5")) {
                            HeartService.callPhone(activity, type, conversation.target, activity.getIntent().getStringExtra("phone"), activity.getIntent().getStringExtra("uid"), "safe");
                        } else {
                            setDialog();
                        }
                    } else {
                        setDialog();
                    }

                } else if (callJunBanNumberBean.getCode() == 101014) {
                    //用户已禁用,不能呼叫
                    ToastUtils.show(activity, "该用户已禁用,不能发消息和打电话");
                    // The last argument is true here and in getOther; the video entry passes false
                    // in the same places.
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                } else if (callJunBanNumberBean.getCode() == 101015) {
                    ToastUtils.show(activity, "该用户已离开当前企业");
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                }
            }

            // Both hooks are left empty, so this class adds no UI of its own before a result or
            // after a failure.
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void setDialog() {
        // The dialog is hosted by the fragment's child fragment manager, centred, 80% of the
        // screen width, with 0.6 dim, and can be dismissed by touching outside. requireNonNull
        // throws if the fragment has no activity at that moment.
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
                                // OK closes the dialog before sending a
                                // TemporaryCallMessageContent with safe mode "0" into the
                                // conversation through the inherited messageViewModel; Cancel only
                                // closes it.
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
        // The chat type is the fixed string "0" here rather than conversation.chatType as in the
        // 101014 and 101015 branches. The server's message text is then shown as a short toast.
        SendCallMessageUtils.sendMessage(fragment.getActivity(), "0", conversation, true);
        ToastUtils.showShort(activity, callJunBanNumberBean.getMsg());
    }

    @Override
    public boolean filter(Conversation conversation) {
        // Returns false only for a single chat whose target differs from the imUserId stored in
        // preferences. A single chat with one's own id, a group, and every other type return true.
        // The stored value becomes a string by concatenation, so a missing key compares against
        // "".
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
        // Fixed value 99, the same value the video entry returns.
        return 99;
    }

    @Override
    public String title(Context context) {
        return "语音";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Reuses the fixed "语音" label for every tag.
        return title(context);
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_voice;
    }
}
