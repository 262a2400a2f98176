/*
 * Shows the group-buy sub-menu the user is permitted to see and opens the screen for a tapped
 * entry. initView reads the cached permission menu JSON and finds the entry named 团购服务 among the
 * second-level children. It then fills the adapter's list with that entry's children. The item
 * click listener maps each entry to an activity by its icon code, or by its display name when the
 * icon is empty. The order entry also consults a cached supplier record to choose between two
 * order screens.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.adapter.GroupBuyManagerAdapter;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/*
*团购管理
* */
public class GroupBuyManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    private GroupBuyManagerAdapter adapter;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Shared with the adapter and read by the click listener, so a clicked position indexes
     * exactly what is displayed; it must be changed in place and the adapter notified, never
     * reassigned.
     */
    private List<NewWorkBean.DataBean> list = new ArrayList<>();
    private NewWorkBean workBean = null;

    private String data = "";

    @Override
    public void initView() {
        title.setText("团购管理");

        adapter = new GroupBuyManagerAdapter(R.layout.item_group_buy_manager, list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(adapter);

        // If permission_menu was never stored, the empty default skips parsing and the list stays
        // empty.
        data = SpUtils.getString(context, "permission_menu", "");
        if (data != null && !data.isEmpty()) {
            workBean = new Gson().fromJson(data, NewWorkBean.class);

            list.clear();
            // Searches every top-level entry's children. Each match clears the list before adding,
            // so if 团购服务 appears under several parents, only the last one's children remain.
            for (int i = 0; i < workBean.data.size(); i++) {
                for (int j = 0; j < workBean.data.get(i).children.size(); j++) {
                    NewWorkBean.DataBean bean = workBean.data.get(i).children.get(j);

                    if (bean.resName.equals("团购服务")) {
                        list.clear();
                        list.addAll(bean.children);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewWorkBean.DataBean bean = list.get(position);

                // The icon code takes precedence: a non-empty icon that matches none of the codes
                // opens nothing, even if its resName would match below.
                if (bean.icon != null && !bean.icon.isEmpty()) {
                    if (bean.icon.equals("se_gp_enter")) {
                        startActivity(new Intent(context, CommodityEntryActivity.class));
                    } else if (bean.icon.equals("se_gp_audit")) {
                        startActivity(new Intent(context, CommodityAuditActivity.class));
                    } else if (bean.icon.equals("se_gp_query")) {
                        startActivity(new Intent(context, CommodityInquiryActivity.class));
                    } else if (bean.icon.equals("se_gp_manager")) {
                        startActivity(new Intent(context, CommodityManagerActivity.class));
                    } else if (bean.icon.equals("se_gp_order")) {
                        // The supplier record is cached JSON. isSupplier equal to "0" opens the
                        // full order screen. Any other value opens the small order screen with the
                        // cached supplier id passed as cacheSupplierId. No cached record falls
                        // back to the full order screen.
                        String result = SpUtils.get(context, "getSupplier", "").toString();
                        if (result != null && !result.isEmpty()) {
                            JudgeBean judgeBean = new Gson().fromJson(result, JudgeBean.class);

                            if (judgeBean.data.isSupplier.equals("0")) {
                                startActivity(new Intent(context, GroupPurchaseOrderActivity.class));
                            } else {
                                startActivity(new Intent(context, GroupPurchaseSmallOrderActivity.class).putExtra("cacheSupplierId", judgeBean.data.id));
                            }
                        } else {
                            startActivity(new Intent(context, GroupPurchaseOrderActivity.class));
                        }
                    } else if (bean.icon.equals("se_gp_check")) {
                        startActivity(new Intent(context, OrderCheckDataActivity.class));
                    }
                } else {
                    // Name-based fallback for entries without an icon. It mirrors the icon branch
                    // one for one, so a new entry has to be added to both.
                    if (bean.resName.equals("商品录入")) {
                        startActivity(new Intent(context, CommodityEntryActivity.class));
                    } else if (bean.resName.equals("商品审核")) {
                        startActivity(new Intent(context, CommodityAuditActivity.class));
                    } else if (bean.resName.equals("商品查询")) {
                        startActivity(new Intent(context, CommodityInquiryActivity.class));
                    } else if (bean.resName.equals("商品管理")) {
                        startActivity(new Intent(context, CommodityManagerActivity.class));
                    } else if (bean.resName.equals("团购订单")) {
                        String result = SpUtils.get(context, "getSupplier", "").toString();
                        if (result != null && !result.isEmpty()) {
                            JudgeBean judgeBean = new Gson().fromJson(result, JudgeBean.class);

                            if (judgeBean.data.isSupplier.equals("0")) {
                                startActivity(new Intent(context, GroupPurchaseOrderActivity.class));
                            } else {
                                startActivity(new Intent(context, GroupPurchaseSmallOrderActivity.class).putExtra("cacheSupplierId", judgeBean.data.id));
                            }
                        } else {
                            startActivity(new Intent(context, GroupPurchaseOrderActivity.class));
                        }
                    } else if (bean.resName.equals("订单核对")) {
                        startActivity(new Intent(context, OrderCheckDataActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Nothing is loaded here; the list comes entirely from the cached menu read in initView.
     */
    @Override
    public void initLoad() {

    }

    /**
     * Only the back button is bound to this handler; it closes the screen.
     */
    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_manager;
    }
}
