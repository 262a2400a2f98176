/*
 * A labeled row whose title comes from the first PPOrderSelectView XML attribute and whose content
 * text is set from code. Both texts can be replaced later through the setters.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanshanghu.R;

public class PPOrderSelectView extends ConstraintLayout {

    TextView peopleContent;
    TextView titleText;

    public PPOrderSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PPOrderSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_pporder_select, this);
        // Reads index 0 of the styleable. If the attribute is missing, the title is null and the
        // view shows no text.
        String title = context.obtainStyledAttributes(attrs, R.styleable.PPOrderSelectView).getString(0);
        titleText = findViewById(R.id.ppPeopleTitle);
        titleText.setText(title);
        peopleContent = findViewById(R.id.ppPeopleContent);
    }

    /**
     * Sets the content text beside the title.
     */
    public void setPeopleName(String name) {
        peopleContent.setText(name);
    }
    /**
     * Replaces the title that was read from XML.
     */
    public void setTitleText(String name) {
        titleText.setText(name);
    }


}
