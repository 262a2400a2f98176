/*
 * Collects a new table's name, category, seat limit, sequence number and two on/off switches, then
 * posts them to the server to create the table. initView wires the click targets, and onClick
 * validates the form and routes each tap. setMore opens a popup that loads the company's table
 * categories and writes the chosen one back into tvFenlei, deskTypeId and the reservation switch.
 * The switch fields hold "1" or "0" strings, which save sends as state and whetherAppointment. On
 * a successful save an EventBus message is posted and the screen closes.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.TableAddFenleiAdapter;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TableAddActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title, leftBtn, rightBtn;
    private ImageView rightBtnImage;
    private EditText etName, etPeoNum, etZhuotaiNum;
    private TextView tvFenlei, tvFinish;
    private ImageView isQiyong, isYuyue;
    /**
     * Popup built by setMore. It is kept in a field so the item-click lambda can dismiss it, and
     * each tap on tvFenlei replaces it with a new instance.
     */
    TransformersTip transformersTip;
    /**
     * Switch values sent by save: "1" pairs with image free9 and "0" with free10. Both start at
     * "1", so a switch the user never taps is sent as "1".
     */
    private String isQiyong1 = "1", isYuyue1 = "1";
    /**
     * Id of the category picked in the popup. It stays empty until an item is chosen; the tvFinish
     * checks look at tvFenlei's text, not at this value.
     */
    String deskTypeId = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_table_add;
    }
    /**
     * Reservation flag of the picked category, as returned by the category list. It only decides
     * whether the isYuyue switch is locked; save sends isYuyue1 instead.
     */
    private String whetherAppointment = "";

    @Override
    public void initView() {
        ivImage=findViewById(R.id.ivImage);
        rlBack=findViewById(R.id.rlBack);
        title=findViewById(R.id.title);
        leftBtn=findViewById(R.id.left_btn);
        rightBtn=findViewById(R.id.right_btn);
        rightBtnImage=findViewById(R.id.right_btn_image);
        etName=findViewById(R.id.etName);
        tvFenlei=findViewById(R.id.tvFenlei);
        etPeoNum=findViewById(R.id.etPeoNum);
        isQiyong=findViewById(R.id.isQiyong);
        isYuyue=findViewById(R.id.isYuyue);
        etZhuotaiNum=findViewById(R.id.etZhuotaiNum);
        tvFinish=findViewById(R.id.tvFinish);

        // The back bar, the category text, both switch images and the finish button all route to
        // onClick.
        rlBack.setOnClickListener(this);
        tvFenlei.setOnClickListener(this);
        isQiyong.setOnClickListener(this);
        isYuyue.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("新增桌台");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFenlei:
                setMore(tvFenlei);
                break;
            // Each tap flips the flag and swaps the image to match. For example, "1" becomes "0"
            // and the image becomes free10; a second tap restores "1" and free9.
            case R.id.isQiyong:
                if (isQiyong1.equals("1")) {
                    isQiyong.setImageResource(R.mipmap.free10);
                    isQiyong1 = "0";
                } else {
                    isQiyong.setImageResource(R.mipmap.free9);
                    isQiyong1 = "1";
                }
                break;
            // Same toggle for reservation. Once a category with whetherAppointment "0" is picked,
            // isYuyue is disabled, so this case no longer fires and the flag stays "0".
            case R.id.isYuyue:
                if (isYuyue1.equals("1")) {
                    isYuyue.setImageResource(R.mipmap.free10);
                    isYuyue1 = "0";
                } else {
                    isYuyue.setImageResource(R.mipmap.free9);
                    isYuyue1 = "1";
                }
                break;
            // Checks run in order and stop at the first failure with a toast, so only one message
            // shows per tap. Text is compared exactly as typed, without trimming.
            case R.id.tvFinish:
                if (etName.getText().toString().equals("")){
                    ToastUtils.show(context, "请输入桌台名称");
                    return;
                }
                // tvFenlei keeps this literal until a category is picked in the popup, which
                // replaces it with the category name. This is how the form tells that no category
                // was chosen.
                if (tvFenlei.getText().toString().equals("桌台分类")){

                    ToastUtils.show(context, "请选择桌台分类");
                    return;
                }
                if (etPeoNum.getText().toString().equals("")){

                    ToastUtils.show(context, "请输入人数上限");
                    return;
                }
                if (etZhuotaiNum.getText().toString().equals("")){
                    ToastUtils.show(context, "请输入桌台序号");
                    return;
                }
                // Seat limit and sequence number go out as the raw typed strings, and the switch
                // flags in their current "1"/"0" form.
                save(deskTypeId,etName.getText().toString(),etZhuotaiNum.getText().toString(),
                        etPeoNum.getText().toString(),isQiyong1,isYuyue1);
                break;
        }
    }

    /**
     * Builds the create request. companyId is read from SpUtils with an empty-string default, and
     * the remaining fields come from the arguments.
     */
    private void save(String deskTypeId, String name, String number, String peopleNumber, String state, String whetherAppointment) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SpUtils.getString(context, "companyId", ""));
        params.put("deskTypeId", deskTypeId);
        params.put("name", name);
        params.put("number", number);
        params.put("peopleNumber", peopleNumber);
        params.put("state", state);
        params.put("whetherAppointment", whetherAppointment);
        RetrofitManager.sendPostRequestJson(Constant.DESKBLISTSAVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult data) {
                // The server message is shown whatever the code, so a failed save still gives
                // feedback while the form stays open with its data.
                ToastUtils.show(context, data.getMsg());

                // Code 1 means success: an EventBus message is posted and the screen closes. Any
                // other code leaves the entered data in place.
                if (data.getCode()==1){
                    EventBus.getDefault().post(new MessageEvent("区域管理新增成功",""));
                    finish();
                }
            }

            // Left empty, so nothing is shown before the request.
            @Override
            public void onBeforeResult() {

            }

            // Left empty, so nothing extra is done after a failure.
            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Shows the category popup anchored on the given view. The list is requested inside the tip's
     * initView, so it is fetched again each time the popup opens. The list stays empty until the
     * response arrives, and stays empty if the code is not 1.
     */
    public void setMore(View view) {

        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                RecyclerView recyclerView = view.findViewById(R.id.recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                Map<String, Object> params = new HashMap<>();
                params.put("companyId", SpUtils.getString(context, "companyId", ""));
                RetrofitManager.sendPostRequestJson(Constant.DESKGETLIST, params, TableSettingBean.class, new RetrofitManager.AbstractResultHandler<TableSettingBean>(context) {
                    @Override
                    public void onResult(TableSettingBean data) {
                        if (data.getCode()==1){
                            // The adapter is built on data.getData(), and the click handler
                            // indexes that same list, so a clicked position maps straight to its
                            // category.
                            TableAddFenleiAdapter tableBanfenleiAdapter = new TableAddFenleiAdapter(R.layout.item_housestatus_selectwindow, data.getData());
                            recyclerView.setAdapter(tableBanfenleiAdapter);
                            tableBanfenleiAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                                tvFenlei.setText(data.getData().get(position).getName());
                                // Worked case: picking a category whose whetherAppointment is "0"
                                // sets isYuyue1 to "0" and locks the switch. Picking any other
                                // value re-enables it and resets it to "1", discarding an earlier
                                // manual "0".
                                deskTypeId = data.getData().get(position).getId();
                                whetherAppointment = data.getData().get(position).getWhetherAppointment();
                                // categories without reservations force the reservation switch off
                                if (whetherAppointment.equals("0")) {
                                    isYuyue.setImageResource(R.mipmap.free10);
                                    isYuyue.setEnabled(false);
                                    isYuyue1 = "0";
                                } else{
                                    isYuyue.setImageResource(R.mipmap.free9);
                                    isYuyue.setEnabled(true);
                                    isYuyue1 = "1";
                                }
                                // Reads the field at click time, which holds the tip created by
                                // this setMore call, because each call reassigns it before show().
                                transformersTip.dismissTip();
                            });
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


        };
        // Popup styling: grey shadow, an 8dp arrow, the fixed gravity value, a dimmed background
        // and closing on an outside tap; all are set before show().
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }
}
