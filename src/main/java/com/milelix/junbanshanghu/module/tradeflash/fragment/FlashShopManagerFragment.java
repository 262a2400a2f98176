/*
 * Shows the responsible person's name, ID card number and the front and back card photos for the
 * current company, and opens a full-size viewer when a photo is tapped. loadData requests the
 * audit record. showContent parses the two photo fields from JSON strings into ImageBean objects,
 * keeps them in beforeSelect and afterSelect, and loads each thumbnail. Tapping a thumbnail builds
 * a one-item url list from the matching stored bean and hands it to ShowImageActivity through a
 * sticky EventBus event.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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

public class FlashShopManagerFragment extends BaseFragment {

    @BindView(R.id.tt_shop_manager_name)
    TextTextView tt_shop_manager_name;
    @BindView(R.id.tt_shop_manager_card)
    TextTextView tt_shop_manager_card;
    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Reused for every preview and cleared first, so each preview lists at most one image.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Set only by showContent. They stay null until a record with photo data arrives, and a tap
     * before then opens the viewer with an empty list.
     */
    private ImageBean beforeSelect = null, afterSelect = null;

    private Gson gson = new Gson();

    public FlashShopManagerFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flash_shop_manager;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        getShopInfo();
    }

    @OnClick({R.id.iv_front, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_front:
                previewImage("before");
                break;
            case R.id.iv_back:
                previewImage("after");
                break;
        }
    }

    private void getShopInfo() {
        showDialog();
        HashMap map = new HashMap();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        // Sends companyId and status=RESOLVE in the query string with an empty body; an unset
        // company id is sent as an empty value.
        RetrofitManager.sendPostRequestJson(CommonService.getAuditExtra + "?companyId=" + companyId + "&status=RESOLVE", map, AuthNewDataBean.class, new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(getContext()) {
            @Override
            public void onResult(AuthNewDataBean dataBean) {
                dissDialog();
                if (dataBean.code == 1) {
                    showContent(dataBean.data);
                } else {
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

    private void showContent(AuthNewDataBean.DataBean mData) {
        if (mData == null) {
            return;
        }
        tt_shop_manager_name.setTextRight(mData.dutyName);
        tt_shop_manager_card.setTextRight(mData.dutyCardNo);

        if (mData.dutyCardUpImgUrl != null) {
            // The photo field holds JSON text rather than a plain url. Gson turns it into an
            // ImageBean whose preimage feeds the thumbnail and whose url feeds the viewer.
            beforeSelect = gson.fromJson(mData.dutyCardUpImgUrl, ImageBean.class);
            showSelectImage("before", beforeSelect);
        }
        if (mData.dutyCardDownImgUrl != null) {
            afterSelect = gson.fromJson(mData.dutyCardDownImgUrl, ImageBean.class);
            showSelectImage("after", afterSelect);
        }
    }

    private void showSelectImage(String type, ImageBean imageBean) {
        if (imageBean != null) {
            if (type.equals("before")) {
                Glide.with(getContext()).load(imageBean.preimage).into(iv_front);
            } else if (type.equals("after")) {
                Glide.with(getContext()).load(imageBean.preimage).into(iv_back);
            }
        }
    }

    private void previewImage(String type) {
        urls.clear();
        if (type.equals("before")) {
            if (beforeSelect != null) {
                urls.add(beforeSelect.url);
            }
        } else if (type.equals("after")) {
            if (afterSelect != null) {
                urls.add(afterSelect.url);
            }
        }
        // Posting the event as sticky before starting the activity keeps it stored, so the viewer
        // can still receive it after it registers. Position 0 selects the only entry.
        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        startActivity(new Intent(getContext(), ShowImageActivity.class).putExtra("position", 0));
    }
}
