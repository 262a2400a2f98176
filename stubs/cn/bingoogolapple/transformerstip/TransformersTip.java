/*
 * show measures the content unconstrained, then turns the gravity bits into showAsDropDown
 * offsets. It checks the vertical bits in the order TO_TOP, ALIGN_TOP, CENTER, ALIGN_BOTTOM and
 * the horizontal bits in the order TO_START, ALIGN_START, ALIGN_END, TO_END, and the first set bit
 * wins. With no vertical bit the tip sits below the anchor, and with no horizontal bit it is
 * centred; for example, a 100 px tip on a 60 px anchor gives xoff -20. Dimming sets the Activity
 * window alpha to 0.7, and the dismiss listener puts it back to 1.
 */
package cn.bingoogolapple.transformerstip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up tip anchored to a view: the given layout is inflated, handed to initView, and shown
 * in a PopupWindow placed by the tip gravity. Gravity bits: vertical TO_TOP 1, ALIGN_TOP 2,
 * CENTER 4, ALIGN_BOTTOM 8, TO_BOTTOM 16; horizontal TO_START 32, ALIGN_START 64, CENTER 128,
 * ALIGN_END 256, TO_END 512 (144 = below the anchor, centred). A plain version: the tip is
 * drawn with the layout's own background (or setBgColor), without arrow or shadow.
 */
public abstract class TransformersTip extends PopupWindow {
    private static final int TO_TOP = 1;
    private static final int ALIGN_TOP = 1 << 1;
    private static final int CENTER_VERTICAL = 1 << 2;
    private static final int ALIGN_BOTTOM = 1 << 3;
    private static final int TO_START = 1 << 5;
    private static final int ALIGN_START = 1 << 6;
    private static final int ALIGN_END = 1 << 8;
    private static final int TO_END = 1 << 9;

    private final View mAnchorView;
    private int mTipGravity = TO_TOP | (1 << 7);
    private int mTipOffsetX;
    private int mTipOffsetY;
    private boolean mBackgroundDimEnabled;

    public TransformersTip(View anchorView, int layoutResId) {
        super(anchorView.getContext());
        mAnchorView = anchorView;
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(layoutResId, null);
        setContentView(contentView);
        initView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dim(false);
            }
        });
    }

    /**
     * Finds the views of the inflated layout.
     */
    protected void initView(View contentView) {
    }

    public TransformersTip setTipGravity(int tipGravity) {
        mTipGravity = tipGravity;
        return this;
    }

    public TransformersTip setTipOffsetXDp(int value) {
        mTipOffsetX = dp2px(value);
        return this;
    }

    public TransformersTip setTipOffsetYDp(int value) {
        mTipOffsetY = dp2px(value);
        return this;
    }

    // arrow and shadow: not drawn by this plain version

    public TransformersTip setArrowGravity(int arrowGravity) {
        return this;
    }

    public TransformersTip setArrowHeightDp(int value) {
        return this;
    }

    public TransformersTip setArrowOffsetXDp(int value) {
        return this;
    }

    public TransformersTip setShadowColor(int value) {
        return this;
    }

    public TransformersTip setBgColor(int value) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(value);
        bg.setCornerRadius(dp2px(4));
        getContentView().setBackground(bg);
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean backgroundDimEnabled) {
        mBackgroundDimEnabled = backgroundDimEnabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        setOutsideTouchable(dismissOnTouchOutside);
        setFocusable(dismissOnTouchOutside);
        return this;
    }

    public TransformersTip show() {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = mAnchorView.getWidth();
        int ah = mAnchorView.getHeight();

        // offsets from the anchor's bottom-left corner, as showAsDropDown takes them
        int yoff = 0;
        if (has(TO_TOP)) {
            yoff = -(h + ah);
        } else if (has(ALIGN_TOP)) {
            yoff = -ah;
        } else if (has(CENTER_VERTICAL)) {
            yoff = -(h + ah) / 2;
        } else if (has(ALIGN_BOTTOM)) {
            yoff = -h;
        }
        int xoff = (aw - w) / 2;
        if (has(TO_START)) {
            xoff = -w;
        } else if (has(ALIGN_START)) {
            xoff = 0;
        } else if (has(ALIGN_END)) {
            xoff = aw - w;
        } else if (has(TO_END)) {
            xoff = aw;
        }
        showAsDropDown(mAnchorView, xoff + mTipOffsetX, yoff + mTipOffsetY, Gravity.START);
        if (mBackgroundDimEnabled) {
            dim(true);
        }
        return this;
    }

    public void dismissTip() {
        dismiss();
    }

    private boolean has(int bit) {
        return (mTipGravity & bit) == bit;
    }

    private void dim(boolean on) {
        Activity activity = findActivity(mAnchorView.getContext());
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = on ? 0.7f : 1.0f;
        activity.getWindow().setAttributes(lp);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp2px(int dp) {
        return (int) (dp * mAnchorView.getResources().getDisplayMetrics().density + 0.5f);
    }
}
