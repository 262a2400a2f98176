/*
 * Edits a question's title and description text, together with the description's alignment and
 * color. initLoad fills the screen from Intent extras, and confirming returns the edited values
 * through setResult(RESULT_OK) in the same extra keys. The alignment is kept as a label in
 * select_type while editing and is turned into the code "1", "2" or "3" only on confirm. The color
 * is kept as a hex string in question_info_color, which the color dialog updates when its OK is
 * pressed. A voice session clears mIatResults and starts recognition. printResult then collects
 * the recognized fragments and inserts the joined text into the description.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.iflytek.cloud.RecognizerResult;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.question.util.ColorUtils;
import com.milelix.junbanshanghu.module.question.weight.BrightnessGradientView;
import com.milelix.junbanshanghu.module.question.weight.ColorGradientView;
import com.milelix.junbanshanghu.module.question.weight.OnColorChangedListener;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTitleActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.tv_align_type)
    TextView tv_align_type;
    @BindView(R.id.tv_select_color)
    TextView tv_select_color;
    @BindView(R.id.edt_title)
    EditText edt_title;
    @BindView(R.id.edt_info)
    EditText edt_info;
    @BindView(R.id.tv_info_num)
    TextView tv_info_num;
    /**
     * These fields are filled from the starting Intent in initLoad. question_info_align and
     * question_info_color are rewritten before the result is returned. getStringExtra returns null
     * for an absent extra.
     */
    String question_title = "";
    String question_info = "";
    String question_info_align = "";
    String question_info_color = "";
    /**
     * Built again each time showFilterCondition runs.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Holds the alignment labels left, centre and right, in that order. A label's index is its
     * picker position, and select_type is compared against these labels.
     */
    private List<String> pick_list = new ArrayList<>();
    /**
     * Used when no color extra is given or the extra is empty.
     */
    private String default_color = "#333333";
    /**
     * The picker index last matched to select_type. It keeps its previous value (initially 0) when
     * select_type matches no label, for example when it is empty.
     */
    private int selectOption = 0;
    /**
     * The confirmed alignment label, or "" if none has been set. tem_select_type holds the label
     * the open picker's wheel last moved to, and stays "" until the wheel moves.
     */
    private String select_type = "";
    private String tem_select_type = "";
    private IatUtil mIatUtil;
    private VoicePopWindow1 popWindow;
    /**
     * Recognized fragments keyed by their sn value. LinkedHashMap keeps insertion order, so the
     * joined text follows arrival order, and a repeated sn replaces the earlier fragment. The map
     * is cleared at the start of each voice session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_title;
    }

    TDialog tDialog;
    /**
     * tem_color tracks the color being chosen in the open dialog. select_color is the applied
     * color, and only that dialog's OK copies tem_color into it.
     */
    private int tem_color;
    private int select_color;

    @Override
    public void initView() {
        tv_title.setText("编辑");
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        // The 100-character limit is not enforced: text over the limit stays and only a toast
        // appears. For example, 101 characters shows "(101/100)" together with a toast.
        edt_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int j, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int j, int i2) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                if (edit.toString().length() > 100) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                tv_info_num.setText("(" + edit.length() + "/100)");

            }
        });
        hideSoftKeyboard();
        // Only the result callback does any work here; onBegin and onError are empty.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void callBack(RecognizerResult result, boolean isLast) {
                printResult(result, isLast);
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void initLoad() {
        question_title = getIntent().getStringExtra("question_title");
        question_info = getIntent().getStringExtra("question_info");
        question_info_align = getIntent().getStringExtra("question_info_align");
        question_info_color = getIntent().getStringExtra("question_info_color");
        edt_title.setText(question_title);
        edt_info.setText(question_info);
        pick_list.clear();
        pick_list.add("左对齐");
        pick_list.add("居中对齐");
        pick_list.add("右对齐");
        // Align code "3" means right and "2" means centre; any other non-empty value is treated as
        // left. A null or empty code shows the placeholder label and leaves select_type empty.
        if (null != question_info_align && !question_info_align.isEmpty()) {
            if (question_info_align.equals("3")){
                tv_align_type.setText("右对齐");
                select_type = "右对齐";
                edt_info.setGravity(Gravity.END);
            } else if (question_info_align.equals("2")){
                tv_align_type.setText("居中对齐");
                select_type = "居中对齐";
                edt_info.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                tv_align_type.setText("左对齐");
                select_type = "左对齐";
                edt_info.setGravity(Gravity.START);
            }
        } else {
            tv_align_type.setText("对齐方式");
            select_type = "";
            edt_info.setGravity(Gravity.START);
        }
        if (null == question_info_color || question_info_color.isEmpty()) {
            question_info_color = default_color;
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // extra must be a parsable color such as "#333333".
        select_color = Color.parseColor(question_info_color);
        edt_info.setTextColor(select_color);
    }

    @OnClick({R.id.rlBack, R.id.tvVoiceClick, R.id.tv_ok, R.id.tv_align_type, R.id.tv_select_color})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvVoiceClick:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                // Both callbacks start a session in the same way: a new popup, cleared fragments,
                // then recognition. apply first requests RECORD_AUDIO through SoulPermission and
                // starts only once it is granted, while ok starts at once.
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.RECORD_AUDIO")
                                , new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // A new popup is made for each session; printResult
                                        // dismisses it when the final result arrives.
                                        popWindow = new VoicePopWindow1(context, R.layout.activity_edit_title, "请开始说出您的内容");
                                        mIatResults.clear();
                                        mIatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow1(context, R.layout.activity_edit_title, "请开始说出您的内容");
                        mIatResults.clear();
                        mIatUtil.starIat();
                    }
                });
                break;
            case R.id.tv_align_type:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showFilterCondition();
                break;
            case R.id.tv_ok:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Only the title is required; the description may be empty.
                if (edt_title.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入标题");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("question_title", edt_title.getText().toString());
                intent.putExtra("question_info", edt_info.getText().toString());
                // Converts the label back into a code. An empty select_type (alignment never
                // chosen) counts as left, so the result always carries "1", "2" or "3".
                if (select_type.equals("右对齐")){
                    question_info_align = "3";
                } else if (select_type.equals("居中对齐")){
                    question_info_align = "2";
                } else {
                    tv_align_type.setText("左对齐");
                    question_info_align = "1";
                }
                intent.putExtra("question_info_align", question_info_align);
                // This is the incoming or default color, or the last one confirmed in the color
                // dialog.
                intent.putExtra("question_info_color", question_info_color);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_select_color:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The dialog opens on the color currently applied.
                showColorPick(Color.parseColor(question_info_color));
                break;
        }
    }


    /**
     * Opens a wheel picker over pick_list, positioned at the current alignment. The choice is
     * applied only when the picker's own OK is tapped.
     */
    private void showFilterCondition() {
        tem_select_type = "";
        // For example, select_type "居中对齐" gives selectOption 1.
        for (int t=0;t<pick_list.size();t++){
            if (pick_list.get(t).equals(select_type)){
                selectOption = t;
            }
        }
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Left empty because the choice is applied in the tvOK handler inside the custom
            // layout.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                // Records every wheel move, so tvOK can apply the last position shown.
                tem_select_type = pick_list.get(options1);
            }
        })
                .setLayoutRes(R.layout.select_question_condition, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        // The ll_height spacer is shown at navHeight when isShowNav is set and
                        // hidden otherwise.
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            ((LinearLayout.LayoutParams) ll_height.getLayoutParams()).height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        TextView tvOK = v.findViewById(R.id.tvOK);
                        tv_title.setText("对齐方式");
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the wheel never moved, the picker's starting position is
                                // used. For example, opening on index 1 and tapping OK gives
                                // "居中对齐".
                                if (tem_select_type.isEmpty()) {
                                    tem_select_type = pick_list.get(selectOption);
                                }
                                // The gravity applied here matches the label-to-code mapping used
                                // on confirm.
                                select_type = tem_select_type;
                                tv_align_type.setText(select_type);
                                if (select_type.equals("右对齐")){
                                    edt_info.setGravity(Gravity.END);
                                } else if (select_type.equals("居中对齐")){
                                    edt_info.setGravity(Gravity.CENTER_HORIZONTAL);
                                } else {
                                    edt_info.setGravity(Gravity.START);
                                }
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setSelectOptions(selectOption)
                .setContentTextSize(18)
                .build()
        ;
        // The options are set after build and before show.
        pvCustomOptions.setPicker(pick_list);
        pvCustomOptions.show();
    }

    /**
     * Called for each recognition result. It adds the fragment under its sn and rebuilds the full
     * text from all fragments of the session. On the last result it either inserts that text or
     * closes the popup.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        final String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON fails to parse, sn stays null and the fragment is stored under a null
            // key, which HashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Acts only on the final result. A result made of nothing but a period mark is treated as
        // empty speech and closes the popup.
        if (isLast && !(resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。"))) {
            // Text that is empty after trimming, such as only spaces, just closes the popup.
            // Otherwise the popup shows the trimmed text for one second before insertion.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // new Handler() binds to the current thread's looper, and the 1000 ms delay is the
                // time the recognized text stays visible in the popup.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The whole joined text of this session is inserted, not only the last
                        // fragment.
                        int index = edt_info.getSelectionStart();
                        Editable editable = edt_info.getEditableText();
                        // 光标有效添加到光标位置
                        if (index >= 0 && index < editable.length()) {
                            editable.insert(index, resultBuffer.toString());
                            // 光标无效添加到最后
                        } else {
                            editable.append(resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the recognizer so it does not keep listening after the screen closes.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * Shows a bottom dialog with a color panel and a brightness bar. Changes update tem_color and
     * a preview, and only OK commits them into select_color and question_info_color.
     */
    private void showColorPick(final int initColor) {
        tem_color = initColor;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_color_pick)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final TextView tv_select_text = viewHolder.getView(R.id.tv_select_text);
                        final TextView tv_select_color_code = viewHolder.getView(R.id.tv_select_color_code);
                        final BrightnessGradientView brightnessView = viewHolder.getView(R.id.color_picker_bright);
                        final ColorGradientView panelView = viewHolder.getView(R.id.color_picker_panel);
                        final TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        final TextView tv_ok = viewHolder.getView(R.id.tv_ok);
                        // The panel and the brightness bar share the same handling: each sets
                        // tem_color, the hex label and the sample text color.
                        panelView.setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(ColorGradientView view, int color) {
                                tem_color = color;
                                tv_select_color_code.setText(ColorUtils.toHexString(color, false).toUpperCase(Locale.PRC));
                                tv_select_text.setTextColor(color);
                            }
                        });
                        brightnessView.setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(ColorGradientView view, int color) {
                                tem_color = color;
                                tv_select_color_code.setText(ColorUtils.toHexString(color, false).toUpperCase(Locale.PRC));
                                tv_select_text.setTextColor(color);
                            }
                        });
                        // The panel is linked to the brightness bar and then set to initColor.
                        panelView.setBrightnessGradientView(brightnessView);
                        panelView.setColor(initColor);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                select_color = tem_color;
                                // Stored as "#" plus ColorUtils' upper-cased hex. This string is
                                // what tv_ok returns and what the next dialog opening parses.
                                question_info_color = "#" + ColorUtils.toHexString(select_color, false).toUpperCase(Locale.PRC);
                                edt_info.setTextColor(select_color);
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel discards tem_color and leaves select_color and
                                // question_info_color unchanged.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
