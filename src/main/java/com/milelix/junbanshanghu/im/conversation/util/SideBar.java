/*
 * Draws an index of letters down a narrow view and reports the letter under the user's finger.
 * Rows are a fixed height of the view's height divided by 27, whatever the number of letters
 * shown, and the letter block is centred vertically. onDraw and dispatchTouchEvent compute the
 * same row geometry, so the highlight and the reported letter line up. choose holds the
 * highlighted index, -1 for none, and is shared by drawing, touch handling and setData.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The A-Z index bar beside a contact list. Touching or sliding over a letter reports it to the
 * OnTouchingLetterChangedListener so the list can jump to that section; setData replaces the
 * letters with the ones the list actually has ("#" last).
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Besides being the initial letters, the length of this array (27) sets every row's height, so
     * a shorter list keeps the same spacing.
     */
    public static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private String[] letters = DEFAULT_LETTERS;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into letters of the highlighted row; -1 means none.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /** Shows only the given letters, sorted A-Z with "#" at the end. */
    public void setData(String[] data) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw. A null array throws here.
        List<String> list = new ArrayList<>(Arrays.asList(data));
        // Only the first "#" is taken out. Any further "#" stays in the list and sorts ahead of
        // the letters.
        boolean hasHash = list.remove("#");
        java.util.Collections.sort(list);
        if (hasHash) {
            list.add("#");
        }
        letters = list.toArray(new String[0]);
        // Reset because the old index may now point at a different letter, or past the end of the
        // array.
        choose = -1;
        requestLayout();
        invalidate();
    }

    public String[] getData() {
        return letters;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // Example: height 540 gives singleHeight 20. With 10 letters, top is (540 - 200) / 2 =
        // 170, so the block sits centred between 170 and 370.
        int singleHeight = height / DEFAULT_LETTERS.length;
        int top = (height - singleHeight * letters.length) / 2;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#396FF7") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // The text size is 70% of the row height, capped at 12sp, so large views do not get
            // oversized letters.
            paint.setTextSize(Math.min(singleHeight * 0.7f, 12 * getResources().getDisplayMetrics().scaledDensity));
            float xPos = width / 2f - paint.measureText(letters[i]) / 2f;
            // The baseline sits at the bottom of row i, so letter i is drawn within its row.
            float yPos = top + singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears every setting, which is why colour, typeface, anti-aliasing and size
            // are all set again on each pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int height = getHeight();
        int singleHeight = height / DEFAULT_LETTERS.length;
        int top = (height - singleHeight * letters.length) / 2;
        // This uses the same row geometry as onDraw. Example: top 170, singleHeight 20 and y 215
        // give (45) / 20 = 2, the third letter. A view shorter than 27 pixels gives singleHeight
        // 0, and c = -1 avoids dividing by zero. Touches up to one row above top truncate to 0.
        final int c = singleHeight == 0 ? -1 : (int) ((event.getY() - top) / singleHeight);
        // Lifting or cancelling clears the highlight without notifying the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        // The listener fires only when the finger enters a different valid row, so sliding within
        // one row reports it once. Touches outside the block are ignored.
        if (choose != c && c >= 0 && c < letters.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
            }
            choose = c;
            invalidate();
        }
        // Returning true for every event keeps the whole gesture, so MOVE and UP events keep
        // arriving here.
        return true;
    }
}
