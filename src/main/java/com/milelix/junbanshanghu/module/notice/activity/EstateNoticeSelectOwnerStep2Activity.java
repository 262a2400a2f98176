/*
 * Lets the user pick the rooms of one building, unit by unit, or open a single unit in
 * EstateNoticeSelectOwnerStep3Activity. The building id, display names and the whole selection
 * arrive in the intent, the selection as JSON. initLoad and onActivityResult parse that JSON into
 * localSelectSendBean and copy the matching building's units into unitList, which backs the
 * adapter. Before the bean is serialized again, updateData writes unitList back into it. That
 * happens both when the bean goes to the next screen (request code 99) and when it goes back to
 * the caller. After each change, judgeSelectAll drives the select-all icon and label, and
 * isCanNext enables or disables the confirm button.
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
import com.milelix.junbanshanghu.module.notice.adapter.NoticePickUnitAdapter;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EstateNoticeSelectOwnerStep2Activity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.rv_build)
    RecyclerView rv_build;
    @BindView(R.id.tvResult)
    TextView tvResult;
    private NoticePickUnitAdapter noticePickUnitAdapter;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Whole selection parsed from the incoming JSON. It is replaced on each result from the next
     * screen and serialized again whenever this screen hands it on.
     */
    private LocalSelectSendBean localSelectSendBean;
    /**
     * Units of the building whose id equals id. The same list object backs the adapter, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private List<EstateNoticeRoomBean.DataBean.ChildBean> unitList = new ArrayList<>();
    /**
     * Building id from the intent, used to find this building's entry in
     * localSelectSendBean.roomList, both when reading and in updateData.
     */
    private String id = "";
    private String usageTypeName = "";
    private String name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_select_owner_step2;
    }

    @Override
    public void initView() {
        // The confirm button starts disabled; only isCanNext turns it back on once some room is
        // selected.
        right_btn.setClickable(false);
        right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
    }

    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        usageTypeName = getIntent().getStringExtra("usageTypeName");
        // Adds the 栋 suffix only when the name lacks it, so a name that already ends with it
        // doesn't show it twice.
        if (name.endsWith("栋")) {
            tvTitle.setText(usageTypeName + name);
        } else {
            tvTitle.setText(usageTypeName + name + "栋");
        }
        String data = getIntent().getStringExtra("dataString");
        // With no JSON or an empty string nothing is parsed: unitList stays empty and
        // localSelectSendBean stays null.
        if (data != null && Objects.equals(data.isEmpty(), false)) {
            localSelectSendBean = new Gson().fromJson(data, LocalSelectSendBean.class);
            unitList.clear();
            for (int i = 0;i < localSelectSendBean.roomList.size();i++) {
                EstateNoticeRoomBean.DataBean item = localSelectSendBean.roomList.get(i);
                // Each roomList entry whose id matches appends its units to unitList.
                if (item.id.equals(id)) {
                   // A building with units shows the select-all row; one with none shows tvResult
                   // instead.
                   if (item.children.size()>0) {
                       ll_select_all.setVisibility(View.VISIBLE);
                       tvResult.setVisibility(View.GONE);
                   } else {
                       ll_select_all.setVisibility(View.GONE);
                       tvResult.setVisibility(View.VISIBLE);
                   }
                   unitList.addAll(item.children);
                   // The button and select-all state are computed only when a matching building is
                   // found; otherwise the button keeps the disabled look set in initView.
                   isCanNext();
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

        // The adapter is created after unitList is filled and holds that list itself, so later
        // in-place changes reach it through notifyDataSetChanged.
        noticePickUnitAdapter = new NoticePickUnitAdapter(R.layout.item_notice_pickunit,unitList);
        rv_build.setLayoutManager(new LinearLayoutManager(context));
        rv_build.setAdapter(noticePickUnitAdapter);
        noticePickUnitAdapter.setClickListener(new NoticePickUnitAdapter.ClickListener() {
            @Override
            public void clickUnit(String unitName) {
                // Writes the current unit selections into the bean before serializing, so the next
                // screen starts from what this one shows. Request code 99 is the code
                // onActivityResult checks.
                updateData(unitList);
                Intent intent = new Intent(EstateNoticeSelectOwnerStep2Activity.this, EstateNoticeSelectOwnerStep3Activity.class).putExtra("buildId", id).putExtra("unitName", unitName).putExtra("dataString",new Gson().toJson(localSelectSendBean));
                startActivityForResult(intent, 99);
            }

            @Override
            public void operation(int position, String status) {
                // A status of "all" clears every room of the tapped unit; any other status selects
                // them all. E.g. a unit with rooms [true, true] reported as "all" becomes [false,
                // false].
                List<EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean> tempList = unitList.get(position).children;
                for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean item : tempList) {
                    if (status.equals("all")) {
                        item.isSelect = false;
                    } else {
                        item.isSelect = true;
                    }
                }
                if (judgeSelectAll()) {
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                } else {
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                }
                isCanNext();
                // The flags were changed on the room objects themselves, so the whole list is
                // redrawn.
                noticePickUnitAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * True only when every room in every unit is selected. The break leaves only the inner loop,
     * which is enough because the flag never returns to true. E.g. units [true, true] and [true,
     * false] give false, and an empty unitList gives true.
     */
    private boolean judgeSelectAll() {
        boolean isSelectAll = true;
        for (EstateNoticeRoomBean.DataBean.ChildBean unitItem : unitList) {
            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean roomItem : unitItem.children) {
                if (roomItem.isSelect == false) {
                    isSelectAll = false;
                    break;
                }
            }
        }
        return isSelectAll;
    }

    /**
     * Points the matching building entry at the given list itself, not a copy, so the bean and
     * unitList share it until the bean is parsed again.
     */
    private void updateData(List<EstateNoticeRoomBean.DataBean.ChildBean> unitList) {
        for (int i = 0;i < localSelectSendBean.roomList.size();i++) {
            EstateNoticeRoomBean.DataBean item = localSelectSendBean.roomList.get(i);
            if (item.id.equals(id)) {
                item.children = unitList;
            }
        }
    }

    @OnClick({R.id.right_btn, R.id.rlBack,R.id.iv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back finishes without setting a result, so the caller receives no dataString and
            // keeps its own copy of the selection.
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // Confirm writes unitList into the bean and returns the whole selection as JSON
                // under dataString, the same key this screen reads.
                updateData(unitList);
                setResult(RESULT_OK,new Intent().putExtra("dataString",new Gson().toJson(localSelectSendBean)));
                finish();
                break;
            case R.id.iv_all:
                // If everything is already selected, every room in every unit is cleared;
                // otherwise every room is selected, so a partial selection becomes full.
                if (judgeSelectAll()) {
                    for (EstateNoticeRoomBean.DataBean.ChildBean item : unitList) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childItem : item.children) {
                            childItem.isSelect = false;
                        }
                    }
                    isCanNext();
                    noticePickUnitAdapter.notifyDataSetChanged();
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                } else {
                    for (EstateNoticeRoomBean.DataBean.ChildBean item : unitList) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childItem : item.children) {
                            childItem.isSelect = true;
                        }
                    }
                    isCanNext();
                    noticePickUnitAdapter.notifyDataSetChanged();
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an intent are used, whatever the result code.
        // EstateNoticeSelectOwnerStep3Activity's back button finishes without one, so the
        // selection shown here stays as it was.
        if (null != data) {
            if (requestCode == 99) {
                String data2 = data.getStringExtra("dataString");
                if (data2 != null && Objects.equals(data2.isEmpty(), false)) {
                    // Replaces the bean with the next screen's version, then rebuilds unitList in
                    // place from the matching building, the same way initLoad does.
                    localSelectSendBean = new Gson().fromJson(data2, LocalSelectSendBean.class);
                    unitList.clear();
                    for (int i = 0;i < localSelectSendBean.roomList.size();i++) {
                        EstateNoticeRoomBean.DataBean item = localSelectSendBean.roomList.get(i);
                        if (item.id.equals(id)) {
                            if (item.children.size()>0) {
                                ll_select_all.setVisibility(View.VISIBLE);
                                tvResult.setVisibility(View.GONE);
                            } else {
                                ll_select_all.setVisibility(View.GONE);
                                tvResult.setVisibility(View.VISIBLE);
                            }
                            unitList.addAll(item.children);
                            noticePickUnitAdapter.notifyDataSetChanged();
                            isCanNext();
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
    }

    /**
     * Enables the confirm button as soon as any room in any unit is selected, and disables it and
     * turns it grey when none is. E.g. a single selected room in the last unit is enough.
     */
    private void isCanNext() {
        boolean isCanNext = false;
        for (EstateNoticeRoomBean.DataBean.ChildBean unitItem : unitList) {
            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean roomItem : unitItem.children) {
                if (roomItem.isSelect) {
                    isCanNext = true;
                    break;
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
}
