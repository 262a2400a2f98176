/*
 * Shows the company's department tree so the user can tick employees for an internal notice, then
 * returns the selection to the caller. The tree loaded from the server is kept in childList, which
 * the adapter also displays. EventBus events from the list rows change the selection or expansion
 * flags on the tree's nodes in place, and the department markers are then recomputed before the
 * list is redrawn. Pressing the right button walks the tree and turns the ticked employees into
 * two JSON results, then finishes the activity.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.DeptAllBean;
import com.milelix.junbanshanghu.module.notice.adapter.InternalNoticeSelectDeptAdapter;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectEmployBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InternalNoticeSelectEmployeesStep1Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.rv_build)
    RecyclerView rv_build;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Built fresh on each press of the right button and returned as the "temDta" extra.
     */
    private NoticeDetailBean.DataBean.SendListBean sendListBean;
    private InternalNoticeSelectDeptAdapter internalNoticeSelectDeptAdapter;
    /**
     * The tree the adapter displays. It is only cleared and refilled, never replaced, because the
     * adapter holds this same list object.
     */
    private List<DeptAllBean.ChildrenBean> childList = new ArrayList<>();
    /**
     * This list, employNames and deptList are refilled by getResult on each press of the right
     * button and copied into mLocalSelectEmployBean.
     */
    private List<String> employIds = new ArrayList<>();
    private List<String> deptList = new ArrayList<>();
    private List<LocalSelectEmployBean.SelectEmployBean> employNames = new ArrayList<>();
    /**
     * Starts as the earlier selection passed in by the caller. On finish it goes back with its
     * three lists replaced and any other fields as they were parsed.
     */
    private LocalSelectEmployBean mLocalSelectEmployBean;
    /**
     * 选中的部门集合
     */
    List<NoticeDetailBean.DataBean.SendListBean.DeptsBean> deptsBeans = new ArrayList<>();
    /**
     * 选中的人集合
     */
    List<NoticeDetailBean.DataBean.SendListBean.DeptsBean.EmployeesBean> employeesBeans = new ArrayList<>();

    @Override
    public void initView() {
        tvTitle.setText("请选择");
        right_btn.setText("完成");
        right_btn.setTextColor(getResources().getColor(R.color.color_235FED));
        // The adapter gets the childList reference itself, so the traversals below that change its
        // nodes show up after notifyDataSetChanged.
        internalNoticeSelectDeptAdapter = new InternalNoticeSelectDeptAdapter(R.layout.item_internal_notice_select_dept, childList);
        rv_build.setLayoutManager(new LinearLayoutManager(context));
        rv_build.setAdapter(internalNoticeSelectDeptAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_internal_notice_select_employees_step1;
    }

    @Override
    public void initLoad() {
        mLocalSelectEmployBean = new LocalSelectEmployBean();
        // If the extra is missing or empty, the empty bean built above is kept, so nothing is
        // preselected.
        String selectEmploy = getIntent().getStringExtra("SelectEmploy");
        if (selectEmploy != null && !selectEmploy.isEmpty()) {
            mLocalSelectEmployBean = new Gson().fromJson(selectEmploy, LocalSelectEmployBean.class);
        }
        getDeptAll();
    }

    @OnClick({R.id.right_btn, R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // getResult only appends, so the lists are emptied first.
                employIds.clear();
                employNames.clear();
                deptList.clear();
                sendListBean = new NoticeDetailBean.DataBean.SendListBean();
                // The stored value is turned into a String by appending "".
                sendListBean.companyName = SpUtils.get(context, "enterPriseName", "") + "";
                getResult(childList);
                sendListBean.depts = deptsBeans;
                mLocalSelectEmployBean.employIds = employIds;
                mLocalSelectEmployBean.employNames = employNames;
                mLocalSelectEmployBean.deptList = deptList;
                // "dataString" has the same type that initLoad parses from "SelectEmploy", so a
                // caller can pass it back later to restore the selection.
                setResult(RESULT_OK, new Intent()
                        .putExtra("dataString", new Gson().toJson(mLocalSelectEmployBean))
                        .putExtra("temDta", new Gson().toJson(sendListBean)));
                finish();
                break;
            case R.id.rlBack:
                this.finish();
                break;
        }
    }

    /**
     * Posts an empty body to the department endpoint with the stored companyId appended. On a
     * failure nothing happens, and the tree stays as it was.
     */
    private void getDeptAll() {
        HashMap typemap = new HashMap<>();
        String exid = (String) SpUtils.get(context, "companyId", "");
        RetrofitManager.sendPostRequestJson(CommonService.getDeptAll + exid, typemap, DeptAllBean.class, new RetrofitManager.AbstractResultHandler<DeptAllBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(DeptAllBean bean) {
                // Only code 1 rebuilds the tree. Any other code leaves childList and the
                // empty-state view untouched.
                if (1 == bean.code) {
                    childList.clear();
                    if (bean.data != null && bean.data.size() > 0) {
                        // A top-level company lists every root department. Otherwise only the
                        // children of the first root are shown.
                        if (SystemPermissionUtil.getIsTopCompany(context)) {
                            childList.addAll(bean.data);
                        } else {
                            if (bean.data != null && bean.data.size() > 0) {
                                childList.addAll(bean.data.get(0).children);
                            }
                        }
                        // Empty departments are pruned before the preselection and the markers are
                        // set, so the pruned nodes are never counted.
                        filterData(childList);
                        if (mLocalSelectEmployBean != null && mLocalSelectEmployBean.deptList != null) {
                            traverseData(childList, mLocalSelectEmployBean.employIds, mLocalSelectEmployBean.deptList);
                        } else {
                            // With empty lists, traverseData returns at once, so nothing is ticked
                            // and no markers are set.
                            List<String> employIds = new ArrayList<>();
                            List<String> deptIds = new ArrayList<>();
                            traverseData(childList, employIds, deptIds);
                        }
                        internalNoticeSelectDeptAdapter.notifyDataSetChanged();
                        tvResult.setVisibility(View.GONE);
                    } else {
                        // tvResult serves as the empty-state view when the server returns no
                        // departments.
                        tvResult.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Walks the tree depth first, so a subdepartment's entry is added to deptsBeans before its
     * parent's entry. Each department with at least one ticked employee adds its id to deptList
     * once. Each ticked employee adds an id and an id/name pair, so an employee ticked under two
     * departments is counted twice.
     */
    private void getResult(List<DeptAllBean.ChildrenBean> child) {
        if (child == null || child.size() == 0) return;
        for (DeptAllBean.ChildrenBean s : child) {
            if (s.children != null && s.children.size() > 0) {
                getResult(s.children);
            }
            NoticeDetailBean.DataBean.SendListBean.DeptsBean deptsBean = new NoticeDetailBean.DataBean.SendListBean.DeptsBean();
            deptsBean.deptName = s.deptName;
            // The field is reused as a fresh list for each department, so one department's
            // employees never leak into another's entry.
            employeesBeans = new ArrayList<>();

            if (null == s.employees) {
                // Departments with no employee list are skipped only after their subdepartments
                // have already been visited above.
                continue;
            }
            for (DeptAllBean.ChildrenBean.EmployBean employBean : s.employees) {
                if (employBean.isSelect) {
                    employIds.add(employBean.id);
                    LocalSelectEmployBean.SelectEmployBean selectEmployBean = new LocalSelectEmployBean.SelectEmployBean();
                    selectEmployBean.id = employBean.id;
                    selectEmployBean.employeeName = employBean.employeeName;
                    employNames.add(selectEmployBean);
                    if (!deptList.contains(s.id)) {
                        deptList.add(s.id);
                    }
                    NoticeDetailBean.DataBean.SendListBean.DeptsBean.EmployeesBean employeesBean = new NoticeDetailBean.DataBean.SendListBean.DeptsBean.EmployeesBean();
                    employeesBean.employeeName = employBean.employeeName;
                    employeesBeans.add(employeesBean);
                }
            }
            deptsBean.employees = employeesBeans;
            // Departments with nothing ticked are left out of the "temDta" result.
            if (employeesBeans.size() > 0) {
                deptsBeans.add(deptsBean);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        if (messageEvent.getType().equals("刷新员工选项")) {
            if (messageEvent.getContect().startsWith("select")) {
                traverse(childList, messageEvent.getContect().replace("select", ""), true);
            } else {
                traverse(childList, messageEvent.getContect().replace("cancel", ""), false);
            }
            // Changing one employee can change the marker of every ancestor department, so the
            // markers are recomputed over the whole tree.
            changeShow(childList);
            internalNoticeSelectDeptAdapter.notifyDataSetChanged();
        }
        if (messageEvent.getType().equals("刷新员工展开")) {
            if (messageEvent.getContect().startsWith("open")) {
                expand(childList, messageEvent.getContect().replace("open", ""), true);
            } else {
                expand(childList, messageEvent.getContect().replace("close", ""), false);
            }
            internalNoticeSelectDeptAdapter.notifyDataSetChanged();
        }
        if (messageEvent.getType().equals("全选部门")) {
            if (messageEvent.getContect().startsWith("select")) {
                traverseDept(childList, messageEvent.getContect().replace("select", ""), true);
            } else {
                traverseDept(childList, messageEvent.getContect().replace("cancel", ""), false);
            }
            changeShow(childList);
            internalNoticeSelectDeptAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the expansion flag on the first department whose id matches. The return only stops the
     * loop at its own level, so sibling lists higher up are still scanned.
     */
    private void expand(List<DeptAllBean.ChildrenBean> child, String id, boolean expand) {
        if (id == null) {
            return;
        }
        if (child == null || child.size() == 0) {
            return;
        }
        for (DeptAllBean.ChildrenBean s : child) {
            if (s.id.equals(id)) {
                s.isExpand = expand;
                return;
            }
            if (s.children != null && s.children.size() > 0) {
                expand(s.children, id, expand);
            }
        }
    }

    /**
     * Updates every employee with this id anywhere in the tree, so a person listed under several
     * departments stays consistent.
     */
    private void traverse(List<DeptAllBean.ChildrenBean> child, String id, boolean check) {
        if (id == null) {
            return;
        }
        if (child == null || child.size() == 0) return;
        for (DeptAllBean.ChildrenBean s : child) {
            if (s.children != null && s.children.size() > 0) {
                traverse(s.children, id, check);
            }
            if (s.employees != null && s.employees.size() > 0) {
                for (DeptAllBean.ChildrenBean.EmployBean employBean : s.employees) {
                    if (employBean.id.equals(id)) {
                        employBean.isSelect = check;
                    }
                }
            }
        }
    }

    /**
     * For a matching department, sets the flag on its own employees and on everyone below it. The
     * search then continues into its children, as it does for every node.
     */
    private void traverseDept(List<DeptAllBean.ChildrenBean> child, String id, boolean check) {
        if (id == null) {
            return;
        }
        if (child == null || child.size() == 0) return;
        for (DeptAllBean.ChildrenBean s : child) {
            if (s.id.equals(id)) {
                if (s.employees != null && s.employees.size() > 0) {
                    for (DeptAllBean.ChildrenBean.EmployBean employBean : s.employees) {
                        employBean.isSelect = check;
                    }
                }
                if (s.children != null && s.children.size() > 0) {
                    traverseDeptChild(s.children, check);
                }
            }

            if (s.children != null && s.children.size() > 0) {
                traverseDept(s.children, id, check);
            }
        }
    }

    /**
     * Applies the flag to every employee in the subtree without comparing ids.
     */
    private void traverseDeptChild(List<DeptAllBean.ChildrenBean> child, boolean check) {
        for (DeptAllBean.ChildrenBean s : child) {
            if (s.employees != null && s.employees.size() > 0) {
                for (DeptAllBean.ChildrenBean.EmployBean employBean : s.employees) {
                    employBean.isSelect = check;
                }
            }
            if (s.children != null && s.children.size() > 0) {
                traverseDeptChild(s.children, check);
            }
        }
    }

    /**
     * Restores an earlier selection. It returns without ticking anyone or setting the markers when
     * no department ids were saved. Ticking works on the whole childList whatever list is passed
     * in.
     */
    private void traverseData(List<DeptAllBean.ChildrenBean> child, List<String> employIds, List<String> deptIds) {
        if (child == null || child.size() == 0) return;
        if (deptIds == null || deptIds.size() <= 0) return;
        for (String employId : employIds) {
            traverse(childList, employId, true);
        }
        changeShow(childList);
    }

    /**
     * Removes a department only when both its employee list and its child list exist and are
     * empty. A list that is null keeps the node. Children are pruned only after their parent's
     * level has been checked, so a parent whose children all get removed stays in the tree.
     */
    private void filterData(List<DeptAllBean.ChildrenBean> groups) {
        List<Integer> removeIndex = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).employees != null && groups.get(i).employees.size() <= 0) {
                if (groups.get(i).children != null) {
                    if (groups.get(i).children.size() <= 0) {
                        removeIndex.add(i);
                    }
                }
            }
        }
        // Removing from the highest index down keeps the lower indices valid. For example, with
        // indices [1, 3], removing 3 first leaves index 1 still pointing at the right node.
        Collections.reverse(removeIndex);
        for (Integer d : removeIndex) {
            groups.remove((int) d);
        }
        for (DeptAllBean.ChildrenBean groupsBean : groups) {
            filterData(groupsBean.children);
        }
    }

    /**
     * Sets the tri-state marker: 1 means all ticked, 0 means none ticked and -1 means partly
     * ticked. Counts include every subdepartment. For example, 2 ticked out of 5 gives -1, and 5
     * out of 5 gives 1. A department with no employees at all gets 1, because 0 equals 0 and that
     * case is checked first.
     */
    private void changeShow(List<DeptAllBean.ChildrenBean> groups) {
        for (DeptAllBean.ChildrenBean g : groups) {
            int total = getEmployeeTotal(g);
            int totalSelect = getEmployeeTotalSelect(g);
            if (total == totalSelect) {
                g.selectNum = 1;
            } else if (totalSelect == 0) {
                g.selectNum = 0;
            } else {
                g.selectNum = -1;
            }
            if (g.children.size() > 0) {
                changeShow(g.children);
            }
        }
    }

    /**
     * Counts the employees of a department plus everyone in its subdepartments. It expects
     * children to be non-null.
     */
    private int getEmployeeTotal(DeptAllBean.ChildrenBean group) {
        int total = 0;
        if (group.children.size() > 0) {
            for (DeptAllBean.ChildrenBean dept : group.children) {
                total = total + getEmployeeTotal(dept);
            }
        }
        if (group.employees != null && group.employees.size() > 0) {
            total = total + group.employees.size();
        }
        return total;
    }

    /**
     * Same walk as getEmployeeTotal, but it counts only employees whose select flag is set.
     */
    private int getEmployeeTotalSelect(DeptAllBean.ChildrenBean group) {
        int total = 0;
        if (group.children.size() > 0) {
            for (DeptAllBean.ChildrenBean dept : group.children) {
                total = total + getEmployeeTotalSelect(dept);
            }
        }
        if (group.employees != null && group.employees.size() > 0) {
            for (DeptAllBean.ChildrenBean.EmployBean employ : group.employees) {
                if (employ.isSelect) {
                    total = total + 1;
                }
            }
        }
        return total;
    }
}
