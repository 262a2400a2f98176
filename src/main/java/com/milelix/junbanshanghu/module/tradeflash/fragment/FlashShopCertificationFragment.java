/*
 * Shows the company's approved audit data read-only. loadData calls getShopInfo, which posts the
 * companyId with status=RESOLVE. On code 1 it hands the data to showContent, which fills the text
 * rows and loads the licence image. Image fields arrive as JSON text, which Gson parses into
 * ImageBean: preimage is displayed and url is used for full-screen preview. Tapping the licence
 * posts a sticky ImageEvent and then opens ShowImageActivity at position 0.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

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
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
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

public class FlashShopCertificationFragment extends BaseFragment {

    @BindView(R.id.tv_random)
    TextView tv_random;//经营范围
    @BindView(R.id.tt_common_code)
    TextTextView tt_common_code;//统一社会信用代码
    @BindView(R.id.tt_create_date)
    TextTextView tt_create_date;//成立日期
    @BindView(R.id.tt_limit_time)
    TextTextView tt_limit_time;//营业期限
    @BindView(R.id.iv_license)
    ImageView iv_license;

    /**
     * Reused for every preview and cleared first, so each preview holds at most one URL.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Stays null until showContent parses licenseImgUrl. A tap before the data arrives therefore
     * previews an empty list.
     */
    private ImageBean licenseSelect = null;
    private ImageBean businessLicenseSelect = null;
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flash_shop_certification;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        getShopInfo();
    }

    @OnClick({R.id.iv_license})
    public void onClick(View view) {
            if (view.getId() == R.id.iv_license) {
            previewImage("license");
        }
    }

    /**
     * 查询店铺审核数据
     */
    private void getShopInfo() {
        showDialog();
        // The body is an empty map. companyId and the RESOLVE status travel only in the query
        // string.
        HashMap params = new HashMap<>();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        String url = CommonService.getAuditExtraFlash + "?companyId=" + companyId + "&status=RESOLVE";
        RetrofitManager.sendPostRequestJson(url, params, AuthNewDataBean.class, new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(getContext()) {
            @Override
            public void onResult(AuthNewDataBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    showContent(bean.data);
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 认证数据展示
     */
    private void showContent(AuthNewDataBean.DataBean dataBean) {
        // A response without data leaves every row at its layout default.
        if (dataBean == null) {
            return;
        }

        if (dataBean.licenseImgUrl != null) {
            // licenseImgUrl holds JSON text rather than a plain URL, so it is parsed into an
            // ImageBean before use.
            licenseSelect = gson.fromJson(dataBean.licenseImgUrl, ImageBean.class);
            showSelectImage("license", licenseSelect);
        }
        tt_common_code.setTextRight(dataBean.creditCode);
        tv_random.setText(dataBean.licenceScope);
        tt_create_date.setTextRight(dataBean.licenceFoundDate);
        // A flag of exactly "1" shows "长期". Any other value, including null, shows the start and
        // end dates joined by "-".
        if ("1".equals(dataBean.licenceEndlessFlag)) {
            tt_limit_time.setTextRight("长期");
        } else {
            tt_limit_time.setTextRight(dataBean.licenceStartDate + "-" + dataBean.licenceEndDate);
        }

        if (dataBean.foodBusinessLicenseImage != null) {
            businessLicenseSelect = gson.fromJson(dataBean.foodBusinessLicenseImage, ImageBean.class);
            showSelectImage("business_license", businessLicenseSelect);
        }
    }

    /**
     * 显示已经选择的图片
     */
    private void showSelectImage(String type, ImageBean img) {
        // A null image, for example when the JSON text parses to nothing, is ignored. Only the
        // "license" type is drawn, into iv_license.
        if (img == null) return;
        if (type.equals("license")) {
            Glide.with(getContext()).load(img.preimage).into(iv_license);
        }
    }

    /**
     * 预览图片
     *
     * @param type 类型
     */
    private void previewImage(String type) {
        // Clearing first stops URLs from an earlier preview from being shown again.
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
        // Posted as sticky before starting the activity, so ShowImageActivity can still receive
        // the URLs even though it subscribes after this post.
        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        Intent intent = new Intent(getContext(), ShowImageActivity.class);
        intent.putExtra("position", 0);
        startActivity(intent);
    }
}
