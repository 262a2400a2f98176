/*
 * Shows one saved settlement account passed in through the "RecordsBean" intent extra and offers
 * revoke, edit and delete actions for it. initView binds the views and wires the click listener,
 * then initLoad reads the extra into the bean field, which every later click handler uses. The
 * status value picks the status label, its color and which actions are visible. Revoke and delete
 * send the record id to the server; on result code 1 each posts a list-refresh MessageEvent and
 * closes the screen, and onEvent also closes the screen when that event type arrives.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter1;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.MyAccountBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonAccountActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvPic;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView tvAccountType;
    private TextView etName;
    private TextView etKaihuhang;
    private TextView etGongaccout;
    private TextView tvYes, tvNo;
    private TextView tvClick1;
    private TextView tvOK, tvCancel;
    private LinearLayout llIsShowClick;

    private ImageView ivImage;
    private TextView leftBtn, rightBtn;
    private ImageView rightBtnImage;
    /**
     * Images parsed from the bank picture JSON in initLoad; it stays null when that value is
     * empty.
     */
    List<ImageBean> list;
    private TextView tvIs1, tvIs2, tvPhone, tvIs3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_account;
    }

    @Override
    public void initView() {
        rvPic = findViewById(R.id.rvPic);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tvAccountType = findViewById(R.id.tvAccountType);
        etName = findViewById(R.id.etName);
        etKaihuhang = findViewById(R.id.etKaihuhang);
        etGongaccout = findViewById(R.id.etGongaccout);
        tvYes = findViewById(R.id.tvYes);
        tvNo = findViewById(R.id.tvNo);
        tvClick1 = findViewById(R.id.tvClick1);
        tvOK = findViewById(R.id.tvOK);
        tvCancel = findViewById(R.id.tvCancel);
        llIsShowClick = findViewById(R.id.llIsShowClick);
        rlBack.setOnClickListener(this);
        tvClick1.setOnClickListener(this);
        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Attachment images are laid out four per row.
        rvPic.setLayoutManager(new GridLayoutManager(context, 4));

        ivImage = findViewById(R.id.ivImage);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        tvIs1 = findViewById(R.id.tvIs1);
        tvIs2 = findViewById(R.id.tvIs2);
        tvPhone = findViewById(R.id.tvPhone);
        tvIs3 = findViewById(R.id.tvIs3);

    }

    /**
     * Account record read from the intent in initLoad; the revoke, edit and delete handlers all
     * read its id or pass the whole object on, so initLoad must run before any click is handled.
     */
    MyAccountBean.DataBean bean = null;

    @Override
    public void initLoad() {
        if (getIntent().getSerializableExtra("RecordsBean") != null) {
            bean = (MyAccountBean.DataBean) getIntent().getSerializableExtra("RecordsBean");
        }

        // Status "1" (pending approval) shows only the revoke button, while "2" (approved), "3"
        // (rejected) and "4" (revoked) show the edit/delete row instead. Any other value leaves
        // the status label and both action controls as the layout sets them.
        if (bean.getStatus().equals("1")) {
            tvAccountType.setText("待审批");
            tvAccountType.setTextColor(getResources().getColor(R.color.color_2982FF));
            tvClick1.setVisibility(View.VISIBLE);
        } else if (bean.getStatus().equals("2")) {
            tvAccountType.setText("已通过");
            llIsShowClick.setVisibility(View.VISIBLE);
            tvAccountType.setTextColor(getResources().getColor(R.color.red_E63D3D));
        } else if (bean.getStatus().equals("3")) {
            tvAccountType.setText("已驳回");
            llIsShowClick.setVisibility(View.VISIBLE);
            tvAccountType.setTextColor(getResources().getColor(R.color.color_07AA30));
        } else if (bean.getStatus().equals("4")) {
            tvAccountType.setText("已撤销");
            llIsShowClick.setVisibility(View.VISIBLE);
        }
        tvPhone.setText(bean.getPhone());
        // Masks characters 3 to 6 of the bank value, e.g. "6222021234" becomes "622****234". A
        // value shorter than 7 characters is shown as it is.
        String replace = bean.getBank().length() < 7 ? bean.getBank() : bean.getBank().substring(0, 3) + "****" + bean.getBank().substring(7, bean.getBank().length());

        etKaihuhang.setText(replace);
        etName.setText(bean.getName());
        etGongaccout.setText(bean.getNumber());
        etGongaccout.setText(bean.getNumber());
        // A whetherDefault of 1 marks the yes choice by giving tvYes the grey E7EAF2 background
        // and tvNo white; any other value swaps the two backgrounds.
        if (bean.getWhetherDefault() == 1) {
            tvYes.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
            tvNo.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tvYes.setBackgroundColor(getResources().getColor(R.color.white));
            tvNo.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
        }
        // An empty bank picture value sets no adapter, so the grid stays blank; otherwise the
        // value is read as a JSON array of ImageBean objects and the resulting list is handed to
        // the grid.
        if (!bean.getBankPircture().equals("")) {
            Gson gson = new Gson();
            list = gson.fromJson(bean.getBankPircture(), new TypeToken<List<ImageBean>>() {
            }.getType());
            ImageAdapter1 adapter1 = new ImageAdapter1(R.layout.item_image_record, list);
            rvPic.setAdapter(adapter1);
        }
        // Type 1 switches the labels and title to corporate account wording and shows tvIs3; any
        // other type uses personal account wording and hides tvIs3 with INVISIBLE, which still
        // keeps its space in the layout.
        if (bean.getType() == 1) {
            tvIs1.setText("对公账户名称");
            tvIs2.setText("对公账号");
            tvIs3.setVisibility(View.VISIBLE);
            title.setText("对公账户");
        } else {
            tvIs1.setText("个人账户名称");
            tvIs2.setText("个人账号");
            tvIs3.setVisibility(View.INVISIBLE);
            title.setText("个人账户");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvClick1://撤销
                chexiao(bean.getId());
                break;
            case R.id.tvOK://编辑
                // Passes the same bean under the same "RecordsBean" key this screen reads, so the
                // edit screen receives the full record.
                startActivity(new Intent(context, AccountManagementActivity1.class).putExtra("RecordsBean", bean));
                break;
            case R.id.tvCancel://删除
                detele(bean.getId());
                break;
        }
    }

    //删除
    private void detele(String id) {
        // Sends the record id as the only parameter through sendPostRequestFrom; the revoke
        // request below uses sendPostRequestJson instead.
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("id", id);
        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETDELETE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult mRes) {
                ToastUtils.showShort(context, mRes.getMsg());
                // Only code 1 counts as success: the refresh event lets listening screens reload
                // the account list, then this screen closes. Any other code just shows the server
                // message and leaves the screen open.
                if (mRes.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("结算中心创建账户成功刷新列表", ""));
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //撤销
    private void chexiao(String id) {
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("id", id);
        // Same id-only payload and the same success handling as the delete request, but posted
        // through sendPostRequestJson.
        RetrofitManager.sendPostRequestJson(Constant.ACCOUNTNUMREVOKE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult mRes) {
                ToastUtils.showShort(context, mRes.getMsg());
                if (mRes.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("结算中心创建账户成功刷新列表", ""));
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent bean) {
        // An event carrying the account-list refresh type closes this screen, whichever screen
        // posted it.
        if (bean.getType().equals("结算中心创建账户成功刷新列表")) {
            finish();
        }
    }
}
