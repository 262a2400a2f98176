/*
 * Shows the buildings of a room-based recipient selection, lets the user tick whole buildings or
 * everything at once, and hands one building to step 2 for finer picking. The selection lives in
 * localSelectSendBean. showData copies its roomList into the adapter's roomList, and every tap
 * that changes flags points the bean back at that same list, so serializing the bean captures the
 * current ticks. Step 2 runs under request code 99, and the JSON it returns replaces the bean
 * wholesale before showData redraws. Next stays disabled until isCanNext finds a selected room;
 * tapping Next returns the bean as JSON.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.notice.adapter.NoticePickBuildAdapter;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Step 1 of choosing recipients by room: lists the buildings. The whole selection travels as
 * LocalSelectSendBean JSON ("SelectRoom" in, "dataString" to step 2 and back to the caller).
 */
public class EstateNoticeSelectOwnerStep1Activity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.rv_build)
    RecyclerView rv_build;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.tv_all)
    TextView tv_all;

    /**
     * Built once around roomList and keeps that list instance, so roomList is refilled in place
     * and never reassigned.
     */
    private NoticePickBuildAdapter noticePickBuildAdapter;

    private List<EstateNoticeRoomBean.DataBean> roomList = new ArrayList<>();

    /**
     * Never null after initLoad, and neither is its roomList, because both JSON paths fill in an
     * empty list.
     */
    private LocalSelectSendBean localSelectSendBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_select_owner_step1;
    }

    @Override
    public void initView() {
        tvTitle.setText("按房屋选");
        // Next starts disabled and grey; only isCanNext enables it.
        right_btn.setClickable(false);
        right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
    }

    @Override
    public void initLoad() {
        // A missing or empty extra, or JSON that parses to null, falls back to an empty bean. That
        // shows tvResult and hides the select-all row.
        String dataString = getIntent().getStringExtra("SelectRoom");
        if (dataString != null && !dataString.isEmpty()) {
            localSelectSendBean = new Gson().fromJson(dataString, LocalSelectSendBean.class);
        }
        if (localSelectSendBean == null) {
            localSelectSendBean = new LocalSelectSendBean();
        }
        if (localSelectSendBean.roomList == null) {
            localSelectSendBean.roomList = new ArrayList<>();
        }
        // The adapter has to exist before showData, because showData notifies it.
        noticePickBuildAdapter = new NoticePickBuildAdapter(R.layout.item_notice_pickbuild, roomList);
        rv_build.setLayoutManager(new LinearLayoutManager(context));
        rv_build.setAdapter(noticePickBuildAdapter);
        showData();
        noticePickBuildAdapter.setClickPosition(new NoticePickBuildAdapter.ClickPosition() {
            @Override
            public void clickPosition(int position) {
                // The building's id, name and usageTypeName go to step 2 together with the whole
                // current selection, so step 2 can send back an updated copy.
                EstateNoticeRoomBean.DataBean dataBean = roomList.get(position);
                Intent intent = new Intent(EstateNoticeSelectOwnerStep1Activity.this, EstateNoticeSelectOwnerStep2Activity.class)
                        .putExtra("id", dataBean.id)
                        .putExtra("name", dataBean.name)
                        .putExtra("usageTypeName", dataBean.usageTypeName)
                        .putExtra("dataString", new Gson().toJson(localSelectSendBean));
                startActivityForResult(intent, 99);
            }

            @Override
            public void operation(int position, String select) {
                EstateNoticeRoomBean.DataBean dataBean = roomList.get(position);
                // "all" clears every room of the building, anything else selects them all.
                for (EstateNoticeRoomBean.DataBean.ChildBean unit : dataBean.children) {
                    for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean room : unit.children) {
                        room.isSelect = !select.equals("all");
                    }
                }
                // Makes the bean share roomList itself, so the bean and the screen hold one list
                // from here on.
                localSelectSendBean.roomList = roomList;
                showSelectAll();
                isCanNext();
                noticePickBuildAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Expects localSelectSendBean to hold a list other than roomList, as it does right after
     * parsing. If the two were one instance, clear() would empty both before addAll.
     */
    private void showData() {
        roomList.clear();
        roomList.addAll(localSelectSendBean.roomList);
        if (roomList.size() > 0) {
            ll_select_all.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
        } else {
            ll_select_all.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
        }
        isCanNext();
        showSelectAll();
        noticePickBuildAdapter.notifyDataSetChanged();
    }

    /**
     * Follows judgeSelectAll: when all rooms are ticked it shows the filled icon and the "cancel
     * select all" label, otherwise the empty icon and "select all".
     */
    private void showSelectAll() {
        if (judgeSelectAll()) {
            iv_all.setImageResource(R.mipmap.icon_new_select_all);
            tv_all.setText("取消全选");
        } else {
            iv_all.setImageResource(R.mipmap.icon_new_select_no);
            tv_all.setText("全选");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any intent returned on request 99 with a non-empty dataString
        // replaces the selection. A result with no intent leaves the selection unchanged.
        if (data != null && requestCode == 99) {
            String dataString = data.getStringExtra("dataString");
            if (dataString != null && !dataString.isEmpty()) {
                localSelectSendBean = new Gson().fromJson(dataString, LocalSelectSendBean.class);
                if (localSelectSendBean.roomList == null) {
                    localSelectSendBean.roomList = new ArrayList<>();
                }
                showData();
            }
        }
    }

    /**
     * True only when every room of every building is selected.
     */
    private boolean judgeSelectAll() {
        // With no buildings the loops never run and this returns true. The select-all row is
        // hidden in that case, so that label is not seen.
        for (EstateNoticeRoomBean.DataBean build : roomList) {
            for (EstateNoticeRoomBean.DataBean.ChildBean unit : build.children) {
                for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean room : unit.children) {
                    if (!room.isSelect) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Next is clickable once any room is selected.
     */
    private void isCanNext() {
        // Example: one ticked room among 40 sets the flag, and Next turns blue and clickable.
        boolean isCanNext = false;
        for (EstateNoticeRoomBean.DataBean build : roomList) {
            for (EstateNoticeRoomBean.DataBean.ChildBean unit : build.children) {
                for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean room : unit.children) {
                    if (room.isSelect) {
                        isCanNext = true;
                        break;
                    }
                }
            }
        }
        if (isCanNext) {
            right_btn.setClickable(true);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_blue);
        } else {
            right_btn.setClickable(false);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
        }
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.iv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn://下一步
                // Returns the whole bean as JSON under dataString with RESULT_OK. Leaving through
                // rlBack sets no result.
                setResult(RESULT_OK, new Intent().putExtra("dataString", new Gson().toJson(localSelectSendBean)));
                finish();
                break;
            case R.id.iv_all:
                // Toggles from the current state. With 5 of 6 rooms ticked, judgeSelectAll is
                // false, so select becomes true and all 6 are ticked; pressing again with 6 of 6
                // clears them all.
                boolean select = !judgeSelectAll();
                for (EstateNoticeRoomBean.DataBean build : roomList) {
                    for (EstateNoticeRoomBean.DataBean.ChildBean unit : build.children) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean room : unit.children) {
                            room.isSelect = select;
                        }
                    }
                }
                // As in operation, the bean is made to share roomList so the Next result carries
                // these flags.
                localSelectSendBean.roomList = roomList;
                isCanNext();
                showSelectAll();
                noticePickBuildAdapter.notifyDataSetChanged();
                break;
        }
    }
}
