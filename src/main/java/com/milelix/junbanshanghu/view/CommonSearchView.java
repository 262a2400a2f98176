/*
 * Builds a search box from an inflated layout whose EditText and clear ImageView it looks up by
 * id. A search is published through searchContentLiveData only when the keyboard's search action
 * or Enter is pressed, not on every keystroke. A text watcher shows the clear button only while
 * the box holds text. Subclasses change the look by returning another layout from getLayoutId,
 * which the constructor calls.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.milelix.junbanshanghu.R;

/**
 * A search box: typing and pressing the keyboard's search key posts the trimmed text to
 * searchContentLiveData; the clear button empties the box and posts "".
 */
public class CommonSearchView extends LinearLayout {

    /**
     * setValue is called on the UI thread. LiveData notifies observers even when the value is
     * unchanged, so repeating the same search re-triggers them.
     */
    public MutableLiveData<String> searchContentLiveData = new MutableLiveData<>();

    /**
     * Subclass layouts must contain views with the ids et_search and iv_clear, or these lookups
     * return null and the constructor fails.
     */
    protected EditText etSearch;
    protected ImageView ivClear;

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId is called from this constructor, before a subclass's own fields are
        // initialised, so overrides must return a constant.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_clear);
        ivClear.setVisibility(View.GONE);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setSingleLine(true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both the IME search button and a hardware Enter key. Only ACTION_DOWN
                // counts, so a single key press publishes once rather than twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchContentLiveData.setValue(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also runs afterTextChanged, which hides the clear button
                // again.
                etSearch.setText("");
                searchContentLiveData.setValue("");
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.view_common_search;
    }

    /** Sets the hint shown in the empty box. */
    public void setName(String name) {
        etSearch.setHint(name);
    }

    /**
     * Reads the box's current trimmed text, which may differ from the last value published to the
     * LiveData.
     */
    public String getContent() {
        return etSearch.getText().toString().trim();
    }
}
