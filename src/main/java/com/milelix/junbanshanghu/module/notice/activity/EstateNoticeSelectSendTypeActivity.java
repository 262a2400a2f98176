/*
 * Lets the user choose which rooms and places a notice goes to, using two three-level trees
 * fetched for the estate id stored in shared preferences. initLoad parses the previous choice from
 * the "SelectUser" extra. getBuilds loads rooms and then calls getPlaces, which calls showBefore
 * to mark previously chosen ids before the first redraw. localSelectSendBean is the shared state:
 * it holds both trees with their isSelect flags. It is sent as JSON to the room or place
 * sub-screens under request code 99 and replaced by what they return. The confirm button hands it
 * back to the caller as "dataString".
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectUserBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 公告通知选择发送范围（房屋/场所）
 */
public class EstateNoticeSelectSendTypeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.rl_select_room)
    RelativeLayout rl_select_room;
    @BindView(R.id.rl_select_place)
    RelativeLayout rl_select_place;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.iv_room_select)
    ImageView iv_room_select;
    @BindView(R.id.iv_place_select)
    ImageView iv_place_select;
    @BindView(R.id.tv_select_room_num)
    TextView tv_select_room_num;
    @BindView(R.id.tv_select_place_num)
    TextView tv_select_place_num;

    /**
     * Holds the fetched room and place trees and every leaf's isSelect flag; sub-screens edit this
     * whole object, and the confirm button returns it.
     */
    private LocalSelectSendBean localSelectSendBean;
    /**
     * Stays null when the "SelectUser" extra is missing or empty, and showBefore then marks
     * nothing.
     */
    private LocalSelectUserBean localSelectUserBean;
    private String dataTemp = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_select_send_type;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择发送范围");

        // Confirm starts disabled and grey; judgeShowStyle enables it once at least one room or
        // place is selected.
        right_btn.setClickable(false);
        right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
    }

    @Override
    public void initLoad() {
        localSelectSendBean = new LocalSelectSendBean();

        dataTemp = getIntent().getStringExtra("SelectUser");
        if(dataTemp!=null && !dataTemp.isEmpty()){
            Gson gson = new Gson();
            localSelectUserBean = gson.fromJson(dataTemp, LocalSelectUserBean.class);
        }

        // Starts the chained load: rooms first, then places, then restoring the previous
        // selection.
        getBuilds();
    }

    @OnClick({R.id.rlBack,R.id.rl_select_room,R.id.rl_select_place,R.id.right_btn,R.id.iv_all,R.id.iv_room_select,R.id.iv_place_select})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_select_room:
                Intent intent=new Intent(EstateNoticeSelectSendTypeActivity.this, EstateNoticeSelectOwnerStep1Activity.class);
                Gson gson = new Gson();
                // Sends the current tree so the room screen starts from the present selection; its
                // answer arrives in onActivityResult under request code 99.
                intent.putExtra("SelectRoom",gson.toJson(localSelectSendBean));
                EstateNoticeSelectSendTypeActivity.this.startActivityForResult(intent,99);

                break;
            case R.id.rl_select_place:
                intent=new Intent(EstateNoticeSelectSendTypeActivity.this, EstateNoticeSelectPlaceStep1Activity.class);
                gson = new Gson();
                intent.putExtra("SelectPlace",gson.toJson(localSelectSendBean));
                // Uses the same request code 99 as the room screen; this works because both return
                // the whole bean under "dataString".
                EstateNoticeSelectSendTypeActivity.this.startActivityForResult(intent,99);
                break;
            case R.id.right_btn:
                Intent intent2 =new Intent();
                Gson gson2 = new Gson();
                // Returns every room and place, selected or not, each carrying its isSelect flag.
                intent2.putExtra("dataString",gson2.toJson(localSelectSendBean));
                setResult(RESULT_OK,intent2);
                finish();
                break;
            case R.id.iv_all:
                // Toggles both trees together. For example, if all rooms are selected but one
                // place is not, judgeSelectAll is false and everything becomes selected. If both
                // trees are fully selected, everything is cleared.
                selectAll(!judgeSelectAll(),"all");
                break;
            case R.id.iv_room_select:
                // Only a full room selection is cleared; a partial or empty selection becomes a
                // full one.
                if(isSelectRoom().equals("all")){
                    selectAll(false,"room");
                }else{
                    selectAll(true,"room");
                }
                break;
            case R.id.iv_place_select:
                if(isSelectPlace().equals("all")){
                    selectAll(false,"place");
                }else{
                    selectAll(true,"place");
                }
                break;
        }
    }

    /**
     * 获取房屋数据
     */
    private void getBuilds() {
        // The dialog stays up across both requests and is dismissed in getPlaces' result handler
        // or in either failure handler.
        showDialog();

        Map<String, Object> params = new HashMap<>();
        // Defaults to "" when no estate id is stored; the same value is passed on to getPlaces so
        // both requests use it.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        params.put("estateId", estateId);
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeHouse, params, EstateNoticeRoomBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticeRoomBean>(this) {
            @Override
            public void onResult(EstateNoticeRoomBean dataInfo) {
                // Code 1 means success; on any other code, or an empty list, the room row is
                // hidden and roomList is left unassigned.
                if (1 == dataInfo.code){
                    if(dataInfo.data != null && dataInfo.data.size() > 0){
                        rl_select_room.setVisibility(View.VISIBLE);
                        localSelectSendBean.roomList = dataInfo.data;
                    }else{
                        rl_select_room.setVisibility(View.GONE);
                    }
                }else{
                    rl_select_room.setVisibility(View.GONE);
                }

                // Runs after any room result, including a non-success code. If the room request
                // itself fails, onAfterFailure only dismisses the dialog and places are never
                // requested.
                getPlaces(estateId);
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 获取场所数据
     */
    private void getPlaces(String estateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        // The estate id is both appended to the URL and sent in the request body.
        RetrofitManager.sendPostRequestJson(CommonService.getEstatePlaceAll+estateId, params, EstateNoticePlaceBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticePlaceBean>(this) {
            @Override
            public void onResult(EstateNoticePlaceBean dataInfo) {
                dissDialog();
                if (1 == dataInfo.code){
                    if(dataInfo.data != null && dataInfo.data.size() > 0){
                        rl_select_place.setVisibility(View.VISIBLE);
                        localSelectSendBean.placeList = dataInfo.data;
                    }else{
                        rl_select_place.setVisibility(View.GONE);
                    }
                }else{
                    rl_select_place.setVisibility(View.GONE);
                }

                // Called only after both lists are assigned, so saved ids can be matched against
                // both trees.
                showBefore();
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 显示上次选择的数据
     */
    private void showBefore() {
        if(localSelectUserBean != null){
            if(localSelectUserBean.roomIds != null && localSelectUserBean.roomIds.size() > 0){
                // Each saved id is compared with every room leaf, so the cost is ids times leaves.
                // A match only sets isSelect to true and never clears a flag.
                for(String idTemp:localSelectUserBean.roomIds){
                    for(EstateNoticeRoomBean.DataBean dataBean:localSelectSendBean.roomList){
                        for(EstateNoticeRoomBean.DataBean.ChildBean childBean:dataBean.children){
                            for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean:childBean.children){
                                // Ids are matched as strings against the leaf's id.
                                if(idTemp.equals(childrenBean.id)){
                                    childrenBean.isSelect = true;
                                }
                            }
                        }
                    }
                }
            }

            if(localSelectUserBean.placeIds != null && localSelectUserBean.placeIds.size() > 0){
                // Same matching as for rooms, walking place groups, then areas, then places.
                for(String idTemp:localSelectUserBean.placeIds){
                    for(EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
                        for(EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                            for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                                if(idTemp.equals(placeBean.id)){
                                    placeBean.isSelect = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Draws icons, counts and the confirm button once, after the previous selection has been
        // restored.
        judgeShowStyle();
    }

    /**
     * 判断是否全选
     */
    private boolean judgeSelectAll(){
        // Both trees must be fully selected. A tree with no leaves counts as fully selected.
        return judgeSelectAllRoom() && judgeSelectAllPlace();
    }

    /**
     * Returns true only if every leaf is selected. With no leaves at all, the loop never clears b,
     * so the result is true.
     */
    private boolean judgeSelectAllRoom(){
        boolean b = true;
        outerloop:
        for(EstateNoticeRoomBean.DataBean dataBean:localSelectSendBean.roomList){
            for(EstateNoticeRoomBean.DataBean.ChildBean childBean:dataBean.children){
                for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean:childBean.children){
                    if(!childrenBean.isSelect){
                        b = false;
                        // The labelled break leaves all three loops at the first unselected leaf,
                        // because one is enough to decide.
                        break outerloop;
                    }
                }
            }
        }

        return b;
    }

    private boolean judgeSelectAllPlace(){
        boolean b = true;
        outerloop:
        for(EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
            for(EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                    if(!placeBean.isSelect){
                        b = false;
                        break outerloop;
                    }
                }
            }
        }

        return b;
    }

    /**
     * 处理全选和取消全选
     */
    private void selectAll(boolean isSelect,String type){
        // "room" and "place" each touch one tree; any other type, as "all" from the select-all
        // icon, sets both trees.
        if("room".equals(type)){
            for(EstateNoticeRoomBean.DataBean dataBean:localSelectSendBean.roomList){
                for(EstateNoticeRoomBean.DataBean.ChildBean childBean:dataBean.children){
                    for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean:childBean.children){
                        childrenBean.isSelect = isSelect;
                    }
                }
            }
        }else if("place".equals(type)){
            for(EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
                for(EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                    for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                        placeBean.isSelect = isSelect;
                    }
                }
            }
        }else{
            for(EstateNoticeRoomBean.DataBean dataBean:localSelectSendBean.roomList){
                for(EstateNoticeRoomBean.DataBean.ChildBean childBean:dataBean.children){
                    for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean:childBean.children){
                        childrenBean.isSelect = isSelect;
                    }
                }
            }

            for(EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
                for(EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                    for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                        placeBean.isSelect = isSelect;
                    }
                }
            }
        }

        // Redraws after every bulk change so icons, counts and the confirm button match the new
        // flags.
        judgeShowStyle();
    }

    /**
     * Classifies the room tree as "all", "part" or "no" and, as a side effect, writes the count
     * text. For example, 3 of 5 rooms selected gives "part" with "已选择3户", and 0 of 5 gives "no"
     * with empty text. An empty tree gives "all" with a count of 0.
     */
    private String isSelectRoom(){
        int seleNum = 0;
        String selectType = "";

        if(judgeSelectAllRoom()){
            for(EstateNoticeRoomBean.DataBean dataBean:localSelectSendBean.roomList){
                for(EstateNoticeRoomBean.DataBean.ChildBean childBean:dataBean.children){
                    for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean:childBean.children){
                        if(childrenBean.isSelect){
                            seleNum = seleNum + 1;
                        }
                    }
                }
            }

            //全部选择
            selectType = "all";
            tv_select_room_num.setText("已选择"+seleNum+"户");
        }else {
            for(EstateNoticeRoomBean.DataBean dataBean:localSelectSendBean.roomList){
                for(EstateNoticeRoomBean.DataBean.ChildBean childBean:dataBean.children){
                    for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean:childBean.children){
                        if(childrenBean.isSelect){
                            seleNum = seleNum + 1;
                        }
                    }
                }
            }

            if (seleNum == 0){
                selectType = "no";
                // Nothing selected clears the count text instead of showing zero.
                tv_select_room_num.setText("");
            }else {
                //部分选择
                selectType = "part";

                tv_select_room_num.setText("已选择"+seleNum+"户");
            }
        }

        return selectType;
    }

    /**
     * Mirrors isSelectRoom over the place tree, writing to the place count view.
     */
    private String isSelectPlace(){
        int seleNum = 0;
        String selectType = "";

        if(judgeSelectAllPlace()){
            for(EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
                for(EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                    for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                        if(placeBean.isSelect){
                            seleNum = seleNum + 1;
                        }
                    }
                }
            }

            //全部选择
            selectType = "all";
            tv_select_place_num.setText("已选择"+seleNum+"户");
        }else {
            for(EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
                for(EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                    for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                        if(placeBean.isSelect){
                            seleNum = seleNum + 1;
                        }
                    }
                }
            }

            if (seleNum == 0){
                selectType = "no";

                tv_select_place_num.setText("");
            }else {
                //部分选择
                selectType = "part";

                tv_select_place_num.setText("已选择"+seleNum+"户");
            }
        }

        return selectType;
    }


    /**
     * Returns at the first selected leaf, checking rooms before places; judgeShowStyle uses it to
     * enable or disable confirm.
     */
    private boolean hasAnySelected(){
        for(EstateNoticeRoomBean.DataBean dataBean:localSelectSendBean.roomList){
            for(EstateNoticeRoomBean.DataBean.ChildBean childBean:dataBean.children){
                for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean:childBean.children){
                    if(childrenBean.isSelect){
                        return true;
                    }
                }
            }
        }
        for(EstateNoticePlaceBean.DataBean dataBean:localSelectSendBean.placeList){
            for(EstateNoticePlaceBean.DataBean.AreaBean areaBean:dataBean.areaList){
                for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean:areaBean.placeList){
                    if(placeBean.isSelect){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断展示的样式
     */
    private void judgeShowStyle(){
        //处理rooms选择状态
        if(isSelectRoom().equals("all")){
            // isSelectRoom may run twice in this if-chain, rewriting the count text each time. The
            // answer cannot differ, because no flags change in between.
            iv_room_select.setImageResource(R.mipmap.icon_new_select_all);
        }else if (isSelectRoom().equals("part")){
            iv_room_select.setImageResource(R.mipmap.icon_new_select_part);
        }else {
            iv_room_select.setImageResource(R.mipmap.icon_new_select_no);
        }

        //处理places选择状态
        if(isSelectPlace().equals("all")){
            iv_place_select.setImageResource(R.mipmap.icon_new_select_all);
        }else if (isSelectPlace().equals("part")){
            iv_place_select.setImageResource(R.mipmap.icon_new_select_part);
        }else {
            iv_place_select.setImageResource(R.mipmap.icon_new_select_no);
        }

        //处理全选按钮状态
        if(judgeSelectAll()){
            // When everything is selected, the label switches to "取消全选", matching the clear-all
            // branch of the iv_all toggle.
            iv_all.setImageResource(R.mipmap.icon_new_select_all);
            tv_all.setText("取消全选");
        }else {
            iv_all.setImageResource(R.mipmap.icon_new_select_no);
            tv_all.setText("全选");
        }

        // Making the button unclickable keeps its onClick branch from returning an empty
        // selection.
        if(!hasAnySelected()){
            right_btn.setClickable(false);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
        }else {
            right_btn.setClickable(true);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_blue);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub-screen that finishes without result data leaves the current selection and display
        // untouched.
        if (data==null){
            return;
        }
        //处理选择结果（在界面上显示）
        if (requestCode==99){
            String dataString = data.getStringExtra("dataString");
            if(dataString!=null && !dataString.isEmpty()){
                Gson gson = new Gson();
                // Replaces the whole bean with the sub-screen's copy, so both trees now come from
                // what that screen returned.
                localSelectSendBean = gson.fromJson(dataString, LocalSelectSendBean.class);
                judgeShowStyle();
            }
        }
    }
}
