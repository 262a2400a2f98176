package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyAccountAdapter;
import com.milelix.junbanshanghu.module.home.bean.MyAccountBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the company's accounts, opens an account's detail screen on a row tap, and offers delete
 * and manage actions on each row. initView must run before initLoad, because initLoad uses the
 * views it finds to set up a MyAccountAdapter over the list field. That list is the single store
 * of rows: getListData clears and refills it, and every click handler reads it by adapter
 * position. Deleting asks for confirmation, sends a POST, and reloads the list on success. A
 * matching EventBus MessageEvent also reloads the list.
 */
public class MyAccountActivity1 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBack;
    private ImageView ivImage;
    private TextView title;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    /**
     * No code in this class increments it, so the list always shows the first 10 accounts only.
     */
    private int pageIndex = 1;
    /**
     * Shared by reference with the adapter; replacing the object instead of its contents would
     * leave the adapter showing stale rows.
     */
    private List<MyAccountBean.DataBean> list = new ArrayList<>();
    private MyAccountAdapter adapter;
    private TextView leftBtn;
    private String type = "";
    /**
     * Holds the most recently built confirmation dialog so its buttons can dismiss it; it is
     * rebuilt on every delete tap.
     */
    TDialog tDialog1;
    private RecyclerView rvList;
    private TextView tvResult;
    private LinearLayout ll2;
    private LinearLayout llDetails;

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        llDetails = (LinearLayout) findViewById(R.id.llDetails);
        rlBack.setOnClickListener(this);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        tvResult=(TextView)findViewById(R.id.tvResult);
        ll2=(LinearLayout)findViewById(R.id.ll2);
        ll2.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("我的账户");
        // The default empty string is kept when the extra is missing, so type never becomes null.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAccountAdapter(R.layout.my_account_item, list);
        rvList.setAdapter(adapter);

        // A tap on the row itself opens CommonAccountActivity, while taps on child views are
        // handled by the child listener below.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passing the bean through the intent needs DataBean to be Serializable; otherwise
                // the cast throws here.
                startActivity(new Intent(context,CommonAccountActivity.class).putExtra("RecordsBean", (Serializable) list.get(position)));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvDetele:
                        // setCancelOutside(false) means the dialog closes only via its cancel or
                        // OK button, so the user must choose explicitly.
                        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.phone_dialog_more)    // 自定义布局
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)     // 弹窗背景蒙层深度
                                .setScreenWidthAspect(MyAccountActivity1.this, 0.8f)  // 弹窗宽度(占屏幕宽度百分比)
                                .setCancelOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        // The message asks the user to confirm deleting the
                                        // account and warns that deletion cannot be undone.
                                        viewHolder.setText(R.id.tvMsg, "您确定要删除该账户吗？删除后不可撤销");

                                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tDialog1.dismiss();
                                            }
                                        });

                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The list entry is read at the moment OK is
                                                // pressed, using the position captured when the
                                                // delete button was tapped.
                                                detele(list.get(position).getId());
                                                tDialog1.dismiss();


                                            }
                                        });



                                    }
                                }).create();
                        tDialog1.show();
                        break;
                    case R.id.tvGuanli:

                        // Opens AccountManagementActivity1 with the selected row's bean as the
                        // RecordsBean extra.
                        startActivity(new Intent(context,AccountManagementActivity1.class).putExtra("RecordsBean", (Serializable) list.get(position)));
                        break;
                }

            }
        });




        getListData(pageIndex);
    }

    /**
     * Sends the id as a form parameter. The server's msg is toasted in every response, so failures
     * surface through the same toast.
     */
    private void detele(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETDELETE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.showShort(context,bean.getMsg());

                // A reload follows only on code 1; any other code leaves the list unchanged.
                if (bean.getCode()==1){
                    getListData(pageIndex);
                }


            }



            // Network failures do nothing here, and the list keeps its current rows.
            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll2:
                // Started without a RecordsBean extra, unlike the row's manage action.
                startActivity(new Intent(context, AccountManagementActivity1.class));
                break;
        }
    }


    /**
     * Shadows the field of the same name; every caller here passes that field, so the request is
     * always for page 1.
     */
    private void getListData(int pageIndex) {

        // The companyId comes from SpUtils with an empty default. For companyId 7, the query is
        // ?companyId=7&size=10&order=desc&sort=createTime&current=1, newest-created accounts
        // first.
        RetrofitManager.sendGetRequest(Constant.ACCOUNTNUMBERPAGE+"?companyId="+ SpUtils.get(context, "companyId", "")+"&size=10&order=desc&sort=createTime&current="+pageIndex, MyAccountBean.class, new RetrofitManager.AbstractResultHandler<MyAccountBean>(context) {
            @Override
            public void onResult(MyAccountBean bean) {

                if (1 == bean.getCode()) {

                    // The list is cleared and refilled in place, so the rows always match the
                    // latest response; getData must return a non-null list for addAll.
                    list.clear();
                    list.addAll(bean.getData());


                    // Shows the tvResult placeholder when zero accounts come back, and hides it
                    // otherwise.
                    if (list.size() != 0) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        tvResult.setVisibility(View.VISIBLE);
                    }

                    // The null check covers a response that lands before initLoad has built the
                    // adapter.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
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

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Reloads only on this exact type; a null type would make equals throw.
        if (messageEvent.getType().equals("结算中心创建账户成功刷新列表")) {
            getListData(pageIndex);
        }
    }

    @Override
    public int getLayoutId() {
        // Uses its own layout resource, which must contain every id looked up in initView.
        return R.layout.activity_my_account1;
    }
}
