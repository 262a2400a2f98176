/*
 * Shows a company's group-purchase orders in a paged, pull-to-refresh list, filtered by a status
 * tab and by a receiver-name keyword that is typed or spoken. Every filter change goes through
 * showTab or the search handlers, which reset `current` to 1 and call getGroupOrderList. Its
 * response replaces the list on page 1 and appends on later pages, while load-more only advances
 * `current`. The shared state is orderStatus, name and current, all read when the request URL is
 * built. Separately, onResume fetches three badge counts, and a row can open a bottom dialog that
 * hands the buyer's phone number to the dialer.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.module.group.adapter.GroupOrderAllAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupOrderAllBean;
import com.milelix.junbanshanghu.module.group.bean.OrderNumberBean;
import com.milelix.junbanshanghu.utils.CommonIatUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团购订单 of the whole company (opened for users who are not suppliers): parent orders with their
 * sub-orders, four status tabs, keyword and voice search, paged loading, and badge counts for the
 * in-progress orders and the pending refund and after-sale applications.
 */
public class GroupPurchaseOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.left_btn)
    TextView left_btn;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * This one layout drives both pull-to-refresh, which reloads page 1, and load-more, which
     * requests the next page, as wired in initLoad.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.view_all)
    View view_all;
    @BindView(R.id.tv_ing)
    TextView tv_ing;
    @BindView(R.id.view_ing)
    View view_ing;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.view_finish)
    View view_finish;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.view_cancel)
    View view_cancel;
    /**
     * Badge for the in-progress count written by getOrderNum.
     */
    @BindView(R.id.tv_number_ing)
    TextView tv_number_ing;
    /**
     * Shows the pending refund count written by getRefundOrderNum, not a count of finished orders.
     */
    @BindView(R.id.tv_number_finish)
    TextView tv_number_finish;
    /**
     * Shows the pending after-sale count written by getPendingSaleNum, not a count of cancelled
     * orders.
     */
    @BindView(R.id.tv_number_cancel)
    TextView tv_number_cancel;
    /**
     * The adapter holds this same list instance, so the response handler edits it in place and
     * then calls notifyDataSetChanged. Assigning a new list to this field would leave the adapter
     * showing the old one.
     */
    private List<GroupOrderAllBean.DataBean.RecordBean> list = new ArrayList<>();
    private GroupOrderAllAdapter adapter;
    /**
     * Status filter sent with every list request. Only showTab sets it, and the empty string asks
     * for every status.
     */
    private String orderStatus = "";
    /**
     * Pages are 1-based. Every filter change resets this to 1 and each load-more adds 1, so two
     * load-mores after a tab switch request page 3.
     */
    private int current = 1;//当前第几页
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    /**
     * Receiver-name keyword sent as goodReceiverNames; an empty value means no keyword. It is
     * written by the text watcher, the search key and the voice callback.
     */
    private String name = "";
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Created once in initLoad; its callback feeds recognised text into the search box and the
     * list query.
     */
    private CommonIatUtil commonIatUtil;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    /**
     * Holds the latest contact dialog so its own buttons can dismiss it. Each call to
     * showNoContanct replaces it.
     */
    private TDialog tDialog;

    private String isIng = "true";
    /**
     * Not a supplier, so every count asks for the whole company with an empty supplierId.
     */
    private String cacheSupplierId = "";


    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above and every id listed in @OnClick.
        return R.layout.activity_group_purchase_order;
    }

    @Override
    public void initView() {
        // The left and right header buttons are relabelled as the refund and after-sale entries
        // that onClick opens.
        title.setText("团购订单");
        left_btn.setText("退款");
        rightBtn.setText("售后");
    }

    @Override
    public void initLoad() {
        isIng = getIntent().getStringExtra("isIng");

        commonIatUtil = new CommonIatUtil(context);
        // initIat runs here, before the voice button in onClick can call showVoice.
        commonIatUtil.initIat();
        commonIatUtil.setIatUtilCallBack(new CommonIatUtil.IatUtilCallBack() {
            @Override
            public void getText(String s) {
                et.setText(s);
                et.setSelection(s.length());
                // A voice result behaves like a typed search: it fills the box, moves the cursor
                // to the end and reloads without the dialog. Setting the text also passes through
                // the text watcher.
                current = 1;
                name = s;
                getGroupOrderList(false);
            }
        });

        // The adapter wraps `list` and must exist before showTab below, because the first response
        // calls adapter.notifyDataSetChanged.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupOrderAllAdapter(R.layout.group_orderall_item, list);
        rvList.setAdapter(adapter);

        //下拉刷新
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        //是否开启自动加载
        refreshLayout.setEnableAutoLoadMore(false);
        // With auto load-more turned off, the next page is requested only when the user pulls up
        // past the footer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1. The indicator is closed at once rather than when
                // the response arrives.
                current = 1;
                getGroupOrderList(true);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request. The list keeps growing by
                // appending the next 20.
                current = current + 1;
                getGroupOrderList(true);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        // Only the presence of the "isIng" extra matters. A missing extra makes getStringExtra
        // return null, which opens the "all" tab. Any non-null value, even "false", opens the
        // in-progress tab. The field's default "true" has already been overwritten here.
        if (isIng == null) {
            showTab(0);
        } else {
            showTab(1);
        }

        // The watcher is attached after the first showTab, so the initial load does not pass
        // through it. Only afterTextChanged does any work.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text immediately reloads the unfiltered list, without the dialog.
                // Typing a non-empty keyword only shows the clear icon. The search itself runs
                // from the keyboard action.
                name = et.getText().toString().trim();
                // Because the text is trimmed, a box holding only spaces counts as empty and also
                // reloads the unfiltered list.
                if (name.equals("")) {
                    current = 1;
                    getGroupOrderList(false);
                    adapter.notifyDataSetChanged();
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
            }
        });

        // The keyboard shows a search key.
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //editText输入监听
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search, done and a hardware Enter key-down all trigger the search. The
                // keyboard is hidden afterwards.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    name = et.getText().toString().trim();
                    current = 1;
                    getGroupOrderList(false);
                    hideSoftKeyboard();
                }
                // Every editor action is consumed, so the keyboard never applies its default
                // handling here.
                return true;
            }
        });

        // Sub-order rows open the order details themselves (GroupOrderChildAdapter).
        adapter.setClickType(new GroupOrderAllAdapter.ClickType() {
            @Override
            public void contactUser(String phone) {
                // Orders without a phone number open no dialog.
                if (phone == null || phone.isEmpty()) {
                    return;
                }
                // The dialog's bindView captures phone, shows it, and later dials it.
                showNoContanct(phone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech-recognition resources created in initLoad.
        commonIatUtil.destroyParams();
    }

    @OnClick({R.id.iv_search_close, R.id.rlBack, R.id.left_btn, R.id.right_btn, R.id.ll_all,
            R.id.ll_ing, R.id.ll_finish, R.id.ll_cancel, R.id.iv_voice})
    public void onClick(View view) {
        // Each id handled here must also be listed in the @OnClick annotation above; otherwise its
        // case never runs.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.left_btn://退款
                // Opens the refund list with no extras.
                startActivity(new Intent(context,GroupOrderRefundActivity.class));
                break;
            case R.id.right_btn://售后
                // Opens the after-sale list with no extras.
                startActivity(new Intent(context,GroupOrderReturnActivity.class));
                break;
            case R.id.iv_search_close:
                // Setting empty text fires afterTextChanged, which resets the keyword and reloads
                // the list.
                et.setText("");
                iv_search_close.setVisibility(View.GONE);

                break;
            case R.id.iv_voice:
                hideSoftKeyboard();
                // Guards against opening the voice input twice from quick taps.
                if (!isDoubleClick()) {
                    commonIatUtil.showVoice();
                }
                break;
            case R.id.ll_all:
                // Tapping a tab always reloads from page 1, even when that tab is already
                // selected.
                showTab(0);
                break;
            case R.id.ll_ing:
                showTab(1);
                break;
            case R.id.ll_finish:
                showTab(2);
                break;
            case R.id.ll_cancel:
                showTab(3);
                break;
        }
    }

    /**
     * Each tab resets to page 1, sets its order status filter and reloads with the loading dialog:
     * 0 is all (""), 1 is in progress ("2", to deliver or delivering), 2 is finished ("3") and
     * anything else is cancelled ("4"), the orderStatus values GroupOrderAllAdapter shows.
     */
    private void showTab(int position) {
        if (position == 0) {
            current = 1;
            orderStatus = "";
            // The selected tab gets color_0024E1 and a visible indicator. The others get
            // color_333333 and INVISIBLE, which keeps their space so the tab row does not shift.
            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_all.setVisibility(View.VISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            view_ing.setVisibility(View.INVISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);
            tv_cancel.setTextColor(getResources().getColor(R.color.color_333333));
            view_cancel.setVisibility(View.INVISIBLE);
            getGroupOrderList(true);
        } else if (position == 1) {
            current = 1;
            orderStatus = "2";
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            view_all.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_ing.setVisibility(View.VISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);
            tv_cancel.setTextColor(getResources().getColor(R.color.color_333333));
            view_cancel.setVisibility(View.INVISIBLE);
            getGroupOrderList(true);
        } else if (position == 2) {
            current = 1;
            orderStatus = "3";
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            view_all.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            view_ing.setVisibility(View.INVISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_finish.setVisibility(View.VISIBLE);
            tv_cancel.setTextColor(getResources().getColor(R.color.color_333333));
            view_cancel.setVisibility(View.INVISIBLE);
            getGroupOrderList(true);
        } else {
            current = 1;
            orderStatus = "4";
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            view_all.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            view_ing.setVisibility(View.INVISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);
            tv_cancel.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_cancel.setVisibility(View.VISIBLE);
            getGroupOrderList(true);
        }
    }

    /**
     * Badge counts are fetched on every resume, so they update after returning from detail, refund
     * or after-sale screens. The list itself is not reloaded here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The three counts are separate requests. Their answers may arrive in any order, and each
        // one updates only its own badge.
        getOrderNum();
        getRefundOrderNum();
        getPendingSaleNum();//待售后
    }

    /**
     * Reloads the list for the current tab, keyword and page. `bool` only decides whether the
     * loading dialog is shown; dissDialog runs on every result. On a code other than 1 the list is
     * left unchanged.
     */
    private void getGroupOrderList(boolean bool) {
        if (bool) {
            showDialog();
        }
        // The company id comes from shared preferences and defaults to an empty string when none
        // is stored.
        String userType = (String) SpUtils.get(context, "companyId", "");
        // Pages are fixed at 20 records; `current` selects the page.
        String url = CommonService.findGroupOrderList +"size=20"+"&orderStatus="+orderStatus+"&companyId="+userType
                +"&current="+current+"&goodReceiverNames="+name;
        // onBeforeResult and onAfterFailure are empty, so the shown failure hook leaves the list
        // as it was.
        RetrofitManager.sendGetRequest(url, GroupOrderAllBean.class, new RetrofitManager.AbstractResultHandler<GroupOrderAllBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(GroupOrderAllBean obj) {
                dissDialog();
                if (1 == obj.code) {
                    // Page 1 replaces the list and resets the scroll and the empty-result hint.
                    // Later pages only append, so `current` must be 1 whenever the filter or
                    // keyword changes.
                    if (current == 1) {
                        list.clear();
                        if (obj.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // On page 1 this fills the list that was just cleared. On page n the records
                    // follow the (n-1)*20 already shown, so page 3 lands at positions 40 to 59.
                    list.addAll(obj.data.records);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Fetches the in-progress count for the company. Unlike the other two counts, it sends no
     * supplierId.
     */
    private void getOrderNum() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        String userType = (String) SpUtils.get(context, "companyId", "");
        // companyId is sent both in the query string and in the JSON body.
        String url = CommonService.getOrderNum + "?companyId=" + userType;
        stringObjectMap.put("companyId", userType);


        RetrofitManager.sendPostRequestJson(url, stringObjectMap, OrderNumberBean.class, new RetrofitManager.AbstractResultHandler<OrderNumberBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OrderNumberBean obj) {
                // Any code other than 1 leaves the badge as it was, whether visible or hidden.
                if (1 == obj.code) {
                    // A zero count hides the badge. Counts above 999 are capped for display, e.g.
                    // 1250 shows "999+" and 37 shows "37".
                    if (obj.data != 0) {
                        tv_number_ing.setVisibility(View.VISIBLE);
                        if (obj.data > 999) {
                            tv_number_ing.setText("999+");
                        } else {
                            tv_number_ing.setText(obj.data + "");
                        }
                    } else {
                        tv_number_ing.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Fetches the pending refund count. cacheSupplierId is always empty here, so the query ends in
     * "&supplierId=" and the body carries an empty supplierId.
     */
    private void getRefundOrderNum() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        String userType = (String) SpUtils.get(context, "companyId", "");
        String url = CommonService.getRefundOrderNum + "?companyId=" + userType +"&supplierId="+cacheSupplierId;

        stringObjectMap.put("companyId", userType);
        stringObjectMap.put("supplierId", cacheSupplierId);
        RetrofitManager.sendPostRequestJson(url, stringObjectMap, OrderNumberBean.class, new RetrofitManager.AbstractResultHandler<OrderNumberBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OrderNumberBean obj) {
                if (1 == obj.code) {
                    // Same badge rule as the in-progress count, applied to the refund count: zero
                    // hides it, over 999 shows "999+".
                    if (obj.data != 0) {
                        tv_number_finish.setVisibility(View.VISIBLE);
                        if (obj.data > 999) {
                            tv_number_finish.setText("999+");
                        } else {
                            tv_number_finish.setText(obj.data + "");
                        }
                    } else {
                        tv_number_finish.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Fetches the pending after-sale count with the same company and empty supplier parameters as
     * getRefundOrderNum.
     */
    private void getPendingSaleNum() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        String userType = (String) SpUtils.get(context, "companyId", "");
        String url = CommonService.getPendingSaleNum + "?companyId=" + userType +"&supplierId="+cacheSupplierId;

        stringObjectMap.put("companyId", userType);
        stringObjectMap.put("supplierId", cacheSupplierId);

        RetrofitManager.sendPostRequestJson(url, stringObjectMap, OrderNumberBean.class, new RetrofitManager.AbstractResultHandler<OrderNumberBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OrderNumberBean obj) {
                if (1 == obj.code) {
                    // Same badge rule, applied to the after-sale count.
                    if (obj.data != 0) {
                        tv_number_cancel.setVisibility(View.VISIBLE);
                        if (obj.data > 999) {
                            tv_number_cancel.setText("999+");
                        } else {
                            tv_number_cancel.setText(obj.data + "");
                        }
                    } else {
                        tv_number_cancel.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //联系买家
    private void showNoContanct(String phone) {
        // The dialog is kept in a field so the button listeners inside bindView can dismiss it.
        // Tapping outside does not close it; only cancel or the number does.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                //设置dialog宽度（参1：上下文，参2：宽度比例）
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    // bindView runs when the dialog builds its layout; it fills in the number and
                    // wires both buttons.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        final TextView tvContent = viewHolder.getView(R.id.tvContent);
                        tvContent.setText(phone);
                        // Cancel only closes the dialog and dials nothing.
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The number is read back from the dialog's text, which bindView
                                // set to `phone`.
                                callPhoneXiTong(tvContent.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        // Shows the dialog at the bottom, full screen width, with the background dimmed to 0.6.
        tDialog.show();
    }

    //电话
    private void callPhoneXiTong(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // For example, phone "12345" becomes the URI "tel:12345".
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
