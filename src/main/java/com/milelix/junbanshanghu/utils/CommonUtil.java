/*
 * Static helpers for a contact-and-call flow and for runtime permissions, plus small parsers for
 * image lists and cached dictionary labels. contactService looks up a number, then asks the server
 * whether that user can be reached; the result code picks a toast, a call/message sheet, or a
 * sheet that offers the system dialer. Permission-gated actions go through permissionBefore: if
 * the permissions for a numeric type code are held it calls PermissionApply.ok, otherwise it calls
 * apply and shows a full-screen explanation, which the apply callback closes through
 * dissmissDialog and may follow with refusePermission. Dialogs are kept in static fields, so a
 * newer dialog replaces the reference that older click handlers dismiss. Every dialog helper casts
 * its Context to FragmentActivity, so callers must pass one.
 */
package com.milelix.junbanshanghu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.wildfirechat.model.Conversation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.phonebook.bean.CallJunBanNumberBean;
import com.milelix.junbanshanghu.module.phonebook.bean.GetUserBean;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonUtil {
    /**
     * Time of the previous isDoubleClick call, shared by all callers in the process; it starts at
     * 0, so the first call always counts as a single click.
     */
    private static long lastClickTime;
    /**
     * Window in milliseconds: a second isDoubleClick call no more than this long after the
     * previous one is reported as a double click.
     */
    public static final int SPACE_TIME = 500;

    /**
     * tDialog holds whichever bottom sheet was created last (the no-contact sheet or the call
     * sheet), tDialog1 the full-screen permission explanation, and tDialog3 the refusal prompt;
     * click handlers dismiss through these fields, not through a local reference.
     */
    private static TDialog tDialog, tDialog1, tDialog3;
    /**
     * Scratch list refilled on each getHouseMapValue call; it is shared static state, so
     * concurrent callers would see each other's contents.
     */
    private static List<ReasonBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Prompt fragments that refusePermission joins by type code; only the camera text ends with a
     * separator, so orders such as camera + storage read as two clauses.
     */
    private static String str_camera = "请开启相机信息授权；";
    private static String str_audio = "请开启录音信息授权";
    private static String str_storage = "请开启存储信息授权";
    private static String str_location = "请开启位置信息授权";
    private static String str_call = "请开启通讯录信息授权";

    /**
     * synchronized keeps the read and update of lastClickTime atomic across threads. lastClickTime
     * is updated on every call, not only on accepted clicks, so a steady burst of taps each 300 ms
     * apart keeps returning true. Example: calls at 1000 ms and 1300 ms give false, then true; a
     * third call at 1900 ms gives false, because 600 > 500.
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        lastClickTime = currentTime;
        return isClick2;
    }


    /**
     * Returns a new list with the items whose effective file path does not end in ".webp"; the
     * input list is not changed. The path checked is the compressed path when it is non-null and
     * non-empty. Otherwise, when the plain path contains "content", it is androidQToPath if that
     * is non-null, else realPath; for any other plain path it is the plain path itself. An item
     * whose chosen path is null or empty is dropped too.
     */
    public static List<LocalMedia> deleteWebp(List<LocalMedia> selectList) {
        List<LocalMedia> localMedia = new ArrayList<>();
        for (LocalMedia by : selectList) {
            if (by.getCompressPath() != null) {
                // A non-null but empty compressed path means no compressed file exists, so the
                // original-path rules below are used, exactly as in the null case further down.
                if (!by.getCompressPath().equals("")) {
                    if (by.getCompressPath() != null &&
                            !by.getCompressPath().isEmpty() && !by.getCompressPath().endsWith(".webp")) {
                        localMedia.add(by);
                    }
                } else {
                    if (by.getPath().contains("content")) {
                        if (by.getAndroidQToPath() != null) {
                            if (by.getAndroidQToPath() != null && !by.getAndroidQToPath().isEmpty() && !by.getAndroidQToPath().endsWith(".webp")){
                                localMedia.add(by);
                            }
                        } else {
                            if (by.getRealPath() != null && !by.getRealPath().isEmpty() && !by.getRealPath().endsWith(".webp")){
                                localMedia.add(by);
                            }
                        }
                    } else {
                        if (by.getPath() != null && !by.getPath().isEmpty() && !by.getPath().endsWith(".webp")){
                            localMedia.add(by);
                        }
                    }
                }

            } else {
                // Same selection as the empty-compressed-path branch above, reached when
                // getCompressPath() returns null.
                if (by.getPath().contains("content")) {
                    if (by.getAndroidQToPath() != null) {
                        if (by.getAndroidQToPath() != null && !by.getAndroidQToPath().isEmpty() && !by.getAndroidQToPath().endsWith(".webp")){
                            localMedia.add(by);
                        }
                    } else {
                        if (by.getRealPath() != null && !by.getRealPath().isEmpty() && !by.getRealPath().endsWith(".webp")){
                            localMedia.add(by);
                        }
                    }
                } else {
                    if (by.getPath() != null && !by.getPath().isEmpty() && !by.getPath().endsWith(".webp")){
                        localMedia.add(by);
                    }
                }
            }
        }

        return localMedia;
    }


    /*
 点击联系客服
  */
    public static void contactService(Context context) {
        // A second tap soon after the first is ignored here, so two lookups and two stacked
        // dialogs are not started.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        // Always starts from one fixed service number; the lookup then decides between the in-app
        // call sheet and the dialer fallback.
        getUserInfoByUsername("13000000000", context);

    }

    /**
     * Asynchronous: the handler runs when the lookup returns. Code 1 passes the found user's
     * number, id, avatar and nickname on to the reachability check. Any other code shows the
     * dialer fallback sheet for the same phone string. A failed request does nothing.
     */
    private static void getUserInfoByUsername(String phone, Context context) {
        RetrofitManager.sendGetRequest(CommonService.oneBySomeNumber + phone, GetUserBean.class, new RetrofitManager.AbstractResultHandler<GetUserBean>(context) {
            @Override
            public void onResult(GetUserBean b) {
                if (b.getCode() == 1) {
                    getUserInfoByUsernameYin(b.getData().getJunbanNumber(), b.getData().getId(), phone, context, b.getData().getAvatarUrl(), b.getData().getNickname());
                } else {
                    showNoContanct(context, phone);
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

    public static void showNoContanct(Context context, String phone) {
        // Bottom sheet that cannot be closed by tapping outside. It shows a fixed service title
        // and the phone string; tapping the number opens the system dialer with the text of that
        // view, then closes the sheet. The Context must be both a FragmentActivity and an
        // Activity, because of the two casts.
        tDialog = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_call2)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect((Activity) context, 1f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tvContent = viewHolder.getView(R.id.tvName);
                            TextView tvPhone = viewHolder.getView(R.id.tvContent);
                            tvContent.setText("联系平台客服");
                            tvPhone.setText(phone);
                            tvContent.setTextColor(context.getResources().getColor(R.color.color_333333));
                            //取消
                            viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismisses through the static field; if another helper has
                                    // put a newer dialog in tDialog first, that newer one is
                                    // closed instead.
                                    tDialog.dismiss();
                                }
                            });
                            //联系客服
                            viewHolder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callPhoneXiTong(context, tvPhone.getText().toString());
                                    tDialog.dismiss();
                                }
                            });
                        }
                    }).create();
            tDialog.show();

    }

    public static void getUserInfoByUsernameYin(String junBanNumber, String getJunBanUserId, String phone, Context context, String header, String nickName) {
        // The IM user id is appended as a query parameter without encoding, so it must already be
        // safe to put in a URL.
        String url = CommonService.phoneHelloByIm + "?imUserId=" + getJunBanUserId;
        RetrofitManager.AbstractResultHandler mResultHandler = new RetrofitManager.AbstractResultHandler<CallJunBanNumberBean>(context) {
            @Override
            public void onResult(CallJunBanNumberBean b) {
                // Codes 1 and 101013 both lead to the call/message sheet. Codes 101010, 101011,
                // 101012 and 101005 show the server's own message. 101014 and 101015 show fixed
                // local texts. Any other code gives no feedback at all.
                if (b.getCode() == 1) {
                    showMsgDialogs(getJunBanUserId, phone, junBanNumber, header, nickName, context);
                } else if (b.getCode() == 101010) {
                    ToastUtils.showShort(context, b.getMsg());
                } else if (b.getCode() == 101011) {
                    ToastUtils.showShort(context, b.getMsg());
                } else if (b.getCode() == 101012) {
                    ToastUtils.showShort(context, b.getMsg());
                } else if (b.getCode() == 101005) {
                    ToastUtils.showShort(context, b.getMsg());
                } else if (b.getCode() == 101013) {
                    showMsgDialogs(getJunBanUserId, phone, junBanNumber, header, nickName, context);
                } else if (b.getCode() == 101014) {//被叫被禁用了
                    ToastUtils.show(context, "该用户已禁用,不能发消息和打电话");
                } else if (b.getCode() == 101015) {//被叫已离开当前企业
                    ToastUtils.show(context, "该用户已离开当前企业");
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // On a failed request a toast appears only when the connection type reports no
                // network; other failures stay silent.
                disCollentToa(context);
            }

        };
        RetrofitManager.sendGetRequest(url, CallJunBanNumberBean.class, mResultHandler);
    }


    /*
   电话弹框
    */
    public static void showMsgDialogs(String id, String userName, String junBanNumber, String header, String phone, Context context) {
        // Parameter order is (id, userName, junBanNumber, header, phone, context).
        // getUserInfoByUsernameYin passes the looked-up phone as userName and the nickname as
        // phone, so the title shows the phone and the dial branch below picks one of the two. The
        // sheet offers video, audio, an in-app message or the system dialer, and each choice
        // closes it.
        tDialog = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_dialup_call)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((FragmentActivity) context, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivHeaderIcon = viewHolder.getView(R.id.ivHeaderIcon);
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvNickName = viewHolder.getView(R.id.tvNickName);
                        RelativeLayout rlPhone = viewHolder.getView(R.id.rlPhone);

                        // Rounds the avatar's corners with a 120-pixel radius before Glide puts it
                        // into the image view.
                        RequestOptions options = new RequestOptions().transform(new RoundedCorners(120));
                        Glide.with(context).load(header).apply(options).into(ivHeaderIcon);
                        tvName.setText("呼叫  " + userName);

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The video and audio buttons hand the same id, userName and
                                // number to HeartService and differ only in the media type string.
                                HeartService.callPhone(context, "video", id, userName, junBanNumber, "");
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HeartService.callPhone(context, "audio", id, userName, junBanNumber, "");
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendMessage(userName, junBanNumber, id, context);
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Type "7" means CALL_PHONE. If it is already granted, ok() dials
                                // at once. Otherwise apply() asks for it while permissionBefore
                                // shows the explanation overlay, and the callbacks below close
                                // that overlay before dialing or before showing the refusal
                                // prompt.
                                permissionBefore(context, "7", new PermissionApply() {
                                    @Override
                                    public void apply() {//重新申请
                                        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CALL_PHONE, new CheckRequestPermissionListener() {
                                            @Override
                                            public void onPermissionOk(Permission permission) {
                                                dissmissDialog();
                                                // Text starting with "1" is treated as a dialable
                                                // number; otherwise the other argument is dialed.
                                                // Example: userName "138..." is dialed itself, while
                                                // userName "abc" dials the phone argument.
                                                if (userName.startsWith("1")){
                                                    callPhoneXiTong(context, userName);
                                                }else {
                                                    callPhoneXiTong(context, phone);
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission permission) {
                                                dissmissDialog();
                                                refusePermission(context, permission, "7");
                                            }
                                        });
                                    }

                                    @Override
                                    public void ok() {
                                        if (userName.startsWith("1")){
                                            callPhoneXiTong(context, userName);
                                        }else {
                                            callPhoneXiTong(context, phone);
                                        }
                                    }
                                });
                                // Runs right after permissionBefore returns, before any permission
                                // result arrives, and closes the call sheet. permissionBefore does
                                // not reassign tDialog, so this still refers to the call sheet.
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    public static void sendMessage(String userName, String junBanNumber, String id, Context context) {
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, id, 0);
        StartConversationUtils.sendMessage(junBanNumber, "", userName, "", conversation, (FragmentActivity) context);
    }

    //打电话用的
    public static void disCollentToa(Context context) {
        // Compares against the exact status text that NetBroadcastReceiver returns when the
        // connection is down; any other status, including other failures, shows nothing.
        String netWorkType = NetBroadcastReceiver.getNetworkConnectionType(context);
        if (netWorkType.equals("网络已断开")) {
            ToastUtils.show(context, "网络连接失败");
        }
    }

    /*
    拨打系统电话
     */
    public static void callPhoneXiTong(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no CALL_PHONE
        // permission; the user still has to press call.
        Intent localIntent = new Intent(Intent.ACTION_DIAL);
        localIntent.setData(Uri.parse("tel:" + phone));
        context.startActivity(localIntent);
    }

    /*
    获取hoqingmap 值
     */
    public static String getHouseMapValue(Context context, String dictValue) {
        // Reads the cached dictionary JSON stored under "houseMap" and returns the label whose
        // value equals dictValue. It returns "" when nothing is cached, the list is empty, or
        // there is no match. The loop does not break early, so with duplicate values the last
        // match wins. Example: entries {value "1", label "A"} and {value "1", label "B"} give "B".
        String dictValueData = "";
        String houseMap = SpUtils.getString(context, "houseMap", "");
        if (houseMap != null && !houseMap.isEmpty()) {
            ReasonBean reasonBean = new Gson().fromJson(houseMap, ReasonBean.class);
            if (reasonBean != null && reasonBean.data != null && reasonBean.data.size() > 0) {
                dataBeanList.clear();
                dataBeanList.addAll(reasonBean.data);
                for (ReasonBean.DataBean dataBean : dataBeanList) {
                    if (dataBean.dictValue.equals(dictValue)) {
                        dictValueData = dataBean.dictLabel;
                    }
                }
            }

        }
        return dictValueData;
    }

    /**
     * Returns the first image reference found in content, or "" for null, empty or unparseable
     * cases. Text that does not start with "[" or "{" is treated as a comma list: "a.jpg,b.jpg"
     * gives "a.jpg".
     */
    public static String getImage(String content) {
        List<ImageBean> imageBeanList = new ArrayList<>();
        String image = "";

        if (content != null && !content.isEmpty()) {
            if (!content.trim().startsWith("[") && !content.trim().startsWith("{")) {
                String[] all = content.split(",");
                List<String> alls = Arrays.asList(all);
                image = alls.get(0);
            } else {
                // JSON content that contains the text "null" anywhere, even inside a field, is
                // skipped entirely and gives "".
                if (content != null && !content.contains("null")) {
                    JSONArray contentArray = null;
                    // A single object is wrapped in brackets so both forms parse as an array.
                    // Example: {"preimage":"p.jpg"} becomes [{"preimage":"p.jpg"}] and the method
                    // returns "p.jpg".
                    if (content.contains("[")) {
                        contentArray = (JSONArray) JSONObject.parse(content);
                    } else {
                        contentArray = (JSONArray) JSONObject.parse("[" + content + "]");
                    }
                    if (contentArray != null && contentArray.size() > 0) {
                        for (int i = 0; i < contentArray.size(); i++) {
                            // Array items can be parsed objects or strings that themselves hold
                            // JSON; objects are converted with fastjson and strings are parsed
                            // with Gson. Items of any other type are skipped.
                            if (contentArray.get(i) instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) contentArray.get(i);
                                ImageBean imageBean = JSONObject.toJavaObject(jsonObject, ImageBean.class);
                                imageBeanList.add(imageBean);
                            } else if (contentArray.get(i) instanceof String) {
                                String json = (String) contentArray.get(i);
                                ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);
                                imageBeanList.add(imageBean);
                            }
                        }

                        // Only the first parsed item's preimage is returned; the list is empty if
                        // no array item was an object or a string.
                        image = imageBeanList.get(0).preimage;
                    }
                }
            }


        }
        return image;
    }

    /**
     * Callback pair for permissionBefore: ok runs when every permission for the type is already
     * held, and apply runs when at least one is missing, so the caller can start the system
     * request itself.
     */
    public interface PermissionApply {
        void apply();

        void ok();
    }

    /*
        ---- 1:audio --- 2:audio_camera_storage --- 3:storage --- 4:camera_storage  --5:fineLocatin ----6：camera_audio
        7：callPhone  --8:fineLocation_audio
         */
    public static void permissionBefore(Context context, String type, PermissionApply permissionApply) {
        // The overlay is built on every call but shown only when a permission is missing. Each
        // type code shows its own set of rows. A type that is not listed hides every row, fails
        // every check below, and so always goes to apply() with an empty overlay.
        tDialog1 = new TListDialog.Builder(((FragmentActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.permission_apply_dialog)
                .setGravity(Gravity.TOP)
                .setDimAmount(1f)
                .setScreenWidthAspect((FragmentActivity) context, 1f)
                .setScreenHeightAspect((FragmentActivity) context, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout llCamera = viewHolder.getView(R.id.ll_camera);
                        LinearLayout llAudio = viewHolder.getView(R.id.ll_audio);
                        LinearLayout llStorage = viewHolder.getView(R.id.ll_storage);
                        LinearLayout llLocation = viewHolder.getView(R.id.ll_location);
                        LinearLayout llCall = viewHolder.getView(R.id.ll_call);

                        llCamera.setVisibility(View.GONE);
                        llAudio.setVisibility(View.GONE);
                        llStorage.setVisibility(View.GONE);
                        llLocation.setVisibility(View.GONE);
                        llCall.setVisibility(View.GONE);

                        if (type.equals("1")) {//录音
                            llAudio.setVisibility(View.VISIBLE);
                        }

                        if (type.equals("2")) {//录音 拍照 存储
                            llCamera.setVisibility(View.VISIBLE);
                            llAudio.setVisibility(View.VISIBLE);
                            llStorage.setVisibility(View.VISIBLE);
                        }

                        if (type.equals("3")) {//写入存储卡
                            llStorage.setVisibility(View.VISIBLE);
                        }

                        if (type.equals("4")) {//拍照写入存储卡
                            llCamera.setVisibility(View.VISIBLE);
                            llStorage.setVisibility(View.VISIBLE);
                        }

                        if (type.equals("5")) {//定位
                            llLocation.setVisibility(View.VISIBLE);
                        }

                        if (type.equals("6")) {//拍视频 拍照
                            llCamera.setVisibility(View.VISIBLE);
                            llAudio.setVisibility(View.VISIBLE);
                        }

                        if (type.equals("7")) {//打电话
                            llCall.setVisibility(View.VISIBLE);
                        }

                        if (type.equals("8")) {//定位 录音
                            llLocation.setVisibility(View.VISIBLE);
                            llAudio.setVisibility(View.VISIBLE);
                        }
                    }
                }).create();


        // Each check follows the same rule: if the type matches and every permission it needs is
        // granted, ok() runs, the method returns and the overlay is never shown. The first
        // matching type decides.
        if (type.equals("1") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.RECORD_AUDIO).isGranted()) {
            permissionApply.ok();
            return;
        }

        if (type.equals("2") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.RECORD_AUDIO).isGranted() &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted() && SoulPermission.getInstance()
                .checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted() && SoulPermission.getInstance()
                .checkSinglePermission(Manifest.permission.CAMERA).isGranted()) {
            permissionApply.ok();
            return;
        }

        if (type.equals("3") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted() && SoulPermission.getInstance()
                .checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted()) {
            permissionApply.ok();
            return;
        }

        if (type.equals("4") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted()
                && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted()
                && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.CAMERA).isGranted()) {
            permissionApply.ok();
            return;
        }

        // Type "5" needs both fine and coarse location; the fine-location check appears twice,
        // which does not change the result.
        if (type.equals("5") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION).isGranted()
                && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted()
                && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION).isGranted()) {
            permissionApply.ok();
            return;
        }

        if (type.equals("6") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.RECORD_AUDIO).isGranted()
                && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.CAMERA).isGranted()) {
            permissionApply.ok();
            return;
        }

        if (type.equals("7") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.CALL_PHONE).isGranted()) {
            permissionApply.ok();
            return;
        }

        if (type.equals("8") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION).isGranted()
                && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted() && SoulPermission.getInstance()
                .checkSinglePermission(Manifest.permission.RECORD_AUDIO).isGranted()) {
            permissionApply.ok();
            return;
        }
        // apply() runs before show(), so the caller's system permission request starts first and
        // the explanation overlay appears over the screen while the request is answered. The
        // caller's callbacks must close it through dissmissDialog or refusePermission.
        permissionApply.apply();
        tDialog1.show();
    }

    /**
     * Closes the permission overlay only if it exists and is visible, so it can be called safely
     * when permissionBefore took the ok() path and never showed it.
     */
    public static void dissmissDialog() {
        if (tDialog1 != null && tDialog1.isVisible()) {
            tDialog1.dismiss();
        }
    }

    /**
     * Shows at most one refusal prompt: the loop stops at the first permission that is not
     * granted. If every permission is granted, nothing is shown. The message depends on type, not
     * on which permission was refused.
     */
    public static void refusePermission(Context activity, Permission[] permissions, String type) {
        for (Permission permission : permissions) {
            if (!permission.isGranted()) {
                tDialog3 = new TListDialog.Builder(((FragmentActivity) activity).getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect((FragmentActivity) activity, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                if (type.equals("1")) {//录音
                                    viewHolder.setText(R.id.tvMsg, str_audio);
                                }

                                if (type.equals("2")) {//录音 拍照 存储
                                    viewHolder.setText(R.id.tvMsg, str_audio + str_camera +
                                            str_storage);
                                }

                                if (type.equals("3")) {//写入存储卡
                                    viewHolder.setText(R.id.tvMsg, str_storage);
                                }

                                if (type.equals("4")) {//拍照写入存储卡
                                    viewHolder.setText(R.id.tvMsg, str_camera + str_storage);
                                }

                                if (type.equals("5")) {//定位
                                    viewHolder.setText(R.id.tvMsg, str_location);
                                }

                                if (type.equals("6")) {//拍视频 拍照
                                    viewHolder.setText(R.id.tvMsg, str_camera + str_audio);
                                }

                                if (type.equals("7")) {//打电话
                                    viewHolder.setText(R.id.tvMsg, str_call);
                                }

                                if (type.equals("8")) {//定位 录音
                                    viewHolder.setText(R.id.tvMsg, str_location + str_audio);
                                }
                                viewHolder.setText(R.id.btnOk, "前往开启");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Both buttons also close the permission overlay if it is
                                        // still visible, so neither dialog stays behind after the
                                        // user decides.
                                        if (tDialog1 != null && tDialog1.isVisible()) {
                                            tDialog1.dismiss();
                                        }
                                        tDialog3.dismiss();
                                    }
                                });

                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (tDialog1 != null && tDialog1.isVisible()) {
                                            tDialog1.dismiss();
                                        }
                                        // Opens this app's system settings page so the user can
                                        // grant the permission by hand; the result is not reported
                                        // back here.
                                        SoulPermission.getInstance().goApplicationSettings();
                                        tDialog3.dismiss();
                                    }
                                });
                            }

                        })
                        .create();
                tDialog3.show();


                break;
            }
        }

    }

    /**
     * Single-permission form of the prompt above, as used by the CALL_PHONE request in
     * showMsgDialogs; it shows nothing when the permission is granted.
     */
    public static void refusePermission(Context activity, Permission permission, String type) {
        if (!permission.isGranted()) {
            tDialog3 = new TListDialog.Builder(((FragmentActivity) activity).getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect((FragmentActivity) activity, 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            if (type.equals("1")) {//录音
                                viewHolder.setText(R.id.tvMsg, str_audio);
                            }

                            if (type.equals("2")) {//录音 拍照 存储
                                viewHolder.setText(R.id.tvMsg, str_audio + str_camera +
                                        str_storage);
                            }

                            if (type.equals("3")) {//写入存储卡
                                viewHolder.setText(R.id.tvMsg, str_storage);
                            }

                            if (type.equals("4")) {//拍照写入存储卡
                                viewHolder.setText(R.id.tvMsg, str_camera + str_storage);
                            }

                            if (type.equals("5")) {//定位
                                viewHolder.setText(R.id.tvMsg, str_location);
                            }

                            if (type.equals("6")) {//拍视频 拍照
                                viewHolder.setText(R.id.tvMsg, str_camera + str_audio);
                            }

                            if (type.equals("7")) {//打电话
                                viewHolder.setText(R.id.tvMsg, str_call);
                            }

                            if (type.equals("8")) {//定位 录音
                                viewHolder.setText(R.id.tvMsg, str_location + str_audio);
                            }

                            // The confirm button label is set here on each bind, so the layout's
                            // own text for it is replaced.
                            viewHolder.setText(R.id.btnOk, "前往开启");
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same cleanup as the array form: close the explanation
                                    // overlay first, then the prompt itself.
                                    if (tDialog1 != null && tDialog1.isVisible()) {
                                        tDialog1.dismiss();
                                    }
                                    tDialog3.dismiss();
                                }
                            });

                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (tDialog1 != null && tDialog1.isVisible()) {
                                        tDialog1.dismiss();
                                    }
                                    SoulPermission.getInstance().goApplicationSettings();
                                    tDialog3.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog3.show();

        }
    }


}
