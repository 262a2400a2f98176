/*
 * Shows a contact screen with a tag list in a RecyclerView above a pinyin-sorted customer list,
 * and reloads both from the server in onResume. Server results are written into the same list
 * instances that were handed to the adapters, so each refresh clears and refills those fields.
 * Long presses open confirmation dialogs that delete a tag or a customer and then fetch the
 * affected list again, and the add-tag dialog works the same way. A side letter bar scrolls the
 * outer NestedScrollView toward a customer group. A speech recognizer callback assembles dictated
 * segments into the search field.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.widget.MyListView;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.phonebook.adapter.TagListAdapter;
import com.milelix.junbanshanghu.module.phonebook.adapter.UserListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.AddTagBean;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinUserCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.TagLIstBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.PinyinComparator;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the side bar's letter callback itself; initLoad registers this activity as that
 * listener.
 */
public class UserListActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.nestScro)
    NestedScrollView nestScro;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.searchListView)
    ListView searchListView;
    /**
     * Shared by all three dialogs: each one reassigns it, and their buttons dismiss through this
     * field, so they act on the most recently created dialog.
     */
    private TDialog tDialog = null;
    private TagListAdapter tagListAdapter;
    /**
     * Full tag list, re-sorted with PinyinComparator on every load; the tag click positions index
     * into this list.
     */
    private List<TagLIstBean.DataBean> tagBeans = new ArrayList<>();
    /**
     * Holds the first three sorted tags as the collapsed view when more than three exist; only
     * getTagList fills it.
     */
    private List<TagLIstBean.DataBean> tagHideBeans = new ArrayList<>();
    /**
     * Passed to UserListAdapter in initView and refilled in place by getUserList; customer click
     * positions index into it.
     */
    private List<UserListBean.DataBean> userListBeans = new ArrayList<>();
    private List<UserListBean.DataBean> searchbBeans = new ArrayList<>();
    UserListAdapter userListAdapter;
    /**
     * On message 1, takes each loaded customer's first character as a string, removes duplicates
     * through a HashSet and hands the rest to the side bar; first characters A, B, A give two
     * entries, A and B, in set iteration order.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int listSize = userListBeans.size();
                String[] str = new String[listSize];
                for (int i = 0; i < userListBeans.size(); i++) {
                    str[i] = "" + userListBeans.get(i).getFirstChar();
                }
                List<String> template_str = new ArrayList<String>(Arrays.asList(str));
                HashSet h = new HashSet(template_str);
                String[] strs = (String[]) h.toArray(new String[0]);
                schoolFriendSidrbar.setData(strs);
            }
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Finishes only when the event type equals this fixed string; any other event is ignored.
        if (event.getType().equals("聊天页面关闭关闭其他页面")) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    public void initView() {
        // Creates iatUtil here; onDestroy reads iatUtil.mIat, so it relies on this call having
        // run.
        setIat();
        // The field can't take focus, so a tap reaches onViewClicked, which opens
        // SearchUserActivity instead of letting the user type here.
        et.setFocusable(false);
        et.setHint("搜索客户");
        tvName.setText("客户");
        tvMoreTitle.setText("添加外部联系人");
        rv.setLayoutManager(new LinearLayoutManager(this));
        tagListAdapter = new TagListAdapter(this);
        rv.setAdapter(tagListAdapter);
        // Binds the still-empty tagBeans; getTagList later replaces it with the full or the
        // collapsed list.
        tagListAdapter.setOpenList(tagBeans);
        tagListAdapter.setOnItemClickListener(new TagListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Indexing the full list also works while collapsed, because the collapsed list is
                // the first three entries of tagBeans in the same order.
                startActivity(new Intent(context, TagListActivity.class)
                        .putExtra("id", tagBeans.get(position).getId())
                        .putExtra("value", tagBeans.get(position).getValue()));
            }

            @Override
            public void onLongItemClick(int position) {
                // Outside taps can't cancel this dialog, so only its two buttons close it.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(UserListActivity.this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "删除标签时，其中的联系人不会被删除");
                                viewHolder.setText(R.id.btnOk, "删除标签");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // delTag reloads the tag list itself when the server
                                        // reports success.
                                        delTag(tagBeans.get(position).getId());
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
            }
        });
        userListAdapter = new UserListAdapter(userListBeans, this);
        lv.setAdapter(userListAdapter);
        userListAdapter.setOnItemOtherClick(new UserListAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int position) {
                // Opens the detail screen by the tapped customer's imUserId, while deletion below
                // uses getId.
                startActivity(new Intent(UserListActivity.this, UserDetailActivity.class)
                        .putExtra("imUserId", userListBeans.get(position).getImUserId()));
            }
        });
        userListAdapter.setOnItemLongClick(new UserListAdapter.OnItemLongClick() {
            @Override
            public void setOnItemLongClick(int position) {
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(UserListActivity.this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "确定删除此客户？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        delBlack(userListBeans.get(position).getId());
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
            }
        });
    }

    /**
     * Sends tagId as a form field. A code of 1 counts as success and brings a toast and a tag
     * reload; any other code shows the server's message. Both lifecycle hooks are left empty.
     */
    private void delTag(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", id);
        RetrofitManager.sendPostRequestFrom(CommonService.deleteContactTag, map, AddTagBean.class, new RetrofitManager.AbstractResultHandler<AddTagBean>(this) {
            @Override
            public void onResult(AddTagBean result) {
                if (result.getCode() == 1) {
                    ToastUtils.show(UserListActivity.this, "删除成功");
                    getTagList();
                } else ToastUtils.show(UserListActivity.this, result.getMsg());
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
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so both lists show the server's current state after
        // the screens opened from here close.
        getTagList();
        getUserList();
    }

    private void getUserList() {
        // The friendFlag=1 query parameter is part of the request URL.
        RetrofitManager.sendGetRequest(CommonService.userAllList1+"?friendFlag=1", UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(this) {
            @Override
            public void onResult(UserListBean result) {
                if (result.getData().size() > 0) {
                    // Sorts a copy with PinyinUserCommon, so userListBeans is changed only after
                    // sorting, just before the adapter is notified.
                    List<UserListBean.DataBean> equipmentSubmitted = new ArrayList<>(result.getData());
                    Collections.sort(equipmentSubmitted, new PinyinUserCommon());
                    userListBeans.clear();
                    userListBeans.addAll(equipmentSubmitted);
                    userListAdapter.notifyDataSetChanged();
                    frameLayout.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                } else {
                    // An empty result hides the list area and shows tvResult, and userListBeans
                    // keeps its previous entries.
                    frameLayout.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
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

    private void getTagList() {
        RetrofitManager.sendGetRequest(CommonService.ContactTagList, TagLIstBean.class, new RetrofitManager.AbstractResultHandler<TagLIstBean>(this) {
            @Override
            public void onResult(TagLIstBean result) {
                if (result.getData().size() > 0) {
                    tagBeans.clear();
                    tagHideBeans.clear();
                    tagBeans.addAll(result.getData());
                    Collections.sort(tagBeans, new PinyinComparator());
                    // With five tags, tagHideBeans gets the first three, the adapter shows those
                    // and the toggle appears; with three or fewer, the full list is shown and the
                    // toggle is hidden.
                    if (tagBeans.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            tagHideBeans.add(tagBeans.get(i));
                        }
                        // Every refresh with more than three tags shows the collapsed list,
                        // whatever tvUp currently reads.
                        tagListAdapter.setHideList(tagHideBeans);
                        llUp.setVisibility(View.VISIBLE);
                    } else {
                        tagListAdapter.setOpenList(tagBeans);
                        llUp.setVisibility(View.GONE);
                    }

                } else {
                    // An empty result clears tagBeans, but tagHideBeans and the llUp visibility
                    // stay as they were.
                    tagBeans.clear();
                    tagListAdapter.setOpenList(tagBeans);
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
    public void initLoad() {
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
    }

    @OnClick({R.id.tv_more_title, R.id.ll_up, R.id.et,R.id.iv_back, R.id.iv_search_close, R.id.iv_voice, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                startActivity(new Intent(this, AddPhoneActivity.class));
                break;
            case R.id.iv_search_close:
                // Clearing the text also hides the close icon; nothing else shows it again in this
                // class.
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                startActivity(new Intent(this, SearchUserActivity.class));
                break;
            case R.id.et:
                startActivity(new Intent(this, SearchUserActivity.class));
                break;
            case R.id.ll_up:
                // The toggle state is read from the label text. If it matches the expand label,
                // the code shows all tags and rotates the arrow to -180; otherwise it collapses
                // back to the first three and turns the arrow back to 0.
                if (tvUp.getText().toString().equals("展开")) {
                    tvUp.setText("收起");
                    ivUp.animate().rotation(-180);
                    tagListAdapter.setOpenList(tagBeans);
                } else {
                    tvUp.setText("展开");
                    ivUp.animate().rotation(0);
                    tagListAdapter.setHideList(tagHideBeans);
                }
                break;
            case R.id.tv_add:
                // Add-tag dialog at full screen width; its buttons are wired in bindView.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_edit_tag)
                        .setGravity(Gravity.CENTER)
                        .setScreenWidthAspect(UserListActivity.this, 1f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                TextView tv = (TextView) viewHolder.getView(R.id.tvTitle);
                                tv.setText("新建标签名称");
                                // This local et shadows the activity field and refers to the
                                // dialog's input.
                                final EditText et = (EditText) viewHolder.getView(R.id.et);
                                et.setHint("请输入标签名称");
                                ImageView iv = (ImageView) viewHolder.getView(R.id.iv_search_close);
                                et.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // The clear icon shows only for non-blank text after
                                        // trimming, so typing only spaces keeps it hidden.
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
                                    // Checks the untrimmed length, so any character at all, even a
                                    // space, is enough to submit.
                                    if (et.getText().toString().length() > 0) {
                                        // saveTag reads the text before the dialog is dismissed,
                                        // and the dialog closes without waiting for the server.
                                        saveTag(et);
                                        tDialog.dismiss();
                                    } else
                                        ToastUtils.show(UserListActivity.this, "请输入标签名称");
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
                break;
        }
    }

    /**
     * Posts the raw text as the value form field. A code of 1 brings a toast and a tag reload;
     * other codes show nothing.
     */
    private void saveTag(EditText et) {
        Map<String, Object> map = new HashMap<>();
        map.put("value", et.getText().toString());
        RetrofitManager.sendPostRequestFrom(CommonService.addContactTag, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(this) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.show(UserListActivity.this, "添加成功");
                    getTagList();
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

    private IatUtil iatUtil;

    /**
     * Results from the recognizer go to printResult; onBegin only logs and onError does nothing.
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
            public void onError() {

            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }
        });
    }

    private VoicePopWindow popWindow;
    /**
     * Keyed by each result's sn and kept in insertion order, so the joined text follows arrival
     * order and a repeated sn replaces its segment in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private Handler handler;

    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            // If parsing fails, sn stays null and the text is stored under the null key, which
            // LinkedHashMap accepts.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Joins every stored segment, e.g. entries "hello" then "world" give "helloworld".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }

        // Acts only on the final result and ignores text that is nothing but a full stop, in ASCII
        // or full-width form.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // Shows the text in the pop window; after 1000 ms the runnable copies it into et
                // and dismisses the window.
                popWindow.setContent(resultBuffer.toString().trim());
                handler = new Handler();
                final Runnable runnable = new Runnable() {
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                    }
                };
                handler.postDelayed(runnable, 1000);
            } else {
                // A blank final result closes the pop window at once.
                popWindow.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending delayed runnable so it can't touch et or the pop window after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops listening before destroying the recognizer.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }
    /**
     * Finds the first customer position for the touched letter and scrolls the outer
     * NestedScrollView to a computed dp offset converted by PhoneFragment.dpToPx. If the adapter
     * is null, position falls back to 0.
     */
    @Override
    public void onTouchingLetterChanged(String str) {
        // 该字母首次出现的位置
        int position = userListAdapter != null ? userListAdapter.getPositionForSection((str.charAt(0))) : 0;
        // A result of -1 leaves the scroll position unchanged.
        if (position != -1) {
            if (tagBeans.size() == 0) {
                // The offset grows by 76 per position and by 72 per tag up to three tags, with a
                // fixed 255 for more than three, minus 80. For example, position 2 with two tags
                // gives 76*3+144-80 = 292.
                nestScro.scrollTo(0,PhoneFragment.dpToPx(context,(76 * (position + 1)) - 80));
            } else if (tagBeans.size() == 1) {
                nestScro.scrollTo(0,PhoneFragment.dpToPx(context,(76 * (position + 1)) + 72 - 80));
            } else if (tagBeans.size() == 2) {
                nestScro.scrollTo(0,PhoneFragment.dpToPx(context,(76 * (position + 1)) + 144 - 80));
            } else if (tagBeans.size() == 3) {
                nestScro.scrollTo(0,PhoneFragment.dpToPx(context,(76 * (position + 1)) + 216 - 80));
            } else {
                nestScro.scrollTo(0,PhoneFragment.dpToPx(context,(76 * (position + 1)) + 255 - 80));
            }
        }
    }

    /**
     * Wraps the single id in a contactIdList array and posts it as a JSON body. A code of 1
     * reloads customers and then shows a toast; other codes stay silent.
     */
    private void delBlack(String id) {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(id);
        map.put("contactIdList", list);
        RetrofitManager.sendPostRequestJson(CommonService.batchDeleteFriend, map, AddTagBean.class, new RetrofitManager.AbstractResultHandler<AddTagBean>(this) {
            @Override
            public void onResult(AddTagBean result) {
                if (result.getCode() == 1) {
                    getUserList();
                    ToastUtils.show(UserListActivity.this, "操作成功");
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
