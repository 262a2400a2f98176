/*
 * Shows its content through a platform AlertDialog rather than the library's own dialog layout.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A message dialog, optionally with a spinning progress indicator, shown through
 * android.app.AlertDialog.
 */
public class MaterialDialog {
    private final AlertDialog dialog;

    private MaterialDialog(Builder builder) {
        AlertDialog.Builder b = new AlertDialog.Builder(builder.context).setCancelable(builder.cancelable);
        if (builder.progress) {
            int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(builder.context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            // The default ProgressBar style is a spinner, so determinate progress with max shows
            // no bar, unlike the library's horizontal bar.
            ProgressBar bar = new ProgressBar(builder.context);
            bar.setIndeterminate(builder.indeterminate);
            bar.setMax(builder.max);
            layout.addView(bar);
            TextView text = new TextView(builder.context);
            text.setText(builder.content);
            text.setPadding(pad, 0, 0, 0);
            layout.addView(text);
            b.setView(layout);
        } else {
            b.setMessage(builder.content);
        }
        dialog = b.create();
        dialog.setCanceledOnTouchOutside(builder.cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private boolean progress;
        private boolean indeterminate;
        private int max;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
