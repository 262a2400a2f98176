/*
 * Lets the store pick which payment ways are switched on, and saves the choice back to the store
 * setting. Loading runs in a chain: first the dictionary list, then the store setting, which marks
 * the list entries it contains. Taps change only the isSelect flags in payTypeList, which is the
 * same list the adapter draws. A save sends the selected values in list order, together with the
 * loaded setting's other fields, and then loads the setting again.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.PayTypeAdapter;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.bean.StoreSetBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment setting of the store: which offline payment ways the cashier may take. The ways come
 * from the "payment_mode" dictionary; the store setting keeps the chosen dictionary values as a
 * comma-joined paySetting, written back through the store setting update.
 */
public class StoreManagerPaySetActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private PayTypeAdapter payTypeAdapter;
    /**
     * Shared by reference with payTypeAdapter. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current entries. isSelect here is the on-screen
     * choice until a save.
     */
    private List<PayTypeBean.DataBean> payTypeList = new ArrayList<>();
    /**
     * The store setting last loaded; a save needs its id.
     */
    private StoreSetBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_manager_pay_set;
    }

    @Override
    public void initView() {
        tvTitle.setText("支付设置");
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives this exact list instance, so changes to payTypeList show after a
        // notifyDataSetChanged call.
        payTypeAdapter = new PayTypeAdapter(R.layout.item_pay_type, payTypeList);
        rv_list.setAdapter(payTypeAdapter);
        payTypeAdapter.setClickPosition(new PayTypeAdapter.ClickPosition() {
            @Override
            public void selectPosition(int position) {
                // Several ways may be chosen; a tap turns one on or off.
                payTypeList.get(position).isSelect = !payTypeList.get(position).isSelect;
                payTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        getPayTypeList();
    }

    @OnClick({R.id.rlBack, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_save:
                // Ignores a tap that comes too soon after the last one, so one press cannot post
                // the update twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                save();
                break;
        }
    }

    /**
     * The dictionary is loaded first, then the store setting marks the ways it holds.
     */
    private void getPayTypeList() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "payment_mode", PayTypeBean.class,
                new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(PayTypeBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            // Cleared before adding, so a second load does not duplicate the
                            // entries.
                            payTypeList.clear();
                            if (bean.data != null) {
                                payTypeList.addAll(bean.data);
                            }
                            payTypeAdapter.notifyDataSetChanged();
                            // The setting is requested only after the dictionary arrives, because
                            // marking needs the entries in place. If this request fails, dataBean
                            // stays null and save refuses to run.
                            getSetInfo();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void getSetInfo() {
        showDialog();
        // The stored companyId is added to the path as it is; the empty default is used when none
        // was stored.
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail + companyId, StoreSetBean.class,
                new RetrofitManager.AbstractResultHandler<StoreSetBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(StoreSetBean bean) {
                        dissDialog();
                        if (bean.code == 1 && bean.data != null) {
                            dataBean = bean.data;
                            // Starts empty, so a missing or empty paySetting leaves every way
                            // unselected.
                            List<String> chosen = new ArrayList<>();
                            if (dataBean.paySetting != null && !dataBean.paySetting.isEmpty()) {
                                chosen = Arrays.asList(dataBean.paySetting.split(","));
                            }
                            for (PayTypeBean.DataBean payType : payTypeList) {
                                // Every entry is reset, not only set to true, so a reload drops
                                // earlier taps. Matching is by exact string. For example,
                                // paySetting "1,3" marks the entries whose dictValue is "1" or "3"
                                // and clears all the others.
                                payType.isSelect = chosen.contains(payType.dictValue);
                            }
                            payTypeAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void save() {
        // dataBean is null until getSetInfo succeeds, and the update needs its id.
        if (dataBean == null) {
            ToastUtils.show(context, "店铺设置未加载");
            return;
        }
        // The values follow dictionary order, not tap order. With entries "1", "2" and "3" and the
        // second one off, paySetting becomes "1,3".
        List<String> values = new ArrayList<>();
        for (PayTypeBean.DataBean payType : payTypeList) {
            if (payType.isSelect) {
                values.add(payType.dictValue);
            }
        }
        // An empty paySetting is never sent; at least one way must stay on.
        if (values.isEmpty()) {
            ToastUtils.show(context, "请至少选择一种支付方式");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The id and the two status fields are copied from the setting as it was last loaded. Only
        // paySetting comes from this screen.
        params.put("id", dataBean.id);
        params.put("businessStatus", dataBean.businessStatus);
        params.put("autoSettingStatus", dataBean.autoSettingStatus);
        params.put("paySetting", String.join(",", values));
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateStoreSetInfo, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            ToastUtils.show(context, "保存成功");
                            // Loading again re-marks the list from what the server now holds.
                            getSetInfo();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }
}
