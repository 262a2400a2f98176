/*
 * Lets the user pick up to nine recent chats, searched people or groups as targets for forwarding
 * one or more chat messages, then hands the picks to ForwardUtils. Every selection path appends to
 * or removes from two parallel lists: conversationList holds the target conversations and image
 * holds their avatars at the same indexes. After each change, setTextBg resyncs currentCount and
 * the send button. Search merges server-side user hits with a local filter over the group list
 * loaded at start. EventBus sticky events carry the message list and the current selection to and
 * from the category picker screens, so a selection made there can flow back here.
 */
package com.milelix.junbanshanghu.im.conversation.forward;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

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
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.AllUserListBean;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.bean.GroupListBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.PickContactBean;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.forward.pick.ForwardUtils;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PickNewContactActivity;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PickUserActivity;
import com.milelix.junbanshanghu.im.conversation.forward.pick.SelectContactBean;
import com.milelix.junbanshanghu.im.conversation.forward.pick.SelectGroupActivity;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.CheckImageAdapter;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.RecentUserAdater;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.SearchAdater;
import com.milelix.junbanshanghu.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListViewModel;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListViewModelFactory;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.SoftKeyBoardListener;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.phonebook.SectionListActivity;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in plain list fields shared by the adapters and click handlers, so every
 * handler must update them together and then refresh the affected adapters.
 */
