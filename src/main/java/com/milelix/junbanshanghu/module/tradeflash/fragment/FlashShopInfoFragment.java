/*
 * Shows a merchant's registered shop details and lets the user edit the contact name and phone in
 * a popup editor. When the view is set up, the open-area tree is fetched and sorted, and then the
 * shop details are requested. loadData also requests the details, and showContent turns the
 * record's province, city and district codes into names by walking that tree. Tapping either
 * contact field opens one edit dialog whose confirm button posts the new value and, on success,
 * reloads the details. Each request reads the company id from SpUtils, and tDialog holds the
 * latest dialog so its buttons can close it.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.PinyinComparatorAddress3;
import com.milelix.junbanshanghu.module.trade.bean.AuthNewDataBean;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.TextTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlashShopInfoFragment extends BaseFragment {

    @BindView(R.id.tt_shop_name)
    TextTextView tt_shop_name;
    @BindView(R.id.tt_shop_area)
    TextTextView tt_shop_area;
    @BindView(R.id.tt_shop_location)
    TextTextView tt_shop_location;
    @BindView(R.id.tv_manager_name)
    TextView tv_manager_name;
    @BindView(R.id.tv_manager_phone)
    TextView tv_manager_phone;

    /**
     * Holds the most recent non-null record passed to showContent; a null record leaves the
     * previous value in place.
     */
    private AuthNewDataBean.DataBean mData;

    private String provinceCode = "";
    private String cityCode = "";
    private String districtCode = "";
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";

    /**
     * Top level of the open-area tree, sorted with PinyinComparatorAddress3. showContent reads
     * each entry's children as cities and each city's children as districts.
     */
    List<QueryTreeOpenAreaBean.Data> list = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list2 = new ArrayList<>();

    /**
     * The most recently built edit dialog. The cancel and confirm listeners dismiss it through
     * this field, so each new dialog replaces the one stored here.
     */
    TDialog tDialog;

    public FlashShopInfoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flash_shop_info;
    }

    @Override
    protected void init(View view) {
        // The area tree's success handler requests the shop details again. So the area names can
        // still be resolved if the details requested from loadData arrive before the tree does.
        getAddressData();
    }

    @Override
    protected void loadData() {
        getShopInfo();
    }

    @OnClick({R.id.tv_manager_name, R.id.tv_manager_phone})
    public void onClick(View v) {
        // Drops a tap that comes too soon after the previous one, so a quick double tap opens only
        // one edit dialog.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_manager_name:
                // The current on-screen text is passed as the prefill, so the editor opens with
                // the last loaded value.
                showTipDialog("name", tv_manager_name.getText().toString());
                break;
            case R.id.tv_manager_phone:
                showTipDialog("phone", tv_manager_phone.getText().toString());
                break;
        }
    }

    private void getAddressData() {
        // No parameters are sent for the area tree request.
        HashMap<String, Object> map = new HashMap<>();

        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, map, QueryTreeOpenAreaBean.class, new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(getContext()) {
            @Override
            public void onResult(QueryTreeOpenAreaBean dataBean) {
                // Any code other than 1 leaves the previous tree in place and skips the follow-up
                // details request.
                if (dataBean.getCode() == 1) {
                    // Clearing before adding keeps a repeated load from appending duplicate
                    // entries.
                    list.clear();
                    list.addAll(dataBean.getData());
                    Collections.sort(list, new PinyinComparatorAddress3());

                    // Requesting the details here makes showContent run against the freshly sorted
                    // tree.
                    getShopInfo();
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

    private void getShopInfo() {
        // Both the success and failure handlers call dissDialog, so the loading indicator closes
        // either way.
        showDialog();
        HashMap map = new HashMap();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        // The company id and the status filter travel in the query string, and the JSON body stays
        // empty. An unset company id is sent as an empty value.
        RetrofitManager.sendPostRequestJson(CommonService.getAuditExtraFlash + "?companyId=" + companyId + "&status=RESOLVE", map, AuthNewDataBean.class, new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(getContext()) {
            @Override
            public void onResult(AuthNewDataBean dataBean) {
                dissDialog();
                if (dataBean.code == 1) {
                    showContent(dataBean.data);
                } else {
                    // A non-1 code shows the server's message and leaves the fields as they were.
                    ToastUtils.show(getContext(), dataBean.msg);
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
     * Each level is searched only among the children of the match found one level up, and each
     * search stops at the first id match. If the province code is not in the tree, the city and
     * district lists stay empty, so the area shows blank.
     */
    private void showContent(AuthNewDataBean.DataBean mData) {
        if (mData == null) {
            return;
        }
        this.mData = mData;
        String provinceInfo = "";
        String cityInfo = "";
        String disInfo = "";

        List<QueryTreeOpenAreaBean.Data> list0 = new ArrayList<>();
        // This local list1 hides the field of the same name inside this method; here it collects
        // the matched city's districts.
        List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();

        // Resolve province, city and district names from the open-area tree
        for (int i = 0; i < list.size(); i++) {
            // equals is called on the tree id, so a null code in the record simply fails to match.
            if (list.get(i).getId().equals(mData.provinceCode)) {
                provinceInfo = list.get(i).getName();
                list0.addAll(list.get(i).getChildrenList());
                break;
            }
        }
        for (int i = 0; i < list0.size(); i++) {
            if (list0.get(i).getId().equals(mData.cityCode)) {
                cityInfo = list0.get(i).getName();
                list1.addAll(list0.get(i).getChildrenList());
                break;
            }
        }
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).getId().equals(mData.districtCode)) {
                disInfo = list1.get(i).getName();
                break;
            }
        }
        tt_shop_name.setTextRight(mData.companyName);
        // Names are joined with no separator. For example, matches "P", "C" and "D" show "PCD",
        // and a district code missing under its city shows "PC".
        tt_shop_area.setTextRight(provinceInfo + cityInfo + disInfo);
        tt_shop_location.setTextRight(mData.address);
        tv_manager_name.setText(mData.contactName);
        tv_manager_phone.setText(mData.contactPhone);
    }

    /**
     * Sends only one of the two contact fields per call, picked by type; any other type sends the
     * id alone. On success the details are fetched again, so the screen shows the stored value
     * from the server rather than the typed text.
     */
    private void updateCompanyConcatInfo(String type, String obj) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        params.put("id", companyId);
        if ("name".equals(type)) {
            params.put("contactPerson", obj);
        } else if ("phone".equals(type)) {
            params.put("contactPhone", obj);
        }

        RetrofitManager.sendPostRequestJson(CommonService.updateCompanyConcatInfoFlash, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean dataBean) {
                dissDialog();
                if (dataBean.code == 1) {
                    getShopInfo();
                } else {
                    ToastUtils.show(getContext(), dataBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // A request failure shows a fixed retry message. The server-error path above shows
                // the server's own message instead.
                ToastUtils.show(getContext(), "修改失败，请重试");
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * Builds a centered dialog at 80% of the screen width with a 0.6 dim. Taps outside do not
     * close it, so only the two buttons do. type chooses the title, hint, keyboard and length cap.
     */
    private void showTipDialog(String type, String beforeContent) {
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_common_edit)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et_content = viewHolder.getView(R.id.et_content);
                        ImageView iv_clear = viewHolder.getView(R.id.iv_clear);
                        if ("name".equals(type)) {
                            viewHolder.setText(R.id.tvMsg, "企业联系人姓名");
                            et_content.setHint("请输入企业联系人姓名");
                            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                            // Names are free text capped at 20 characters.
                            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        } else if ("phone".equals(type)) {
                            viewHolder.setText(R.id.tvMsg, "企业联系人手机号");
                            et_content.setHint("请输入企业联系人手机号");
                            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // Phone input uses the number keyboard with an 11-character cap; no
                            // other format check runs before sending.
                            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        }


                        // The watcher is attached before the prefill, so setText below fires
                        // afterTextChanged. The clear icon therefore starts visible for non-empty
                        // text and hidden for empty text.
                        et_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (et_content.getText().toString().isEmpty()) {
                                    iv_clear.setVisibility(View.GONE);
                                } else {
                                    iv_clear.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        String content = beforeContent;
                        if (content != null) {
                            et_content.setText(content);
                        }

                        iv_clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clearing the text also passes through the watcher, which hides
                                // the icon.
                                et_content.setText("");
                            }
                        });

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The text is read at tap time and sent as typed, even when empty,
                                // and the update starts before the dialog is dismissed.
                                updateCompanyConcatInfo(type, et_content.getText().toString());
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }
}
