/*
 * Runs a dial-pad screen. The user types a number on a twelve-key keypad, and tapping the phone
 * icon checks the input and looks the number up on the server. For a known user, a second request
 * checks whether that user can be contacted, and the answer either opens a bottom sheet offering
 * video, audio, message or system-dialer actions, or shows a toast. inputString is the shared
 * state: the keypad and the delete key edit it, the lookup reads it, and each call or message
 * action resets it to the placeholder. The keypad can be hidden by a button or a downward swipe
 * and shown again by another button.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.wildfirechat.message.TemporaryCallMessageContent;
import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.phonebook.bean.CallJunBanNumberBean;
import com.milelix.junbanshanghu.module.phonebook.bean.GetUserBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

public class DialUpActivity extends BaseActivity {

    /**
     * Not read or assigned anywhere in this class; the bottom sheets use the instance field
     * tDialog instead.
     */
    private static TDialog tDialogs;
    @BindView(R.id.iv_dissmis)
    ImageView iv_dissmis;
    @BindView(R.id.iv1)
    RelativeLayout iv1;
    @BindViews({R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour, R.id.llFive, R.id.llSix, R.id.llSeven, R.id.llEight, R.id.llNine, R.id.llZero, R.id.llStar, R.id.llWell})
    List<LinearLayout> llArrs;
    @BindView(R.id.llKeyboard)
    LinearLayout llKeyboard;
    @BindView(R.id.tv_input)
    TextView tv_input;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * Digits and symbols typed so far. The keypad appends to it, the delete key trims it, and the
     * phone icon reads it; it starts and resets as an empty string while the display shows a
     * placeholder prompt.
     */
    public String inputString = "";
    @BindView(R.id.iv_shownumber)
    ImageView ivShownumber;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    /**
     * Holds the bottom sheet currently built by showNoContanct or showMsgDialogs. Their button
     * listeners call dismiss on whatever this field refers to at click time, so building a new
     * sheet replaces the one they close.
     */
    private TDialog tDialog;
    /**
     * Touch-down coordinates saved on ACTION_DOWN and compared on ACTION_UP. All keys and the
     * keypad container share one listener, so these hold the most recent press on any of them.
     */
    float posX, posY;
    float curPosX, curPosY;
    /**
     * Set from the server's junbanNumber when a lookup succeeds; the phone-icon handler declares a
     * local of the same name that reads the stored value instead.
     */
    private String junBanNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_dial_up;
    }

    @Override
    public void initView() {

    }

    /**
     * All three taps except closing the screen are filtered through the base class's
     * isDoubleClick, so a fast repeat tap does not toggle the keypad twice.
     */
    @OnClick({R.id.iv1, R.id.iv_shownumber, R.id.iv_dissmis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmis:
                if (!isDoubleClick()) {
                    llKeyboard.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_shownumber:
                if (!isDoubleClick()) {
                    llKeyboard.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv1:
                finish();
                break;
        }
    }

    @Override
    public void initLoad() {
        // The phone icon runs the same check in two places. ok() runs it directly, and apply()
        // runs it only after RECORD_AUDIO and CAMERA are both granted; the "6" tag is passed on to
        // the shared permission helpers.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.permissionBefore(context, "6", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        if (!isDoubleClick()) {
                            // Without a live socket connection, the flow stops with a
                            // network-failure toast and makes no request.
                            if (!HeartService.socket.isHttps()) {
                                ToastUtils.showShort(context, "网络连接失败");
                                return;
                            }
                            // Dialling one's own stored number never reaches the server; it only
                            // opens the plain call sheet with type "myself".
                            String junBanNumber = String.valueOf(SpUtils.get(context, "junBanNumber", ""));
                            if (junBanNumber.equals(inputString)) {
                                showNoContanct(inputString, "myself");
                            } else {
                                // The length decides the branch: for example, "13800" (5
                                // characters) gets the invalid-number toast, "138001" (6) starts
                                // the lookup, and "" gets the enter-a-number toast. The empty type
                                // means a successful lookup ends in the action dialog.
                                if (inputString.length() > 5) {
                                    getUserInfoByUsername(inputString, "");
                                } else if (inputString.length() == 0) {
                                    ToastUtils.showShort(context, "请输入手机号");
                                } else {
                                    ToastUtils.showShort(context, "请输入正确的手机号");
                                }
                            }


                        }
                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // The helper dialog is dismissed once both permissions are
                                        // granted, and then the same own-number and length checks
                                        // as in ok() run.
                                        CommonUtil.dissmissDialog();
                                        if (!isDoubleClick()) {
                                            if (!HeartService.socket.isHttps()) {
                                                ToastUtils.showShort(context, "网络连接失败");
                                                return;
                                            }
                                            String junBanNumber = String.valueOf(SpUtils.get(context, "junBanNumber", ""));
                                            if (junBanNumber.equals(inputString)) {
                                                showNoContanct(inputString, "myself");

                                            } else {
                                                if (inputString.length() > 5) {
                                                    getUserInfoByUsername(inputString, "");
                                                } else if (inputString.length() == 0) {
                                                    ToastUtils.showShort(context, "请输入手机号");
                                                } else {
                                                    ToastUtils.showShort(context, "请输入正确的手机号");
                                                }
                                            }

                                        }

                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // If either permission is refused, the refused list and
                                        // the same "6" tag go to the shared refusal handler, and
                                        // no lookup is made.
                                        CommonUtil.refusePermission(context, refusedPermissions, "6");
                                    }
                                }

                        );

                    }
                });

            }
        });

        // The keypad starts visible. Each key and the container get the swipe listener, and
        // because that listener returns false, taps still reach the click bindings.
        llKeyboard.setVisibility(View.VISIBLE);
        for (int i = 0; i < llArrs.size(); i++) {
            llArrs.get(i).setOnTouchListener(listener_touch);
        }
        llKeyboard.setOnTouchListener(listener_touch);


    }


    /**
     * Opens the system prompt that asks to exempt this package from battery optimization. Any
     * exception, for example when no activity handles the intent, is printed and the screen stays
     * as it is.
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * First of two chained requests: fetches the user for the typed number by appending it to the
     * oneBySomeNumber path. Only code 1 continues to the reachability check with the returned IM
     * id, number, avatar and phone; any other code shows the plain call sheet.
     */
    private void getUserInfoByUsername(String phone, String type) {
        RetrofitManager.sendGetRequest(CommonService.oneBySomeNumber + phone, GetUserBean.class, new RetrofitManager.AbstractResultHandler<GetUserBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(GetUserBean bean) {
                if (bean.getCode() == 1) {
                    junBanNumber = bean.getData().getJunbanNumber();
                    getUserInfoByUsernameYin(bean.getData().getJunbanNumber(), bean.getData().getId(), phone, type, bean.getData().getAvatarUrl(), bean.getData().getPhone());
                } else {
                    showNoContanct(phone, "noUser");

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Bottom sheet that can't be closed by tapping outside. Its label depends only on whether the
     * number starts with "1" (phone-number wording) or not (platform-number wording); the type
     * argument does not change what is shown. Only a cancel button is wired.
     */
    private void showNoContanct(String phone, String type) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView textView = viewHolder.getView(R.id.tvName);

                        if (phone.startsWith("1")) {
                            textView.setText("呼叫手机号  " + phone);
                        } else {
                            textView.setText("呼叫君办号  " + phone);
                        }

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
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

    /**
     * Second request: asks phoneHelloByIm whether the found IM user can be reached, and then acts
     * according to the returned code and the caller's type.
     */
    private void getUserInfoByUsernameYin(String getJunBanNumber, String getJunBanUserId, String phone, String type, String header, String userPhone) {


        String url = CommonService.phoneHelloByIm + "?imUserId=" + getJunBanUserId;
        RetrofitManager.AbstractResultHandler resultHandler = new RetrofitManager.AbstractResultHandler<CallJunBanNumberBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CallJunBanNumberBean callBean) {
                // Codes 1 and 101013 both lead to the same type dispatch. An empty type opens the
                // action dialog, "sendmessage" opens a chat, and any other type is passed to
                // HeartService.callPhone as the call kind after the input is cleared.
                if (callBean.getCode() == 1) {

                    if (type.equals("")) {//弹出对话框

                        showMsgDialogs(getJunBanUserId, phone, getJunBanNumber, header, userPhone);
                    } else if (type.equals("sendmessage")) {//点击发消息
                        sendMessage(phone, getJunBanNumber, getJunBanUserId);

                    } else {
                        inputString = "";
                        tv_input.setText("请输入电话号码");
                        HeartService.callPhone(context, type, getJunBanUserId, phone, getJunBanNumber, "");
                    }
                } else if (callBean.getCode() == 101010) {
                    ToastUtils.showShort(context, callBean.getMsg());
                } else if (callBean.getCode() == 101011) {
                    ToastUtils.showShort(context, callBean.getMsg());
                } else if (callBean.getCode() == 101012) {
                    ToastUtils.showShort(context, callBean.getMsg());
                } else if (callBean.getCode() == 101005) {
                    ToastUtils.showShort(context, callBean.getMsg());
                } else if (callBean.getCode() == 101013) {
                    if (type.equals("")) {
                        showMsgDialogs(getJunBanUserId, phone, getJunBanNumber, header, userPhone);
                    } else if (type.equals("sendmessage")) {
                        sendMessage(phone, getJunBanNumber, getJunBanUserId);

                    } else {
                        inputString = "";
                        tv_input.setText("请输入电话号码");
                        HeartService.callPhone(context, type, getJunBanUserId, phone, getJunBanNumber, "");
                    }
                } else if (callBean.getCode() == 101014) {
                    ToastUtils.show(context, "该用户已禁用,不能发消息和打电话");
                } else if (callBean.getCode() == 101015) {
                    ToastUtils.show(context, "该用户已离开当前企业");
                }
            }


            @Override
            public void onAfterFailure() {

                disCollentToa();
            }
        };

        RetrofitManager.sendGetRequest(url, CallJunBanNumberBean.class, resultHandler);


    }

    TDialog tDialog1;

    /**
     * Builds a centered dialog at 80% of screen width that closes on an outside tap. OK dismisses
     * it and sends a TemporaryCallMessageContent with safe mode "0" to the single conversation for
     * the given id through MessageViewModel.
     */
    private void setDialog(String id) {
        tDialog1 = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_apply_temp_phone)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Context) this, 0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                                // The ViewModel is scoped to this activity, so repeated OK taps
                                // reuse one MessageViewModel instance.
                                MessageViewModel messageViewModel = ViewModelProviders.of(DialUpActivity.this).get(MessageViewModel.class);
                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, id, 0);
                                TemporaryCallMessageContent temporaryCallMessageContent = new TemporaryCallMessageContent();
                                temporaryCallMessageContent.setSafeMode("0");
                                messageViewModel.sendMessage(conversation, temporaryCallMessageContent);
                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * @param userId    user id
     * @param junBanNum junbanshanghu number
     * @param header    user avatar
     */
    private void showMsgDialogs(String userId, String userName, String junBanNum, String header, String phone) {
        // Shares the tDialog field with showNoContanct, so showing this sheet replaces any earlier
        // reference to the plain call sheet.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_dialup_call)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        ImageView ivHeaderIcon = viewHolder.getView(R.id.ivHeaderIcon);
                        TextView textView = viewHolder.getView(R.id.tvName);
                        TextView tvNickName = viewHolder.getView(R.id.tvNickName);
                        RelativeLayout rlPhone = viewHolder.getView(R.id.rlPhone);
                        // A corner radius of 120 px on the avatar makes it round for typical
                        // avatar sizes.
                        RequestOptions requestOptions = new RequestOptions()
                                .transform(new RoundedCorners(120));
                        Glide.with(context).load(header).apply(requestOptions).into(ivHeaderIcon);
                        textView.setText("呼叫  " + userName);

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // Video, voice and message all clear the input and reset the prompt before
                        // acting, so going back to the keypad starts with an empty entry.
                        viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");
                                HeartService.callPhone(context, "video", userId, userName, junBanNum, "");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");
                                HeartService.callPhone(context, "audio", userId, userName, junBanNum, "");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");
                                sendMessage(userName, junBanNum, userId);
                                tDialog.dismiss();

                            }
                        });
                        // The system-dialer option uses the "7" permission tag. The sheet is
                        // dismissed right after the permission flow starts, not after the dialer
                        // opens.
                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");
                                CommonUtil.permissionBefore(DialUpActivity.this, "7", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void ok() {

                                        // The number typed on the keypad is used when it starts
                                        // with "1", and otherwise the phone returned by the
                                        // lookup. For example, typing "13800138000" dials that
                                        // number, while a platform number such as "8801234" dials
                                        // the user's registered phone.
                                        if (userName.startsWith("1")) {
                                            callPhoneXiTong(userName);
                                        } else {
                                            callPhoneXiTong(phone);
                                        }

                                    }

                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CALL_PHONE, new CheckRequestPermissionListener() {
                                            @Override
                                            public void onPermissionOk(Permission permission) {
                                                CommonUtil.dissmissDialog();

                                                if (userName.startsWith("1")) {
                                                    callPhoneXiTong(userName);
                                                } else {
                                                    callPhoneXiTong(phone);
                                                }

                                            }

                                            @Override
                                            public void onPermissionDenied(Permission permission) {

                                                CommonUtil.refusePermission(DialUpActivity.this, permission, "7");

                                            }
                                        });

                                    }
                                });
                                tDialog.dismiss();

                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to start the
     * call there.
     */
    private void callPhoneXiTong(String userName) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + userName));
        startActivity(intent);
    }

    /**
     * Each key's first child is a TextView whose text is appended. The 11-byte cap stops input
     * once it is reached: after eleven single-byte digits, further taps change nothing.
     */
    @OnClick({R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour, R.id.llFive, R.id.llSix, R.id.llSeven, R.id.llEight, R.id.llNine, R.id.llZero, R.id.llStar, R.id.llWell})
    public void onViewClicked(View view) {
        if (inputString.getBytes().length < 11) {
            TextView tv = (TextView) ((LinearLayout) view).getChildAt(0);
            inputString += tv.getText();
            tv_input.setText(inputString);
            doSearchContanct(inputString);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void doSearchContanct(String s) {

    }

    // Deletes the last entered character
    @OnClick(2131231595)
    public void onViewClicked() {

        // Under two bytes, deleting clears the entry completely, restores the placeholder, shows
        // ll1 again and hides the member list.
        if (inputString.getBytes().length < 2) {
            inputString = "";
            tv_input.setText("请输入电话号码");
            ll1.setVisibility(View.VISIBLE);
            schoolFriendMember.setVisibility(View.GONE);

        } else {
            // Otherwise the last character is dropped: "138" becomes "13". The cut index is the
            // byte length minus one.
            inputString = inputString.substring(0, inputString.getBytes().length - 1);
            tv_input.setText(inputString);
            doSearchContanct(inputString);
        }
    }

    /**
     * Swipe-down detector for the keypad: it records the press point and compares it when the
     * finger lifts.
     */
    View.OnTouchListener listener_touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    posX = event.getX();
                    posY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    curPosX = event.getX();
                    curPosY = event.getY();
                    // Only a downward move of more than 90 px counts. For example, pressing at
                    // y=100 and lifting at y=200 gives 100, which is over 90, so the slide-out
                    // plays; lifting at y=180 gives 80, so nothing happens. Horizontal movement is
                    // ignored.
                    if (curPosY - posY > 90) {
                        //下滑
                        Animation bottomOut = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
                        llKeyboard.startAnimation(bottomOut);
                        bottomOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The keypad is set to GONE only when the animation ends, so it
                                // stays visible while sliding out; iv_shownumber brings it back.
                                llKeyboard.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Opens a single-chat conversation with the IM id, passing the platform number and the phone
     * or typed number through to StartConversationUtils.
     */
    private void sendMessage(String phone, String junBanNumber, String imId) {
        StartConversationUtils.sendMessage(junBanNumber, "", phone, "",
                new Conversation(Conversation.ConversationType.Single, imId, 0), this);

    }

}
