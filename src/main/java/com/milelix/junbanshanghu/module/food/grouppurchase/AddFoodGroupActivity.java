/*
 * Keeps the dish lines in dishList, which the adapter shows and which showDishes rebuilds in
 * place, both at initLoad and when the edit event comes in later. Taps on a line's delete icon,
 * the add button and confirm all change or read that same list. confirm checks every field, wraps
 * the group in a one-element list, serializes it with Gson, posts it over EventBus and closes the
 * screen. The type extra decides which event name is used.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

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
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.AddFoodDishAdapter;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits one dish group of a group-buy package: the group name and its dish lines (name, price,
 * count). Opened with type "addGroupDish" it makes a new group and hands it back in an
 * "addGroupDish" event; opened with type "editFoodGroup" it takes the group from the sticky
 * "editFoodGroup" event (JSON and row position) and hands the edit back in "editFoodGroup2" with
 * the same position. Both carry a JSON array holding the one group.
 */
public class AddFoodGroupActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.rv)
    RecyclerView rv;

    private String type = "";
    private AddFoodDishAdapter adapter;
    /**
     * Backing list of the adapter. It is cleared and refilled rather than replaced, and confirm
     * validates and sends its items.
     */
    private List<AddFoodBean.AddFoodItemBean> dishList = new ArrayList<>();
    /**
     * The group being edited and its row in the package, from the sticky event; the event can
     * arrive before the views exist, so it is kept here and shown in initLoad.
     */
    private AddFoodBean editBean;
    private String editPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_food_group;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        // A missing extra becomes "", so the screen falls back to add mode and the string
        // comparisons never meet null.
        if (type == null) {
            type = "";
        }
        title.setText("editFoodGroup".equals(type) ? "编辑菜品" : "添加菜品");
        rv.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initLoad() {
        showDishes();
    }

    /**
     * Edit mode fills the fields from the group's items; a new group starts with one empty line.
     */
    private void showDishes() {
        // Clearing first means a second call, made when the edit event arrives after initLoad,
        // does not stack the group's lines on top of the starting empty line.
        dishList.clear();
        if (editBean != null) {
            edt_name.setText(editBean.getName());
            if (editBean.getBeanList() != null) {
                dishList.addAll(editBean.getBeanList());
            }
        }
        if (dishList.isEmpty()) {
            dishList.add(new AddFoodBean.AddFoodItemBean());
        }
        // A new adapter is made on each call, so the delete listener below is attached again each
        // time as well.
        adapter = new AddFoodDishAdapter(R.layout.rv_item_add_food_dish, dishList, editBean != null);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // At least one line stays.
                    if (dishList.size() > 1) {
                        // position is the tapped row. The list shrinks by one and the whole list
                        // is redrawn, so deleting row 1 of 3 leaves rows 0 and 1.
                        dishList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(context, "至少保留一个菜品");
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
                dishList.add(new AddFoodBean.AddFoodItemBean());
                // The new line sits at the last index, so with two lines it is inserted at 2 and
                // only that row is drawn.
                adapter.notifyItemInserted(dishList.size() - 1);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String name = edt_name.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(context, "请输入菜品分组名称");
            return;
        }
        // Lines are checked in order, each by name, then price, then count. The first blank field
        // stops confirm with its toast, and nothing is posted.
        for (AddFoodBean.AddFoodItemBean item : dishList) {
            if (item.getName().trim().isEmpty()) {
                ToastUtils.show(context, "请输入菜品名称");
                return;
            }
            if (item.getPrice().trim().isEmpty()) {
                ToastUtils.show(context, "请输入菜品价格");
                return;
            }
            if (item.getNumber().trim().isEmpty()) {
                ToastUtils.show(context, "请输入菜品数量");
                return;
            }
        }
        AddFoodBean bean = new AddFoodBean();
        bean.setName(name);
        // The list is copied, but the line objects are the same ones the adapter shows.
        bean.setBeanList(new ArrayList<>(dishList));
        List<AddFoodBean> result = new ArrayList<>();
        result.add(bean);
        // Serializing a list makes the JSON an array even though it holds one group.
        String json = new Gson().toJson(result);
        if ("editFoodGroup".equals(type)) {
            // editPosition is null if the sticky event never arrived.
            EventBus.getDefault().post(new MessageEvent("editFoodGroup2", json, editPosition));
        } else {
            EventBus.getDefault().post(new MessageEvent("addGroupDish", json));
        }
        finish();
    }

    /**
     * Sticky, so the group posted by the package screen right after starting this one is still
     * delivered; it is removed once taken so a later add screen does not get it.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("editFoodGroup".equals(event.getType())) {
            EventBus.getDefault().removeStickyEvent(event);
            // Edit data comes only from this event; the intent supplies just the type.
            editBean = new Gson().fromJson(event.getContect(), AddFoodBean.class);
            editPosition = event.getContect1();
            // Arriving after the views exist, the group is shown at once.
            if (adapter != null) {
                showDishes();
            }
            return;
        }
        super.onEvent(event);
    }
}
