/*
 * Shows group-buy goods as an accordion list: the categories load once as the groups, and a
 * category's goods are fetched only when its header is tapped, after which that group is expanded
 * and every other group collapses. Two popup filters (buying status and quarantine) and an
 * event-bus search term set buyingStatus, quarantineFlag and name, and each goods request puts all
 * three in its query string. openGroupPosition and openGoodCateId track the single open group, so
 * a changed filter or search reloads just that group, and nothing is reloaded while no group is
 * open. Child rows report the "查看订单" and "重新上架" actions back here, and these open other
 * activities.
 */
package com.milelix.junbanshanghu.module.group.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.group.activity.CreatCommodityActivity;
import com.milelix.junbanshanghu.module.group.activity.OrderCheckActivity;
import com.milelix.junbanshanghu.module.group.adapter.CmmodityExpandableListViewAdapter;
import com.milelix.junbanshanghu.module.group.adapter.CommodityEntryAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityStateFragment extends BaseFragment {
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llState)
    LinearLayout llState;
    @BindView(R.id.tvIsCheck)
    TextView tvIsCheck;
    @BindView(R.id.llIsCheck)
    LinearLayout llIsCheck;
    @BindView(R.id.exlistview)
    ExpandableListView exlistview;
    @BindView(R.id.lll)
    LinearLayout lll;
    /**
     * Group rows, one entry per category, filled by getGroupBuyType and read by position when a
     * header is tapped.
     */
    private List<GroupBuyTypeBean.DataBean> groupArray = new ArrayList<>();
    /**
     * Child rows per group position; getGroupBuyGoods reads and fills the entry at the group's
     * index, so an entry must exist for a group before its header is tapped.
     */
    private List<List<GroupBuyGoodsBean.DataBean>> childArray = new ArrayList<>();
    private CmmodityExpandableListViewAdapter adapter;
    /**
     * The popup most recently built by setPopup; the option listeners dismiss it through this
     * field, and each setPopup call replaces it.
     */
    private TransformersTip transformersTip;
    /**
     * Category id of the expanded group, or empty when none is open; the filter and search
     * handlers reload only when it is non-empty.
     */
    private String openGoodCateId = "";
    /**
     * Status filter sent as buyingStatus: empty for all, or "0" to "3" as set by the second to
     * fifth status options.
     */
    private String buyingStatus = "";
    /**
     * Quarantine filter: empty for all, or "1" or "0" as set by the quarantine options.
     */
    private String quarantineFlag = "";
    /**
     * Position of the expanded group, -1 when none; it is always set or cleared together with
     * openGoodCateId.
     */
    private int openGroupPosition = -1;
    /**
     * Search term taken from the event bus and sent as the name parameter.
     */
    private String name = "";

    @OnClick({R.id.llState, R.id.llIsCheck})
    public void onClick(View view) {
        // Type "0" builds the status popup and "1" the quarantine popup; the label's current text
        // decides which option shows its check icon.
        switch (view.getId()) {
            case R.id.llState:
                setPopup(llState, "0", tvState.getText().toString());
                break;
            case R.id.llIsCheck:
                setPopup(llIsCheck, "1", tvIsCheck.getText().toString());
                break;
        }
    }

    @Override
    protected void init(View view) {
        // Removes the built-in arrows and dividers, so group and child rows look only as their own
        // layouts draw them.
        exlistview.setGroupIndicator(null);
        exlistview.setDivider(null);
        adapter = new CmmodityExpandableListViewAdapter(getActivity(), groupArray, R.layout.group_commodity, childArray, R.layout.item_commodity_entry_one);
        exlistview.setAdapter(adapter);

        //控制一个组内容展开时同时关闭其他组
        exlistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Also runs when getGroupBuyGoods expands a group after loading, so at most one
                // group stays open.
                int count = exlistview.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        exlistview.collapseGroup(i);
                    }
                }
            }
        });

        // Child rows report an action label and their goods item; labels other than the two
        // checked here are ignored.
        adapter.setOperation(new CommodityEntryAdapter.Operation() {
            @Override
            public void operationType(String type, GroupBuyGoodsBean.DataBean dataBean) {
                if (type.equals("查看订单")) {
                    // Opens the order list for this goods item, passing its id and name.
                    startActivity(new Intent(getContext(), OrderCheckActivity.class)
                            .putExtra("groupBuyingGoodId", dataBean.id)
                            .putExtra("name", dataBean.name));
                } else if (type.equals("重新上架")) {
                    // The whole item is sent as JSON so the creation screen opened below can fill
                    // its fields from it.
                    String detail = new Gson().toJson(dataBean);
                    String sqgySupplier = SpUtils.get(getContext(), "getSupplier", "").toString();
                    // With no stored supplier JSON the isSupplier extra is left out; otherwise
                    // isSupplier "0" sends "false" and any other value sends "true".
                    if (sqgySupplier == null || sqgySupplier.isEmpty()) {
                        startActivity(new Intent(getContext(), CreatCommodityActivity.class)
                                .putExtra("detail", detail)
                                .putExtra("comfrom", "add")
                                .putExtra("edit", "edit"));
                    } else {
                        JudgeBean judgeBean = new Gson().fromJson(sqgySupplier, JudgeBean.class);
                        if (judgeBean.data.isSupplier.equals("0")) {
                            startActivity(new Intent(getContext(), CreatCommodityActivity.class)
                                    .putExtra("detail", detail)
                                    .putExtra("comfrom", "add")
                                    .putExtra("isSupplier", "false")
                                    .putExtra("edit", "edit"));
                        } else {
                            startActivity(new Intent(getContext(), CreatCommodityActivity.class)
                                    .putExtra("detail", detail)
                                    .putExtra("comfrom", "add")
                                    .putExtra("isSupplier", "true")
                                    .putExtra("edit", "edit"));
                        }
                    }
                }
            }
        });


        //监听项目点击（模拟手风琴）
        exlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true below stops the list's own expand and collapse. A tap on a closed
                // group records it as open and requests its goods, and the result handler expands
                // it. A tap on the open group collapses it and clears the tracking, so later
                // filter changes reload nothing.
                if (exlistview.isGroupExpanded(groupPosition)) {
                    exlistview.collapseGroup(groupPosition);
                    openGroupPosition = -1;
                    openGoodCateId = "";
                } else {
                    openGoodCateId = groupArray.get(groupPosition).id;
                    openGroupPosition = groupPosition;
                    getGroupBuyGoods(groupPosition, groupArray.get(groupPosition).id);
                }
                return true;
            }
        });

        getGroupBuyType();
    }

    /**
     * Builds a new popup anchored to the tapped label on each call. Type "0" fills the five status
     * options, and any other type fills the quarantine options; text picks the option that gets
     * the check icon.
     */
    private void setPopup(View view, final String type, final String text) {
        (transformersTip = new TransformersTip(view, R.layout.popup_contacts_details_two) {
            @Override
            protected void initView(View view) {
                LinearLayout llClick1 = (LinearLayout) view.findViewById(R.id.llClick1);
                LinearLayout llClick2 = (LinearLayout) view.findViewById(R.id.llClick2);
                LinearLayout llClick3 = (LinearLayout) view.findViewById(R.id.llClick3);
                LinearLayout llClick4 = (LinearLayout) view.findViewById(R.id.llClick4);
                LinearLayout llClick5 = (LinearLayout) view.findViewById(R.id.llClick5);
                ImageView ivClick1 = (ImageView) view.findViewById(R.id.ivClick1);
                ImageView ivClick2 = (ImageView) view.findViewById(R.id.ivClick2);
                ImageView ivClick3 = (ImageView) view.findViewById(R.id.ivClick3);
                ImageView ivClick4 = (ImageView) view.findViewById(R.id.ivClick4);
                ImageView ivClick5 = (ImageView) view.findViewById(R.id.ivClick5);
                TextView tvName1 = (TextView) view.findViewById(R.id.tvName1);
                TextView tvName2 = (TextView) view.findViewById(R.id.tvName2);
                TextView tvName3 = (TextView) view.findViewById(R.id.tvName3);
                TextView tvName4 = (TextView) view.findViewById(R.id.tvName4);
                TextView tvName5 = (TextView) view.findViewById(R.id.tvName5);
                if (type.equals("0")) {
                    llClick3.setVisibility(View.VISIBLE);
                    llClick4.setVisibility(View.VISIBLE);
                    tvName1.setText("团购状态");
                    tvName2.setText("团购中");
                    tvName3.setText("待开始");
                    tvName4.setText("已结束");
                    tvName5.setText("已下架");
                    // Only the icon of the option whose label equals the current text is shown; a
                    // text matching none of the labels leaves the icons as the layout defines
                    // them.
                    if (text.equals("团购状态")) {
                        ivClick1.setVisibility(View.VISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                        ivClick4.setVisibility(View.INVISIBLE);
                        ivClick5.setVisibility(View.INVISIBLE);
                    } else if (text.equals("团购中")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.VISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                        ivClick4.setVisibility(View.INVISIBLE);
                        ivClick5.setVisibility(View.INVISIBLE);
                    } else if (text.equals("待开始")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.VISIBLE);
                        ivClick4.setVisibility(View.INVISIBLE);
                        ivClick5.setVisibility(View.INVISIBLE);
                    } else if (text.equals("已结束")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                        ivClick4.setVisibility(View.VISIBLE);
                        ivClick5.setVisibility(View.INVISIBLE);
                    } else if (text.equals("已下架")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                        ivClick4.setVisibility(View.INVISIBLE);
                        ivClick5.setVisibility(View.VISIBLE);
                    }
                    // Each option sets the label text and colour and the matching buyingStatus,
                    // reloads the open group if there is one, then dismisses the popup. Example:
                    // tapping the third option while group 2 with id "7" is open sets buyingStatus
                    // "1" and calls getGroupBuyGoods(2, "7").
                    llClick1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first option clears the filter: empty buyingStatus and the
                            // default text colour.
                            tvState.setText("团购状态");
                            tvState.setTextColor(getResources().getColor(R.color.color_333333));
                            buyingStatus = "";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvState.setText("团购中");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            buyingStatus = "0";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvState.setText("待开始");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            buyingStatus = "1";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvState.setText("已结束");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            buyingStatus = "2";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvState.setText("已下架");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            buyingStatus = "3";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                } else {
                    llClick3.setVisibility(View.GONE);
                    llClick4.setVisibility(View.GONE);
                    tvName1.setText("是否检疫");
                    tvName2.setText("是");
                    tvName3.setText("否");
                    // Any text other than the first two labels shows the third icon.
                    if (text.equals("是否检疫")) {
                        ivClick1.setVisibility(View.VISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                    } else if (text.equals("是")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.VISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                    } else {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.VISIBLE);
                    }
                    // These options set quarantineFlag to empty, "1" or "0" in turn, then reload
                    // the open group and dismiss the popup as in status mode.
                    llClick1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvIsCheck.setText("是否检疫");
                            quarantineFlag = "";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_333333));
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();

                        }
                    });
                    llClick2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvIsCheck.setText("是");
                            quarantineFlag = "1";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_0024E1));
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvIsCheck.setText("否");
                            quarantineFlag = "0";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_0024E1));
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                }
            }
        }).setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(129);
        transformersTip.setBackgroundDimEnabled(false);
        // Shown without dimming the screen, and a touch outside the popup closes it.
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Left empty; the categories are loaded from init instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_state_fragment;
    }


    /**
     * Loads the category list that forms the groups. It runs once, from init. The dialog is
     * dismissed in onResult and in onAfterFailure.
     */
    private void getGroupBuyType() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.findList, GroupBuyTypeBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyTypeBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(GroupBuyTypeBean bean) {
                dissDialog();
                // Only code 1 is treated as success; any other code leaves the lists unchanged.
                if (1 == bean.code) {
                    groupArray.clear();
                    if (bean.data != null) {
                        groupArray.addAll(bean.data);
                    }
                    // Adds one child slot per category so that childArray.get(position) in
                    // getGroupBuyGoods finds an entry; a null or empty category list adds none.
                    if (bean.data != null && bean.data.size() > 0) {
                        List<GroupBuyGoodsBean.DataBean> list = new ArrayList<>();
                        for (int i = 0; i < bean.data.size(); i++) {
                            childArray.add(list);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests one category's goods with all current filters, puts them into that group's child
     * list and expands the group. select_position must be a valid index of childArray.
     */
    private void getGroupBuyGoods(final int select_position, String groupcatid) {
        showDialog();
        String groupBuyingGoodType = "";
        // Stored supplier JSON sets the supplier filters: isSupplier "1" sends
        // groupBuyingGoodType=1 and any other value leaves it empty, and a null or empty id sends
        // an empty supplierId. With nothing stored, both stay empty.
        String sqgySupplier = SpUtils.get(getContext(), "getSupplier", "").toString();
        String supplierId = "";
        if (sqgySupplier != null && !sqgySupplier.isEmpty()) {
            JudgeBean judgeBean = new Gson().fromJson(sqgySupplier, JudgeBean.class);
            groupBuyingGoodType = judgeBean.data.isSupplier.equals("1") ? "1" : "";
            supplierId = judgeBean.data.id == null || judgeBean.data.id.isEmpty() ? "" : judgeBean.data.id;
        }
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // Values are joined into the query as they are, with auditStaus fixed at 2 and empty
        // filters sent as empty parameters. Example: status "0", no quarantine filter and name
        // "egg" give "...&buyingStatus=0&...&quarantineFlag=&name=egg&...".
        RetrofitManager.sendGetRequest(CommonService.findListGood + "?auditStaus=2&goodCateId=" + groupcatid + "&buyingStatus=" +
                buyingStatus + "&groupBuyingGoodType=" + groupBuyingGoodType + "&quarantineFlag=" + quarantineFlag + "&name=" + name + "&supplierId=" + supplierId + "&companyId=" + companyId, GroupBuyGoodsBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyGoodsBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(GroupBuyGoodsBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    // The group's existing list object is cleared and refilled in place rather
                    // than replaced, so the adapter, which holds childArray, shows the new rows
                    // after the notify below.
                    List<GroupBuyGoodsBean.DataBean> list = childArray.get(select_position);
                    list.clear();
                    if (bean.data == null || bean.data.size() == 0) {
                        // placeholder entry with id "-1" marks an empty category
                        List<GroupBuyGoodsBean.DataBean> listt = new ArrayList<>();
                        GroupBuyGoodsBean.DataBean tempBean = new GroupBuyGoodsBean.DataBean();
                        tempBean.id = "-1";
                        listt.add(tempBean);
                        list.addAll(listt);
                    } else {
                        list.addAll(bean.data);
                    }
                    // Expanding fires onGroupExpand, which collapses every other group.
                    exlistview.expandGroup(select_position, true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Each event is first passed to the host activity when that host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // A search event stores the name filter and reloads the open group. With no group open, a
        // toast asks the user to choose a category first, but the name is still kept for later
        // requests.
        if (event.getType().equals("CommodityInquiryActivity0")) {
            name = event.getContect();
            if (!openGoodCateId.isEmpty()) {
                getGroupBuyGoods(openGroupPosition, openGoodCateId);
            } else {
                ToastUtils.show(getContext(), "请先选择分类");
            }
        }
    }
}
