/*
 * Edits the options of one question: each row has an EditText for the option name, an image, a
 * description button, a delete button and, when showScore is on, a score field. Every edit and tap
 * is passed out through OptionClickType with the row position; the adapter does not write names or
 * scores into the beans, so the owner must store them. The score field is constrained while typing
 * to at most three integer digits and two decimals.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;

import java.util.List;

/**
 * 问卷选项编辑adapter
 */

public class QuestionOptionAdapter extends
        BaseQuickAdapter<LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean, BaseViewHolder> {

    private boolean showScore = false;

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    // 最大长度4
    private InputFilter[] inputFilters4 = {
            new InputFilter.LengthFilter(4)
    };

    // 最大长度6
    private InputFilter[] inputFilters6 = {
            new InputFilter.LengthFilter(6)
    };

    //小数位数
    private int decimalDigits = 2;

    //整数位数
    private int beforeDigits = 3;

    public QuestionOptionAdapter(int layoutResId, @Nullable List<LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean item) {
        // Rows are kept out of recycling because each bind adds new TextWatchers and listeners
        // that capture this row's helper and item; a reused holder would still carry the watchers
        // of an earlier row.
        helper.setIsRecyclable(false);
        EditText edt_content = helper.getView(R.id.edt_content);
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_edit_info = helper.getView(R.id.iv_edit_info);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        LinearLayout ll_score = helper.getView(R.id.ll_score);
        EditText edt_score = helper.getView(R.id.edt_score);
        // An empty or null name leaves the text untouched and shows itemHint as the hint instead.
        if (item.itemName != null && !item.itemName.isEmpty()) {
            edt_content.setText(item.itemName);
        } else {
            edt_content.setHint(item.itemHint);
        }
        if (item.itemPic != null && !item.itemPic.isEmpty()) {
            Glide.with(mContext).load(item.itemPic).into(iv_image);
        } else {
            iv_image.setImageResource(R.mipmap.icon_new_option_default);
        }
        if (showScore) {
            ll_score.setVisibility(View.VISIBLE);
            // Appending "" turns the score into a string; a null score shows as an empty field.
            edt_score.setText(item.scoreNumber != null ? item.scoreNumber + "" : "");
        } else {
            ll_score.setVisibility(View.GONE);
        }
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The focus check skips the change fired by setText during bind, since the field
                // is not focused then, so only typing is reported, with helper.getPosition() and
                // the full current text.
                if (optionClickType != null && edt_content.hasFocus()) {
                    optionClickType.optionNameChange(helper.getPosition(), edt_content.getText().toString());
                }
            }
        });
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionClickType != null) {
                    optionClickType.changeImage(helper.getLayoutPosition(), item.itemPic);
                }
            }
        });
        iv_edit_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionClickType != null) {
                    optionClickType.changeInfo(helper.getLayoutPosition(), item.itemDesc);
                }
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionClickType != null) {
                    optionClickType.deleteOption(helper.getLayoutPosition());
                }
            }
        });

        edt_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 限制小数位数
                edt_score.setFilters(inputFilters4);
                // The length limit has just been reset to 4 characters; once the text contains a
                // point it rises to 6, enough for "123.45".
                if (s.toString().contains(".")) {
                    edt_score.setFilters(inputFilters6);
                    // Digits after the point beyond decimalDigits are cut: for "12.345" the point
                    // is at index 2 and 6-1-2 is 3, more than 2, so the text becomes the first 5
                    // characters, "12.34", with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalDigits + 1);
                        // setText calls this watcher again with the shortened text, which then
                        // passes these checks unchanged.
                        edt_score.setText(s);
                        edt_score.setSelection(s.length());
                    }
                } else {
                    // Without a point, a fourth digit is dropped: "1234" has length 4 and becomes
                    // "123".
                    if ((s.length() == beforeDigits + 1) && (!s.toString().endsWith("."))) {
                        s = s.toString().subSequence(0, beforeDigits);
                        edt_score.setText(s);
                        edt_score.setSelection(s.length());
                    }

                }
                // 判断"."是否是第一个字符
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0." with the cursor placed after the point.
                    s = "0" + s;
                    edt_score.setText(s);
                    edt_score.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edt_score.setText(s.subSequence(0, 1));
                        edt_score.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // As with the name, only focused edits are reported; the raw string is passed on,
                // which may be empty or end in a point such as "12.".
                if (optionClickType != null && edt_score.hasFocus()) {
                    optionClickType.optionScoreChange(helper.getLayoutPosition(), edt_score.getText().toString());
                }
            }
        });

        // Only gaining focus is reported, telling the owner which row is being edited; losing
        // focus sends nothing.
        edt_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (optionClickType != null) {
                        optionClickType.getFocusPosition(helper.getLayoutPosition());
                    }
                }
            }
        });
    }

    private OptionClickType optionClickType;

    public void setOptionClickType(OptionClickType optionClickType) {
        this.optionClickType = optionClickType;
    }

    /**
     * Callbacks for option edits; the click and focus methods receive layout positions, and
     * changeImage and changeInfo also receive the bean's itemPic or itemDesc as read at tap time.
     */
    public interface OptionClickType {
        void changeInfo(int position, String content);

        void changeImage(int position, String url);

        void optionNameChange(int position, String content);

        //得分
        void optionScoreChange(int position, String content);

        void deleteOption(int position);

        //获得焦点的位置
        void getFocusPosition(int position);
    }
}
