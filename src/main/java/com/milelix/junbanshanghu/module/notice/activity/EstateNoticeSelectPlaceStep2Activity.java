/*
 * Lets the user pick, for one parking lot, which places across its areas get a notice, then
 * returns the edited selection as JSON. The whole selection tree arrives as a Gson string in the
 * "dataString" extra. initLoad turns it into localSelectSendBean and copies the areas of the lot
 * whose parkingId equals the "id" extra into areaList, which the adapter shows. Tapping an area
 * opens the step 3 screen with the current tree, and onActivityResult rebuilds areaList from the
 * tree it sends back. After each change, judgeSelectAll and isCanNext rerun to keep the select-all
 * toggle and the confirm button in line with the isSelect flags.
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
import com.milelix.junbanshanghu.module.notice.adapter.NoticePickAreaAdapter;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;

import java.util.ArrayList;
import java.util.List;

public class EstateNoticeSelectPlaceStep2Activity extends BaseActivity {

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
     * Built in initLoad over the same areaList object, so clearing and refilling areaList and then
     * calling notifyDataSetChanged is enough to redraw it.
     */
    private NoticePickAreaAdapter noticePickAreaAdapter;
    /**
     * Holds the lot's AreaBean objects by reference, not copies, so flipping isSelect here also
     * changes the beans inside localSelectSendBean.
     */
    private List<EstateNoticePlaceBean.DataBean.AreaBean> areaList = new ArrayList<>();

    /**
     * parkingId of the lot being edited, from the "id" extra; it locates the lot in
     * localSelectSendBean both when loading and when writing back.
     */
    private String id = "";

    /**
     * Selection tree for all lots; it stays null when no "dataString" extra was passed, and it is
     * serialized again for step 3 and for the result.
     */
    private LocalSelectSendBean localSelectSendBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_select_place_step2;
    }

    @Override
    public void initView() {
        // The confirm button starts disabled and gray; isCanNext turns it blue and clickable once
        // any place is ticked.
        right_btn.setClickable(false);
        right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
    }

    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        tvTitle.setText("区域");

        String dataString = getIntent().getStringExtra("dataString");
        if (dataString != null && !dataString.isEmpty()) {
            localSelectSendBean = new Gson().fromJson(dataString, LocalSelectSendBean.class);

            areaList.clear();
            // Scans every lot, but only the one whose parkingId matches id fills areaList; if none
            // matches, the list stays empty and the button stays gray.
            for (int i = 0; i < localSelectSendBean.placeList.size(); i++) {
                EstateNoticePlaceBean.DataBean myBean = localSelectSendBean.placeList.get(i);
                if (myBean.parkingId.equals(id)) {
                    // With no areas the select-all row is hidden and tvResult is shown in its
                    // place.
                    if (myBean.areaList.size() > 0) {
                        ll_select_all.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                    } else {
                        ll_select_all.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    areaList.addAll(myBean.areaList);
                    isCanNext();

                    // The toggle reads "取消全选" when every place is already ticked, otherwise "全选".
                    if (judgeSelectAll()) {//全选了
                        iv_all.setImageResource(R.mipmap.icon_new_select_all);
                        tv_all.setText("取消全选");
                    } else {//没有全选
                        iv_all.setImageResource(R.mipmap.icon_new_select_no);
                        tv_all.setText("全选");
                    }

                }
            }
        }
        noticePickAreaAdapter = new NoticePickAreaAdapter(R.layout.item_notice_pickunit, areaList);
        rv_build.setLayoutManager(new LinearLayoutManager(context));
        rv_build.setAdapter(noticePickAreaAdapter);

        noticePickAreaAdapter.setClickListener(new NoticePickAreaAdapter.ClickListener() {
            @Override
            public void clickArea(String name) {

                // Writes areaList back into the tree before serializing it, so step 3 starts from
                // the current ticks.
                updateData(areaList);

                Intent intent = new Intent(EstateNoticeSelectPlaceStep2Activity.this, EstateNoticeSelectPlaceStep3Activity.class)
                        .putExtra("placeId", id)
                        .putExtra("areaName", name)
                        .putExtra("dataString", new Gson().toJson(localSelectSendBean));
                // onActivityResult accepts the returned tree only for request code 99.
                startActivityForResult(intent, 99);
            }

            @Override
            public void operation(int position, String type) {//这里需要更新"全选"  position的值 及子条目的值

                // A type of "all" clears every place of the area at position; any other value
                // ticks them all. The lot-wide toggle, the button and the list are then refreshed.
                for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item : areaList.get(position).placeList) {

                    if (type.equals("all")) {//全选了
                        item.isSelect = false;
                    } else {//没有全选
                        item.isSelect = true;
                    }
                }
                if (judgeSelectAll()) {//全部选中
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                } else {
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                }
                isCanNext();
                noticePickAreaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 判断是否全选了
     */
    private boolean judgeSelectAll() {
        // Starts true and turns false at the first unticked place; the break leaves only the inner
        // loop, but nothing sets the flag back to true. With no areas, or only areas without
        // places, the result is true.
        boolean isAllSelect = true;
        for (EstateNoticePlaceBean.DataBean.AreaBean item : areaList) {
            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item2 : item.placeList) {
                if (!item2.isSelect) {//没有全选了
                    isAllSelect = false;
                    break;
                }
            }
        }
        return isAllSelect;
    }

    /**
     * 更新当前选中的数据
     */
    private void updateData(List<EstateNoticePlaceBean.DataBean.AreaBean> areaList) {
        // Replaces the matching lot's areaList with the given list object itself, so afterwards
        // the tree and this screen share one list.
        for (int i = 0; i < localSelectSendBean.placeList.size(); i++) {
            EstateNoticePlaceBean.DataBean myBean = localSelectSendBean.placeList.get(i);
            if (myBean.parkingId.equals(id)) {
                myBean.areaList = areaList;
            }
        }
    }

    @OnClick({R.id.rlBack, R.id.iv_all, R.id.right_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // Closes without setResult, so the caller gets no data and keeps its own
                // selection.
                finish();
                break;
            case R.id.right_btn:
                // Saves the edited areas into the tree, then returns the whole tree as JSON under
                // "dataString" with RESULT_OK.
                updateData(areaList);
                setResult(RESULT_OK, new Intent().putExtra("dataString", new Gson().toJson(localSelectSendBean)));
                finish();
                break;
            case R.id.iv_all:
                // If everything is ticked, every place in every area is cleared; otherwise every
                // place is ticked. An empty list counts as all ticked, so the clear branch runs.
                if (judgeSelectAll()) {//全选了
                    //取消全选
                    for (EstateNoticePlaceBean.DataBean.AreaBean item : areaList) {
                        for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item2 : item.placeList) {
                            item2.isSelect = false;
                        }
                    }

                    isCanNext();
                    noticePickAreaAdapter.notifyDataSetChanged();

                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");

                } else {//未全选
                    for (EstateNoticePlaceBean.DataBean.AreaBean item : areaList) {
                        for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item2 : item.placeList) {
                            item2.isSelect = true;
                        }
                    }
                    isCanNext();
                    noticePickAreaAdapter.notifyDataSetChanged();

                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step 3's back button finishes without setResult, which delivers null data, so the
        // current areaList is kept; resultCode is not checked.
        if (data != null) {
            if (requestCode == 99) {//接收子界面的回传
                String dataString = data.getStringExtra("dataString");
                if (dataString != null && !dataString.isEmpty()) {
                    // The returned tree replaces localSelectSendBean entirely. areaList is rebuilt
                    // from it because the area objects it held belong to the old tree.
                    localSelectSendBean = new Gson().fromJson(dataString, LocalSelectSendBean.class);

                    areaList.clear();
                    for (int i = 0; i < localSelectSendBean.placeList.size(); i++) {

                        EstateNoticePlaceBean.DataBean myBean = localSelectSendBean.placeList.get(i);
                        if (myBean.parkingId.equals(id)) {
                            if (myBean.areaList.size() > 0) {
                                ll_select_all.setVisibility(View.VISIBLE);
                                tvResult.setVisibility(View.GONE);
                            } else {
                                ll_select_all.setVisibility(View.GONE);
                                tvResult.setVisibility(View.VISIBLE);
                            }
                            areaList.addAll(myBean.areaList);
                            // The adapter still holds areaList, so a notify is enough after
                            // refilling it.
                            noticePickAreaAdapter.notifyDataSetChanged();
                            isCanNext();
                            if (judgeSelectAll()) {//全选了
                                iv_all.setImageResource(R.mipmap.icon_new_select_all);
                                tv_all.setText("取消全选");
                            } else {//没有全选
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
     * Enables the confirm button when at least one place in any area is ticked; the labelled break
     * leaves both loops at the first hit. Example: area A with nothing ticked and area B with its
     * second place ticked give flag 1 and a blue, clickable button.
     */
    private void isCanNext() {
        int flag = 0;//区域列表是否有选中项

        stopA:
        for (EstateNoticePlaceBean.DataBean.AreaBean item : areaList) {
            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item2 : item.placeList) {
                if (item2.isSelect) {//有选中就可以了 不用循环了 直接跳出
                    flag = 1;
                    break stopA;
                }
            }
        }
        if (flag == 1) {
            right_btn.setClickable(true);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_blue);
        } else {
            right_btn.setClickable(false);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
        }
    }
}
