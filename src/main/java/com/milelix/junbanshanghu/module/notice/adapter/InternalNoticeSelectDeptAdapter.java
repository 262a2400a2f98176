/*
 * Renders a department tree for choosing recipients. Each department row shows its name, a
 * three-state selection icon and an expand arrow. When expanded, the row nests another instance of
 * this adapter for its sub-departments and an employee adapter for its staff. Taps change no data
 * here: they post EventBus MessageEvents made of an action prefix plus the department id. A
 * subscriber elsewhere must update isExpand and selectNum and rebind before the view changes. The
 * deptList given to a parent is copied into each nested child adapter as rows are bound.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.home.bean.DeptAllBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InternalNoticeSelectDeptAdapter extends BaseQuickAdapter<DeptAllBean.ChildrenBean, BaseViewHolder> {

    /**
     * This adapter's own copy of the selected values; convert hands the same values to every
     * nested child adapter.
     */
    private List<String> deptList = new ArrayList<>();

    public InternalNoticeSelectDeptAdapter(int layoutResId, @Nullable List<DeptAllBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    /**
     * Copies the contents instead of keeping the caller's list, so later changes to the argument
     * do not reach this adapter.
     */
    public void setDeptSelect(List<String> list) {
        deptList.clear();
        deptList.addAll(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeptAllBean.ChildrenBean item) {
        ImageView iv_search = helper.getView(R.id.iv_search);
        ImageView iv_select = helper.getView(R.id.iv_select);
        RelativeLayout rl_child = helper.getView(R.id.rl_child);
        RecyclerView rv_child_dept = helper.getView(R.id.rv_child_dept);
        RecyclerView rv_child = helper.getView(R.id.rv_child);
        View view_line = helper.getView(R.id.view_line);
        // Both nested lists turn off vertical scrolling so they size to their content inside the
        // outer list instead of scrolling on their own.
        rv_child_dept.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() { return false;}});
        rv_child.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() { return false;}});
        if (item.isExpand){
            rl_child.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            iv_search.setImageResource(R.mipmap.icon_food_arrow_top);
        } else {
            rl_child.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            iv_search.setImageResource(R.mipmap.icon_food_arrow_bottom);
        }
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.deptName);
        // A new child adapter, one level deeper, is built on every bind; nesting goes no further
        // where a department's children list yields no rows.
        InternalNoticeSelectDeptAdapter adapter = new InternalNoticeSelectDeptAdapter(R.layout.item_internal_notice_select_dept, item.children);
        adapter.setDeptSelect(deptList);
        rv_child_dept.setAdapter(adapter);
        rv_child.setAdapter(new InternalNoticeSelectDeptEmployAdapter(R.layout.item_internal_notice_select_dept_employ, item.employees));
        GlideApp.with(mContext).load(R.mipmap.icon_section_blue).into((ImageView) helper.getView(R.id.iv));

        // Maps selectNum to an icon and a state. 0 means none (state 0), 1 means all (state 2),
        // and any other value means partial (state 1); for example, selectNum 3 shows the partial
        // icon with state 1.
        int selectState = 0;
        if (item.selectNum == 0) { //未选
            iv_select.setImageResource(R.mipmap.icon_new_select_no);
            selectState = 0;
        } else if(item.selectNum == 1){ //全选
            iv_select.setImageResource(R.mipmap.icon_new_select_all);
            selectState = 2;
        } else {
            iv_select.setImageResource(R.mipmap.icon_new_select_part);//半选
            selectState = 1;
        }
        // Copied into an effectively final local so the click listener captures the state from
        // this bind.
        int finalSelectState = selectState;
        helper.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully selected department posts a cancel. Partial and none both post
                // select, so a tap on a partial department with id 12 posts select12 and asks for
                // full selection.
                if (finalSelectState == 2) { //全选变反选
                    EventBus.getDefault().post(new MessageEvent("全选部门", "cancel"+item.id));
                } else {//半选和未选都执行全选操作
                    EventBus.getDefault().post(new MessageEvent("全选部门", "select"+item.id));
                }
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses by the child area's current visibility, not by isExpand, and posts close
                // or open plus the id instead of toggling the view itself.
                if (rl_child.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new MessageEvent("刷新员工展开", "close"+item.id));
                } else {
                    EventBus.getDefault().post(new MessageEvent("刷新员工展开", "open"+item.id));
                }
            }
        });
    }
}
