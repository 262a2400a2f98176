/*
 * Runs a search screen with voice input. A tap on the mic goes through a permission prompt for
 * RECORD_AUDIO, then opens a bottom popup with a recording animation and starts recognition
 * through IatUtil. Each recognition result comes back through the callback into printResult.
 * printResult stores the text by its sn field, rejoins all parts into res, and asks popupHandler
 * to show it; on the final result it also appends the phrase to the search field. mIatResults,
 * res, mPopWindow and tv_content are shared between these steps, so showPopupWindow has to run
 * before results arrive.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShangpinActivity extends BaseActivity implements View.OnClickListener {

    private EditText et;
    private ImageView ivSearchClose;
    private ImageView ivVoice;
    private ImageView iv_voice;
    private TextView tvCancle;
    ListView schoolFriendMember;
    private TextView tvResult;
    private TextView tvNum;
    private RelativeLayout rlNum;
    private TextView tvNumQun;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shangpin;
    }

    @Override
    public void initView() {
        et = (EditText) findViewById(R.id.et);
        ivSearchClose = (ImageView) findViewById(R.id.iv_search_close);
        ivVoice = (ImageView) findViewById(R.id.iv_voice);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        schoolFriendMember = (ListView) findViewById(R.id.school_friend_member);
        tvResult = (TextView) findViewById(R.id.tvResult);
        tvNum = (TextView) findViewById(R.id.tvNum);
        rlNum = (RelativeLayout) findViewById(R.id.rlNum);

        ivSearchClose.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

        // The recognizer is set up here so that initLoad, which runs later, has an instance to
        // attach its callback to.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
    }

    @Override
    public void initLoad() {
        tvResult.setText("无搜索结果");
        // callBack passes each partial or final result on, with buttonIsTouchUp becoming
        // printResult's isLast flag; onError closes the listening popup.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void callBack(RecognizerResult results, boolean buttonIsTouchUp) {
                printResult(results, buttonIsTouchUp);
            }

            @Override
            public void onError() {
                mPopWindow.dismiss();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                // An early return on a repeated tap keeps rapid taps from starting overlapping
                // recognition sessions.
                if (isDoubleClick()) {
                    return;
                }
                // permissionBefore receives two paths. apply requests RECORD_AUDIO before
                // listening, while ok starts listening directly. Both paths end with the same
                // steps: hide the keyboard, show the popup, clear old text and start recognition.
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                DeviceUtil.startOrCloseKeyboard(iv_voice);
                                // The popup is skipped when the activity is finishing, since a
                                // window cannot be shown for an activity that is going away.
                                if (!isFinishing()) {
                                    showPopupWindow();
                                }
                                // Clearing before starting keeps parts from an earlier session out
                                // of the new phrase.
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // Passes the refused permissions and the same "1" code used in
                                // permissionBefore to the shared refusal handler.
                                CommonUtil.refusePermission(context, refusedPermissions, "1");

                            }
                        });
                    }

                    @Override
                    public void ok() {
                        DeviceUtil.startOrCloseKeyboard(iv_voice);
                        if (!isFinishing()) {
                            showPopupWindow();
                        }
                        mIatResults.clear();
                        mIatUtil.starIat();

                    }
                });
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * A LinkedHashMap keeps parts in arrival order, so joining its values rebuilds the phrase. A
     * repeated sn replaces its earlier text in place: sn 1 gives "red" and sn 2 gives " shoes",
     * which join to "red shoes".
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Latest joined text, written by printResult and read by popupHandler's first case.
     */
    private String res = "";

    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If parsing throws, sn stays null and the text is still stored, under a null key,
            // which LinkedHashMap accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        res = resultBuffer.toString();
        // Message 1 with no delay puts the text update on the handler's looper, and that case then
        // queues the popup's close.
        popupHandler.sendEmptyMessageDelayed(1, 0);

        // Only a final, non-empty phrase reaches the field; a phrase that is just "." or "。" is
        // dropped. Example: with the field holding "shoe" and a final result " laces", the field
        // becomes "shoe laces".
        if (!TextUtils.isEmpty(resultBuffer.toString()) && isLast) {

            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                return;
            }
            String nn = et.getText().toString();
            et.setText(nn + resultBuffer.toString());
            // Moves the cursor to the end so typing continues after the inserted text.
            et.setSelection(et.getText().toString().length());
        }
    }

    PopupWindow mPopWindow;
    private IatUtil mIatUtil;
    TextView tv_content;
    private TextView tv_cancle;
    /**
     * The no-argument constructor ties this handler to the looper of the thread that creates the
     * activity, which is where its view updates run.
     */
    Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // Shows the joined text in the popup, then schedules message 2 for 1200 ms
                    // later. Every result queues its own close, so the popup goes away 1200 ms
                    // after the first result it showed.
                    tv_content.setText(res);
                    popupHandler.sendEmptyMessageDelayed(2, 1200);
                    break;
                case 2:
                    // Closes the popup opened by showPopupWindow, which must already exist when
                    // this message runs.
                    mPopWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Builds a fresh popup on each call that spans the full width and wraps its content's height.
     * Being focusable, it takes touches and the back key; a tap outside it or on ll_close
     * dismisses it.
     */
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_voice, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout closePopupWindow = (LinearLayout) contentView.findViewById(R.id.ll_close);
        closePopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(contentView);
        // Kept in a field so popupHandler can write recognized text into it later.
        tv_content = contentView.findViewById(R.id.tv_content);
        ImageView view = contentView.findViewById(R.id.iv_audio);
        view.setImageResource(R.drawable.audio_recode);
        // The cast works only if audio_recode is an AnimationDrawable; start() runs the recording
        // animation while listening.
        AnimationDrawable d = (AnimationDrawable) view.getDrawable();
        d.start();
        // showAtLocation takes this newly inflated view as its parent; Gravity.BOTTOM with zero
        // offsets pins the popup to the bottom edge.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_select_address, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


}
