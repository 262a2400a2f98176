/*
 * Lists goods categories in an expandable list and loads one category's goods only when that
 * category is opened, filtered by group-buy state, quarantine flag and a search text matched
 * against either the supplier or the good name. The filters live in fields that each popup, the
 * search box and voice input change, and then the open category is queried again. openGoodCateId
 * and openGroupPosition mark the one open group, and every refresh is skipped while openGoodCateId
 * is empty. Taking a good off the shelf goes through a confirm dialog and a JSON POST, then the
 * open category reloads. Voice results are joined segment by segment and written into the search
 * box, whose text watcher runs the search.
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
import com.milelix.junbanshanghu.module.group.adapter.CommodityManagerAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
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

/**
 * desc   : 商品管理
 */
public class CommodityManagerActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.exlistview)
    ExpandableListView exlistview;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.llChange)
    LinearLayout llChange;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.llIsCheck)
    LinearLayout llIsCheck;
    @BindView(R.id.tvIsCheck)
    TextView tvIsCheck;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llState)
    LinearLayout llState;
    TDialog tDialog;
    /**
     * Category rows shown as groups; getGroupBuyType refills this list in place with clear and
     * addAll rather than reassigning it, so the list given to the adapter is the one that changes.
     */
    private List<GroupBuyTypeBean.DataBean> groupArray = new ArrayList<>();
    private CommodityManagerAdapter adapter;
    /**
     * One entry per category, and getGroupBuyType adds the same list object for every category, so
     * goods loaded for any position fill that one shared list.
     */
    private List<List<GroupBuyGoodsBean.DataBean>> childArray = new ArrayList<>();
    //获取当前哪个箭头展开的标识
    private String openGoodCateId = "";
    private String commitStatus = "";
    /**
     * Quarantine filter: "" means no filter, "1" is set by the "是" row and "0" by the "否" row of
     * the quarantine popup.
     */
    private String quarantineFlag = "";
    /**
     * -1 while no group is open; it changes together with openGoodCateId, and every caller checks
     * that id is non-empty first, so -1 is never passed to getGroupBuyGoods.
     */
    private int openGroupPosition = -1;
    /**
     * Group-buy state filter: "" for all, then "0", "1", "2" and "3" for the popup rows 团购中, 待开始,
     * 已结束 and 已下架.
     */
    private String buyingStatus = "";
    /**
     * Trimmed search text; getGroupBuyGoods copies it into goodName or supplierName depending on
     * searchType and blanks the other.
     */
    private String name = "";
    private String goodName = "";
    private String supplierName = "";
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    private IatUtil mIatUtil;
    private VoicePopWindow1 popWindow;
    private Handler handler;
    /**
     * Recognition segments keyed by their sn; the LinkedHashMap keeps insertion order so joined
     * text reads in arrival order, and a repeated sn replaces its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * "1" searches by supplier name, "0" by good name; the two-row popup switches it.
     */
    private String searchType = "1";
    private TransformersTip transformersTip;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public void initView() {
        title.setText("商品管理");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_manager;
    }

    @Override
    public void initLoad() {

        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);

        // Removing the built-in indicator and divider leaves the group and item layouts to draw
        // their own.
        exlistview.setGroupIndicator(null);
        exlistview.setDivider(null);
        // The adapter gets the same groupArray and childArray objects that the network callbacks
        // later fill.
        adapter = new CommodityManagerAdapter(this, groupArray, R.layout.group_commodity, childArray, R.layout.item_commodity_entry_three);
        exlistview.setAdapter(adapter);

        exlistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            //当一个二级标题展开时，收缩其它的二级标题
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group but the new one; with the group click handler this keeps
                // at most one group expanded.
                int groupCount = exlistview.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        exlistview.collapseGroup(i);
                    }
                }
            }
        });
        // Only the "下架" action from a child row is handled, by asking for confirmation; other
        // messages are ignored.
        adapter.setOperation(new CommodityManagerAdapter.Operation() {
            @Override
            public void operationType(String msg, GroupBuyGoodsBean.DataBean bean) {
                if (msg.equals("下架")) {
                    showTipDialog(msg, bean);
                }
            }
        });
        // Returning true consumes the click, so the list never toggles the group itself; opening
        // happens only after goods arrive, through expandGroup in getGroupBuyGoods.
        exlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //判断二级标签是被拉开还是缩上去的
                if (exlistview.isGroupExpanded(groupPosition)) {
                    exlistview.collapseGroup(groupPosition);

                    //获取点击列表的标识
                    openGroupPosition = -1;
                    openGoodCateId = "";

                } else {
                    // Example: tapping collapsed group 2 stores its id and position 2 and starts a
                    // fetch; the group expands only if that response has code 1.
                    openGoodCateId = groupArray.get(groupPosition).id;
                    //获取点击列表的标识
                    openGroupPosition = groupPosition;
                    getGroupBuyGoods(groupPosition, groupArray.get(groupPosition).id);

                }
                //单组展开模式
                return true;
            }
        });

        // Categories are requested once here; goods are fetched per category on demand.
        getGroupBuyType();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on every change, including setText from voice input, the clear icon and the
            // search-type popup, so each of those also re-queries the open category.
            @Override
            public void afterTextChanged(Editable editable) {
                name = et.getText().toString().trim(); //获取输入框的内容
                if (name.equals("")) {
                    adapter.notifyDataSetChanged();
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
                // With no open category the typed text is only stored in name and used by the next
                // fetch.
                if (!openGoodCateId.isEmpty()) {
                    getGroupBuyGoods(openGroupPosition, openGoodCateId);
                }

            }
        });
        // Shows a search key on the soft keyboard; the listener below accepts send, search, done
        // or a hardware Enter key-down.
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Reads the text again, since this path can run without a preceding text
                    // change.
                    name = et.getText().toString().trim(); //获取输入框的内容
                    //搜索的业务逻辑
                    if (!openGoodCateId.isEmpty()) {
                        getGroupBuyGoods(openGroupPosition, openGoodCateId);
                    } else {
                        ToastUtils.show(context, "请先选择分类");
                    }

                    hideSoftKeyboard();
                }
                // Every editor action is consumed, matching or not, so the keyboard never runs its
                // default action here.
                return true;
            }
        });

        // Only final results are handled; begin and error callbacks do nothing, so on an error the
        // voice popup stays as it is.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
            }

            @Override
            public void callBack(RecognizerResult result, boolean isLast) {
                printResult(result, isLast);
            }
        });

    }

    /**
     * Joins the recognition segments received so far and, on the last one, shows the text in the
     * popup, then after one second writes it into the search box and closes the popup.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        // sn stays null if the result is not valid JSON; the map then stores that segment under
        // the null key, which a LinkedHashMap allows.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A later segment with the same sn overwrites the earlier text instead of adding to it.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // mIatResults is cleared before each recognition session starts.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the final result is acted on. A result that is just a full stop, either "." or "。",
        // counts as no speech, and the popup is closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // A final result that trims to empty closes the popup without touching the search box.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // A new Handler is made per result on the calling thread's Looper and kept in the
                // field so onDestroy can remove the pending write.
                handler = new Handler();
                final StringBuffer finalResultBuffer1 = resultBuffer;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Setting the text fires the TextWatcher, which stores name and reloads
                        // the open category; the selection call puts the cursor after the last
                        // character.
                        et.setText(finalResultBuffer1.toString());
                        et.setSelection(finalResultBuffer1.toString().length());
                        popWindow.dismiss();
                    }
                };
                handler.postDelayed(runnable, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed write so it cannot touch the search box or popup after the
        // activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops and destroys the recognizer held by IatUtil when it was created.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * Confirm dialog for taking a good off the shelf; outside taps do not close it, cancel only
     * dismisses, and confirm sends the update and then dismisses.
     */
    private void showTipDialog(String msg, GroupBuyGoodsBean.DataBean bean) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)// 显示的位置
                .setDimAmount(0.6f)     // 背景灰度
                .setScreenWidthAspect(this, 0.8f)// 屏幕宽的比例
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "下架后将无法恢复？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateGood(bean);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Sends the good's current fields back with commitStatus "1" and offShelfStatus "1", keeping
     * the stored audit and stock states; a response with code 1 reloads the open category and
     * shows a toast.
     */
    private void updateGood(GroupBuyGoodsBean.DataBean bean) {
        showDialog();
        // companyId comes from SpUtils with "" as default, so an unset value is sent as an empty
        // string.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("auditStaus", bean.auditStaus);      //原来审核状态
        map.put("commitStatus", "1");
        map.put("companyId", companyId);
        map.put("discountPrice", bean.discountPrice);
        map.put("endTime", bean.endTime);
        map.put("goodCateId", bean.goodCateId);
        map.put("goodCateName", bean.goodCateName);
        map.put("goodComment", bean.goodComment);
        map.put("groupBuyingGoodType", bean.groupBuyingGoodType);
        map.put("id", bean.id);
        map.put("offShelfStatus", bean.offShelfStatus);
        map.put("serviceGuarantees", bean.serviceGuarantees);
        map.put("supplierId", bean.supplierId);
        map.put("supplierName", bean.supplierName);

        map.put("detailImages", bean.detailImages);
        map.put("indexImage", bean.indexImage);
        map.put("testReport", bean.testReport);
        map.put("name", bean.name);
        map.put("price", bean.price);
        map.put("quarantineFlag", bean.quarantineFlag);
        map.put("startTime", bean.startTime);
        map.put("stock", bean.stock);
        map.put("stockStatus", bean.stockStatus);        //原来库存状态
        map.put("surplusAmount", bean.surplusAmount);
        map.put("unit", bean.unit);
        // Replaces the bean's offShelfStatus put earlier in the map, since a HashMap keeps one
        // value per key.
        map.put("offShelfStatus", "1");               //上下架信息

        RetrofitManager.sendPostRequestJson(CommonService.updateGood, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean response) {
                dissDialog();
                // Only code 1 counts as success; other codes and failures give no message here.
                if (1 == response.code) {
                    if (!openGoodCateId.isEmpty()) {
                        getGroupBuyGoods(openGroupPosition, openGoodCateId);
                    }
                    ToastUtils.show(context, "下架成功");
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the open category each time the activity comes back to the foreground, so the
        // list reflects changes made while it was hidden.
        if (!openGoodCateId.isEmpty()) {
            getGroupBuyGoods(openGroupPosition, openGoodCateId);
        }
    }

    @OnClick({R.id.rlBack, R.id.iv_search_close, R.id.llIsCheck, R.id.llState, R.id.llChange, R.id.iv_voice, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llChange:
                // llChange opens the two-row search-type popup; llIsCheck passes state "1" for the
                // quarantine menu and llState passes "0" for the group-buy state menu.
                setPopup(llChange, tvChange.getText().toString());
                break;
            case R.id.llIsCheck:
                setPopup(llIsCheck, "1", tvIsCheck.getText().toString());
                break;
            case R.id.llState:
                setPopup(llState, "0", tvState.getText().toString());
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the text fires the TextWatcher, which empties name and re-queries the
                // open category.
                et.setText("");
                iv_search_close.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                hideSoftKeyboard();
                showVoice();
                break;
            case R.id.tvFinish:
                // Opens CommoditySortingActivity; on return onResume reloads the open category.
                startActivity(new Intent(CommodityManagerActivity.this, CommoditySortingActivity.class));
                break;
        }
    }

    /**
     * Builds a filter popup under view: state "0" fills the rows with group-buy states, any other
     * state relabels them for the quarantine filter; type is the current label and decides which
     * row shows its check mark.
     */
    private void setPopup(View view, String state, String type) {
        transformersTip = new TransformersTip(view, R.layout.popup_contacts_details_two) {
            @Override
            protected void initView(View rootView) {
                LinearLayout llClick1 = rootView.findViewById(R.id.llClick1);
                LinearLayout llClick2 = rootView.findViewById(R.id.llClick2);
                LinearLayout llClick3 = rootView.findViewById(R.id.llClick3);
                LinearLayout llClick4 = rootView.findViewById(R.id.llClick4);
                LinearLayout llClick5 = rootView.findViewById(R.id.llClick5);

                ImageView ivClick1 = rootView.findViewById(R.id.ivClick1);
                ImageView ivClick2 = rootView.findViewById(R.id.ivClick2);
                ImageView ivClick3 = rootView.findViewById(R.id.ivClick3);
                ImageView ivClick4 = rootView.findViewById(R.id.ivClick4);
                ImageView ivClick5 = rootView.findViewById(R.id.ivClick5);

                TextView tvClick1 = rootView.findViewById(R.id.tvName1);
                TextView tvClick2 = rootView.findViewById(R.id.tvName2);
                TextView tvClick3 = rootView.findViewById(R.id.tvName3);
                TextView tvClick4 = rootView.findViewById(R.id.tvName4);
                TextView tvClick5 = rootView.findViewById(R.id.tvName5);

                // Example: if tvState shows "待开始", only ivClick3 is visible and the third row
                // reads as selected.
                if (state.equals("0")) {
                    llClick3.setVisibility(View.VISIBLE);
                    llClick4.setVisibility(View.VISIBLE);
                    tvClick1.setText("团购状态");
                    tvClick2.setText("团购中");
                    tvClick3.setText("待开始");
                    tvClick4.setText("已结束");
                    tvClick5.setText("已下架");
                    if (type.equals("团购状态")) {
                        ivClick1.setVisibility(View.VISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                        ivClick4.setVisibility(View.INVISIBLE);
                        ivClick5.setVisibility(View.INVISIBLE);
                    } else if (type.equals("团购中")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.VISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                        ivClick4.setVisibility(View.INVISIBLE);
                        ivClick5.setVisibility(View.INVISIBLE);
                    } else if (type.equals("待开始")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.VISIBLE);
                        ivClick4.setVisibility(View.INVISIBLE);
                        ivClick5.setVisibility(View.INVISIBLE);
                    } else if (type.equals("已结束")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                        ivClick4.setVisibility(View.VISIBLE);
                        ivClick5.setVisibility(View.INVISIBLE);
                    } else if (type.equals("已下架")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                        ivClick4.setVisibility(View.INVISIBLE);
                        ivClick5.setVisibility(View.VISIBLE);
                    }

                    // Each row sets the label, colour and buyingStatus, reloads the open category
                    // and closes the popup through the transformersTip field; the first row resets
                    // to no filter and the default grey text.
                    llClick1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvState.setText("团购状态");
                            tvState.setTextColor(getResources().getColor(R.color.color_333333));
                            buyingStatus = "";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvState.setText("团购中");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            buyingStatus = "0";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvState.setText("待开始");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            buyingStatus = "1";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvState.setText("已结束");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            buyingStatus = "2";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvState.setText("已下架");
                            tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                            buyingStatus = "3";
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                } else {
                    llClick3.setVisibility(View.GONE);
                    llClick4.setVisibility(View.GONE);
                    tvClick1.setText("是否检疫");
                    tvClick2.setText("是");
                    tvClick3.setText("否");
                    if (type.equals("是否检疫")) {
                        ivClick1.setVisibility(View.VISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                    } else if (type.equals("是")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.VISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                    } else {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.VISIBLE);
                    }

                    // Rows map to quarantineFlag "" for no filter, "1" for 是 and "0" for 否, with
                    // the same reload and close steps as the state rows.
                    llClick1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvIsCheck.setText("是否检疫");
                            quarantineFlag = "";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_333333));
                            if (!openGoodCateId.isEmpty()) {
                                getGroupBuyGoods(openGroupPosition, openGoodCateId);
                            }
                            transformersTip.dismissTip();
                        }
                    });
                    llClick2.setOnClickListener(new View.OnClickListener() {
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
                    llClick3.setOnClickListener(new View.OnClickListener() {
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
        // transformersTip is replaced on each call, so the row listeners above close the popup
        // created by this call.
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(129);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Two-row popup that picks whether the search text matches supplier or good name; the check
     * mark sits on the first row when the current label is "供应商", otherwise on the second.
     */
    private void setPopup(View view, String type) {
        transformersTip = new TransformersTip(view, R.layout.popup_contacts_details_three) {
            @Override
            protected void initView(View rootView) {
                LinearLayout llClick1 = rootView.findViewById(R.id.llClick1);
                LinearLayout llClick2 = rootView.findViewById(R.id.llClick2);

                ImageView ivClick1 = rootView.findViewById(R.id.ivClick1);
                ImageView ivClick2 = rootView.findViewById(R.id.ivClick2);

                if (type.equals("供应商")) {
                    ivClick1.setVisibility(View.VISIBLE);
                    ivClick2.setVisibility(View.INVISIBLE);
                } else {
                    ivClick1.setVisibility(View.INVISIBLE);
                    ivClick2.setVisibility(View.VISIBLE);
                }

                llClick1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvChange.setText("供应商");
                        searchType = "1";
                        et.setHint("请输入供应商名");
                        // Clearing the text first fires the TextWatcher, which re-queries with an
                        // empty name; with a category open, the explicit call below sends a second
                        // request.
                        et.setText("");
                        if (!openGoodCateId.isEmpty()) {
                            getGroupBuyGoods(openGroupPosition, openGoodCateId);
                        }
                        transformersTip.dismissTip();
                    }
                });
                llClick2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvChange.setText("商品");
                        searchType = "0";
                        et.setHint("请输入商品名");
                        et.setText("");
                        if (!openGoodCateId.isEmpty()) {
                            getGroupBuyGoods(openGroupPosition, openGoodCateId);
                        }
                        transformersTip.dismissTip();
                    }
                });
            }
        };

        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(129);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * 分类列表
     */
    private void getGroupBuyType() {
        // On code 1 replaces the categories and adds one shared child list per category, then
        // refreshes the adapter; on failure only the loading dialog is dismissed.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.findList, GroupBuyTypeBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(GroupBuyTypeBean response) {
                dissDialog();
                if (1 == response.code) {
                    groupArray.clear();
                    if (response.data != null) {
                        groupArray.addAll(response.data);
                    }

                    if (response.data != null && response.data.size() > 0) {
                        //填充二级列表，所有分组共用同一个列表
                        List temp = new ArrayList();
                        for (int i = 0; i < response.data.size(); i++) {
                            childArray.add(temp);
                        }
                    }


                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 分类列表的商品列表
     */
    private void getGroupBuyGoods(int groupPosition, String id) {
        // Example: searchType "0" and name "abc" give goodName "abc" and supplierName "", so only
        // the name parameter filters.
        if (searchType.equals("1")) {
            supplierName = name;
            goodName = "";
        } else {
            goodName = name;
            supplierName = "";
        }
        String companyId = (String) SpUtils.get(context, "companyId", "");
        //这边相应的条件自己加
        RetrofitManager.sendGetRequest(CommonService.findListGood +
                        "?auditStaus=2" + "&buyingStatus=" + buyingStatus + "&goodCateId=" + id + "&commitStatus=" + commitStatus +
                        "&quarantineFlag=" + quarantineFlag + "&name=" + goodName + "&supplierName=" + supplierName +
                        "&companyId=" + companyId,
                GroupBuyGoodsBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyGoodsBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(GroupBuyGoodsBean response) {
                        dissDialog();
                        if (1 == response.code) {
                            // This is the shared child list, so its contents are replaced in place
                            // instead of assigning a new list.
                            List<GroupBuyGoodsBean.DataBean> data = childArray.get(groupPosition);
                            data.clear(); //清空数据
                            // With no goods, one bean whose id is "-1" is added so the expanded
                            // group has a single child row instead of none.
                            if (response.data == null || response.data.size() == 0) {
                                List<GroupBuyGoodsBean.DataBean> beans = new ArrayList<>();
                                GroupBuyGoodsBean.DataBean bean = new GroupBuyGoodsBean.DataBean();
                                bean.id = "-1";
                                beans.add(bean);
                                data.addAll(beans);
                            } else {
                                data.addAll(response.data);
                            }
                            // Expanding fires the group expand listener, which collapses every
                            // other group.
                            exlistview.expandGroup(groupPosition, true);

                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Starts voice input after a double-tap check: the apply branch asks for RECORD_AUDIO first,
     * the ok branch starts at once, and both open the popup and empty mIatResults.
     */
    private void showVoice() {
        if (!isDoubleClick()) {
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                    // Emptying the map here stops segments left from the previous
                                    // session from being joined into the new text.
                                    mIatResults.clear();
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // A refused permission is handed to
                                    // CommonUtil.refusePermission and recognition is not started.
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                }

                @Override
                public void ok() {
                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                    mIatResults.clear();
                    mIatUtil.starIat();
                }
            });
        }
    }
}
