/*
 * Lets the user tick employees from a list fetched by the id extra to pick members for a group
 * chat, then hands the picks back over EventBus. initView reads the intent extras, attaches an
 * adapter that shares the beans list, and requests the list. The response marks rows that are
 * already group members as unpickable when type is addGroup, and pre-ticks rows found in
 * pickBeans. Earlier picks and members arrive through a sticky SelectOtherContactEvent. Row taps,
 * the select-all bar and the confirm button all keep beans, pickBeans, image and curPosition in
 * step.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.DeptWorkerListAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationLowListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rv)
    RecyclerView expandView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Built over the beans list itself, so changing beans and then calling notifyDataSetChanged is
     * how the list refreshes.
     */
    private DeptWorkerListAdapter adapter;
    /**
     * Read from the id extra and appended to the list request path.
     */
    private String id = "";
    /**
     * Rows on screen, replaced wholesale by each non-empty response; isCheck marks a tick, and
     * isShowCate marks a row that taps and select-all skip.
     */
    private List<WorkListBean.DataBean> beans = new ArrayList<>();
    /**
     * True when the next click on the select-all bar ticks rows, false when it clears them; every
     * click flips it.
     */
    private boolean isCheck = true;
    /**
     * Running count that is compared to 499 before a tick is kept; every tick or untick moves it
     * by one.
     */
    private int curPosition=0;
    /**
     * Picked users sent back on confirm; replaced by an incoming event and changed on each tick
     * and untick.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    /**
     * Read from the type extra; the value addGroup turns on the marking of existing members.
     */
    private String type="";
    /**
     * Avatar URLs of the picks, kept beside pickBeans; List.remove takes out only the first equal
     * URL.
     */
    private List<String> image=new ArrayList<>();
    /**
     * Current group members, filled only by an event of type addGroup.
     */
    private List<UIUserInfo> members=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler, so view fields must not be
        // used before this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_low_list;
    }

    @Override
    public void initView() {
        // The type, name and id extras are read here; the id and type later shape the request and
        // its marking.
        type=getIntent().getStringExtra("type");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMoreTitle.setText("选择");
        tvName.setText(getIntent().getStringExtra("name"));
        id = getIntent().getStringExtra("id");

        expandView.setLayoutManager(new LinearLayoutManager(StationLowListActivity.this));
        adapter = new DeptWorkerListAdapter(R.layout.pick_item_list_search, beans);
        expandView.setAdapter(adapter);
        // The request is asynchronous, so the click listener below is in place before any rows
        // arrive.
        getWorkList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows marked isShowCate ignore taps entirely.
                if (!beans.get(position).isShowCate()) {
                    if (beans.get(position).isCheck()) {
                        curPosition--;
                        beans.get(position).setCheck(false);
                        // The untick mirrors the tick below: the count drops by one, and the row's
                        // avatar and user are taken out of image and pickBeans.
                        image.remove(beans.get(position).getAvatarUrl());
                        UserInfo userInfo = new UserInfo();
                        userInfo.displayName = beans.get(position).getEmployeeName();
                        userInfo.portrait = beans.get(position).getAvatarUrl();
                        userInfo.uid = beans.get(position).getImUserId();
                        pickBeans.remove(userInfo);
                    }else {
                        // The count is raised before the limit check and lowered again when the
                        // tick is refused.
                        curPosition++;
                        // With curPosition at 499, a tick makes it 500, which is over 499, so it
                        // is put back to 499, a toast is shown and the row stays unticked.
                        if(curPosition>499){
                            curPosition--;
                            ToastUtils.show(StationLowListActivity.this,"群成员最多500人");
                        }else {
                            beans.get(position).setCheck(true);
                            image.add(beans.get(position).getAvatarUrl());
                            UserInfo userInfo = new UserInfo();
                            userInfo.displayName = beans.get(position).getEmployeeName();
                            userInfo.portrait = beans.get(position).getAvatarUrl();
                            userInfo.uid = beans.get(position).getImUserId();
                            pickBeans.add(userInfo);
                        }
                    }
                    // The list is redrawn and the select-all icon is refreshed after every
                    // accepted tap.
                    adapter.notifyDataSetChanged();
                    setAllCheck();
                }
            }
        });
    }

    /**
     * Counts rows that are ticked and not isShowCate, and shows the pressed icon only when that
     * count equals the full row count.
     */
    private  void setAllCheck(){
        int count=0;
        for (int i=0;i<beans.size();i++){
            LogUtils.e("======beans",beans.get(i).isShowCate()+"----isShowCate");
            LogUtils.e("======beans",beans.get(i).isCheck()+"----isCheck");
            if(!beans.get(i).isShowCate()&&beans.get(i).isCheck()){
                count++;
            }
        }
        // Three rows all ticked gives 3 == 3 and the pressed icon; an empty list gives 0 == 0 and
        // also shows it pressed.
        if(count==beans.size()){
            GlideApp.with(this).load(R.mipmap.icon_check_press).into(iv);
        }else {
            GlideApp.with(this).load(R.mipmap.icon_check_normal).into(iv);
        }
    }

    @Override
    public void initLoad() {

    }

    private void getWorkList() {
        // Fetches the rows for this id; the handler gets the activity as its context.
        RetrofitManager.sendGetRequest(CommonService.listRoleEmpImUser + id, WorkListBean.class, new RetrofitManager.AbstractResultHandler<WorkListBean>(StationLowListActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(WorkListBean result) {
                // A non-empty response replaces the rows; an empty one hides the list and the
                // select-all bar and shows the empty text instead.
                if (result.getData().size() > 0) {
                    beans.clear();
                    beans.addAll(result.getData());
                    // existing group members are marked so they cannot be picked again
                    if ("addGroup".equals(type)){
                        for (int i=0;i<beans.size();i++){
                            for (int j=0;j<members.size();j++){
                                if (members.get(j).getUserInfo().uid.equals(beans.get(i).getImUserId())){
                                    beans.get(i).setShowCate(true);
                                }
                            }
                        }
                    }
                    // Rows whose IM user id matches an earlier pick are ticked again, so picks
                    // made before this screen opened show as ticked.
                    for (int i=0;i<beans.size();i++){
                        for (int j=0;j<pickBeans.size();j++){
                            if (pickBeans.get(j).uid.equals(beans.get(i).getImUserId())){
                                beans.get(i).setCheck(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The select-all icon is recomputed once the ticks from earlier picks are
                    // applied.
                    setAllCheck();
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    expandView.setVisibility(View.GONE);
                    llCheck.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Handles clicks on the back arrow, the confirm text and the select-all bar.
     */
    @OnClick({R.id.iv_back, R.id.tv_more_title,R.id.ll_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                Gson gson = new Gson();
                // Both lists are turned into JSON strings so they can travel in a single event.
                String json2 = gson.toJson(image);
                String json = gson.toJson(pickBeans);
                // Posted as sticky, so a subscriber that registers later still receives it; the
                // createFinish event follows it on the same bus.
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork2",json2,json));
                EventBus.getDefault().post(new MsgEvent("createFinish", ""));
                finish();
                break;
            case R.id.ll_check:
                if(isCheck){
                    isCheck=false;
                    // Counts one for each row that select-all ticks: unticked rows that are not
                    // isShowCate.
                    int added=0;
                    for (int i=0;i<beans.size();i++){
                        if(!beans.get(i).isCheck()&&!beans.get(i).isShowCate()){
                            added++;
                        }
                    }
                    // With curPosition at 490 and 12 rows left to tick, 502 is over 499, so a
                    // toast is shown and no row is ticked.
                    if(curPosition+added>499){
                        ToastUtils.show(StationLowListActivity.this,"群成员最多500人");
                    }else {
                        // The rows it ticks are added to pickBeans and image as single ticks are.
                        curPosition+=added;
                        for (int i=0;i<beans.size();i++){
                            if(!beans.get(i).isCheck()&&!beans.get(i).isShowCate()){
                                beans.get(i).setCheck(true);
                                image.add(beans.get(i).getAvatarUrl());
                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = beans.get(i).getEmployeeName();
                                userInfo.portrait = beans.get(i).getAvatarUrl();
                                userInfo.uid = beans.get(i).getImUserId();
                                pickBeans.add(userInfo);
                            }
                        }
                    }
                }else {
                    isCheck=true;
                    // Clearing drops each ticked row from the count, pickBeans and image.
                    for (int i=0;i<beans.size();i++){
                        if(beans.get(i).isCheck()){
                            curPosition--;
                            image.remove(beans.get(i).getAvatarUrl());
                            UserInfo userInfo = new UserInfo();
                            userInfo.displayName = beans.get(i).getEmployeeName();
                            userInfo.portrait = beans.get(i).getAvatarUrl();
                            userInfo.uid = beans.get(i).getImUserId();
                            pickBeans.remove(userInfo);
                        }
                        beans.get(i).setCheck(false);
                    }
                }
                // Both branches of the select-all bar end by redrawing the list and refreshing its
                // icon.
                adapter.notifyDataSetChanged();
                setAllCheck();
                break;
        }
    }

    /**
     * Delivered on the main thread, including a sticky event posted before this subscriber
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SelectOtherContactEvent event) {
        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());
        // The lists are swapped for freshly parsed ones; an event of any other type changes
        // nothing. The list response marks rows using whatever members and pickBeans hold when it
        // arrives.
        if ("createWork".equals(event.getType())) {
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image=GsonUtils.parserJsonToArrayBeans(event.getImageList(),String.class);
        } else if ("addGroup".equals(event.getType())) {
            members= GsonUtils.parserJsonToArrayBeans(event.getGroupList(),UIUserInfo.class);
            pickBeans= GsonUtils.parserJsonToArrayBeans(event.getConversationList(),UserInfo.class);
            image=GsonUtils.parserJsonToArrayBeans(event.getImageList(),String.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, whichever class posted it.
        EventBus.getDefault().removeAllStickyEvents();
    }

}
