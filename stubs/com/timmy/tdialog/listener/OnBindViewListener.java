// Small working replacement for TDialog (com.timmy.tdialog), written from the app's calls.
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

/** Called once the dialog's layout is inflated, to fill it and wire its views. */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
