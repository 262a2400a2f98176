/*
 * Keeps the current colour as an HSV triple that both drawing and touch read. Touch writes hue and
 * saturation (panel) or value (bar), rebuilds the packed colour, moves the pointer and redraws,
 * then notifies the listener and finally the linked bar. setColor follows the same path when a
 * colour comes from code. The pointer position depends on the view's size, so it is recomputed
 * whenever the size or the HSV values change. Nothing is drawn or handled until the view has a
 * non-empty area.
 */
package com.milelix.junbanshanghu.module.question.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour panel of the questionnaire colour picker: hue runs left to right and saturation top
 * (full) to bottom (white). Linked to a brightness bar (setBrightnessGradientView), it passes its
 * colour on so the bar shows that hue from bright (left) to black (right); a view switched to
 * brightness mode (asBrightnessGradient) only changes the brightness of the colour it was given.
 */
public class ColorGradientView extends View {
    /**
     * Seven stops with red at both ends, spread evenly so hue h sits at h/360 of the width,
     * matching updatePointer and onTouchEvent.
     */
    private static final int[] HUE_COLORS = new int[]{Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    /**
     * Hue in degrees [0,360), saturation and value in [0,1]; colorToHSV writes into this array in
     * place.
     */
    private final float[] mHSV = new float[]{0f, 1f, 1f};
    private final RectF mRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean brightnessGradient = false;
    /**
     * Linked brightness bar, if any; it receives every colour this view dispatches.
     */
    private ColorGradientView gradientView;
    private OnColorChangedListener mOnColorChangedListener;
    private int mSelectedColor = Color.RED;
    private float mPointerX;
    private float mPointerY;

    public ColorGradientView(Context context) {
        super(context);
        init();
    }

    public ColorGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        mPointerPaint.setStyle(Paint.Style.STROKE);
        mPointerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPointerPaint.setColor(Color.WHITE);
    }

    /**
     * Turns this view into a brightness bar.
     */
    public final void asBrightnessGradient() {
        brightnessGradient = true;
        updatePointer();
        invalidate();
    }

    /**
     * Setting the same bar again does nothing. A new bar is switched to brightness mode and given
     * this view's colour with keepBrightness false, so it takes that colour's own brightness.
     */
    public void setBrightnessGradientView(ColorGradientView gradientView) {
        if (this.gradientView != gradientView) {
            this.gradientView = gradientView;
            if (gradientView != null) {
                gradientView.asBrightnessGradient();
                gradientView.setColor(mSelectedColor, false);
            }
        }
    }

    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        mOnColorChangedListener = onColorChangedListener;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    /**
     * keepBrightness only matters for a brightness bar: it takes hue and saturation from color and
     * keeps the brightness the user has chosen on the bar.
     */
    protected void setColor(int color, boolean keepBrightness) {
        // Saved before colorToHSV overwrites the array.
        float brightness = mHSV[2];
        Color.colorToHSV(color, mHSV);
        if (brightnessGradient && keepBrightness) {
            mHSV[2] = brightness;
        }
        // The panel keeps the exact int it was given, while the bar rebuilds its colour from HSV
        // so the kept brightness applies. Example: a bar at value 0.5 that receives pure red
        // yields HSV (0,1,0.5), a half-dark red, and its listener gets that colour.
        mSelectedColor = brightnessGradient ? Color.HSVToColor(mHSV) : color;
        updatePointer();
        invalidate();
        dispatchColorChanged(mSelectedColor, keepBrightness);
    }

    private void dispatchColorChanged(int color, boolean keepBrightness) {
        if (mOnColorChangedListener != null) {
            mOnColorChangedListener.onColorChanged(this, color);
        }
        // The brightness bar answers last, so its brightness-adjusted colour is the final one.
        if (gradientView != null) {
            gradientView.setColor(color, keepBrightness);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        updatePointer();
    }

    private void updatePointer() {
        // Before the first onSizeChanged the rect is empty; onSizeChanged calls this again once
        // sizes are known.
        if (mRect.width() <= 0 || mRect.height() <= 0) {
            return;
        }
        if (brightnessGradient) {
            // The bright end is on the left: with left 10, width 200 and value 0.25, x = 10 +
            // 0.75*200 = 160.
            mPointerX = mRect.left + (1 - mHSV[2]) * mRect.width();
            mPointerY = mRect.centerY();
        } else {
            // Hue 180 on a 360 px wide rect puts x at its middle; full saturation sits at the top.
            mPointerX = mRect.left + mHSV[0] / 360f * mRect.width();
            mPointerY = mRect.top + (1 - mHSV[1]) * mRect.height();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRect.width() <= 0 || mRect.height() <= 0) {
            return;
        }
        if (brightnessGradient) {
            float[] bright = new float[]{mHSV[0], mHSV[1], 1f};
            // A new shader is built on each draw from the current hue and saturation at full
            // value, so the bar follows colours pushed to it.
            mPaint.setShader(new LinearGradient(mRect.left, 0, mRect.right, 0,
                    Color.HSVToColor(bright), Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(mRect, mPaint);
        } else {
            mPaint.setShader(new LinearGradient(mRect.left, 0, mRect.right, 0, HUE_COLORS, null, Shader.TileMode.CLAMP));
            canvas.drawRect(mRect, mPaint);
            // The second pass fades to white at the bottom, which is saturation 0 in
            // onTouchEvent's y mapping.
            mPaint.setShader(new LinearGradient(0, mRect.top, 0, mRect.bottom, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
            canvas.drawRect(mRect, mPaint);
        }
        // The bar's ring spans its full height; the panel's ring is 8dp, scaled by density like
        // the 3dp stroke.
        float radius = brightnessGradient ? mRect.height() / 2f : 8 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(mPointerX, mPointerY, radius, mPointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRect.width() <= 0 || mRect.height() <= 0) {
            return super.onTouchEvent(event);
        }
        // Clamping pins a drag that leaves the view to the nearest edge instead of producing
        // out-of-range HSV values.
        float x = Math.max(mRect.left, Math.min(event.getX(), mRect.right));
        float y = Math.max(mRect.top, Math.min(event.getY(), mRect.bottom));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag until the finger lifts or the
                // gesture is cancelled.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        if (brightnessGradient) {
            mHSV[2] = 1 - (x - mRect.left) / mRect.width();
        } else {
            // Kept below 360, as the HSV conversion requires. Example: width 300 with x at
            // left+150 and y at a quarter of the height gives hue 180 and saturation 0.75.
            mHSV[0] = Math.min(359.99f, (x - mRect.left) / mRect.width() * 360f);
            mHSV[1] = 1 - (y - mRect.top) / mRect.height();
            // The panel always emits full-brightness colours; a linked bar applies its own value
            // in setColor.
            mHSV[2] = 1f;
        }
        mSelectedColor = Color.HSVToColor(mHSV);
        updatePointer();
        invalidate();
        // keepBrightness is true so a linked bar keeps the value the user chose on it.
        dispatchColorChanged(mSelectedColor, true);
        // Consuming every event, including ACTION_DOWN, keeps MOVE and UP events coming here.
        return true;
    }
}
