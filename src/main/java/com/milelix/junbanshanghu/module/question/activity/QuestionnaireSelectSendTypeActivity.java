/*
 * Lets the user pick which rooms and places a questionnaire is sent to, and whether answering is
 * mandatory, then returns that choice to the caller. initLoad reads the earlier selection and vote
 * flag from the launching Intent. getBuilds then fetches rooms, and only after that response does
 * getPlaces fetch places, so both lists sit in localSelectSendBean before showBefore marks the
 * earlier picks. Every selection change ends in judgeShowStyle, which recounts the room tree and
 * the place tree to set icons, counts and whether submit is clickable. Detailed picking goes
 * through two child screens that both return under request code 99 and replace the whole shared
 * bean.
 */
package com.milelix.junbanshanghu.module.question.activity;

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
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectOwnerStep1Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectPlaceStep1Activity;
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
 * 问卷发送类型选择
 **/

public class QuestionnaireSelectSendTypeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;//提交btn
    @BindView(R.id.iv_room_select)
    ImageView iv_room_select;
    @BindView(R.id.iv_place_select)
    ImageView iv_place_select;

    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.tv_select_room_num)
    TextView tv_select_room_num;
    @BindView(R.id.tv_select_place_num)
    TextView tv_select_place_num;

    @BindView(R.id.rl_select_room)
    RelativeLayout rl_select_room;
    @BindView(R.id.rl_select_place)
    RelativeLayout rl_select_place;

    @BindView(R.id.iv_select)
    ImageView iv_select;


    /**
     * Holds both fetched trees with their isSelect flags. It is the one source read by every
     * counting method, it is serialized into the child screens and into the result, and it is
     * replaced wholesale when a child screen returns.
     */
    private LocalSelectSendBean localSelectSendBean;//数据

    /**
     * JSON of an earlier selection passed in under "SelectUser"; it may be null when the screen is
     * opened without one.
     */
    private String dataTemp = "";
    /**
     * Kept as a string because it travels through Intent extras; any value other than "1" is
     * treated as not required.
     */
    private String voteFlag ;//是否必须投票 0不必须  1必须

    /**
     * Only its roomIds and placeIds lists are read, in showBefore, to preset isSelect flags; it
     * stays null when no earlier selection was passed.
     */
    private LocalSelectUserBean localSelectUserBean;//之前选中的项


    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire_select_send_type;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择发送范围");
        // Submit starts disabled and grey; judgeShowStyle enables it once at least one room or
        // place is selected.
        right_btn.setClickable(false);
        right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
    }

    @Override
    public void initLoad() {
        // Created empty before any request so the click handlers and showBefore have an object to
        // work on.
        localSelectSendBean = new LocalSelectSendBean();

        dataTemp = getIntent().getStringExtra("SelectUser");
        voteFlag = getIntent().getStringExtra("voteFlag");
        // A missing or empty flag defaults to "0", so the toggle below starts at not required.
        if(voteFlag == null || voteFlag.isEmpty()){
            voteFlag = "0";
        }

        //判断是否需要必须发送 投票
        if("1".equals(voteFlag)) {
            iv_select.setImageResource(R.mipmap.icon_new_question_answer_must);
        }else{
            iv_select.setImageResource(R.mipmap.icon_new_question_answer_must_no);
        }

        // Parsed here but applied only in showBefore, after both lists have loaded, because its
        // ids must be matched against fetched items.
        if (dataTemp != null && !dataTemp.isEmpty()) {//有之前传过来的选择信息
            localSelectUserBean = new Gson().fromJson(dataTemp,LocalSelectUserBean.class);
        }

        // Starts the chained load; the dialog shown there is dismissed by the place response or by
        // a failure of either request.
        getBuilds();//获取房屋数据  获取完房屋数据才获取地点数据
    }


    @OnClick({R.id.iv_room_select,R.id.rl_select_place,R.id.rl_select_room,R.id.iv_place_select,R.id.iv_all
            ,R.id.right_btn,R.id.iv_select,R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_select://切换是否必须投票
                if("1".equals(voteFlag)) {
                    iv_select.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                    voteFlag  = "0";
                }else{
                    iv_select.setImageResource(R.mipmap.icon_new_question_answer_must);
                    voteFlag  = "1";
                }
                break;
            case R.id.right_btn://提交btn
                // The result carries the vote flag and the whole bean as JSON under "dataString",
                // so the caller receives every fetched item with its isSelect flag rather than a
                // list of ids.
                setResult(RESULT_OK,
                        new Intent().putExtra("voteFlag",voteFlag)
                                .putExtra("dataString",new Gson().toJson(localSelectSendBean)));
                finish();
                break;
            case R.id.iv_all://全选/取消全选
                // Inverts the combined state: if every room and every place is selected, all are
                // cleared; otherwise all are selected. For example, with 3 of 5 rooms picked, all
                // 5 rooms and all places become selected.
                selectAll(!judgeSelectAll(),"all");
                break;
            case R.id.iv_room_select://全选/取消全选房屋
                    // isSelectRoom also rewrites the room count label as a side effect; a partial
                    // selection and an empty one both lead to selecting all.
                    if (isSelectRoom().equals("all")) {//已全选
                        selectAll(false,"room");
                    } else {//未全选
                        selectAll(true,"room");
                    }
                break;
            case R.id.rl_select_room://去选择房屋
                // The child screen gets the current bean so it can show and edit the existing
                // flags; its answer comes back through onActivityResult with request code 99.
                Intent intent = new Intent(this, EstateNoticeSelectOwnerStep1Activity.class);
                intent.putExtra("SelectRoom", new Gson().toJson(localSelectSendBean));
                startActivityForResult(intent, 99);
                break;
            case R.id.iv_place_select://全选/取消全选地点
                    if (isSelectPlace().equals("all")) {//已全选
                        selectAll(false,"place");
                    } else {//未全选
                        selectAll(true,"place");
                    }
                break;
            case R.id.rl_select_place://去选择地点
                intent = new Intent(this, EstateNoticeSelectPlaceStep1Activity.class);
                // Shares request code 99 with room selection, since both screens return the same
                // bean shape under "dataString".
                intent.putExtra("SelectPlace", new Gson().toJson(localSelectSendBean));
                startActivityForResult(intent, 99);
                break;
        }
    }

    /**
     * 获取房屋列表
     */
    private void getBuilds() {
        showDialog();
        final Map<String, Object> map = new HashMap<>();
        // The current estate id comes from shared preferences, defaulting to empty, and is the
        // only request parameter.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        map.put("estateId", estateId);
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeHouse, map, EstateNoticeRoomBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticeRoomBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(EstateNoticeRoomBean result) {
                // A code of 1 means success; an empty list or any other code hides the room row
                // and leaves roomList as the bean's default.
                if (1 == result.code) {//获取房屋列表数据成功
                    if (result.data == null || result.data.size() <= 0) {
                        rl_select_room.setVisibility(View.GONE);
                    } else {//第一层有数据
                        rl_select_room.setVisibility(View.VISIBLE);
                        localSelectSendBean.roomList = result.data;
                    }
                } else {
                    rl_select_room.setVisibility(View.GONE);
                }

                // Places are requested only from here, so the chain continues even when rooms are
                // empty or the code is not 1; on a network failure it stops after the dialog
                // closes.
                getPlaces(estateId);

            }
        });
    }


    /**
     * 获取地点列表信息
     */
    private void getPlaces(String estateId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);

        // The estate id is both appended to the endpoint path and sent in the body.
        RetrofitManager.sendPostRequestJson(CommonService.getEstatePlaceAll + estateId, map, EstateNoticePlaceBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticePlaceBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(EstateNoticePlaceBean result) {
                // Dismissed here because this response is the last step of the chain started in
                // getBuilds.
                dissDialog();
                if (1 == result.code) {//获取地点列表数据成功
                    if (result.data == null || result.data.size() <= 0) {//地点列表为空
                        rl_select_place.setVisibility(View.GONE);
                    } else {//地点列表不为空
                        rl_select_place.setVisibility(View.VISIBLE);
                        localSelectSendBean.placeList = result.data;
                    }
                } else {
                    rl_select_place.setVisibility(View.GONE);
                }

                // Runs only after both lists are assigned, so earlier ids can be matched against
                // them.
                showBefore();
            }
        });
    }

    /**
     *展示之前传来的选中数据
     */
    private void showBefore(){
        // Each earlier room id is compared against every leaf at the third level of the building
        // tree, and each place id against every place in every area. Ids matching nothing are
        // ignored, and a duplicate id just sets the same flag again.
        if(localSelectUserBean != null ) {
            if (localSelectUserBean.roomIds != null && localSelectUserBean.roomIds.size() > 0) {
                for (String id : localSelectUserBean.roomIds) {
                    for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean.roomList) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean : childBean.children) {
                                if (id.equals(childrenBean.id)) {
                                    childrenBean.isSelect = true;
                                }
                            }
                        }
                    }
                }
            }

            if (localSelectUserBean.placeIds != null && localSelectUserBean.placeIds.size() > 0) {
                for (String id : localSelectUserBean.placeIds) {
                    for (EstateNoticePlaceBean.DataBean dataBean : localSelectSendBean.placeList) {
                        for (EstateNoticePlaceBean.DataBean.AreaBean childBean : dataBean.areaList) {
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean childrenBean : childBean.placeList) {
                                if (id.equals(childrenBean.id)) {
                                    childrenBean.isSelect = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Called even without an earlier selection, so icons, counts and the submit button reflect
        // the freshly loaded lists.
        judgeShowStyle();
    }

    //全选按钮控制
    private boolean judgeSelectAll(){
        if(judgeSelectAllRoom() && judgeSelectAllPlace()){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Starts true and becomes false once an unselected leaf is found; with no leaves at all it
     * returns true.
     */
    private boolean judgeSelectAllRoom(){
        boolean isSelectAll = true;
        for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean.roomList) {
            for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean : childBean.children){
                    if(!childrenBean.isSelect){
                        isSelectAll = false;
                        break;
                    }
                }
            }
        }
        return isSelectAll;
    }
    private boolean judgeSelectAllPlace(){
        boolean isSelectAll = true;
        for (EstateNoticePlaceBean.DataBean dataBean : localSelectSendBean.placeList) {
            for (EstateNoticePlaceBean.DataBean.AreaBean childBean : dataBean.areaList) {
                for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean childrenBean : childBean.placeList){
                    if(!childrenBean.isSelect){
                        isSelectAll = false;
                        break;
                    }
                }
            }
        }
        return isSelectAll ;
    }

    //按model全选或取消全选  room place 其他为全部
    private void selectAll(boolean isSelectAll,String model) {
        if("room".equals(model)){//全选房屋
            for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean.roomList) {
                for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                        for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean : childBean.children){
                            childrenBean.isSelect = isSelectAll;
                        }
                }
            }
        }else if("place".equals(model)){//全选地点
            for (EstateNoticePlaceBean.DataBean dataBean : localSelectSendBean.placeList) {
                for (EstateNoticePlaceBean.DataBean.AreaBean childBean : dataBean.areaList) {
                    for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean childrenBean : childBean.placeList){
                        childrenBean.isSelect = isSelectAll;
                    }
                }
            }
        }else{//全选
            for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean.roomList) {
                for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                    for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean : childBean.children){
                        childrenBean.isSelect = isSelectAll;
                    }
                }
            }

            for (EstateNoticePlaceBean.DataBean dataBean : localSelectSendBean.placeList) {
                for (EstateNoticePlaceBean.DataBean.AreaBean childBean : dataBean.areaList) {
                    for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean childrenBean : childBean.placeList){
                        childrenBean.isSelect = isSelectAll;
                    }
                }
            }
        }

        judgeShowStyle();
    }

    //判断是都有选择房屋
    private String isSelectRoom(){
        boolean isSelectAll = judgeSelectAllRoom() ;//是否全选
        if(isSelectAll){//全选
            int temp = 0;
            for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean.roomList) {
                for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                    for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean : childBean.children){
                        if(childrenBean.isSelect){
                            temp++;
                        }
                    }
                }
            }
            // An empty tree passes the full-selection check with zero leaves, so a count of zero
            // is reported as "no" instead of "all".
            if(temp == 0){
                tv_select_room_num.setText("");
                return "no";
            }
            tv_select_room_num.setText("已选择" + temp + "户");
            return "all";
        }else{//未全选
            int temp = 0;
            for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean.roomList) {
                for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                    for(EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean : childBean.children){
                        if(childrenBean.isSelect){
                            temp++;
                        }
                    }
                }
            }

            if(temp == 0){
                tv_select_room_num.setText("");
                return "no";
            }else{
                tv_select_room_num.setText("已选择" + temp + "户");
                return "part";
            }
        }
    }
    //判断是都有选择地点
    private String isSelectPlace(){
        boolean isSelectAll = judgeSelectAllPlace() ;//是否全选
        if(isSelectAll){//全选地点
            int temp = 0;
            for (EstateNoticePlaceBean.DataBean dataBean : localSelectSendBean.placeList) {
                for (EstateNoticePlaceBean.DataBean.AreaBean childBean : dataBean.areaList) {
                    for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean childrenBean : childBean.placeList){
                        if(childrenBean.isSelect){
                            temp++;
                        }
                    }
                }
            }
            // Zero selected places here means the place tree is empty, which is reported as "no".
            if(temp == 0){
                tv_select_place_num.setText("");
                return "no";
            }
            tv_select_place_num.setText("已选择" + temp + "户");
            return "all";
        }else{//未全选地点
            int temp = 0;
            for (EstateNoticePlaceBean.DataBean dataBean : localSelectSendBean.placeList) {
                for (EstateNoticePlaceBean.DataBean.AreaBean childBean : dataBean.areaList) {
                    for(EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean childrenBean : childBean.placeList){
                        if(childrenBean.isSelect){
                            temp++;
                        }
                    }
                }
            }

            if(temp == 0){
                tv_select_place_num.setText("");
                return "no";
            }else{
                tv_select_place_num.setText("已选择" + temp + "户");
                return "part";
            }
        }
    }


    /**
     * Recomputes all derived UI from the bean's flags. Each call to isSelectRoom or isSelectPlace
     * recounts its tree and rewrites its label, so the repeated calls below give the same answer.
     */
    private void judgeShowStyle() {
        //房屋图标
        if (isSelectRoom().equals("all")) {//全部选择
            iv_room_select.setImageResource(R.mipmap.icon_new_select_all);
        } else if(isSelectRoom().equals("part")) {//部分选择
            iv_room_select.setImageResource(R.mipmap.icon_new_select_part);
        }else{//没有选择
            iv_room_select.setImageResource(R.mipmap.icon_new_select_no);
        }

        //地点图标
        if (isSelectPlace().equals("all")) {//全部选择
            iv_place_select.setImageResource(R.mipmap.icon_new_select_all);
        } else if(isSelectPlace().equals("part")) {//部分选择
            iv_place_select.setImageResource(R.mipmap.icon_new_select_part);
        }else{//没有选择
            iv_place_select.setImageResource(R.mipmap.icon_new_select_no);
        }

        //全选图标
        if(judgeSelectAll()){
            iv_all.setImageResource(R.mipmap.icon_new_select_all);
            tv_all.setText("取消全选");
        }else{
            iv_all.setImageResource(R.mipmap.icon_new_select_no);
            tv_all.setText("全选");
        }

        //提交按钮
        if (isSelectRoom().equals("no") && isSelectPlace().equals("no") ) {//没有选择
            right_btn.setClickable(false);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_gray);
        } else {
            right_btn.setClickable(true);
            right_btn.setBackgroundResource(R.mipmap.icon_new_rectangle_blue);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen may return no data, which leaves the current bean untouched.
        if (data != null) {
            String dataTemp = "";
            switch (requestCode) {
                case 99://地点和用户
                    dataTemp = data.getStringExtra("dataString");
                    if (dataTemp != null && !dataTemp.isEmpty()) {//有数据
                        // Replaces the shared bean entirely with the child screen's version, so
                        // the flags returned by the child supersede any set on this screen.
                        localSelectSendBean = new Gson().fromJson(dataTemp,LocalSelectSendBean.class);
                        judgeShowStyle();
                    }
                    break;
            }
        }
    }
}
