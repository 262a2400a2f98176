/*
 * Shows one community notice's details and lets the user publish it or take it down. initView
 * reads the notice id and a type flag from the launching intent. initLoad then sets up the
 * picture-content list and fetches the details with that id, refilling the shared list that the
 * adapter displays. The type flag, kept in a field, sets the action button's label and, through
 * the confirmation dialog, whether release or detele is called. Either action, on success, posts a
 * MessageEvent and closes the screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.CommunityBulletinDetailsAdapter;
import com.milelix.junbanshanghu.module.home.bean.CommunityBulletinDetailsBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommunityBulletinDetails1Activity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Notice id from the intent. It stays empty when the extra is missing, and it is appended to
     * every request URL, which gives a bare "?id=" in that case.
     */
    private String id = "";
    private CommunityBulletinDetailsAdapter adapter;
    /**
     * Backing list owned by this activity and handed to the adapter. It is changed in place and
     * followed by notifyDataSetChanged, so it must not be replaced with a new list object.
     */
    private List<CommunityBulletinDetailsBean.DataBean.PictureContentsBean> list = new ArrayList<>();
    /**
     * Mode flag: exactly "no" means the notice is unpublished and the action publishes it. Any
     * other value, including the empty default when the extra is absent, selects removal.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_bulletin_details1;
    }

    @Override
    public void initView() {
        tvTitleName.setText("详情");
        // Extras are copied only when present, so id and type keep their empty defaults instead of
        // becoming null, and type is never null when equals is called below.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // Example: when the screen is launched without a type extra, type is "" and the button
        // gets the removal label.
        if (type.equals("no")){
            tvAdd.setText("发布");
        }else {
            tvAdd.setText("下架");
        }
    }

    @Override
    public void initLoad() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps the same list instance that getDetails later refills. The request is
        // started last because its callback calls notifyDataSetChanged on this adapter.
        adapter = new CommunityBulletinDetailsAdapter(R.layout.community_bulletin_details_item, list);
        rvList.setAdapter(adapter);
        // Uses the id that initView read from the intent; if this ran before initView, the request
        // would go out with an empty id.
        getDetails(id);
    }

    private void getDetails(String id) {
        RetrofitManager.sendGetRequest(Constant.NOTICEDETAIL + "?id=" + id, CommunityBulletinDetailsBean.class, new RetrofitManager.AbstractResultHandler<CommunityBulletinDetailsBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommunityBulletinDetailsBean data) {
                // Code 1 is the success value used in every handler here. Any other code shows the
                // same generic network-error toast as a transport failure.
                if (data.getCode() == 1) {
                    // Clear followed by addAll replaces the contents instead of appending, so a
                    // repeated load does not duplicate pictures.
                    list.clear();
                    list.addAll(data.getData().getPictureContents());
                    adapter.notifyDataSetChanged();
                    tvTime.setText(data.getData().getPublishTime());
                    tvTitle.setText(data.getData().getTitle());
                } else {
                    ToastUtils.show(CommunityBulletinDetails1Activity.this.context, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.show(CommunityBulletinDetails1Activity.this.context, "网络异常，请稍后重试");
            }
        });
    }

    @OnClick({R.id.rlBack, R.id.tvAdd})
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

    //发布公告
    private void release(){
        // The body is an empty map; the notice is identified only by the id in the query string.
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.NOTICEPUBLISH+"?id="+id, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult data) {
                // The server message is shown whatever the code. Only code 1 broadcasts the change
                // and closes the screen, so after a rejected publish the user stays here and can
                // try again.
                ToastUtils.show(CommunityBulletinDetails1Activity.this.context,data.getMsg());
                if (data.getCode()==1) {
                    EventBus.getDefault().post(new MessageEvent("社区公告新增","")); //发送EventBus
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Current confirmation dialog, reassigned on each dialog() call. The button listeners read
     * this field when clicked in order to dismiss it.
     */
    TDialog tDialog;
    private void dialog() {
        // Centred at 70% of screen width with a 0.6 dim; setCancelOutside(false) means only the
        // two buttons close it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.volunteer_no_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.7f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // This local tvTitle is a view inside the dialog and shadows the activity
                        // field of the same name, so setting it does not touch the notice title.
                        TextView tvTitle = viewHolder.getView(R.id.tvTitle); //标题
                        TextView tvMsg = viewHolder.getView(R.id.tvMsg); //提示语
                        if (type.equals("no")){
                            tvTitle.setText("确定发布？");
                            tvMsg.setText("发布后APP端用户即可查看");
                        }else {
                            tvTitle.setText("确定下架？");
                            tvMsg.setText("下架后用户端公告内容将撤销");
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
                                // Same type test as in initView, so the confirmed action matches
                                // the label the user saw; for example, type "no" calls release.
                                if (type.equals("no")){
                                    release();
                                }else {
                                    detele();
                                }

                                // The dialog closes right after the request is started, without
                                // waiting for its result. The result handler then shows a toast
                                // and may finish the activity.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
    //公告下架
    private void detele(){
        Map<String, Object> params = new HashMap<>();
        // Mirrors release but uses the removal endpoint and posts a different event text, so
        // subscribers can tell a takedown from a new publish.
        RetrofitManager.sendPostRequestJson(Constant.NOTICEREMOVE+"?id="+id, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult data) {
                ToastUtils.show(CommunityBulletinDetails1Activity.this.context,data.getMsg());
                if (data.getCode()==1) {
                    EventBus.getDefault().post(new MessageEvent("社区公告下架","")); //发送EventBus
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
