/*
 * Shows the owners of one building unit as an expandable list, where each group carries an owner
 * list, loaded by a GET request built from the "buidId" and "unitId" intent extras. Whether the
 * intent has a "type" extra picks the mode. With it, the search bar is hidden, and tapping an
 * owner sends that owner as a user card into the conversation passed in the intent, posts a
 * "userCardFinish" event and closes. Without it, tapping opens the owner's detail screen. Speech
 * recognition results are collected by sn and, once the last one arrives, copied into the search
 * field.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.iflytek.cloud.RecognizerResult;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.module.phonebook.adapter.HouseListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.HouseListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseListActivity extends BaseActivity {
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
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.expandView)
    ExpandableListView expandView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Both fields start empty and are overwritten in initView from the launching intent; getRooms
     * sends them to the server as houseId and unitName.
     */
    private String buildId = "";
    private String unitName = "";

    //返回的联系人列表
    private List<HouseListBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    public void initView() {
        // The extra keys "buidId" and "unitId" must match the keys the launching screen uses,
        // spelling included.
        buildId = getIntent().getStringExtra("buidId");
        unitName = getIntent().getStringExtra("unitId");
        // The title is the unit name followed by the unit suffix; for example, unitName "3" shows
        // as 3单元.
        tvName.setText(unitName + "单元");
        // Only the presence of "type" matters here, not its value; the child click handler repeats
        // the same check to choose card sharing.
        if (getIntent().hasExtra("type")) {
            llSearch.setVisibility(View.GONE);
        }
        // Because the field is not focusable, a tap goes to onViewClicked, which opens
        // SearchHouseActivity instead of showing a keyboard.
        et.setFocusable(false);
        getRooms();
    }


    /**
     * Sends an asynchronous GET; the list, the empty view and the click listener are only set up
     * inside onResult.
     */
    private void getRooms() {
        RetrofitManager.sendGetRequest(CommonService.listOwnerImUser + "?houseId=" + buildId + "&unitName=" + unitName, HouseListBean.class, new RetrofitManager.AbstractResultHandler<HouseListBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(HouseListBean houseListBean) {
                // Only code 1 counts as success; any other code leaves both the list and the empty
                // text as the layout set them.
                if (1 == houseListBean.getCode()) {
                    // The field is replaced before the listener is attached, so click positions
                    // index the same list the adapter displays.
                    dataBeans = houseListBean.getData();
                    if (dataBeans.size() > 0) {
                        HouseListAdapter deviceClassifyListAdapter = new HouseListAdapter(HouseListActivity.this, dataBeans);
                        expandView.setAdapter(deviceClassifyListAdapter);
                        expandView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                // In card-sharing mode the conversation comes from the
                                // "conversation" parcelable extra, and the owner at
                                // groupPosition/childPosition supplies the card fields; tapping
                                // the second owner of the first group reads
                                // dataBeans.get(0).getOwnerList().get(1).
                                if (getIntent().hasExtra("type")) {
                                    //分享名片
                                    Conversation conversation = getIntent().getParcelableExtra("conversation");
                                    MessageViewModel messageViewModel = ViewModelProviders.of(HouseListActivity.this).get(MessageViewModel.class);
                                    messageViewModel.sendUserCardMsg(conversation, dataBeans.get(groupPosition).getOwnerList().get(childPosition).getNickname(),
                                            dataBeans.get(groupPosition).getOwnerList().get(childPosition).getAvatarUrl(),
                                            dataBeans.get(groupPosition).getOwnerList().get(childPosition).getOwnerPhone(),
                                            dataBeans.get(groupPosition).getOwnerList().get(childPosition).getImUserId(), "", "0");
                                    EventBus.getDefault().post(new MsgEvent("userCardFinish", ""));
                                    finish();
                                } else {
                                    // Normal mode passes only the owner's imUserId to the detail
                                    // screen.
                                    startActivity(new Intent(HouseListActivity.this, UserDetailActivity.class).putExtra("imUserId", dataBeans.get(groupPosition).getOwnerList().get(childPosition).getImUserId()));
                                }
                                // Returning true marks the child click as handled.
                                return true;
                            }
                        });
                        // Expands every group so all owners show without tapping a header.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            expandView.expandGroup(i);
                        }
                        // A non-empty list swaps the empty text out and the list in; an empty list
                        // does the reverse in the else branch.
                        tvEmpty.setVisibility(View.GONE);
                        expandView.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        expandView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Speech setup runs here rather than in initView, apart from the room request.
     */
    @Override
    public void initLoad() {

        //讯飞语音
        setIat();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding looks views up in the window's decor view, so the layout must
        // already be set; bound fields stay null until this call.
        ButterKnife.bind(this);
    }

    /**
     * 讯飞语音
     */
    private IatUtil iatUtil;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private VoicePopWindow popWindow;

    /**
     * Creates and initialises the recogniser with this activity, and forwards every result, with
     * its last flag, to printResult.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }

        });
    }

    /**
     * Each result carries its own sn. The text is stored under that sn, and the full text is
     * rebuilt by joining every stored piece in insertion order. For example, sn 1 "hello" followed
     * by sn 2 "world" gives "helloworld". A repeated sn replaces its earlier text but keeps its
     * original position.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        JSONObject resultJson = null;
        // If the result is not valid JSON, sn stays null and the text is stored under the null
        // key, which LinkedHashMap allows.
        try {
            resultJson = new JSONObject(results.getResultString());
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
        // Nothing is shown until the final result. A combined text that is exactly "." or "。" is
        // ignored completely, with no dismiss.
        if (isLast) {
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The trimmed text is first shown in the popup; after 1000 ms it is written
                    // into the search field and the popup is dismissed. Blank text dismisses at
                    // once instead.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                        }
                    }, 1000);
                } else {
                    popWindow.dismiss();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_list;
    }

    /**
     * The click binding attaches to all four ids. Both the field and the voice icon open the same
     * search screen, while iv_search_close falls through to default and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.et, R.id.iv_search_close, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et:
                startActivity(new Intent(this, SearchHouseActivity.class));
                break;
            case R.id.iv_voice:
                startActivity(new Intent(this, SearchHouseActivity.class));
                break;
            default:
                break;
        }
    }
}
