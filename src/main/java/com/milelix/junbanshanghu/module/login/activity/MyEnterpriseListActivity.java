/*
 * Shows the signed-in user's enterprises in a pull-to-refresh list and routes a tap on one to
 * either an account switch or an audit screen. initView builds the list, adapter and badge view.
 * onResume then fetches the pending join counts into a badge on tvDaijiaru and reloads the list,
 * so both are refreshed each time the screen comes back to the front. An item tap branches on the
 * entry's biz type: some types save an account id through AccountFragment.saveUserInfo at once,
 * others first ask getAuth or getAuthFlash for an audit state. The header buttons handle scanning,
 * logging out, joining and creating, and a login-success event replaces this screen with
 * MainActivity.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.home.activity.CreatActivity;
import com.milelix.junbanshanghu.module.home.activity.JoinActivity;
import com.milelix.junbanshanghu.module.home.activity.JoinQiyeActivity;
import com.milelix.junbanshanghu.module.home.bean.IntentNumbersBean;
import com.milelix.junbanshanghu.module.login.bean.MyEnterpriseBean;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.module.mine.adapter.MainAdapter;
import com.milelix.junbanshanghu.module.mine.utlis.LogOut;
import com.milelix.junbanshanghu.module.phonebook.ZxingActivity;
import com.milelix.junbanshanghu.module.trade.activity.ApplyMoreActivity;
import com.milelix.junbanshanghu.module.trade.bean.AuditResultBean;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyMoreActivity;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MyEnterpriseListActivity extends BaseActivity {

    @BindView(R.id.tvDaijiaru)
    TextView tvDaijiaru;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvSaoma)
    TextView tvSaoma;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Backs the adapter. MainAdapter is built over this same list in initView, so getList refills
     * it in place with clear and addAll rather than replacing the reference. Item clicks index
     * into it by adapter position.
     */
    private List<MyEnterpriseBean.Data> list = new ArrayList<>();
    private MainAdapter adapter;
    @BindView(R.id.ivChuangjian)
    TextView ivChuangjian;
    @BindView(R.id.ivShenqing)
    TextView ivShenqing;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.main_container)
    RelativeLayout mainContainer;
    private QBadgeView qBadgeView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_enterprise_list;
    }

    @Override
    public void initView() {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MainAdapter(R.layout.main_item1, list);
        rv.setAdapter(adapter);
        qBadgeView = new QBadgeView(this);
        // Only pull-to-refresh is used. Load-more is switched off because getList has no paging
        // and replaces the whole list.
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList();
                if (refreshlayout != null) {
                    // The refresh header is closed right after getList sends its request, not from
                    // the request's result callback.
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, so the badge and list are reloaded each time another
        // screen, such as JoinActivity, returns here.
        getHongdian();
        getList();
    }

    /**
     * Last counts received by getHongdian, passed to JoinActivity as strings. Both stay 0 until
     * the first successful response, so an early tap on tvDaijiaru sends "0".
     */
    private int getApplyNums = 0;
    private int getInviteNums = 0;

    /**
     * Fetches pending application and invite counts and shows their sum as a badge on tvDaijiaru.
     * For example, 2 applications and 1 invite give a badge of 3, while a sum of 0 hides the
     * badge. A response code other than 1 leaves the stored counts and the badge unchanged. This
     * relies on qBadgeView having been created in initView.
     */
    private void getHongdian() {
        RetrofitManager.sendGetRequest(Constant.GETINTENTNUMBERS, IntentNumbersBean.class, new RetrofitManager.AbstractResultHandler<IntentNumbersBean>(context) {
            @Override
            public void onResult(IntentNumbersBean intentTnumbersBean) {
                if (intentTnumbersBean.getCode() == 1) {
                    getApplyNums = intentTnumbersBean.getData().getApplyType();// 申请
                    getInviteNums = intentTnumbersBean.getData().getInviteType();// 邀请
                    if (intentTnumbersBean.getData().getApplyType() + intentTnumbersBean.getData().getInviteType() == 0) {
                        qBadgeView.bindTarget(tvDaijiaru).hide(false);
                    } else {
                        qBadgeView.bindTarget(tvDaijiaru)
                                .setBadgeNumber(intentTnumbersBean.getData().getApplyType() + intentTnumbersBean.getData().getInviteType())
                                .setGravityOffset(0, -3, true)
                                .setBadgeBackgroundColor(getResources()
                                        .getColor(R.color.red_E63D3D));
                    }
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
        // A biz type that is null or outside the listed values fails every equals test and ends in
        // the final branch, which saves the entry's own id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A repeat tap reported by isDoubleClick is dropped, so a quick double tap cannot
                // start two audit requests or two account switches.
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                // Types "11" to "17" go through getAuth unless companyType is "2"; without a child
                // the audit state is still fetched, but nothing is entered on RESOLVE.
                if ("11".equals(list.get(i).getBizType()) ||
                        "12".equals(list.get(i).getBizType()) ||
                        "13".equals(list.get(i).getBizType()) ||
                        "14".equals(list.get(i).getBizType()) ||
                        "15".equals(list.get(i).getBizType()) ||
                        "16".equals(list.get(i).getBizType()) ||
                        "17".equals(list.get(i).getBizType())) {
                    if ("2".equals(list.get(i).getCompanyType())) {
                        // Company type "2" skips the audit request and switches straight to the
                        // entry's own id.
                        AccountFragment.saveUserInfo(context, list.get(i).getId());
                    } else {
                        getAuth(list.get(i).getId(), list.get(i).getFirstChildId());
                    }
                } else {
                    // Type "6" uses the flash audit endpoint in the same way.
                    if ("6".equals(list.get(i).getBizType())) {
                        getAuthFlash(list.get(i).getId(), list.get(i).getFirstChildId());
                    } else if ("5".equals(list.get(i).getBizType())) {
                        // Type "5" saves the first child's id, not the entry's own id; a null or
                        // empty children list does nothing.
                        if (list.get(i).getFirstChildId() != null) {
                            AccountFragment.saveUserInfo(context, list.get(i).getChildren().get(0).getId());
                        }
                    } else {
                        AccountFragment.saveUserInfo(context, list.get(i).getId());
                    }
                }
            }
        });
    }

    @OnClick({R.id.tvDaijiaru, R.id.tvBack, R.id.tvSaoma, R.id.ivChuangjian, R.id.ivShenqing})
    public void onClick(View view) {
        switch (view.getId()) {
            // The scanner needs camera and storage access, with "4" passed as the scene code.
            // apply requests READ/WRITE_EXTERNAL_STORAGE and CAMERA and opens ZxingActivity only
            // when all three are granted; a refusal is handed to CommonUtil.refusePermission. ok
            // opens the scanner with no request.
            case R.id.tvSaoma:
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission
                                .getInstance()
                                .checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // CommonUtil's dialog is dismissed before the scanner
                                        // starts.
                                        CommonUtil.dissmissDialog();
                                        Intent intent = new Intent(context, ZxingActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        Intent intent = new Intent(context, ZxingActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.tvBack:
                // The session is cleared through LogOut before exitAPP and restartApp run, and
                // this screen is finished last.
                LogOut.logOut(context);
                exitAPP(context);
                restartApp(context);
                finish();
                break;
            case R.id.tvDaijiaru:
                // The counts are sent as strings built by concatenation, e.g. 3 becomes "3".
                Intent intent = new Intent(context, JoinActivity.class);
                intent.putExtra("getApplyNums", getApplyNums + "");// 申请
                intent.putExtra("getInviteNums", getInviteNums + "");// 邀请
                startActivity(intent);
                break;
            case R.id.ivChuangjian:
                Intent intent1 = new Intent(context, CreatActivity.class);
                // "noSelect" is the same type extra that the audit screens receive from getAuth
                // and getAuthFlash.
                intent1.putExtra("type", "noSelect");
                startActivity(intent1);
                break;
            case R.id.ivShenqing:
                startActivity(new Intent(context, JoinQiyeActivity.class));
                break;
        }
    }

    /**
     * Loads the enterprise list and is called from onResume and from pull-to-refresh. On code 1
     * the rows are swapped for the response data and the adapter redraws. Any other code, or a
     * failure, leaves the current rows on screen.
     */
    private void getList() {
        RetrofitManager.sendGetRequest(Constant.COMPANYFORAPP, MyEnterpriseBean.class, new RetrofitManager.AbstractResultHandler<MyEnterpriseBean>(context) {

            @Override
            public void onResult(MyEnterpriseBean myEnterpriseBean) {
                if (myEnterpriseBean.getCode() == 1) {
                    list.clear();
                    list.addAll(myEnterpriseBean.getData());
                    adapter.notifyDataSetChanged();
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

    /**
     * 获取审核结果
     */
    private void getAuth(final String id, final String childId) {
        // Asks for the audit state of enterprise id, which is appended to the getAuditResult path.
        // PENDING and REJECT both open ApplyMoreActivity in "authStatus" mode for that id. RESOLVE
        // switches to childId only when it is not null, and any other state does nothing. A code
        // other than 1 shows the server's msg as a toast.
        RetrofitManager.sendGetRequest(CommonService.getAuditResult + id, AuditResultBean.class, new RetrofitManager.AbstractResultHandler<AuditResultBean>(context) {
            @Override
            public void onResult(AuditResultBean t) {
                if (t.code == 1) {
                    if ("PENDING".equals(t.data.auditStatus)) {
                        startActivity(new Intent(MyEnterpriseListActivity.this, ApplyMoreActivity.class).putExtra("type", "noSelect").putExtra("id", id).putExtra("showType", "authStatus"));
                    } else if ("RESOLVE".equals(t.data.auditStatus)) {
                        if (childId != null) {
                            AccountFragment.saveUserInfo(context, childId);
                        }
                    } else if ("REJECT".equals(t.data.auditStatus)) {
                        startActivity(new Intent(MyEnterpriseListActivity.this, ApplyMoreActivity.class).putExtra("type", "noSelect").putExtra("id", id).putExtra("showType", "authStatus"));
                    }
                } else {
                    ToastUtils.show(context, t.msg);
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

    /**
     * 获取审核结果闪票
     */
    private void getAuthFlash(final String id, final String childId) {
        // Follows the same flow as getAuth, but the state comes from the getAuditResultFlash path,
        // and pending or rejected entries open FlashApplyMoreActivity instead.
        RetrofitManager.sendGetRequest(CommonService.getAuditResultFlash + id, AuditResultBean.class, new RetrofitManager.AbstractResultHandler<AuditResultBean>(context) {
            @Override
            public void onResult(AuditResultBean t) {
                if (t.code == 1) {
                    if ("PENDING".equals(t.data.auditStatus)) {
                        startActivity(new Intent(MyEnterpriseListActivity.this, FlashApplyMoreActivity.class).putExtra("type", "noSelect").putExtra("id", id).putExtra("showType", "authStatus"));
                    } else if ("RESOLVE".equals(t.data.auditStatus)) {
                        if (childId != null) {
                            AccountFragment.saveUserInfo(context, childId);
                        }
                    } else if ("REJECT".equals(t.data.auditStatus)) {
                        startActivity(new Intent(MyEnterpriseListActivity.this, FlashApplyMoreActivity.class).putExtra("type", "noSelect").putExtra("id", id).putExtra("showType", "authStatus"));
                    }
                } else {
                    ToastUtils.show(context, t.msg);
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // super.onEvent runs first, so the base activity still handles every event. Only the type
        // checked below starts MainActivity and closes this list.
        super.onEvent(event);
        if (event.getType().equals("登录成功结束当前页")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


}
