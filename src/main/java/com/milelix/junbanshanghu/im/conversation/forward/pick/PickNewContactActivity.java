/*
 * Lets the user pick employees as recipients for forwarding chat messages. It loads every employee
 * IM user with one GET request into `datas`, shows them in a lettered list, and filters them by
 * name as the search box changes. The search box can also be filled by speech recognition. Picked
 * contacts are kept as two parallel lists, `image` (avatar URLs) and `conversationList` (single
 * conversations keyed by IM user id), and both lists drive a horizontal avatar strip and the send
 * button's count. Sticky EventBus events supply the messages to send and an earlier selection. On
 * destroy, the current selection is posted back as JSON.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.Manifest;
import android.content.Context;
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
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardViewModel;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.CheckImageAdapter;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.PicknewContactAdapter;
import com.milelix.junbanshanghu.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the side bar's letter listener, so touching a letter scrolls the full contact list to
 * that letter's first row.
 */
public class PickNewContactActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Full contact list from the server, in response order. Each entry's check flag mirrors
     * whether that person is selected. It stays empty until the request succeeds.
     */
    private List<WorkListBean.DataBean> datas = new ArrayList<>();
    /**
     * Filtered view of `datas`, rebuilt on every non-empty search text. Its elements are the same
     * objects held in `datas`, so a check flag set through one list shows in the other.
     */
    private List<WorkListBean.DataBean> searchBean = new ArrayList<>();
    private ForwardViewModel forwardViewModel;
    /**
     * Messages handed to ForwardUtils on send. They are replaced, not merged, by each
     * ForWardEvent.
     */
    private List<Message> messages = new ArrayList<>();

    //拼音设置
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    private PicknewContactAdapter mAdapter;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    //已选联系人头像
    @BindView(R.id.selectRv)
    MaxLimitRecyclerView selectRv;
    /**
     * Avatar URLs of picked contacts. Index i here and index i in `conversationList` describe the
     * same person, so every add and remove touches both lists at the same index.
     */
    private List<String> image = new ArrayList<>();
    private CheckImageAdapter checkImageAdapter;
    /**
     * One single-chat conversation per picked contact, keyed by the IM user id and aligned by
     * index with `image`.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    //已选数量
    private int position = 0;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    //dialog
    TDialog tDialog;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    // 语音听写对象
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * Created per final speech result to delay filling the search box. It is cleared in onDestroy.
     */
    private Handler handler;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.tv_num)
    TextView tvNum;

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

    @Override
    public void initView() {
        // Recognition is set up first so the voice button works as soon as the view is shown. The
        // request for contacts is sent last, after the adapters and listeners it fills exist.
        setIat();
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        String name = getIntent().getStringExtra("name");
        tvName.setText(name);
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Runs before any pick, with an empty `image`, so the send button starts greyed out and
        // disabled.
        setTextBg();
        et.setHint("搜索");

        // The avatar adapter must exist before any click handler calls
        // checkImageAdapter.notifyDataSetChanged.
        setSelect();
        forwardViewModel = ViewModelProviders.of(this).get(ForwardViewModel.class);
        //搜索框变化
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text switches to the filtered list `lv`. Empty text switches back to
                // the full list and refreshes it so picks made while searching show their check
                // marks. Matching is a plain case-sensitive substring test on the employee name.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();
                    for (WorkListBean.DataBean dataBean : datas) {
                        if (dataBean.getEmployeeName().contains(s)) {
                            searchBean.add(dataBean);
                        }
                    }
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);
                    // A new adapter and click listener are built on every keystroke over the
                    // freshly filled `searchBean`.
                    PicknewContactAdapter contactAdapter = new PicknewContactAdapter(searchBean, PickNewContactActivity.this);
                    lv.setAdapter(contactAdapter);
                    contactAdapter.setOnItemOtherClick(new PicknewContactAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int pos) {
                            // Toggles one person. With 9 already picked, position 9 becomes 10,
                            // which is above 9, so the limit dialog shows and nothing is added.
                            // This caps list picks at 9.
                            if (!searchBean.get(pos).isCheck()) {
                                position++;
                                if (position > 9) {
                                    setDialog();
                                    return;
                                }
                                searchBean.get(pos).setCheck(true);
                                // Also marks every entry of `datas` sharing this IM user id, so
                                // the full list agrees once the search is cleared.
                                for (WorkListBean.DataBean dataBean : datas) {
                                    if (dataBean.getImUserId().equals(searchBean.get(pos).getImUserId())) {
                                        dataBean.setCheck(true);
                                    }
                                }

                                // Avatar and conversation are appended together to keep the two
                                // lists index-aligned.
                                image.add(searchBean.get(pos).getAvatarUrl());
                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, searchBean.get(pos).getImUserId());
                                conversationList.add(conversation);

                            } else {
                                position--;
                                searchBean.get(pos).setCheck(false);
                                for (WorkListBean.DataBean dataBean : datas) {
                                    if (dataBean.getImUserId().equals(searchBean.get(pos).getImUserId())) {
                                        dataBean.setCheck(false);
                                    }
                                }
                                // The conversation is found by equality with a newly built single
                                // conversation for the same user id, and the avatar at the same
                                // index is removed with it.
                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, searchBean.get(pos).getImUserId());

                                int index = conversationList.indexOf(conversation);
                                // A person not found here leaves both lists untouched.
                                if (index >= 0) {
                                    image.remove(index);
                                    conversationList.remove(index);
                                }
                            }
                            // setTextBg resyncs `position` with the real number of avatars.
                            // scrollBottom then brings the newest avatar into view.
                            contactAdapter.notifyDataSetChanged();
                            checkImageAdapter.notifyDataSetChanged();
                            setTextBg();
                            scrollBottom();
                        }
                    });
                    // With `datas` still empty, for example before the contact request returns,
                    // every search ends here.
                    if (searchBean.size() == 0) {
                        ToastUtils.show(PickNewContactActivity.this, "未找到相关搜索内容");
                    }
                } else {
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        search();
    }

    /**
     * 已选联系人头像列表
     **/
    private void setSelect() {
        // The adapter holds the `image` list itself, so changes to that list show after
        // notifyDataSetChanged.
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(manager);
        selectRv.setAdapter(checkImageAdapter);
        // Tapping an avatar unpicks that person. The row index is used for both lists, and the
        // person's check mark in `datas` is cleared by matching the conversation target against IM
        // user ids.
        checkImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (WorkListBean.DataBean dataBean : datas) {
                    if (dataBean.getImUserId().equals(conversationList.get(position).target)) {
                        dataBean.setCheck(false);
                    }
                }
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

    /***
     * 发送激活界面
     */
    private void setTextBg() {
        // Once at least one avatar is picked, the search icon is hidden.
        if (image != null && !image.isEmpty()) {
            if (image.size()!=0){
                ivSearch.setVisibility(View.GONE);
            }else {
                ivSearch.setVisibility(View.VISIBLE);
            }
        }

        // The button shows the live count. For example, 3 avatars give "发送 (3)", enabled with the
        // coloured background, while 0 gives a disabled grey "发送".
        position = image.size();
        if (position == 0) {
            //发送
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

    /**
     * 查询所有联系人
     */
    private void search() {
        // The results are only used when the code equals 1 and the data list is non-empty. Any
        // other reply, or a failure, leaves the list empty and `mAdapter` null, which is why later
        // uses of `mAdapter` check for null.
        RetrofitManager.sendGetRequest(CommonService.listAllEmpImUser, WorkListBean.class, new RetrofitManager.AbstractResultHandler<WorkListBean>(this) {


            @Override
            public void onResult(WorkListBean workListBean) {
                if (1 == workListBean.getCode() && workListBean.getData().size() != 0) {
                    datas.addAll(workListBean.getData());
                    // Re-applies check marks for contacts already in `conversationList`, such as
                    // those restored by a SelectOtherContactEvent handled before the response came
                    // back.
                    if (conversationList != null && conversationList.size() > 0) {
                        for (WorkListBean.DataBean dataBean : datas) {
                            for (Conversation conversation : conversationList) {
                                if (conversation.target.equals(dataBean.getImUserId())) {
                                    dataBean.setCheck(true);
                                }
                            }
                        }
                    }
                    ArrayList<WorkListBean.DataBean> dataBeans = new ArrayList<>(datas);
                    datas.clear();
                    datas.addAll(dataBeans);
                    // The adapter is created only here, so the side bar and the empty-search
                    // refresh do nothing until contacts have loaded.
                    mAdapter = new PicknewContactAdapter(datas, PickNewContactActivity.this);
                    schoolFriendMember.setAdapter(mAdapter);
                    mAdapter.setOnItemOtherClick(new PicknewContactAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int pos) {
                            // Same toggle and 9-pick limit as the search list, but the object is
                            // taken directly from `datas`, so no id-matching pass is needed.
                            if (!datas.get(pos).isCheck()) {
                                position++;
                                if (position > 9) {
                                    setDialog();
                                    return;
                                }
                                datas.get(pos).setCheck(true);
                                image.add(datas.get(pos).getAvatarUrl());
                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, datas.get(pos).getImUserId());
                                conversationList.add(conversation);

                            } else {
                                position--;
                                datas.get(pos).setCheck(false);
                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, datas.get(pos).getImUserId());
                                // Equality with a newly built single conversation for the same id
                                // finds the row, and the avatar at that same index goes with it.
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

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_voice, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_title:
                // Send passes avatars, conversations and the messages from the last ForWardEvent
                // to ForwardUtils. An empty selection only shows a toast.
                if (conversationList.size() > 0) {
                    new ForwardUtils(PickNewContactActivity.this, image, conversationList, messages);
                } else {
                    ToastUtils.show(this, "请选择联系人");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_voice:
                // Both callback paths hide the keyboard, open the voice popup and start listening.
                // apply() first requests the record-audio permission and starts only if it is
                // granted, while ok() starts directly.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(PickNewContactActivity.this, et);
                                        // A new popup is made per session, and printResult fills
                                        // in and dismisses the latest one.
                                        popWindow = new VoicePopWindow(PickNewContactActivity.this, R.layout.activity_pick_new_contact);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(PickNewContactActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(PickNewContactActivity.this, et);
                        popWindow = new VoicePopWindow(PickNewContactActivity.this, R.layout.activity_pick_new_contact);
                        iatUtil.starIat();
                    }

                });

                break;
        }
    }

    /**
     * Sticky, so a selection posted before this screen registered is still delivered. Only type
     * "selectContact" is handled. Both lists are replaced by parsed copies of the event's JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SelectOtherContactEvent selectOtherContactEvent) {
        Log.e("event=1===", "event=1====" + selectOtherContactEvent.getType());
        Log.e("event====", "event1=====" + selectOtherContactEvent.getConversationList());
        Log.e("event====", "event1=====" + selectOtherContactEvent.getImageList());
        if ("selectContact".equals(selectOtherContactEvent.getType())) {
            conversationList = GsonUtils.parserJsonToArrayBeans(selectOtherContactEvent.getConversationList(), Conversation.class);
            image = GsonUtils.parserJsonToArrayBeans(selectOtherContactEvent.getImageList(), String.class);
            if (null != image && !image.isEmpty()) {
                if (image.size() > 0) {
                    // `image` now refers to a new list, so the adapter is given it through
                    // setNewData, or built around it if the adapter does not exist yet. An empty
                    // or null image list skips the whole refresh.
                    if (checkImageAdapter != null) {
                        checkImageAdapter.setNewData(image);
                    } else {
                        setSelect();
                    }
                }
                setTextBg();
                scrollBottom();
            }

        }
    }

    private void scrollBottom() {
        // Scrolling is delayed 100 ms so that it runs after the pending adapter refresh, not at
        // once. An empty strip gives -1 and is skipped.
        UIUtils.postTaskDelay(() -> {
            int lastItem = checkImageAdapter.getItemCount() - 1;
            if (lastItem < 0) {
                return;
            }
            selectRv.scrollToPosition(lastItem);
        }, 100);
    }


    private void setDialog() {
        // Limit notice shown when a tenth pick is refused. It is a centred dialog at 80% of screen
        // width with a 0.6 dim, can be closed by an outside tap, and closes through its OK button.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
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
                            public void onClick(View v) {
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
        //清除 Handler 消息队列
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops and releases the recognizer if one was created.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }


        // The current selection goes out as a sticky "selectContact2" event holding the avatar
        // JSON and then the conversation JSON. postSticky delivers it to subscribers registered
        // now. Removing all sticky events right after keeps it, and the events this screen
        // consumed, from reaching subscribers registered later.
        Gson gson = new Gson();
        String json = gson.toJson(image);
        String json1 = gson.toJson(conversationList);
        EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact2", json, json1));
        EventBus.getDefault().removeAllStickyEvents();


    }

    /**
     * "forwordAll" takes the whole message list, and "forwordJL" wraps one message in a new list.
     * Any other type leaves `messages` as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onForWardEvent(ForWardEvent forWardEvent) {
        Log.e("event====", "event===" + forWardEvent.getType());
        switch (forWardEvent.getType()) {
            case "forwordAll":
                messages = forWardEvent.getMsgs();
                break;
            case "forwordJL":
                messages = new ArrayList<>();
                messages.add(forWardEvent.getMessage());
                break;
        }

    }

    //语音监听
    private void setIat() {
        // 初始化识别对象
        iatUtil = new IatUtil();
        // The recognizer is bound to this activity. Each recognition result goes to printResult
        // with its last-part flag, and errors are ignored.
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean b) {
                PickNewContactActivity.this.printResult(results, b);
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

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private void printResult(RecognizerResult results, boolean isLast) {
        // Each result adds one fragment keyed by its sn. A JSONException leaves sn null, which the
        // map accepts as a key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取JSON数据中的sn数据
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);

        // The whole sentence is rebuilt from every fragment on each call, but it is only used on
        // the last one.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // On the last part the map is cleared for the next session. A result that is only "." or
        // "。", or that is blank, just closes the popup.
        if (isLast) {
            mIatResults.clear();
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    //显示识别结果
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The text is shown in the popup, and 1 second later it is written into the
                    // search box. That change fires the TextWatcher, which filters the contact
                    // list.
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                        }
                    };
                    handler.postDelayed(runnable, 1000);//延迟时间，这里的单位是毫秒
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }
        }
    }

    /**
     * 联系人点击下标滚动监听
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        Log.e("onTouchingLetterChanged", "onTouchingLetterChanged==============" + s);
        // Before contacts load, the value stays 0, so any letter jumps to the top. A letter with
        // no section gives -1, and only "#" then jumps to row 0; other letters leave the list
        // where it is.
        int firstPositionForSection = 0;
        if (mAdapter != null) {
            firstPositionForSection = mAdapter.getPositionForSection(s.charAt(0));
        }
        if (firstPositionForSection != -1) {
            schoolFriendMember.setSelection(firstPositionForSection);
        } else {
            if (s.contains("#")) {
                schoolFriendMember.setSelection(0);
            }
        }

    }

    /**
     * 分享完成后关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent messageEvent) {
        // Not sticky, so only a "shareFinish" posted while this screen is registered closes it.
        // Other types are ignored.
        switch (messageEvent.getType()) {
            case "shareFinish":
                finish();
                break;

        }
    }


}
