/*
 * Lets the user pick owners unit by unit from a list fetched for one id, for forwarding messages,
 * creating a group or adding to one, depending on the "type" extra. Ticking a unit selects every
 * owner in all its rooms. It adds them to the avatar list and either to single conversations
 * (forward) or to UserInfo picks (other types), keeping a running count under a cap. Earlier picks
 * arrive as sticky SelectOtherContactEvent and ForWardEvent posts, and each onResume reloads the
 * units and re-ticks owners found in those picks. Tapping a unit's label opens PickHouseActivity
 * with its rooms and the selection through sticky events, and the title button posts the final
 * selection and closes.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.forward.PickUnitBean;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.PickUnitAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickUnitActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Units from the last successful fetch, each holding rooms that hold owners; the check flags
     * at all three levels are what the list shows. getData refills this same list in place, so the
     * list given to the adapter in initView stays the one being filled.
     */
    private List<PickUnitBean.DataBean> dataBeans = new ArrayList<>();
    private PickUnitAdapter adapter;
    /**
     * Running total that the cap is checked against: the picked people, as restored from the
     * avatar list. Ticking a unit adds its owners not yet picked, unticking takes its picked
     * owners off.
     */
    private int curPosition = 0;
    /**
     * Mode from the intent extra. "forword", "create" and "addGroup" take different bookkeeping
     * below, and any other value takes the UserInfo bookkeeping with no selection posted on
     * confirm.
     */
    private String type = "";
    /**
     * Upper bound on curPosition. It is 9 for "forword" and 499 for every other type.
     */
    private int maxPosition = 0;
    /**
     * Avatar URLs of everyone picked. Its size restores curPosition when a selection comes back
     * through onSelEvent, and in forward mode it runs parallel to conversationList, index for
     * index.
     */
    private List<String> image = new ArrayList<>();
    /**
     * Forward mode only: one single-chat Conversation per picked owner, made from the owner's IM
     * user id. getData matches their targets to re-tick owners.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    /**
     * Picks for the non-forward types, built from owner nickname, avatar and IM id. getData
     * matches their uid to re-tick owners.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    /**
     * Existing group members, filled only by an "addGroup" selection event. getData uses them to
     * set the showCate flag on owners already in the group.
     */
    private List<UIUserInfo> members = new ArrayList<>();
    /**
     * Messages to forward, set by onForWardEvent and handed on to PickHouseActivity in forward
     * mode.
     */
    private List<Message> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_unit;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {

        // This background is replaced straight away by setTextBg further down, which also enables
        // the button.
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setPadding(40,10,40,10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this,R.color.white));
        tvMoreTitle.setText("选择");
        // A pick is rejected only when the total exceeds maxPosition, so forward mode allows 9
        // people in all and other types 499.
        type = getIntent().getStringExtra("type");
        if ("forword".equals(type)) {
            maxPosition=9;
        }else{
            maxPosition=499;
        }
        setTextBg();

        tvName.setText(getIntent().getStringExtra("name"));
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PickUnitAdapter(R.layout.rv_item_check_unit_list, dataBeans);
        rv.setAdapter(adapter);
        // Each unit row has two child views: the tick box toggles the whole unit, and the label
        // drills into its rooms.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {


                    // Toggles a whole unit. If it is ticked, the unit and every room and owner
                    // under it are unticked and those owners leave the picked lists; otherwise
                    // they are added under the cap.
                    case R.id.iv_check:
                        if (dataBeans.get(position).isCheck()) {
                            // Unticking subtracts the unit's picked owners, so the total stays
                            // balanced.
                            curPosition = curPosition - (int) dataBeans.get(position).getRoomList().stream()
                                    .flatMap(room -> room.getOwnerList().stream()).filter(owner -> owner.isCheck()).count();

                            dataBeans.get(position).setCheck(false);
                            if (type.equals("forword")) {

                                for (PickUnitBean.DataBean.RoomListBean userBean : dataBeans.get(position).getRoomList()) {
                                    userBean.setCheck(false);
                                    for (PickUnitBean.DataBean.RoomListBean.OwnerListBean ownerListBean : userBean.getOwnerList()) {
                                        ownerListBean.setCheck(false);

                                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, ownerListBean.getImUserId());
                                        // The avatar is removed at the conversation's index, so
                                        // image and conversationList stay in step even when
                                        // owners share a URL.
                                        int index = conversationList.indexOf(conversation);
                                        if (index >= 0) {
                                            image.remove(index);
                                            conversationList.remove(index);
                                        }
                                    }

                                }
                            } else {
                                for (PickUnitBean.DataBean.RoomListBean userBean : dataBeans.get(position).getRoomList()) {
                                    userBean.setCheck(false);
                                    for (PickUnitBean.DataBean.RoomListBean.OwnerListBean ownerListBean : userBean.getOwnerList()) {
                                        ownerListBean.setCheck(false);
                                        // pickBeans.remove is given a fresh UserInfo built from
                                        // the owner's fields, so whether an entry goes depends on
                                        // how UserInfo compares equal.
                                        UserInfo userInfo = new UserInfo();
                                        userInfo.displayName = ownerListBean.getNickname();
                                        userInfo.portrait = ownerListBean.getAvatarUrl();
                                        userInfo.uid = ownerListBean.getImUserId();
                                        pickBeans.remove(userInfo);
                                        // This removes the first list entry equal to this URL
                                        // string, not an entry at a matching index.
                                        image.remove(ownerListBean.getAvatarUrl());

                                    }

                                }
                            }
                            // Redraws all rows so the cleared unit, room and owner ticks show.
                            adapter.notifyDataSetChanged();

                        } else {
                            // The count is added before the check, so a rejected pick has to undo
                            // it. It counts the unit's owners not yet picked. Example: with
                            // curPosition 7 and a unit of 4 such owners, the total becomes 11,
                            // which is over 9, so it is reset to 7 and nothing is ticked.
                            int added = (int) dataBeans.get(position).getRoomList().stream()
                                    .flatMap(room -> room.getOwnerList().stream()).filter(owner -> !owner.isCheck()).count();
                            curPosition = curPosition + added;
                            if (curPosition > maxPosition) {
                                // the selection is rejected, so the count goes back
                                curPosition = curPosition - added;
                                // A cap of 499 means a non-forward type, which gets a toast; the
                                // forward cap of 9 shows the dialog instead.
                                if (maxPosition == 499){
                                    ToastUtils.show(PickUnitActivity.this, "群成员最多500人");
                                }else{
                                    setDialog();
                                }

                                return;
                            }

                            // Every room under the unit is marked ticked, but only owners not
                            // ticked yet are added, which matches the count taken above.
                            dataBeans.get(position).setCheck(true);
                            for (PickUnitBean.DataBean.RoomListBean userBean : dataBeans.get(position).getRoomList()) {
                                userBean.setCheck(true);
                                if (type.equals("forword")) {

                                    for (PickUnitBean.DataBean.RoomListBean.OwnerListBean ownerListBean : userBean.getOwnerList()) {
                                        // An owner picked already is not added a second time.
                                        if (ownerListBean.isCheck()) {
                                            continue;
                                        }
                                        ownerListBean.setCheck(true);

                                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, ownerListBean.getImUserId());
                                        // The conversation and avatar are appended together so
                                        // both lists keep the same order for the index-based
                                        // removal on untick.
                                        conversationList.add(conversation);

                                        image.add(ownerListBean.getAvatarUrl());

                                    }
                                } else {
                                    for (PickUnitBean.DataBean.RoomListBean.OwnerListBean ownerListBean : userBean.getOwnerList()) {
                                        // An owner picked already is not added a second time.
                                        if (ownerListBean.isCheck()) {
                                            continue;
                                        }
                                        ownerListBean.setCheck(true);
                                        image.add(ownerListBean.getAvatarUrl());

                                        UserInfo userInfo = new UserInfo();
                                        userInfo.displayName = ownerListBean.getNickname();
                                        userInfo.portrait = ownerListBean.getAvatarUrl();
                                        userInfo.uid = ownerListBean.getImUserId();
                                        pickBeans.add(userInfo);


                                    }

                                }

                            }
                            adapter.notifyDataSetChanged();
                        }


                        break;
                    // Snapshots the current selection as JSON so PickHouseActivity can show it and
                    // send it back.
                    case R.id.tv_check:
                        Gson gson = new Gson();
                        String imageJson = gson.toJson(image);
                        String conversationJson = gson.toJson(conversationList);
                        String bean = gson.toJson(dataBeans.get(position).getRoomList());
                        String pickBeansJson = gson.toJson(pickBeans);
                        String memberJson = gson.toJson(members);

                        // Only type and unit name ride on the intent; the room list and selection
                        // travel as sticky events posted next. Because they are sticky, the new
                        // screen gets the latest of each when it registers, even though they are
                        // posted after startActivity returns.
                        Intent intent = new Intent(PickUnitActivity.this, PickHouseActivity.class);
                        intent.putExtra("type", type).putExtra("name", dataBeans.get(position).getUnitName());
                        startActivity(intent);

                        // roomList carries only the tapped unit's rooms, with their current ticks.
                        EventBus.getDefault().postSticky(new MsgEvent("roomList", bean));
                        if (type.equals("forword")) {
                            // Copies messages into a new ArrayList holding the same Message
                            // objects for the forwordAll event.
                            ArrayList<Message> msgs = messages.stream()
                                    .map(m -> m)
                                    .collect(Collectors.toCollection(ArrayList::new));
                            EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact", imageJson, conversationJson));
                            EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", msgs));

                        } else if (type.equals("create")) {
                            // create sends the UserInfo picks; addGroup also sends the existing
                            // members as a further field.
                            EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork", imageJson, pickBeansJson));
                        } else if (type.equals("addGroup")) {
                            EventBus.getDefault().postSticky(new SelectOtherContactEvent("addGroup", imageJson, pickBeansJson, memberJson));
                        }
                        break;
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only those this screen posted, so
        // selections and messages waiting for other screens go as well.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what re-applies ticks after returning from
        // PickHouseActivity, using whatever picks onSelEvent has restored by then.
        getData();
    }

    /**
     * Held in a field so the OK button's listener can dismiss its own dialog; create() assigns it
     * before show, and clicks come later.
     */
    TDialog tDialog;

    /**
     * Shown when a forward pick would go over the cap of 9. It is centred at 80% of screen width
     * over a dimmed background and closes on a tap outside or on OK.
     */
    private void setDialog() {
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.check_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void getData() {
        // Units are listed for the id extra appended to the endpoint path.
        RetrofitManager.sendGetRequest(CommonService.listOwnerImUserByUnit + getIntent().getStringExtra("id"), PickUnitBean.class, new RetrofitManager.AbstractResultHandler<PickUnitBean>(this) {
            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PickUnitBean dataResponse) {
                // Only code 1 is handled; any other code, and failures, leave the list as it was.
                if (1 == dataResponse.getCode()) {
                    // An empty list shows the empty text and hides the list instead.
                    if (dataResponse.getData().size() != 0) {
                        dataBeans.clear();
                        dataBeans.addAll(dataResponse.getData());
                        adapter.notifyDataSetChanged();
                        // Rebuilds ticks bottom-up from the conversations: an owner is ticked when
                        // its IM id equals some conversation target. Example: a room of 3 owners
                        // with 2 of them among the targets gives n = 2, so the room stays
                        // unticked, m misses it and the unit stays unticked.
                        if (type.equals("forword")) {
                            int m = 0;
                            for (int i = 0; i < dataBeans.size(); i++) {
                                m = 0;
                                for (int j = 0; j < dataBeans.get(i).getRoomList().size(); j++) {
                                    int n = 0;
                                    for (int k = 0; k < dataBeans.get(i).getRoomList().get(j).getOwnerList().size(); k++) {
                                        for (int l = 0; l < conversationList.size(); l++) {
                                            if (dataBeans.get(i).getRoomList().get(j).getOwnerList().get(k).getImUserId().equals(conversationList.get(l).target)) {
                                                // Ticks are only ever set here, never cleared, and
                                                // the break stops at the first matching
                                                // conversation.
                                                dataBeans.get(i).getRoomList().get(j).getOwnerList().get(k).setCheck(true);
                                                n++;
                                                break;
                                            }
                                        }

                                    }
                                    // A room counts as checked when every owner in it is ticked, so
                                    // one with no owners counts too, since there is nobody in it to pick.
                                    if (n == dataBeans.get(i).getRoomList().get(j).getOwnerList().size()) {
                                        dataBeans.get(i).getRoomList().get(j).setCheck(true);
                                        m++;
                                    }

                                }

                                // The same rule one level up: a unit with no rooms is ticked too,
                                // as m and the room count are both 0.
                                if (m == dataBeans.get(i).getRoomList().size()) {
                                    dataBeans.get(i).setCheck(true);
                                }
                            }

                        } else {
                            // For addGroup, owners already in the group are flagged with showCate
                            // first, by the same all-owners and all-rooms rule as the ticks.
                            if ("addGroup".equals(type)) {
                                int m = 0;
                                int s = 0;
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    s = 0;

                                    for (int j = 0; j < dataBeans.get(i).getRoomList().size(); j++) {
                                        m = 0;
                                        Log.e("getOwnerList", "getOwnerList=====" + dataBeans.get(i).getRoomList().get(j).getOwnerList().size());
                                        for (int k = 0; k < dataBeans.get(i).getRoomList().get(j).getOwnerList().size(); k++) {
                                            for (int l = 0; l < members.size(); l++) {
                                                if (dataBeans.get(i).getRoomList().get(j).getOwnerList().get(k).getImUserId().equals(members.get(l).getUserInfo().uid)) {
                                                    dataBeans.get(i).getRoomList().get(j).getOwnerList().get(k).setShowCate(true);
                                                    m++;
                                                }

                                            }


                                        }
                                        if (m == dataBeans.get(i).getRoomList().get(j).getOwnerList().size()) {
                                            dataBeans.get(i).getRoomList().get(j).setShowCate(true);
                                            s++;
                                        }


                                    }
                                    if (s == dataBeans.get(i).getRoomList().size()) {
                                        dataBeans.get(i).setShowCate(true);
                                    }

                                }

                            }
                            // Then the same bottom-up rule ticks owners whose IM id matches a
                            // pickBeans uid, for every non-forward type.
                            int m = 0;
                            int s = 0;
                            for (int i = 0; i < dataBeans.size(); i++) {
                                s = 0;

                                for (int j = 0; j < dataBeans.get(i).getRoomList().size(); j++) {
                                    m = 0;
                                    Log.e("getOwnerList", "getOwnerList=====" + dataBeans.get(i).getRoomList().get(j).getOwnerList().size());
                                    for (int k = 0; k < dataBeans.get(i).getRoomList().get(j).getOwnerList().size(); k++) {
                                        for (int l = 0; l < pickBeans.size(); l++) {
                                            if (dataBeans.get(i).getRoomList().get(j).getOwnerList().get(k).getImUserId().equals(pickBeans.get(l).uid)) {
                                                dataBeans.get(i).getRoomList().get(j).getOwnerList().get(k).setCheck(true);
                                                m++;
                                            }

                                        }


                                    }
                                    if (m == dataBeans.get(i).getRoomList().get(j).getOwnerList().size()) {
                                        dataBeans.get(i).getRoomList().get(j).setCheck(true);
                                        s++;
                                    }

                                }
                                if (s == dataBeans.get(i).getRoomList().size()) {
                                    dataBeans.get(i).setCheck(true);
                                }
                            }
                        }
                        // One refresh after all flags are set shows the restored ticks.
                        adapter.notifyDataSetChanged();
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }

                }
            }
        });

    }

    /**
     * Gives the title button its active look and enables it. It is called at start-up and whenever
     * a restored selection is non-empty.
     */
    private void setTextBg() {
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
        tvMoreTitle.setEnabled(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelEvent(SelectOtherContactEvent event) {
        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());
        if ("selectContact".equals(event.getType())) {
            // selectContact carries conversations in the conversation field, while createWork and
            // addGroup carry UserInfo picks there instead.
            conversationList = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), Conversation.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            if (image != null && !image.isEmpty()) {
                curPosition = image.size();
                setTextBg();
            }

        } else if ("createWork".equals(event.getType())) {
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            if (image != null && !image.isEmpty()) {
                curPosition = image.size();
                setTextBg();
            }
        } else if ("addGroup".equals(event.getType())) {
            // addGroup also carries the existing member list in a separate group field.
            members = GsonUtils.parserJsonToArrayBeans(event.getGroupList(), UIUserInfo.class);
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            if (image != null && !image.isEmpty()) {
                curPosition = image.size();
                setTextBg();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        Log.e("", "event===" + event.getType());


        switch (event.getType()) {
            case "shareFinish":
                finish();
                break;

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForWardEvent(ForWardEvent event) {
        //接收另一个activity的数据
        Log.e("event====", "event===" + event.getType());
        // forwordJL wraps one message in a fresh list, and forwordAll takes the event's list as
        // given. Other types are ignored.
        switch (event.getType()) {
            case "forwordJL":
                messages = new ArrayList<>();
                messages.add(event.getMessage());
                break;
            case "forwordAll":
                messages = event.getMsgs();

                break;
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                Gson gson = new Gson();
                String imageJson = gson.toJson(image);

                if (type.equals("forword")) {
                    // This local type shadows the field only inside this branch; the forward picks
                    // go out under both selectContact2 and createWork2.
                    String type = "selectContact2";
                    String conversationJson = gson.toJson(conversationList);

                    EventBus.getDefault().postSticky(new SelectOtherContactEvent(type, imageJson, conversationJson));
                    EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork2", imageJson, conversationJson));
                } else if (type.equals("create") || type.equals("addGroup")) {
                    // create and addGroup both send their UserInfo picks under createWork and
                    // createWork2; other types post no selection.
                    String pickJson = gson.toJson(pickBeans);
                    EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork", imageJson, pickJson));
                    EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork2", imageJson, pickJson));
                }
                // Posted non-sticky, so only screens subscribed at this moment receive it.
                EventBus.getDefault().post(new MsgEvent("yezhuFinish",""));

                finish();
                break;
        }
    }
}
