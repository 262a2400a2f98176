/*
 * Loads the order's coupon codes in initLoad into beans, which ConfirmWriteAdapter2 displays and
 * whose isCheck flags the rows toggle. Tapping tv_reason fetches the refund reason dictionary,
 * marks the labels already shown, and opens a bottom dialog whose confirm writes the chosen labels
 * back into tv_reason. The text of tv_reason is the only place the choice is kept between dialogs.
 * Submitting gathers the checked code ids, the reason text and the note, validates them and posts
 * them with the order id. The screen closes only when the server returns true.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.ConfirmWriteAdapter2;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.CodeBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Refund screen for a group-buy order. The user ticks coupon codes, picks a refund reason and may
 * add a note of up to 50 characters before submitting. The placeholder text "退款原因" in tv_reason
 * means that no reason has been chosen yet.
 */
public class FoodGroupPayBackActivity extends BaseActivity {
    @BindView(R.id.title)         TextView      title;
    @BindView(R.id.tv_reason)     TextView      tv_reason;
    @BindView(R.id.rv)            RecyclerView  rv;
    @BindView(R.id.et_sort)       EditText      et_sort;
    @BindView(R.id.tv_num)        TextView      tv_num;
    private String                orderid;
    /**
     * Coupon codes for this order, shared by reference with the adapter. Changes here must be
     * followed by notifyDataSetChanged.
     */
    private List<CodeBean.DataBean> beans = new ArrayList<>();
    /**
     * Created once in initView and kept, so later changes to beans only need a notify.
     */
    ConfirmWriteAdapter2 adapter;
    public TDialog tDialogs;
    /**
     * Rebuilt every time the dialog binds its view, always over the same bean list, so choices
     * survive only in that list.
     */
    CommerceReasonAdapter            reasonAdapter;
    /**
     * Reason list shown in the dialog. It is shared by reference with reasonAdapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    List<ReasonBean.DataBean> bean = new ArrayList<>();

    @Override
    public void initView() {
        title.setText("退款");
        // Order id taken from the "id" intent extra. It is sent as orderId both when loading codes
        // and when submitting.
        orderid = getIntent().getStringExtra("id");
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds this same beans list, so rows appear once initLoad fills it.
        adapter = new ConfirmWriteAdapter2(R.layout.item_confirm_write_2, beans);
        rv.setAdapter(adapter);
        // Tapping a row toggles isCheck on that code. Any number of codes can be checked at once.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(beans.get(position).isCheck){
                    beans.get(position).isCheck = false;
                }else {
                    beans.get(position).isCheck = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Only afterTextChanged does any work; the other two callbacks are left empty.
        et_sort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit, for example "12/50". The warning
                // toast appears only when the length is exactly 50.
                tv_num.setText(et_sort.getText().length()+"/50");
                if(et_sort.getText().length() == 50){
                    ToastUtils.show(context,"最多输入50个字");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_group_pay_back;
    }

    @Override
    public void initLoad() {
        // Loads the order's coupon codes. They are appended only when code == 1; any other result
        // leaves the list unchanged.
        Map<String,Object> map = new HashMap<>();
        // orderid may be null if the intent had no "id" extra; it is put into the map as is.
        map.put("orderId",orderid);
        // The before and failure hooks here do nothing, so a failed load simply leaves the list
        // empty.
        RetrofitManager.sendPostRequestJson(CommonService.getCode, map, CodeBean.class, new RetrofitManager.AbstractResultHandler<CodeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CodeBean bean) {
                // bean here is the response, not the reason list field, which it shadows.
                if(1==bean.code){
                    // Codes are appended to whatever the list already holds, and then the shared
                    // adapter is told to redraw.
                    beans.addAll(bean.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * Fetches the reason dictionary and then opens the dialog. specail is the text currently shown
     * in tv_reason, or "" when nothing has been chosen.
     */
    private void getData(String specail) {
        // The dictionary type name is appended to the service path, so the request asks for the
        // refund reason list by that key.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "commerce_shop_refund_reason", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ReasonBean data) {
                // A code other than 1 neither fills the list nor opens the dialog, so the tap has
                // no visible effect.
                if (1 == data.code) {
                    // Clearing the list drops any choices made earlier, so selections are rebuilt
                    // from specail on each open.
                    bean.clear();
                    bean.addAll(data.data);
                    // pre-select the reasons that are already shown
                    for(ReasonBean.DataBean bea:bean){
                        // This is a substring match, so every label found anywhere in specail is
                        // marked. An empty specail marks nothing.
                        if(specail.contains(bea.dictLabel)){
                            bea.setChoose(true);
                        }
                    }
                    // The dialog opens only after the list is ready, because the dialog's adapter
                    // reads bean when it binds.
                    setOther();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
    /**
     * Builds a new bottom dialog each time it is called and stores it in tDialogs, which the
     * buttons inside use to dismiss it.
     */
    public void setOther() {
        // Full screen width and anchored to the bottom. An outside tap does not close it, so the
        // close, cancel and confirm buttons are how it ends.
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_health_other)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelableOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // heightView is the list inside the dialog layout that shows the reasons.
                        RecyclerView view = viewHolder.getView(R.id.heightView);
                        // Vertical and not reversed, so the reasons appear in the order the
                        // dictionary returned them.
                        view.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                        reasonAdapter = new CommerceReasonAdapter(R.layout.item_healstatus,bean);
                        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping a chosen row unselects it. Tapping another row clears
                                // all choices first, so after any tap at most one reason is
                                // chosen. Several reasons can only appear together through
                                // pre-selection.
                                if (bean.get(position).isChoose()) {
                                    bean.get(position).setChoose(false);
                                } else {
                                    for (ReasonBean.DataBean bea : bean) {
                                        bea.setChoose(false);
                                    }
                                    bean.get(position).setChoose(true);
                                }
                                // The whole list is redrawn because a tap can change every row's
                                // state, not just the tapped one.
                                reasonAdapter.notifyDataSetChanged();
                            }
                        });
                        view.setAdapter(reasonAdapter);
                        // iv_close and tv_cancle behave the same way: both only dismiss.
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing or cancelling leaves tv_reason as it was. Any choices
                                // made in this dialog stay only in bean and are lost when the next
                                // open clears it.
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                                // Each chosen label is added in front with a trailing comma, so
                                // the order comes out reversed. For example, chosen A then B gives
                                // "B,A,", and the final comma is cut to show "B,A".
                                String temp = "";
                                // Rows are read in dictionary order, so the result depends on list
                                // position, not on tap order.
                                for (ReasonBean.DataBean bea : bean) {
                                    if (bea.isChoose()) {
                                        temp = bea.dictLabel + "," + temp;
                                    }
                                }
                                // When nothing is chosen the placeholder is restored, which is
                                // treated as "no reason" both on reopen and on submit.
                                tv_reason.setText(temp.isEmpty() ? "退款原因" : temp.substring(0,temp.length()-1));
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    @OnClick({R.id.rlBack, R.id.tv_confirm,R.id.tv_reason,R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel and back both just close the screen without sending anything.
            case R.id.tv_cancle:
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_reason:
                // The placeholder is passed as "" so that no dictionary label gets pre-selected by
                // matching against it.
                if(tv_reason.getText().toString().equals("退款原因")){
                    getData("");
                }else {
                    getData(tv_reason.getText().toString());
                }
                break;
            case R.id.tv_confirm:
                // Gathers the ids of checked codes before validating. The reason is checked first,
                // then at least one code.
                final List<String> ids = new ArrayList<>();
                // The loop variable bean shadows the reason list field of the same name, inside
                // this loop only.
                for(CodeBean.DataBean bean:beans){
                   if(bean.isCheck){
                       ids.add(bean.id);
                   }
                }
                // The reason test compares against the placeholder text exactly, so any other text
                // counts as a chosen reason.
                if(tv_reason.getText().toString().equals("退款原因")){
                    ToastUtils.show(context,"请选择退款原因");
                    return;
                }
                if(ids.size() == 0){
                    ToastUtils.show(context,"请选择券码");
                    return;
                }
                // A fresh map is built on each submit, so nothing from an earlier failed attempt
                // is carried over.
                Map<String,Object> mapss = new HashMap<>();
                mapss.put("orderId",orderid);
                // empName is the nickname read through SpUtils, with "" as the fallback passed
                // here.
                mapss.put("empName", SpUtils.getString(context,"nickName",""));
                // The optional free-text note is sent as refuseOtherReason and may be empty.
                mapss.put("refuseOtherReason",et_sort.getText().toString());
                // The reason is sent exactly as displayed, as a comma-joined label string.
                mapss.put("refuseReason",tv_reason.getText().toString());
                // codeList is sent as a list of the checked code ids, so two ticked rows give two
                // ids in list order.
                mapss.put("codeList",ids);
                // The TypeToken subclass keeps the generic type BaseRequestResult<Boolean> at
                // runtime, so the reply can be parsed into it.
                RetrofitManager.sendPostRequestJson(CommonService.applyReserveRefunds, mapss, new TypeToken<BaseRequestResult<Boolean>>() {
                }
                        .getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<Boolean>>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<Boolean> bean) {
                        // Success only when data is non-null and true. A null or false result
                        // shows the server's msg and keeps the screen open.
                        if(bean.data!=null&&bean.data){
                            // No result is set before finish; success is shown only by the toast.
                            ToastUtils.show(context,"操作成功");
                            finish();
                        }else {
                            // The screen stays open, so the user can change the selection and
                            // submit again.
                            ToastUtils.show(context,bean.msg);
                        }
                    }

                    // Nothing extra happens on a failed request, and the chosen codes and reason
                    // stay as they are.
                    @Override
                    public void onAfterFailure() {

                    }
                });
        }
    }
}
