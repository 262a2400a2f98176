/*
 * Lists group-buy goods by category in an expandable list and lets the user submit, put on sale or
 * withdraw each item. The category list is fetched once and gives one group per category. Opening
 * a group fetches that category's goods into the matching child list, and expansion happens only
 * after the reply arrives. The goods query reads the shared filter fields `commitStatus`,
 * `quarantineFlag` and `name`. Any change to them, a finished item action, or resuming the screen
 * refetches the one open group, tracked by `openGoodCateId` and `openGroupPosition`. The supplier
 * JSON stored under "getSupplier" sets the goods type and supplier id of each query, and which
 * page the settings and finish buttons open.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.group.adapter.CommodityEntryAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.group.bean.SupplierListBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityEntryActivity extends BaseActivity {

    @BindView(R.id.exlistview)
    ExpandableListView exlistview;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llState)
    LinearLayout llState;
    @BindView(R.id.tvIsCheck)
    TextView tvIsCheck;
    @BindView(R.id.llIsCheck)
    LinearLayout llIsCheck;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Holds the filter popup that is showing now. Each `setPopup` call replaces it, and the row
     * listeners inside call `dismissTip` on whatever this field holds when they are clicked.
     */
    private TransformersTip transformersTip;
    private CommodityEntryAdapter adapter;
    /**
     * `groupArray` and `childArray` are parallel: `childArray.get(i)` holds the goods of category
     * `groupArray.get(i)`. The adapter is given these same list objects, so they are changed in
     * place and followed by `notifyDataSetChanged` rather than replaced.
     */
    private List<GroupBuyTypeBean.DataBean> groupArray = new ArrayList<>();
    private List<List<GroupBuyGoodsBean.DataBean>> childArray = new ArrayList<>();
    /**
     * An empty string means no group is open. Every refetch path checks this first, so filters
     * only reload goods once a category has been chosen.
     */
    private String openGoodCateId = "";
    private IatUtil mIatUtil;
    /**
     * Sent as the `commitStatus` query parameter: "" applies no filter, "1" is set by the "已提交"
     * row and "0" by the "未提交" row in `setPopup`.
     */
    private String commitStatus = "";//提交状态
    /**
     * Sent as the `quarantineFlag` query parameter: "" applies no filter, "1" is set by the "是"
     * row and "0" by the "否" row of the quarantine popup.
     */
    private String quarantineFlag = "";
    /**
     * Index of the open group, or -1 when none is open. It is used together with `openGoodCateId`
     * as the `position` passed to `getGroupBuyGoods`.
     */
    private int openGroupPosition = -1;
    private boolean isSupplier = false;
    private String supplierId = "";
    private String supplierName = "";
    private VoicePopWindow1 popWindow;
    /**
     * Trimmed search text, sent as the `name` query parameter. The text watcher and the keyboard
     * search action both update it.
     */
    private String name = "";

    @Override
    public void initView() {
        title.setText("商品录入");
        rightBtn.setText("设置");
    }

    @Override
    public void initLoad() {
        // The recognizer is set up here, before its callback is attached further down. `onDestroy`
        // later stops and destroys `mIatUtil.mIat`.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        exlistview.setGroupIndicator(null);
        exlistview.setDivider(null);
        // The adapter receives the two parallel lists by reference, so later in-place edits to
        // them are what it displays.
        adapter = new CommodityEntryAdapter(this, groupArray, R.layout.group_commodity, childArray, R.layout.item_commodity_entry);
        exlistview.setAdapter(adapter);
        exlistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps the list as an accordion: expanding one group collapses every other. This
                // keeps the single `openGroupPosition`/`openGoodCateId` pair accurate.
                int count = exlistview.getExpandableListAdapter().getGroupCount();

                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        exlistview.collapseGroup(i);
                    }
                }
            }
        });
        // Item buttons in the adapter report an action string and the item. The string is routed
        // to a confirmation dialog rather than acted on directly.
        adapter.setOperation(new CommodityEntryAdapter.Operation() {
            @Override
            public void operationType(String type, GroupBuyGoodsBean.DataBean dataBean) {
                showTipDialog(type, dataBean);
            }
        });
        exlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Collapsing clears the open-group state, so later filter changes stop issuing
                // requests. Opening only records the category and starts a fetch; the actual
                // `expandGroup` call happens in `getGroupBuyGoods` once the goods arrive.
                if (exlistview.isGroupExpanded(groupPosition)) {
                    exlistview.collapseGroup(groupPosition);
                    openGroupPosition = -1;
                    openGoodCateId = "";
                } else {

                    // The category is recorded before the request goes out, so a filter changed
                    // while it is in flight still targets this group.
                    openGoodCateId = groupArray.get(groupPosition).id;
                    openGroupPosition = groupPosition;
                    getGroupBuyGoods(groupPosition, groupArray.get(groupPosition).id);
                }
                // Returning true consumes the click, so `ExpandableListView` does not toggle the
                // group itself; expansion stays tied to the data load.
                return true;
            }
        });
        // Categories are requested once per activity creation. No shown path reloads them.
        getGroupBuyType();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates `name`. When the field becomes empty, the clear icon is hidden
                // and the list is redrawn.
                name = et.getText().toString().trim();
                if (name.equals("")) {
                    adapter.notifyDataSetChanged();
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
                // Every text change, including programmatic `setText` from the clear button and
                // voice input, starts a new goods request for the open group.
                if (!openGoodCateId.isEmpty()) {
                    getGroupBuyGoods(openGroupPosition, openGoodCateId);
                }
            }
        });
        //软键盘
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Accepts the Done, Search and Send IME actions, or a hardware Enter key-down. The
                // listener returns true for every action id, so the editor never handles an action
                // itself.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    // 回车键按下时要执行的操作

                    name = et.getText().toString().trim();
                    if (!openGoodCateId.isEmpty()) {
                        getGroupBuyGoods(openGroupPosition, openGoodCateId);
                    } else {
                        // A search with no open category cannot run, because the goods query needs
                        // a `goodCateId`.
                        ToastUtils.show(context, "请先选择分类");
                    }

                    hideSoftKeyboard();
                }
                return true;
            }
        });
        // 语音识别
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Partial recognition results are keyed by their "sn" field. A `LinkedHashMap` keeps insertion
     * order, so joining the values rebuilds the sentence in arrival order, and a repeated sn
     * overwrites its earlier text. `showVoice` clears it before each session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Kept in a field so `onDestroy` can remove a pending delayed write to the search box.
     */
    private Handler handler;

    /**
     * Collects one recognizer callback into `mIatResults` and, on the last one, shows the joined
     * text in `popWindow`. It assumes `showVoice` created `popWindow` before recognition started.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的 sn字段
        try {
            // If the result JSON cannot be parsed, `sn` stays null and the text is stored under a
            // null key, which a `HashMap` accepts. `optString` returns "" when the field is
            // absent.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // Worked example: entries sn "1" → "我想" and sn "2" → "买苹果" join to "我想买苹果".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            // A final result that is only "." or "。" is ignored, and the popup is just
            // dismissed.
            if ((!resultBuffer.toString().equals(".")) && (!resultBuffer.toString().equals("。"))) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // The recognized text is shown in the popup first. After a 1000 ms delay it is
                    // written into the search box and the popup closes.
                    popWindow.setContent(resultBuffer.toString().trim());
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Setting the text fires the `TextWatcher`, which updates `name` and
                            // refetches the open group, so voice input searches the same way
                            // typing does. The cursor is then moved to the end.
                            et.setText(resultBuffer.toString());
                            et.setSelection(resultBuffer.toString().length());
                            popWindow.dismiss();
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    //提示框
    private void showTipDialog(String type, GroupBuyGoodsBean.DataBean data) {
        // The dialog goes into the shared `tDialog` field, which its button listeners dismiss. The
        // `type` string picks both the message and the action: "上架" leads to `updateGood(false)`,
        // "撤回" to `backCheck`, and any other string to `updateGood(true)`.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)         // 自定义布局
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)     // 调节灰色背景透明度[0-1]
                .setScreenWidthAspect(this, 0.8f)      // 设置宽度为屏幕的0.8
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        if (type.equals("上架")) {
                            viewHolder.setText(R.id.tvMsg, "您确定上架吗？");
                        } else if (type.equals("撤回")) {
                            viewHolder.setText(R.id.tvMsg, "您确定要撤回该商品吗？");
                        } else {
                            viewHolder.setText(R.id.tvMsg, "您确定提交吗？");
                        }
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();//点击取消关闭对话框
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type.equals("上架")) {
                                    updateGood(false, data);
                                } else if (type.equals("撤回")) {
                                    backCheck(data);
                                } else {
                                    updateGood(true, data);
                                }

                                // The dialog closes as soon as the request is started, without
                                // waiting for its reply.
                                tDialog.dismiss();

                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Withdraws the item by appending its id to the `backCheck` path in a GET request. A reply
     * code of 1 refreshes the open group; any other code shows the server's `msg`.
     */
    private void backCheck(GroupBuyGoodsBean.DataBean dataBean) {
        RetrofitManager.sendGetRequest(CommonService.backCheck + dataBean.id, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                if (1 == result.code) {
                    if (!openGoodCateId.isEmpty()) {
                        getGroupBuyGoods(openGroupPosition, openGoodCateId);
                    }
                } else {
                    ToastUtils.show(context, result.msg);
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

    //提交或上架商品
    private void updateGood(boolean auditStaus, GroupBuyGoodsBean.DataBean dataBean) {
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> timeMap = new HashMap<>();
        String url;
        // Both branches use the same `updateGood` endpoint.
        if (auditStaus) {
            url = CommonService.updateGood;
            timeMap.put("auditStaus", "1");
        } else {
            url = CommonService.updateGood;
            timeMap.put("auditStaus", "2");
        }
        // `commitStatus` is "1" for both actions, whatever the item held before.
        timeMap.put("commitStatus", "1");
        timeMap.put("companyId", companyId);
        timeMap.put("discountPrice", dataBean.discountPrice);//折扣价
        timeMap.put("endTime", dataBean.endTime);//结束时间
        timeMap.put("goodCateId", dataBean.goodCateId);//分类Id
        timeMap.put("goodCateName", dataBean.goodCateName);//分类名
        timeMap.put("goodComment", dataBean.goodComment);//评论内容
        timeMap.put("groupBuyingGoodType", dataBean.groupBuyingGoodType);//是否供应商还是个人
        timeMap.put("id", dataBean.id);//商品id
        timeMap.put("offShelfStatus", dataBean.offShelfStatus);//下架状态
        timeMap.put("serviceGuarantees", dataBean.serviceGuarantees);//服务保障
        timeMap.put("supplierId", dataBean.supplierId);//供应商Id
        timeMap.put("supplierName", dataBean.supplierName);
        timeMap.put("detailImages", dataBean.detailImages);//商品图片
        timeMap.put("indexImage", dataBean.indexImage);//首页缩略图
        timeMap.put("testReport", dataBean.testReport);//检测报告附件
        timeMap.put("name", dataBean.name);//商品名称
        timeMap.put("price", dataBean.price);//原价
        timeMap.put("quarantineFlag", dataBean.quarantineFlag);//是否检疫(0,否;1 是)
        timeMap.put("startTime", dataBean.startTime);//开始时间
        timeMap.put("stock", dataBean.stock);//商品库存
        timeMap.put("surplusAmount", dataBean.surplusAmount);//剩余数量
        timeMap.put("stockStatus", dataBean.stockStatus);//商品库存状态
        timeMap.put("unit", dataBean.unit);//单位

        // On a reply, the loading dialog opened above is closed. Code 1 reloads the open group so
        // the item's new state shows; any other code shows the server message.
        RetrofitManager.sendPostRequestJson(url, timeMap, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    if (!openGoodCateId.isEmpty()) {
                        getGroupBuyGoods(openGroupPosition, openGoodCateId);
                    }
                } else {
                    ToastUtils.show(context, result.msg);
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

    @Override
    protected void onResume() {
        super.onResume();
        if (!openGoodCateId.isEmpty()) {
            getGroupBuyGoods(openGroupPosition, openGoodCateId);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_entry;
    }

    @OnClick({R.id.rlBack, R.id.rlClick, R.id.iv_search_close, R.id.iv_voice, R.id.right_btn, R.id.llState, R.id.llIsCheck, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
                getSupplierList("finish");
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the text fires the `TextWatcher`, which resets `name`, hides this icon
                // and refetches the open group.
                et.setText("");
                iv_search_close.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                hideSoftKeyboard();
                showVoice();
                break;
            case R.id.right_btn:
                getSupplierList("set");
                break;
            case R.id.llState:
                setPopup(llState, "0", tvState.getText().toString());
                break;
            case R.id.llIsCheck:
                setPopup(llIsCheck, "1", tvIsCheck.getText().toString());
                break;
        }
    }

    //"没有供应商，是否现在去创建一个?"
    TDialog tDialog;

    /**
     * Shown by `getSupplierList("finish")` when the company has no supplier record. The OK button
     * opens the settings page with empty id, name and condition and `isSupplier` set to "false".
     */
    private void showDia() {

        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.commodityentry_dia)         // 自定义布局
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)     // 调节灰色背景透明度[0-1]
                .setScreenWidthAspect(this, 0.8f)      // 设置宽度为屏幕的0.8
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, CommodityEntrySettingActivity.class)
                                        .putExtra("id", "")
                                        .putExtra("isSupplier", "false")
                                        .putExtra("name", "")
                                        .putExtra("condition", ""));
                                tDialog.dismiss();//点击确定关闭对话框
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * `position` "0" builds the commit-status menu and any other value builds the quarantine menu.
     * `useTypeName` is the bar's current label and only decides which row gets the tick. Each row
     * sets the label text and colour, writes its filter field, refetches the open group if any,
     * and closes the popup.
     */
    private void setPopup(View view, String position, String useTypeName) {
        transformersTip = new TransformersTip(view, R.layout.popup_contacts_details) {
            @Override
            protected void initView(View view) {
                LinearLayout llClick1 = view.findViewById(R.id.llClick1);
                LinearLayout llClick2 = view.findViewById(R.id.llClick2);
                LinearLayout llClick3 = view.findViewById(R.id.llClick3);
                ImageView ivCkick1 = view.findViewById(R.id.ivClick1);
                ImageView ivCkick2 = view.findViewById(R.id.ivClick2);
                ImageView ivCkick3 = view.findViewById(R.id.ivClick3);
                TextView tvName1 = view.findViewById(R.id.tvName1);
                TextView tvName2 = view.findViewById(R.id.tvName2);
                TextView tvName3 = view.findViewById(R.id.tvName3);
                // In this branch the three row texts are not set, so they are whatever the
                // `popup_contacts_details` layout defines.
                if (position.equals("0")) {
                    // The tick follows the current label: "商品状态" ticks row 1, "已提交" row 2, and any
                    // other text ticks row 3.
                    if (useTypeName.equals("商品状态")) {
                        ivCkick1.setVisibility(View.VISIBLE);
                        ivCkick2.setVisibility(View.INVISIBLE);
                        ivCkick3.setVisibility(View.INVISIBLE);
                    } else if (useTypeName.equals("已提交")) {
                        ivCkick1.setVisibility(View.INVISIBLE);
                        ivCkick2.setVisibility(View.VISIBLE);
                        ivCkick3.setVisibility(View.INVISIBLE);
                    } else {
                        ivCkick1.setVisibility(View.INVISIBLE);
                        ivCkick2.setVisibility(View.INVISIBLE);
                        ivCkick3.setVisibility(View.VISIBLE);
                    }
                    llClick3.setVisibility(View.VISIBLE);
                    llClick1.setOnClickListener(new View.OnClickListener() {//商品状态
                        @Override
                        public void onClick(View view) {
                            tvState.setText("商品状态");
                            tvState.setTextColor(getResources().getColor(R.color.color_333333));
                            // Choosing the header row resets the filter to "" and greys the label,
                            // so the query sends an empty `commitStatus`.
                            commitStatus = "";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick2.setOnClickListener(new View.OnClickListener() {//已提交
                        @Override
                        public void onClick(View view) {
                            tvState.setText("已提交");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            commitStatus = "1";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick3.setOnClickListener(new View.OnClickListener() {//未提交
                        @Override
                        public void onClick(View view) {
                            tvState.setText("未提交");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            commitStatus = "0";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                } else {
                    llClick3.setVisibility(View.VISIBLE);
                    // The same popup layout is relabelled here for the quarantine menu.
                    tvName1.setText("是否检疫");
                    tvName2.setText("是");
                    tvName3.setText("否");
                    // The tick follows the current label: "是否检疫" ticks row 1, "是" row 2, and any
                    // other text ticks row 3.
                    if (useTypeName.equals("是否检疫")) {
                        ivCkick1.setVisibility(View.VISIBLE);
                        ivCkick2.setVisibility(View.INVISIBLE);
                        ivCkick3.setVisibility(View.INVISIBLE);
                    } else if (useTypeName.equals("是")) {
                        ivCkick1.setVisibility(View.INVISIBLE);
                        ivCkick2.setVisibility(View.VISIBLE);
                        ivCkick3.setVisibility(View.INVISIBLE);
                    } else {
                        ivCkick1.setVisibility(View.INVISIBLE);
                        ivCkick2.setVisibility(View.INVISIBLE);
                        ivCkick3.setVisibility(View.VISIBLE);
                    }
                    llClick1.setOnClickListener(new View.OnClickListener() {//是否检疫
                        @Override
                        public void onClick(View view) {
                            tvIsCheck.setText("是否检疫");
                            // An empty flag removes the quarantine filter from the goods query.
                            quarantineFlag = "";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_333333));
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick2.setOnClickListener(new View.OnClickListener() {//是
                        @Override
                        public void onClick(View view) {
                            tvIsCheck.setText("是");
                            quarantineFlag = "1";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_0024E1));
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick3.setOnClickListener(new View.OnClickListener() {//否
                        @Override
                        public void onClick(View view) {
                            tvIsCheck.setText("否");
                            quarantineFlag = "0";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_0024E1));
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                }
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(129);
        // The screen is not dimmed, and touching outside the tip closes it without changing any
        // filter.
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Loads the categories. On reply code 1 it replaces `groupArray` and appends one empty child
     * list per category, so `childArray.get(position)` in `getGroupBuyGoods` finds a list to fill.
     * For example, 3 categories give 3 empty child lists. Any reply closes the loading dialog, and
     * a failure closes it too.
     */
    private void getGroupBuyType() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.findList, GroupBuyTypeBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyTypeBean>(context) {
            @Override
            public void onResult(GroupBuyTypeBean result) {
                dissDialog();
                if (1 == result.code) {
                    // `childArray` is appended to, not cleared. Its sizes match `groupArray`
                    // because `initLoad` is the only caller in this class.
                    groupArray.clear();
                    if (result.data != null) {
                        groupArray.addAll(result.data);
                    }
                    //每个分组先放一个空的子列表
                    if (result.data != null && result.data.size() > 0) {
                        for (int i = 0; i < result.data.size(); i++) {
                            ArrayList<GroupBuyGoodsBean.DataBean> temp = new ArrayList<>();
                            childArray.add(temp);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    //根据本地保存的供应商信息决定跳转页面
    private void getSupplierList(String type) {
        // Without a stored supplier record nothing happens. `isSupplier` "0" means the user is not
        // a supplier, so the company's supplier list is fetched and its first record is passed on.
        // Any other value means the user is the supplier, and the stored record's own id, name and
        // service guarantees are used with `isSupplier` "true".
        String jobString = SpUtils.get(context, "getSupplier", "").toString();
        if (jobString != null && !jobString.isEmpty()) {
            Gson gson = new Gson();
            JudgeBean judgeBean = gson.fromJson(jobString, JudgeBean.class);
            if (judgeBean.data.isSupplier.equals("0")) {
                String companyId = (String) SpUtils.get(context, "companyId", "");
                RetrofitManager.sendGetRequest(CommonService.supplierList + "?companyId=" + companyId, SupplierListBean.class, new RetrofitManager.AbstractResultHandler<SupplierListBean>(context) {
                    @Override
                    public void onResult(SupplierListBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            // Only the first record is used. With no records, "finish" shows
                            // `showDia`, while "set" opens the settings page with blank fields.
                            if (result.data.records.size() > 0) {
                                // "finish" opens the item-creation page in add mode; "set" opens
                                // the settings page. Any other type string starts nothing.
                                if (type.equals("finish")) {
                                    startActivity(new Intent(context, CreatCommodityActivity.class)
                                            .putExtra("supplierId", result.data.records.get(0).supplierId)
                                            .putExtra("supplierName", result.data.records.get(0).supplierName)
                                            .putExtra("isSupplier", "false")
                                            .putExtra("condition", result.data.records.get(0).serviceGuarantees)
                                            .putExtra("comfrom", "add"));
                                } else if (type.equals("set")) {
                                    startActivity(new Intent(context, CommodityEntrySettingActivity.class)
                                            .putExtra("id", result.data.records.get(0).supplierId)
                                            .putExtra("isSupplier", "false")
                                            .putExtra("name", result.data.records.get(0).supplierName)
                                            .putExtra("condition", result.data.records.get(0).serviceGuarantees));
                                }
                            } else {
                                if (type.equals("finish")) {
                                    showDia();
                                } else if (type.equals("set")) {
                                    startActivity(new Intent(context, CommodityEntrySettingActivity.class)
                                            .putExtra("id", "")
                                            .putExtra("isSupplier", "false")
                                            .putExtra("name", "")
                                            .putExtra("condition", ""));
                                }
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
            } else {
                if (type.equals("finish")) {
                    startActivity(new Intent(context, CreatCommodityActivity.class)
                            .putExtra("supplierId", judgeBean.data.id)
                            .putExtra("condition", judgeBean.data.serviceGuarantees)
                            .putExtra("isSupplier", "true")
                            .putExtra("supplierName", judgeBean.data.name)
                            .putExtra("comfrom", "add"));
                } else if (type.equals("set")) {
                    startActivity(new Intent(context, CommodityEntrySettingActivity.class)
                            .putExtra("id", judgeBean.data.id)
                            .putExtra("isSupplier", "true")
                            .putExtra("name", judgeBean.data.name)
                            .putExtra("condition", judgeBean.data.serviceGuarantees));
                }
            }
        }
    }

    /**
     * Fetches the goods of category `id` into the child list at `position`. `auditStaus` is fixed
     * at 1 and the current filters are appended. Example: a non-supplier user with an empty stored
     * id, category "5" and `commitStatus` "1" gives
     * `?auditStaus=1&goodCateId=5&groupBuyingGoodType=2&commitStatus=1&quarantineFlag=&name=&supplierId=&companyId=`
     * followed by the stored company id.
     */
    private void getGroupBuyGoods(int position, String id) {
        String jobString = SpUtils.get(context, "getSupplier", "").toString();
        String isSupplier = "";
        String supplierId = "";//供应商id
        if (jobString != null && !jobString.isEmpty()) {
            Gson gson = new Gson();
            JudgeBean judgeBean = gson.fromJson(jobString, JudgeBean.class);
            // The stored flag maps to the query's goods type: "0" becomes "2", and any other value
            // becomes "1". Without a stored record the type stays "" and the supplier id stays "".
            isSupplier = judgeBean.data.isSupplier.equals("0") ? "2" : "1";
            if (judgeBean.data.id != null && !judgeBean.data.id.isEmpty()) {
                supplierId = judgeBean.data.id;
            }
        }
        String companyId = (String) SpUtils.get(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.findListGood + "?auditStaus=1&goodCateId=" + id + "&groupBuyingGoodType=" + isSupplier + "&commitStatus=" + commitStatus + "&quarantineFlag=" + quarantineFlag + "&name=" + name + "&supplierId=" + supplierId + "&companyId=" + companyId, GroupBuyGoodsBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyGoodsBean>(context) {
            @Override
            public void onResult(GroupBuyGoodsBean result) {
                dissDialog();
                if (1 == result.code) {
                    // The existing child list is cleared and refilled in place, so the adapter's
                    // reference to it stays valid.
                    List<GroupBuyGoodsBean.DataBean> data = childArray.get(position);
                    data.clear();
                    // An empty or missing result becomes one bean whose only set field is `id` =
                    // "-1". The group therefore expands with one child row instead of none.
                    if (result.data == null || result.data.size() == 0) {
                        List<GroupBuyGoodsBean.DataBean> data2 = new ArrayList<>();
                        GroupBuyGoodsBean.DataBean dataBean = new GroupBuyGoodsBean.DataBean();
                        dataBean.id = "-1";
                        data2.add(dataBean);
                        data.addAll(data2);
                    } else {
                        data.addAll(result.data);
                    }
                    // The animated expansion fires `onGroupExpand`, which collapses every other
                    // group. It runs after the list is filled, so the group opens with its data
                    // already in place.
                    exlistview.expandGroup(position, true);
                    adapter.notifyDataSetChanged();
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
     * Repeated clicks are filtered by `isDoubleClick`. Both permission paths do the same three
     * steps in order: create the popup that `printResult` writes to, clear old partial results so
     * earlier sessions do not leak into the new text, and start recognition.
     */
    private void showVoice() {
        if (!isDoubleClick()) {
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    // Requests `RECORD_AUDIO` through SoulPermission. Recognition starts only once
                    // every requested permission is granted, after the pre-permission dialog from
                    // `CommonUtil` is closed.
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                    mIatResults.clear();
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // A refusal goes to `CommonUtil.refusePermission` with the
                                    // same "1" code used for `permissionBefore`, and recognition
                                    // does not start.
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                }

                @Override
                public void ok() {
                    // The direct `ok` callback starts voice input without the SoulPermission
                    // request.
                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                    mIatResults.clear();
                    mIatUtil.starIat();
                }
            });
        }
    }
}
