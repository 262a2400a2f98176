/*
 * Loads one user by IM id on every resume and fills the screen through showUser, which also stores
 * the result in user. Every action except the title's back tap reads that stored user, so clicks
 * do nothing until a load has succeeded. Adding a friend or blacklisting reloads the data, while
 * deleting the contact closes the screen. The more icon opens a tip menu, then a confirm dialog,
 * then addBlack or deleteContact. The tag row opens SetTagActivity and hands it the current tags
 * through a sticky event.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.model.Conversation;

import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.phonebook.bean.AddBlackBean;
import com.milelix.junbanshanghu.module.phonebook.bean.AddTagBean;
import com.milelix.junbanshanghu.module.phonebook.bean.AddUserBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A person of the phone book ("imUserId"): picture, the name the user gave them (else their
 * nickname), JunBan number, phone, tags, and their name and rooms as colleague or owner. Offers
 * chat, voice and video call, dialling the phone, adding as a friend when they are not one yet,
 * and from the "more" menu putting them on the blacklist or deleting the contact.
 */
public class UserDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivHeaderIcon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_junbannumber)
    TextView tvJunbannumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_enter)
    LinearLayout llEnter;
    @BindView(R.id.tv_sendMessage)
    TextView tvSendMessage;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_vedio)
    TextView tvVedio;
    /**
     * IM id from the intent. It is compared with the stored own id to hide chat and call for
     * oneself.
     */
    private String imUserId = "";
    /**
     * Null until the first successful load; onViewClicked relies on that to ignore early taps.
     */
    private UserDetailBean.DataBean user;
    /**
     * Filled only when the user is a contact, and serialized to JSON for SetTagActivity.
     */
    private List<UserDetailBean.DataBean.TagBean> tagBeans = new ArrayList<>();
    private TransformersTip transformersTip;
    /**
     * Held in fields so the anonymous click listeners inside the tip and dialog can dismiss them.
     */
    private TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initView() {
        imUserId = getIntent().getStringExtra("imUserId");
        // Everything data-dependent starts hidden; showUser decides the visibility once data
        // arrives.
        ivMore.setVisibility(View.GONE);
        llAdd.setVisibility(View.GONE);
        llTag.setVisibility(View.GONE);
        llInfo.setVisibility(View.GONE);
        // No chat or call with oneself.
        if (String.valueOf(SpUtils.get(this, "imUserId", "")).equals(imUserId)) {
            llEnter.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because onResume, which also runs on the first start, does the loading.
     */
    @Override
    public void initLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so tags set in SetTagActivity show at once.
        getData();
    }

    private void getData() {
        // The id is appended to the path. The failure hooks are empty, so a network failure leaves
        // the screen as it was.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onResult(UserDetailBean result) {
                // Needs code 1 and non-null data. Otherwise the server message is toasted and user
                // keeps its previous value.
                if (1 == result.getCode() && result.getData() != null) {
                    showUser(result.getData());
                } else {
                    ToastUtils.show(UserDetailActivity.this, result.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void showUser(UserDetailBean.DataBean data) {
        user = data;
        // Recomputed from the loaded id on every load, so add and more stay hidden for oneself.
        boolean self = String.valueOf(SpUtils.get(this, "imUserId", "")).equals(data.getId());
        UserDetailBean.DataBean.ContactBean contact = data.getContact();
        GlideApp.with(this).load(data.getAvatarUrl()).placeholder(R.mipmap.avatar_def).into(ivHeaderIcon);
        // A name the user set for the contact wins. For example, a dummyName "Boss" shows "Boss",
        // while an empty or missing one falls back to the nickname.
        if (contact != null && !TextUtils.isEmpty(contact.getDummyName())) {
            tvName.setText(contact.getDummyName());
        } else {
            tvName.setText(data.getNickname());
        }
        tvNickname.setText("昵称：" + data.getNickname());
        tvJunbannumber.setText("君办号：" + data.getJunbanNumber());
        // Same rule for the phone. The shown number is also what a tap on tv_phone dials.
        if (contact != null && !TextUtils.isEmpty(contact.getDummyPhone())) {
            tvPhone.setText(contact.getDummyPhone());
        } else {
            tvPhone.setText(data.getPhone());
        }
        // Only a contact has tags; the first two are shown.
        tagBeans.clear();
        if (contact != null && data.getTags() != null) {
            tagBeans.addAll(data.getTags());
        }
        // The tag row appears for any contact. With no tags it shows the add-tag prompt instead.
        llTag.setVisibility(contact != null ? View.VISIBLE : View.GONE);
        // For example, tags [a, b, c] show a and b with c left out, while tags [a] hide tvTag2.
        tvTag.setText(tagBeans.size() > 0 ? tagBeans.get(0).getValue() : "添加标签");
        tvTag2.setText(tagBeans.size() > 1 ? tagBeans.get(1).getValue() : "");
        tvTag2.setVisibility(tagBeans.size() > 1 ? View.VISIBLE : View.GONE);
        // A colleague shows the name in the company, an owner the registered name and the rooms.
        if (data.getEmployee() != null) {
            llInfo.setVisibility(View.VISIBLE);
            tvRealname.setText(data.getEmployee().getEmployeeName());
            // Cleared so an owner's rooms from an earlier load do not remain for a colleague.
            tvRoom.setText("");
        } else if (data.getHouseOwner() != null) {
            llInfo.setVisibility(View.VISIBLE);
            tvRealname.setText(data.getHouseOwner().getPropertyOwnerName());
            StringBuilder rooms = new StringBuilder();
            if (data.getHouseOwner().getRoomList() != null) {
                for (String s : data.getHouseOwner().getRoomList()) {
                    rooms.append(s).append("\n");
                }
            }
            // One room per line, and trim drops the trailing newline. For example, ["101", "102"]
            // becomes "101\n102".
            tvRoom.setText(rooms.toString().trim());
        } else {
            llInfo.setVisibility(View.GONE);
        }
        // Add is offered to anyone but oneself who is not a contact or whose friendFlag is not 1.
        llAdd.setVisibility(!self && (contact == null || contact.getFriendFlag() != 1) ? View.VISIBLE : View.GONE);
        // The more menu shows only for other users who are contacts. That is what lets
        // deleteContact read getContact() without a null check.
        ivMore.setVisibility(!self && contact != null ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_title, R.id.ivMore, R.id.ll_tag, R.id.tv_phone, R.id.ll_add, R.id.tv_sendMessage, R.id.tv_voice, R.id.tv_vedio})
    public void onViewClicked(View view) {
        // Ignores every action but back until a load has filled user.
        if (user == null && view.getId() != R.id.tv_title) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.ivMore:
                setMore();
                break;
            case R.id.ll_tag:
                startActivity(new Intent(this, SetTagActivity.class).putExtra("id", user.getId()));
                // Sticky, so SetTagActivity gets the current tags once it has started.
                EventBus.getDefault().postSticky(new MsgEvent("setTag", new Gson().toJson(tagBeans)));
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // An empty number does nothing.
                if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tvPhone.getText().toString()));
                    startActivity(intent);
                }
                break;
            case R.id.ll_add:
                addFriend();
                break;
            case R.id.tv_sendMessage:
                // A single chat keyed by the user's IM id. The shown name, which may be the
                // contact name, is passed along with it.
                Conversation conversation = new Conversation(Conversation.ConversationType.Single, user.getId(), 0);
                StartConversationUtils.sendMessage(user.getJunbanNumber(), tvName.getText().toString(), user.getPhone(), user.getAvatarUrl(), conversation, this);
                break;
            case R.id.tv_voice:
                // Voice and video calls differ only in the type string passed.
                HeartService.callPhone(context, "audio", user.getId(), user.getPhone(), user.getJunbanNumber(), "");
                break;
            case R.id.tv_vedio:
                HeartService.callPhone(context, "video", user.getId(), user.getPhone(), user.getJunbanNumber(), "");
                break;
        }
    }

    private void addFriend() {
        Map<String, Object> map = new HashMap<>();
        // Fixed request fields sent along with the target IM id.
        map.put("addType", "2");
        map.put("imUserId", user.getId());
        map.put("appNameCode", "shop_app");
        RetrofitManager.sendPostRequestJson(CommonService.addFriendByImUser, map, AddUserBean.class, new RetrofitManager.AbstractResultHandler<AddUserBean>(this) {
            @Override
            public void onResult(AddUserBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(UserDetailActivity.this, "添加成功");
                    // Reloading refreshes the add button and the more menu from the server's new
                    // state.
                    getData();
                } else {
                    ToastUtils.show(UserDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void setMore() {
        (transformersTip = new TransformersTip(ivMore, R.layout.layout_user_more_select) {
            @Override
            protected void initView(View contentView) {
                TextView tvBlack = contentView.findViewById(R.id.tv_black);
                TextView tvDelete = contentView.findViewById(R.id.tv_delete);
                tvBlack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tip is dismissed first, so only the confirm dialog remains on
                        // screen.
                        transformersTip.dismissTip();
                        confirm("加入黑名单后，你将不再收到对方的消息", true);
                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transformersTip.dismissTip();
                        confirm("确定删除此联系人？", false);
                    }
                });
            }
        }).setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(0);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * @param black true: blacklist the user, false: delete the contact
     */
    private void confirm(String msg, boolean black) {
        // With setCancelOutside(false), only the two buttons close the dialog.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, msg);
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the request starts; the outcome is
                                // reported by toast.
                                tDialog.dismiss();
                                if (black) {
                                    addBlack();
                                } else {
                                    deleteContact();
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void addBlack() {
        Map<String, Object> map = new HashMap<>();
        map.put("imUserId", user.getId());
        map.put("appNameCode", "shop_app");
        RetrofitManager.sendPostRequestJson(CommonService.addByUserId, map, AddBlackBean.class, new RetrofitManager.AbstractResultHandler<AddBlackBean>(this) {
            @Override
            public void onResult(AddBlackBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(UserDetailActivity.this, "操作成功");
                    // Reloaded on success so the screen reflects the server's view after
                    // blacklisting.
                    getData();
                } else {
                    ToastUtils.show(UserDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void deleteContact() {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        // A one-element list, because the endpoint takes a batch of contact ids.
        list.add(user.getContact().getId());
        map.put("contactIdList", list);
        RetrofitManager.sendPostRequestJson(CommonService.batchDeleteFriend, map, AddTagBean.class, new RetrofitManager.AbstractResultHandler<AddTagBean>(this) {
            @Override
            public void onResult(AddTagBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(UserDetailActivity.this, "删除成功");
                    // The screen closes since the person is no longer a contact.
                    finish();
                } else {
                    ToastUtils.show(UserDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // super runs first, then this screen closes on the same event type UnitListActivity reacts
        // to.
        if (event.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();
        }
    }
}
