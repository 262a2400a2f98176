/*
 * Shows a group's invitation card (name with member count, portrait, and a QR code holding the
 * encrypted group id) and lets the current user join from it. initView runs afterViews, which
 * fetches the group info, fills the card and reads company data from the group's extra JSON, then
 * posts to postHandler, which chooses between the joinable layout and the company-only layout. The
 * member list arrives through a LiveData observer into beans. Tapping add opens the conversation
 * when the user is already a member, adds them directly when the join type is 0 or they manage the
 * group, and otherwise posts a join application for admin approval.
 */
package com.milelix.junbanshanghu.im.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GetGroupInfoCallback;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.JoinGroupBean;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.utils.AbScreenUtils;
import com.milelix.junbanshanghu.module.netphone.utils.AESUtils;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：邀请入群界面
 **/
public class InviteGroupCodeActivity extends BaseActivity {
    public static final int RESULT_SET_GROUP_NAME_SUCCESS = 100;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_ewm_name)
    TextView tvEwmName;
    @BindView(R.id.ll_info_layout)
    LinearLayout llInfoLayout;
    @BindView(R.id.iv_ewm_icon)
    ImageView ivEwmIcon;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_layout_1)
    LinearLayout llLayout1;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_layout_2)
    LinearLayout llLayout2;
    @BindView(R.id.normal)
    RelativeLayout normal;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.group_other)
    RelativeLayout groupOther;
    private GroupViewModel groupViewModel;
    /**
     * Set by the getGroupInfo callback in afterViews; the tv_add handler, addGroup and sendJoin
     * read it, so they depend on that callback having run.
     */
    private GroupInfo groupInfo;
    /**
     * Replaced by each LiveData emission observed in initView; empty until the first one arrives.
     */
    private List<GroupMember> beans = new ArrayList<>();
    /**
     * Whether the last tv_add scan found the current user among the members; it gates the join
     * branch below the loop.
     */
    private boolean isTrue;
    /**
     * True when the group's extra JSON has a companyInfo key; together with companyId it decides
     * which layout the handler shows.
     */
    private boolean isCompany;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to that thread's looper and its messages run there; afterViews uses it to move the
     * layout choice out of the group info callback.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            switch (flag) {
                case 1:
                    LogUtils.e("======companyId", companyId);
                    LogUtils.e("======isCompany", "" + isCompany);
                    LogUtils.e("======companyIdSpUtils", SpUtils.getString(InviteGroupCodeActivity.this, "companyId", ""));
                    // Company groups are open only to users whose saved companyId matches the
                    // group's. For example, group c1 with saved c1 shows the normal card and add
                    // button, while saved c2 shows the restricted panel and hides the button.
                    // Non-company groups always get the normal card.
                    if (isCompany) {
                        if (companyId.equals(SpUtils.getString(InviteGroupCodeActivity.this, "companyId", ""))) {
                            normal.setVisibility(View.VISIBLE);
                            groupOther.setVisibility(View.GONE);
                            tvAdd.setVisibility(View.VISIBLE);
                        } else {
                            groupOther.setVisibility(View.VISIBLE);
                            normal.setVisibility(View.GONE);
                            tvAdd.setVisibility(View.GONE);
                        }
                    } else {
                        normal.setVisibility(View.VISIBLE);
                        groupOther.setVisibility(View.GONE);
                        tvAdd.setVisibility(View.VISIBLE);

                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Taken from the launching intent's groupId extra in afterViews and used for the member and
     * group info queries.
     */
    private String groupId = "";
    /**
     * Starts empty so the comparison in the handler still works when the extra JSON carries no
     * company data.
     */
    private String companyId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields and wires their click handler to this activity.
        ButterKnife.bind(this);
    }

    /**
     * Reads the group id and creates the view model, then starts an asynchronous group info fetch
     * whose callback fills the card and triggers the layout choice.
     */
    protected void afterViews() {
        groupId = getIntent().getStringExtra("groupId");
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        ChatManager.Instance().getGroupInfo(getIntent().getStringExtra("groupId"), true, new GetGroupInfoCallback() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                InviteGroupCodeActivity.this.groupInfo = groupInfo;

                // The title shows the name followed by the member count, e.g. Sales(12).
                tvEwmName.setText(InviteGroupCodeActivity.this.groupInfo.name + "(" + InviteGroupCodeActivity.this.groupInfo.memberCount + ")");
                // The QR bitmap is built synchronously here from the group target before Glide
                // loads it.
                Glide.with(InviteGroupCodeActivity.this).load(getBitmap(InviteGroupCodeActivity.this.groupInfo.target)).into(ivEwmIcon);
                Glide.with(InviteGroupCodeActivity.this).load(InviteGroupCodeActivity.this.groupInfo.portrait).into(ivHeadIcon);
                try {
                    if (!TextUtils.isEmpty(InviteGroupCodeActivity.this.groupInfo.extra)) {
                        JSONObject jsonObject = new JSONObject(InviteGroupCodeActivity.this.groupInfo.extra);
                        // isCompany is set before companyInfo is read. An extra without that key
                        // therefore leaves isCompany false and makes getString throw
                        // JSONException, which is caught and leaves companyId empty.
                        isCompany = jsonObject.has("companyInfo");
                        JSONObject companyInfo = new JSONObject(jsonObject.getString("companyInfo"));
                        companyId = companyInfo.getString("companyId");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not parsing failed, so a layout is chosen every time the
                    // callback succeeds; a zero delay hands the visibility change to the handler's
                    // thread.
                    postHandler.sendEmptyMessageDelayed(1, 0);
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Serializes the group id as JSON {"groupId": id}, encrypts it with AESUtils, adds the fixed
     * prefix and renders a square QR bitmap 100dp wide converted to pixels. Encoding is
     * synchronous, so the caller waits for the bitmap.
     */
    private Bitmap getBitmap(String id) {
        Map<String, String> params = new HashMap<>(16);
        params.put("groupId", id);

        return QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(new Gson().toJson(params)), AbScreenUtils.dp2px(this, 100));
    }

    /**
     * Renders the QR for str and writes it as a JPEG at quality 100 to path, replacing any
     * existing file. The path is returned even when writing fails, because the IOException is only
     * logged.
     */
    private String setQr(String str, String path) {
        Bitmap bitmap = getBitmap(str);
        long time = System.currentTimeMillis();

        String StrPath = path;
        // 将要保存图片的路径
        File file = new File(StrPath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }


    @Override
    public void initView() {
        // afterViews must run first because it sets groupId and groupViewModel, which the observer
        // registration below needs.
        afterViews();
        // Each emitted member list replaces beans wholesale.
        groupViewModel.getGroupMembersLiveData(groupId, false)
                .observe(this, groupMembers -> beans = groupMembers);
    }

    @Override
    public void initLoad() {
        try {
            // Reads the group info straight from the view model, separately from the asynchronous
            // fetch in afterViews.
            GroupInfo groupInfo = groupViewModel.getGroupInfo(groupId, true);
            JSONObject jsonObject = new JSONObject(groupInfo.extra == null ? "" : groupInfo.extra);
            JSONObject companyInfo = new JSONObject(jsonObject.getString("companyInfo"));
            tvTip.setText("当前群聊为" + "“" + companyInfo.getString("companyName") + "”内部群聊，仅企业成员可扫码加入");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_invite;
    }


    /**
     * Reached from the back arrow and the add button through the view binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // The loop stops at the first member whose id equals the saved imUserId, after
                // opening that group's conversation; each non-matching member before it sets
                // isTrue to false. An empty member list skips the loop and leaves isTrue from the
                // previous click, which is false at first.
                for (GroupMember m : beans) {
                    if (m.memberId.equals(SpUtils.get(this, "imUserId", ""))) {
                        isTrue = true;
                        ToastUtils.show(this, "您已经添加过该群");

                        Intent intent = new Intent(this, ConversationActivity.class);
                        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0));
                        intent.putExtra("name", "");
                        intent.putExtra("phone", "");
                        intent.putExtra("image", "");
                        intent.putExtra("uid", "");
                        startActivity(intent);

                        break;
                    } else {
                        isTrue = false;
                    }
                }

                if (!isTrue) {
                    // With joinType 0 anyone is added directly. For other values only a group
                    // manager is added directly, and everyone else sends an application with an
                    // empty reason.
                    if (groupInfo.joinType == 0) {
                        addGroup();
                    } else {


                        // The saved user id is turned into a String with + "" so contains compares
                        // it against the manager id strings.
                        if (groupViewModel.getGroupManagerIds(groupInfo.target).contains(SpUtils.get(this, "imUserId", "") + "")) {
                            addGroup();
                        } else {
                            sendJoin("");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Adds only the current user to groupInfo and observes the boolean result. On success it opens
     * the group conversation and shows the success toast; on failure it shows the failure toast.
     * The activity finishes in both cases once the result arrives.
     */
    private void addGroup() {
        List<String> newMembers = new ArrayList<>();
        newMembers.add(SpUtils.get(this, "imUserId", "") + "");
        groupViewModel.addGroupMember(groupInfo, newMembers, null, Collections.singletonList(0))
                .observe(InviteGroupCodeActivity.this, aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(this, ConversationActivity.class);
                        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0));
                        intent.putExtra("name", "");
                        intent.putExtra("phone", "");
                        intent.putExtra("image", "");
                        intent.putExtra("uid", "");
                        startActivity(intent);
                        Toast.makeText(InviteGroupCodeActivity.this, getString(R.string.add_member_success), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(InviteGroupCodeActivity.this, getString(R.string.add_member_fail), Toast.LENGTH_SHORT).show();
                    }
                    InviteGroupCodeActivity.this.finish();
                });
    }


    /**
     * Posts a JSON join application naming the current user as the only applicant. A response code
     * of 1 means the application was accepted for review: a toast says admins must confirm and the
     * activity closes. Any other code shows the server message and the screen stays open.
     */
    private void sendJoin(String applyReason) {
        Map<String, Object> params = new HashMap<>();
        List<String> applyUserIdList = new ArrayList<>();
        applyUserIdList.add(SpUtils.get(this, "imUserId", "") + "");
        params.put("applyReason", applyReason);
        params.put("applyUserIdList", applyUserIdList);
        params.put("groupId", groupInfo.target);
        RetrofitManager.sendPostRequestJson(CommonService.applyJoin, params, JoinGroupBean.class, new RetrofitManager.AbstractResultHandler<JoinGroupBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(JoinGroupBean joinGroupBean) {
                if (joinGroupBean.getCode() == 1) {
                    ToastUtils.show(InviteGroupCodeActivity.this, "已经发送邀请，等待管理员确认");

                    InviteGroupCodeActivity.this.finish();
                } else {
                    ToastUtils.show(InviteGroupCodeActivity.this, joinGroupBean.getMsg());
                }
            }

        });


    }

    /**
     * Kept as a field so the button listeners inside the dialog can dismiss it.
     */
    TDialog tDialog2;

    /**
     * Sends an application with an empty reason, then shows a centered dialog 80% of the screen
     * width with a 0.6 dim that ignores outside taps; both of its buttons only dismiss it.
     */
    private void join() {
        sendJoin("");
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.edit_invite_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)//调节灰色背景透明度[0-1]
                .setScreenWidthAspect(this, 0.8f)//占满屏幕的百分比
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView title = viewHolder.getView(R.id.tvMsg);
                        EditText et = viewHolder.getView(R.id.et);
                        Button ok = viewHolder.getView(R.id.btnOk);
                        ok.setText("发送");

                        title.setText("群主或群管理员已启用“群聊邀请确认”，邀请朋友进群可向群主或群管理员描述原因");


                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });
                    }

                })
                .create();
        tDialog2.show();


    }


}
