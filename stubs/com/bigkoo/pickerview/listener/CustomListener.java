package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once with the inflated custom layout (see the builders' setLayoutRes).
 */
public interface CustomListener {
    void customLayout(View v);
}
