/*
 * Loads the store's goods categories with a GET request and refills kindList, which the
 * RecyclerView adapter reads; an empty-result label shows when no categories come back. The
 * adapter's delete and edit callbacks and the add button each open a TListDialog. Confirming a
 * dialog sends a JSON POST to add, update or delete a category. When the server answers with code
 * 1, getListCate runs again, so the list always shows the server's state rather than a local edit.
 * Each request opens showDialog and closes it with dissDialog in both its result callback and its
 * failure callback.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.GoodKindsAdapter;
import com.milelix.junbanshanghu.module.food.bean.GoodsKindsBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods categories of the store: the list with its sort numbers, and add, edit and delete. Every
 * change reloads the list from the server.
 */
public class KindsManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Created in initView around kindList. Each refill in getListCate ends with
     * notifyDataSetChanged on this adapter, so it must exist before any list result arrives.
     */
    private GoodKindsAdapter goodKindsAdapter;
    /**
     * Shared with the adapter, so it is refilled in place.
     */
    private List<GoodsKindsBean.DataBean> kindList = new ArrayList<>();
    /**
     * Holds whichever dialog showEdit or showDelete built last. The button listeners read this
     * field at click time to dismiss it. setCancelOutside(false) keeps that dialog up until one of
     * its buttons is tapped.
     */
    private TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kinds_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText("商品分类");
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        goodKindsAdapter = new GoodKindsAdapter(R.layout.item_good_kinds, kindList);
        rv_list.setAdapter(goodKindsAdapter);
        goodKindsAdapter.setClickOperation(new GoodKindsAdapter.ClickOperation() {
            @Override
            public void delete(String id) {
                // A tap that DoubleUtils reports as a fast repeat is dropped, so two rapid taps
                // open one dialog, not two.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showDelete(id);
            }

            @Override
            public void edit(String id, String name, String no) {
                // Same guard as delete: a repeated tap does not open a second edit dialog.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showEdit(id, name, no);
            }
        });
    }

    @Override
    public void initLoad() {
        // This is the first load; after it, the list reloads only after a successful save or
        // delete.
        getListCate();
    }

    @OnClick({R.id.rlBack, R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_add:
                // A fast repeated tap on add is ignored here as well.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // A null id opens the dialog for a new category.
                showEdit(null, "", "");
                break;
        }
    }

    /**
     * On code 1, kindList is replaced with the server's list. Any other code shows the server's
     * msg and leaves the current list and the empty label as they were. A failed request only
     * closes the loading dialog.
     */
    private void getListCate() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getListCate, GoodsKindsBean.class,
                new RetrofitManager.AbstractResultHandler<GoodsKindsBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(GoodsKindsBean info) {
                        dissDialog();
                        if (1 == info.code) {
                            kindList.clear();
                            // A null data field counts as an empty list. For example, code 1 with
                            // null data leaves size 0, so tvResult becomes VISIBLE.
                            if (info.data != null) {
                                kindList.addAll(info.data);
                            }
                            tvResult.setVisibility(kindList.size() == 0 ? View.VISIBLE : View.GONE);
                            // A full refresh is needed because the list was rebuilt in place, not
                            // swapped for a new one.
                            goodKindsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(context, info.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Add (id null) or edit dialog: the category name is required, the sort number is optional.
     */
    private void showEdit(String id, String name, String no) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_kinds_edit)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        EditText edt_name = viewHolder.getView(R.id.edt_name);
                        EditText edt_sort = viewHolder.getView(R.id.edt_sort);
                        // Only id decides between add and edit. The name and no values are just
                        // prefill, and null shows as empty text.
                        tv_title.setText(id == null ? "新增分类" : "编辑分类");
                        edt_name.setText(name == null ? "" : name);
                        edt_sort.setText(no == null ? "" : no);
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The name is trimmed, so a name of only spaces counts as empty.
                                // The toast then shows and the dialog stays open for correction.
                                String newName = edt_name.getText().toString().trim();
                                if (newName.isEmpty()) {
                                    ToastUtils.show(context, "请输入分类名称");
                                    return;
                                }
                                // The sort number is sent trimmed, so a blank field posts "no" as
                                // an empty string. The dialog closes as soon as the request
                                // starts, before the server answers, so a failed save does not
                                // bring the typed values back.
                                saveCate(id, newName, edt_sort.getText().toString().trim());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Builds the JSON body from name and no, then picks the endpoint by id. A null id adds the
     * companyId stored under "companyId" in SpUtils (an empty string if none is stored) and posts
     * to addCate. Any other id is added as "id" and posted to updateCate. Example: editing id "5"
     * to name "Drinks" with sort "2" posts {name: "Drinks", no: "2", id: "5"} to updateCate.
     */
    private void saveCate(String id, String name, String no) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("no", no);
        String url;
        if (id == null) {
            params.put("companyId", SpUtils.getString(context, "companyId", ""));
            url = CommonService.addCate;
        } else {
            params.put("id", id);
            url = CommonService.updateCate;
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(url, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            ToastUtils.show(context, "保存成功");
                            // The reload calls showDialog only after the dissDialog above, so the
                            // loading dialog closes and then opens again for the list request.
                            getListCate();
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
     * Asks for confirmation before deleting. Only the OK button calls deleteCate, and both buttons
     * close the dialog.
     */
    private void showDelete(String id) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more_two)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确定删除该分类吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The id captured from the adapter callback is sent here. The
                                // dialog closes without waiting for the server's answer.
                                deleteCate(id);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * The id goes on the path and the body is an empty map, as for the other delete calls of the
     * goods screens.
     */
    private void deleteCate(String id) {
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.deleteCate + id, new HashMap<String, Object>(), OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        // On code 1 the list reloads, so the deleted row disappears. Any other
                        // code shows the server's msg and the row stays.
                        if (bean.code == 1) {
                            ToastUtils.show(context, "已删除");
                            getListCate();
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
