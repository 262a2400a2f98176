/*
 * Manages a store's goods categories as a paged list. initView binds kindList to
 * CommerceGoodKindsAdapter and routes the adapter's row actions (delete, edit, select, up, down)
 * and the bottom add and delete buttons into a few request methods. getKindsList loads one page of
 * 20 into the shared list. saveKind, move and the delete chain each reload from page 1 when they
 * succeed, so the list follows the server's current order. pageIndex and tDialog are shared state:
 * pageIndex says which page the next load is for, and tDialog holds whichever dialog was built
 * last so its buttons can dismiss it.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGoodKindsAdapter;
import com.milelix.junbanshanghu.module.commerce.bean.MarketKindsBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类 of a retail store (market-sku-cate): the paged list in its sort order, add, rename,
 * move up or down, delete one, and delete the selected ones. Categories the server marks as not
 * deletable (enableDel false) are never deleted. Every change reloads the list.
 */
public class CommerceKindsManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private CommerceGoodKindsAdapter kindsAdapter;
    /**
     * Shared with the adapter, so it is refilled in place.
     */
    private List<MarketKindsBean.DataBean.RecordBean> kindList = new ArrayList<>();
    /**
     * Starts at 1; refresh and every successful change reset it to 1, and load more raises it by
     * one before loading.
     */
    private int pageIndex = 1;
    /**
     * Both the edit and the delete dialog are stored here; their button listeners read this field
     * at tap time, so they dismiss the dialog built last.
     */
    private TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_kinds_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText("商品分类");
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        kindsAdapter = new CommerceGoodKindsAdapter(R.layout.item_commerce_good_kinds, kindList);
        rv_list.setAdapter(kindsAdapter);
        kindsAdapter.setClickOperation(new CommerceGoodKindsAdapter.ClickOperation() {
            @Override
            public void delete(String id) {
                // A tap judged too soon after the previous one is ignored, so a quick double tap
                // opens one dialog or sends one move, not two.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                List<String> ids = new ArrayList<>();
                // A single-row delete goes through the same confirm dialog and delete chain as a
                // batch, as a list of one.
                ids.add(id);
                showDelete(ids);
            }

            @Override
            public void edit(String id, String name) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showEdit(id, name);
            }

            @Override
            public void changeSelect(int position) {
                // Only local state changes, so there is no fast-tap guard and no request; the flag
                // is read later by the batch delete.
                kindList.get(position).isSelect = !kindList.get(position).isSelect;
                kindsAdapter.notifyItemChanged(position);
            }

            @Override
            public void up(String id) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                move(CommonService.upSortMarketKind, id);
            }

            @Override
            public void down(String id) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                move(CommonService.downSortMarketKind, id);
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh is called right after the request starts, not when it ends; the
                // loading dialog covers the wait.
                pageIndex = 1;
                getKindsList();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page's records are appended to the list rather than replacing it.
                pageIndex++;
                getKindsList();
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initLoad() {
        getKindsList();
    }

    @OnClick({R.id.rlBack, R.id.tv_add, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_add:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // A null id opens the dialog for a new category.
                showEdit(null, "");
                break;
            case R.id.tv_delete:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (MarketKindsBean.DataBean.RecordBean bean : kindList) {
                    // Only rows both selected and deletable are sent, e.g. three selected rows of
                    // which one has enableDel false give two ids, and the dialog asks about 2
                    // categories.
                    if (bean.isSelect && bean.enableDel) {
                        ids.add(bean.id);
                    }
                }
                if (ids.isEmpty()) {
                    ToastUtils.show(context, "请选择可删除的分类");
                    return;
                }
                showDelete(ids);
                break;
        }
    }

    /**
     * Page 1 replaces the list, later pages append; 20 categories a page.
     */
    private void getKindsList() {
        showDialog();
        // Page and size are appended to the base URL, e.g. page 2 adds "2&size=20".
        RetrofitManager.sendGetRequest(CommonService.getMarketKindsList + pageIndex + "&size=20", MarketKindsBean.class,
                new RetrofitManager.AbstractResultHandler<MarketKindsBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(MarketKindsBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            // Clearing only on page 1 makes a refresh replace the list and a load
                            // more extend it; a later page with no records leaves the list as it
                            // was.
                            if (pageIndex == 1) {
                                kindList.clear();
                            }
                            if (bean.data != null && bean.data.records != null) {
                                kindList.addAll(bean.data.records);
                            }
                            // The empty-result text is shown only when the merged list has no rows
                            // at all.
                            tvResult.setVisibility(kindList.size() == 0 ? View.VISIBLE : View.GONE);
                            kindsAdapter.notifyDataSetChanged();
                        } else {
                            // On a code other than 1, the list and pageIndex are left as they
                            // were.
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
     * Add (id null) or rename dialog; the name is required.
     */
    private void showEdit(final String id, final String name) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_commerce_kinds_edit)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        final EditText edt_name = viewHolder.getView(R.id.edt_name);
                        tv_title.setText(id == null ? "新增分类" : "编辑分类");
                        // A null name shows an empty box; the add button passes "" anyway.
                        edt_name.setText(name == null ? "" : name);
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Leading and trailing spaces are trimmed, so a name of only
                                // spaces is refused and the dialog stays open.
                                String newName = edt_name.getText().toString().trim();
                                if (newName.isEmpty()) {
                                    ToastUtils.show(context, "请输入分类名称");
                                    return;
                                }
                                saveKind(id, newName);
                                // The dialog closes once the request has been sent; the result is
                                // reported by toast and by the reload.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void saveKind(String id, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        String url;
        // A null id means a new category, which needs the company id read from SpUtils (empty if
        // none is stored); a rename sends the id instead.
        if (id == null) {
            params.put("companyId", SpUtils.getString(context, "companyId", ""));
            url = CommonService.addMarketKind;
        } else {
            params.put("id", id);
            url = CommonService.updateMarketKind;
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(url, params, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            ToastUtils.show(context, "保存成功");
                            pageIndex = 1;
                            // Success reloads from page 1 so the new or renamed category appears
                            // in its place in the order.
                            getKindsList();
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
     * Up or down one place; the id goes on the path and in the body.
     */
    private void move(String url, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        RetrofitManager.sendPostRequestJson(url + id, params, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            // Reloading from page 1 shows the new order; a refused move leaves the
                            // list untouched and shows the server's msg.
                            pageIndex = 1;
                            getKindsList();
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

    private void showDelete(final List<String> ids) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more_two)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The message counts the ids, e.g. two ids ask "确定删除所选的2个分类吗？", and one id
                        // gets the single form.
                        viewHolder.setText(R.id.tvMsg, ids.size() > 1 ? "确定删除所选的" + ids.size() + "个分类吗？" : "确定删除该分类吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                // One loading dialog covers the whole chain; only deleteKind hides
                                // it, at its end or on a failure.
                                showDialog();
                                deleteKind(ids, 0);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * The delete call takes one id, so the ids go one after another; the first failure stops the
     * rest and shows the server message. The list is reloaded at the end either way.
     */
    private void deleteKind(final List<String> ids, final int index) {
        // With every id sent the chain ends here; for ids a and b, a succeeds, then b succeeds,
        // then index 2 reaches this branch and reloads page 1.
        if (index >= ids.size()) {
            dissDialog();
            ToastUtils.show(context, "已删除");
            pageIndex = 1;
            getKindsList();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", ids.get(index));
        RetrofitManager.sendPostRequestJson(CommonService.deleteMarketKind + ids.get(index), params, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        if (bean.code == 1) {
                            // The next id is sent only from inside this success callback, so
                            // deletions run strictly one at a time in list order.
                            deleteKind(ids, index + 1);
                        } else {
                            // For ids a, b and c with b refused: a is gone, c is never sent, and
                            // the reload shows what remains.
                            dissDialog();
                            ToastUtils.show(context, bean.msg);
                            pageIndex = 1;
                            getKindsList();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // A transport failure only hides the loading dialog; the remaining ids are
                        // not sent and no reload is made here.
                        dissDialog();
                    }
                });
    }
}
