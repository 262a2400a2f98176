/*
 * Shows the user's IM groups as a pinyin-sorted list that can be filtered by typed or dictated
 * text, and opens the group conversation when a row is tapped. Each onResume calls afterViews,
 * which fetches the groups from ChatManager and rebuilds two lists: beanList, which backs the
 * adapter, and allBean, the full set the filter reads from. The TextWatcher on et refills beanList
 * in place from allBean. Voice dictation goes from IatUtil to printResult, which joins the
 * recognized segments and writes the text into et after a delay, so dictated text runs through the
 * same filter as typed text.
 */
package com.milelix.junbanshanghu.im.group;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.GroupListBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.group.adapter.NewGroupListAdapter;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.PinyinComparator1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descreption 群列表
 */
public class GroupListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Null until the first successful fetch, which is why the text watcher checks it before use;
     * every later success replaces it with a new instance.
     */
    NewGroupListAdapter adapter;
    private IatUtil iatUtil;// 语音听写
    private VoicePopWindow popWindow;
    private Handler handler;
    /**
     * The adapter is built on this exact list object, so it is only ever cleared and refilled in
     * place, followed by notifyDataSetChanged.
     */
    private List<GroupListBean.DataBean> beanList = new ArrayList<>();//最终使用的list
    /**
     * The full sorted set from the last fetch; filtering reads from it and never changes it.
     */
    private List<GroupListBean.DataBean> allBean = new ArrayList<>();//所有数据
    /**
     * Scratch list, rebuilt on every non-empty keystroke before being copied into beanList.
     */
    private List<GroupListBean.DataBean> searchBean = new ArrayList<>();//搜索的数据

    /**
     * 把IM群对象转换成页面使用的DataBean。
     */
    private GroupListBean.DataBean convertProtoGroupInfo(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return null;
        }
        GroupListBean.DataBean dataBean = new GroupListBean.DataBean();
        dataBean.setGroupId(groupInfo.target);
        dataBean.setName(groupInfo.name);
        dataBean.setPortrait(groupInfo.portrait);
        dataBean.setMemberCount(groupInfo.memberCount);
        return dataBean;
    }

    /**
     * 通过IM SDK拉取群列表。
     */
    protected void afterViews() {
        ChatManager.Instance().getGroupInfos(new IGetGroupInfosCallback.Stub() {
            @Override
            public void onSuccess(List<GroupInfo> groupInfos) throws RemoteException {
                beanList.clear();
                allBean.clear();

                if (groupInfos != null) {
                    for (GroupInfo groupInfo : groupInfos) {
                        // Each group is converted twice, so beanList and allBean never share
                        // DataBean instances.
                        beanList.add(convertProtoGroupInfo(groupInfo));
                        allBean.add(convertProtoGroupInfo(groupInfo));
                    }
                }
                // Both lists are sorted with the same comparator, so the unfiltered display order
                // matches allBean and filtered results keep that relative order.
                Collections.sort(allBean, new PinyinComparator1());
                Collections.sort(beanList, new PinyinComparator1());

                // A new adapter is attached on every successful fetch, wrapping beanList itself
                // rather than a copy.
                adapter = new NewGroupListAdapter(R.layout.rv_item_group_list, beanList);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // 跳转到聊天页面
                        Conversation conversation = new Conversation(Conversation.ConversationType.Group, beanList.get(position).getGroupId(), 0);
                        Intent intent = new Intent(GroupListActivity.this, ConversationActivity.class);
                        // 会话参数
                        intent.putExtra("conversation", conversation);
                        intent.putExtra("name", "");
                        intent.putExtra("phone", "");
                        intent.putExtra("image", "");
                        intent.putExtra("uid", "");
                        startActivity(intent);
                        // The event is posted before finish(), so other listeners learn of the new
                        // conversation while this screen closes and does not stay behind the chat.
                        EventBus.getDefault().post(new MsgEvent("createConversation", ""));
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int i) throws RemoteException {
            }
        });
    }

    @Override
    public void initView() {
        tvName.setText("我的群组");
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        afterViews();
    }

    @Override
    public void initLoad() {
        setIat();
        et.setHint("搜索群组");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a plain case-sensitive substring test on the group name: with names
                // "北京群" and "上海群", typing "北" leaves only the first.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    searchBean.clear();
                    for (GroupListBean.DataBean dataBean : allBean) {
                        if (dataBean.getName().contains(s)) {
                            LogUtils.e("s", "s====" + s);
                            searchBean.add(dataBean);
                        }
                    }
                    beanList.clear();
                    beanList.addAll(searchBean);
                    if (adapter != null) {
                        // Gives the adapter the current query along with the refreshed data.
                        adapter.setSearchString(s.toString());
                        adapter.notifyDataSetChanged();
                    }
                    // An empty match swaps the RecyclerView for tvResult; any match switches them
                    // back.
                    if (beanList.size() == 0) {
                        rv.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        rv.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                    }

                } else {
                    // Empty text restores the full list and shows rv again in place of tvResult.
                    ivSearchClose.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                    beanList.clear();
                    beanList.addAll(allBean);
                    LogUtils.e("beanList", "allBean====" + allBean.size() + "beanList====" + beanList.size());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupr_list;
    }


    /**
     * Creates the recognizer wrapper and sends every result, partial or final, to printResult;
     * errors are ignored, so a failed session leaves the popup open.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(GroupListActivity.this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult, b);
            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {
            }
        });

    }

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();


    /**
     * Called once per recognizer callback; every call stores its segment and rebuilds the whole
     * joined text, but only the call with isLast true acts on it.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        final String text = JsonParser.parseIatResult(results.getResultString());

        // If the JSON cannot be parsed, sn stays null and the text is stored under the null key,
        // which the map accepts.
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

        // The joined text is acted on only when the final segment arrives. A result that is just
        // "." or "。" is ignored here, and the popup is closed.
        if (isLast == true && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The handler is kept in a field so onDestroy can cancel the pending runnable.
                handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The one-second delay leaves the recognized text visible in the popup
                        // first; setting et then fires the TextWatcher, so the list is filtered by
                        // the dictated text, and the cursor is moved to the end.
                        et.setText(resultBuffer.toString().trim());
                        et.setSelection(et.getText().length());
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
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending dictation runnable so it cannot touch et or the popup after the
        // activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != iatUtil.mIat) {
            // 退出时释放连接
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    /**
     * Clearing et through the close icon fires the watcher's empty branch, which brings back the
     * full list.
     */
    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                et.setText("");
                break;
            case R.id.iv_voice:
                // Both callbacks end with the same three steps: a fresh popup, a cleared segment
                // map and a new dictation session. apply first asks for RECORD_AUDIO and only
                // starts once the grant arrives.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // 权限申请通过
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(GroupListActivity.this, et);
                                        popWindow = new VoicePopWindow(GroupListActivity.this, R.layout.activity_group_list);
                                        mIatResults.clear();
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // 权限申请被拒绝
                                        CommonUtil.refusePermission(GroupListActivity.this, refusedPermissions, "1");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(GroupListActivity.this, et);
                        popWindow = new VoicePopWindow(GroupListActivity.this, R.layout.activity_group_list);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });

                break;
            default:
                break;
        }
    }
}