public class ForwardActivity extends AppCompatActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ll_fellow)
    LinearLayout llFellow;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.ll_house)
    LinearLayout llHouse;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.group)
    LinearLayout group;
    @BindView(R.id.categoryTextView)
    TextView categoryTextView;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.searchRv)
    RecyclerView searchRv;
    @BindView(R.id.searchGroup)
    RecyclerView searchGroup;
    @BindView(R.id.lll)
    RelativeLayout lll;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.selectRv)
    MaxLimitRecyclerView selectRv;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll_search_item)
    LinearLayout llSearchItem;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Adapter for the recent-conversation list; it shares the beans list, so changes to beans show
     * after notifyDataSetChanged.
     */
    private RecentUserAdater adater;
    /**
     * One row per recent Single or Group conversation, filled once by getData; its check flags
     * mirror whether the target is in conversationList.
     */
    private List<SelectContactBean> beans = new ArrayList<>();
    private SearchAdater searchAdater;
    /**
     * Person search results currently on screen: either the first three of searchPersonbBeans or
     * all of them after the expand action.
     */
    private List<SelectContactBean> searchbBeans = new ArrayList<>();
    /**
     * Every person hit from the last server search; the collapse and expand actions rebuild
     * searchbBeans from it.
     */
    private List<SelectContactBean> searchPersonbBeans = new ArrayList<>();
    /**
     * Groups from groupList whose name contains the query text; filled by getUserList and cleared
     * by searchResult.
     */
    private List<SelectContactBean> searchGroupbBeans = new ArrayList<>();
    private SearchAdater searchGroupAdapter;
    /**
     * Beans checked through the list and search handlers; the thumbnail strip's remove path and
     * the selectContact2 event do not change it.
     */
    private List<SelectContactBean> selectUser = new ArrayList<>();
    /**
     * Avatar per selected target, index-aligned with conversationList; the thumbnail strip renders
     * this exact list object, so it is only mutated in place.
     */
    private List<String> image = new ArrayList<>();
    private CheckImageAdapter checkImageAdapter;
    /**
     * Selected target conversations in pick order; this list, with image and messages, is what the
     * send button passes on.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    private Window window = null;
    private List<PickContactBean.DataBean> userAllBean = new ArrayList<>();
    private List<GroupListBean.DataBean> groupList = new ArrayList<>();
    private GroupViewModel groupViewModel;
    /**
     * Count of selections, reset to image.size() by setTextBg; the click handlers increment it
     * first to test whether one more pick would pass nine.
     */
    private int currentCount = 0;
    /**
     * Messages to forward, taken from the launching intent or replaced by a sticky ForWardEvent.
     */
    private List<Message> messages = new ArrayList<>();
    private VoicePopWindow popWindow;
    private IatUtil iatUtil;
    /**
     * Partial speech results keyed by their sn field; LinkedHashMap keeps arrival order so
     * concatenation follows speech order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Created per final speech result to post the delayed text fill; onDestroy drops its pending
     * callbacks.
     */
    private Handler handler;
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    TDialog tDialog;
    List<Conversation> list = new ArrayList<>();
    List<String> pics = new ArrayList<>();


    /**
     * EventBus registration comes before initView, so any pending sticky ForWardEvent sets
     * messages first and the intent extras read in initView then override it unless the intent has
     * an "all" extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contatc_forward);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initLoad();
    }

    /**
     * Stores the callback that takes the picked conversation list; the activity keeps only one
     * listener at a time.
     */
    public void setListener(OnPickOrCreateConversationListener listener) {
        this.listener = listener;

    }

    /**
     * Builds the adapters before any data load uses them, starts the async loads (user list,
     * groups, permission probe), and reads the messages to forward.
     */
    public void initView() {
        tvMoreTitle.setText("发送");
        tvName.setText("选择");
        // The send button starts in its grey empty-selection look; setTextBg later switches it as
        // selections change.
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        adater = new RecentUserAdater(beans, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(adater);
        // setSelectImage and setSearchAdapter must run before getData, because getData's click
        // handler notifies checkImageAdapter, and the search handlers use adater and
        // checkImageAdapter.
        setSelectImage();
        setSearchAdapter();
        getData();
        search();
        getGroup();
        getUser_2();
        setIat();
        // With an "all" extra the intent is not read, so messages stays the empty list until a
        // sticky ForWardEvent supplies it.
        if (!getIntent().hasExtra("all")) {
            // A batch passed under "messages" takes priority; a single "message" extra is only
            // used when the batch is missing or empty, and is wrapped into a one-item list.
            messages = getIntent().getParcelableArrayListExtra("messages");
            if (messages == null || messages.isEmpty()) {
                Message message = getIntent().getParcelableExtra("message");
                if (message != null) {
                    messages = new ArrayList<>();
                    messages.add(message);
                }
            }
        }

        // Window handles are kept in fields for later use; reading them does not change the
        // window.
        params = getWindow().getAttributes();
        windowManager = getWindowManager();
        window = getWindow();
        getPerssion();

    }

    /**
     * Ties the voice bar to the soft keyboard: while the keyboard is up the inline voice bar,
     * cancel button and search row show and the voice icon hides; when it closes the icon returns
     * and the bar hides.
     */
    private void setKeyWord() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.e("==keyBoardShow=======", "keyBoardShow===" + height);
                ivVoice.setVisibility(View.GONE);
                llVoice.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);
                llSearchItem.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                ivVoice.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs one search for the current text in et. People come from the server, and groups come
     * from a local filter over groupList. The method marks hits that are already selected, shows
     * at most three people until expanded, and picks which result sections are visible. It depends
     * on searchResult having cleared the three result lists, because it only appends.
     */
    private void getUserList() {
        // The query text is appended to the endpoint path as typed, and the handler's callbacks
        // deliver the parsed AllUserListBean.
        RetrofitManager.sendGetRequest(CommonService.bigSearch + et.getText().toString(), AllUserListBean.class, new RetrofitManager.AbstractResultHandler<AllUserListBean>(this) {

            @Override
            public void onResult(AllUserListBean allUserListBean) {
                // If the server returns no people, searchPersonbBeans stays empty from
                // searchResult's clear; groups are still matched below.
                if (allUserListBean.getData().size() > 0) {
                    searchPersonbBeans.clear();
                    for (AllUserListBean.DataBean dataBean : allUserListBean.getData()) {
                        SelectContactBean selectContactBean = new SelectContactBean();
                        // Each person hit is wrapped as a Single conversation keyed by the user
                        // id, so it can be compared with conversationList targets the same way
                        // recent rows are.
                        selectContactBean.setConversation(new Conversation(Conversation.ConversationType.Single, dataBean.getId()));
                        selectContactBean.setUserId(dataBean.getId());
                        selectContactBean.setImag(dataBean.getAvatarUrl());
                        selectContactBean.setJunbanNumber(dataBean.getJunbanNumber());
                        selectContactBean.setPhone(dataBean.getPhone());
                        selectContactBean.setName(dataBean.getNickname());
                        selectContactBean.setContact(dataBean.getContact());
                        searchPersonbBeans.add(selectContactBean);
                    }
                    // Pre-checks people already picked, matched by comparing the user id with each
                    // selected conversation's target; with nothing selected, no hit is checked.
                    for (SelectContactBean beanq : searchPersonbBeans) {
                        for (Conversation bean : conversationList) {
                            if (beanq.getUserId().equals(bean.target)) {
                                beanq.setCheck(true);
                            }
                        }
                    }

                }
                // Group matching is a plain substring test on the group name over the list loaded
                // by getGroup; if that load has not returned yet, no groups match.
                for (GroupListBean.DataBean dataBean : groupList) {
                    if (dataBean.getName().contains(et.getText().toString())) {
                        SelectContactBean selectContactBean = new SelectContactBean();
                        selectContactBean.setImag(dataBean.getPortrait());
                        selectContactBean.setName(dataBean.getName());
                        selectContactBean.setConversation(new Conversation(Conversation.ConversationType.Group, dataBean.getGroupId()));
                        // Group hits are marked checked when their target appears anywhere in
                        // conversationList. The check skips entirely when nothing is selected yet.
                        boolean isCheck = false;
                        if (conversationList.size() > 0) {
                            for (Conversation selectedConversation : conversationList) {
                                if (selectContactBean.getConversation().target.equals(selectedConversation.target)) {
                                    isCheck = true;
                                    break;
                                }
                            }
                        }
                        selectContactBean.setCheck(isCheck);
                        searchGroupbBeans.add(selectContactBean);
                    }
                }
                // Only the first three people are shown at first, and tvDown offers the rest. For
                // example, 5 hits give rows 0 to 2 with tvDown visible, while 2 hits give both
                // rows with tvDown hidden.
                if (searchPersonbBeans.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        searchbBeans.add(searchPersonbBeans.get(i));
                    }
                    tvDown.setVisibility(View.VISIBLE);
                } else {
                    if (searchPersonbBeans.size() != 0) {
                        for (SelectContactBean bean : searchPersonbBeans) {
                            searchbBeans.add(bean);
                        }
                    }
                    tvDown.setVisibility(View.GONE);
                }


                // Visibility follows which sections have hits: neither shows the not-found text,
                // one shows only that section, both show both lists.
                if (searchbBeans.size() == 0 && searchGroupbBeans.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    // The not-found text embeds the query inside a font tag so Html.fromHtml
                    // renders it in a different colour between quote marks.
                    String text = "未找到" + "“<font color='#0013FF'>" + et.getText().toString() + "</font>”相关搜索内容";
                    tvEmpty.setText(Html.fromHtml(text));
                    searchRv.setVisibility(View.GONE);
                    group.setVisibility(View.GONE);
                } else if (searchGroupbBeans.size() == 0 || searchbBeans.size() == 0) {
                    // Only groups matched: the person list is hidden and the group adapter gets
                    // the hits plus the query text.
                    if (searchGroupbBeans.size() > 0 && searchbBeans.size() == 0) {
                        group.setVisibility(View.VISIBLE);
                        searchRv.setVisibility(View.GONE);
                        searchGroupAdapter.refreshData(searchGroupbBeans, et.getText().toString());
                        searchGroupAdapter.notifyDataSetChanged();
                    } else if (searchGroupbBeans.size() == 0 && searchbBeans.size() > 0) {
                        searchRv.setVisibility(View.VISIBLE);
                        group.setVisibility(View.GONE);
                        searchAdater.refreshData(searchbBeans, et.getText().toString());
                        searchAdater.notifyDataSetChanged();
                    }

                } else {
                    // Both sections have hits, so the empty text is hidden and both adapters are
                    // refreshed with the same query.
                    searchRv.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    group.setVisibility(View.VISIBLE);
                    searchAdater.refreshData(searchbBeans, et.getText().toString());
                    searchAdater.notifyDataSetChanged();
                    searchGroupAdapter.refreshData(searchGroupbBeans, et.getText().toString());
                    searchGroupAdapter.notifyDataSetChanged();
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

    /**
     * Sets up the person and group result lists. Their click handlers toggle a hit's selection and
     * mirror it onto the matching recent row in beans. They keep image, selectUser and
     * conversationList in step, then refresh every list and the send button.
     */
    private void setSearchAdapter() {
        searchAdater = new SearchAdater(searchbBeans, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        searchRv.setLayoutManager(manager);
        searchRv.setAdapter(searchAdater);
        searchAdater.setOnItemClickListener(new SearchAdater.OnCheckConversationListener() {
            @Override
            public void onCheckConversation(int position) {
                // Unselecting: the matching recent row is unchecked by target so both lists agree,
                // then the entry leaves all three selection lists.
                if (searchbBeans.get(position).isCheck()) {
                    for (SelectContactBean bean : beans) {
                        if (bean.getConversation().target.equals(searchbBeans.get(position).getConversation().target)) {
                            bean.setCheck(false);
                            break;
                        }
                    }
                    searchbBeans.get(position).setCheck(false);
                    // The thumbnail is removed at the conversation's index, so image and
                    // conversationList stay in step even when avatar values repeat.
                    int index = conversationList.indexOf(searchbBeans.get(position).getConversation());
                    if (index >= 0) image.remove(index);
                    selectUser.remove(searchbBeans.get(position));
                    conversationList.remove(searchbBeans.get(position).getConversation());
                } else {
                    // Selecting: with nine already picked, currentCount becomes 10, so the limit
                    // dialog shows and nothing is added.
                    currentCount++;
                    if (currentCount > 9) {
                        setDialog();
                        return;
                    }
                    // If the same target is also a recent conversation, its row is checked too, so
                    // the recent list shows the pick.
                    if (beans.size() > 0) {

                        for (SelectContactBean bean : beans) {
                            if (bean.getConversation().target.equals(searchbBeans.get(position).getConversation().target)) {
                                bean.setCheck(true);
                                break;
                            }
                        }
                    }
                    searchbBeans.get(position).setCheck(true);
                    selectUser.add(searchbBeans.get(position));
                    // The avatar is appended at the same time as the conversation, keeping image
                    // index i matched to conversationList index i.
                    image.addAll(Collections.singleton(searchbBeans.get(position).getImag()));
                    conversationList.add(searchbBeans.get(position).getConversation());
                }
                // All four adapters are notified because one toggle can change rows in the recent
                // list, both result lists and the thumbnail strip.
                searchGroupAdapter.notifyDataSetChanged();
                searchAdater.notifyDataSetChanged();
                adater.notifyDataSetChanged();
                checkImageAdapter.notifyDataSetChanged();
                scrollBottom();
                setTextBg();
            }
        });
        // Group results use the same adapter class over their own list and a separate handler with
        // identical selection rules.
        searchGroupAdapter = new SearchAdater(searchGroupbBeans, this);
        LinearLayoutManager gmanager = new LinearLayoutManager(this);
        searchGroup.setLayoutManager(gmanager);
        searchGroup.setAdapter(searchGroupAdapter);
        searchGroupAdapter.setOnItemClickListener(new SearchAdater.OnCheckConversationListener() {
            @Override
            public void onCheckConversation(int position) {
                // Unselect path for a group hit, mirroring the person handler: uncheck the recent
                // row, then drop the thumbnail at the conversation's index.
                if (searchGroupbBeans.get(position).isCheck()) {
                    for (SelectContactBean bean : beans) {
                        if (bean.getConversation().target.equals(searchGroupbBeans.get(position).getConversation().target)) {
                            bean.setCheck(false);
                            break;
                        }
                    }
                    searchGroupbBeans.get(position).setCheck(false);
                    int index = conversationList.indexOf(searchGroupbBeans.get(position).getConversation());
                    if (index >= 0) image.remove(index);
                    selectUser.remove(searchGroupbBeans.get(position));
                    conversationList.remove(searchGroupbBeans.get(position).getConversation());
                } else {
                    // The same nine-item limit applies here; the rejected pick only shows the
                    // dialog.
                    currentCount++;
                    if (currentCount > 9) {
                        setDialog();
                        return;
                    }
                    if (beans.size() > 0) {

                        for (SelectContactBean bean : beans) {
                            if (bean.getConversation().target.equals(searchGroupbBeans.get(position).getConversation().target)) {
                                bean.setCheck(true);
                                break;
                            }
                        }
                    }
                    searchGroupbBeans.get(position).setCheck(true);
                    selectUser.add(searchGroupbBeans.get(position));
                    // Group avatar and conversation are appended together so the parallel indexes
                    // stay aligned.
                    image.addAll(Collections.singleton(searchGroupbBeans.get(position).getImag()));
                    conversationList.add(searchGroupbBeans.get(position).getConversation());
                }
                searchGroupAdapter.notifyDataSetChanged();
                searchAdater.notifyDataSetChanged();
                adater.notifyDataSetChanged();
                checkImageAdapter.notifyDataSetChanged();
                scrollBottom();
                setTextBg();
            }
        });
    }

    /**
     * Scrolls the thumbnail strip to its newest item after a short delay, giving the adapter time
     * to take the new data; an empty strip gives position -1 and nothing scrolls.
     */
    private void scrollBottom() {
        UIUtils.postTaskDelay(() -> {
            int position = checkImageAdapter.getItemCount() - 1;
            if (position < 0) {
                return;

            }
            selectRv.scrollToPosition(position);
        }, 100);
    }

    /**
     * Horizontal strip of selected avatars; tapping a thumbnail removes that selection by
     * position, which works because image and conversationList share indexes.
     */
    private void setSelectImage() {
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(manager);
        selectRv.setAdapter(checkImageAdapter);
        checkImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every recent row whose target equals the removed conversation; search
                // rows and selectUser are not touched here.
                for (SelectContactBean bean : beans) {
                    if (bean.getConversation().target.equals(conversationList.get(position).target)) {
                        bean.setCheck(false);
                    }
                }
                // Both removals use the same position, so the two parallel lists stay aligned
                // after the tap.
                image.remove(position);
                conversationList.remove(position);
                checkImageAdapter.notifyDataSetChanged();
                adater.notifyDataSetChanged();
                setTextBg();
                scrollBottom();
            }
        });
    }

    /**
     * Shows the limit dialog, centred at 80% of the screen width; its OK button or an outside tap
     * closes it.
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
                        View tvOk = viewHolder.getView(R.id.btnOk);
                        tvOk.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Syncs UI to the selection size. The search icon hides once anything is picked, currentCount
     * takes image.size(), and the send button is disabled and grey at zero. Otherwise it is
     * enabled and shows the count, for example two picks give "发送 (2)".
     */
    private void setTextBg() {
        if (image.size() != 0) {
            ivSearch.setVisibility(View.GONE);
        } else ivSearch.setVisibility(View.VISIBLE);
        currentCount = image.size();
        if (currentCount == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("发送");
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setText("发送" + " (" + currentCount + ")");
            tvMoreTitle.setEnabled(true);
        }
    }

    /**
     * Loads the user's own contact list in the background and appends it to userAllBean, but only
     * when the response code is 1 and data is non-empty.
     */
    private void getUser_2() {
        RetrofitManager.sendGetRequest(CommonService.queryMyJunBanList, PickContactBean.class,
                new RetrofitManager.AbstractResultHandler<PickContactBean>(this) {
                    @Override
                    public void onResult(PickContactBean bean) {
                        if (1 == bean.getCode()) {
                            if (bean.getData().size() != 0) {
                                userAllBean.addAll(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });
    }

    /**
     * Copies the id, name, portrait and member count of an SDK group into the app's group bean;
     * null input returns null.
     */
    private GroupListBean.DataBean convertProtoGroupInfo(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return null;
        }
        GroupListBean.DataBean def = new GroupListBean.DataBean();
        def.setGroupId(groupInfo.target);
        def.setName(groupInfo.name);
        def.setPortrait(groupInfo.portrait);
        def.setMemberCount(groupInfo.memberCount);
        return def;
    }

    /**
     * Replaces groupList with every group the chat SDK returns; search relies on this list for its
     * group hits. A failure leaves the list as it was.
     */
    private void getGroup() {
        ChatManager.Instance().getGroupInfos(new IGetGroupInfosCallback.Stub() {
            @Override
            public void onSuccess(List<GroupInfo> groupInfos) throws RemoteException {
                // Clearing before filling means a repeated callback does not duplicate groups; a
                // null result leaves the list empty.
                groupList.clear();
                if (groupInfos != null) {
                    {
                        for (GroupInfo info : groupInfos) {
                            groupList.add(convertProtoGroupInfo(info));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {

            }
        });
    }

    /**
     * Search runs only on the keyboard's search action. Empty text is ignored but still consumes
     * the action, and any other action is passed on by returning false.
     */
    private void search() {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        searchResult(et.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Resets the three result lists before getUserList appends new hits; with an empty name it
     * instead hides every result section and both expand/collapse buttons.
     */
    private void searchResult(String name) {
        searchPersonbBeans.clear();
        searchbBeans.clear();
        searchGroupbBeans.clear();
        if (!TextUtils.isEmpty(name)) {
            getUserList();
        } else {
            searchAdater.notifyDataSetChanged();
            searchRv.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            tvDown.setVisibility(View.GONE);
            tvUp.setVisibility(View.GONE);
        }
    }

    private void getData() {
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        List<Conversation.ConversationType> conversationTypes = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group);
        List<Integer> lines = Arrays.asList(0);
        ConversationListViewModel conversationListViewModel = ViewModelProviders
                .of(this, new ConversationListViewModelFactory(conversationTypes, lines))
                .get(ConversationListViewModel.class);
        List<ConversationInfo> conversationInfoList = conversationListViewModel.getConversationList(Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group), Arrays.asList(0));
        for (ConversationInfo conversationInfo : conversationInfoList) {
            SelectContactBean selectContactBean = new SelectContactBean();
            selectContactBean.setConversation(conversationInfo.conversation);
            if (conversationInfo.conversation.type == Conversation.ConversationType.Single) {
                // Single chats take their name, avatar, number, relation and phone from the local
                // database; a user missing there keeps a row with only the conversation set.
                ImUserBean bean = DbController.getInstance(this).searchUserJunBanHere(conversationInfo.conversation.target);
                if (bean != null) {
                    selectContactBean.setImag(bean.getAvatarPath());
                    selectContactBean.setJunbanNumber(bean.getJunbanNum());
                    selectContactBean.setName(UpdateJunBanUserUtils.setUserName(bean.getName(), bean.getName()));
                    selectContactBean.setRelationType(bean.getRelationType());
                    selectContactBean.setPhone(bean.getPhone());
                }
            } else {
                // The false argument is passed through to GroupViewModel unchanged; if no group
                // info comes back the row keeps no name or avatar.
                GroupInfo groupInfo = groupViewModel.getGroupInfo(conversationInfo.conversation.target, false);
                if (groupInfo != null) {
                    selectContactBean.setName(groupInfo.name);
                    selectContactBean.setImag(groupInfo.portrait);
                }
            }
            beans.add(selectContactBean);
        }

        // adater already holds the beans list from initView; setData is only called when there is
        // at least one row, and the notify runs either way.
        if (beans.size() > 0) adater.setData(beans);
        adater.notifyDataSetChanged();
        adater.setOnItemClickListener(new RecentUserAdater.OnCheckConversationListener() {
            @Override
            public void onCheckConversation(int position) {

                // Uncheck path: the thumbnail index is found before the conversation is removed,
                // since the lookup needs it still in conversationList.
                if (beans.get(position).isCheck()) {
                    beans.get(position).setCheck(false);
                    int index = conversationList.indexOf(beans.get(position).getConversation());
                    if (index >= 0) image.remove(index);
                    selectUser.remove(beans.get(position));
                    conversationList.remove(beans.get(position).getConversation());
                } else {
                    // With nine picks, the increment gives 10, which is over the limit, so the
                    // dialog shows and the row stays unchecked.
                    currentCount++;
                    if (currentCount > 9) {
                        setDialog();
                        return;
                    }
                    // Select path appends the bean, its avatar and its conversation together,
                    // keeping image and conversationList aligned.
                    beans.get(position).setCheck(true);
                    selectUser.add(beans.get(position));
                    image.addAll(Collections.singleton(beans.get(position).getImag()));
                    conversationList.add(beans.get(position).getConversation());
                }
                adater.notifyDataSetChanged();
                checkImageAdapter.notifyDataSetChanged();
                scrollBottom();
                setTextBg();
            }
        });
    }


    /**
     * Only installs the keyboard listener; it runs after initView so the voice and search views it
     * toggles are already bound.
     */
    public void initLoad() {
        setKeyWord();
    }

    /**
     * Callback contract for handing over the picked conversation list.
     */
    public interface OnPickOrCreateConversationListener {
        void onPickOrCreateConversation(List<Conversation> conversationList);
    }

    private OnPickOrCreateConversationListener listener;

    /**
     * Single handler for every clickable view on the screen; the switch decides the action from
     * the clicked view's id.
     */
    @OnClick({2131231549, 2131233971, 2131233789, 2131232019, 2131232046, 2131231985, 2131234455, 2131232165,
            2131232037, 2131231707, 2131231759, 2131234483, 2131233658})
    public void onViewClicked(View view) {
        // Copies messages into a new ArrayList holding the same Message references, and serialises
        // image and conversationList to JSON before the switch, for the picker screens.
        ArrayList<Message> msgs = messages.stream().map(m -> m).collect(Collectors.toCollection(ArrayList::new));
        Gson gson = new Gson();
        String imageList = gson.toJson(image);
        String conversationArrayList = gson.toJson(conversationList);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each category row opens its picker screen and posts two sticky events: the messages
            // and the current selection as JSON. This activity is also registered, so its
            // onForWardEvent replaces messages with the msgs copy, while its onSelectEvent ignores
            // the "selectContact" type.
            case R.id.ll_fellow:
                Intent intent1 = new Intent(this, PickNewContactActivity.class);
                intent1.putExtra("name", "同事");
                startActivity(intent1);
                EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", msgs));
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact", imageList, conversationArrayList));
                break;
            case R.id.ll_group:
                Intent intent2 = new Intent(this, SelectGroupActivity.class);
                startActivity(intent2);
                EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", msgs));
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact", imageList, conversationArrayList));
                break;
            case R.id.ll_customer:
                Intent intent3 = new Intent(this, PickUserActivity.class);
                startActivity(intent3);
                EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", msgs));
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact", imageList, conversationArrayList));
                break;
            case R.id.ll_house:
                // The house row passes type "forword" so the opened screen can tell it was
                // launched for forwarding.
                Intent intent4 = new Intent(this, SectionListActivity.class);
                intent4.putExtra("type", "forword");
                startActivity(intent4);
                EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", msgs));
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact", imageList, conversationArrayList));
                break;
            case R.id.tv_more_title:
                // Sending needs at least one target; ForwardUtils is built with the live image,
                // conversationList and messages lists and the reference is not kept. With nothing
                // selected a toast asks the user to pick a contact.
                if (conversationList.size() > 0) {
                    ForwardUtils forwardUtils = new ForwardUtils(this, image, conversationList, messages);
                } else {
                    ToastUtils.show(this, "请选择联系人");
                }
                break;
            case R.id.iv_voice:
            case R.id.tv_voice:
                // Both voice controls share this path. When the helper calls apply, RECORD_AUDIO
                // is checked and requested first and recognition starts only once it is granted.
                // When it calls ok, recognition starts straight away.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // The keyboard is hidden before the popup opens; a new
                                        // VoicePopWindow is created on each start and printResult
                                        // later fills and dismisses it.
                                        HideSoftKeyboard.hideSoftKeyboard(ForwardActivity.this, et);
                                        popWindow = new VoicePopWindow(ForwardActivity.this, R.layout.activity_select_contatc_forward);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(ForwardActivity.this, refusedPermissions, "1");

                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(ForwardActivity.this, et);
                        popWindow = new VoicePopWindow(ForwardActivity.this, R.layout.activity_select_contatc_forward);
                        iatUtil.starIat();
                    }
                });
                break;
            case R.id.tv_up:
                // Collapses person hits back to the first three, mirroring getUserList's initial
                // limit, and swaps the collapse button for the expand button when there are more
                // than three.
                searchbBeans.clear();
                if (searchPersonbBeans.size() > 3) {
                    tvDown.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        searchbBeans.add(searchPersonbBeans.get(i));
                    }
                } else {
                    if (searchPersonbBeans.size() != 0) {
                        for (SelectContactBean bean : searchPersonbBeans) {
                            searchbBeans.add(bean);
                        }
                    }
                    tvDown.setVisibility(View.GONE);
                }
                tvUp.setVisibility(View.GONE);
                searchAdater.refreshData(searchbBeans, et.getText().toString());
                searchAdater.notifyDataSetChanged();
                break;
            case R.id.tv_down:
                // Expands to the full person list; searchbBeans receives every hit so
                // position-based clicks still index the rows shown.
                tvDown.setVisibility(View.GONE);
                tvUp.setVisibility(View.VISIBLE);
                searchbBeans.clear();
                searchbBeans.addAll(searchPersonbBeans);
                searchAdater.refreshData(searchPersonbBeans, et.getText().toString());
                searchAdater.notifyDataSetChanged();
                break;
            case R.id.tv_cancle:
                // Cancelling search hides the voice bar, keyboard, search row and cancel button;
                // results already shown stay.
                llVoice.setVisibility(View.GONE);
                HideSoftKeyboard.hideSoftKeyboard(ForwardActivity.this, et);
                llSearchItem.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Creates and initialises the speech recogniser with this activity; results go to printResult,
     * errors are ignored and start only logs.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(ForwardActivity.this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult, b);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin", "onBegin=====");
            }
        });
    }


    /**
     * Collects recognition results into mIatResults keyed by sn, where a repeated sn replaces its
     * text. It concatenates them in order, and on the last result shows the text in the popup.
     * After one second it writes the text into et with the cursor at the end. For example, parts
     * "ab" then "c" give "abc".
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        // sn stays null if the result JSON cannot be parsed; the map then files that text under a
        // null key.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn", "sn=====" + mIatResults.get(key));
        }

        // The map is cleared on the final result so the next recognition session starts empty.
        if (isLast) {
            mIatResults.clear();
            // A final result that is only "." or "。" is not used; the popup is just dismissed.
            if (!(resultBuffer.toString().equals(".")) && !(resultBuffer.toString().equals("。"))) {
                // Blank text after trimming only closes the popup; otherwise the popup shows the
                // text before the delayed fill.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            et.setSelection(et.getText().length());
                            popWindow.dismiss();
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }
        }
    }

    /**
     * Unregisters from EventBus and removes every sticky event on the default bus, so selection
     * and message events do not reach a later screen. It also cancels any pending text fill and
     * stops and destroys the recogniser.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // iatUtil is created in initView, so it is set here; only its inner recogniser is checked
        // before stopping and destroying it.
        if (null != iatUtil.mIat) {
            //停止录音
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();

        }
    }

    /**
     * Handles a selection sent back from a picker as type "selectContact2". It replaces
     * conversationList and image from the JSON lists and rechecks recent rows by target. Then it
     * refreshes the adapters and send button. Other types, including this screen's own
     * "selectContact", are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SelectOtherContactEvent event) {
        LogUtils.e("event====", "event===" + event.getConversationArrayList().size());
        switch (event.getType()) {
            case "selectContact2":
                conversationList.clear();
                image.clear();
                // Both lists are cleared and refilled in place rather than reassigned, so the
                // adapters keep pointing at the same list objects.
                conversationList.addAll(GsonUtils.parserJsonToArrayBeans(event.getConversationList(), Conversation.class));
                image.addAll(GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class));
                LogUtils.e("event====", "conversationList===" + conversationList.size());
                LogUtils.e("event====", "image===" + image.size());
                // With no thumbnails, both lists are cleared in place, so the adapter keeps
                // holding the same image list.
                if (image == null || image.isEmpty()) {
                    image.clear();
                    conversationList.clear();
                } else {
                    // If the thumbnail adapter was never created, setSelectImage builds it over
                    // the refilled image list.
                    if (image.size() > 0) {
                        if (checkImageAdapter != null) {
                            checkImageAdapter.notifyDataSetChanged();
                        } else {
                            setSelectImage();
                        }
                    }
                }

                if (conversationList.size() > 0) {

                    // Each row is reset to unchecked, then set checked as soon as a selected
                    // target matches it, so a row ends checked only when its target is among the
                    // selections.
                    for (int i = 0; i < beans.size(); i++) {
                        for (int j = 0; j < conversationList.size(); j++) {
                            beans.get(i).setCheck(false);
                            if (beans.get(i).getConversation().target.equals(conversationList.get(j).target)) {
                                beans.get(i).setCheck(true);
                                break;
                            }
                        }
                    }
                    for (SelectContactBean bean : beans) {
                        LogUtils.e("bean", "bean=111==" + bean.isCheck());
                    }

                } else {
                    // An empty selection unchecks every recent row.
                    for (SelectContactBean bean : beans) {
                        bean.setCheck(false);
                    }
                }
                adater.notifyDataSetChanged();
                checkImageAdapter.notifyDataSetChanged();
                scrollBottom();
                setTextBg();
                break;
            default:
                break;
        }
    }

    /**
     * Sticky handler that sets the messages to forward: "forwordJL" wraps one message into a new
     * list, and "forwordAll" takes the event's list as is. Being sticky, it also fires at
     * registration in onCreate if such an event is pending.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForWardEvent(ForWardEvent event) {
        LogUtils.e("event====", "event===" + event.getType());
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

    /**
     * Non-sticky handler: a "shareFinish" event closes this screen, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        LogUtils.e("", "event===" + event.getType());
        switch (event.getType()) {
            case "shareFinish":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server about the current user and shows the house row only when the code is 1 and
     * data is non-empty. Any other code or a failure leaves the row as laid out.
     */
    private void getPerssion() {
        RetrofitManager.sendGetRequest(CommonService.ONEBYCURRENTUSER, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(this) {
            @Override
            public void onResult(ExampleResult bean) {
                if (bean.getCode() == 1) {
                    if (bean.getData().equals("")) {
                        llHouse.setVisibility(View.GONE);
                    } else {
                        llHouse.setVisibility(View.VISIBLE);
                    }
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
}
