/*
 * Lets the user select rooms in one unit of one building, either one at a time or all at once. The
 * building id, the unit name and the whole selection arrive in the intent, the selection as JSON.
 * roomList holds the room objects taken from the parsed localSelectSendBean, so toggling a room
 * changes the bean directly. On confirm, updateData also stores roomList as that unit's list, and
 * the bean goes back as JSON under dataString. judgeSelectAll and isCanNext run again after each
 * change to update the select-all control and the confirm button.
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
import com.milelix.junbanshanghu.module.notice.adapter.NoticePickRoomAdapter;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;
import com.milelix.junbanshanghu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EstateNoticeSelectOwnerStep3Activity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.rv_build)
    RecyclerView rv_build;
    @BindView(R.id.tvResult)
    TextView tvResult;
    private NoticePickRoomAdapter noticePickRoomAdapter;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    private LocalSelectSendBean localSelectSendBean;
    /**
     * Rooms of the unit named unitName in building buildId. The same object backs the adapter, so
     * it is refilled in place.
     */
    private List<EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean> roomList = new ArrayList<>();
    private String buildId;
    /**
     * Unit name from the intent; units are matched to it by exact string equality.
     */
    private String unitName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_select_owner_step3;
    }

    @Override
    public void initView() {
        // Stays disabled until isCanNext finds a selected room.
        right_btn.setClickable(false);
        right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
    }

    @Override
    public void initLoad() {
        buildId = getIntent().getStringExtra("buildId");
        unitName = getIntent().getStringExtra("unitName");
        // Adds the 单元 suffix only when the unit name lacks it.
        if (unitName != null && unitName.endsWith("单元")) {
            tvTitle.setText(unitName);
        } else {
            tvTitle.setText(unitName + "单元");
        }
        String data = getIntent().getStringExtra("dataString");
        // With no JSON or an empty string, roomList stays empty, so isCanNext below leaves the
        // button disabled.
        if (data != null && Objects.equals(data.isEmpty(), false)) {
            localSelectSendBean = new Gson().fromJson(data, LocalSelectSendBean.class);
            roomList.clear();
            for (int i = 0;i < localSelectSendBean.roomList.size();i++) {
                EstateNoticeRoomBean.DataBean item = localSelectSendBean.roomList.get(i);
                if (item.id.equals(buildId)) {
                    for (int j = 0;j < item.children.size();j++) {
                        EstateNoticeRoomBean.DataBean.ChildBean item02 = item.children.get(j);
                        // A null unit name is changed to an empty string in the bean itself so
                        // equals can be called; that change travels back with the JSON.
                        if (item02.name == null) {
                            item02.name = "";
                        }
                        // Units are matched by name within the building. If several share the
                        // name, all of their rooms are appended to roomList.
                        if (item02.name.equals(unitName)) {
                            if (item02.children.size()>0) {
                                ll_select_all.setVisibility(View.VISIBLE);
                                tvResult.setVisibility(View.GONE);
                            } else {
                                ll_select_all.setVisibility(View.GONE);
                                tvResult.setVisibility(View.VISIBLE);
                            }
                            // These are the same room objects the bean holds, so selection flags
                            // set later are already inside localSelectSendBean.
                            roomList.addAll(item02.children);
                            if (judgeSelectAll()) {
                                iv_all.setImageResource(R.mipmap.icon_new_select_all);
                                tv_all.setText("取消全选");
                            } else {
                                iv_all.setImageResource(R.mipmap.icon_new_select_no);
                                tv_all.setText("全选");
                            }
                        }
                    }
                }
            }
        }
        // Runs whether or not a unit matched, so the button state always reflects roomList.
        isCanNext();
        noticePickRoomAdapter = new NoticePickRoomAdapter(R.layout.item_notice_pickroom,roomList);
        rv_build.setLayoutManager(new LinearLayoutManager(context));
        rv_build.setAdapter(noticePickRoomAdapter);

        noticePickRoomAdapter.setClickListener(new NoticePickRoomAdapter.ClickListener() {
            @Override
            public void select(int position) {
                // select and cancel each set one room's flag, then refresh the select-all control,
                // the confirm button and the list. E.g. cancelling one of three selected rooms
                // switches the control back to its select-all label.
                roomList.get(position).isSelect = true;
                if (judgeSelectAll()) {
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                } else {
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                }
                isCanNext();
                noticePickRoomAdapter.notifyDataSetChanged();
            }

            @Override
            public void cancel(int position) {
                roomList.get(position).isSelect = false;
                if (judgeSelectAll()) {
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                } else {
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                }
                isCanNext();
                noticePickRoomAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * True only when every room is selected; it stops at the first unselected one. An empty
     * roomList gives true, but the select-all row is hidden whenever a matching unit had no rooms.
     */
    private boolean judgeSelectAll() {
        boolean isSelectAll = true;
        for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean roomItem : roomList) {
            if (roomItem.isSelect == false) {
                isSelectAll = false;
                break;
            }
        }
        return isSelectAll;
    }
    /**
     * Enables the confirm button if at least one room is selected and disables it otherwise. E.g.
     * [false, true, false] enables it.
     */
    private void isCanNext() {
        boolean isCanNext = false;
        for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean roomItem : roomList) {
            if (roomItem.isSelect) {
                isCanNext = true;
                break;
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

    /**
     * Stores the given list itself as the rooms of every unit in building buildId whose name
     * equals unitName. It applies the same null-to-empty name rule as initLoad.
     */
    private void updateData(List<EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean> roomList) {
        for (int i = 0;i < localSelectSendBean.roomList.size();i++) {
            EstateNoticeRoomBean.DataBean item = localSelectSendBean.roomList.get(i);
            if (item.id.equals(buildId)) {
                for (int j = 0;j < item.children.size();j++) {
                    EstateNoticeRoomBean.DataBean.ChildBean item02 = item.children.get(j);
                    if (item02.name == null) {
                        item02.name = "";
                    }
                    if (item02.name.equals(unitName)) {
                        item02.children = roomList;
                    }
                }
            }
        }
    }

    @OnClick({R.id.right_btn, R.id.rlBack,R.id.iv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back sets no result, so EstateNoticeSelectOwnerStep2Activity ignores it and keeps
            // its previous selection.
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // Confirm writes roomList into the bean and returns the whole selection, which the
                // calling screen parses again in onActivityResult.
                updateData(roomList);
                setResult(RESULT_OK,new Intent().putExtra("dataString",new Gson().toJson(localSelectSendBean)));
                finish();
                break;
            case R.id.iv_all:
                // If all rooms are selected, every room is cleared; otherwise every room is
                // selected, so a partial selection becomes full.
                if (judgeSelectAll()) {
                    for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean roomItem : roomList) {
                        LogUtils.e("=======0",roomItem + "");
                        roomItem.isSelect = false;
                    }
                    isCanNext();
                    noticePickRoomAdapter.notifyDataSetChanged();
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                } else {
                    for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean roomItem : roomList) {
                        LogUtils.e("=======0",roomItem + "");
                        roomItem.isSelect = true;
                    }
                    isCanNext();
                    noticePickRoomAdapter.notifyDataSetChanged();
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                }
                break;
        }
    }
}
