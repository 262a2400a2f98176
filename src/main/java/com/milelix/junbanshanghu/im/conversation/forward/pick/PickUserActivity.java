/*
 * Shows the user's friend list, fetched once from the server and sorted by pinyin, and lets the
 * user tick contacts in it or in a filtered search list and then forward messages to them as
 * single chats. The messages to forward arrive through a sticky ForWardEvent. The selection lives
 * in two parallel lists, image (avatar URLs) and conversationList, which always change together at
 * the same index. A horizontal strip shows that selection, and tapping an avatar there removes it.
 * A sticky SelectOtherContactEvent can restore an earlier selection, onDestroy posts the current
 * one back, and voice dictation can fill the search box.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardViewModel;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.CheckImageAdapter;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.PickUserAdapter;
import com.milelix.junbanshanghu.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinUserCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>选择好友联系人</p>
 */
public class PickUserActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.selectRv)
    MaxLimitRecyclerView selectRv;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    /**
     * Adapter for the full list; it stays null until the friend list has loaded, which is why
     * later code checks it before use.
     */
    private PickUserAdapter mAdapter;
    /**
     * The full friend list in pinyin order; the check flag on each entry marks whether that friend
     * is selected.
     */
    private List<UserListBean.DataBean> datas = new ArrayList<>();
    private CheckImageAdapter checkImageAdapter;
    /**
     * Search results hold the same objects as datas, so setting a check flag here also changes the
     * full list.
     */
    private List<UserListBean.DataBean> searchBean = new ArrayList<>();
    private List<Message> messages = new ArrayList<>();
    private List<String> image = new ArrayList<>();
    private List<Conversation> conversationList = new ArrayList<>();
    /**
     * Count of selected contacts; setTextBg resets it to image.size() after every change, and
     * click handlers raise it before the limit check.
     */
    private int position = 0;
    int cout = 0;
    private ForwardViewModel forwardViewModel;
    private VoicePopWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_new_contact;
    }

    @Override
    public void initLoad() {
    }

    /**
     * Dictation helper created in setIat; onDestroy stops and destroys its recognizer.
     */
    private IatUtil iatUtil;
    @Override
    public void initView() {
        // The recognizer is set up first so the voice button can start dictation at once.
        setIat();
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        tvName.setText("客户");
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(PickUserActivity.this, R.color.white));

        setTextBg();
        et.setHint("搜索");

        /**
         * 已选择联系人
         */
        setSelect();
        // Obtained after the selection strip is set up; it is not read again in this class.
        forwardViewModel = ViewModelProviders.of(this).get(ForwardViewModel.class);

        /**
         * 搜索内容
         */
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters by substring match on the name, for example "张" matches
                // "张三", and swaps in a new adapter for the result list.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();
                    for (UserListBean.DataBean bean : datas) {
                        if (bean.getName().contains(s)) {
                            searchBean.add(bean);
                        }
                    }
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);

                    PickUserAdapter mAdapter1 = new PickUserAdapter(searchBean, PickUserActivity.this, false);
                    lv.setAdapter(mAdapter1);
                    mAdapter1.setOnItemOtherClick(new PickUserAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            Log.e("i==", "============" + datas.get(i).getId());
                            // Index i refers to searchBean, not datas, because this adapter was
                            // built on the filtered list.
                            if (searchBean.get(i).isCheck() == false) {
                                position = position + 1;
                                // With nine already chosen, setTextBg left position at 9; this
                                // click makes it 10, so the dialog opens and nothing is added.
                                if (position > 9) {
                                    setDialog();
                                    return;
                                }
                                searchBean.get(i).setCheck(true);
                                // Any full-list entry with the same IM user id is marked as well,
                                // so the main list shows the tick when the search is cleared.
                                for (UserListBean.DataBean bean : datas) {
                                    if (bean.getImUserId().equals(searchBean.get(i).getImUserId())) {
                                        bean.setCheck(true);
                                    }
                                }
                                // The avatar and the conversation are appended together, so their
                                // indexes match for later removal by index.
                                image.add(searchBean.get(i).getAvatarUrl());
                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, searchBean.get(i).getImUserId());
                                conversationList.add(conversation);

                            } else {
                                position = position - 1;
                                searchBean.get(i).setCheck(false);
                                for (UserListBean.DataBean bean : datas) {
                                    if (bean.getImUserId().equals(searchBean.get(i).getImUserId())) {
                                        bean.setCheck(false);
                                    }
                                }
                                // The avatar is removed at the conversation's index, so image and
                                // conversationList stay in step even when avatar URLs repeat.
                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, searchBean.get(i).getImUserId());
                                // Finding the entry relies on Conversation's equals matching a new
                                // single-chat Conversation with the same target.
                                int index = conversationList.indexOf(conversation);
                                if (index >= 0) {
                                    image.remove(index);
                                    conversationList.remove(index);
                                }
                            }

                            // Both adapters are refreshed, and setTextBg then brings position back
                            // in line with the selection size.
                            mAdapter1.notifyDataSetChanged();
                            checkImageAdapter.notifyDataSetChanged();
                            setTextBg();
                            scrollBottom();
                        }
                    });

                    // An empty result still shows the empty result list, with a toast explaining
                    // why.
                    if (searchBean.size() == 0) {

                        ToastUtils.show(PickUserActivity.this, "未找到相关搜索内容");
                    }
                } else {
                    // An empty query returns to the full list; mAdapter is only set once the
                    // friend list has loaded, so it is refreshed only when present.
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        search();
    }

    /**
     * 已选择联系人
     */
    private void setSelect() {
        // A new adapter is bound to the current image list; onEvent replaces that list object, so
        // it calls this again to bind the new list.
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(layoutManager);
        selectRv.setAdapter(checkImageAdapter);
        checkImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the friend's check flag before removal needs the conversation that is
                // still at this index.
                for (UserListBean.DataBean bean : datas) {
                    if (bean.getImUserId().equals(conversationList.get(position).target)) {
                        bean.setCheck(false);
                    }
                }
                // Both lists drop the same index so that avatars and conversations stay paired.
                image.remove(position);
                conversationList.remove(position);
                checkImageAdapter.notifyDataSetChanged();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                setTextBg();
            }
        });
    }

    /**
     * 判断是否为0
     */
    private void setTextBg() {
        // The search icon is hidden while anything is selected.
        if (image != null && !image.isEmpty()) {
            if (image.size() != 0) {
                ivSearch.setVisibility(View.GONE);
            } else {
                ivSearch.setVisibility(View.VISIBLE);
            }
        }

        // Example: three selected avatars make position 3 and the button reads "发送 (3)"; with none
        // it reads "发送" and is disabled.
        position = image.size();
        if (position == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("发送");

            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            Log.e("position", "position======" + position + "=========" + image.size());
            tvMoreTitle.setText("发送 (" + position + ")");
            tvMoreTitle.setEnabled(true);
        }
    }

    private void search() {
        // Requests the full friend list; the result is handled on the activity's behalf by
        // RetrofitManager's handler.
        RetrofitManager.sendGetRequest(CommonService.userAllList + "=0&friendFlag=1", UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(this) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UserListBean bean) {
                // Only a response code of 1 with a non-empty list fills the list; other responses
                // leave it empty.
                if (1 == bean.getCode()) {
                    if (bean.getData().size() != 0) {
                        datas.addAll(bean.getData());
                        // A selection restored by the sticky event may arrive before this
                        // response, so matching friends are ticked here.
                        if (conversationList != null && conversationList.size() > 0) {
                            for (UserListBean.DataBean bean1 : datas) {
                                for (Conversation conversation : conversationList) {
                                    if (conversation.target.equals(bean1.getImUserId())) {
                                        bean1.setCheck(true);
                                    }
                                }
                            }
                        }
                        // The sort runs on a copy that is then copied back, so datas, and the
                        // indexes the adapter reports, follow pinyin order.
                        ArrayList<UserListBean.DataBean> list = new ArrayList<>(datas);
                        Collections.sort(list, new PinyinUserCommon());
                        datas.clear();
                        datas.addAll(list);
                        mAdapter = new PickUserAdapter(datas, PickUserActivity.this, false);
                        schoolFriendMember.setAdapter(mAdapter);
                        mAdapter.setOnItemOtherClick(new PickUserAdapter.OnItemOtherClick() {
                            @Override
                            public void setOnItemOtherClick(int i) {
                                Log.e("i==", "============" + datas.get(i).getId());
                                // Same toggle as in the search list, but i indexes datas directly,
                                // so no id matching across lists is needed.
                                if (datas.get(i).isCheck() == false) {
                                    position = position + 1;
                                    // A tenth pick opens the limit dialog and changes nothing.
                                    if (position > 9) {
                                        setDialog();
                                        return;
                                    }
                                    datas.get(i).setCheck(true);
                                    image.add(datas.get(i).getAvatarUrl());
                                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, datas.get(i).getImUserId());
                                    conversationList.add(conversation);
                                } else {
                                    position = position - 1;
                                    datas.get(i).setCheck(false);
                                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, datas.get(i).getImUserId());
                                    // Removal goes by the conversation's index, so a repeated
                                    // avatar URL cannot remove the wrong avatar.
                                    int index = conversationList.indexOf(conversation);
                                    if (index >= 0) {
                                        image.remove(index);
                                        conversationList.remove(index);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                checkImageAdapter.notifyDataSetChanged();
                                setTextBg();
                                scrollBottom();
                            }
                        });
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_more_title, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                //转发
                if (conversationList.size() > 0) {
                    ForwardUtils forwardUtils = new ForwardUtils(this, image, conversationList, messages);
                } else {
                    ToastUtils.show(this, "请选择联系人");
                }
                break;

            case R.id.iv_voice: {
                //语音识别
            CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.RECORD_AUDIO"), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            CommonUtil.dissmissDialog();
                            //隐藏键盘
                            HideSoftKeyboard.hideSoftKeyboard(PickUserActivity.this, et);
                            // The popup must exist before dictation starts, because printResult
                            // writes to it and dismisses it.
                            popWindow = new VoicePopWindow(PickUserActivity.this, R.layout.activity_pick_new_contact);
                            iatUtil.starIat();
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            CommonUtil.refusePermission(PickUserActivity.this, refusedPermissions, "1");
                        }
                    });
                }

                @Override
                public void ok() {
                    HideSoftKeyboard.hideSoftKeyboard(PickUserActivity.this, et);
                    popWindow = new VoicePopWindow(PickUserActivity.this, R.layout.activity_pick_new_contact);
                    iatUtil.starIat();
                }
            });
            }
            break;
            default:
                break;
        }
    }

    /**
     * Restores a selection passed in as JSON; it is sticky, so a selection posted before this
     * activity registered is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SelectOtherContactEvent event) {
        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());
        // Only "selectContact" events are handled; the "selectContact2" event that onDestroy posts
        // is ignored here.
        if ("selectContact".equals(event.getType())) {
            // Both lists are replaced with new objects, so the strip's adapter must be rebuilt
            // over the new image list.
            conversationList = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), Conversation.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);

            if (image != null && !image.isEmpty()) {
                if (image.size() > 0) {
                    // Both branches call setSelect, so the adapter is rebuilt whether or not one
                    // already exists.
                    if (checkImageAdapter != null) {
                        setSelect();
                    } else {
                        setSelect();
                    }
                }
                setTextBg();
                scrollBottom();
            }

        }
    }

    /**
     * 滚动到底部
     */
    private void scrollBottom() {
        // The 100 ms delay gives the strip time to take in the new item before scrolling; an empty
        // strip gives -1 and nothing scrolls.
        UIUtils.postTaskDelay(() -> {
            int itemCount = checkImageAdapter.getItemCount() - 1;
            if (itemCount < 0) {
                return;
            }
            selectRv.scrollToPosition(itemCount);
        }, 100);
    }

    TDialog tDialog;
    private void setDialog() {
        // The limit dialog is centred, 80% of the screen wide, and closes on an outside touch or
        // on its OK button.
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
                            public void onClick(View view) {
                                // The dialog is kept in a field so its own button listener can
                                // dismiss it.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Remove all callbacks from the handler to avoid memory leaks
        if (handler != null) {
            // Removes a pending dictation runnable so it cannot write to the search box after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null; // Set it to null to release the reference
        }

        // Stop and destroy iatUtil in onDestroy
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }

        // The selection is serialised as two JSON arrays, avatars then conversations, for
        // whichever screen listens for "selectContact2".
        Gson gson = new Gson();
        String array = gson.toJson(image);
        String chatContent = gson.toJson(conversationList);
        EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact2",  array, chatContent));
        // Subscribers registered now have already received the event; clearing all sticky events
        // then stops it, and any stale ForWardEvent, from reaching later registrants.
        EventBus.getDefault().removeAllStickyEvents();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForWardEvent(ForWardEvent event) {
        Log.e("event====", "event===" + event.getType());
        // "forwordJL" forwards a single message and "forwordAll" a list; other types leave
        // messages unchanged.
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

    /**
     * 初始化讯飞语音识别
     */
    private void setIat() {
        // Each recognition result, partial or final, is routed to printResult.
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {

            }
        });
    }

    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private Handler handler;

    /**
     * Merges partial dictation results and, on the final one, fills the search box with the full
     * text.
     */
    private void printResult(RecognizerResult results, boolean isLast) {

        //平常听写
        String text = JsonParser.parseIatResult(results.getResultString());
        //听写动态修正
        String sn = null;
        // 读取json结果中的sn字段
        try {
            // The sn field numbers each partial result, so a later result with the same sn can
            // replace an earlier one.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The LinkedHashMap keeps first-insertion order while a repeated sn overwrites its text in
        // place; for example sn 1 "你好" and sn 2 "世界" give "你好世界".
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            // The map is cleared only after the text is built, so the next session starts empty.
            mIatResults.clear();
        }
        // Only the last result is acted on; a result that is just a full stop counts as no speech,
        // and the popup is closed.
        if (isLast
                && !resultBuffer.toString().equals(".")
                && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // A new handler is kept in a field so onDestroy can cancel the delayed update.
                handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Setting the text fires the TextWatcher, which runs the search on the
                        // dictated words; the popup shows the text for one second first.
                        et.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                    }
                };
                handler.postDelayed(runnable, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {

        Log.e("onTouchingLetterChanged", "onTouchingLetterChanged==============" + s);
        // This local position shadows the selection count. Before the list loads it stays 0 and
        // the list jumps to the top.
        int position = 0;
        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(s.charAt(0));
        }
        // Touching a letter jumps to its first friend, for example "B" to the first B name; -1
        // means no such section, and "#" then jumps to the top.
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else if (s.contains("#")) {
            schoolFriendMember.setSelection(0);
        }

    }
}
