/*
 * Binds one repair work order per row and adds up to three action buttons. What those buttons do
 * depends on the order's status, the role code and user id read from SpUtils, and whether the
 * current user is the order's handler. The status cascade sets the button labels and stores the
 * chosen actions in three local strings. Click listeners created at the end of the same bind read
 * final copies of those strings and open the matching screen. Reassignment is the one action not
 * handled here: it is passed to the host through PersonClick, which must be set with
 * setPersonClick. Image parsing matches PersonRepairAllAdapter.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.home.activity.DealActivity;
import com.milelix.junbanshanghu.module.repair.activity.ProblemReportingActivity;
import com.milelix.junbanshanghu.module.home.activity.PublicRepairDetailsActivity;
import com.milelix.junbanshanghu.module.home.activity.ReturnVisitActivity;
import com.milelix.junbanshanghu.module.repair.activity.StartMaintenanceActivity;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairAllBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublicRepairAllAdapter extends BaseQuickAdapter<PublicRepairAllBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Host callback for reassignment; it stays null until setPersonClick is called, and while null
     * the reassign button does nothing.
     */
    private PersonClick personClick;

    public PublicRepairAllAdapter(int layoutResId, List<PublicRepairAllBean.DataBean.RecordBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PublicRepairAllBean.DataBean.RecordBean item) {
        TextView tv_area = helper.getView(R.id.tv_area);
        TextView tv_name_address = helper.getView(R.id.tv_name_address);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_height = helper.getView(R.id.tv_height);
        TextView tvJixu = helper.getView(R.id.tvJixu);
        TextView tvBiaozhu = helper.getView(R.id.tvBiaozhu);
        TextView tvStart = helper.getView(R.id.tvStart);
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        RelativeLayout rl = helper.getView(R.id.rl);

        // Same mapping as the personal list: null and "0" both give the public-area label.
        if (item.repairScopeType == null) {
            tv_area.setText("公共区域");
        } else {
            if (item.repairScopeType.equals("0")) {
                tv_area.setText("公共区域");
            } else if (item.repairScopeType.equals("1")) {
                tv_area.setText("自用区域");
            } else if (item.repairScopeType.equals("2")) {
                tv_area.setText("物业维修金");
            }
        }

        // With a tenant name the line reads the name, a space, then the room info; without one
        // only the room info is shown.
        if (item.tenantName != null) {
            tv_name_address.setText(item.tenantName + " " + item.roomInfo);
        } else {
            tv_name_address.setText(item.roomInfo);
        }

        // Both values are read again on every bind. The role code is tested with contains, so the
        // match is by substring: a code such as "2,4" passes both the "4" and the "2" checks
        // below.
        String roleCode = (String) SpUtils.get(mContext, "roleCode", "");
        String userId = (String) SpUtils.get(mContext, "userId", "");

        tv_status.setText(item.statusText);
        // Unlike the personal list, a null level hides the marker here.
        if (item.level != null) {
            if (item.level.equals("A")) {
                tv_height.setVisibility(View.GONE);
            } else if (item.level.equals("B")) {
                tv_height.setVisibility(View.VISIBLE);
            }
        } else {
            tv_height.setVisibility(View.GONE);
        }

        // These strings carry the chosen action from the status cascade to the click handlers; a
        // string left empty makes its button do nothing when tapped.
        String jixuType = "";//受理、转派、开始维修、问题上报、处理、回访
        String startType = "";//开始维修
        String biaozhuType = "";//标记完成
        // A WAIT order gets the accept button only for role "4". A WAIT order seen without that
        // role fails every later status test and ends in the final else, which hides the action
        // bar.
        if (item.status.equals("WAIT") && roleCode.contains("4")) {//报事已经提交 只有物业有受理权限
            jixuType = "受理";
            tvJixu.setText("受理");
            tvStart.setVisibility(View.GONE);
            tvBiaozhu.setVisibility(View.GONE);
            tvJixu.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
        } else {
            if ((item.status.equals("SENDING") || item.status.equals("RUN_WAIT"))) {//报事已经通知维修工 维修工领单时间
                // Four viewer cases, tested in this order. A handler with role "4" gets both start
                // and reassign. A handler without role "4" gets start on the main button. A
                // non-handler with role "4" gets reassign only. Anyone else sees no bar. Example:
                // userId "7", handlerEmployeeId "7" and roleCode "4" take this first branch.
                if (userId.equals(item.handlerEmployeeId) && roleCode.contains("4")) {//物业处理员工，需要通知开始维修
                    startType = "开始维修";
                    tvStart.setText("开始维修");
                    tvStart.setVisibility(View.VISIBLE);
                    tvJixu.setVisibility(View.VISIBLE);
                    jixuType = "转派";
                    tvJixu.setText("转派");
                    tvBiaozhu.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                } else {
                    if (userId.equals(item.handlerEmployeeId)) {//维修处理员工
                        jixuType = "开始维修";
                        rl.setVisibility(View.VISIBLE);
                        tvStart.setVisibility(View.GONE);
                        tvJixu.setVisibility(View.VISIBLE);
                        tvJixu.setText("开始维修");
                        tvBiaozhu.setVisibility(View.GONE);
                    } else {
                        if (roleCode.contains("4")) {//物业管家
                            jixuType = "转派";
                            tvStart.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJixu.setText("转派");
                            tvBiaozhu.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                        } else {
                            rl.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (item.status.equals("RUNNING")) {//报事已经开始维修
                    // The handler sees both problem report and mark done. Other viewers see
                    // problem report unless the role code contains "2", in which case the bar is
                    // hidden; e.g. roleCode "4" on someone else's running order still shows
                    // problem report.
                    if (userId.equals(item.handlerEmployeeId)) {
                        jixuType = "问题上报";
                        tvStart.setVisibility(View.GONE);
                        tvBiaozhu.setVisibility(View.VISIBLE);
                        biaozhuType = "标记完成";
                        tvBiaozhu.setText("标记完成");
                        tvJixu.setVisibility(View.VISIBLE);
                        tvJixu.setText("问题上报");
                        rl.setVisibility(View.VISIBLE);
                    } else {
                        if (!roleCode.contains("2")) {
                            jixuType = "问题上报";
                            tvStart.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJixu.setText("问题上报");
                            tvBiaozhu.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                        } else {
                            rl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An ERR_WAIT order seen without role "4" is not caught here; it goes on to
                    // the ERR_RESOLVE and DONE_WAIT tests, both fail, and the bar is hidden.
                    if (item.status.equals("ERR_WAIT") && roleCode.contains("4")) {//维修异常需要物业处理
                        jixuType = "处理";
                        tvStart.setVisibility(View.GONE);
                        tvJixu.setVisibility(View.VISIBLE);
                        tvJixu.setText("处理");
                        tvBiaozhu.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                    } else {
                        // Only the mark-done button appears; jixuType stays empty and its button
                        // is hidden.
                        if (item.status.equals("ERR_RESOLVE") && userId.equals(item.handlerEmployeeId)) {//异常处理完成需要标记完成
                            biaozhuType = "标记完成";
                            tvStart.setVisibility(View.GONE);
                            tvBiaozhu.setVisibility(View.VISIBLE);
                            tvBiaozhu.setText("标记完成");
                            tvJixu.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                        } else {
                            if (item.status.equals("DONE_WAIT") && roleCode.contains("4")) {//维修已标记完成未回访
                                jixuType = "回访";
                                tvStart.setVisibility(View.GONE);
                                tvJixu.setVisibility(View.VISIBLE);
                                tvJixu.setText("回访");
                                tvBiaozhu.setVisibility(View.GONE);
                                rl.setVisibility(View.VISIBLE);
                            } else {
                                rl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

        tv_content.setText(item.content);

        tv_time.setText("提交时间：" + item.startDate);
        if (item.imgUrls != null && !item.imgUrls.isEmpty()) {
            if (item.imgUrls.startsWith("https://")) {
                List<String> image_list = Arrays.asList(item.imgUrls.split(","));
                ll_image.setVisibility(View.VISIBLE);

                LinearLayoutManager manager5 = new LinearLayoutManager(mContext);
                manager5.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_image.setLayoutManager(manager5);

                ImageUrlAdapter image_adapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image.setAdapter(image_adapter);

                image_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < image_list.size(); i++) {
                            list.add(image_list.get(i));
                        }
                        // Posting sticky before starting the viewer lets the new screen pick up
                        // the address list once it subscribes.
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                    }
                });
            } else {
                JSONArray array;
                // The parse and the cast both sit inside the try, so text that is not JSON, or
                // JSON that is not an array, leaves array null and hides the strip.
                try {
                    if (item.imgUrls.contains("[")) {
                        array = (JSONArray) JSONObject.parse(item.imgUrls);
                    } else {
                        array = (JSONArray) JSONObject.parse("[" + item.imgUrls + "]");
                    }
                } catch (RuntimeException e) {
                    array = null;
                }
                if (array != null && array.size() > 0) {
                    List<ImageBean> image_list = new ArrayList<>();
                    ll_image.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.size(); i++) {
                        // Objects map through fastjson, strings starting with "{" go through Gson,
                        // and other strings become a bean whose url and preimage are equal;
                        // elements of any other type are dropped.
                        if (array.get(i) instanceof JSONObject) {
                            ImageBean iBean = JSONObject.toJavaObject((JSONObject) array.get(i), ImageBean.class);
                            image_list.add(iBean);
                        } else if (array.get(i) instanceof String) {
                            if (!((String) array.get(i)).trim().startsWith("{")) {
                                // A plain address serves as both the image and its preview.
                                ImageBean iBean = new ImageBean();
                                iBean.url = (String) array.get(i);
                                iBean.preimage = iBean.url;
                                image_list.add(iBean);
                            } else {
                                ImageBean iBean = new Gson().fromJson((String) array.get(i), ImageBean.class);
                                image_list.add(iBean);
                            }
                        }
                    }

                    LinearLayoutManager manager5 = new LinearLayoutManager(mContext);
                    manager5.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_image.setLayoutManager(manager5);

                    // A new adapter is set on each bind because the holder is reused for other
                    // records.
                    ImageAdapter image_adapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image.setAdapter(image_adapter);

                    image_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                // Only each bean's url reaches the viewer; the position indexes
                                // this same list.
                                list.add(image_list.get(i).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                        }
                    });
                } else {
                    ll_image.setVisibility(View.GONE);
                }
            }
        } else {
            ll_image.setVisibility(View.GONE);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that CommonUtil.isDoubleClick flags are ignored; each button handler below
                // uses the same guard.
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, PublicRepairDetailsActivity.class).putExtra("sheetId", item.id));
            }
        });
        // The action strings are reassigned above, so they are not effectively final; these final
        // copies let the anonymous listeners capture the values chosen for this record.
        String finalStartType = startType;
        // Listeners are set again on each bind, so a recycled row never keeps the previous
        // record's item or action.
        helper.setOnClickListener(R.id.tvStart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                // Only the start action is wired to this button, so with an empty startType a tap
                // does nothing. StartMaintenanceActivity serves both start and finish, told apart
                // by the type extra.
                if (finalStartType.equals("开始维修")) {
                    mContext.startActivity(new Intent(mContext, StartMaintenanceActivity.class).putExtra("type", "begin").putExtra("sheetId", item.id));
                }
            }
        });

        String finalJixuType = jixuType;
        helper.setOnClickListener(R.id.tvJixu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                // Acceptance passes the sheet id together with the record's level, info, scope
                // type, and maintenance scope and standard ids.
                if (finalJixuType.equals("受理")) {
                    mContext.startActivity(new Intent(mContext, DealActivity.class)
                            .putExtra("sheetId", item.id)
                            .putExtra("level", item.level)
                            .putExtra("info", item.info)
                            .putExtra("repairScopeType", item.repairScopeType)
                            .putExtra("maintenanceScopeId", item.maintenanceScopeId)
                            .putExtra("maintenanceStandardId", item.maintenanceStandardId)
                    );
                } else if (finalJixuType.equals("转派")) {//物业需要转派
                    // Reassignment is handed to the host with the sheet id and the current handler
                    // id.
                    if (personClick != null) {
                        personClick.zhuanPai(item.id, item.handlerEmployeeId);
                    }
                } else if (finalJixuType.equals("开始维修")) {//维修工开始领单
                    mContext.startActivity(new Intent(mContext, StartMaintenanceActivity.class).putExtra("type", "begin").putExtra("sheetId", item.id));
                } else if (finalJixuType.equals("问题上报")) {//维修中
                    // Problem report and exception handling share ProblemReportingActivity and
                    // differ only in the type extra.
                    mContext.startActivity(new Intent(mContext, ProblemReportingActivity.class).putExtra("type", "问题上报").putExtra("sheetId", item.id));
                } else if (finalJixuType.equals("处理")) {//维修异常，维修工无法处理
                    mContext.startActivity(new Intent(mContext, ProblemReportingActivity.class).putExtra("type", "处理结果").putExtra("sheetId", item.id));
                } else if (finalJixuType.equals("回访")) {//维修已标记完成未回访
                    mContext.startActivity(new Intent(mContext, ReturnVisitActivity.class).putExtra("sheetId", item.id));
                }
            }
        });

        String finalBiaozhuType = biaozhuType;
        helper.setOnClickListener(R.id.tvBiaozhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                if (finalBiaozhuType.equals("标记完成")) {
                    // Mark done opens the same screen as start, with type "finish" instead of
                    // "begin".
                    mContext.startActivity(new Intent(mContext, StartMaintenanceActivity.class).putExtra("type", "finish").putExtra("sheetId", item.id));
                }
            }
        });
    }

    /**
     * Replaces the characters from start up to end with one asterisk each and keeps the rest; e.g.
     * getCipher("abcdef", 1, 3) returns "a**def". It needs 0 <= start <= end <= name.length(): an
     * index outside 0..length makes substring throw StringIndexOutOfBoundsException.
     */
    private String getCipher(String name, int start, int end) {
        String str1 = name.substring(0, start);
        String str2 = name.substring(end);
        String str = "";
        int i;
        for (i = 0; i < end - start; i++) {
            str += "*";
        }
        return str1 + str + str2;
    }

    /**
     * The host implements this to handle reassignment; it receives the sheet id and the handler id
     * currently on the order.
     */
    public interface PersonClick {
        void zhuanPai(String id, String handlerEmployeeId);
    }

    public void setPersonClick(PublicRepairAllAdapter.PersonClick personClick) {
        this.personClick = personClick;
    }
}
