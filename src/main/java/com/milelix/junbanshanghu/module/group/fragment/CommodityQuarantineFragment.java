/*
 * Shows product categories in an expandable list, loads a category's goods only when its header is
 * tapped, and lets the user edit a listed item or resubmit it for audit. getGroupBuyType supplies
 * the headers. Each tap fills that group's children through the two-argument getGroupBuyGoods,
 * while the no-argument getGroupBuyGoods only posts the overall item count over EventBus.
 * openGoodCateId and openGroupPosition remember the one open category, so onResume, a search event
 * and a successful resubmit can reload it. The search keyword in name and the stored supplier
 * profile shape every goods query.
 */
package com.milelix.junbanshanghu.module.group.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.group.activity.CreatCommodityActivity;
import com.milelix.junbanshanghu.module.group.adapter.CmmodityExpandableListViewAdapterOne;
import com.milelix.junbanshanghu.module.group.adapter.CommodityEntryAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityQuarantineFragment extends BaseFragment {

    @BindView(R.id.exlistview)
    ExpandableListView exlistview;
    private CmmodityExpandableListViewAdapterOne adapter;
    /**
     * Category headers, where index i pairs with childArray_YES.get(i); both lists are mutated in
     * place and never reassigned, followed by notifyDataSetChanged.
     */
    private List<GroupBuyTypeBean.DataBean> groupArray_YES = new ArrayList<>();
    private List<List<GroupBuyGoodsBean.DataBean>> childArray_YES = new ArrayList<>();

    /**
     * Id of the category whose goods are showing, or "" when none. Together with openGroupPosition
     * (-1 when none) it lets onResume, search and resubmit reload just that group.
     */
    private String openGoodCateId = "";
    private int openGroupPosition = -1;
    /**
     * Search keyword taken from the CommodityInquiryActivity1 event and appended to both goods
     * queries; it starts empty, so early queries send an empty name parameter.
     */
    private String name = "";
    /**
     * Kept as a field so the dialog's button listeners, which are built before create() returns,
     * can dismiss it.
     */
    TDialog tDialog;

    @BindView(R.id.lll)
    LinearLayout lll;

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_quarantine_fragment;
    }

    @Override
    protected void init(View view) {
    }

    //获取分类
    @Override
    protected void loadData() {

        exlistview.setGroupIndicator(null);//去掉默认带的箭头
        exlistview.setDivider(null);
        adapter = new CmmodityExpandableListViewAdapterOne(
                getActivity(), groupArray_YES,
                R.layout.group_commodity, childArray_YES,
                R.layout.item_commodity_entry_two);
        exlistview.setAdapter(adapter);
        // Keeps at most one category open: expanding group 2 of 5 collapses groups 0, 1, 3 and 4.
        exlistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = exlistview.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        exlistview.collapseGroup(i);
                    }
                }
            }
        });
        // Callback for the item buttons. "编辑" (edit) serializes the item to JSON and opens
        // CreatCommodityActivity. The isSupplier extra is left out when no supplier profile is
        // stored, is "false" when isSupplier is "0", and is "true" for any other value. "重新提交"
        // (resubmit) asks for confirmation first, and any other status is ignored.
        adapter.setOperation(new CommodityEntryAdapter.Operation() {
            @Override
            public void operationType(String status, GroupBuyGoodsBean.DataBean data_never) {
                if (status.equals("编辑")) {
                    String detail = new Gson().toJson(data_never);
                    String getSupplier = SpUtils.get(getContext(), "getSupplier", "").toString();
                    if (getSupplier == null || getSupplier.isEmpty()) {
                        startActivity(new Intent(getContext(), CreatCommodityActivity.class).putExtra("detail", detail).putExtra("comfrom", "search"));
                    } else {
                        JudgeBean judgeBean = new Gson().fromJson(getSupplier, JudgeBean.class);

                        if (judgeBean.data.isSupplier.equals("0")) {
                            startActivity(new Intent(getContext(), CreatCommodityActivity.class).putExtra("detail", detail).putExtra("comfrom", "search").putExtra("isSupplier", "false"));
                        } else {
                            startActivity(new Intent(getContext(), CreatCommodityActivity.class).putExtra("detail", detail).putExtra("comfrom", "search").putExtra("isSupplier", "true"));

                        }
                    }

                } else if (status.equals("重新提交")) {
                    showTipDialog(data_never);

                }
            }
        });
        // Returning true suppresses the default expand, so a group opens only after its goods
        // arrive and getGroupBuyGoods calls expandGroup. Tapping an open group closes it and
        // clears the open-category state. Tapping closed group 3 with id "12" stores "12" and 3,
        // then fetches.
        exlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (exlistview.isGroupExpanded(groupPosition)) {
                    exlistview.collapseGroup(groupPosition);
                    openGroupPosition = -1;
                    openGoodCateId = "";
                } else {
                    openGoodCateId = groupArray_YES.get(groupPosition).id;
                    openGroupPosition = groupPosition;
                    getGroupBuyGoods(openGroupPosition, openGoodCateId);
                }
                return true;
            }
        });
        getGroupBuyType();
    }


    /**
     * Fetches the category list and resets the headers. It is called from loadData under a
     * progress dialog that both the result and failure callbacks dismiss.
     */
    private void getGroupBuyType() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.findList,
                GroupBuyTypeBean.class,
                new RetrofitManager.AbstractResultHandler<GroupBuyTypeBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(GroupBuyTypeBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            groupArray_YES.clear();
                            if (result.data != null) groupArray_YES.addAll(result.data);

                            // Adds one entry per category, so childArray_YES.get(position) exists
                            // for each header before any group is tapped.
                            if (result.data != null && result.data.size() > 0) {
                                List<GroupBuyGoodsBean.DataBean> child_back = new ArrayList<>();
                                for (int i = 0; i < result.data.size(); i++) {
                                    childArray_YES.add(child_back);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Loads goods for one category into the child list at select_position and expands that group.
     * When the stored supplier JSON is present it decides the query: isSupplier "1" sends
     * groupBuyingGoodType=1, while anything else sends it empty. supplierId is the stored id, or
     * empty when that id is null or blank. auditStaus is fixed at 3.
     */
    private void getGroupBuyGoods(int select_position, String goodCateId) {
        showDialog();
        String getSupplier = SpUtils.get(getContext(), "getSupplier", "").toString();

        String isSupplier = "";
        String supplierId = "";
        String groupBuyingGoodType = "";
        if (getSupplier != null && !getSupplier.isEmpty()) {
            JudgeBean judgeBean = new Gson().fromJson(getSupplier, JudgeBean.class);
            isSupplier = judgeBean.data.isSupplier.equals("1") ? "true" : "false";
            groupBuyingGoodType = judgeBean.data.isSupplier.equals("1") ? "1" : "";
            supplierId = ((judgeBean.data.id == null) || judgeBean.data.id.isEmpty()) ? "" : judgeBean.data.id;
        }
        String companyId = (String) (SpUtils.get(getContext(), "companyId", ""));

        // Copied into a final local so the anonymous handler can read it.
        final String isSupplierFinal = isSupplier;
        RetrofitManager.sendGetRequest(CommonService.findListGood + "?auditStaus=3&goodCateId=" + goodCateId + "&name=" + name +
                        "&supplierId=" + supplierId + "&groupBuyingGoodType=" + groupBuyingGoodType + "&companyId=" + companyId,
                GroupBuyGoodsBean.class,
                new RetrofitManager.AbstractResultHandler<GroupBuyGoodsBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(GroupBuyGoodsBean result) {
                        dissDialog();
                        if (result.code == 1) {

                            // Refills the list already held in childArray_YES rather than
                            // replacing it. select_position must be a valid index, which the
                            // per-category entries added by getGroupBuyType provide.
                            List<GroupBuyGoodsBean.DataBean> child_select = childArray_YES.get(select_position);
                            child_select.clear();

                            if (result.data == null || result.data.size() == 0) {
                                // placeholder item with id "-1" marks an empty category
                                List<GroupBuyGoodsBean.DataBean> add_never = new ArrayList<>();
                                GroupBuyGoodsBean.DataBean item_never = new GroupBuyGoodsBean.DataBean();
                                item_never.id = "-1";
                                add_never.add(item_never);
                                child_select.addAll(add_never);
                            } else {
                                child_select.addAll(result.data);
                            }
                            // Expanding here fires the expand listener, which collapses every
                            // other group.
                            exlistview.expandGroup(select_position, true);

                            // Passed to the adapter on every successful load, using the profile as
                            // read when the request was sent.
                            adapter.setIsSupplier(isSupplierFinal.equals("true") ? true : false);

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }


    /**
     * Same query without goodCateId, so it counts matching goods across all categories. The count
     * is posted as a string in a CommodityInquiryActivityNum event and is not shown here.
     */
    private void getGroupBuyGoods() {
        showDialog();
        String getSupplier = SpUtils.get(getContext(), "getSupplier", "").toString();

        String supplierId = "";
        String groupBuyingGoodType = "";
        if (getSupplier != null && !getSupplier.isEmpty()) {
            JudgeBean judgeBean = new Gson().fromJson(getSupplier, JudgeBean.class);
            groupBuyingGoodType = judgeBean.data.isSupplier.equals("1") ? "1" : "";
            supplierId = ((judgeBean.data.id == null) || judgeBean.data.id.isEmpty()) ? "" : judgeBean.data.id;
        }
        String companyId = (String) (SpUtils.get(getContext(), "companyId", ""));

        RetrofitManager.sendGetRequest(CommonService.findListGood + "?auditStaus=3&name=" + name +
                        "&supplierId=" + supplierId + "&groupBuyingGoodType=" + groupBuyingGoodType + "&companyId=" + companyId,
                GroupBuyGoodsBean.class,
                new RetrofitManager.AbstractResultHandler<GroupBuyGoodsBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(GroupBuyGoodsBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            // A null result.data counts as 0.
                            EventBus.getDefault().post(new MessageEvent("CommodityInquiryActivityNum", (result.data == null ? 0 : result.data.size()) + ""));
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }


    /**
     * On every resume, for example after returning from CreatCommodityActivity, this reloads the
     * open category if there is one and always re-posts the total count.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!openGoodCateId.isEmpty()) {
            getGroupBuyGoods(openGroupPosition, openGoodCateId);
        }
        getGroupBuyGoods();
    }

    /**
     * Confirmation dialog for resubmitting one item. It cannot be dismissed by tapping outside,
     * and only the OK button sends the update.
     */
    private void showTipDialog(GroupBuyGoodsBean.DataBean data) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "您确定重新提交吗？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                updateGood(true, data);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //type boolean  true 重新提交
    private void updateGood(boolean type, GroupBuyGoodsBean.DataBean bean) {
        // Posts the whole item back as JSON, with auditStaus "1" when type is true and "2"
        // otherwise, commitStatus "1" and the stored companyId. Every other field is copied
        // unchanged from bean, so the server receives the item as it was last loaded.
        showDialog();
        String companyId = (String) (SpUtils.get(getContext(), "companyId", ""));
        Map<String, Object> map = new HashMap<>();
        String url = "";
        if (type) {
            url = CommonService.updateGood;
            map.put("auditStaus", "1");

        } else {
            url = CommonService.updateGood;
            map.put("auditStaus", "2");
        }
        map.put("commitStatus", "1");
        map.put("companyId", companyId);
        map.put("discountPrice", bean.discountPrice);
        map.put("endTime", bean.endTime);
        map.put("goodCateId", bean.goodCateId);
        map.put("goodCateName", bean.goodCateName);
        map.put("goodComment", bean.goodComment);
        map.put("groupBuyingGoodType", bean.groupBuyingGoodType);
        map.put("id", bean.id);
        map.put("offShelfStatus", bean.offShelfStatus);
        map.put("surplusAmount", bean.surplusAmount);
        map.put("serviceGuarantees", bean.serviceGuarantees);
        map.put("supplierId", bean.supplierId);
        map.put("supplierName", bean.supplierName);
        map.put("detailImages", bean.detailImages);
        map.put("indexImage", bean.indexImage);
        map.put("testReport", bean.testReport);
        map.put("name", bean.name);
        map.put("price", bean.price);
        map.put("quarantineFlag", bean.quarantineFlag);
        map.put("startTime", bean.startTime);
        map.put("stock", bean.stock);
        map.put("stockStatus", bean.stockStatus);
        map.put("unit", bean.unit);


        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean result) {
                        dissDialog();
                        // On success this reloads the open category and the total count, matching
                        // onResume; on a non-success code it shows the server's msg.
                        if (result.code == 1) {
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            getGroupBuyGoods();
                        } else {
                            ToastUtils.show(getContext(), result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime and a recreated view does not register twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * Receives every MessageEvent, including the count events this fragment posts, and first
     * forwards it to a BaseActivity host. A CommodityInquiryActivity1 event carries a new search
     * keyword. It reloads the open category, or asks the user to pick one if none is open, and in
     * both cases refreshes the total count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        if (event.getType().equals("CommodityInquiryActivity1")) {
            name = event.getContect();
            if (!openGoodCateId.isEmpty()) {
                getGroupBuyGoods(openGroupPosition, openGoodCateId);
            } else {
                ToastUtils.show(getContext(), "请先选择分类");

            }
            getGroupBuyGoods();
        }
    }
}
