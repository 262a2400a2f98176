/*
 * Shows a merchant's approved shop record as read-only rows, four horizontal media strips and two
 * editable contact fields. The region tree is fetched first and sorted into `list`. When it
 * arrives, the shop record for the stored company id is fetched again, so province, city and
 * district codes can be turned into names. `loadData` also fetches the record on its own, and
 * whichever response comes last sets what is shown. Tapping a strip item posts a sticky event with
 * all of that strip's URLs and opens the viewer at the tapped position. Tapping a contact row
 * opens an edit dialog, whose save reloads the whole record.
 */
package com.milelix.junbanshanghu.module.trade.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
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

import org.greenrobot.eventbus.EventBus;

public class ShopInfoFragment extends BaseFragment {
    @BindView(R.id.tt_shop_name)
    TextTextView tt_shop_name;
    @BindView(R.id.tt_shop_area)
    TextTextView tt_shop_area;
    @BindView(R.id.tt_shop_location)
    TextTextView tt_shop_location;
    @BindView(R.id.tt_shop_main_class)
    TextTextView tt_shop_main_class;
    @BindView(R.id.tt_shop_class)
    TextTextView tt_shop_class;
    @BindView(R.id.rv_image_main)
    RecyclerView rv_image_main;
    @BindView(R.id.rv_image_shop)
    RecyclerView rv_image_shop;
    @BindView(R.id.rv_video_shop)
    RecyclerView rv_video_shop;
    @BindView(R.id.rv_shop_logo)
    RecyclerView rv_shop_logo;
    @BindView(R.id.v_logo)
    View v_logo;
    @BindView(R.id.tv_logo)
    TextView tv_logo;
    @BindView(R.id.tv_manager_name)
    TextView tv_manager_name;
    @BindView(R.id.tv_manager_phone)
    TextView tv_manager_phone;

