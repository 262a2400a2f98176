/*
 * Lets the user pick parking places, grouped by parking lot and area, for a notice. The selection
 * state arrives as JSON in the "SelectPlace" extra and goes back as JSON under "dataString". The
 * state lives in localSelectSendBean, and placeList is the list the adapter draws, refilled from
 * the bean on load and whenever step 2 returns. Tapping a group opens step 2 with the whole state
 * under request code 99, and onActivityResult swaps in the state step 2 sends back. judgeSelectAll
 * sets the select-all icon and label. isCanNext enables the next button only while at least one
 * place is selected.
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
import com.milelix.junbanshanghu.module.notice.adapter.NoticePickPlaceAdapter;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;

import java.util.ArrayList;
import java.util.List;

public class EstateNoticeSelectPlaceStep1Activity extends BaseActivity {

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
     * Created in initLoad; onActivityResult and onClick call notifyDataSetChanged on it, so
     * initLoad must run before either.
     */
    private NoticePickPlaceAdapter noticePickPlaceAdapter;

    /**
     * Holds the same DataBean objects as localSelectSendBean.placeList, so flipping isSelect on a
     * row changes the bean's data as well.
     */
    private List<EstateNoticePlaceBean.DataBean> placeList = new ArrayList<>();

    /**
     * Stays null until a non-empty extra or a step-2 result is parsed; judgeSelectAll, isCanNext
     * and the row callbacks all read it.
     */
    private LocalSelectSendBean localSelectSendBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_select_place_step1;
    }

    @Override
    public void initView() {
        tvTitle.setText("按车位选");
        // Next starts disabled and grey; only isCanNext turns it blue and clickable.
        right_btn.setClickable(false);
        right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
    }

    @Override
    public void initLoad() {
        String dataString = getIntent().getStringExtra("SelectPlace");
        // A null or empty extra skips all state setup, leaving the list empty and the bar and
        // labels at their layout defaults.
        if (dataString!=null&&!dataString.isEmpty()){
            Gson gson = new Gson();
            localSelectSendBean = gson.fromJson(dataString,LocalSelectSendBean.class);
            placeList.clear();
            // addAll copies the element references, so placeList and the bean's list are separate
            // lists holding the same groups.
            placeList.addAll(localSelectSendBean.placeList);
            // An empty result hides the select-all bar and shows tvResult in its place.
            if (placeList.size()>0){
                ll_select_all.setVisibility(View.VISIBLE);
                tvResult.setVisibility(View.GONE);
            }else {
                ll_select_all.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
            }
            isCanNext();
            // For example, one group with two places both selected gives true, so the icon shows
            // the all-selected image and the label reads "取消全选".
            boolean isSelectAll = judgeSelectAll();
            if (isSelectAll){
                iv_all.setImageResource(R.mipmap.icon_new_select_all);
                tv_all.setText("取消全选");
            }else {
                iv_all.setImageResource(R.mipmap.icon_new_select_no);
                tv_all.setText("全选");
            }
        }
        // Built after placeList is filled, and it keeps that same list, which is why later updates
        // clear and refill placeList instead of replacing it.
        noticePickPlaceAdapter = new NoticePickPlaceAdapter(R.layout.item_notice_pickbuild,placeList);
        rv_build.setLayoutManager(new LinearLayoutManager(context));
        rv_build.setAdapter(noticePickPlaceAdapter);
        noticePickPlaceAdapter.setClickPosition(new NoticePickPlaceAdapter.ClickPosition() {
            @Override
            public void clickPosition(int position) {
                EstateNoticePlaceBean.DataBean dataBean = placeList.get(position);
                // Step 2 gets the tapped group's parkingId plus the whole state, not just that
                // group, so its result can replace everything here.
                Intent intent = new Intent(EstateNoticeSelectPlaceStep1Activity.this, EstateNoticeSelectPlaceStep2Activity.class)
                        .putExtra("id",dataBean.parkingId)
                        .putExtra("dataString",new Gson().toJson(localSelectSendBean));
                // 99 must match the case in onActivityResult, or step 2's result would be ignored.
                startActivityForResult(intent,99);
            }

            @Override
            public void operation(int position,String type) {
                EstateNoticePlaceBean.DataBean dataBean = placeList.get(position);
                for (EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                    for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                        // type "all" clears every place in the tapped group; any other value
                        // selects every place in it.
                        if (type.equals("all")){
                            placeBean.isSelect = false;
                        }else {
                            placeBean.isSelect = true;
                        }
                    }
                }
                // After this the bean and the adapter share one list, so the checks below and any
                // later serialization see these edits.
                localSelectSendBean.placeList = placeList;
                boolean isSelectAll = judgeSelectAll();
                if (isSelectAll){
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                }else {
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                }
                isCanNext();
                noticePickPlaceAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When step 2 finishes without result data, the current state is kept unchanged.
        if (data!=null){
            switch (requestCode){
                case 99:
                    String dataString = data.getStringExtra("dataString");
                    if (dataString!=null&&!dataString.isEmpty()){
                        // Gson builds new objects here, so old row references are dropped and the
                        // list is refilled from the new state.
                        localSelectSendBean = new Gson().fromJson(dataString,LocalSelectSendBean.class);
                        placeList.clear();
                        placeList.addAll(localSelectSendBean.placeList);
                        if (placeList.size()>0){
                            ll_select_all.setVisibility(View.VISIBLE);
                            tvResult.setVisibility(View.GONE);
                        }else {
                            ll_select_all.setVisibility(View.GONE);
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        isCanNext();
                        boolean isSelectAll = judgeSelectAll();
                        if (isSelectAll){
                            iv_all.setImageResource(R.mipmap.icon_new_select_all);
                            tv_all.setText("取消全选");
                        }else {
                            iv_all.setImageResource(R.mipmap.icon_new_select_no);
                            tv_all.setText("全选");
                        }
                        noticePickPlaceAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    private boolean judgeSelectAll(){
        // Starting from true means an empty state counts as all selected. For example, a single
        // area with places [selected, unselected] returns false.
        boolean isSelectAll = true;
        for (EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
            for (EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                    if (!placeBean.isSelect){
                        isSelectAll = false;
                        // This break only exits the innermost loop; the outer loops keep going,
                        // but the result cannot turn back to true.
                        break;
                    }
                }
            }
        }
        return isSelectAll;
    }

    private void isCanNext(){
        // One selected place anywhere is enough. For example, [unselected, unselected, selected]
        // enables the button, and all unselected disables it.
        boolean isCanNext = false;
        for (EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
            for (EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                    if (placeBean.isSelect){
                        isCanNext = true;
                        break;
                    }
                }
            }
        }
        if (isCanNext){
            right_btn.setClickable(true);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_blue);
        }else {
            right_btn.setClickable(false);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
        }
    }

    @OnClick({R.id.rlBack,R.id.right_btn,R.id.iv_all})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;

            case R.id.right_btn://下一步
                // Sends the full edited state back to the caller under "dataString", the same key
                // step 2 uses for its result.
                setResult(RESULT_OK,new Intent().putExtra("dataString",new Gson().toJson(localSelectSendBean)));
                finish();
                break;

            case R.id.iv_all:
                // If every place is selected, every place is cleared; otherwise, even with only
                // some places selected, every place is selected.
                if (judgeSelectAll()){
                    for (EstateNoticePlaceBean.DataBean dataBean:placeList){
                        for (EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                                placeBean.isSelect = false;
                            }
                        }
                    }
                    // Assigning placeList makes the bean share the adapter's list, as in the row
                    // operation callback.
                    localSelectSendBean.placeList = placeList;
                    isCanNext();
                    noticePickPlaceAdapter.notifyDataSetChanged();
                    iv_all.setImageResource(R.mipmap.icon_new_select_no);
                    tv_all.setText("全选");
                }else {
                    for (EstateNoticePlaceBean.DataBean dataBean:placeList){
                        for (EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                                placeBean.isSelect = true;
                            }
                        }
                    }
                    localSelectSendBean.placeList = placeList;
                    noticePickPlaceAdapter.notifyDataSetChanged();
                    isCanNext();
                    iv_all.setImageResource(R.mipmap.icon_new_select_all);
                    tv_all.setText("取消全选");
                }
                break;
        }
    }
}
