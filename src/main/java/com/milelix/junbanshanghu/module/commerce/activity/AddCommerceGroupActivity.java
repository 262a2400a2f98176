/*
 * Builds one goods group from the intent, lets the user edit its name and lines, and returns it.
 * initView reads the mode, position and title. initLoad turns the "data" JSON into editable lines
 * and attaches the adapter. Button clicks add lines, delete lines or call confirm. goodsList is
 * shared with the adapter, and confirm reads the final values from those same line objects, checks
 * them and sends them back as JSON.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.commerce.bean.AddCommerceBean;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.AddFoodDishAdapter;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one goods group of a retail group-buy deal: the group name and its goods lines (name,
 * price, count). CreateCommerceGroupActivity opens it for a result: type "add" (request 34) makes
 * a new group; type "edit" (request 33) gets the group as JSON in "data" and its row in "position".
 * The result carries "data", a JSON array holding the one group, and the same "position".
 */
public class AddCommerceGroupActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * A missing "type" extra becomes "", which the code treats as add mode.
     */
    private String type = "";
    /**
     * Never parsed here, only passed back in the result. It is null when the caller sent no
     * "position".
     */
    private String position = "";
    private AddFoodDishAdapter adapter;
    /**
     * The lines being edited; they have the same name/price/number shape as the food package
     * lines, so the food line adapter edits them.
     */
    private List<AddFoodBean.AddFoodItemBean> goodsList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_commerce_group;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        position = getIntent().getStringExtra("position");
        // The title text is the only visible difference between the two modes.
        title.setText("edit".equals(type) ? "编辑商品" : "添加商品");
        rv.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initLoad() {
        // Passed to the adapter. It is true only when edit mode actually received non-empty data.
        boolean isEdit = false;
        String data = getIntent().getStringExtra("data");
        // Edit mode with empty or missing data falls back to an empty group, just like add mode.
        if ("edit".equals(type) && data != null && !data.isEmpty()) {
            AddCommerceBean bean = new Gson().fromJson(data, AddCommerceBean.class);
            edt_name.setText(bean.name);
            if (bean.data != null) {
                // Each stored goods line is copied field by field into the line type the adapter
                // works with.
                for (AddCommerceBean.AddFoodItemBean item : bean.data) {
                    AddFoodBean.AddFoodItemBean line = new AddFoodBean.AddFoodItemBean();
                    line.setName(item.name);
                    line.setPrice(item.price);
                    line.setNumber(item.number);
                    goodsList.add(line);
                }
            }
            isEdit = true;
        }
        // A new group starts with one empty line.
        if (goodsList.isEmpty()) {
            goodsList.add(new AddFoodBean.AddFoodItemBean());
        }
        // The adapter holds goodsList itself, so adding or removing here changes what it shows
        // once it is notified.
        adapter = new AddFoodDishAdapter(R.layout.rv_item_add_food_dish, goodsList, isEdit);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // At least one line stays.
                    if (goodsList.size() > 1) {
                        goodsList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(context, "至少保留一个商品");
                    }
                }
            }
        });
    }

    @OnClick({R.id.rlBack, R.id.tv_add_dish, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_add_dish:
                // The new blank line goes at the end. With 2 lines it is inserted at index 2, and
                // only that row is announced as added.
                goodsList.add(new AddFoodBean.AddFoodItemBean());
                adapter.notifyItemInserted(goodsList.size() - 1);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * Checks run in order: the group name, then for each line its name, price and number. The
     * first empty field shows a toast and returns, so no result is set and the screen stays open.
     * Values are trimmed before they are checked and before they are stored.
     */
    private void confirm() {
        String name = edt_name.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(context, "请输入商品分组名称");
            return;
        }
        AddCommerceBean bean = new AddCommerceBean();
        bean.name = name;
        bean.data = new ArrayList<>();
        for (AddFoodBean.AddFoodItemBean line : goodsList) {
            if (line.getName().trim().isEmpty()) {
                ToastUtils.show(context, "请输入商品名称");
                return;
            }
            if (line.getPrice().trim().isEmpty()) {
                ToastUtils.show(context, "请输入商品价格");
                return;
            }
            if (line.getNumber().trim().isEmpty()) {
                ToastUtils.show(context, "请输入商品数量");
                return;
            }
            AddCommerceBean.AddFoodItemBean item = new AddCommerceBean.AddFoodItemBean();
            item.name = line.getName().trim();
            item.price = line.getPrice().trim();
            item.number = line.getNumber().trim();
            bean.data.add(item);
        }
        // The result is always an array holding exactly this one group, not a bare object.
        List<AddCommerceBean> result = new ArrayList<>();
        result.add(bean);
        // The position from the intent is sent back unchanged, so the caller can tell which row to
        // replace.
        setResult(RESULT_OK, new Intent().putExtra("data", new Gson().toJson(result)).putExtra("position", position));
        finish();
    }
}
