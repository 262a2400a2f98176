/*
 * Shows one community activity's details (name, start and end time, address and content) and lets
 * the user publish it or take it down. initView reads the id and a type flag from the intent.
 * initLoad fetches the details with that id and writes the response straight into the text views.
 * The type flag chooses the button label, the dialog wording and, on confirm, whether release or
 * detele posts to the server. On success, either action posts a MessageEvent and finishes.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.CommunityBulletinDetailsBean1;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommunityBulletinDetails2Activity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Activity id appended to every request URL; it is empty when the launching intent has no "id"
     * extra.
     */
    private String id = "";
    /**
     * Exactly "no" selects publishing; any other value, including the empty default, selects
     * removal.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_bulletin_details2;
    }

    @Override
    public void initView() {
        tvTitleName.setText("详情");
        // Copied only when non-null, so type stays a non-null string for the equals checks below.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (type.equals("no")) {
            tvAdd.setText("发布");
        } else {
            tvAdd.setText("下架");
        }
    }

    @Override
    public void initLoad() {
        // Relies on the id already set by initView.
        getDetails(id);
    }

    private void getDetails(String id) {
        RetrofitManager.sendGetRequest(Constant.ACTIVITYDETAIL + "?id=" + id, CommunityBulletinDetailsBean1.class, new RetrofitManager.AbstractResultHandler<CommunityBulletinDetailsBean1>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommunityBulletinDetailsBean1 data) {
                // Only code 1 updates the views. Other codes and transport failures leave the
                // layout's default text and show no message.
                if (data.getCode() == 1) {
                    // tvTime is bound but not written here, so it keeps whatever text the layout
                    // sets.
                    tvStartTime.setText(data.getData().getStartTime());
                    tvEndTime.setText(data.getData().getEndTime());
                    tvAddress.setText(data.getData().getAddress());
                    tvTitle.setText(data.getData().getName());
                    tvContent.setText(data.getData().getContent());
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.rlBack,R.id.tvAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvAdd:
                dialog();
                break;
        }
    }

    /**
     * Shared with the button listeners, which dismiss whichever dialog this field holds at the
     * moment they are clicked.
     */
    TDialog tDialog;

    private void dialog() {
        // Centred, 70% of screen width, 0.6 dim. Cancel-outside is off, so the user must pick one
        // of the two buttons.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.volunteer_no_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.7f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Views of the dialog layout; this local tvTitle shadows the activity
                        // field of the same name.
                        TextView tvTitle = viewHolder.getView(R.id.tvTitle); //标题
                        TextView tvMsg = viewHolder.getView(R.id.tvMsg); //提示语
                        if (type.equals("no")){
                            tvTitle.setText("确定发布？");
                            tvMsg.setText("发布后APP端用户即可查看");
                        }else {
                            tvTitle.setText("确定下架？");
                            tvMsg.setText("下架后用户端活动将删除");
                        }

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        //确定
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Re-tests type so the confirmed action matches the label set in
                                // initView; for example, an empty type calls detele.
                                if (type.equals("no")){
                                    release();
                                }else {
                                    detele();
                                }
                                // The dialog closes immediately. The request's handler later shows
                                // the server message and may finish the activity.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
    //下架社区活动
    private void detele(){
        // Empty JSON body; the target activity is named only by the id query parameter.
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.ACTIVITYREMOVE+"?id="+id, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult data) {
                // The server message is shown as a toast for any code. Only code 1 posts the
                // removal event and closes the screen; otherwise the user stays here.
                ToastUtils.show(CommunityBulletinDetails2Activity.this.context,data.getMsg());
                if (data.getCode()==1) {
                    EventBus.getDefault().post(new MessageEvent("社区活动下架","")); //发送EventBus
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //发布活动
    private void release(){
        // Same request shape as detele, against the publish endpoint.
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.ACTIVITYPUBLISH+"?id="+id, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult data) {
                ToastUtils.show(CommunityBulletinDetails2Activity.this.context,data.getMsg());
                if (data.getCode()==1) {
                    // This event text differs from the removal one, which lets subscribers
                    // distinguish a publish from a takedown.
                    EventBus.getDefault().post(new MessageEvent("社区活动新增","")); //发送EventBus
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
