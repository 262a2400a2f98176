/*
 * A compound input field that shows a live character count against a maximum and can fill itself
 * from speech recognition. The maximum is read from the PPOrderInputView XML attributes and
 * enforced with a length filter. A text watcher refreshes the count after every change. Tapping
 * the voice area opens recognition, and the recognized text replaces the field's content through
 * the callback.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.utils.CommonIatUtil;

/**
 *功能描述： 带输入和输入字数限制和语音识别的view
 */
public class PPOrderInputView extends ConstraintLayout {
    private EditText inputEt;
    private TextView maxCountText;
    private TextView countText;
    /**
     * The maximum comes from the first PPOrderInputView styleable attribute and defaults to 50.
     */
    private int maxCount;
    private LinearLayout voiceLl;
    private CommonIatUtil iatUtil;

    public PPOrderInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both constructors route into init, so both XML inflation paths get the same setup.
        init(context,attrs);
    }

    public PPOrderInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * 获取输入的值
     */
    public String getInputString(){
        // Returns the current text, which the length filter keeps to at most maxCount characters.
        return inputEt.getText().toString();
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout has to be inflated into this view before the findViewById calls below can
        // find anything.
        inflate(context, R.layout.view_pporder_input, this);
        iatUtil = new CommonIatUtil(context);
        iatUtil.initIat();
        // The callback runs after init has finished, so inputEt is assigned by the time it is
        // used. Recognized text replaces the field's content rather than appending to it.
        iatUtil.setIatUtilCallBack(new CommonIatUtil.IatUtilCallBack() {
            @Override
            public void getText(String text) {
                inputEt.setText(text);
                // Moves the cursor to the end of the recognized text. If that text exceeds
                // maxCount, the length filter trims it, so the index is taken from the field.
                inputEt.setSelection(inputEt.getText().length());
            }
        });
        inputEt = findViewById(R.id.descContent);
        maxCountText = this.findViewById(R.id.maxInputCount);
        countText = this.findViewById(R.id.inputCount);
        voiceLl = findViewById(R.id.voiceLl);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PPOrderInputView);
        maxCount = typedArray.getInteger(0,50);
        maxCountText.setText("/"+maxCount);
        // Setting the filter array replaces any filters the layout declared, leaving only the
        // length limit.
        inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is taken from the field after each edit, including text set by the
                // voice callback.
                countText.setText(String.valueOf(inputEt.getText().toString().length()));
            }
        });
        voiceLl.setOnClickListener(view -> {
            iatUtil.showVoice();
        });
    }


}
