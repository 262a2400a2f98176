/*
 * Lets the user tick individual parking spaces of one area within one lot, then returns the edited
 * selection tree. initLoad reads the "dataString" extra and finds the lot whose parkingId equals
 * "placeId" and, in it, the area whose name equals "areaName". It copies that area's places into
 * placeList for the adapter. The adapter's select and cancel callbacks and the select-all icon
 * change isSelect flags; after each change judgeSelectAll updates the toggle label and isCanNext
 * updates the confirm button. Confirming writes placeList back with updateData and finishes with
 * RESULT_OK and the tree as JSON, which step 2 reads in onActivityResult.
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
import com.milelix.junbanshanghu.module.notice.adapter.NoticePickCarPlaceAdapter;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;
import com.milelix.junbanshanghu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EstateNoticeSelectPlaceStep3Activity extends BaseActivity {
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
     * Created after placeList is filled and bound to that same list object.
     */
    private NoticePickCarPlaceAdapter noticePickCarPlaceAdapter;
    /**
     * Holds the area's PlaceBean objects by reference, so flipping isSelect also edits the tree in
     * localSelectSendBean.
     */
    private List<EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean> placeList = new ArrayList<>();

    /**
     * Matched with equals against area names; a null area name is treated as an empty string.
     */
    private String areaName;
    private String placeId;

    private LocalSelectSendBean localSelectSendBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_select_place_step3;
    }

    @Override
    public void initView() {
        tvTitle.setText("车位号");

        // The confirm button starts disabled; initLoad calls isCanNext right after loading, so
        // places that were already ticked enable it at once.
        right_btn.setClickable(false);
        right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
    }

    @Override
    public void initLoad() {
        placeId = getIntent().getStringExtra("placeId");
        areaName = getIntent().getStringExtra("areaName");
        String dataString = getIntent().getStringExtra("dataString");

        if (dataString != null && !dataString.isEmpty()) {
            localSelectSendBean = new Gson().fromJson(dataString, LocalSelectSendBean.class);

            placeList.clear();
            for (int i = 0; i < localSelectSendBean.placeList.size(); i++) {
                EstateNoticePlaceBean.DataBean myBean = localSelectSendBean.placeList.get(i);
                if (myBean.parkingId.equals(placeId)) {
                    for (int j = 0; j < myBean.areaList.size(); j++) {
                        EstateNoticePlaceBean.DataBean.AreaBean myBean2 = myBean.areaList.get(j);
                        // Null names are replaced by "" in the tree itself so equals can be called
                        // on them; a null areaName never matches any area.
                        if (myBean2.name == null) {
                            myBean2.name = "";
                        }
                        // Every area in the lot with this name adds its places, so two areas
                        // sharing a name appear as one merged list.
                        if (myBean2.name.equals(areaName)) {

                            //遍历 给placeList赋值
                            if (myBean2.placeList.size() > 0) {
                                ll_select_all.setVisibility(View.VISIBLE);
                                tvResult.setVisibility(View.GONE);
                            } else {
                                ll_select_all.setVisibility(View.GONE);
                                tvResult.setVisibility(View.VISIBLE);
                            }
                            placeList.addAll(myBean2.placeList);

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

        // Runs even when nothing matched, which leaves the button gray for an empty list.
        isCanNext();
        noticePickCarPlaceAdapter = new NoticePickCarPlaceAdapter(R.layout.item_notice_pickroom, placeList);
        rv_build.setLayoutManager(new LinearLayoutManager(context));
        rv_build.setAdapter(noticePickCarPlaceAdapter);

        noticePickCarPlaceAdapter.setClickListener(new NoticePickCarPlaceAdapter.ClickListener() {
            @Override
            public void select(int position) {//选中当前项
                // Ticks the place at position, then refreshes the toggle label, the confirm button
                // and the list.
                placeList.get(position).isSelect = true;

                if (judgeSelectAll()) {//全选了
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                } else {//没有全选
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                }

                isCanNext();
                noticePickCarPlaceAdapter.notifyDataSetChanged();
            }

            @Override
            public void cancel(int position) {
                // Unticks one place; the toggle then always falls back to "全选", because at least
                // one place is now unticked.
                placeList.get(position).isSelect = false;

                if (judgeSelectAll()) {//全选了
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                } else {//没有全选
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                }

                isCanNext();
                noticePickCarPlaceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 判断是否全选了
     */
    private boolean judgeSelectAll() {
        // True only when no place is unticked; an empty list gives true, though the toggle row is
        // hidden in that case.
        boolean isAllSelect = true;
        for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item2 : placeList) {
            if (!item2.isSelect) {//没有全选了
                isAllSelect = false;
                break;
            }
        }
        return isAllSelect;
    }

    @OnClick({R.id.rlBack, R.id.iv_all, R.id.right_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // Finishes without setResult, so step 2 gets null data and keeps its list.
                finish();
                break;
            case R.id.right_btn:
                // Saves placeList into the tree, then returns the whole tree as JSON under
                // "dataString"; step 2 receives it under request code 99.
                updateData(placeList);
                setResult(RESULT_OK, new Intent().putExtra("dataString", new Gson().toJson(localSelectSendBean)));
                finish();
                break;
            case R.id.iv_all:
                // Clears every place if all are ticked, otherwise ticks every place; each place is
                // logged before it is changed.
                if (judgeSelectAll()) {//全选了
                    //取消全选
                    for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item2 : placeList) {
                        LogUtils.e("=======0", item2 + "");
                        item2.isSelect = false;
                    }

                    isCanNext();
                    noticePickCarPlaceAdapter.notifyDataSetChanged();

                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");

                } else {//未全选
                    for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item2 : placeList) {
                        LogUtils.e("=======0", item2 + "");
                        item2.isSelect = true;
                    }

                    isCanNext();
                    noticePickCarPlaceAdapter.notifyDataSetChanged();

                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                }
                break;
        }
    }

    private void isCanNext() {
        // The flag becomes true at the first ticked place, and only then is the button blue and
        // clickable. Example: three places with only the last ticked enable it; none ticked leaves
        // it gray.
        boolean isAllSelect = false;
        for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item2 : placeList) {
            if (item2.isSelect) {//有选中项
                isAllSelect = true;
                break;
            }
        }
        if (isAllSelect) {
            right_btn.setClickable(true);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_blue);
        } else {
            right_btn.setClickable(false);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
        }
    }

    /**
     * 更新当前选中的数据
     */
    private void updateData(List<EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean> placeList) {
        // Assigns the given list object to each area of the matching lot whose name equals
        // areaName, so the tree then shares placeList with this screen.
        for (int i = 0; i < localSelectSendBean.placeList.size(); i++) {
            EstateNoticePlaceBean.DataBean myBean = localSelectSendBean.placeList.get(i);
            if (myBean.parkingId.equals(placeId)) {
                for (int j = 0; j < myBean.areaList.size(); j++) {
                    EstateNoticePlaceBean.DataBean.AreaBean myBean2 = myBean.areaList.get(j);
                    if (myBean2.name == null) {
                        myBean2.name = "";
                    }
                    if (myBean2.name.equals(areaName)) {

                        //给placeList赋值
                        myBean2.placeList = placeList;
                    }
                }
            }
        }
    }
}
