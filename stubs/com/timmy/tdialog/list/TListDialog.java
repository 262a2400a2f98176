// Small working replacement for TDialog (com.timmy.tdialog), written from the app's calls.
package com.timmy.tdialog.list;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.listener.OnBindViewListener;

/** The list flavour of TDialog; the app uses it as a plain layout dialog with its own builder. */
public class TListDialog extends TDialog {

    /**
     * There is no list here: unlike the library's TListDialog, this builder sets no RecyclerView
     * adapter or item click listener.
     */
    public static class Builder {
        private final TListDialog dialog = new TListDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        /** Width as a share (0-1) of the screen width. */
        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            dialog.width = (int) (screenWidth(context) * widthAspect);
            return this;
        }

        /** Height as a share (0-1) of the screen height. */
        public Builder setScreenHeightAspect(Context context, float heightAspect) {
            dialog.height = (int) (screenHeight(context) * heightAspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setCancelOutside(boolean cancel) {
            dialog.cancelableOutside = cancel;
            return this;
        }

        public Builder setDimAmount(float dim) {
            dialog.dimAmount = dim;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.bindViewListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            dialog.onDismissListener = dismissListener;
            return this;
        }

        public TListDialog create() {
            return dialog;
        }
    }
}
