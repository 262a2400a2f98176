/*
 * Drives a form for creating a new enterprise: the user picks an industry from a server-loaded
 * dictionary tree, an optional sub-industry and store mode, a province/city/district from a
 * server-loaded area tree, and a name. Bottom-sheet pickers write the shared selection fields
 * (hangye, isCreateType, selectModel, province, cityName, adName). Closing any of the four picker
 * dialogs calls buttonClick, which recomputes whether the finish button is enabled. The finish
 * button's label decides the next step. "下一步" opens an application screen, while other labels
 * validate the form, run a pre-check GET and then POST the creation request.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.PinyinComparatorAddress3;
import com.milelix.junbanshanghu.module.login.bean.CreateSucessBean;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.module.trade.activity.ApplyInActivity;
import com.milelix.junbanshanghu.module.trade.adapter.NewBusinessAdapter;
import com.milelix.junbanshanghu.module.trade.adapter.NewBusinessChildrenAdapter;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter1;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter2;
import com.milelix.junbanshanghu.module.trade.bean.NewBusinessBean;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyInActivity;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//创建新企业
public class CreatActivity extends BaseActivity {

    /**
     * ButterKnife injects these views by id, so they stay null until the layout has been bound.
     */
    @BindView(R.id.tvHangye)
    TextView tvHangye;
    @BindView(R.id.rlHangye)
    RelativeLayout rlHangye;
    @BindView(R.id.rlQUyu)
    LinearLayout rlQUyu;
    @BindView(R.id.tvQuyu)
    TextView tvQuyu;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.rlModel)
    RelativeLayout rlModel;
    @BindView(R.id.tvModel)
    TextView tvModel;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll_name_and_address)
    LinearLayout ll_name_and_address;
    /**
     * Holds whichever picker dialog was built most recently. Each picker method overwrites it, and
     * the click listeners inside a dialog dismiss through this field rather than through their own
     * dialog.
     */
    private TDialog tDialog;

    /**
     * Stays -1 until an industry is picked. It becomes 1 for dictValue "2", 2 after a sub-industry
     * under "3", and 3 for "6". buttonClick uses it to choose which fields are required.
     */
    private int isCreateType = -1; //1 提交  2 下一步   3 闪电版
    /**
     * Set to 1 by default whenever a sub-industry is picked, so the mode row starts on
     * single-store. Choosing 2 switches the flow to direct submission with name and area.
     */
    private int selectModel = -1; //1单店版  2 连锁版

    /**
     * Copied from the launching intent's "type" extra in initLoad and forwarded unchanged to
     * whichever application screen "下一步" opens. getStringExtra returns null when the extra is
     * absent.
     */
    private String type = "";

    /**
     * dictValue of the chosen industry or sub-industry, sent as bizType. The empty string means
     * nothing is chosen, and both buttonClick and the submit checks test for it.
     */
    private String hangye = "";
    /**
     * Top-level industry nodes from getBusinessData, refilled in place on each successful
     * response. The trade dialog's adapter reads this list directly, so it shows whatever has
     * loaded by the time the dialog opens.
     */
    private List<NewBusinessBean.DataBean> businessList = new ArrayList<>();

    /**
     * The three fields hold the ids (getId) of the chosen province, city and district, not their
     * names. Picking a province clears cityName and adName, and picking a city clears adName. A
     * non-empty adName therefore means a full three-level path has been chosen.
     */
    private String province = "";
    private String cityName = "";
    private String adName = "";
    private String xiangxi = "";
    /**
     * list holds the sorted provinces, list1 the children of the chosen province, and list2 the
     * children of the chosen city. The area adapters share these instances, so the lists are
     * changed with clear/addAll followed by notifyDataSetChanged instead of being replaced.
     */
    List<QueryTreeOpenAreaBean.Data> list = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list2 = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat;
    }

    @Override
    public void initView() {
        title.setText("创建新企业");
    }

    @Override
    public void initLoad() {
        // The finish button starts disabled. Only buttonClick turns it on again.
        tvFinish.setEnabled(false);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast appears only when the text length is exactly 20. The listener itself
                // does not stop longer input.
                if (s.toString().length() == 20){
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }

                // Every edit re-evaluates the finish button with the current isCreateType. While
                // no industry is picked (-1), this reaches buttonClick's final branch, which
                // enables the button.
                buttonClick(isCreateType);
            }
        });


        // Read once here and later passed along as the "type" extra.
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both trees are re-fetched on every resume, including when the user returns from the
        // application screen. A successful response replaces the cached list contents.
        getBusinessData();
        getAddressData();

    }

    @OnClick({2131232652, 2131232641, 2131232673, 2131232683, 2131233343, 2131232678})
    public void onClick(View view) {
        // Each branch first drops a rapid repeat tap through DoubleUtils.isFastDoubleClick. This
        // keeps a double tap from opening two dialogs or starting two requests.
        switch (view.getId()) {
            case R.id.rlHangye:
                //1选择行业
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectTrade();
                break;
            case R.id.rlModel:
                //2选择模式
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectModel();
                break;
            case R.id.rlQUyu:
                //3选择区域
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectArea();
                break;
            case R.id.tvFinish:
                //设置企业信息
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The branch is chosen by the button's label, not by isCreateType. "下一步" is set
                // for dictValue "6", for any sub-industry, and for single-store mode, while "提交"
                // leads to validation and creation.
                if (tvFinish.getText().toString().equals("下一步")) {
                    //判断跳转的是闪电版还是普通版
                    if (isCreateType == 3){
                        //闪电版
                        startActivity(new Intent(context, FlashApplyInActivity.class).putExtra("bizType", hangye).putExtra("showType", "hideLeftApply").putExtra("type",type));
                    }else {
                        //普通版
                        startActivity(new Intent(context, ApplyInActivity.class).putExtra("bizType", hangye).putExtra("showType", "hideLeftApply").putExtra("type",type));
                    }
                } else {
                    // The fields are checked in the order industry, name, area, and only the first
                    // missing one is reported. The name check here is not trimmed, whereas
                    // buttonClick trims before testing.
                    if (hangye.equals("")){
                        ToastUtils.show(context,"行业类型不能为空");
                        return;
                    }
                    if (etName.getText().toString().equals("")){
                        ToastUtils.show(context,"企业名称不能为空");
                        return;
                    }
                    if (adName.equals("")){
                        ToastUtils.show(context,"所在地区不能为空");
                        return;
                    }
                    // Province and city are not checked separately, because a non-empty adName can
                    // only exist after both were picked in the area dialog. Creation runs as a
                    // pre-check first, and save is called only if the pre-check passes.
                    saveBefore(hangye,province,cityName,adName,etName.getText().toString());

                }
                break;
            case R.id.rlBack:
                finish();
                break;


        }

    }

    private void getBusinessData() {
        // Fetches the dictionary tree for dictType=biz_type. Only code 1 replaces businessList, so
        // on any other code or on failure the previous list is kept.
        RetrofitManager.sendGetRequest(Constant.GETDICTDATATREELISTBYDICTTYPE + "?dictType=biz_type", NewBusinessBean.class, new RetrofitManager.AbstractResultHandler<NewBusinessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(NewBusinessBean bean) {
                if (1 == bean.code) {
                    businessList.clear();
                    businessList.addAll(bean.data);
                }
            }

        });
    }

    //选择行业
    private void selectTrade() {
        // Full-width bottom sheet that cannot be closed by tapping outside. The adapter is created
        // at bind time over the shared businessList.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.rlhangye)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rviewHolderew = (RecyclerView) viewHolder.getView(R.id.rv_list);
                        rviewHolderew.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        NewBusinessAdapter commendAdapter = new NewBusinessAdapter(R.layout.business_item, businessList);
                        rviewHolderew.setAdapter(commendAdapter);
                        commendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                //内部点击事件
                                if ("2".equals(businessList.get(position).dictValue) || "3".equals(businessList.get(position).dictValue) || "6".equals(businessList.get(position).dictValue)) {
                                    if ("2".equals(businessList.get(position).dictValue)) {
                                        // Industry "2" is created directly. The flow shows the
                                        // name and address block, hides the mode row and labels
                                        // the button "提交", so buttonClick case 1 requires name,
                                        // industry and district.
                                        isCreateType = 1;
                                        tvFinish.setText("提交");
                                        ll_name_and_address.setVisibility(View.VISIBLE);
                                        rlModel.setVisibility(View.GONE);
                                        hangye = businessList.get(position).dictValue;
                                        tvHangye.setText(businessList.get(position).dictLabel);
                                        tDialog.dismiss();
                                    } else if ("6".equals(businessList.get(position).dictValue)) {
                                        //闪电版
                                        isCreateType = 3;
                                        // Industry "6" needs nothing else on this screen. The
                                        // name/address block and the mode row are hidden, and
                                        // buttonClick's fallback branch enables the button.
                                        tvFinish.setText("下一步");
                                        ll_name_and_address.setVisibility(View.GONE);
                                        rlModel.setVisibility(View.GONE);
                                        hangye = businessList.get(position).dictValue;
                                        tvHangye.setText(businessList.get(position).dictLabel);
                                        tDialog.dismiss();
                                    } else {
                                        // Industry "3" opens its children instead of selecting
                                        // itself, so hangye keeps its old value until a child is
                                        // picked. Dismissing first triggers buttonClick with the
                                        // old state, after which selectTradeChild replaces
                                        // tDialog.
                                        tDialog.dismiss();
                                        selectTradeChild(businessList.get(position).dictLabel, businessList.get(position).children);
                                    }
                                }
                            }
                        });
                        // The back arrow closes the dialog without changing any selection.
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });


                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every close, whether from a pick or the back arrow, so the
                        // button state always matches the latest selection fields.
                        buttonClick(isCreateType);
                    }
                })
                .create()
                .show();
    }

    //子集列表
    private void selectTradeChild(String name, List<NewBusinessBean.DataBean> childrenData) {
        // Shows the children of the chosen parent industry, with the parent's label as the
        // heading.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.rlhangyechild)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_parent = (TextView) viewHolder.getView(R.id.tv_parent);
                        RecyclerView rv_list = (RecyclerView) viewHolder.getView(R.id.rv_list);
                        tv_parent.setText(name);

                        rv_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        NewBusinessChildrenAdapter commendAdapter = new NewBusinessChildrenAdapter(R.layout.business_child_item, childrenData);
                        rv_list.setAdapter(commendAdapter);
                        commendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                //子行业默认单店版,可再选择模式
                                tvFinish.setText("下一步");
                                // A child pick forces single-store mode and isCreateType 2. It
                                // hides the name/address block and shows the mode row, which only
                                // this path makes visible. For example, parent "A" with child "B"
                                // shows "A/B", and hangye becomes the child's dictValue. This list
                                // has no fast-click guard.
                                selectModel = 1;
                                tvModel.setText("单店版");
                                isCreateType = 2;
                                ll_name_and_address.setVisibility(View.GONE);
                                rlModel.setVisibility(View.VISIBLE);
                                hangye = childrenData.get(position).dictValue;
                                tvHangye.setText(name + "/" + childrenData.get(position).dictLabel);
                                tDialog.dismiss();
                            }
                        });
                        // The back arrow closes the dialog with hangye unchanged. The dismiss
                        // listener then re-evaluates the button with the previous state.
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        buttonClick(isCreateType);
                    }
                })
                .create()
                .show();
    }

    //选择模式
    private void selectModel() {

        // Switches between single-store and chain modes. isCreateType is left at 2, so
        // buttonClick's mode-specific rules apply.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.rlhangyemodel)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.rl_only).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Single-store needs only the industry. The button reads "下一步" and
                                // leads to ApplyInActivity.
                                selectModel = 1;
                                tvFinish.setText("下一步");
                                ll_name_and_address.setVisibility(View.GONE);
                                tvModel.setText("单店版");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Chain mode creates the enterprise here. The button reads "提交",
                                // the name/address block returns, and buttonClick now also
                                // requires the name and a district.
                                selectModel = 2;
                                tvFinish.setText("提交");
                                ll_name_and_address.setVisibility(View.VISIBLE);
                                tvModel.setText("连锁版");
                                tDialog.dismiss();
                            }
                        });
                        // The back arrow closes without changing the mode.
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        buttonClick(isCreateType);
                    }
                })
                .create()
                .show();
    }

    private void selectArea() {

        // A three-level area picker in one RecyclerView. It swaps between province, city and
        // district adapters, and the three tab texts act as a breadcrumb.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myaddressadd)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv = (RecyclerView) viewHolder.getView(R.id.rv);
                        TextView tvProvince = (TextView) viewHolder.getView(R.id.tvProvince);//省
                        TextView tvCityName = (TextView) viewHolder.getView(R.id.tvCityName);//市
                        TextView tvAdName = (TextView) viewHolder.getView(R.id.tvAdName);//区
                        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        // New adapters are built on each bind but wrap the activity's shared
                        // lists. list1 and list2 therefore still hold the contents from an earlier
                        // opening until a new province or city is picked.
                        OpenAddressAdapter commendAdapterProvince = new OpenAddressAdapter(R.layout.commend_item, list);
                        rv.setAdapter(commendAdapterProvince);
                        OpenAddressAdapter1 commendAdapterCity = new OpenAddressAdapter1(R.layout.commend_item, list1);
                        OpenAddressAdapter2 commendAdapterAddress = new OpenAddressAdapter2(R.layout.commend_item, list2);

                        tvProvince.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Jumping back to the province list hides and resets the city and
                                // district tabs. The stored ids are not cleared here, only when a
                                // new item is picked.
                                tvCityName.setVisibility(View.GONE);
                                tvCityName.setText("请选择");
                                tvCityName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tvAdName.setVisibility(View.GONE);
                                tvAdName.setText("请选择");
                                tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                rv.setAdapter(commendAdapterProvince);
                                commendAdapterProvince.notifyDataSetChanged();
                            }
                        });

                        tvCityName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Jumping back to the city list resets only the district tab, and
                                // the current list1 is shown again.
                                tvAdName.setVisibility(View.GONE);
                                tvAdName.setText("请选择");
                                tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                rv.setAdapter(commendAdapterCity);
                                commendAdapterCity.notifyDataSetChanged();
                            }
                        });

                        //省
                        commendAdapterProvince.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A province pick refills list1 with that province's children
                                // sorted by PinyinComparatorAddress3. It stores the province id
                                // and clears the city and district ids, so the area counts as
                                // unset until a district is picked again.
                                list1.clear();
                                list1.addAll(list.get(position).getChildrenList());
                                Collections.sort(list1, new PinyinComparatorAddress3());
                                province = list.get(position).getId();
                                cityName = "";
                                adName = "";
                                tvProvince.setText(list.get(position).getName());
                                tvProvince.setTextColor(getResources().getColor(R.color.color_3));
                                tvCityName.setVisibility(View.VISIBLE);
                                rv.setAdapter(commendAdapterCity);
                                commendAdapterCity.notifyDataSetChanged();
                            }
                        });
                        //市
                        commendAdapterCity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A city pick does the same one level down: it refills and sorts
                                // list2, stores the city id, clears adName and advances to the
                                // district list.
                                list2.clear();
                                list2.addAll(list1.get(position).getChildrenList());
                                Collections.sort(list2, new PinyinComparatorAddress3());
                                cityName = list1.get(position).getId();
                                adName = "";
                                tvCityName.setText(list1.get(position).getName());
                                tvCityName.setTextColor(getResources().getColor(R.color.color_3));
                                tvAdName.setVisibility(View.VISIBLE);
                                rv.setAdapter(commendAdapterAddress);
                                commendAdapterAddress.notifyDataSetChanged();
                            }
                        });
                        //区
                        commendAdapterAddress.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A district pick completes the path. tvQuyu joins the three tab
                                // texts with no separator, so tabs "P", "C", "D" show as "PCD".
                                // The dialog then closes.
                                adName = list2.get(position).getId();
                                tvAdName.setText(list2.get(position).getName());
                                tvAdName.setTextColor(getResources().getColor(R.color.color_3));
                                tvQuyu.setText(tvProvince.getText().toString() + tvCityName.getText().toString() + tvAdName.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                        // Closing early keeps any ids already changed by partial picks. For
                        // example, adName stays empty after a new province was chosen.
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });


                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Recomputes the button after each close, so a completed district pick can
                        // enable submission.
                        buttonClick(isCreateType);
                    }
                })
                .create()
                .show();
    }

    /**
     * 创建新企业前校验
     */
    private void saveBefore(String bizType, String provinceCode, String cityCode, String districtCode,String name) {
        // The pre-check is a GET with no parameters. Code 1 passes the same five values on to
        // save, and any other code shows the server's msg. Failure does nothing.
        String url = Constant.CREATEPARENT_BEFORE;
        RetrofitManager.AbstractResultHandler handler = new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                if (bean.code == 1) {
                    //可以创建总部
                    save(bizType,provinceCode,cityCode,districtCode,name);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        };
        RetrofitManager.sendGetRequest(url, AddFeedbackSuccessBean.class, handler);
    }

    private void save(String bizType, String provinceCode, String cityCode, String districtCode,String name) {
        // Builds the JSON body for the creation POST from the ids and name passed through
        // saveBefore.
        Map<String, Object> map = new HashMap<>();
        map.put("bizType", bizType);
        map.put("cityCode", cityCode);
        map.put("districtCode", districtCode);
        map.put("name", name);
        map.put("provinceCode", provinceCode);
        // companyType is "0" for industry "2" and "2" for every other bizType, for example a
        // chain-mode sub-industry.
        if (bizType.equals("2")){
            map.put("companyType", "0");
        }else {
            map.put("companyType", "2");
        }
        RetrofitManager.sendPostRequestJson(Constant.CREATEPARENT, map, CreateSucessBean.class, new RetrofitManager.AbstractResultHandler<CreateSucessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(CreateSucessBean bean) {
                // Only code 1 is handled. Any other code leaves the screen open with no message
                // shown.
                if (bean.code == 1) {
                    ToastUtils.showShort(context, bean.msg);
                    // Industry "2" opens CreatSuccessActivity with the name and the new id. Other
                    // industries store the user info for the new id through
                    // AccountFragment.saveUserInfo instead.
                    if (bizType.equals("2")){
                        Intent intent1 = new Intent(context, CreatSuccessActivity.class);
                        intent1.putExtra("name", name);
                        intent1.putExtra("id", bean.data.id);
                        startActivity(intent1);
                    }else {
                        //保存用户信息
                        AccountFragment.saveUserInfo(context,bean.data.id);
                    }
                    // Both success paths broadcast the creation event on the default EventBus
                    // before closing this screen.
                    EventBus.getDefault().post(new MessageEvent("一级企业创建成功",""));
                    finish();
                }

            }


        });
    }

    //联系平台客服
    private void showNoContanct() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView tvName = (TextView) viewHolder.getView(R.id.tvName);
                        TextView tvContent = (TextView) viewHolder.getView(R.id.tvContent);

                        tvName.setText("联系平台客服");
                        tvContent.setText("13800000000");
                        tvName.setTextColor(getResources().getColor(R.color.color_333333));

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callPhoneXiTong(tvContent.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    //打电话平台客服
    private void callPhoneXiTong(String phone_number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone_number);
        intent.setData(data);
        startActivity(intent);
    }

    private void getAddressData() {
        // The open-area tree is requested with an empty JSON body. Only the province level is
        // cached and sorted, and list1 and list2 are filled later from each node's
        // getChildrenList.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, map, QueryTreeOpenAreaBean.class, new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(QueryTreeOpenAreaBean bean) {
                if (bean.getCode() == 1) {
                    list.clear();
                    list.addAll(bean.getData());
                    Collections.sort(list, new PinyinComparatorAddress3());
                }

            }


        });
    }

    //改变btn背景和可点击状态
    private void buttonClick(int createType) {
        // Case 1 (industry "2") requires a trimmed non-empty name, an industry and a district id
        // before enabling the button. The finish_bg background marks it enabled and finish_bg_qian
        // marks it disabled.
        if (createType == 1) {
            if (ValidationUtils.isNotEmpty(etName.getText().toString().trim()) && !hangye.equals("") && !adName.equals("")) {
                tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                tvFinish.setEnabled(true);
            } else {
                tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                tvFinish.setEnabled(false);
            }

        } else if (createType == 2) {
            // Case 2 (a sub-industry) enables the button for single-store as soon as hangye is
            // set. For example, a child pick with selectModel 1 enables it at once.
            if (selectModel == 1) {
                if (!hangye.equals("")) {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                    tvFinish.setEnabled(true);
                } else {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }
            } else {
                // Chain mode (selectModel 2) also needs the name and a district. Switching to
                // chain with an empty name disables the button until both are filled.
                if (ValidationUtils.isNotEmpty(etName.getText().toString().trim()) && !hangye.equals("") && !adName.equals("") && selectModel != -1) {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                    tvFinish.setEnabled(true);
                } else {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }
            }
        } else {
            // Covers isCreateType 3 and the initial -1. The button is always enabled here, and the
            // onClick checks still stop a submission that has no industry.
            tvFinish.setBackgroundResource(R.mipmap.finish_bg);
            tvFinish.setEnabled(true);
        }
    }
}
