/*
 * Shows an approved shop's certification details read-only and lets the user open the two license
 * images full screen. loadData triggers getShopInfo, which POSTs with the stored companyId and
 * status=RESOLVE in the query string. On success showContent fills the text rows, loads both
 * license thumbnails with Glide and parses the brand authorization file's name and size.
 * showContent stores the parsed license images in licenseSelect and businessLicenseSelect, and
 * previewImage later reads them. A tap posts the chosen image's URL as a sticky ImageEvent, then
 * opens ShowImageActivity at position 0.
 */
package com.milelix.junbanshanghu.module.trade.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.bean.FlieUploadBean;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FileUtils;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.trade.bean.AuthNewDataBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.TextTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCertificationFragment extends BaseFragment {
    @BindView(R.id.tt_common_code)
    TextTextView tt_common_code;
    @BindView(R.id.tt_create_date)
    TextTextView tt_create_date;
    @BindView(R.id.tt_limit_time)
    TextTextView tt_limit_time;
    @BindView(R.id.tt_have_brand)
    TextTextView tt_have_brand;
    @BindView(R.id.tv_pdf_name)
    TextView tv_pdf_name;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.iv_business_license)
    ImageView iv_business_license;
    @BindView(R.id.tv_random)
    TextView tv_random;

    /**
     * Reused by every preview: cleared and refilled with at most one URL each time.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Stays null until showContent parses data.licenseImgUrl; while null, a preview opens with an
     * empty URL list.
     */
    private ImageBean licenseSelect = null;
    private ImageBean businessLicenseSelect = null;
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_certification;
    }

    @Override
    protected void init(View view) {
    }

    @Override
    protected void loadData() {
        getShopInfo();
    }

    @OnClick({R.id.iv_license, R.id.iv_business_license})
    public void onClick(View view) {
        switch (view.getId()) {
            //营业执照、
            case R.id.iv_license:
                previewImage("license");
                break;
            //食品经营许可证
            case R.id.iv_business_license:
                previewImage("business_license");
                break;
        }
    }

    /*
     * 获取填写的店铺信息
     * */
    private void getShopInfo() {
        showDialog();
        // Empty body, since companyId and status are sent as query parameters.
        HashMap map = new HashMap<>();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendPostRequestJson(CommonService.getAuditExtra + "?companyId=" + companyId + "&status=RESOLVE", map, AuthNewDataBean.class, new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // The dialog is also dismissed on failure so the loading indicator does not stay
                // on screen.
                dissDialog();
            }

            @Override
            public void onResult(AuthNewDataBean baseBean) {
                dissDialog();
                // Only code 1 counts as success; any other code shows the server's msg as a toast
                // and leaves the page unfilled.
                if (baseBean.code == 1) {
                    showContent(baseBean.data);
                } else {
                    ToastUtils.show(getContext(), baseBean.msg);
                }
            }
        });
    }

    /*
     * 获取到店铺信息 填充页面
     * */
    private void showContent(AuthNewDataBean.DataBean data) {
        // With no data every view keeps its layout default.
        if (data == null) {
            return;
        }
        //营业执照
        if (data.licenseImgUrl != null) {
            // licenseImgUrl holds JSON for an ImageBean: preimage is shown as the thumbnail and
            // url is used for the full-screen preview.
            licenseSelect = gson.fromJson(data.licenseImgUrl, ImageBean.class);
            showSelectImage("license", licenseSelect);
        }
        //信用代码
        tt_common_code.setTextRight(data.creditCode);
        //经营范围
        tv_random.setText(data.licenceScope);
        //成立日期
        tt_create_date.setTextRight(data.licenceFoundDate);
        //期限
        if ("1".equals(data.licenceEndlessFlag)) {
            tt_limit_time.setTextRight("长期");
        } else {
            tt_limit_time.setTextRight(data.licenceStartDate + "-" + data.licenceEndDate);
        }
        //经营许可证
        if (data.foodBusinessLicenseImage != null) {
            businessLicenseSelect = gson.fromJson(data.foodBusinessLicenseImage, ImageBean.class);
            showSelectImage("business_license", businessLicenseSelect);
        }

        //是否有品牌
        if ("1".equals(data.brandFlag)) {
            tt_have_brand.setTextRight("有品牌");
        } else if ("0".equals(data.brandFlag)) {
            tt_have_brand.setTextRight("无品牌");
        }
        //品牌授权书
        if ( data.brandAuthorization != null) {
            // brandAuthorization is JSON for an uploaded file; the label becomes "name(readable
            // size)", for example "auth.pdf(" followed by getReadableFileSize's text and ")".
            FlieUploadBean.DataBean pdfBean = gson.fromJson(data.brandAuthorization, FlieUploadBean.DataBean.class);
            if (pdfBean != null) {
                tv_pdf_name.setText(pdfBean.getName() + "(" + FileUtils.getReadableFileSize(pdfBean.getFileSize()) + ")");
            }
        }
    }

    /*
     * 显示选择的图片
     * */
    private void showSelectImage(String type, ImageBean imgBean) {
        //选择的不为null
        if (imgBean != null) {
            // The type string picks the target view; an unknown type loads nothing.
            if (type.equals("license")) {
                Glide.with(getContext()).load(imgBean.preimage).into(iv_license);
            } else if (type.equals("business_license")) {
                Glide.with(getContext()).load(imgBean.preimage).into(iv_business_license);
            }
        }
    }

    /*
     * type 预览，选择的图片
     * 预览图片
     * */
    private void previewImage(String type) {
        // type uses the same strings as showSelectImage; for an unknown type or an unset image the
        // list stays empty but the preview still opens.
        urls.clear();
        if (type.equals("license")) {
            if (licenseSelect != null) {
                urls.add(licenseSelect.url);
            }
        } else if (type.equals("business_license")) {
            if (businessLicenseSelect != null) {
                urls.add(businessLicenseSelect.url);
            }
        }
        //跳转到预览图片页面
        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        Intent intent = new Intent(getContext(), ShowImageActivity.class);
        intent.putExtra("position", 0);
        startActivity(intent);
    }
}
