/*
 * Lets the user tick owners grouped under rooms in an expandable list, either as forward targets
 * or as people for a group or work item, and then hands the picks on. Its data arrives through
 * sticky EventBus subscriptions: a "roomList" MsgEvent fills the rooms and builds the adapter, a
 * SelectOtherContactEvent restores earlier picks, and a ForWardEvent supplies the messages to
 * forward. Tapping an owner, a room header or the select-all row changes the owner and room check
 * flags, the running count curPosition, and the parallel lists of avatar URLs plus either
 * conversations (forward mode) or UserInfo entries (other modes). After each change the adapter is
 * refreshed, the confirm button is redrawn and the select-all icon is re-evaluated. Confirming
 * either passes the lists to ForwardUtils or posts them back as JSON in a sticky event and closes
 * the screen.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.forward.PickUnitBean;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.PickHouseListAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选人页面
 */
public class PickHouseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.expandlv)
    ExpandableListView expandlv;

    private PickHouseListAdapter adapter;

    /**
     * Holds the latest limit dialog so that its OK button listener can dismiss it; setDialog
     * replaces it on each call.
     */
    TDialog tDialog;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.ivMore)
    ImageView ivMore;

    /**
     * True when setAllCheck last found every room ticked; the select-all row reads it to decide
     * whether a tap clears everything or selects everything.
     */
    private boolean isCheck;

    /**
     * Rooms with their owners, replaced by a newly parsed list on each "roomList" event; the
     * adapter and all click handlers index into this same list.
     */
    private List<PickUnitBean.DataBean.RoomListBean> roomListBeans = new ArrayList<>();

    /**
     * Mode taken from the launching intent: "forword" builds forward targets, "addGroup" also
     * blocks taps on isShowCate owners, and any other value uses the non-forward path.
     */
    private String type = "";
    /**
     * Highest value curPosition may reach: 9 in forward mode and 499 otherwise, because each limit
     * test rejects only when the count goes above it.
     */
    private int maxPosition = 0;

    /**
     * Running count of picked owners shown on the confirm button; handlers raise it before testing
     * the limit and lower it again on refusal, and a SelectOtherContactEvent resets it to the
     * avatar list size.
     */
    private int curPosition = 0;

    /**
     * Avatar URLs of the picks in both modes, kept in step with conversationList or pickBeans;
     * removing a URL takes out the first equal string.
     */
    private List<String> image = new ArrayList<>();
    /**
     * Single-chat conversations built from the owners' IM user ids, used only in forward mode.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    /**
     * UserInfo entries holding name, avatar and IM id for the non-forward modes; entries are
     * removed through List.remove, which matches a freshly built UserInfo by equals.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    private List<UIUserInfo> members = new ArrayList<>();
    /**
     * Messages to forward, set by onForWardEvent and passed to ForwardUtils on confirm.
     */
    private List<Message> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_house;
    }


    @Override
    public void initLoad() {
    }

    /**
     * Reads the title and mode from the intent and sets up the confirm button; the mode fixes the
     * pick limit used by every later handler.
     */
    @Override
    public void initView() {
        tvName.setText(getIntent().getStringExtra("name"));
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMoreTitle.setText("确定");
        type = getIntent().getStringExtra("type");
        if (type.equals("forword")) {
            maxPosition = 9;
        } else {
            maxPosition = 499;
        }
    }

    /**
     * Redraws the confirm button from curPosition: with zero picks it is grey, plain and disabled,
     * otherwise it is coloured, enabled and shows the count, so 3 picks give "确定 (3)".
     */
    private void setTextBg() {
        if (curPosition == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("确定");
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setText("确定" + " (" + curPosition + ")");
            tvMoreTitle.setEnabled(true);
        }
    }

    /**
     * Handles back, the select-all row and the confirm button; the select-all branch calls
     * adapter, which is only assigned once a "roomList" event has arrived.
     */
    @OnClick({R.id.iv_back, R.id.ll_check, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_check:
                // Unticking everything subtracts each room's full owner count from curPosition,
                // and removes the ticked owners from the conversation, avatar and user lists.
                if (isCheck) {
                    for (int i = 0; i < roomListBeans.size(); i++) {
                        roomListBeans.get(i).setCheck(false);
                        curPosition = curPosition - roomListBeans.get(i).getOwnerList().size();
                        for (PickUnitBean.DataBean.RoomListBean.OwnerListBean bean : roomListBeans.get(i).getOwnerList()) {
                            // Only owners that were ticked and are not isShowCate are taken out of
                            // the lists; every owner's flag is then cleared either way.
                            if (bean.isCheck() && !bean.isShowCate()) {
                                updatePick(bean, false);
                            }
                            bean.setCheck(false);
                        }
                    }
                } else {
                    // picked keeps the count from before select-all, so a refused attempt can
                    // restore it exactly.
                    int picked = curPosition;
                    for (int i = 0; i < roomListBeans.size(); i++) {
                        curPosition = curPosition + countUnpicked(roomListBeans.get(i));
                    }
                    // The running total has already been raised by every unticked owner in every
                    // room before this check, so the comparison covers the whole list at once
                    // rather than room by room.
                    if (curPosition > maxPosition) {//超过最大数
                        // Restores the saved count and shows the limit dialog, which select-all
                        // does in both modes, unlike the room and owner handlers.
                        curPosition = picked;
                        //弹框
                        setDialog();
                    } else {
                        for (int i = 0; i < roomListBeans.size(); i++) {
                            // Each room is ticked and then unticked again if it holds any
                            // isShowCate owner, so such rooms never show as fully selected; owners
                            // that were already ticked are not added to the lists twice.
                            roomListBeans.get(i).setCheck(true);
                            for (PickUnitBean.DataBean.RoomListBean.OwnerListBean bean : roomListBeans.get(i).getOwnerList()) {
                                if (!bean.isShowCate()) {
                                    if (!bean.isCheck()) {
                                        updatePick(bean, true);
                                    }
                                    bean.setCheck(true);
                                } else {
                                    roomListBeans.get(i).setCheck(false);
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                setTextBg();
                setAllCheck();
                break;
            case R.id.tv_more_title:
                // Forward mode needs at least one conversation; ForwardUtils receives the avatar
                // list, the target conversations and the messages from onForWardEvent.
                if (type.equals("forword")) {
                    if (conversationList.size() > 0) {
                        new ForwardUtils(this, image, conversationList, messages);
                    } else {
                        ToastUtils.show(this, "请选择联系人");
                    }
                } else {
                    // Other modes send the picks back as JSON in a sticky "createWork2" event, so
                    // a subscriber registered later still gets it, then post "shareFinish" and
                    // close; no empty check applies on this path.
                    Gson gson = new Gson();
                    String json = gson.toJson(image);
                    String json1 = gson.toJson(pickBeans);

                    EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork2", json, json1));
                    EventBus.getDefault().post(new MsgEvent("shareFinish", ""));
                    finish();
                }
                break;

        }

    }

    /**
     * Counts rooms that are ticked and not isShowCate, and marks select-all only when that count
     * equals the number of rooms, loading the pressed or normal icon. With an empty room list the
     * count 0 equals the size 0, so isCheck becomes true.
     */
    private void setAllCheck() {
        int pos = 0;
        for (int i = 0; i < roomListBeans.size(); i++) {
            if (!roomListBeans.get(i).isShowCate() && roomListBeans.get(i).isCheck()) {
                pos++;
            }
        }
        if (pos == roomListBeans.size()) {
            isCheck = true;
            GlideApp.with(this).load(R.mipmap.icon_check_press).into(iv);
        } else {
            isCheck = false;
            GlideApp.with(this).load(R.mipmap.icon_check_normal).into(iv);

        }

    }

    /**
     * Restores earlier picks from a sticky event. Both lists are emptied first and then replaced
     * by lists parsed from the event's JSON, with curPosition set to the avatar count. For
     * "createWork" and "addGroup" the count and button change only when avatars are present, and
     * an unrecognised type leaves both lists empty and the count unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelEvent(SelectOtherContactEvent event) {

        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());
        conversationList.clear();
        image.clear();
        if ("selectContact".equals(event.getType())) {
            conversationList = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), Conversation.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            curPosition = image.size();
            setTextBg();
        } else if ("createWork".equals(event.getType())) {
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            List<String> imageList = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            image = imageList;
            if (image != null && !image.isEmpty()) {
                curPosition = image.size();
                setTextBg();
            }
        } else if ("addGroup".equals(event.getType())) {
            members = GsonUtils.parserJsonToArrayBeans(event.getGroupList(), UIUserInfo.class);
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            List<String> imageList = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            image = imageList;
            if (image != null && !image.isEmpty()) {
                curPosition = image.size();
                setTextBg();
            }
        }

    }

    /**
     * 获取数据
     **/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHouseEvent(MsgEvent event) {

        Log.e("event=1===", "event=1====" + event.getType());

        // Only "roomList" events are handled: the rooms are parsed, a new adapter is attached,
        // every group is expanded so owners show at once, and the click listeners are bound to the
        // new list.
        if ("roomList".equals(event.getType())) {

            roomListBeans.clear();

            roomListBeans = GsonUtils.parserJsonToArrayBeans(event.getContect(), PickUnitBean.DataBean.RoomListBean.class);

            adapter = new PickHouseListAdapter(this, roomListBeans);

            expandlv.setAdapter(adapter);

            for (int i = 0; i < roomListBeans.size(); i++) {
                expandlv.expandGroup(i);
            }

            setAllCheck();

            expandlv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                    if (type.equals("addGroup")) {//添加人时 已添加的人不能点击
                        if (!roomListBeans.get(groupPosition).getOwnerList().get(childPosition).isShowCate()) {
                            setChildType(groupPosition, childPosition);
                        }
                    } else {
                        setChildType(groupPosition, childPosition);
                    }
                    // Returning true marks the child click as handled by this listener.
                    return true;
                }
            });
            adapter.setOnGroupClickListener(new PickHouseListAdapter.OnGroupItemClickListener() {
                @Override
                public void onGroupClick(int groupPosition) {

                    // Unticking a room subtracts its whole owner count from curPosition and drops
                    // the entries of each non-isShowCate owner from the lists.
                    if (roomListBeans.get(groupPosition).isCheck()) {//全选
                        curPosition = curPosition - roomListBeans.get(groupPosition).getOwnerList().size();
                        roomListBeans.get(groupPosition).setCheck(false);
                        for (int i = 0; i < roomListBeans.get(groupPosition).getOwnerList().size(); i++) {
                            if (!roomListBeans.get(groupPosition).getOwnerList().get(i).isShowCate()) {
                                roomListBeans.get(groupPosition).getOwnerList().get(i).setCheck(false);
//                          删除转发数据
                                if (type.equals("forword")) {
                                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, roomListBeans.get(groupPosition).getOwnerList().get(i).getImUserId());
                                    conversationList.remove(conversation);
                                    image.remove(roomListBeans.get(groupPosition).getOwnerList().get(i).getAvatarUrl());
                                } else {
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.displayName = roomListBeans.get(groupPosition).getOwnerList().get(i).getNickname();
                                    userInfo.portrait = roomListBeans.get(groupPosition).getOwnerList().get(i).getAvatarUrl();
                                    userInfo.uid = roomListBeans.get(groupPosition).getOwnerList().get(i).getImUserId();
                                    pickBeans.remove(userInfo);
                                    image.remove(roomListBeans.get(groupPosition).getOwnerList().get(i).getAvatarUrl());
                                }
                            }
                        }

                    } else {
                        curPosition = curPosition + countUnpicked(roomListBeans.get(groupPosition));
                        // The room's unticked owner count is added before the limit test and taken
                        // back out when it overshoots, leaving curPosition as it was. With a limit
                        // of 9 and 7 already picked, a room of 4 unticked owners makes 11, so the
                        // room is refused and the total returns to 7.
                        if (curPosition > maxPosition) {//超过最大数
                            curPosition = curPosition - countUnpicked(roomListBeans.get(groupPosition));
                            // maxPosition 9 identifies forward mode, which shows the dialog; other
                            // modes show the member-limit toast instead.
                            if (maxPosition == 9) {//转发
                                setDialog();
                            } else {
                                ToastUtils.show(PickHouseActivity.this, "群成员最多500人");
                            }
                        } else {
                            // The room is ticked and then unticked if any owner is isShowCate;
                            // owners already ticked are skipped so their entries are not added
                            // twice.
                            roomListBeans.get(groupPosition).setCheck(true);
                            for (int i = 0; i < roomListBeans.get(groupPosition).getOwnerList().size(); i++) {
                                if (!roomListBeans.get(groupPosition).getOwnerList().get(i).isShowCate()) {
                                    if (roomListBeans.get(groupPosition).getOwnerList().get(i).isCheck()) {
                                        continue;
                                    }
                                    roomListBeans.get(groupPosition).getOwnerList().get(i).setCheck(true);

                                    //联系人数据
                                    if (type.equals("forword")) {
                                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, roomListBeans.get(groupPosition).getOwnerList().get(i).getImUserId());
                                        conversationList.add(conversation);
                                        image.add(roomListBeans.get(groupPosition).getOwnerList().get(i).getAvatarUrl());

                                    } else {
                                        UserInfo userInfo = new UserInfo();
                                        userInfo.displayName = roomListBeans.get(groupPosition).getOwnerList().get(i).getNickname();
                                        userInfo.portrait = roomListBeans.get(groupPosition).getOwnerList().get(i).getAvatarUrl();
                                        userInfo.uid = roomListBeans.get(groupPosition).getOwnerList().get(i).getImUserId();
                                        pickBeans.add(userInfo);
                                        image.add(roomListBeans.get(groupPosition).getOwnerList().get(i).getAvatarUrl());
                                    }

                                } else {
                                    roomListBeans.get(groupPosition).setCheck(false);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    setTextBg();
                    setAllCheck();
                }
            });

        }
    }


    /**
     * Counts owners that are neither isShowCate nor ticked, which is how many a room or select-all
     * tick would add. A room whose owners are ticked, unticked, isShowCate and unticked gives 2.
     */
    private int countUnpicked(PickUnitBean.DataBean.RoomListBean room) {
        int n = 0;
        for (PickUnitBean.DataBean.RoomListBean.OwnerListBean bean : room.getOwnerList()) {
            if (!bean.isShowCate() && !bean.isCheck()) {
                n++;
            }
        }
        return n;
    }

    /**
     * Adds or removes one owner's entry in the same shape the tap handlers build: a single-chat
     * Conversation in forward mode or a UserInfo otherwise, plus its avatar URL in both modes.
     * Removal relies on List.remove matching by equals.
     */
    private void updatePick(PickUnitBean.DataBean.RoomListBean.OwnerListBean bean, boolean add) {
        if (type.equals("forword")) {
            Conversation conversation = new Conversation(Conversation.ConversationType.Single, bean.getImUserId());
            if (add) {
                conversationList.add(conversation);
            } else {
                conversationList.remove(conversation);
            }
        } else {
            UserInfo userInfo = new UserInfo();
            userInfo.displayName = bean.getNickname();
            userInfo.portrait = bean.getAvatarUrl();
            userInfo.uid = bean.getImUserId();
            if (add) {
                pickBeans.add(userInfo);
            } else {
                pickBeans.remove(userInfo);
            }
        }
        if (add) {
            image.add(bean.getAvatarUrl());
        } else {
            image.remove(bean.getAvatarUrl());
        }
    }

    /**
     * child点击
     */
    private void setChildType(int groupPosition, int childPosition) {
        // A ticked owner is unticked along with its room, and the count drops by one with no limit
        // test.
        if (roomListBeans.get(groupPosition).getOwnerList().get(childPosition).isCheck()) {//已选
            roomListBeans.get(groupPosition).getOwnerList().get(childPosition).setCheck(false);
            roomListBeans.get(groupPosition).setCheck(false);
            curPosition--;
            //            联系人数据
            if (type.equals("forword")) {
                Conversation conversation = new Conversation(Conversation.ConversationType.Single, roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getImUserId());
                conversationList.remove(conversation);
                image.remove(roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getAvatarUrl());

            } else {
                UserInfo userInfo = new UserInfo();
                userInfo.displayName = roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getNickname();
                userInfo.portrait = roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getAvatarUrl();
                userInfo.uid = roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getImUserId();
                pickBeans.remove(userInfo);
                image.remove(roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getAvatarUrl());

            }


        } else {
            // The count is raised first and restored if it passes the limit; with maxPosition 9
            // and 9 already picked, the next tap makes 10, is rolled back and shows the dialog.
            curPosition++;
            if (curPosition > maxPosition) {
                curPosition--;
                if (maxPosition == 9) {//转发
                    setDialog();
                } else {
                    ToastUtils.show(PickHouseActivity.this, "群成员最多500人");
                }
            } else {
                roomListBeans.get(groupPosition).getOwnerList().get(childPosition).setCheck(true);
                // k counts the room's ticked non-isShowCate owners after this tick, and the room
                // is ticked only when k equals the full owner count, so a room with any isShowCate
                // owner is never ticked here. With 3 owners and 2 already ticked, the third tap
                // makes k 3 and ticks the room.
                int k = 0;
                for (int i = 0; i < roomListBeans.get(groupPosition).getOwnerList().size(); i++) {
                    if (!roomListBeans.get(groupPosition).getOwnerList().get(i).isShowCate()) {
                        if (roomListBeans.get(groupPosition).getOwnerList().get(i).isCheck()) {
                            k++;
                        }
                    }
                }

                //联系人数据
                if (type.equals("forword")) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getImUserId());
                    conversationList.add(conversation);
                    image.add(roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getAvatarUrl());

                } else {
                    UserInfo userInfo = new UserInfo();
                    userInfo.displayName = roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getNickname();
                    userInfo.portrait = roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getAvatarUrl();
                    userInfo.uid = roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getImUserId();
                    pickBeans.add(userInfo);
                    image.add(roomListBeans.get(groupPosition).getOwnerList().get(childPosition).getAvatarUrl());


                }

                if (k == roomListBeans.get(groupPosition).getOwnerList().size()) {
                    roomListBeans.get(groupPosition).setCheck(true);
                }
            }

        }
        // Every path, including a refused tick, ends by refreshing the list, the confirm button
        // and the select-all icon.
        adapter.notifyDataSetChanged();
        setTextBg();
        setAllCheck();

    }

    /**
     * 弹框
     */
    private void setDialog() {
        // Builds and shows a new centred dialog at 80% of screen width with a 0.6 dim, closed by
        // tapping outside or by its OK button, which dismisses the dialog stored in tDialog.
        tDialog = new TDialog.Builder(this.getSupportFragmentManager())
                .setLayoutRes(R.layout.check_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Context) this, 0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }


    /**
     * 接收选择之后的消息
     **/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForWardEvent(ForWardEvent event) {
        // Replaces the messages to forward: "forwordJL" wraps the single message in a new list,
        // "forwordAll" takes the event's list as it is, and any other type leaves messages empty
        // after the clear.
        Log.e("event====", "event===" + event.getType());
        messages.clear();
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

}
