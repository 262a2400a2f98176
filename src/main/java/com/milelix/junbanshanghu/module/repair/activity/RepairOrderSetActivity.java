/*
 * Edits the timeout settings for two repair order types: type "1" (new orders) and type "2"
 * (urgent orders). initLoad fetches the company's employees, then the saved settings, and fills
 * the form. The user types a time, toggles minutes and hours, and picks an employee to report to
 * from a bottom list dialog. tvFinish checks the form and posts both settings in one JSON body,
 * closing the screen on success. Several methods share state: employeeList is the same list the
 * adapter shows; tempSelectId and tempSelectName carry the pending pick between the adapter
 * callback and the dialog's OK button; and the two user id fields are set by loading or by OK and
 * read on save.
 */
package com.milelix.junbanshanghu.module.repair.activity;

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
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.repair.adapter.SelectSetUserAdapter;
import com.milelix.junbanshanghu.module.repair.bean.ComEmployeeBean;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairSetBean;
import com.milelix.junbanshanghu.module.repair.bean.LocalOrderSetBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairOrderSetActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.edt_new_order_time)
    EditText edt_new_order_time;
    @BindView(R.id.tv_new_order_time_unit)
    TextView tv_new_order_time_unit;
    /**
     * The flag and the unit label are always changed together; true is sent and read as timeUnit
     * "1", false as "2".
     */
    private boolean new_order_unit_is_minute=true;//新工单时间单位是否是分钟
    @BindView(R.id.tv_select_new_order_user)
    TextView tv_select_new_order_user;
    /**
     * An empty value means that no employee has been chosen yet; saving is refused while it is
     * empty.
     */
    private String new_order_user_id="";//新工单上报用户id
    @BindView(R.id.edt_urgent_order_time)
    EditText edt_urgent_order_time;
    @BindView(R.id.tv_urgent_order_time_unit)
    TextView tv_urgent_order_time_unit;
    private boolean urgent_order_unit_is_minute=true;//紧急工单时间单位是否是分钟
    @BindView(R.id.tv_select_urgent_order_user)
    TextView tv_select_urgent_order_user;
    private String urgent_order_user_id="";//紧急工单上报用户id

    /**
     * This list instance is passed to the adapter in initView, so it is changed in place and never
     * replaced; otherwise the adapter would keep showing the old list.
     */
    private List<ComEmployeeBean.DataBean> employeeList=new ArrayList<>();
    private SelectSetUserAdapter selectSetUserAdapter;
    /**
     * Holds the pending pick. It is seeded from the committed id when the dialog opens, updated on
     * each item tap, and copied to the committed fields only when OK is pressed.
     */
    private String tempSelectId="";
    private String tempSelectName="";
    /**
     * Kept in a field so that the dialog's own button listeners can dismiss it; each time the
     * dialog opens, a new instance replaces this one.
     */
    private TDialog tDialog1;

    @Override
    public void initView() {
        tv_title.setText("工单设置");
        selectSetUserAdapter= new SelectSetUserAdapter(R.layout.item_select_order_set_user,employeeList);
        // On an item tap, the adapter's callback stores the pending id and name and marks only
        // entries with that id. For example, with ids a, b and c, tapping b leaves only b
        // selected; if the same id appears twice, both entries are marked.
        selectSetUserAdapter.setClickItem(new SelectSetUserAdapter.ClickItem() {
            @Override
            public void getEmployeeId(String employeeId,String employeeName) {
                tempSelectId=employeeId;
                tempSelectName=employeeName;
                for (ComEmployeeBean.DataBean dataBean:employeeList){
                    if (dataBean.id.equals(tempSelectId)){
                        dataBean.isSelect=true;
                    }else {
                        dataBean.isSelect=false;
                    }
                }
                // Redraws the list inside the open dialog so that the new selection mark shows.
                selectSetUserAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        // Starts the load chain: employees first, then the saved settings, under one loading
        // dialog.
        getComEmployeeList();
    }

    @OnClick({R.id.rlBack,R.id.tvFinish,R.id.tv_new_order_time_unit,R.id.tv_urgent_order_time_unit,R.id.rl_select_new_order_user,R.id.rl_select_urgent_order_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // Ignores a rapid second tap so that a second save request isn't sent.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The checks run in form order, and the first empty field shows its toast and
                // stops the save; only emptiness is checked here.
                if (edt_new_order_time.getText().toString().isEmpty()){
                    ToastUtils.show(context,"请输入待确认工单响应时间");
                    return;
                }
                if (new_order_user_id.isEmpty()){
                    ToastUtils.show(context,"请选择新工单超时上报");
                    return;
                }
                if (edt_urgent_order_time.getText().toString().isEmpty()){
                    ToastUtils.show(context,"请输入完成时间");
                    return;
                }
                if (urgent_order_user_id.isEmpty()){
                    ToastUtils.show(context,"请选择紧急工单设置超时上报");
                    return;
                }
                updateRepairOrderSet();
                break;
            case R.id.rl_select_new_order_user:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectUser("1");
                break;
            case R.id.rl_select_urgent_order_user:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectUser("2");
                break;
            case R.id.tv_new_order_time_unit:
                //切换分钟/小时
                if (new_order_unit_is_minute){
                    tv_new_order_time_unit.setText("小时");
                }else {
                    tv_new_order_time_unit.setText("分钟");
                }
                new_order_unit_is_minute=!new_order_unit_is_minute;
                break;
            case R.id.tv_urgent_order_time_unit:
                //切换分钟/小时
                if (urgent_order_unit_is_minute){
                    tv_urgent_order_time_unit.setText("小时");
                }else {
                    tv_urgent_order_time_unit.setText("分钟");
                }
                urgent_order_unit_is_minute=!urgent_order_unit_is_minute;
                break;
            default:
                break;
        }
    }

    /**
     * 查询公司员工接口
     */
    private void getComEmployeeList(){
        // The loading dialog shown here stays up into getRepairOrderSet. It is closed on failure
        // or a non-1 code here, and otherwise when the second request finishes.
        showDialog();
        // The company id comes from shared preferences, with an empty default, and is appended to
        // the request path.
        String companyId= SpUtils.getString(context,"companyId","");
        RetrofitManager.sendGetRequest(CommonService.getComEmployeeList+companyId, ComEmployeeBean.class, new RetrofitManager.AbstractResultHandler<ComEmployeeBean>(context) {
            @Override
            public void onBeforeResult() {
            }
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
            @Override
            public void onResult(final ComEmployeeBean bean) {
                // Code 1 means success. The list is refilled with clear and addAll so that the
                // adapter's reference stays valid, and the settings request is only sent after the
                // employees have loaded.
                if (bean.code==1){
                    employeeList.clear();
                    employeeList.addAll(bean.data);
                    getRepairOrderSet(companyId);
                }else{
                    dissDialog();
                    ToastUtils.show(context,bean.msg);
                }
            }
        });
    }

    /**
     * 获取工单设置详情
     */
    private void getRepairOrderSet(String companyId){
        RetrofitManager.sendGetRequest(CommonService.getRepairOrderSet+companyId, CommonRepairSetBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairSetBean>(context) {
            @Override
            public void onBeforeResult() {
            }
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
            @Override
            public void onResult(final CommonRepairSetBean bean) {
                // Dismissing before checking the code closes the loading dialog on both success
                // and error.
                dissDialog();
                if (bean.code==1){
                    showDetail(bean);
                }else{
                    ToastUtils.show(context,bean.msg);
                }
            }
        });
    }

    private void showDetail(CommonRepairSetBean bean){
        // When data is null or empty, the form keeps its defaults: minute units and empty user
        // ids, so saving stays blocked until both users are picked.
        if (bean.data!=null && bean.data.size()>0){
            for (int i = 0; i< bean.data.size(); i++) {
                CommonRepairSetBean.DataBean dataBean= bean.data.get(i);
                // Entries with workTypeId "1" fill the new-order row and "2" the urgent row, and
                // other values are ignored; if two entries have the same type, the later one wins.
                if (dataBean.workTypeId.equals("1")){
                    //普通工单类型
                    if (dataBean.timeUnit.equals("1")){
                        new_order_unit_is_minute=true;
                        tv_new_order_time_unit.setText("分钟");
                    }else {
                        new_order_unit_is_minute=false;
                        tv_new_order_time_unit.setText("小时");
                    }
                    edt_new_order_time.setText(dataBean.timeOut);
                    new_order_user_id=dataBean.timeOutReportEmployeeId;
                    tv_select_new_order_user.setText(dataBean.timeOutReportEmployeeName);
                } else if (dataBean.workTypeId.equals("2")){
                     //紧急工单类型
                    if (dataBean.timeUnit.equals("1")){
                        urgent_order_unit_is_minute=true;
                        tv_urgent_order_time_unit.setText("分钟");
                    }else {
                        urgent_order_unit_is_minute=false;
                        tv_urgent_order_time_unit.setText("小时");
                    }
                    edt_urgent_order_time.setText(dataBean.timeOut);
                    urgent_order_user_id=dataBean.timeOutReportEmployeeId;
                    tv_select_urgent_order_user.setText(dataBean.timeOutReportEmployeeName);
                }
            }
        }
    }

    // 弹出公司员工列表
    private void showSelectUser(final String type){
        // Seeds the pending pick from the committed id and label of the row being edited, so that
        // OK without a tap keeps the current choice.
        if (type.equals("1")){
            tempSelectId=new_order_user_id;
            tempSelectName=tv_select_new_order_user.getText().toString();
        }else if (type.equals("2")){
            tempSelectId=urgent_order_user_id;
            tempSelectName=tv_select_urgent_order_user.getText().toString();
        }
        // Re-marks the list so that the dialog highlights the committed employee; if that id is
        // empty or not in the list, nothing is marked.
        for (ComEmployeeBean.DataBean dataBean:employeeList){
            if (dataBean.id.equals(tempSelectId)){
                dataBean.isSelect=true;
            }else {
                dataBean.isSelect=false;
            }
        }
        // The dialog is a bottom sheet at full width that can't be closed by an outside touch, so
        // only Cancel or OK close it.
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_order_user)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvList=viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // The same adapter is attached to the new dialog's RecyclerView on each
                        // opening, so marks set in showSelectUser carry over.
                        rvList.setAdapter(selectSetUserAdapter);
                        selectSetUserAdapter.notifyDataSetChanged();
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel commits nothing; the pending values are simply seeded
                                // again the next time the dialog opens.
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type.equals("1")){
                                    // tempSelectName starts as this type's current label when the
                                    // dialog opens, so OK without a tap keeps the label as it
                                    // was.
                                    new_order_user_id=tempSelectId;
                                    tv_select_new_order_user.setText(tempSelectName);
                                }else if (type.equals("2")){
                                    urgent_order_user_id=tempSelectId;
                                    tv_select_urgent_order_user.setText(tempSelectName);
                                }
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }


    /**
     * 保存工单设置
     */
    private  void updateRepairOrderSet(){
        // The request body holds companyId plus one settings object for each order type, under the
        // keys commonOrder and expeditedOrder.
        Map<String,Object> map=new HashMap<>();
        map.put("companyId", SpUtils.getString(context,"companyId",""));
        //普通工单设置
        LocalOrderSetBean normal_oder_bean= new LocalOrderSetBean();
        // The time is sent as the text the user typed, without being parsed.
        normal_oder_bean.timeOut=edt_new_order_time.getText().toString();
        normal_oder_bean.timeOutReportEmployeeId=new_order_user_id;
        // The unit uses the same coding as showDetail: "1" for minutes and "2" for hours.
        if (new_order_unit_is_minute){
            normal_oder_bean.timeUnit="1";
        }else {
            normal_oder_bean.timeUnit="2";
        }
        map.put("commonOrder",normal_oder_bean);
        //紧急工单设置
        LocalOrderSetBean urgent_oder_bean= new LocalOrderSetBean();
        urgent_oder_bean.timeOut=edt_urgent_order_time.getText().toString();
        urgent_oder_bean.timeOutReportEmployeeId=urgent_order_user_id;
        if (urgent_order_unit_is_minute){
            urgent_oder_bean.timeUnit="1";
        }else {
            urgent_oder_bean.timeUnit="2";
        }
        map.put("expeditedOrder",urgent_oder_bean);

        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateRepairOrderSet, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
            @Override
            public void onResult(final OperationSuccessBean bean) {
                dissDialog();
                // On success the screen closes; on an error code it stays open with its inputs, so
                // the user can save again.
                if (bean.code==1){
                    ToastUtils.show(context,"保存成功");
                    finish();
                }else{
                    ToastUtils.show(context,bean.msg);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_order_set;
    }
}
