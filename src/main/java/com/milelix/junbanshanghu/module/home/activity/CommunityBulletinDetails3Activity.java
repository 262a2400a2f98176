/*
 * Shows one policy bulletin's details, loaded by id, and lets the user either publish it or take
 * it down, depending on the "type" intent extra. initView reads the id and type extras. initLoad
 * attaches the RecyclerView to the shared list and then requests the details; the response fills
 * that list and the header texts. Tapping tvAdd opens a confirmation dialog, and confirming calls
 * release or detele. Each of those POSTs the id and, on code 1, posts an EventBus MessageEvent and
 * closes the activity. The type field alone decides the button label, the dialog wording and which
 * request runs, so the three always agree.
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
import com.milelix.junbanshanghu.module.home.adapter.CommunityBulletinDetails3Adapter;
import com.milelix.junbanshanghu.module.home.bean.CommunityBulletinDetails3Bean;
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

public class CommunityBulletinDetails3Activity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The adapter holds this same list instance, which getDetails changes in place and then
     * announces with notifyDataSetChanged; assigning a new list to the field would leave the
     * adapter showing the old one.
     */
    private CommunityBulletinDetails3Adapter adapter;
    TDialog tDialog;

    /**
     * Both fields default to empty strings, so a missing extra never leaves them null; an empty
     * type falls into the take-down path.
     */
    private String id = "";
    private List<CommunityBulletinDetails3Bean.DataBean.PictureContentsBean> list = new ArrayList<>();
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_bulletin_details3;
    }

    @Override
    public void initView() {
        tvTitleName.setText("详情");

        // Each extra is read only when present, so the empty defaults survive; a null type would
        // otherwise throw at the equals check below.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }

        // Only the exact value "no" gives the publish label; every other value, including the
        // empty default, gives the take-down label.
        if(type.equals("no")){
            tvAdd.setText("发布");
        }else{
            tvAdd.setText("下架");
        }

    }

    @Override
    public void initLoad() {
        // The adapter is created before getDetails runs, so it already exists when the response
        // callback calls notifyDataSetChanged.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommunityBulletinDetails3Adapter(R.layout.community_bulletin_details3_item, list);
        rvList.setAdapter(adapter);

        getDetails(id);
    }

    private void getDetails(String id) {
        // The id is appended unencoded to the query string, so an empty id sends "?id=" with no
        // value.
        RetrofitManager.sendGetRequest(Constant.POLICYDETAIL + "?id=" + id, CommunityBulletinDetails3Bean.class, new RetrofitManager.AbstractResultHandler<CommunityBulletinDetails3Bean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommunityBulletinDetails3Bean bean) {
                // Only code 1 counts as success; any other code shows the same network-error toast
                // as a transport failure.
                if (bean.getCode() == 1) {
                    // Clearing before addAll makes a repeated load replace the rows rather than
                    // append to them.
                    list.clear();
                    list.addAll(bean.getData().getPictureContents());
                    adapter.notifyDataSetChanged();
                    tvTime.setText(bean.getData().getPublishTime());
                    tvTitle.setText(bean.getData().getTitle());
                    // A policyType of 1 selects the first category label; every other value
                    // selects the second.
                    if (bean.getData().getPolicyType() == 1) {
                        tvType.setText("政策分类：政策导读");
                    } else {
                        tvType.setText("政策分类：返乡政策");
                    }
                } else {
                    ToastUtils.show(context, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.show(context, "网络异常，请稍后重试");
            }
        });
    }


    /**
     * The ButterKnife binding routes clicks on both the back area and tvAdd to this method.
     */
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


    private void dialog() {
        // The dialog is kept in a field so the button listeners created inside bindView can
        // dismiss it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.volunteer_no_dialog) //弹窗样式
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.7f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                        TextView tvMsg = viewHolder.getView(R.id.tvMsg);
                        // This repeats the type check from initView, so the dialog's title and
                        // message match the button that opened it.
                        if(type.equals("no")){
                            tvTitle.setText("确定发布？");
                            tvMsg.setText("发布后APP端用户即可查看");
                        }else{
                            tvTitle.setText("确定下架？");
                            tvMsg.setText("下架后用户端政策内容将撤销");
                        }

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request only starts here, and the dialog is dismissed
                                // straight away; the result arrives later in the handler's
                                // callback.
                                if(type.equals("no")){
                                    release();
                                }else{
                                    detele();
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    //发布
    private void release() {
        // The body is an empty map; the id travels only in the query string.
        Map<String, String> map = new HashMap<>();

        RetrofitManager.sendPostRequestJson(Constant.POLICYPUBLISH + "?id=" + id, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    // The event tells EventBus subscribers about the change. The activity closes
                    // only on code 1; otherwise it stays open with the server's message shown as a
                    // toast.
                    EventBus.getDefault().post(new MessageEvent("社区政策新增",""));
                    finish();
                }
            }

            // Unlike getDetails, nothing is shown here when the request fails.
            @Override
            public void onAfterFailure() {

            }
        });
    }

    //下架
    private void detele() {
        Map<String, String> map = new HashMap<>();

        // This mirrors release but calls the removal endpoint and posts a different event tag.
        RetrofitManager.sendPostRequestJson(Constant.POLICYREMOVE + "?id=" + id, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("社区政策下架",""));
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


}
