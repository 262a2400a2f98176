/*
 * Loads the current user's house list from the server into a RecyclerView and turns a tap on a
 * house into a launch of a unit screen for that house. When started with any "type" extra, it
 * hides the search bar and header text and acts as a relay for picking. It keeps the messages,
 * images, conversations, picked users and group members it got from sticky EventBus events. On a
 * tap it serializes them and posts them again as sticky events for PickUnitActivity, or starts
 * UnitListActivity for the "usercard" case. A voice recognizer is also set up. Its partial results
 * are joined in arrival order, and the final text is put into the search field after a one-second
 * delay.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PickUnitActivity;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.adapter.SectionListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.SectionList1Bean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Backing list shared with the adapter; getData appends to it, and the click listener uses the
     * tapped position as an index into it.
     */
    private List<SectionList1Bean.DataBean.HouseListBean> beans = new ArrayList<>();
    SectionListAdapter adapter;
    private Handler handler;
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * LinkedHashMap keeps segments in insertion order, so joining the values rebuilds the
     * sentence; a repeated sn key replaces its old text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Set to true whenever a "type" extra exists, whatever its value; the click handler then picks
     * a branch by the exact value.
     */
    private boolean isUserCard;
    /**
     * These four lists are replaced by onSelEvent and converted back to JSON on every tap, so a
     * tap passes on whatever was received last.
     */
    private List<String> image = new ArrayList<>();
    private List<Conversation> conversationList = new ArrayList<>();
    private List<UserInfo> pickBeans = new ArrayList<>();
    private List<UIUserInfo> members = new ArrayList<>();
    /**
     * Filled only for type "usercard", and handed on unchanged to UnitListActivity.
     */
    private Conversation conversation;
    /**
     * Replaced by onForWardEvent; empty unless a ForWardEvent arrived.
     */
    private List<Message> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_section_list;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvName.setText("业主");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // hasExtra tests only whether the key is present, so even an empty "type" value enables
        // picker mode.
        if (getIntent().hasExtra("type")) {
            isUserCard = true;
            if ("usercard".equals(getIntent().getStringExtra("type"))) {
                conversation =
                    getIntent().getParcelableExtra("conversation");
            }
            tv.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        } else {
            isUserCard = false;
        }
        // The field cannot take focus, so a tap reaches onViewClicked, which opens the separate
        // search screen instead of letting the user type here.
        et.setFocusable(false);
        adapter = new SectionListAdapter(R.layout.rv_item_section_list, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The lists are serialized as JSON strings because the event payloads below carry
                // JSON text, which onSelEvent parses back with GsonUtils.
                Gson gson = new Gson();
                String images = gson.toJson(image);
                String conversations = gson.toJson(conversationList);
                String pickList = gson.toJson(pickBeans);
                String membersList = gson.toJson(members);
                if (isUserCard) {
                    if (getIntent().getStringExtra("type").equals("forword")) {
                        // Copies the current messages into a fresh ArrayList for the forward
                        // event.
                        ArrayList<Message> msgs = messages.stream().map(message -> message)
                            .collect(Collectors.toCollection(ArrayList::new));

                        Intent intent1 = new Intent(SectionListActivity.this, PickUnitActivity.class);
                        intent1.putExtra("type", "forword");
                        intent1.putExtra("name", beans.get(i).getName() + "栋");
                        intent1.putExtra("id", beans.get(i).getId());
                        startActivity(intent1);
                        // Sticky events are kept by EventBus and delivered when a subscriber
                        // registers, so the started screen still receives them even though they
                        // are posted after startActivity.
                        EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", msgs));
                        EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact", images, conversations));
                    } else if (getIntent().getStringExtra("type").equals("create")) {
                        Intent intent1 = new Intent(SectionListActivity.this, PickUnitActivity.class);
                        intent1.putExtra("type", "create");
                        intent1.putExtra("name", beans.get(i).getName() + "栋");
                        intent1.putExtra("id", beans.get(i).getId());
                        startActivity(intent1);
                        // The "createWork" event carries the picked users in the list slot that
                        // "selectContact" uses for conversations.
                        EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork", images, pickList));

                    } else if (getIntent().getStringExtra("type").equals("addGroup")) {
                        Intent intent1 = new Intent(SectionListActivity.this, PickUnitActivity.class);
                        intent1.putExtra("type", "addGroup");
                        intent1.putExtra("name", beans.get(i).getName() + "栋");
                        intent1.putExtra("id", beans.get(i).getId());
                        startActivity(intent1);
                        EventBus.getDefault().postSticky(new SelectOtherContactEvent("addGroup", images, pickList, membersList));

                    } else {
                        Intent intent1 = new Intent(SectionListActivity.this, UnitListActivity.class);
                        intent1.putExtra("name", beans.get(i).getName() + "栋");
                        intent1.putExtra("id", beans.get(i).getId());
                        intent1.putExtra("type", "usercard");
                        intent1.putExtra("conversation", conversation);
                        startActivity(intent1);
                    }
                } else {
                    // Normal mode: only the house name and id are passed, with no type extra.
                    Intent intent1 = new Intent(SectionListActivity.this, UnitListActivity.class);
                    intent1.putExtra("name", beans.get(i).getName() + "栋");
                    intent1.putExtra("id", beans.get(i).getId());
                    startActivity(intent1);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // getData fills beans through the adapter created in initView, so the adapter must exist
        // before the response arrives.
        getData();
        setIat();
    }

    /**
     * Fetches the house list. On code 1, a non-empty list is appended and shown; an empty list
     * shows the empty view and hides the header text and the list. Any other code, and any
     * failure, leaves the screen as it is, since both extra callbacks are empty.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.ONEBYCURRENTUSER, SectionList1Bean.class, new RetrofitManager.AbstractResultHandler<SectionList1Bean>(this) {
            @Override
            public void onResult(SectionList1Bean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData().getHouseList().size() > 0) {
                        beans.addAll(bean.getData().getHouseList());
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(View.GONE);
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.GONE);
                        rv.setVisibility(View.GONE);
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

    @OnClick({R.id.et, R.id.iv_back, R.id.iv_voice, R.id.iv_search_close})
    public void onViewClicked(View view) {
        // The voice icon and the text field both open SearchHouseActivity; the close icon has no
        // action.
        switch (view.getId()) {
            case R.id.iv_voice:
            case R.id.et:
                startActivity(new Intent(this, SearchHouseActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                break;
        }
    }

    /**
     * 初始化和添加语音
     */
    private void setIat() {
        // Creates the recognizer and sends every result to printResult; onBegin only logs and
        // onError does nothing.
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

    /**
     * @param results 返回结果
     * @param isLast  是否最后一条
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Example: a first result with sn "1" and text "ab" (isLast false) stores {1:"ab"} and
        // shows nothing. A second result with sn "2" and text "c" (isLast true) builds "abc",
        // shows it in the popup, and after 1000 ms writes it into the search field.
        String sn = null;
        String text = JsonParser.parseIatResult(results.getResultString());
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the text is stored under the null
            // key, which HashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // A final result that is only a full stop, ASCII or full-width, is treated as nothing
        // said, and the popup is left as it is.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                Runnable runnable = new Runnable() {
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                    }
                };
                // The handler is kept in a field so onDestroy can cancel the delayed update before
                // it touches views.
                handler = new Handler();
                handler.postDelayed(runnable, 1000);
            } else {
                popWindow.dismiss();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes the pending runnable, so a delayed setText or dismiss cannot run after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops any ongoing listening and then releases the recognizer.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    /**
     * on event
     *
     * @param msg EventBus message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        // Each of these three close signals finishes the screen; other types are ignored.
        switch (msg.getType()) {
            case "userCardFinish":
                finish();
                break;
            case "shareFinish":
                finish();
                break;
            case "yezhuFinish":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * on event
     *
     * @param msg EventBus message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelEvent(SelectOtherContactEvent msg) {
        Log.e("event=1===", "event=1====" + msg.getType());
        Log.e("event====", "event1=====" + msg.getConversationList());
        Log.e("event====", "event1=====" + msg.getImageList());
        // Because the subscription is sticky, the last event posted is delivered on registration.
        // Its type decides which lists are refilled, and lists it does not cover keep their
        // earlier contents.
        if ("selectContact".equals(msg.getType())) {
            conversationList = GsonUtils.parserJsonToArrayBeans(msg.getConversationList(), Conversation.class);
            image = GsonUtils.parserJsonToArrayBeans(msg.getImageList(), String.class);
        } else if ("createWork".equals(msg.getType())) {
            pickBeans = GsonUtils.parserJsonToArrayBeans(msg.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(msg.getImageList(), String.class);
        } else if ("addGroup".equals(msg.getType())) {
            members = GsonUtils.parserJsonToArrayBeans(msg.getGroupList(), UIUserInfo.class);
            pickBeans = GsonUtils.parserJsonToArrayBeans(msg.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(msg.getImageList(), String.class);
        }


    }

    /**
     * on event
     *
     * @param msg EventBus message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForWardEvent(ForWardEvent msg) {
        Log.e("event====", "event===" + msg.getType());
        // "forwordJL" wraps a single message into a new list; "forwordAll" takes the whole list;
        // other types leave messages as they are.
        switch (msg.getType()) {
            case "forwordJL":
                messages = new ArrayList<>();
                messages.add(msg.getMessage());
                break;
            case "forwordAll":
                messages = msg.getMsgs();
                break;
        }
    }

    /**
     * on event
     *
     * @param msg EventBus message
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        // Finishes this screen when the event type matches this exact string.
        if (msg.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();

        }
    }

}
