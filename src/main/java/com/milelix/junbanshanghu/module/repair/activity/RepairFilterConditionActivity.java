/*
 * Screen for choosing repair-order filters: an order level, a start side, an evaluation flag, a
 * fee-report flag and one repair type. The incoming filter arrives as JSON in the "condition"
 * extra and is parsed in initLoad. It is copied into the four string fields and the type marks
 * only after the repair-type list loads with a success code. Taps in onClick change those fields
 * and call changeShow to restyle the option pairs, while the type grid keeps at most one type
 * marked. Confirm writes the fields back into the same bean and returns it as JSON under the same
 * key with RESULT_OK.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.repair.adapter.CommonRepairTypeAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairTypeBean;
import com.milelix.junbanshanghu.module.repair.bean.LocalConditionBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter state lives in four string fields, where an empty string means no option is picked in
 * that group; temList and dataList hold the repair types.
 */
public class RepairFilterConditionActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.iv_common_order)
    ImageView iv_common_order;
    @BindView(R.id.iv_important_order)
    ImageView iv_important_order;
    @BindView(R.id.iv_user_port)
    ImageView iv_user_port;
    @BindView(R.id.iv_merchant_port)
    ImageView iv_merchant_port;
    @BindView(R.id.iv_have_evaluation)
    ImageView iv_have_evaluation;
    @BindView(R.id.iv_no_evaluation)
    ImageView iv_no_evaluation;
    @BindView(R.id.iv_have_price)
    ImageView iv_have_price;
    @BindView(R.id.iv_no_price)
    ImageView iv_no_price;


    @BindView(R.id.tv_common_order)
    TextView tv_common_order;
    @BindView(R.id.tv_important_order)
    TextView tv_important_order;
    @BindView(R.id.tv_user_port)
    TextView tv_user_port;
    @BindView(R.id.tv_merchant_port)
    TextView tv_merchant_port;
    @BindView(R.id.tv_have_evaluation)
    TextView tv_have_evaluation;
    @BindView(R.id.tv_no_evaluation)
    TextView tv_no_evaluation;
    @BindView(R.id.tv_have_price)
    TextView tv_have_price;
    @BindView(R.id.tv_no_price)
    TextView tv_no_price;


    @BindView(R.id.rl_common_order)
    RelativeLayout rl_common_order;
    @BindView(R.id.rl_important_order)
    RelativeLayout rl_important_order;
    @BindView(R.id.rl_user_port)
    RelativeLayout rl_user_port;
    @BindView(R.id.rl_merchant_port)
    RelativeLayout rl_merchant_port;
    @BindView(R.id.rl_have_evaluation)
    RelativeLayout rl_have_evaluation;
    @BindView(R.id.rl_no_evaluation)
    RelativeLayout rl_no_evaluation;
    @BindView(R.id.rl_have_price)
    RelativeLayout rl_have_price;
    @BindView(R.id.rl_no_price)
    RelativeLayout rl_no_price;

    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    private CommonRepairTypeAdapter commonRepairTypeAdapter;
    /**
     * Rows the adapter shows: either the first showMax entries of temList or all of them, so an
     * adapter position is also a valid index into temList.
     */
    private List<CommonRepairTypeBean.DataBean> dataList = new ArrayList<>();


    /**
     * False while the type grid is collapsed to showMax entries; flipped on each tv_more tap.
     */
    private boolean isOpen = false;
    /**
     * Equal to the grid's column count, so the collapsed grid shows exactly one row.
     */
    private int showMax = 3;


    /**
     * Level holds "A", "B" or "" for none; changeShow calls equals on all four fields, so each
     * must hold a string rather than null.
     */
    private String level = "";
    private String startType = "";
    private String evaluateFlag = "";
    private String reportExpensesFlag = "";

    /**
     * Replaced in initLoad by the parsed extra; this same instance is filled and sent back on
     * confirm, so any other fields it carries pass through as they were parsed.
     */
    private LocalConditionBean localConditionBean = new LocalConditionBean();
    private Gson gson = new Gson();


    @Override
    public void initView() {
        tv_title.setText("筛选");
        commonRepairTypeAdapter = new CommonRepairTypeAdapter(R.layout.item_common_repair_type, dataList);
        // Vertical scrolling is turned off for the grid; how many rows appear is controlled by
        // tv_more instead.
        rv_type.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_type.setAdapter(commonRepairTypeAdapter);

        // The callback's pos is a position in dataList, yet it indexes temList; this works because
        // dataList is always a prefix of temList. Tapping the marked type clears it and tapping
        // another moves the mark, so at most one stays marked: with type 1 marked, tapping 3
        // leaves only 3 marked, and tapping 1 leaves none.
        commonRepairTypeAdapter.setSelectPos(new CommonRepairTypeAdapter.SelectPos() {
            @Override
            public void getPosition(int pos) {
                for (int i = 0; i < temList.size(); i++) {
                    if (i == pos) {
                        temList.get(pos).isSelect = !temList.get(i).isSelect;
                    } else {
                        temList.get(i).isSelect = false;
                    }
                }

                // The isSelect flags live on objects shared by both lists, so refreshing the
                // adapter is enough to show the change.
                commonRepairTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        // The caller passes its current filter as JSON; this bean is applied to the screen later,
        // in the success branch of getRepairType.
        String condition = getIntent().getStringExtra("condition");
        localConditionBean = gson.fromJson(condition, LocalConditionBean.class);


        // The saved choices are restored inside the request callback, once the types arrive, so
        // the saved type id can be matched against the loaded list.
        getRepairType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_filter_condition;
    }

    @OnClick({R.id.rlBack, R.id.tv_reset, R.id.tv_confirm, R.id.tv_more,
            R.id.rl_common_order, R.id.rl_important_order,
            R.id.rl_merchant_port, R.id.rl_user_port,
            R.id.rl_have_evaluation, R.id.rl_no_evaluation,
            R.id.rl_have_price, R.id.rl_no_price})
    public void onClick(View view) {
        switch (view.getId()) {

            // Finishing without setResult gives the caller the default RESULT_CANCELED, so it
            // keeps its previous filter.
            case R.id.rlBack:
                finish();
                break;
            // Reset clears only this screen's state; localConditionBean is untouched until
            // confirm, so backing out after a reset keeps the caller's filter.
            case R.id.tv_reset:
                level = "";
                startType = "";
                evaluateFlag = "";
                reportExpensesFlag = "";
                changeShow();

                // Iterates temList, not dataList, so types hidden by the collapsed grid lose their
                // mark too.
                for (CommonRepairTypeBean.DataBean dataBean : temList) {
                    dataBean.isSelect = false;
                }

                commonRepairTypeAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_confirm:

                localConditionBean.evaluateFlag = evaluateFlag;
                localConditionBean.level = level;
                localConditionBean.reportExpensesFlag = reportExpensesFlag;
                localConditionBean.startType = startType;

                // Cleared first so that confirming with no type marked sends an empty id instead
                // of the incoming one. If several types are marked, the loop keeps the last in
                // list order.
                localConditionBean.typeId = "";
                // search the full list so a selection hidden by the collapsed view is kept
                for (CommonRepairTypeBean.DataBean dataBean : temList) {
                    if (dataBean.isSelect) {
                        localConditionBean.typeId = dataBean.id;
                    }
                }


                // Uses the same "condition" key as the incoming extra, so the caller reads the
                // result in the same form it wrote the input.
                Intent intent = new Intent().putExtra("condition", gson.toJson(localConditionBean));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_more:
                // Collapsing re-takes the first showMax entries from temList; tv_more is only made
                // visible when temList holds more than showMax entries, so those indices exist.
                // Example: with 5 types the grid shows 3, then 5 after a tap, then 3 again.
                dataList.clear();
                if (isOpen) {
                    for (int i = 0; i < showMax; i++) {
                        dataList.add(temList.get(i));
                    }
                } else {
                    dataList.addAll(temList);
                }
                isOpen = !isOpen;
                commonRepairTypeAdapter.notifyDataSetChanged();

                break;
            // Level toggles within its pair: tapping A while A is set clears it, and tapping A
            // while B is set switches to A.
            case R.id.rl_common_order:
                if ("A".equals(level)) {
                    level = "";
                } else {
                    level = "A";
                }

                changeShow();
                break;
            case R.id.rl_important_order:
                if ("B".equals(level)) {
                    level = "";
                } else {
                    level = "B";
                }
                changeShow();
                break;

            // Unlike level, the start side and both flags only switch between their two values;
            // tapping the chosen option again keeps it, and only reset returns the group to empty.
            case R.id.rl_user_port:

                startType = "APP";

                changeShow();
                break;
            case R.id.rl_merchant_port:

                startType = "BIZ";

                changeShow();
                break;
            case R.id.rl_have_evaluation:
                evaluateFlag = "1";
                changeShow();
                break;
            case R.id.rl_no_evaluation:
                evaluateFlag = "0";
                changeShow();
                break;
            case R.id.rl_have_price:
                reportExpensesFlag = "1";
                changeShow();
                break;
            case R.id.rl_no_price:

                reportExpensesFlag = "0";
                changeShow();
                break;
        }
    }


    /**
     * Full list of types from the server; it holds the isSelect marks and is the source dataList
     * is filled from in both grid states.
     */
    private List<CommonRepairTypeBean.DataBean> temList = new ArrayList<>();

    /**
     * Shows the loading dialog and fetches the types; onResult and onAfterFailure both dismiss the
     * dialog before doing anything else.
     */
    private void getRepairType() {

        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getRepairType, CommonRepairTypeBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairTypeBean>(context) {
            @Override
            public void onResult(CommonRepairTypeBean result) {
                dissDialog();
                // Only a code of 1 counts as success; any other code shows the server's msg and
                // leaves the lists, fields and views as they were.
                if (result.code == 1) {
                    evaluateFlag = localConditionBean.evaluateFlag;
                    level = localConditionBean.level;
                    reportExpensesFlag = localConditionBean.reportExpensesFlag;
                    startType = localConditionBean.startType;

                    // Marks each type whose id equals the saved typeId; an empty or unmatched id
                    // marks none. Calling equals on dataBean.id requires every id to be non-null.
                    for (CommonRepairTypeBean.DataBean dataBean : result.data) {
                        if (dataBean.id.equals(localConditionBean.typeId)) {
                            dataBean.isSelect = true;
                        }
                    }

                    // Cleared before filling so that a repeated load replaces the list instead of
                    // appending to it.
                    temList.clear();
                    temList.addAll(result.data);


                    dataList.clear();

                    // With more than showMax types the grid starts collapsed and tv_more is shown;
                    // 7 types show 3 with tv_more visible, while 2 types show both with tv_more
                    // hidden.
                    if (temList.size() > showMax) {
                        tv_more.setVisibility(View.VISIBLE);
                        for (int i = 0; i < showMax; i++) {
                            dataList.add(temList.get(i));
                        }
                    } else {
                        dataList.addAll(temList);
                        tv_more.setVisibility(View.GONE);

                    }
                    commonRepairTypeAdapter.notifyDataSetChanged();
                    // Restyles the option pairs from the fields just restored from the incoming
                    // filter.
                    changeShow();


                } else {
                    ToastUtils.show(context, result.msg);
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
     * Restyles all four option pairs from the current fields. The chosen option gets the stroke
     * background, the highlight text color and its check icon, and the other option gets the white
     * background and grey text. A value matching neither option resets both. Every branch sets all
     * six views of its pair, so the result never depends on what was shown before.
     */
    private void changeShow() {
        if (level.equals("A")) {

            rl_common_order.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_common_order.setTextColor(getResources().getColor(R.color.color_0024E1));
            iv_common_order.setVisibility(View.VISIBLE);
            iv_important_order.setVisibility(View.GONE);
            tv_important_order.setTextColor(getResources().getColor(R.color.color_333333));
            rl_important_order.setBackgroundResource(R.drawable.bg_color_white_4);


        } else if (level.equals("B")) {
            rl_important_order.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_important_order.setTextColor(getResources().getColor(R.color.color_0024E1));
            iv_important_order.setVisibility(View.VISIBLE);
            tv_common_order.setTextColor(getResources().getColor(R.color.color_333333));
            iv_common_order.setVisibility(View.GONE);
            rl_common_order.setBackgroundResource(R.drawable.bg_color_white_4);
        } else {
            tv_common_order.setTextColor(getResources().getColor(R.color.color_333333));
            iv_common_order.setVisibility(View.GONE);
            rl_common_order.setBackgroundResource(R.drawable.bg_color_white_4);
            iv_important_order.setVisibility(View.GONE);
            tv_important_order.setTextColor(getResources().getColor(R.color.color_333333));
            rl_important_order.setBackgroundResource(R.drawable.bg_color_white_4);
        }

        // APP highlights the user-side option and BIZ the merchant-side option.
        if (startType.equals("APP")) {
            rl_user_port.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_user_port.setTextColor(getResources().getColor(R.color.color_0024E1));
            iv_user_port.setVisibility(View.VISIBLE);
            iv_merchant_port.setVisibility(View.GONE);
            tv_merchant_port.setTextColor(getResources().getColor(R.color.color_333333));
            rl_merchant_port.setBackgroundResource(R.drawable.bg_color_white_4);
        } else if (startType.equals("BIZ")) {
            iv_user_port.setVisibility(View.GONE);
            tv_user_port.setTextColor(getResources().getColor(R.color.color_333333));
            rl_user_port.setBackgroundResource(R.drawable.bg_color_white_4);
            rl_merchant_port.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_merchant_port.setTextColor(getResources().getColor(R.color.color_0024E1));
            iv_merchant_port.setVisibility(View.VISIBLE);
        } else {
            iv_user_port.setVisibility(View.GONE);
            tv_user_port.setTextColor(getResources().getColor(R.color.color_333333));
            rl_user_port.setBackgroundResource(R.drawable.bg_color_white_4);
            iv_merchant_port.setVisibility(View.GONE);
            tv_merchant_port.setTextColor(getResources().getColor(R.color.color_333333));
            rl_merchant_port.setBackgroundResource(R.drawable.bg_color_white_4);

        }

        // "1" highlights the have option and "0" the no option; the fee-report group below follows
        // the same rule.
        if (evaluateFlag.equals("1")) {
            rl_have_evaluation.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_have_evaluation.setTextColor(getResources().getColor(R.color.color_0024E1));
            iv_have_evaluation.setVisibility(View.VISIBLE);
            iv_no_evaluation.setVisibility(View.GONE);
            tv_no_evaluation.setTextColor(getResources().getColor(R.color.color_333333));
            rl_no_evaluation.setBackgroundResource(R.drawable.bg_color_white_4);
        } else if (evaluateFlag.equals("0")) {
            rl_no_evaluation.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_no_evaluation.setTextColor(getResources().getColor(R.color.color_0024E1));
            iv_no_evaluation.setVisibility(View.VISIBLE);
            iv_have_evaluation.setVisibility(View.GONE);
            tv_have_evaluation.setTextColor(getResources().getColor(R.color.color_333333));
            rl_have_evaluation.setBackgroundResource(R.drawable.bg_color_white_4);
        } else {
            iv_have_evaluation.setVisibility(View.GONE);
            tv_have_evaluation.setTextColor(getResources().getColor(R.color.color_333333));
            rl_have_evaluation.setBackgroundResource(R.drawable.bg_color_white_4);
            iv_no_evaluation.setVisibility(View.GONE);
            tv_no_evaluation.setTextColor(getResources().getColor(R.color.color_333333));
            rl_no_evaluation.setBackgroundResource(R.drawable.bg_color_white_4);
        }


        if (reportExpensesFlag.equals("1")) {
            rl_have_price.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_have_price.setTextColor(getResources().getColor(R.color.color_0024E1));
            iv_have_price.setVisibility(View.VISIBLE);
            iv_no_price.setVisibility(View.GONE);
            tv_no_price.setTextColor(getResources().getColor(R.color.color_333333));
            rl_no_price.setBackgroundResource(R.drawable.bg_color_white_4);
        } else if (reportExpensesFlag.equals("0")) {
            rl_no_price.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_no_price.setTextColor(getResources().getColor(R.color.color_0024E1));
            iv_no_price.setVisibility(View.VISIBLE);
            iv_have_price.setVisibility(View.GONE);
            tv_have_price.setTextColor(getResources().getColor(R.color.color_333333));
            rl_have_price.setBackgroundResource(R.drawable.bg_color_white_4);
        } else {
            iv_have_price.setVisibility(View.GONE);
            tv_have_price.setTextColor(getResources().getColor(R.color.color_333333));
            rl_have_price.setBackgroundResource(R.drawable.bg_color_white_4);
            iv_no_price.setVisibility(View.GONE);
            tv_no_price.setTextColor(getResources().getColor(R.color.color_333333));
            rl_no_price.setBackgroundResource(R.drawable.bg_color_white_4);
        }
    }
}
