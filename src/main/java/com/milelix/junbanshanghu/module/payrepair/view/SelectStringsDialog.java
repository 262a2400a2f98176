/*
 * Shows a bottom sheet with a list of strings. Tapping a row marks it, passes its text to the
 * listener given to the constructor and closes the sheet, while the cancel text closes it with no
 * callback. Callers fill the list with setSelectStrings, and optionally call setTypes, before
 * show.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseDialog;
import com.milelix.junbanshanghu.module.payrepair.adapter.SelectStringsAdapter;

import java.util.List;

/**
 *功能描述： 底部单选弹窗，点选一项后回调并关闭
 */
public class SelectStringsDialog extends BaseDialog {

    public interface OnItemClickLitener {
        void onItemClick(String select);
    }

    private TextView titleText;
    private TextView cancel;
    private RecyclerView recyclerView;
    private SelectStringsAdapter adapter;
    /**
     * Set in the constructor after BaseDialog has run initView, so it carries no initializer.
     */
    private OnItemClickLitener listener;

    public SelectStringsDialog(@NonNull Context context, OnItemClickLitener listener) {
        // Asks BaseDialog for full width, a height that fits the content and bottom gravity.
        super(context, R.layout.dialog_selectstrings, true, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // listener is still null while initView runs, which is why the click handler reads the
        // field at click time instead of capturing a value.
        this.listener = listener;
    }

    @Override
    public void initView() {
        titleText = findViewById(R.id.selectTitle);
        cancel = findViewById(R.id.cancel);
        recyclerView = findViewById(R.id.selectRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectStringsAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View v, int position) {
                // Stored on the adapter and kept after dismiss, so reopening the same dialog
                // starts with this row as selectPosition.
                adapter.selectPosition = position;
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(adapter.getItem(position));
                }
                // Closes after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Cancel only dismisses: the listener hears nothing and the earlier selectPosition stays.
        cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * The list is kept, not copied, so entries added to it later show the next time the dialog
     * opens.
     */
    public void setSelectStrings(String title, List<String> strings) {
        titleText.setText(title);
        adapter.setDatas(strings);
    }

    /**
     * Passed on to the adapter, which adds help text to the rows of some types ("接单模式").
     */
    public void setTypes(String type) {
        adapter.setTypes(type);
    }

    @Override
    public void show() {
        // Redraws every row before showing, so a selectPosition or type set since the last show
        // takes effect.
        adapter.notifyDataSetChanged();
        super.show();
    }
}
