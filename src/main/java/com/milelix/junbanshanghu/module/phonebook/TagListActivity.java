/*
 * Shows the members of one contact tag, whose id and display name arrive as the launch extras "id"
 * and "value". Each onResume fetches the members, sorts them with PinyinUserCommon and copies them
 * into userListBeans, the list the main adapter reads from. Text typed in the search box filters
 * that same list into a second list view, and voice dictation through IatUtil fills the search
 * box, so it runs the same filter. The overflow menu renames or deletes the tag or opens the
 * remove screen, the add button opens the add screen, and long-pressing a member untags it and
 * then reloads the list.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.JoinGroupBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.adapter.UserListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.AddTagBean;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinUserCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//联系人-标签-成员列表页面
public class TagListActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    /**
     * Full sorted member list; it and lv swap visibility depending on whether the search box holds
     * text.
     */
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.et)
    EditText et;
    /**
     * Search result list; only shown while the search box is non-empty.
     */
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Used both for "tag has no members" after loading and for "no search match" while filtering.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;



    /**
     * Shared by the long-press, rename and delete dialogs; each builder overwrites it, and the
     * button listeners read the field when clicked, so they dismiss whichever dialog was created
     * last.
     */
    private TDialog tDialog;
    /**
     * Tag id from the intent; used as the URL suffix when listing, as "id" when renaming, as
     * "tagId" when deleting and untagging, and passed on to the add and remove screens.
     */
    private String id ="";
    /**
     * Backing list of userListAdapter. It is changed in place (clear then addAll) so the adapter
     * keeps the same reference, and positions from the adapter callbacks index into it.
     */
    private List<UserListBean.DataBean> userListBeans = new ArrayList<>();
    /**
     * Rebuilt on every non-empty text change; positions from the search adapter index into this
     * list, not into userListBeans.
     */
    private List<UserListBean.DataBean> searchbBeans = new ArrayList<>();
    UserListAdapter userListAdapter;
    TransformersTip transformersTip;
    private TDialog delDialog;
    private List<String> checkableMemberIds = new ArrayList<>();//标签中已有成员的id

    private VoicePopWindow popWindow;
    /**
     * Created for each non-empty final dictation result and kept in a field so onDestroy can drop
     * a pending delayed runnable.
     */
    private Handler handler;
    private IatUtil iatUtil;
    /**
     * Each confirmed long-press removal appends that member's id, and sendJoin sends the whole
     * list as contactIds.
     */
    private ArrayList<String> pickBeans = new ArrayList<>();

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_list;
    }

    @Override
    public void initView() {
        tvName.setText(getIntent().getStringExtra("value"));
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        id = getIntent().getStringExtra("id");

        // The adapter is given userListBeans itself, so getUserList only needs
        // notifyDataSetChanged after refilling it.
        userListAdapter = new UserListAdapter(userListBeans, this);
        schoolFriendMember.setAdapter(userListAdapter);
        userListAdapter.setOnItemOtherClick(new UserListAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int position) {
                // The member's imUserId, not its contact id, is what the detail screen receives.
                startActivity(new Intent(TagListActivity.this, UserDetailActivity.class)
                        .putExtra("imUserId", userListBeans.get(position).getImUserId()));
            }
        });
        userListAdapter.setOnItemLongClick(new UserListAdapter.OnItemLongClick() {
            @Override
            public void setOnItemLongClick(int position) {
                // Builds a confirmation dialog for removing the pressed member; nothing is sent
                // until OK is tapped.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(TagListActivity.this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "确定要移除此成员？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The contact id at the captured position is queued, then
                                        // sendJoin posts the untag request; the list reloads only
                                        // if the server answers with code 1.
                                        pickBeans.add(userListBeans.get(position).getId());
                                        sendJoin();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
            }
        });
        ivMore.setVisibility(View.VISIBLE);

        //搜索框
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps members whose name contains the typed text as a plain substring. Example:
                // with members 张三, 李四, 张伟, typing 张 puts two rows into lv and hides the full list.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchbBeans.clear();
                    for (UserListBean.DataBean dataBean : userListBeans) {
                        if (dataBean.getName().contains(s.toString())) {
                            searchbBeans.add(dataBean);
                        }
                    }
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);
                    if (searchbBeans.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                        // A new adapter over searchbBeans is made on each keystroke. Its tap
                        // handler indexes searchbBeans, because the positions belong to the
                        // filtered list.
                        UserListAdapter userListAdapter = new UserListAdapter(searchbBeans, TagListActivity.this);
                        lv.setAdapter(userListAdapter);
                        userListAdapter.setOnItemOtherClick(new UserListAdapter.OnItemOtherClick() {
                            @Override
                            public void setOnItemOtherClick(int position) {
                                startActivity(new Intent(TagListActivity.this, UserDetailActivity.class)
                                        .putExtra("imUserId", searchbBeans.get(position).getImUserId()));
                            }
                        });
                    } else {
                        // When nothing matches, lv stays visible with its adapter removed, and
                        // tvResult is shown above it.
                        lv.setAdapter(null);
                        tvResult.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty text, including text cleared by the close icon, hides the results and
                    // brings back the full list.
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initLoad() {
        // The recognizer is created here, once. Every voice button tap then reuses the same
        // IatUtil instance.
        setIat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in AddTagListActivity or
        // RemoveTagUserListActivity show once the user comes back to this screen.
        getUserList();
    }

    private void getUserList() {
        // The tag id is appended straight onto the listByContactTag path to form the request URL.
        RetrofitManager.sendGetRequest(CommonService.listByContactTag + id, UserListBean.class,
                new RetrofitManager.AbstractResultHandler<UserListBean>(TagListActivity.this) {
                    @Override
                    public void onResult(UserListBean bean) {

                        if (bean.getData().size()>0){
                            //排序
                            ArrayList<UserListBean.DataBean> sortBeans = new ArrayList<>(bean.getData());
                            Collections.sort(sortBeans,new PinyinUserCommon());
                            userListBeans.clear();
                            userListBeans.addAll(sortBeans);
                            userListAdapter.notifyDataSetChanged();
                            frameLayout.setVisibility(View.VISIBLE);
                            tvResult.setVisibility(View.GONE);
                        }else{
                            // An empty result hides the list container and shows tvResult instead.
                            frameLayout.setVisibility(View.GONE);
                            tvResult.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.iv_search_close, R.id.iv_back, R.id.iv_voice, R.id.ivMore, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                // Setting empty text fires onTextChanged with an empty string, and that restores
                // the full list.
                et.setText("");
                break;
            case R.id.iv_voice:

                // CommonUtil.permissionBefore takes one of two paths, apply or ok. Both hide the
                // keyboard, create the popup, clear old dictation pieces and start listening;
                // apply first requests RECORD_AUDIO through SoulPermission.
                CommonUtil.permissionBefore(TagListActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {

                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard(TagListActivity.this, et);
                                // The popup has to exist before dictation starts, because
                                // printResult writes to it and dismisses it.
                                popWindow = new VoicePopWindow(TagListActivity.this, R.layout.activity_group_list);
                                // Clearing first stops pieces left from an earlier session from
                                // being joined in front of the new text.
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {

                                // A refusal is passed to CommonUtil.refusePermission with the same
                                // "1" code given to permissionBefore, and dictation is not
                                // started.
                                CommonUtil.refusePermission(TagListActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(TagListActivity.this, et);
                        popWindow = new VoicePopWindow(TagListActivity.this, R.layout.activity_group_list);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });
                break;
            case R.id.ivMore:
                //更多弹窗
                setMore();
                break;
            case R.id.tv_add:
                //添加联系人至标签
                startActivity(new Intent(this, AddTagListActivity.class).putExtra("id", id));
                // The member ids are posted as a sticky event, so the add screen can still receive
                // them after it has started. checkableMemberIds is cleared first, so it holds only
                // the current members.
                Gson gson = new Gson();
                checkableMemberIds.clear();
                for (UserListBean.DataBean dataBean:userListBeans){
                    checkableMemberIds.add(dataBean.getId());
                }
                String s = gson.toJson(checkableMemberIds);
                // The payload is a JSON array of contact id strings, for example ["12","15"] for
                // two members, sent under the type "tagUserList".
                EventBus.getDefault().postSticky(new MsgEvent("tagUserList", s));
                break;
        }
    }

    /**
     * Shows a popup anchored to ivMore with rename, delete and remove actions. Each action
     * dismisses the popup and opens its dialog or screen.
     */
    private void setMore() {
        (transformersTip = new TransformersTip(ivMore, R.layout.layout_tag_more_select) {
            @Override
            protected void initView(View transformersView) {
                TextView tvEdit = transformersView.findViewById(R.id.tv_edit);
                TextView tvDel = transformersView.findViewById(R.id.tv_del);
                TextView tvRemove = transformersView.findViewById(R.id.tv_remove);
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transformersTip.dismissTip();
                        //修改标签名称弹窗
                        setDialog();
                    }
                });
                tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transformersTip.dismissTip();
                        setDelDialog();
                    }
                });
                tvRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After removals on that screen, the list here refreshes through onResume
                        // when the user returns.
                        startActivity(new Intent(TagListActivity.this, RemoveTagUserListActivity.class)
                                .putExtra("id",id));
                        transformersTip.dismissTip();
                    }
                });
            }

        })
                .setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(0);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Rename dialog, prefilled from the launch extra "value" rather than from the current title
     * text.
     */
    private void setDialog() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_edit_tag)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ((TextView) viewHolder.getView(R.id.tvTitle)).setText("修改标签名称");
                        // This local et is the dialog's input and shadows the search box field, so
                        // every et inside this dialog means the dialog's input.
                        EditText et = viewHolder.getView(R.id.et);
                        et.setText(getIntent().getStringExtra("value"));
                        ImageView iv = viewHolder.getView(R.id.iv_search_close);
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The clear icon shows only while the trimmed text is non-empty.
                                if (et.getText().toString().trim().length() > 0) {
                                    iv.setVisibility(View.VISIBLE);
                                } else {
                                    iv.setVisibility(View.GONE);
                                }
                            }
                        });
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et.setText("");
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                            // Any non-empty text, spaces included, is accepted. Empty text shows a
                            // toast and leaves the dialog open.
                            if (et.getText().toString().length() > 0) {
                                // The dialog is dismissed without waiting for the reply; saveTag
                                // reads the EditText again when the response arrives.
                                saveTag(et);
                                tDialog.dismiss();
                            } else {
                                ToastUtils.show(TagListActivity.this, "请输入标签名称");
                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(v -> tDialog.dismiss());
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .create();
        tDialog.show();
    }

    private void setDelDialog() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ((TextView) viewHolder.getView(R.id.tvMsg)).setText("删除标签时，其中的联系人不会被删除");
                        ((TextView) viewHolder.getView(R.id.btnOk)).setText("删除标签");
                        // Dismisses the confirmation first, then sends the delete request. On
                        // success the activity closes.
                        viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                            tDialog.dismiss();
                            delTag();
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(view -> tDialog.dismiss());
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts {value, id} as JSON to updateContactTag. Code 1 counts as success and copies the new
     * name into the title; any other code shows the server's msg.
     */
    private void saveTag(EditText et) {
        Map<String, Object> params = new HashMap<>();
        params.put("value", et.getText().toString());
        params.put("id", id);
        RetrofitManager.sendPostRequestJson(CommonService.updateContactTag, params, AddTagBean.class,
                new RetrofitManager.AbstractResultHandler<AddTagBean>(TagListActivity.this) {
                    @Override
                    public void onResult(AddTagBean bean) {
                        if (1 == bean.getCode()) {
                            ToastUtils.show(TagListActivity.this, "修改成功");
                            tvName.setText(et.getText().toString());
                        } else {
                            ToastUtils.show(TagListActivity.this, bean.getMsg());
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
     * Sent as a form post with only tagId. On success the screen finishes, since the tag it shows
     * is gone.
     */
    private void delTag() {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", id);
        RetrofitManager.sendPostRequestFrom(CommonService.deleteContactTag, params, AddTagBean.class,
                new RetrofitManager.AbstractResultHandler<AddTagBean>(TagListActivity.this) {
                    @Override
                    public void onResult(AddTagBean bean) {
                        if (1 == bean.getCode()) {
                            ToastUtils.show(TagListActivity.this, "删除成功");
                            finish();
                        } else {
                            ToastUtils.show(TagListActivity.this, bean.getMsg());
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
     * Posts the tag id and every queued contact id as JSON to batchUntagging. On code 1 it reloads
     * the members so the removed ones disappear.
     */
    private void sendJoin() {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", id);
        params.put("contactIds", pickBeans);

        RetrofitManager.sendPostRequestJson(CommonService.batchUntagging, params, JoinGroupBean.class,
                new RetrofitManager.AbstractResultHandler<JoinGroupBean>(this) {
                    @Override
                    public void onResult(JoinGroupBean bean) {
                        if (1 == bean.getCode()) {
                            ToastUtils.show(TagListActivity.this, "操作成功");
                            getUserList();
                        } else {
                            ToastUtils.show(TagListActivity.this, bean.getMsg());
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
     * 语音转换初始化
     */
    private void setIat() {
        // initIat takes this activity. Recognition results come back through the callback and go
        // to printResult, which builds the text.
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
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
     * 语音转换数据处理
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The readable text comes from JsonParser, and sn is read from the same JSON string. If
        // that parse fails, sn stays null and the piece is stored under a null key, which
        // LinkedHashMap allows.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: pieces arrive as sn "1" → "hello" and sn "2" → "world", so the joined text
        // becomes "helloworld".
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // The whole text is rebuilt from every stored piece on each callback. The map is cleared
        // before each dictation starts.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // Only the last callback of a session updates the UI. A result made only of a single "."
        // or "。" is treated as silence and is ignored; the popup is just closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {       //听写结束，如果语音为空不显示
            // Text that is non-empty after trimming is shown in the popup first. After 1000 ms it
            // is copied into the search box, which runs the name filter, and the popup closes.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only a MessageEvent of exactly this type string closes the screen; other types are
        // ignored. It runs on the main thread.
        if (messageEvent.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps the delayed dictation runnable from touching et and
        // popWindow after the activity is gone.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The recognizer is stopped before it is destroyed, so any listening session in progress
        // ends first.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }
}
