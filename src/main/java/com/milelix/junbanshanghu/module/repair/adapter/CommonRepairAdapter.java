/*
 * Fills one row of the repair work-order list: the requester's name and room, the status, the
 * content, the submission time, the cost, a marker for level B, and a horizontal strip of images.
 * It then decides which action buttons to show. That choice depends on the order's status, on
 * whether the logged-in user (userId from SpUtils) is the order's handler, and on the admin flag
 * from SystemPermissionUtil. Most buttons start an activity and pass the order id as "sheetId".
 * Reassign and evaluation are passed to a PersonClick listener set through setPersonClick. Tapping
 * an image first posts a sticky ImageEvent with all the image URLs, then starts ShowImageActivity
 * at the tapped position.
 */
package com.milelix.junbanshanghu.module.repair.adapter;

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
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.repair.activity.CommonRepairDetailActivity;
import com.milelix.junbanshanghu.module.repair.activity.DealActivity;
import com.milelix.junbanshanghu.module.repair.activity.InputPriceActivity;
import com.milelix.junbanshanghu.module.repair.activity.ProblemReportingActivity;
import com.milelix.junbanshanghu.module.repair.activity.StartMaintenanceActivity;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonRepairAdapter extends BaseQuickAdapter<CommonRepairRecordBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * The owner's callback for reassigning an order and for viewing its evaluation. It is null
     * until setPersonClick is called, and those two buttons do nothing while it is null.
     */
    private PersonClick personClick;

    public CommonRepairAdapter(int layoutResId, List<CommonRepairRecordBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRepairRecordBean.DataBean.RecordBean item) {
        // The current user's id is read once per bind. It is compared with handlerEmployeeId below
        // to decide which buttons only the handler may see.
        String userId = (String) SpUtils.get(mContext, "userId", "");

        TextView tv_name = helper.getView(R.id.tv_name);
        RelativeLayout rl_address = helper.getView(R.id.rl_address);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_repair_price = helper.getView(R.id.tv_repair_price);
        TextView tv_height = helper.getView(R.id.tv_height);
        LinearLayout ll_image = helper.getView(R.id.ll_image);

        // Orders started with type "BIZ" show only the nickname and always hide the address row.
        // For other types, a null name or room is turned into "" first, so a single isEmpty check
        // covers both the missing and the blank case.
        if (item.startType.equals("BIZ")) {
            tv_name.setText(item.startUserNickname);
            rl_address.setVisibility(View.GONE);
        } else {
            String userName = item.startUserNickname;
            String roomInfo = item.roomInfo;
            if (userName == null) {
                userName = "";
            }
            if (roomInfo == null) {
                roomInfo = "";
            }
            if (userName.isEmpty()) {
                tv_name.setText("未填报住户");
            } else {
                tv_name.setText(userName);
            }
            if (roomInfo.isEmpty()) {
                rl_address.setVisibility(View.GONE);
            } else {
                rl_address.setVisibility(View.VISIBLE);
                tv_address.setText(roomInfo);
            }
        }
        tv_status.setText(item.statusText);
        tv_content.setText(item.content);
        tv_time.setText("提交时间：" + item.startDate);

        // The cost line is shown only when an amount is present. The same check later decides the
        // wording of the price button.
        if (item.expensesAmount == null || item.expensesAmount.isEmpty()) {
            tv_repair_price.setVisibility(View.GONE);
        } else {
            tv_repair_price.setVisibility(View.VISIBLE);
            tv_repair_price.setText("维修成本："+item.expensesAmount);
        }
        // Level "A" hides the marker and "B" shows it. Any other non-null level sets nothing, so
        // the view keeps the visibility it had before. A null level hides the marker.
        if (item.level != null){
            if(item.level.equals("A")){
                tv_height.setVisibility(View.GONE);
            }else if(item.level.equals("B")){
                tv_height.setVisibility(View.VISIBLE);
            }
        }else {
            tv_height.setVisibility(View.GONE);
        }


        // Images arrive in two shapes: a comma-separated list of URLs, or JSON holding image
        // objects or JSON strings.
        if (item.imgUrls == null || item.imgUrls.isEmpty()) {
            ll_image.setVisibility(View.GONE);
        } else {
            // After trimming, a value that starts with neither "[" nor "{" is treated as a
            // comma-separated list of addresses. For example, "a.jpg,b.jpg" gives two images. The
            // list comes from Arrays.asList, so its size cannot change.
            if (!item.imgUrls.trim().startsWith("[") && !item.imgUrls.trim().startsWith("{")){
                List<String> image_list = Arrays.asList(item.imgUrls.split(","));
                ll_image.setVisibility(View.VISIBLE);

                // A new layout manager and adapter are made on every bind, because the recycled
                // row must show this record's images and not the previous record's.
                LinearLayoutManager manager2 = new LinearLayoutManager((mContext));
                // 设置布局管理器
                manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_image.setLayoutManager(manager2);
                ImageUrlAdapter adapter2 = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image.setAdapter(adapter2);
                adapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The event carries its own copy of the addresses, so the viewer does not
                        // hold the adapter's fixed-size list.
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < image_list.size(); j++) {
                            list.add(image_list.get(j));
                        }
                        // The event is posted as sticky before the activity starts, so
                        // ShowImageActivity can still read the list after it is created. The
                        // "position" extra picks which image the viewer opens on.
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                    }
                });
            } else {

                JSONArray imgUrls;
                // If "[" appears anywhere in the value, the whole value is parsed as an array.
                // Otherwise the value is wrapped in brackets. That way one object "{...}" becomes
                // a one-element array, and "{...},{...}" becomes an array of two.
                if (item.imgUrls.contains("[")) {
                    imgUrls = (JSONArray) JSONObject.parse(item.imgUrls);
                } else {
                    imgUrls = (JSONArray) JSONObject.parse("[" + item.imgUrls + "]");
                }
                // A null or empty array hides the image strip, the same as when no value is
                // present.
                if (imgUrls == null || imgUrls.size() <= 0) {
                    ll_image.setVisibility(View.GONE);
                } else {
                    List<ImageBean> image_list = new ArrayList<>();
                    ll_image.setVisibility(View.VISIBLE);
                    for (int i = 0; i < imgUrls.size(); i++) {
                        ImageBean bean;
                        // Elements may be parsed objects, strings holding JSON or plain
                        // addresses; anything else is skipped silently.
                        if (imgUrls.get(i) instanceof JSONObject) {
                            // An element already parsed into a JSON object is converted field by
                            // field into an ImageBean.
                            bean = JSONObject.toJavaObject((JSONObject) imgUrls.get(i), ImageBean.class);
                            image_list.add(bean);
                        } else if (imgUrls.get(i) instanceof String) {
                            // A string element that does not start with "{" after trimming is
                            // taken as a plain address.
                            if (!((String) imgUrls.get(i)).trim().startsWith("{")) {
                                // A plain address serves as both the image and its preview.
                                bean = new ImageBean();
                                bean.url = (String) imgUrls.get(i);
                                bean.preimage = bean.url;
                            } else {
                                // A string element holding JSON text is parsed with Gson instead
                                // of fastjson.
                                bean = new Gson().fromJson((String) imgUrls.get(i), ImageBean.class);
                            }
                            image_list.add(bean);
                        }
                    }
                    LinearLayoutManager manager = new LinearLayoutManager((mContext));
                    // 设置布局管理器
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_image.setLayoutManager(manager);
                    ImageAdapter adapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The viewer gets only the url of each bean. The tapped position lines
                            // up with this list because the image adapter was built from the same
                            // image_list.
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                list.add(image_list.get(i).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                        }
                    });
                }
            }
        }
        LinearLayout ll_operation = helper.getView(R.id.ll_operation);
        TextView tv_begin_repair = helper.getView(R.id.tv_begin_repair);
        TextView tv_change_user = helper.getView(R.id.tv_change_user);
        TextView tv_deal = helper.getView(R.id.tv_deal);
        TextView tv_finish_repair = helper.getView(R.id.tv_finish_repair);
        TextView tv_create_problem = helper.getView(R.id.tv_create_problem);
        TextView tv_deal_problem = helper.getView(R.id.tv_deal_problem);
        TextView tv_input_price = helper.getView(R.id.tv_input_price);
        TextView tv_evaluation = helper.getView(R.id.tv_evaluation);

        // The admin check is an exact match against "admin". Any other value, including a
        // different case, counts as not being an admin.
        String isRepairAdmin = SystemPermissionUtil.getIsRepairAdmin(mContext);
        // The status branches below are tested in order, and the first match wins. "WAIT" shows
        // only the deal button, and only to an admin. For a non-admin, a "WAIT" order matches none
        // of the later tests and lands in the final else branch. Each branch that shows the bar
        // sets every button, because the row view is reused for other orders.
        if (item.status.equals("WAIT") && isRepairAdmin.equals("admin")) {//待处理
            ll_operation.setVisibility(View.VISIBLE);
            tv_begin_repair.setVisibility(View.GONE);
            tv_change_user.setVisibility(View.GONE);
            tv_deal.setVisibility(View.VISIBLE);
            tv_finish_repair.setVisibility(View.GONE);
            tv_create_problem.setVisibility(View.GONE);
            tv_deal_problem.setVisibility(View.GONE);
            tv_input_price.setVisibility(View.GONE);
            tv_evaluation.setVisibility(View.GONE);

        } else if (item.status.equals("SENDING") || item.status.equals("RUN_WAIT")) {//待维修 | 运营维修待处理

            // The handler who is also an admin can start the repair and can reassign it.
            if(userId.equals(item.handlerEmployeeId) && isRepairAdmin.equals("admin")){//当前是经办人,同时是管理员
                ll_operation.setVisibility(View.VISIBLE);
                tv_begin_repair.setVisibility(View.VISIBLE);
                tv_change_user.setVisibility(View.VISIBLE);
                tv_deal.setVisibility(View.GONE);
                tv_finish_repair.setVisibility(View.GONE);
                tv_create_problem.setVisibility(View.GONE);
                tv_deal_problem.setVisibility(View.GONE);
                tv_input_price.setVisibility(View.GONE);
                tv_evaluation.setVisibility(View.GONE);
            }else if(userId.equals(item.handlerEmployeeId)){//当前是经办人
                // A handler who is not an admin can only start the repair.
                ll_operation.setVisibility(View.VISIBLE);
                tv_begin_repair.setVisibility(View.VISIBLE);
                tv_change_user.setVisibility(View.GONE);
                tv_deal.setVisibility(View.GONE);
                tv_finish_repair.setVisibility(View.GONE);
                tv_create_problem.setVisibility(View.GONE);
                tv_deal_problem.setVisibility(View.GONE);
                tv_input_price.setVisibility(View.GONE);
                tv_evaluation.setVisibility(View.GONE);

            }else if(isRepairAdmin.equals("admin")){//当前是管理人
                // An admin who is not the handler can only reassign the order.
                ll_operation.setVisibility(View.VISIBLE);
                tv_begin_repair.setVisibility(View.GONE);
                tv_change_user.setVisibility(View.VISIBLE);
                tv_deal.setVisibility(View.GONE);
                tv_finish_repair.setVisibility(View.GONE);
                tv_create_problem.setVisibility(View.GONE);
                tv_deal_problem.setVisibility(View.GONE);
                tv_input_price.setVisibility(View.GONE);
                tv_evaluation.setVisibility(View.GONE);

            }else {
                // Someone who is neither handler nor admin gets no operation bar at all. Only the
                // container is hidden here, and the individual buttons keep whatever state they
                // had.
                ll_operation.setVisibility(View.GONE);
            }

        } else if (item.status.equals("RUNNING")) {//维修中

            // While the repair is running, the handler can finish it or report a problem. The
            // finish button gets its grey style here because the "ERR_RESOLVE" branch restyles the
            // same button in blue. Without resetting the style, a reused row could keep the wrong
            // look.
            if(userId.equals(item.handlerEmployeeId)){//当前是经办人
                ll_operation.setVisibility(View.VISIBLE);
                tv_begin_repair.setVisibility(View.GONE);
                tv_change_user.setVisibility(View.GONE);
                tv_deal.setVisibility(View.GONE);
                tv_finish_repair.setVisibility(View.VISIBLE);
                tv_finish_repair.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tv_finish_repair.setBackgroundResource(R.drawable.bg_border_stroke_666666_17);
                tv_create_problem.setVisibility(View.VISIBLE);
                tv_deal_problem.setVisibility(View.GONE);
                tv_input_price.setVisibility(View.GONE);
                tv_evaluation.setVisibility(View.GONE);

            }else if(isRepairAdmin.equals("admin")){//当前是管理人
                // An admin who is not the handler can only report a problem on a running repair.
                ll_operation.setVisibility(View.VISIBLE);
                tv_begin_repair.setVisibility(View.GONE);
                tv_change_user.setVisibility(View.GONE);
                tv_deal.setVisibility(View.GONE);
                tv_finish_repair.setVisibility(View.GONE);
                tv_create_problem.setVisibility(View.VISIBLE);
                tv_deal_problem.setVisibility(View.GONE);
                tv_input_price.setVisibility(View.GONE);
                tv_evaluation.setVisibility(View.GONE);

            }else {
                ll_operation.setVisibility(View.GONE);
            }

        } else if (item.status.equals("ERR_WAIT") && isRepairAdmin.equals("admin")) {//管理人待处理
            // An order waiting on an admin after a problem report offers only the deal-problem
            // button. For a non-admin, this status falls to the final else branch.
            ll_operation.setVisibility(View.VISIBLE);
            tv_begin_repair.setVisibility(View.GONE);
            tv_change_user.setVisibility(View.GONE);
            tv_deal.setVisibility(View.GONE);
            tv_finish_repair.setVisibility(View.GONE);
            tv_create_problem.setVisibility(View.GONE);
            tv_deal_problem.setVisibility(View.VISIBLE);
            tv_input_price.setVisibility(View.GONE);
            tv_evaluation.setVisibility(View.GONE);

        } else if (item.status.equals("ERR_RESOLVE") && userId.equals(item.handlerEmployeeId)) {//维修中的问题解决后,只有最终处理人有该按钮
            // After a problem is resolved, only the handler sees the finish button, in the blue
            // style. Anyone else falls to the final else branch.
            ll_operation.setVisibility(View.VISIBLE);
            tv_begin_repair.setVisibility(View.GONE);
            tv_change_user.setVisibility(View.GONE);
            tv_deal.setVisibility(View.GONE);
            tv_finish_repair.setVisibility(View.VISIBLE);
            tv_finish_repair.setTextColor(mContext.getResources().getColor(R.color.color_0024E1));
            tv_finish_repair.setBackgroundResource(R.drawable.bg_border_stroke_312aee_17);
            tv_create_problem.setVisibility(View.GONE);
            tv_deal_problem.setVisibility(View.GONE);
            tv_input_price.setVisibility(View.GONE);
            tv_evaluation.setVisibility(View.GONE);

        } else if (item.status.equals("DONE_WAIT")) {//待验收
            ll_operation.setVisibility(View.VISIBLE);
            tv_begin_repair.setVisibility(View.GONE);
            tv_change_user.setVisibility(View.GONE);
            tv_deal.setVisibility(View.GONE);
            tv_finish_repair.setVisibility(View.GONE);
            tv_create_problem.setVisibility(View.GONE);
            tv_deal_problem.setVisibility(View.GONE);
            // Only the handler may enter the cost. The label says fill or modify depending on
            // whether an amount already exists, and that label text is later sent to
            // InputPriceActivity as its "type".
            if(userId.equals(item.handlerEmployeeId)){
                tv_input_price.setVisibility(View.VISIBLE);
                if(item.expensesAmount == null || item.expensesAmount.isEmpty()){
                    tv_input_price.setText("填报费用");
                }else {
                    tv_input_price.setText("修改费用");
                }
            }else {
                tv_input_price.setVisibility(View.GONE);
            }
            // An evaluateFlag of 0 hides the evaluation button. Any other value shows it.
            if (item.evaluateFlag == 0) {
                tv_evaluation.setVisibility(View.GONE);
            } else {
                tv_evaluation.setVisibility(View.VISIBLE);
            }

        } else {
            // This branch covers every status not handled above, and also the cases that failed
            // their role check: "WAIT" or "ERR_WAIT" for a non-admin, and "ERR_RESOLVE" for
            // someone other than the handler. The bar stays visible, but only the evaluation
            // button can appear.
            ll_operation.setVisibility(View.VISIBLE);
            tv_begin_repair.setVisibility(View.GONE);
            tv_change_user.setVisibility(View.GONE);
            tv_deal.setVisibility(View.GONE);
            tv_finish_repair.setVisibility(View.GONE);
            tv_create_problem.setVisibility(View.GONE);
            tv_deal_problem.setVisibility(View.GONE);
            tv_input_price.setVisibility(View.GONE);
            if (item.evaluateFlag == 0) {
                tv_evaluation.setVisibility(View.GONE);
            } else {
                tv_evaluation.setVisibility(View.VISIBLE);
            }

        }

        // A tap on the whole row opens the order's detail with jumpType "list". It is filtered
        // through CommonUtil.isDoubleClick, which is a different guard from the DoubleUtils check
        // the buttons use.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isDoubleClick()) {
                    mContext.startActivity(
                            new Intent(mContext, CommonRepairDetailActivity.class)
                                    .putExtra("sheetId", item.id)
                                    .putExtra("jumpType", "list"));
                }
            }
        });
        // The deal screen also receives the order's level and info. This button has no repeat-tap
        // guard, unlike the buttons below.
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(
                        new Intent(mContext, DealActivity.class)
                                .putExtra("sheetId", item.id)
                                .putExtra("level", item.level)
                                .putExtra("info", item.info));
            }
        });
        // Starting and finishing a repair use the same activity. Its "type" extra, "begin" or
        // "finish", tells the two apart.
        tv_begin_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(
                        new Intent(mContext, StartMaintenanceActivity.class)
                                .putExtra("type", "begin")
                                .putExtra("sheetId", item.id));
            }
        });

        tv_change_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personClick != null) {
                    // The current handler's id is passed along, so the owner knows who the order
                    // is being reassigned from.
                    personClick.zhuanPai(item.id, item.handlerEmployeeId);
                }
            }
        });
        tv_finish_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(
                        new Intent(mContext, StartMaintenanceActivity.class)
                                .putExtra("type", "finish")
                                .putExtra("sheetId", item.id));
            }
        });
        tv_create_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Reporting a problem and dealing with a problem open the same activity. Only the
                // "type" extra differs between the two.
                mContext.startActivity(
                        new Intent(mContext, ProblemReportingActivity.class)
                                .putExtra("type", "问题上报")
                                .putExtra("sheetId", item.id));
            }
        });
        tv_deal_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(
                        new Intent(mContext, ProblemReportingActivity.class)
                                .putExtra("type", "处理结果")
                                .putExtra("sheetId", item.id));
            }
        });

        tv_input_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The type sent is the label set during binding, so InputPriceActivity receives
                // the fill or modify wording, together with the existing amount and description.
                mContext.startActivity(
                        new Intent(mContext, InputPriceActivity.class)
                                .putExtra("sheetId", item.id)
                                .putExtra("type", tv_input_price.getText().toString())
                                .putExtra("expensesAmount", item.expensesAmount)
                                .putExtra("expensesDescription", item.expensesDescription));
            }
        });
        tv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (personClick != null) {
                    // Only the order id is handed to the owner, which decides how to fetch and
                    // show the evaluation.
                    personClick.getEvaluation(item.id);
                }
            }
        });
    }

    /**
     * Returns the text with the characters from start (inclusive) to end (exclusive) replaced by
     * the same number of asterisks. For example, "13812345678" with start 3 and end 7 gives
     * "138****5678". The arguments must satisfy 0 ≤ start ≤ end ≤ length, or substring throws.
     */
    private String getCipher(String text, int start, int end) {
        String frontStr = text.substring(0, start);
        String endStr = text.substring(end);
        StringBuilder starts = new StringBuilder();
        for (int i = 0; i < end - start; i++) {
            starts.append("*");
        }
        return frontStr + starts + endStr;
    }

    /**
     * The callbacks the owner implements. zhuanPai receives the order id and its current handler,
     * and getEvaluation receives the order id.
     */
    public interface PersonClick {
        void zhuanPai(String sheetId, String handlerEmployeeId);

        void getEvaluation(String sheetId);
    }

    public void setPersonClick(PersonClick personClick) {
        this.personClick = personClick;
    }

}
