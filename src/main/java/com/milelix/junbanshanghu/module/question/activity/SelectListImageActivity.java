/*
 * Lets the user pick one of four list images from a two-column grid and hands the choice back to
 * the caller. initView builds the grid and adapter, initLoad fills the list and restores an
 * earlier choice from the "select_position" extra, and the confirm button returns selectPosition
 * under that same extra name. selectPosition is 1-based, and -1 means nothing is chosen.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.question.adapter.ListImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectListImageActivity extends BaseActivity {
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.title)
    TextView tv_title;
    /**
     * Filled by initLoad with the strings "1" to "4", in that order.
     */
    private List<String> imageList = new ArrayList<>();
    private ListImageAdapter listImageAdapter;
    private int selectPosition = -1;

    @Override
    public void initView() {
        tv_title.setText("选择列表图片");
        rv_image.setLayoutManager(new GridLayoutManager(context, 2));
        listImageAdapter = new ListImageAdapter(R.layout.item_list_image, imageList);
        rv_image.setAdapter(listImageAdapter);

        listImageAdapter.setSelectImage(new ListImageAdapter.SelectImage() {
            @Override
            public void getPosition(int position) {
                // Adapter positions start at 0, so adding one makes the value match the entry's
                // text; for example, tapping the third cell (position 2) gives 3, the index of
                // "3".
                selectPosition = position + 1;

                listImageAdapter.setSelectPosition(selectPosition);
                listImageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        // Uses the adapter created in initView, so initView must run first.
        for (int i = 1; i < 5; i++) {
            imageList.add(i + "");
        }

        // Expects the same 1-based number string that onClick returns; if the extra is missing or
        // empty, selectPosition stays -1.
        String select_position = getIntent().getStringExtra("select_position");
        if (select_position != null && !select_position.isEmpty()) {
            selectPosition = Integer.parseInt(select_position);
            listImageAdapter.setSelectPosition(selectPosition);
        }
        // This runs whether or not a choice was restored, because the four entries added above
        // must be drawn either way.
        listImageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rlBack, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // The value is sent as a string, so confirming with nothing chosen returns "-1".
                intent.putExtra("select_position", selectPosition + "");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_list_image;
    }
}