    /**
     * The four media lists are refilled in place with clear and addAll and never reassigned, so
     * each instance handed to its adapter in init stays the one the adapter draws from.
     */
    private List<ImageBean> mainSelectList = new ArrayList<>();
    private List<ImageBean> shopInImageSelectList = new ArrayList<>();
    private List<ImageBean> shopInVideoSelectList = new ArrayList<>();
    private List<ImageBean> shopLogoSelectList = new ArrayList<>();
    private ImageAdapter mainAdapter, shopInImageAdapter, shopInVideoAdapter, shopLogoAdapter;
    private String provinceCode = "", cityCode = "", districtCode = "";
    private String provinceName = "", cityName = "", districtName = "";
    //存放省级数据
    List<QueryTreeOpenAreaBean.Data> list = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list2 = new ArrayList<>();
    /**
     * Holds the most recent edit dialog; the dialog's button listeners read this field when
     * clicked to dismiss it.
     */
    TDialog tDialog;
    private AuthNewDataBean.DataBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_info;
    }

    @Override
    protected void init(View view) {
        // 主营资质
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image_main.setLayoutManager(layoutManager);
        mainAdapter = new ImageAdapter(R.layout.rv_item_image, mainSelectList);
        rv_image_main.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects the URLs of the whole strip, not just the tapped item, so the position
                // extra indexes into the same order the adapter shows.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mainSelectList.size(); i++) {
                    list.add(mainSelectList.get(i).url);
                }
                // Posted sticky and before startActivity, so the viewer can still receive the URL
                // list although it is created after the post.
                EventBus.getDefault()
                        .postSticky(new ImageEvent("showImage", "", list));
                startActivity(new Intent(getActivity(), ShowImageActivity.class)
                        .putExtra("position", position));

            }
        });
        // 门店图片
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image_shop.setLayoutManager(layoutManager2);
        shopInImageAdapter = new ImageAdapter(R.layout.rv_item_image, shopInImageSelectList);
        rv_image_shop.setAdapter(shopInImageAdapter);
        shopInImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < shopInImageSelectList.size(); i++) {
                    list.add(shopInImageSelectList.get(i).url);
                }
                EventBus.getDefault()
                        .postSticky(new ImageEvent("showImage", "", list));
                startActivity(new Intent(getActivity(), ShowImageActivity.class)
                        .putExtra("position", position));

            }
        });

        // The video strip uses the same image adapter and the same image viewer as the picture
        // strips; only its backing list differs.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_video_shop.setLayoutManager(layoutManager3);
        shopInVideoAdapter = new ImageAdapter(R.layout.rv_item_image, shopInVideoSelectList);
        rv_video_shop.setAdapter(shopInVideoAdapter);
        shopInVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < shopInVideoSelectList.size(); i++) {
                    list.add(shopInVideoSelectList.get(i).url);
                }
                EventBus.getDefault()
                        .postSticky(new ImageEvent("showImage", "", list));
                startActivity(new Intent(getActivity(), ShowImageActivity.class)
                        .putExtra("position", position));

            }
        });

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext());
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_shop_logo.setLayoutManager(layoutManager4);
        shopLogoAdapter = new ImageAdapter(R.layout.rv_item_image, shopLogoSelectList);
        rv_shop_logo.setAdapter(shopLogoAdapter);
        shopLogoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < shopLogoSelectList.size(); i++) {
                    list.add(shopLogoSelectList.get(i).url);
                }
                EventBus.getDefault()
                        .postSticky(new ImageEvent("showImage", "", list));
                startActivity(new Intent(getActivity(), ShowImageActivity.class)
                        .putExtra("position", position));

            }
        });

        // Its success path calls getShopInfo again, which is how area names get resolved once the
        // tree is loaded.
        getAddressData();

    }

    @Override
    protected void loadData() {
        getShopInfo();
    }

    //获得开通地区的省市数据
    private void getAddressData() {
        // The request body is empty; the region tree is requested with no parameters.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, map, QueryTreeOpenAreaBean.class, new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(QueryTreeOpenAreaBean retbean) {
                // Only code 1 is accepted. Any other code leaves `list` as it was, and no second
                // shop fetch is made.
                if (retbean.getCode() == 1) {
                    list.clear();
                    list.addAll(retbean.getData());
                    // 根据拼音排序
                    Collections.sort(list, new PinyinComparatorAddress3());
                    // Re-fetches so showContent can resolve the area codes against the freshly
                    // sorted tree.
                    getShopInfo();
                }
            }
        });
    }

    @OnClick({R.id.tv_manager_name, R.id.tv_manager_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_manager_name:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The row's current text becomes the dialog's prefill.
                showTipDialog("name", tv_manager_name.getText().toString());
                break;
            case R.id.tv_manager_phone:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("phone", tv_manager_phone.getText().toString());
                break;
        }
    }

    private void getShopInfo() {
        // Sends the company id from preferences, or an empty string if none is stored, and status
        // RESOLVE in the query string with an empty JSON body. The progress dialog opened here is
        // closed on both failure and result.
        showDialog();
        HashMap map = new HashMap<>();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendPostRequestJson(CommonService.getAuditExtra + "?companyId=" + companyId + "&status=RESOLVE", map, AuthNewDataBean.class, new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(AuthNewDataBean bean) {
                // The progress dialog is closed in onResult and in the failure hook. The before
                // hook is empty.
                dissDialog();
                // On code 1 the payload is drawn. A null payload is ignored by showContent, so the
                // previous content stays on screen.
                if (bean.code == 1) {
                    showContent(bean.data);
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }
        });
    }

    /**
     * Turns the three area codes into names by walking the tree level by level. Each level is
     * searched only among the children of the match one level up. Example: if provinceCode matches
     * but cityCode matches none of that province's children, districtList stays empty and the area
     * row shows only the province name.
     */
    private void showContent(AuthNewDataBean.DataBean mData) {
        if (mData == null) {
            return;
        }
        this.mData = mData;
        List<QueryTreeOpenAreaBean.Data> cityList = new ArrayList<>();
        List<QueryTreeOpenAreaBean.Data> districtList = new ArrayList<>();
        // 判断城市
        String provinceName = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(mData.provinceCode)) {
                provinceName = list.get(i).getName();
                cityList.addAll(list.get(i).getChildrenList());
                break;
            }
        }

        String cityName = "";
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getId().equals(mData.cityCode)) {
                cityName = cityList.get(i).getName();
                districtList.addAll(cityList.get(i).getChildrenList());
                break;
            }
        }

        String districtName = "";
        for (int i = 0; i < districtList.size(); i++) {
            if (districtList.get(i).getId().equals(mData.districtCode)) {
                districtName = districtList.get(i).getName();
                break;
            }
        }

        tt_shop_name.setTextRight(mData.companyName);
        // The names are joined with no separator, and any level that was not found contributes an
        // empty string.
        tt_shop_area.setTextRight(provinceName + cityName + districtName);
        tt_shop_location.setTextRight(mData.address);
        tt_shop_main_class.setTextRight("主营：" + mData.mainCodeName);
        // The secondary-category row appears only when the first secondary name is non-null; an
        // empty string still counts as present. A non-null second name goes on a new line.
        if (mData.sidelineCodeOneName != null) {
            tt_shop_class.setVisibility(View.VISIBLE);
            if (mData.sidelineCodeTwoName != null) {
                tt_shop_class.setTextRight("副类目：" + mData.sidelineCodeOneName + "\n" + mData.sidelineCodeTwoName);
            } else {
                tt_shop_class.setTextRight("副类目：" + mData.sidelineCodeOneName);
            }
        } else {
            tt_shop_class.setVisibility(View.GONE);
        }
        // main 主营资质图片
        showMainImage(mData.mainImage);

        showInstoreImage(mData.instoreImage);



        // video 门店视频
        showInstoreVideo(mData.instoreVideo);

        // logo
        showLogoImage(mData.logoImage);
        // These texts are also what the edit dialog prefills when the rows are tapped.
        tv_manager_name.setText(mData.contactName);
        tv_manager_phone.setText(mData.contactPhone);
    }

    /**
     * Posts the company id plus either contactPerson or contactPhone, chosen by type; any other
     * type sends only the id. On code 1 the whole record is fetched again to refresh the rows.
     * Otherwise the server message is shown, and a failed request shows a save-failed toast.
     */
    private void updateCompanyConcatInfo(String type, String content) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", SpUtils.getString(getContext(), "companyId", ""));
        if ("name".equals(type)) {
            map.put("contactPerson", content);
        } else if ("phone".equals(type)) {
            map.put("contactPhone", content);
        }
        RetrofitManager.sendPostRequestJson(CommonService.updateCompanyConcatInfo, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        ToastUtils.show(getContext(), "保存失败");
                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean retbean) {
                        dissDialog();
                        if (retbean.code == 1) {
                            getShopInfo();
                        } else {
                            ToastUtils.show(getContext(), retbean.msg);
                        }
                    }
                });
    }

    private void showTipDialog(final String type, final String beforeContent) {
        // Builds a centred modal edit dialog that cannot be closed by tapping outside, only by its
        // two buttons. The type picks the title, hint, keyboard and length limit: 20 characters
        // for a name, 11 digits for a phone.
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
                            viewHolder.setText(R.id.tvMsg, "门店联系人姓名");
                            et_content.setHint("请输入门店联系人姓名");
                            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        } else if ("phone".equals(type)) {
                            viewHolder.setText(R.id.tvMsg, "门店联系人手机号");
                            et_content.setHint("请输入门店联系人手机号");
                            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        }

                        //editText内容改变监听
                        et_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                            }

                            @Override
                            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            }

                            @Override
                            public void afterTextChanged(Editable arg0) {
                                if (et_content.getText().toString().isEmpty()) {
                                    iv_clear.setVisibility(View.GONE);
                                } else {
                                    iv_clear.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        // The length filter set above also applies to this text, so a stored value
                        // longer than 20 or 11 characters is cut when prefilled.
                        if (beforeContent != null) {
                            et_content.setText(beforeContent);
                        }
                        iv_clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                et_content.setText("");
                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        // Sends the text exactly as typed, empty included, and closes at once
                        // without waiting. The rows change only when the later shop re-fetch
                        // succeeds.
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //确定
                                updateCompanyConcatInfo(type, et_content.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Accepts either a JSON array string or bare elements. Each element may be a JSON object,
     * converted with fastjson, or a string holding JSON, parsed again with Gson; elements of any
     * other type are skipped. An empty array leaves the current list untouched.
     */
    private void showMainImage(String mainImage) {
        // main 主营资质图片
        if (mainImage != null && !mainImage.isEmpty()) {
            JSONArray jsonArray = null;
            // Text with no bracket is wrapped into an array. Example: {"url":"a"} becomes
            // [{"url":"a"}], a one-element array holding a JSONObject.
            if (mainImage.contains("[")) {
                jsonArray = (JSONArray) JSONObject.parse(mainImage);
            } else {
                jsonArray = (JSONArray) JSONObject.parse("[" + mainImage + "]");
            }
            if (jsonArray != null && jsonArray.size() > 0) {
                List<ImageBean> list1 = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Example: the element "{\"url\":\"a\"}" arrives as a String, not a
                    // JSONObject, so it takes the Gson branch and yields an ImageBean whose url is
                    // a.
                    if (jsonArray.get(i) instanceof JSONObject) {
                        list1.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ImageBean.class));
                    } else if (jsonArray.get(i) instanceof String) {
                        Gson gson = new Gson();
                        list1.add(gson.fromJson((String) jsonArray.get(i), ImageBean.class));
                    }
                }
                // Replaces the contents in place, then redraws the strip.
                mainSelectList.clear();
                mainSelectList.addAll(list1);
                mainAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same parsing as showMainImage, filling the in-store image strip.
     */
    private void showInstoreImage(String instoreImage) {
        // image  门店图片
        if (instoreImage != null && !instoreImage.isEmpty()) {
            JSONArray jsonArray = null;
            if (instoreImage.contains("[")) {
                jsonArray = (JSONArray) JSONObject.parse(instoreImage);
            } else {
                jsonArray = (JSONArray) JSONObject.parse("[" + instoreImage + "]");
            }
            if (jsonArray != null && jsonArray.size() > 0) {
                List<ImageBean> list1 = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (jsonArray.get(i) instanceof JSONObject) {
                        list1.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ImageBean.class));
                    } else if (jsonArray.get(i) instanceof String) {
                        Gson gson = new Gson();
                        list1.add(gson.fromJson((String) jsonArray.get(i), ImageBean.class));
                    }
                }
                shopInImageSelectList.clear();
                shopInImageSelectList.addAll(list1);
                shopInImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same parsing as showMainImage, filling the video strip; the items are shown through the
     * image adapter.
     */
    private void showInstoreVideo(String instoreVideo) {
        // video 门店视频
        if (instoreVideo != null && !instoreVideo.isEmpty()) {
            JSONArray jsonArray = null;
            if (instoreVideo.contains("[")) {
                jsonArray = (JSONArray) JSONObject.parse(instoreVideo);
            } else {
                jsonArray = (JSONArray) JSONObject.parse("[" + instoreVideo + "]");
            }
            if (jsonArray != null && jsonArray.size() > 0) {
                List<ImageBean> list1 = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (jsonArray.get(i) instanceof JSONObject) {
                        list1.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ImageBean.class));
                    } else if (jsonArray.get(i) instanceof String) {
                        Gson gson = new Gson();
                        list1.add(gson.fromJson((String) jsonArray.get(i), ImageBean.class));
                    }
                }
                shopInVideoSelectList.clear();
                shopInVideoSelectList.addAll(list1);
                shopInVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Parses like the other media fields, but also controls visibility. The logo title, strip and
     * divider are shown only when at least one element was converted, and hidden in every other
     * case.
     */
    private void showLogoImage(String logoImage) {
        // logo
        if (logoImage != null && !logoImage.isEmpty()) {

            JSONArray jsonArray = null;
            if (logoImage.contains("[")) {
                jsonArray = (JSONArray) JSONObject.parse(logoImage);
            } else {
                jsonArray = (JSONArray) JSONObject.parse("[" + logoImage + "]");
            }
            if (jsonArray != null && jsonArray.size() > 0) {
                List<ImageBean> list1 = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (jsonArray.get(i) instanceof JSONObject) {
                        list1.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ImageBean.class));
                    } else if (jsonArray.get(i) instanceof String) {
                        Gson gson = new Gson();
                        list1.add(gson.fromJson((String) jsonArray.get(i), ImageBean.class));
                    }
                }
                // Example: "[5]" parses to one numeric element, which neither branch converts, so
                // list1 is empty and the section is hidden. In the hidden cases the old logo list
                // is not cleared.
                if (list1.size() > 0) {
                    tv_logo.setVisibility(View.VISIBLE);
                    rv_shop_logo.setVisibility(View.VISIBLE);
                    v_logo.setVisibility(View.VISIBLE);
                    shopLogoSelectList.clear();
                    shopLogoSelectList.addAll(list1);
                    shopLogoAdapter.notifyDataSetChanged();
                } else {
                    tv_logo.setVisibility(View.GONE);
                    rv_shop_logo.setVisibility(View.GONE);
                    v_logo.setVisibility(View.GONE);
                }
            } else {
                tv_logo.setVisibility(View.GONE);
                rv_shop_logo.setVisibility(View.GONE);
                v_logo.setVisibility(View.GONE);
            }
        } else {
            tv_logo.setVisibility(View.GONE);
            rv_shop_logo.setVisibility(View.GONE);
            v_logo.setVisibility(View.GONE);
        }
    }

}
