/*
 * Lets the user tick estates of the current company and returns the ticked ids. initLoad splits
 * the incoming ids into selectIds. getEstates then fetches the company's estates and marks each
 * one whose id is in that list. After that, the isSelect flag on each item is the only selection
 * state. Adapter callbacks, the select-all toggle and the confirm button all read or write it, and
 * every change is followed by showSelectAll and a full adapter refresh.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.question.adapter.SelectEstateAdapter;
import com.milelix.junbanshanghu.module.question.bean.EstateListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the estates (小区) a questionnaire goes to. The ids already chosen come in as the
 * comma-separated "select_id" extra and the new choice goes back the same way.
 */
public class QuestionnaireSelectEstateActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.tv_all)
    TextView tv_all;

    private SelectEstateAdapter selectEstateAdapter;
    /**
     * Shared with the adapter by reference. It is cleared and refilled on load, never replaced.
     */
    private List<EstateListBean.DataBean> estateList = new ArrayList<>();
    /**
     * Ids chosen before this screen opened, used once to preselect rows when the list arrives.
     * Later ticks are not written back here.
     */
    private List<String> selectIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire_select_estate;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择小区");
        right_btn.setText("确定");
        selectEstateAdapter = new SelectEstateAdapter(R.layout.item_select_estate, estateList);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(selectEstateAdapter);
        // Callbacks report a row position. The flag is set on that item, and the select-all
        // control is recomputed before the redraw.
        selectEstateAdapter.setClickListener(new SelectEstateAdapter.ClickListener() {
            @Override
            public void cancel(int position) {
                estateList.get(position).isSelect = false;
                showSelectAll();
                selectEstateAdapter.notifyDataSetChanged();
            }

            @Override
            public void select(int position) {
                estateList.get(position).isSelect = true;
                showSelectAll();
                selectEstateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        String select_id = getIntent().getStringExtra("select_id");
        if (select_id != null && !select_id.isEmpty()) {
            // For example, "12,15" gives ["12", "15"]. Ids are matched as exact strings, so spaces
            // around commas would stop a match.
            selectIds.addAll(Arrays.asList(select_id.split(",")));
        }
        getEstates();
    }

    private void getEstates() {
        showDialog();
        // The company id comes from shared preferences and is appended to the path. If none is
        // stored, the empty default is appended.
        RetrofitManager.sendGetRequest(CommonService.getEstateList + SpUtils.getString(context, "companyId", ""), EstateListBean.class,
                new RetrofitManager.AbstractResultHandler<EstateListBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(EstateListBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            // The list is cleared only on a success code. An error code or a
                            // failure leaves the earlier rows and ticks as they were.
                            estateList.clear();
                            if (bean.data != null) {
                                for (EstateListBean.DataBean item : bean.data) {
                                    // An estate is preselected only if its id is an exact member
                                    // of selectIds. Incoming ids that are missing from the reply
                                    // are dropped, since the result is built from this list alone.
                                    item.isSelect = selectIds.contains(item.id);
                                    estateList.add(item);
                                }
                            }
                            // With no estates, the select-all row is hidden and the empty-result
                            // text is shown instead.
                            if (estateList.size() > 0) {
                                ll_select_all.setVisibility(View.VISIBLE);
                                tvResult.setVisibility(View.GONE);
                            } else {
                                ll_select_all.setVisibility(View.GONE);
                                tvResult.setVisibility(View.VISIBLE);
                            }
                            showSelectAll();
                            selectEstateAdapter.notifyDataSetChanged();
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

    /**
     * Returns true when no item is unticked, so an empty list counts as all selected.
     */
    private boolean judgeSelectAll() {
        for (EstateListBean.DataBean item : estateList) {
            if (!item.isSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * The icon and label reflect the current state. When every row is ticked, the label offers to
     * cancel the selection.
     */
    private void showSelectAll() {
        if (judgeSelectAll()) {
            iv_all.setImageResource(R.mipmap.icon_new_select_all);
            tv_all.setText("取消全选");
        } else {
            iv_all.setImageResource(R.mipmap.icon_new_select_no);
            tv_all.setText("全选");
        }
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.iv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_all:
                // Toggles the selection. If every row is ticked, all are cleared; otherwise all
                // are ticked, so 2 of 3 ticked becomes 3 of 3, and 3 of 3 becomes 0 of 3.
                boolean select = !judgeSelectAll();
                for (EstateListBean.DataBean item : estateList) {
                    item.isSelect = select;
                }
                showSelectAll();
                selectEstateAdapter.notifyDataSetChanged();
                break;
            case R.id.right_btn:
                // Ids are collected in list order from the current flags, not from selectIds.
                List<String> ids = new ArrayList<>();
                for (EstateListBean.DataBean item : estateList) {
                    if (item.isSelect) {
                        ids.add(item.id);
                    }
                }
                // Confirming with nothing ticked keeps the screen open, so the caller never
                // receives an empty result.
                if (ids.isEmpty()) {
                    ToastUtils.show(context, "请选择小区");
                    return;
                }
                // The reply uses the same "select_id" key the caller sent in.
                setResult(RESULT_OK, new Intent().putExtra("select_id", String.join(",", ids)));
                finish();
                break;
        }
    }
}
