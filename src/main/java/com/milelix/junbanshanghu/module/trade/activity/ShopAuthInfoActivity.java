/*
 * Shows the current store's authorization details and drives renewal. On every onResume, two GET
 * requests are sent, both keyed by the companyId stored in SpUtils. One fills the title, edition,
 * validity and online badge through showDisplay, which also decides whether ll_renew is visible
 * and sets taskType. The other refills applyList for the record dialog. A tap on ll_renew sends
 * taskType to the audit-status check, which either opens RenewActivity or shows a toast saying why
 * a new request is blocked.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.trade.adapter.ShopApplyAdapter;
import com.milelix.junbanshanghu.module.trade.bean.AuditStatusBean;
import com.milelix.junbanshanghu.module.trade.bean.AuthDataBean;
import com.milelix.junbanshanghu.module.trade.bean.CompanyApplyBean;
import com.milelix.junbanshanghu.module.trade.utils.DateUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 门店认证信息: edition, validity and online state of the current store, the renewal entry when it
 * is about to expire or has expired, and the list of its applications.
 */
public class ShopAuthInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @BindView(R.id.tv_online_type)
    TextView tv_online_type;
    @BindView(R.id.tv_auth_time)
    TextView tv_auth_time;
    @BindView(R.id.ll_renew)
    LinearLayout ll_renew;
    @BindView(R.id.tv_search_apply_record)
    TextView tv_search_apply_record;
    /**
     * Replaced by every showTip call; earlier tips are no longer referenced here.
     */
    TransformersTip transformersTip;
    //申请记录列表
    List<CompanyApplyBean.DataBean> applyList = new ArrayList<>();
    private ShopApplyAdapter shopApplyAdapter;
    /**
     * Reassigned by each showApplyRecord call and read by that dialog's close icon.
     */
    TDialog tDialog;
    /**
     * 任务类型（续签：STORE_RENEW_ON、STORE_RENEW_OFF）
     */
    private String taskType = "";

    @Override
    public void initView() {
        // The adapter is created once, over applyList, and is attached later to the RecyclerView
        // inside each record dialog.
        shopApplyAdapter = new ShopApplyAdapter(R.layout.item_shop_apply, applyList);
    }

    /**
     * Left empty because both requests start from onResume, which also runs when the screen first
     * appears.
     */
    @Override
    public void initLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so the status and the records are current again after
        // returning from a renew or apply screen.
        getShopInfo();
        getRecordList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_auth_info;
    }

    @OnClick({R.id.rlBack, R.id.ll_renew, R.id.tv_search_apply_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_renew:
                //续签
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // taskType is whatever the last showDisplay set. It is empty whenever ll_renew was
                // hidden, and a view set to GONE gets no clicks.
                checkAuditStatus(taskType);
                break;
            case R.id.tv_search_apply_record:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showApplyRecord();
                break;
        }
    }

    /**
     * 申请记录
     */
    private void getRecordList() {
        // A missing companyId becomes an empty string, so the URL is then just the endpoint path.
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getListRecord + companyId,
                CompanyApplyBean.class, new RetrofitManager.AbstractResultHandler<CompanyApplyBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(CompanyApplyBean companyApplyBean) {
                        // dissDialog is called here even though this request never calls
                        // showDialog. It relies on the loading dialog opened by getShopInfo, which
                        // starts just before it in onResume.
                        dissDialog();
                        // Any code other than 1 leaves the previous records in place and shows no
                        // message.
                        if (companyApplyBean.code == 1) {
                            // The list is cleared and refilled in place rather than replaced.
                            // shopApplyAdapter was built over this same list instance, and the
                            // record dialog reuses that adapter.
                            applyList.clear();
                            applyList.addAll(companyApplyBean.data);
                            shopApplyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 检查操作是否正在审核
     */
    private void checkAuditStatus(String taskType) {
        String companyId = SpUtils.getString(context, "companyId", "");
        // The query string is built by concatenation; with an empty taskType it ends in
        // "&taskType=".
        RetrofitManager.sendGetRequest(CommonService.checkAuditStatus + "?companyId=" + companyId + "&taskType=" + taskType,
                AuditStatusBean.class, new RetrofitManager.AbstractResultHandler<AuditStatusBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(AuditStatusBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            // Status "0" or "1" means nothing is blocking a new request, so the
                            // matching apply screen opens. Any other status shows a toast chosen
                            // by the pending task's type. An unrecognised pending type shows no
                            // message at all.
                            if ("0".equals(bean.data.status) || "1".equals(bean.data.status)) {
                                // taskType goes on as the "taskType" extra, either STORE_RENEW_ON
                                // or STORE_RENEW_OFF as chosen in showDisplay.
                                startActivity(new Intent(context, RenewActivity.class)
                                        .putExtra("taskType", taskType));
                            } else {
                                if ("STORE_RENEW_ON".equals(bean.data.taskType) || "STORE_RENEW_OFF".equals(bean.data.taskType)) {
                                    ToastUtils.show(context, "您有一条续签申请正在审核中，暂不可以发起新的申请");
                                } else if ("STORE_UPGRADE_APPLY".equals(bean.data.taskType)) {
                                    ToastUtils.show(context, "您有一条升级连锁版的申请正在审核中，暂不可以发起新的申请");
                                } else if ("STORE_EXTRA_RENAME".equals(bean.data.taskType)) {
                                    ToastUtils.show(context, "您有一条申请正在审核中，暂不可发起新的申请");
                                }
                            }
                        } else {
                            // A code other than 1 shows the server's own message.
                            ToastUtils.show(context, bean.msg);
                        }
                    }
                });
    }

    /**
     * 获取门店信息
     */
    private void getShopInfo() {
        // Both the failure and the result callback close this dialog, so it can't stay open after
        // the request ends.
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getCompanyDetail + companyId, AuthDataBean.class,
                new RetrofitManager.AbstractResultHandler<AuthDataBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(AuthDataBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            showDisplay(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }
                });
    }

    /**
     * Activity数据展示
     */
    private void showDisplay(AuthDataBean.DataBean data) {
        // A null data object leaves every view as it was.
        if (data == null) return;
        //商户名称
        tvTitle.setText(data.name == null ? "" : data.name);
        //店铺类型
        if ("1".equals(data.companyType)) {
            // companyType "1" or "2" picks the edition label; any other value, null included,
            // hides the label.
            tv_shop_type.setVisibility(View.VISIBLE);
            tv_shop_type.setText("单店版");
        } else if ("2".equals(data.companyType)) {
            tv_shop_type.setVisibility(View.VISIBLE);
            tv_shop_type.setText("连锁版");
        } else {
            tv_shop_type.setVisibility(View.GONE);
        }
        // 根据授权结束时间显示授权状态和时间
        if ("1".equals(data.licenceEndlessFlag)) {
            tv_auth_time.setText("使用有效期至：长期");
        } else {
            // dueDate is shown exactly as received, without reformatting.
            tv_auth_time.setText("使用有效期至：" + data.dueDate);
        }
        // parse reads only the yyyy-MM-dd prefix and ignores trailing text, so a dueDate that also
        // carries a time parses to the same midnight as its date alone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date_now = new Date();
        try {
            // taskType is reset on every branch because onResume reloads the shop info. A stale
            // value would otherwise send the wrong renewal type from ll_renew.
            if ("1".equals(data.licenceEndlessFlag)) {
                // An endless licence is always shown as online and never offers renewal, whatever
                // dueDate holds.
                tv_online_type.setText("已上线");
                //已上线
                tv_online_type.setBackgroundResource(R.drawable.bg_color_4bb53e_2);
                ll_renew.setVisibility(View.GONE);
                taskType = "";
            } else {
                // Once the due date has passed the store is offline and renewal uses
                // STORE_RENEW_OFF. A dueDate of "2024-05-01" counts as passed from midnight of
                // that day, because parse gives the start of the day. A null or malformed dueDate
                // ends up in the ParseException branch, and the status views keep whatever they
                // showed before.
                if (data.dueDate == null) throw new ParseException("dueDate", 0);
                if (date_now.after(simpleDateFormat.parse(data.dueDate))) {
                    tv_online_type.setText("已下线");
                    ll_renew.setVisibility(View.VISIBLE);
                    taskType = "STORE_RENEW_OFF";
                    tv_online_type.setBackgroundResource(R.drawable.bg_color_999999_2);
                    showTip(ll_renew, "已过有效期，立即续签");
                } else {
                    tv_online_type.setText("已上线");
                    tv_online_type.setBackgroundResource(R.drawable.bg_color_4bb53e_2);
                    // n is the day gap from now to dueDate as computed by DateUtil.getGapCount. At
                    // 15 days or fewer the renew entry is shown with STORE_RENEW_ON, and past that
                    // it is hidden and taskType is reset to empty.
                    int n = DateUtil.getGapCount(new Date(), simpleDateFormat.parse(data.dueDate));
                    // Worked example: with n = 15 the tip and the renew entry appear and taskType
                    // becomes STORE_RENEW_ON; with n = 16 the entry is hidden and taskType becomes
                    // empty.
                    if (n <= 15) {
                        showTip(ll_renew, "即将到期，立即续签");
                        ll_renew.setVisibility(View.VISIBLE);
                        taskType = "STORE_RENEW_ON";
                    } else {
                        ll_renew.setVisibility(View.GONE);
                        taskType = "";
                    }
                }
            }
        } catch (ParseException e) {
            // taskType also keeps its previous value here, so a renew entry still visible from an
            // earlier load sends that earlier value.
            e.printStackTrace();
            Log.e("ShopAuthInfoActivity", "时间转换失败");
        }
    }

    /**
     * 展示续签提示
     */
    private void showTip(View v, String content) {
        // Each call builds and shows a new tip with the given text; this method doesn't dismiss an
        // earlier tip.
        transformersTip = new TransformersTip(v, R.layout.layout_common_tip) {
            @Override
            protected void initView(View contentView) {
                TextView textView = contentView.findViewById(R.id.tv_content);
                // content is captured from the method parameter when the tip's view is built.
                textView.setText(content);
                ImageView imageView = contentView.findViewById(R.id.iv_close);
                // The lambda parameter hides the outer v. The field transformersTip is read when
                // the click happens, so it closes the most recently created tip.
                imageView.setOnClickListener(v -> transformersTip.dismissTip());
            }
        };
        transformersTip.setArrowHeightDp(8);
        // TransformersTip 的位置标志位
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        // The offsets are in dp; negative values move the tip and its arrow along X from the
        // position the gravity flags give.
        transformersTip.setTipOffsetXDp(-70);
        transformersTip.setArrowOffsetXDp(-27);
        transformersTip.setBackgroundDimEnabled(false);
        // A touch outside closes the tip, as does the close icon.
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.setBgColor(getResources().getColor(R.color.color_333333));
        transformersTip.show();
    }

    /**
     * 申请记录
     */
    private void showApplyRecord() {
        // A new bottom dialog as wide as the screen is built on every tap. Outside taps don't
        // close it, so the close icon is the way to dismiss it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.shop_apply_record_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(ShopAuthInfoActivity.this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView imageView = viewHolder.getView(R.id.iv_close);
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        // The same adapter is attached to each new dialog's list, so the dialog
                        // shows the records from the last getRecordList, even if that finished
                        // before the dialog opened.
                        rv_list.setAdapter(shopApplyAdapter);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tDialog is read when the click happens. It refers to the dialog
                                // created last, since each tap builds a new one.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        // The dialog is shown at once; its records depend on getRecordList having already filled
        // applyList and shows an empty list until it does.
        tDialog.show();
    }

}
