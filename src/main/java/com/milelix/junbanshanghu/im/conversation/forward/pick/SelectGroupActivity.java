/*
 * Lets the user tick groups as forward targets. initLoad fetches the groups from ChatManager and
 * builds rows, ticking those already in conversationList. Taps on a row or on an avatar in the
 * horizontal strip keep conversationList and image in step, index for index, and refresh redraws
 * both lists and the send button. The messages to forward arrive as a sticky ForWardEvent, and the
 * send button passes targets, avatars and messages to ForwardUtils. A "shareFinish" MsgEvent
 * closes the screen.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.bean.GroupListBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.CheckImageAdapter;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.SelectGroupAdapter;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.PinyinComparator1;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Forward picker over the user's groups (opened from ForwardActivity "群聊"). The targets picked
 * so far come in as a sticky "selectContact" event and go back as "selectContact2" when the screen
 * closes; at most 9 targets in all.
 */
public class SelectGroupActivity extends BaseActivity {
    private TextView tvName;
    private TextView tvMoreTitle;
    private RecyclerView selectRv;
    private RecyclerView rv;

    private SelectGroupAdapter adapter;
    private CheckImageAdapter checkImageAdapter;
    /**
     * Backing list of the row adapter; only its contents are replaced, never the reference, so the
     * adapter always sees the current rows.
     */
    private List<GroupListBean.DataBean> groups = new ArrayList<>();
    /**
     * Replaced by onForWardEvent; empty if no forward event has arrived.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Avatar URL per picked target, parallel to conversationList: entry i of each belongs to the
     * same target, and the strip adapter shows this list directly.
     */
    private List<String> image = new ArrayList<>();
    /**
     * May also hold single-chat conversations picked on other screens; they count toward the limit
     * like groups do.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    private TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_group;
    }

    @Override
    public void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        tvName = findViewById(R.id.tv_name);
        tvMoreTitle = findViewById(R.id.tv_more_title);
        selectRv = findViewById(R.id.selectRv);
        rv = findViewById(R.id.rv);
        tvName.setText("群聊");
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        ivBack.setOnClickListener(v -> finish());
        tvMoreTitle.setOnClickListener(v -> {
            // setTextBg disables this view while image is empty, so this branch normally sees at
            // least one pick.
            if (conversationList.size() > 0) {
                // Constructed only for its effect; it gets the live lists, not copies.
                new ForwardUtils(this, image, conversationList, messages);
            } else {
                ToastUtils.show(this, "请选择联系人");
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(manager);
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        selectRv.setAdapter(checkImageAdapter);
        // A strip position equals the index into image and conversationList, because the strip
        // shows image. A picked single chat matches no group id, so for it only the two lists
        // shrink.
        checkImageAdapter.setOnItemClickListener((adapter1, view, position) -> {
            for (GroupListBean.DataBean bean : groups) {
                if (bean.getGroupId().equals(conversationList.get(position).target)) {
                    bean.setCheck(false);
                }
            }
            image.remove(position);
            conversationList.remove(position);
            refresh();
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectGroupAdapter(R.layout.rv_item_select_group, groups);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupListBean.DataBean bean = groups.get(position);
                Conversation conversation = new Conversation(Conversation.ConversationType.Group, bean.getGroupId(), 0);
                if (bean.isCheck()) {
                    // If the entry is missing (index -1), the row is only unticked.
                    int index = conversationList.indexOf(conversation);
                    if (index >= 0) {
                        conversationList.remove(index);
                        image.remove(index);
                    }
                    bean.setCheck(false);
                } else {
                    // Example: with 9 targets already picked, tapping a tenth group shows the
                    // dialog and returns before ticking or refreshing.
                    if (conversationList.size() >= 9) {
                        setDialog();
                        return;
                    }
                    bean.setCheck(true);
                    conversationList.add(conversation);
                    image.add(bean.getPortrait());
                }
                refresh();
            }
        });
        setTextBg();
    }

    @Override
    public void initLoad() {
        // The result is built in the callback, and then the swap into groups is posted to the UI
        // thread, because groups backs the adapter.
        ChatManager.Instance().getGroupInfos(new IGetGroupInfosCallback.Stub() {
            @Override
            public void onSuccess(List<GroupInfo> groupInfos) throws RemoteException {
                List<GroupListBean.DataBean> list = new ArrayList<>();
                if (groupInfos != null) {
                    for (GroupInfo groupInfo : groupInfos) {
                        // Null entries are skipped rather than turned into rows.
                        if (groupInfo == null) {
                            continue;
                        }
                        GroupListBean.DataBean bean = new GroupListBean.DataBean();
                        bean.setGroupId(groupInfo.target);
                        bean.setName(groupInfo.name);
                        bean.setPortrait(groupInfo.portrait);
                        bean.setMemberCount(groupInfo.memberCount);
                        // Rows are ticked from the current picks, so picks that came earlier by
                        // sticky event show as checked.
                        for (Conversation conversation : conversationList) {
                            if (conversation.type == Conversation.ConversationType.Group && conversation.target.equals(groupInfo.target)) {
                                bean.setCheck(true);
                            }
                        }
                        list.add(bean);
                    }
                }
                // Sorted before display with PinyinComparator1.
                Collections.sort(list, new PinyinComparator1());
                runOnUiThread(() -> {
                    groups.clear();
                    groups.addAll(list);
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {
            }
        });
    }

    /**
     * Both adapters and the send button read groups, image and conversationList, so every change
     * to them ends here.
     */
    private void refresh() {
        adapter.notifyDataSetChanged();
        checkImageAdapter.notifyDataSetChanged();
        setTextBg();
    }

    /**
     * Example: two picks show "发送 (2)" on the active background and enable the button; zero picks
     * show a grey "发送" and disable it.
     */
    private void setTextBg() {
        if (image.size() == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("发送");
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setText("发送 (" + image.size() + ")");
            tvMoreTitle.setEnabled(true);
        }
    }

    /**
     * A notice with one OK button that only dismisses it; the picks stay unchanged.
     */
    private void setDialog() {
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.check_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(true)
                .setOnBindViewListener(viewHolder -> viewHolder.getView(R.id.btnOk).setOnClickListener(v -> tDialog.dismiss()))
                .create();
        tDialog.show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SelectOtherContactEvent event) {
        // Replaces the current picks wholesale. Both lists are cleared and then filled only when
        // both parse, so they stay parallel.
        if ("selectContact".equals(event.getType())) {
            List<Conversation> conversations = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), Conversation.class);
            List<String> images = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            conversationList.clear();
            image.clear();
            if (conversations != null && images != null) {
                conversationList.addAll(conversations);
                image.addAll(images);
            }
            for (GroupListBean.DataBean bean : groups) {
                // Row ticks are recomputed against the new picks using the same line-0
                // conversation the row tap builds.
                bean.setCheck(conversationList.contains(new Conversation(Conversation.ConversationType.Group, bean.getGroupId(), 0)));
            }
            // the sticky event can come while the base class registers, before initView
            if (adapter != null) {
                refresh();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForWardEvent(ForWardEvent event) {
        switch (event.getType()) {
            case "forwordJL":
                messages = new ArrayList<>();
                messages.add(event.getMessage());
                break;
            case "forwordAll":
                messages = event.getMsgs();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("shareFinish".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the picks go back to ForwardActivity, which is still registered
        Gson gson = new Gson();
        // Posted on every destroy, including after "shareFinish", carrying the two parallel lists
        // as JSON.
        EventBus.getDefault().post(new SelectOtherContactEvent("selectContact2", gson.toJson(image), gson.toJson(conversationList)));
    }
}
