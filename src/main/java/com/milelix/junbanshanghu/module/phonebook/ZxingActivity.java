/*
 * Runs a camera QR scanner and also decodes a QR code found in a picture chosen from the album.
 * Both paths end in onScanQRCodeSuccess, which sorts the text into a prefixed encrypted payload, a
 * company-invite link, a JSON voucher or plain text, and opens the matching screen. A business
 * card needs a server lookup first, so the activity stays open until getUserInfoByUsername
 * answers. Scanning is paused with stopSpot while a result is handled, and restarted with
 * startSpot wherever the result leads nowhere. The camera runs only between onStart and onStop.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.group.InviteGroupCodeActivity;
import com.milelix.junbanshanghu.module.group.activity.VerificationGoodActivity;
import com.milelix.junbanshanghu.module.group.bean.HexiaoBean;
import com.milelix.junbanshanghu.module.home.activity.MakeSuerQiyeActivity;
import com.milelix.junbanshanghu.module.netphone.utils.AESUtils;
import com.milelix.junbanshanghu.module.phonebook.bean.GetUserBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫: scans a QR code with the camera, or reads one in an album picture, and opens what it
 * names:
 * <ul>
 * <li>"tsqkj:" + encrypted {"username", "nickName"} (a business card): the user's card
 * (ScanUserDetailActivity);</li>
 * <li>"tsqkj:" + encrypted {"groupId"} (a group QR code): the group invitation
 * (InviteGroupCodeActivity);</li>
 * <li>the company invitation link (type=invite_employee, companyId, companyName): joining the
 * company (MakeSuerQiyeActivity, type "code");</li>
 * <li>a group-buy voucher {"type", "data": {"code"}}: its write-off (VerificationGoodActivity);</li>
 * <li>anything else: the plain text (ScanResultActivity).</li>
 * </ul>
 */
public class ZxingActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Filled by the activity's view binding, so it is null before binding and after unbind.
     */
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_album)
    TextView tvAlbum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    public void initView() {
        // Without the delegate, decoded results and camera errors would never reach this activity.
        zxingview.setDelegate(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting in onStart and stopping in onStop frees the camera whenever the screen is
        // hidden, and restarts it with spotting on return. This also means a paused scan resumes
        // on its own after the activity comes back.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the superclass call, while the view is still fully
        // attached.
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_album:
                // Opens the picker for exactly one image, with no camera entry and no preview. The
                // choice comes back in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(ZxingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(false)
                        .previewImage(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request, is ignored. Camera scanning is not touched, so
        // it goes on if it was running.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String path;
                // Takes the first non-empty of three paths. For example, an item with an empty
                // AndroidQ path and a real path of /sdcard/a.jpg decodes /sdcard/a.jpg; if both
                // are empty, getPath is used.
                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    path = media.getAndroidQToPath();
                } else if (!TextUtils.isEmpty(media.getRealPath())) {
                    path = media.getRealPath();
                } else {
                    path = media.getPath();
                }
                // The decoded text is handed to onScanQRCodeSuccess, the same method the live
                // camera uses. An empty result there brings a toast.
                zxingview.decodeQRCode(path);
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty text, for example from a picture with no code in it, shows a toast and resumes
        // spotting rather than leaving the screen.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show(this, "未发现二维码");
            zxingview.startSpot();
            return;
        }
        // Pausing spotting keeps the same code from being delivered again while this one is
        // handled. This matters most during the network lookup below.
        zxingview.stopSpot();
        if (result.startsWith("tsqkj:")) {
            try {
                // substring(6) drops the six-character prefix and the rest is decrypted into JSON.
                // groupId is checked before username, so a payload carrying both opens the group
                // screen.
                JSONObject jsonObject = new JSONObject(AESUtils.decrypt(result.substring(6)));
                if (jsonObject.has("groupId")) {
                    startActivity(new Intent(this, InviteGroupCodeActivity.class).putExtra("groupId", jsonObject.getString("groupId")));
                    finish();
                    return;
                }
                if (jsonObject.has("username")) {
                    getUserInfoByUsername(jsonObject.getString("username"));
                    // No finish here: the activity waits for the lookup. Spotting stays paused
                    // until the lookup fails or finds no user.
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (result.contains("type=invite_employee")) {
            Uri uri = Uri.parse(result);
            String companyId = uri.getQueryParameter("companyId");
            // Without a companyId the text is not treated as an invitation and ends on the
            // plain-text screen.
            if (!TextUtils.isEmpty(companyId)) {
                startActivity(new Intent(this, MakeSuerQiyeActivity.class)
                        .putExtra("type", "code")
                        .putExtra("id", companyId)
                        .putExtra("name", uri.getQueryParameter("companyName")));
                finish();
                return;
            }
        } else if (result.startsWith("{")) {
            try {
                // Any parse failure, or a voucher without data or with an empty code, drops
                // through to the plain-text fallback instead of crashing.
                HexiaoBean hexiaoBean = new Gson().fromJson(result, HexiaoBean.class);
                if (hexiaoBean != null && hexiaoBean.data != null && !TextUtils.isEmpty(hexiaoBean.data.code)) {
                    startActivity(new Intent(this, VerificationGoodActivity.class).putExtra("code", hexiaoBean.data.code));
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fallback for everything not matched above. The extra key is spelled exactly as the
        // receiving screen must read it.
        startActivity(new Intent(this, ScanResultActivity.class).putExtra("sacnResult", result));
        finish();
    }

    /**
     * Looks up the user of a scanned business card by its phone number.
     */
    private void getUserInfoByUsername(String username) {
        // The username is appended to the request path as is, with no encoding. The handler is
        // created with this activity as its context.
        RetrofitManager.sendGetRequest(CommonService.oneBySomeNumber + username, GetUserBean.class, new RetrofitManager.AbstractResultHandler<GetUserBean>(this) {
            @Override
            public void onResult(GetUserBean bean) {
                // Only code 1 with non-null data counts as a found user. The scanned username is
                // sent on as the phone extra together with the server's profile fields.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    startActivity(new Intent(ZxingActivity.this, ScanUserDetailActivity.class)
                            .putExtra("url", bean.getData().getAvatarUrl())
                            .putExtra("phone", username)
                            .putExtra("nickName", bean.getData().getNickname())
                            .putExtra("junbanNumber", bean.getData().getJunbanNumber())
                            .putExtra("sex", bean.getData().getSex())
                            .putExtra("type", "scan")
                            .putExtra("imId", bean.getData().getId()));
                    finish();
                } else {
                    // The server's message is preferred, because getMsg in an empty response falls
                    // back to a fixed text. Spotting resumes so another code can be scanned.
                    ToastUtils.show(ZxingActivity.this, TextUtils.isEmpty(bean.getMsg()) ? "该用户不存在" : bean.getMsg());
                    zxingview.startSpot();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // A failed request re-enables spotting, since it was paused in
                // onScanQRCodeSuccess.
                zxingview.startSpot();
            }
        });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown. The activity stays open with no camera, and the user can still
        // pick from the album.
        ToastUtils.show(this, "打开相机出错，请检查相机权限");
    }
}
