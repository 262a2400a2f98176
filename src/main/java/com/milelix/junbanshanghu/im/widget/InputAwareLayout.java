package com.milelix.junbanshanghu.im.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of an input area that swaps the soft keyboard for an attached input panel (emoji, extensions)
 * of the same height, so the content above does not jump. It tells from the window's visible frame
 * whether the keyboard is open and remembers its height.
 */
public class InputAwareLayout extends LinearLayout {

    private static final String PREFS = "input_aware_layout";
    private static final String KEY_HEIGHT = "keyboard_height";

    private final Rect rect = new Rect();
    private final int minKeyboardSize;
    private final int defaultKeyboardSize;
    private boolean keyboardOpen;
    private int keyboardHeight;
    private InputView current;
    private final List<Runnable> onKeyboardOpen = new ArrayList<>();
    private final List<Runnable> onKeyboardClose = new ArrayList<>();

    public InputAwareLayout(Context context) {
        this(context, null);
    }

    public InputAwareLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputAwareLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        minKeyboardSize = (int) (100 * density);
        defaultKeyboardSize = (int) (220 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateKeyboardState();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateKeyboardState() {
        getWindowVisibleDisplayFrame(rect);
        int covered = getRootView().getHeight() - rect.bottom;
        if (covered > minKeyboardSize) {
            if (covered != keyboardHeight) {
                keyboardHeight = covered;
                prefs().edit().putInt(KEY_HEIGHT, covered).apply();
            }
            if (!keyboardOpen) {
                keyboardOpen = true;
                runLater(onKeyboardOpen);
            }
        } else if (keyboardOpen) {
            keyboardOpen = false;
            runLater(onKeyboardClose);
        }
    }

    private void runLater(List<Runnable> runnables) {
        final List<Runnable> toRun = new ArrayList<>(runnables);
        runnables.clear();
        for (Runnable runnable : toRun) {
            post(runnable);
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    /**
     * The last measured keyboard height, or a default before the keyboard was ever seen.
     */
    public int getKeyboardHeight() {
        if (keyboardHeight > 0) {
            return keyboardHeight;
        }
        return prefs().getInt(KEY_HEIGHT, defaultKeyboardSize);
    }

    /**
     * Shows the input panel in place of the keyboard (closing the keyboard first when it is open).
     */
    public void show(final EditText imeTarget, final InputView input) {
        if (keyboardOpen) {
            hideSoftkey(imeTarget, () -> {
                hideAttachedInput(true);
                input.show(getKeyboardHeight(), true);
                current = input;
            });
        } else {
            if (current != null) {
                current.hide(true);
            }
            input.show(getKeyboardHeight(), current != null);
            current = input;
        }
    }

    public InputView getCurrentInput() {
        return current;
    }

    public boolean isInputOpen() {
        return keyboardOpen || (current != null && current.isShowing());
    }

    /**
     * Closes whatever is open: the keyboard, or else the attached panel.
     */
    public void hideCurrentInput(EditText imeTarget) {
        if (keyboardOpen) {
            hideSoftkey(imeTarget, null);
        } else {
            hideAttachedInput(false);
        }
    }

    public void hideAttachedInput(boolean instant) {
        if (current != null) {
            current.hide(instant);
        }
        current = null;
    }

    /**
     * Opens the keyboard for the text field; the attached panel goes once the keyboard is up.
     */
    public void showSoftkey(final EditText inputTarget) {
        onKeyboardOpen.add(() -> hideAttachedInput(true));
        inputTarget.post(() -> {
            inputTarget.requestFocus();
            InputMethodManager imm = (InputMethodManager) inputTarget.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTarget, 0);
        });
    }

    public void hideSoftkey(final EditText inputTarget, @Nullable Runnable runAfterClose) {
        if (runAfterClose != null) {
            if (keyboardOpen) {
                onKeyboardClose.add(runAfterClose);
            } else {
                post(runAfterClose);
            }
        }
        InputMethodManager imm = (InputMethodManager) inputTarget.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputTarget.getWindowToken(), 0);
    }

    /**
     * A panel that can take the keyboard's place.
     */
    public interface InputView {
        void show(int height, boolean immediate);

        void hide(boolean immediate);

        boolean isShowing();
    }
}
