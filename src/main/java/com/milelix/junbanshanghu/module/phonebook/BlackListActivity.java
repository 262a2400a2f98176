/*
 * Fetches the blocked contacts, sorts them by pinyin and lists them, with an empty-state text when
 * there are none. The edit flag decides whether rows show check boxes and whether the bottom bar
 * is visible. setEdit is the one place that flag is applied, and every reload calls it again, so
 * edit mode ends when the list becomes empty. Removing contacts posts the checked ids, then
 * reloads with edit forced off. The adapter reports row check changes through a MessageEvent,
 * which keeps the select-all box in step.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.phonebook.adapter.BlackListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.AddTagBean;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinUserCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 黑名单: the contacts the user blocked. "编辑" shows a check box on each row and the bottom bar
 * (select all, "移出黑名单"), which takes the checked contacts off the blacklist.
 */
public class BlackListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    /**
     * Sorted rows handed to the adapter; cleared and refilled on every successful load.
     */
    private List<UserListBean.DataBean> beans = new ArrayList<>();
    private BlackListAdapter adapter;
    /**
     * Edit mode: rows show check boxes and the bottom bar is visible.
     */
    private boolean edit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView() {
        tvName.setText("黑名单");
        tvMoreTitle.setText("编辑");
        llBottom.setVisibility(View.GONE);
        adapter = new BlackListAdapter(beans, this);
        lv.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
        getBlackList();
    }

    private void getBlackList() {
        // A code other than 1 shows the server's message and leaves the previous list and mode
        // untouched.
        RetrofitManager.sendGetRequest(CommonService.userAllList + "=1", UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(this) {
            @Override
            public void onResult(UserListBean result) {
                if (result.getCode() != 1) {
                    ToastUtils.show(BlackListActivity.this, result.getMsg());
                    return;
                }
                beans.clear();
                if (result.getData() != null) {
                    List<UserListBean.DataBean> list = new ArrayList<>(result.getData());
                    Collections.sort(list, new PinyinUserCommon());
                    beans.addAll(list);
                }
                // Edit mode survives a reload only while there are rows. For example, after the
                // last contacts are removed the list is empty and the bottom bar hides.
                setEdit(edit && beans.size() > 0);
                lv.setVisibility(beans.size() > 0 ? View.VISIBLE : View.GONE);
                tvResult.setVisibility(beans.size() > 0 ? View.GONE : View.VISIBLE);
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
     * Turns edit mode on or off; either way every row starts unchecked.
     */
    private void setEdit(boolean edit) {
        this.edit = edit;
        tvMoreTitle.setText(edit ? "完成" : "编辑");
        llBottom.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Reset with the rows so the select-all box never stays ticked when edit mode is entered
        // or left.
        cbAll.setChecked(false);
        adapter.RefreshChoose1(beans, "1");
        // The adapter is told the mode through RefreshChoose: "0" in edit mode, "1" otherwise.
        adapter.RefreshChoose(beans, edit ? "0" : "1");
    }

    @OnClick({R.id.iv_back, R.id.tv_more_title, R.id.cb_all, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                // With no rows the button does nothing, so edit mode cannot start on an empty
                // list.
                if (beans.size() > 0) {
                    setEdit(!edit);
                }
                break;
            case R.id.cb_all:
                // The box has already toggled when the click arrives, so its new state is read:
                // ticked passes "0" to RefreshChoose1, unticked passes "1".
                adapter.RefreshChoose1(beans, cbAll.isChecked() ? "0" : "1");
                break;
            case R.id.tv_remove:
                // The checked ids come from the adapter, not from beans.
                List<String> ids = adapter.getCheck();
                if (ids.size() == 0) {
                    ToastUtils.show(this, "请选择要移出黑名单的联系人");
                } else {
                    removeBlackList(ids);
                }
                break;
        }
    }

    private void removeBlackList(List<String> ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("contactIdList", ids);
        RetrofitManager.sendPostRequestJson(CommonService.batchRemoveBlackList, map, AddTagBean.class, new RetrofitManager.AbstractResultHandler<AddTagBean>(this) {
            @Override
            public void onResult(AddTagBean result) {
                if (result.getCode() == 1) {
                    ToastUtils.show(BlackListActivity.this, "操作成功");
                    // Cleared before reloading because the reload's setEdit keeps edit mode only
                    // when this flag is already on.
                    edit = false;
                    getBlackList();
                } else {
                    ToastUtils.show(BlackListActivity.this, result.getMsg());
                }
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
     * Posted by BlackListAdapter when a row's check box is tapped: the select-all box follows
     * whether every row is now checked.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The base class handles the event first, then this screen checks its own two types.
        super.onEvent(event);
        if (event.getType().equals("BlackListActivity全选")) {
            // The box is ticked only when every row is checked. For example, 3 of 3 checked ticks
            // it and 2 of 3 clears it; an empty list never ticks it.
            cbAll.setChecked(beans.size() > 0 && adapter.getCheck().size() == beans.size());
        } else if (event.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();
        }
    }
}
