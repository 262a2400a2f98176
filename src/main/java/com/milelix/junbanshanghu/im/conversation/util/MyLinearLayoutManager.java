/*
 * Extends LinearLayoutManager so that a layout pass which throws IndexOutOfBoundsException is
 * logged and abandoned instead of crashing the app.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data is replaced from listener callbacks (the conversation
 * list): a layout pass that finds the adapter changed under it is skipped instead of crashing
 * ("Inconsistency detected"); the next notify lays the list out again.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from layout still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
