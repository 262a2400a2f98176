/*
 * Lists the fee items for the estate whose id is stored under "estateId", ten per page, and lets
 * the user filter them by calculation method, add, edit and delete them. Every request goes to one
 * of two endpoint families, chosen by Constant.FREESTYLE. getListData fills recordsBeans, which
 * FeeSettingAdapter shares: page 1 replaces its contents and later pages append to them. The
 * add/edit dialog stores its views in activity fields so that the picker built by getDataHangye
 * can update them. Successful saves and deletes reset pageIndex to 1 and reload.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.FeeSettingAdapter;
import com.milelix.junbanshanghu.module.home.adapter.FeelSettingDiaAdapter;
import com.milelix.junbanshanghu.module.home.bean.FeeSettingBean;
import com.milelix.junbanshanghu.module.home.bean.HangyeBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener so that the back button, the filter label and the add button
 * wired in initView all dispatch through onClick by view id.
 */
public class FeeSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView costName;
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    private FeeSettingAdapter adapter;
    private TextView tvClick;
    private TextView tvResult;
    /**
     * Number of the last page requested, starting at 1; refresh, a filter change and a successful
     * save or delete set it back to 1, and load-more advances it before sending the request.
     */
    private int pageIndex = 1;
    /**
     * Shared by reference with FeeSettingAdapter, so it is changed in place and followed by
     * notifyDataSetChanged; adapter positions passed to edit and delete index directly into it.
     */
    private List<FeeSettingBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Entries of the "formula_mode" dictionary, refetched each time a picker opens; the filter
     * picker and the dialog picker use the same list.
     */
    private List<HangyeBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Delete confirmation dialog, held in a field so the button listeners created inside bindView
     * can dismiss it.
     */
    TDialog tDialog;
    /**
     * Add/edit dialog, held in a field for the same reason as tDialog.
     */
    private TDialog tDialog1;
    /**
     * Dictionary value used as the list filter; it stays empty until the user picks an entry from
     * the filter label, and it is sent as the calculateMethod query parameter.
     */
    private String calculateMethodFirst = "";
    /**
     * Calculation method chosen inside the add/edit dialog; edit mode seeds it from the record,
     * and the confirm button refuses an empty value.
     */
    private String calculateMethod = "";
    /**
     * These four dialog views are assigned in the dialog's bindView, so they are null until a
     * dialog has been bound; the dialog picker's item click writes unit, hint and title text into
     * them.
     */
    TextView danwei;
    EditText yueshu;
    TextView descTitle3;
    TextView jisuan;
    /**
     * Popup holding a picker; each opening creates a new one and overwrites this field, and the
     * item click dismisses the instance stored here.
     */
    TransformersTip transformersTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_setting;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        costName = (TextView) findViewById(R.id.costName);
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tvClick = (TextView) findViewById(R.id.tvClick);
        tvResult = (TextView) findViewById(R.id.tvResult);
        // Only these three views get click handlers here; list rows are handled through the
        // adapter's child click listener instead.
        rlBack.setOnClickListener(this);
        costName.setOnClickListener(this);
        tvClick.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("费项设置");
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter receives recordsBeans itself, not a copy, which is why later code mutates
        // that list rather than assigning a new one.
        adapter = new FeeSettingAdapter(R.layout.item_feesetting, recordsBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The edit button opens the dialog in edit mode for that row, and the delete
                // button asks for confirmation first.
                if (view.getId() == R.id.tvEdit) {
                    diaLogShow("edit", position);
                } else if (view.getId() == R.id.tvDel) {
                    delShow(position);
                }
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is requested only when the user pulls up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getListData(pageIndex);
                // The header is closed as soon as the request is sent, not when it answers, so the
                // list can change a moment after the refresh animation ends.
                if (refreshlayout != null)
                    refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request is answered.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshlayout != null)
                    refreshlayout.finishLoadMore();
            }
        });
        // The first load asks for page 1 with the empty filter.
        getListData(pageIndex);
    }

    /**
     * i is the adapter position of the row whose delete button was tapped; touching outside does
     * not close this dialog.
     */
    private void delShow(int i) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        holder.setText(R.id.tvMsg, "你确定要删除当前费项吗？");
                        holder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes right after the request is sent, and the
                                // outcome arrives later as a toast from the result handler.
                                delete(i);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void delete(int i) {
        Map<String, Object> map = new HashMap<>();
        // The id is read when the user confirms, so the row at position i at that moment is the
        // one deleted.
        map.put("id", recordsBeans.get(i).getId());
        // Deletion is sent as a form POST, while addData sends its body as JSON.
        RetrofitManager.sendPostRequestFrom((Constant.FREESTYLE ?
                                (BaseUtil.ESTATECENTER + "property-charge-free-type/delete")
                                :
                                (BaseUtil.ESTATECENTER + "property-charge-type/delete")), map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    // Shows the server message whatever the outcome; only code 1 counts as success
                    // and reloads the list from page 1.
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(context, result.getMsg());
                        if (result.getCode() == 1) {
                            pageIndex = 1;
                            getListData(pageIndex);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }


    /**
     * Builds the page URL from the page index, a fixed size of 10, descending order, the stored
     * estateId (empty string when none is saved) and the current filter; for example, page 2 with
     * filter "1" adds current=2&size=10&order=desc&estateId=…&calculateMethod=1.
     */
    private void getListData(int index) {

        RetrofitManager.sendGetRequest((Constant.FREESTYLE ?
                        (BaseUtil.ESTATECENTER + "property-charge-free-type/page")
                        :
                        (BaseUtil.ESTATECENTER + "property-charge-type/page"))
                        + "?current=" + index + "&size=10&order=desc&estateId=" + SpUtils.get(context, "estateId", "") + "&calculateMethod=" + calculateMethodFirst,
                FeeSettingBean.class, new RetrofitManager.AbstractResultHandler<FeeSettingBean>(context) {
                    @Override
                    public void onResult(FeeSettingBean feeSettingBean) {
                        // Responses with any code other than 1 leave the list and the empty-state
                        // text unchanged.
                        if (feeSettingBean.getCode() == 1) {
                            // Page 1 replaces the whole list, scrolls back to the top, and shows
                            // tvResult only when no records came back.
                            if (index == 1) {
                                recordsBeans.clear();
                                recordsBeans.addAll(feeSettingBean.getData().getRecords());
                                rv.scrollToPosition(0);
                                if (recordsBeans.size() != 0)
                                    tvResult.setVisibility(View.GONE);
                                else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                            } else {
                                // An empty later page tells the footer there is no more data;
                                // whatever records came back are still appended.
                                if (feeSettingBean.getData().getRecords().size() == 0)
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                recordsBeans.addAll(feeSettingBean.getData().getRecords());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });
    }

    /**
     * Fetches the formula_mode dictionary and turns rv_list into a picker. A type of "first" means
     * the picker belongs to the filter label; any other value means it belongs to the add/edit
     * dialog. The list fills asynchronously after the popup is already showing.
     */
    private void getDataHangye(RecyclerView rv_list, String type) {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "formula_mode", HangyeBean.class, new RetrofitManager.AbstractResultHandler<HangyeBean>(context) {
            @Override
            public void onResult(HangyeBean hangyeBean) {
                if (1 == hangyeBean.getCode()) {
                    reasonList.clear();
                    reasonList.addAll(hangyeBean.getData());
                    rv_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    final FeelSettingDiaAdapter adapter = new FeelSettingDiaAdapter(R.layout.hangye_item, reasonList);
                    // With seven or more entries, the list is fixed at 500 pixels high so that it
                    // scrolls inside the popup; with six or fewer, the layout's own height is
                    // kept.
                    if (reasonList.size() > 6) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
                        rv_list.setLayoutParams(lp);
                    }
                    rv_list.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (type.equals("first")) {
                                // The chosen value becomes the list filter and its label replaces
                                // the filter text.
                                calculateMethodFirst = reasonList.get(position).getDictValue();
                                costName.setText(reasonList.get(position).getDictLabel());
                                // Reloads from page 1 so the filtered results replace the old ones.
                                pageIndex = 1;
                                getListData(pageIndex);
                            } else {
                                // Dialog mode: values "0" to "3" switch the unit text, hint and
                                // minimum-count title between month and year wording; any other
                                // value changes only calculateMethod and the label. For example,
                                // "2" sets the unit to 元/年 and the title to 最低年数.
                                calculateMethod = reasonList.get(position).getDictValue();
                                jisuan.setText(reasonList.get(position).getDictLabel());
                                if (reasonList.get(position).getDictValue().equals("0")) {
                                    danwei.setText("元/月");
                                    yueshu.setHint("用户单次缴费的最小月数1-100");
                                    descTitle3.setText("最低月数");
                                } else if (reasonList.get(position).getDictValue().equals("1")) {
                                    danwei.setText("元/平米/月");
                                    yueshu.setHint("用户单次缴费的最小月数1-100");
                                    descTitle3.setText("最低月数");
                                } else if (reasonList.get(position).getDictValue().equals("2")) {
                                    danwei.setText("元/年");
                                    yueshu.setHint("用户单次缴费的最小年数1-100");
                                    descTitle3.setText("最低年数");
                                } else if (reasonList.get(position).getDictValue().equals("3")) {
                                    danwei.setText("元/平米/年");
                                    descTitle3.setText("最低年数");
                                    yueshu.setHint("用户单次缴费的最小年数1-100");
                                }
                            }
                            // The popup closes after either branch, through the field that holds
                            // the most recently created popup.
                            transformersTip.dismissTip();
                        }
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.costName:
                // The popup anchors to the tapped label; its initView starts the dictionary
                // request that fills the recycler.
                transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {
                    @Override
                    protected void initView(View tipView) {
                        RecyclerView recyclerView = (RecyclerView) tipView.findViewById(R.id.recycler);
                        getDataHangye(recyclerView, "first");
                    }
                };
                transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
                transformersTip.setArrowHeightDp(8);
                //设置提示框显示的对齐方式
                transformersTip.setTipGravity(Gravity.TOP);//向上
                //设置提示框的背景遮罩效果
                transformersTip.setBackgroundDimEnabled(true);
                //设置当提示框显示时触摸外部时是否关闭提示框
                transformersTip.setDismissOnTouchOutside(true);
                transformersTip.show();
                break;
            case R.id.tvClick:
                // In add mode the position is ignored, since the confirm button passes -1 to
                // addData.
                diaLogShow("add", 0);
                break;
        }
    }

    /**
     * one is "edit" or "add"; pos is read only in edit mode, to prefill the form and to pick the
     * record to update.
     */
    private void diaLogShow(String one, int pos) {

        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.feesetting_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    // Name and price views stay local to this listener because only the confirm
                    // button reads them, while the other dialog views live in activity fields for
                    // the picker.
                    EditText mingcheng;
                    EditText danjian;

                    @Override
                    public void bindView(BindViewHolder holder) {
                        mingcheng = (EditText) holder.getView(R.id.mingcheng);
                        danjian = (EditText) holder.getView(R.id.danjian);
                        yueshu = (EditText) holder.getView(R.id.yueshu);
                        descTitle3 = (TextView) holder.getView(R.id.descTitle3);
                        // Keeps the minimum-count field to whole numbers from 1 to 100 by
                        // reverting over-long invalid input and clearing zero.
                        yueshu.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // Remembers the text before a change when it is a two-digit value
                                // of 10 or more; for example, typing "1" after "10" first stores
                                // "10" in outStr.
                                String str = charSequence.toString();
                                if (charSequence.toString().length() == 2) {
                                    if (Integer.parseInt(charSequence.toString()) >= 10) {
                                        outStr = str;
                                    }
                                }

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                String str = charSequence.toString();
                                if (!TextUtils.isEmpty(str)) {
                                    // 整数 0-100
                                    Pattern pattern = Pattern.compile("^(100|[1-9]\\d|\\d)$");
                                    Matcher m = pattern.matcher(str);
                                    if (!m.find()) {
                                        if (!"".equals(str)) {//非法输入
                                            // Only invalid text longer than two characters is
                                            // reverted, so "101" becomes the saved "10" while a
                                            // two-character string such as "05" stays as typed.
                                            if (str.length() > 2) {
                                                // Setting the text here runs the watcher again with
                                                // the restored value, which passes the pattern.
                                                yueshu.setText(outStr);
                                                // The cursor goes to the end of outStr, which is
                                                // empty when no two-digit value was entered before.
                                                yueshu.setSelection(outStr.length());
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Clears a value of zero or less, such as "0" or "00"; the empty
                                // text that results is skipped by the emptiness checks.
                                if (!TextUtils.isEmpty(editable.toString()) && Integer.parseInt(editable.toString()) <= 0) {
                                    yueshu.setText("");
                                }
                            }
                        });
                        jisuan = (TextView) holder.getView(R.id.jisuan);
                        danwei = (TextView) holder.getView(R.id.danwei);
                        // Edit mode prefills every field from the record at pos and adopts its
                        // calculateMethod; the hint and minimum-count title change only when the
                        // picker is used.
                        if (one.equals("edit")) {
                            mingcheng.setText(recordsBeans.get(pos).getChargeName());
                            danjian.setText("" + recordsBeans.get(pos).getUnitPrice());
                            yueshu.setText("" + recordsBeans.get(pos).getLowerMonth());
                            danwei.setText(recordsBeans.get(pos).getUnit());
                            jisuan.setText(recordsBeans.get(pos).getCalculateMethodName());
                            calculateMethod = recordsBeans.get(pos).getCalculateMethod();
                        }
                        holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                        // Opens the dialog's picker with type "" so that the choice updates the
                        // dialog rather than the list filter.
                        holder.getView(R.id.jisuan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {
                                    @Override
                                    protected void initView(View tipView) {
                                        RecyclerView recyclerView = (RecyclerView) tipView.findViewById(R.id.recycler);
                                        getDataHangye(recyclerView, "");
                                    }
                                };
                                transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
                                transformersTip.setArrowHeightDp(8);
                                //设置提示框显示的对齐方式
                                transformersTip.setTipGravity(Gravity.TOP);//向上
                                //设置提示框的背景遮罩效果
                                transformersTip.setBackgroundDimEnabled(true);
                                //设置当提示框显示时触摸外部时是否关闭提示框
                                transformersTip.setDismissOnTouchOutside(true);
                                transformersTip.show();
                            }
                        });
                        holder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fields are checked in order, and the first empty one shows a
                                // toast and keeps the dialog open; the method check reads
                                // calculateMethod, not the text shown in jisuan.
                                if (mingcheng.getText().toString().equals("")) {
                                    ToastUtils.show(context, "费项名称不能为空");
                                    return;
                                }
                                if (danjian.getText().toString().equals("")) {
                                    ToastUtils.show(context, "费项单价不能为空");
                                    return;
                                }
                                if (calculateMethod.equals("")) {
                                    ToastUtils.show(context, "计算方式不能为空");
                                    return;
                                }
                                if (danwei.getText().toString().equals("")) {
                                    ToastUtils.show(context, "费项单位不能为空");
                                    return;
                                }
                                if (yueshu.getText().toString().equals("")) {
                                    ToastUtils.show(context, "最低月数不能为空");
                                    return;
                                }
                                // Passing pos makes addData update that record, while -1 makes it
                                // save a new one.
                                if (one.equals("edit"))
                                    addData(mingcheng.getText().toString(), danjian.getText().toString(), yueshu.getText().toString(), danwei.getText().toString(), jisuan.getText().toString(), calculateMethod, pos);
                                else
                                    addData(mingcheng.getText().toString(), danjian.getText().toString(), yueshu.getText().toString(), danwei.getText().toString(), jisuan.getText().toString(), calculateMethod, -1);
                                // The dialog closes as soon as the request is sent, and the server
                                // message arrives later as a toast.
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Last two-digit value of 10 or more seen before an edit of yueshu, used to restore the field;
     * it starts empty and is shared by every dialog this activity opens.
     */
    String outStr = "";

    /**
     * position -1 saves a new fee item; any other value updates the record at that index in
     * recordsBeans. All form values are sent as the strings the dialog read, along with the stored
     * estateId.
     */
    private void addData(String chargeName, String unitPrice, String lowerMonth, String unit, String calculateMethodName, String calculateMethod, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("calculateMethod", calculateMethod);
        map.put("calculateMethodName", calculateMethodName);
        map.put("chargeName", chargeName);
        map.put("estateId", SpUtils.get(context, "estateId", ""));
        map.put("lowerMonth", lowerMonth);
        map.put("unit", unit);
        map.put("unitPrice", unitPrice);
        String url;
        if (position != -1) {
            url = Constant.FREESTYLE ? (BaseUtil.ESTATECENTER + "property-charge-free-type/update")
                    : (BaseUtil.ESTATECENTER + "property-charge-type/update");
            // The id is read when the request is built, so the record at that index must still be
            // the one being edited.
            map.put("id", recordsBeans.get(position).getId());
        } else {
            url = Constant.FREESTYLE ? (BaseUtil.ESTATECENTER + "property-charge-free-type/save")
                    : (BaseUtil.ESTATECENTER + "property-charge-type/save");
        }
        // Saving and updating send a JSON body, unlike delete's form POST.
        RetrofitManager.sendPostRequestJson(url, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult exampleResult) {
                        ToastUtils.show(context, exampleResult.getMsg());
                        // On success, the list reloads from page 1, so the saved item appears in
                        // server order rather than being patched into the list.
                        if (exampleResult.getCode() == 1) {
                            pageIndex = 1;
                            getListData(pageIndex);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });
    }
}
