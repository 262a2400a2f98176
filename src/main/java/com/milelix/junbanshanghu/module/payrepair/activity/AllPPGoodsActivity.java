/*
 * Shows a three-level goods tree fetched from the server. Top-level entries fill the left list,
 * their children become rows in the right list, and each child's own children are checkable items.
 * When opened for picking (the forselect extra is true), the edit controls are hidden and tapping
 * a category returns its id and name to the caller. Otherwise the user toggles items and submit
 * posts the ids of newly checked ones. Both adapters and every listener share the tree in
 * allGoodsDatas, flip its select flags in place and then re-feed the adapters, so the click
 * handlers rely on initLoad having filled it.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.module.payrepair.adapter.AllgoodsContentAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.AllgoodsTitleAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.AllGoodsBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllPPGoodsActivity extends BaseActivity {

    @BindView(R.id.titleRecycler)
    RecyclerView titleRecycler;

    @BindView(R.id.contentRecycler)
    RecyclerView contentRecycler;

    @BindView(R.id.allcheckLayer)
    Layer allcheckLayer;

    @BindView(R.id.allcheckIcon)
    ImageView allcheckIcon;

    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.add)
    TextView submit;

    @BindView(R.id.editGroup)
    Group editGroup;

    private AllgoodsTitleAdapter titleAdapter;

    private AllgoodsContentAdapter contentAdapter;

    /**
     * Top-level nodes of the tree, null until the load result arrives.
     */
    List<AllGoodsBean> allGoodsDatas;

    /**
     * Starts true so that the AND in the load leaves it true only when every leaf item is already
     * selected.
     */
    boolean allcheck = true;

    private boolean forSelect = false;

    /**
     * With forSelect the context is cast to Activity and started with request code 1, so callers
     * must pass an Activity and read the answer in onActivityResult, where the result code is also
     * 1.
     */
    public static void start(Context context, boolean forSelect) {
        Intent intent = new Intent(context, AllPPGoodsActivity.class).putExtra("forselect", forSelect);
        if (forSelect) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_ppgoods;
    }

    @Override
    public void initView() {
        forSelect = getIntent().getBooleanExtra("forselect", false);
        if (forSelect) {
            editGroup.setVisibility(View.GONE);
        } else {
            editGroup.setVisibility(View.VISIBLE);
        }

        titleRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        contentRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // Tapping a title records it as selected, redraws the highlight and shows that entry's
        // children in the content list.
        titleAdapter = new AllgoodsTitleAdapter(context, (v, position) -> {
            titleAdapter.selectPosition = position;
            titleAdapter.notifyDataSetChanged();
            contentAdapter.setDatas(allGoodsDatas.get(position).getChildren());
        });

        titleRecycler.setAdapter(titleAdapter);

        contentAdapter = new AllgoodsContentAdapter(context, null, new AllgoodsContentAdapter.EditGoodsListener() {
            @Override
            public void onCheck(int position, int childPosition) {
                // position picks the row within the selected title's children and childPosition
                // picks the item inside that row. The flag flips in place and the same list is fed
                // back to redraw.
                AllGoodsBean child = allGoodsDatas.get(titleAdapter.selectPosition).getChildren().get(position).getChildren().get(childPosition);
                child.setSelect(!child.isSelect());

                contentAdapter.setDatas(allGoodsDatas.get(titleAdapter.selectPosition).getChildren());
            }

            @Override
            public void onSelectCategory(int position) {
                // The tapped row's id and name go back to the caller under the keys id and name.
                Intent intent = new Intent();
                AllGoodsBean allGoodsBean = contentAdapter.getItem(position);
                intent.putExtra("id", allGoodsBean.getId());
                intent.putExtra("name", allGoodsBean.getName());
                setResult(1, intent);
                finish();
            }

            @Override
            public void onClickDetail(int position, int childPosition) {

            }
        }, forSelect);

        contentRecycler.setAdapter(contentAdapter);

        // Flips allcheck and applies it only to items whose getSelected() is 0, so items the
        // server reported as 1 keep their current state. Both lists are then refreshed from the
        // changed tree and the icon follows the new flag.
        allcheckLayer.setOnClickListener(v -> {
            allcheck = !allcheck;
            for (AllGoodsBean allGoodsBean : allGoodsDatas) {
                for (AllGoodsBean child : allGoodsBean.getChildren()) {
                    for (AllGoodsBean grandwhather : child.getChildren()) {
                        if(grandwhather.getSelected() == 0) {
                            grandwhather.setSelect(allcheck);
                        }

                    }
                }
            }
            titleAdapter.setDatas(allGoodsDatas);
            contentAdapter.setDatas(allGoodsDatas.get(titleAdapter.selectPosition).getChildren());
            updateAllcheckIcon();
        });

        cancel.setOnClickListener(v -> finish());

        submit.setOnClickListener(v -> {
            // Collects ids of items that are checked now and had getSelected() 0 when loaded, so
            // items the server already reported are not sent again.
            List list = new ArrayList();
            for (AllGoodsBean allGoodsBean : allGoodsDatas) {
                for (AllGoodsBean child : allGoodsBean.getChildren()) {
                    for (AllGoodsBean grandwhather : child.getChildren()) {
                        if(grandwhather.getSelected() == 0 && grandwhather.isSelect()) {
                            list.add(grandwhather.getId());
                        }
                    }
                }
            }

            // With nothing collected, no request is sent and the screen still shows the same
            // message and closes.
            if (!list.isEmpty()) {
                Map<String, Object> params = new HashMap<>();
                params.put("goodTmplIds", list);

                RetrofitManager.sendPostRequestJson(CommonService.addAllGoods, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {

                    @Override
                    public void onResult(BaseRequestResult result) {
                        // A code of 1 counts as success and closes the screen. Any other code
                        // keeps it open and shows the server's msg.
                        if (result.code == 1) {
                            ToastUtils.show(context, "添加成功");
                            finish();
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
            } else {
                ToastUtils.show(context, "添加成功");
                finish();
            }

        });
    }

    @Override
    public void initLoad() {
        RetrofitManager.sendGetRequest(CommonService.getAllGoods, new TypeToken<BaseRequestResult<List<AllGoodsBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<AllGoodsBean>>>(context) {
            @Override
            public void onResult(BaseRequestResult<List<AllGoodsBean>> result) {
                // Each leaf's select flag starts from getSelected() == 1. For example, leaves with
                // 1, 0, 1 become true, false, true and leave allcheck false.
                allGoodsDatas = result.data;
                for (AllGoodsBean allGoodsBean : allGoodsDatas) {
                    for (AllGoodsBean child : allGoodsBean.getChildren()) {
                        for (AllGoodsBean grandwhather : child.getChildren()) {
                            grandwhather.setSelect(grandwhather.getSelected() == 1);
                            allcheck = grandwhather.isSelect() && allcheck;
                        }
                    }
                }
                titleAdapter.setDatas(allGoodsDatas);
                // Shows the first top-level entry's children, so the result is expected to hold at
                // least one entry.
                contentAdapter.setDatas(allGoodsDatas.get(0).getChildren());
                updateAllcheckIcon();
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Picks the selected or unselected drawable from allcheck and runs after each place that
     * changes it.
     */
    private void updateAllcheckIcon() {
        allcheckIcon.setImageResource(allcheck ? R.drawable.icon_pporder_select : R.drawable.icon_pporder_unselect);
    }
}
