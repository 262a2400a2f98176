/*
 * Shows the logged-in user's stored name, sex and phone, and for most entry types fills the rest
 * of a personal-info form from a server detail record. The user picks a vehicle from a server
 * dictionary list in a bottom dialog. After the vehicle and four text fields pass checks, the
 * values go to RunShenfenzActivity together with the stored image addresses and record id.
 * initView must run before initLoad, because initLoad writes into the views it binds. The list,
 * pos and tDialog fields are shared by the dialog's adapter, its click handlers and the network
 * callback, and an event-bus message closes the screen.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.milelix.junbanshanghu.module.flash.bean.RunStateDetailsBean;
import com.milelix.junbanshanghu.module.home.adapter.ReasonAdapter;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunPersonInfoTianxieActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tvName;
    private TextView tvSex;
    private TextView tvPhoneNum;
    private EditText etShennum;
    private EditText etJinji;
    private EditText etNianLing;
    private EditText etJinjiPhone;
    private EditText etAddress;
    private TextView tvGongju;
    private TextView tvFinish;
    /**
     * Read from the "type" intent extra in initLoad; the value "4" skips the server prefill.
     */
    private String type = "";
    /**
     * These three addresses and id change only when the prefill succeeds; otherwise they are
     * forwarded as empty strings.
     */
    private String backCardAddress="";
    private String frontCardAddress="";
    private String handCardAddress="";
    private String id="";
    private TDialog tDialog;
    /**
     * Backs every dialog adapter and is refilled by getReasonList; the confirm handler reads the
     * picked row from it by pos.
     */
    private List<ReasonBean.DataBean> list = new ArrayList<>();
    /**
     * Index of the tapped row in list, with -1 meaning no pick; it is reset whenever the dialog
     * opens or closes.
     */
    private int pos = -1;
    /**
     * dictValue of the last confirmed row; it is only checked for emptiness before the dialog
     * closes.
     */
    private String cancelReasonCode = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_run_person_info_tianxie;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSex = (TextView) findViewById(R.id.tvSex);
        tvPhoneNum = (TextView) findViewById(R.id.tvPhoneNum);
        etShennum = (EditText) findViewById(R.id.etShennum);
        etJinji = (EditText) findViewById(R.id.etJinji);
        etNianLing = (EditText) findViewById(R.id.etNianLing);
        etJinjiPhone = (EditText) findViewById(R.id.etJinjiPhone);
        etAddress = (EditText) findViewById(R.id.etAddress);
        tvGongju = (TextView) findViewById(R.id.tvGongju);
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        rlBack.setOnClickListener(this);
        tvGongju.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("完善信息");
        tvName.setText(SpUtils.getString(context, "nickName", ""));
        // Only a stored value of "1" shows 男; any other value, including the empty default, shows
        // 女.
        if (SpUtils.get(context, "sex", "").equals("1")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        tvPhoneNum.setText(SpUtils.getString(context, "LoginPhone", ""));
        type = getIntent().getStringExtra("type");
        // Prefill request for every type except "4"; the URL is the detail constant with the
        // stored userId appended.
        if (!type.equals("4")) {
            RetrofitManager.sendGetRequest(Constant.DETAILBYEMPLOYEEID + SpUtils.getString(context, "userId", ""), RunStateDetailsBean.class, new RetrofitManager.AbstractResultHandler<RunStateDetailsBean>(context) {
                @Override
                public void onResult(RunStateDetailsBean bean) {
                    // Only code 1 fills the form; on other codes the fields keep their layout
                    // defaults, and the age field is never prefilled.
                    if (bean.getCode() == 1) {
                        etShennum.setText(bean.getData().getIdCardNo());
                        etJinji.setText(bean.getData().getContact());
                        etJinjiPhone.setText(bean.getData().getContactPhone());
                        etAddress.setText(bean.getData().getDetailAddress());
                        tvGongju.setText(bean.getData().getVehicle());
                        backCardAddress = bean.getData().getBackCardAddress();
                        frontCardAddress=bean.getData().getFrontCardAddress();
                        handCardAddress=bean.getData().getHandCardAddress();
                        // Kept so the next screen receives the id of the existing record.
                        id=bean.getData().getId();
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
    }

    /**
     * Loads the vehicle dictionary into the shared list and refreshes the adapter passed in,
     * showing the loading dialog until a result or failure arrives.
     */
    private void getReasonList(final ReasonAdapter cancelReasonAdapter) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "vehicle", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
            @Override
            public void onResult(ReasonBean bean) {
                // The loading dialog is closed here on a result, and in onAfterFailure on a
                // failure.
                dissDialog();
                // On any code other than 1, list keeps its earlier rows and the adapter is not
                // refreshed.
                if (1 == bean.code) {
                    // Clearing first stops reopened dialogs from piling up duplicate rows.
                    list.clear();
                    list.addAll(bean.data);
                    cancelReasonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Builds and shows a full-width bottom dialog whose list rows are the vehicle options; tvOK
     * copies the picked label into tvGongju.
     */
    private void showContanct() {
        // Taps outside the dialog are ignored, but the back key still closes it, so each opening
        // starts with no pick.
        pos = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // A new adapter over the shared list is made on each opening, so rows from
                        // the last load show until the new request returns.
                        final ReasonAdapter cancelReasonAdapter = new ReasonAdapter(R.layout.reason_dialog_item, list);
                        rvList.setAdapter(cancelReasonAdapter);
                        cancelReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A second tap on the same row does nothing; a new row calls
                                // clearOtherChecked with that position, records it in pos and
                                // redraws all rows.
                                if (pos != position) {
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // The request starts from bindView, so the list is fetched again each time
                        // the dialog is built.
                        getReasonList(cancelReasonAdapter);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing without confirming leaves tvGongju and cancelReasonCode
                                // as they were.
                                tDialog.dismiss();
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing picked yet
                                if (pos < 0 || pos >= list.size()) {
                                    ToastUtils.show(context, "请选择交通工具");
                                    return;
                                }
                                // For example, with three rows and pos 2, both the code and the
                                // label come from list.get(2).
                                cancelReasonCode = list.get(pos).dictValue;
                                // The label is written before the emptiness check, so a row with
                                // an empty value still changes tvGongju while the dialog stays
                                // open.
                                tvGongju.setText(list.get(pos).dictLabel);
                                if (cancelReasonCode.isEmpty()) {
                                    ToastUtils.show(context, "请选择交通工具");
                                } else {
                                    tDialog.dismiss();
                                    pos = -1;
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // "请选择" is taken as the unpicked placeholder; checks run in order and only the
                // first failing field shows a toast.
                if (tvGongju.getText().toString().equals("请选择")) {
                    ToastUtils.show(context, "请选择交通工具");
                } else if (etShennum.getText().toString().equals("")) {
                    ToastUtils.show(context, "请输入身份证号");
                } else if (etJinji.getText().toString().equals("")) {
                    ToastUtils.show(context, "请输入紧急联系人");

                } else if (etJinjiPhone.getText().toString().equals("")) {
                    ToastUtils.show(context, "请输入紧急联系人电话");
                } else if (etAddress.getText().toString().equals("")) {
                    ToastUtils.show(context, "请输入家庭住址");

                } else {
                    // Age is not validated and may be passed as an empty string; all other text
                    // values are known to be non-empty here.
                    startActivity(new Intent(context, RunShenfenzActivity.class)
                            .putExtra("shen", etShennum.getText().toString())
                            .putExtra("age", etNianLing.getText().toString())
                            .putExtra("lianxiren", etJinji.getText().toString())
                            .putExtra("phone", etJinjiPhone.getText().toString())
                            .putExtra("address", etAddress.getText().toString())
                            .putExtra("gongju", tvGongju.getText().toString())
                            .putExtra("backCardAddress",backCardAddress)
                            .putExtra("frontCardAddress",frontCardAddress)
                            .putExtra("handCardAddress",handCardAddress)
                            .putExtra("id",id));
                }
                break;
            case R.id.tvGongju:
                showContanct();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            // The event type must match this text exactly; the message is expected after the
            // ID-card upload finishes, and other types are ignored.
            case "身份证上传成功结束相关页面":
                finish();
                break;
                default:break;
        }
    }

}
