/*
 * Shows one group-buy product's details, parsed from the JSON "detail" intent extra, and when
 * opened with type "wait" lets the user approve or reject it. initLoad parses the extra and shows
 * or hides the audit bar, then showData fills the text fields and passes three image strings to
 * showTopImage, showCenterImage and showBottomImage. Each of these accepts either comma-separated
 * URLs or JSON. Approve goes through showTipDialog and reject goes through showDialogNo, and both
 * end in checkGood. checkGood reads the tvChoose and et fields that the reject dialog binds, posts
 * the decision, and on success broadcasts a refresh event and closes the screen.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.im.widget.SpaceItemDecoration;
import com.milelix.junbanshanghu.module.group.adapter.GroupOrderRefuseAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.DisplayUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LookCommodityActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tvFenlei)
    TextView tvFenlei;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tvDanwei)
    TextView tvDanwei;
    @BindView(R.id.tvKucun)
    TextView tvKucun;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_arrive_time)
    TextView tv_arrive_time;
    @BindView(R.id.tvIsCheck)
    TextView tvIsCheck;
    @BindView(R.id.ll_image_center)
    LinearLayout ll_image_center;
    @BindView(R.id.rv_image_center)
    RecyclerView rv_image_center;
    @BindView(R.id.ll_image_bottom)
    LinearLayout ll_image_bottom;
    @BindView(R.id.rv_image_bottom)
    RecyclerView rv_image_bottom;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.llClick)
    LinearLayout llClick;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.llVisible)
    LinearLayout llVisible;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    /**
     * Product parsed from the "detail" extra in initLoad; the click handlers later read its id
     * when building the audit request.
     */
    private GroupBuyGoodsBean.DataBean data = null;
    /**
     * Screen mode from the "type" intent extra; only the exact value "wait" shows the
     * approve/reject bar, and null or any other value hides it.
     */
    private String type = "";
    /**
     * Rejection reasons shown in the popup; showPopupWindow clears and refills it on every open,
     * so reopening never duplicates entries.
     */
    private List<String> listPop = new ArrayList<String>();
    private GroupOrderRefuseAdapter adapterPop;
    /**
     * Remark input of the reject dialog, assigned when that dialog binds its views; checkGood
     * reads it for rejectRemark, so a rejection must go through showDialogNo first.
     */
    private EditText et;
    /**
     * Shows the chosen rejection reason; the popup writes into it, and while it still reads the
     * placeholder "请选择" no reason has been picked.
     */
    private TextView tvChoose;

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_commodity;
    }

    @Override
    public void initView() {
        title.setText("商品详情");
    }

    /**
     * Must run before any click handler, because it fills data, which the approve and reject paths
     * use for the product id.
     */
    @Override
    public void initLoad() {
        String detail = getIntent().getStringExtra("detail");
        data = new Gson().fromJson(detail, GroupBuyGoodsBean.DataBean.class);
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("wait")) {
            llVisible.setVisibility(View.VISIBLE);
        } else {
            llVisible.setVisibility(View.GONE);
        }
        showData(data);
    }

    /**
     * Fills every detail field from one bean; auditStaus "3" is the value checkGood sends for a
     * rejection, so only rejected products show the rejection reason and optional remark under the
     * supplier line.
     */
    private void showData(GroupBuyGoodsBean.DataBean data) {
        if (data.auditStaus.equals("3")) {
            tv_tip.setText("商品供应商：" + data.supplierName + "\n不通过原因：" + data.rejectReason);
            if (data.rejectRemark == null || data.rejectRemark.isEmpty()) {
                tv_remark.setVisibility(View.GONE);
            } else {
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(data.rejectRemark);
            }
        } else {
            tv_tip.setText("商品供应商：" + data.supplierName);
            tv_remark.setVisibility(View.GONE);
        }
        tvFenlei.setText(data.goodCateName);
        tv_name.setText(data.name);
        showTopImage(data.indexImage);
        // After the ￥ sign is prepended, customTextSize is called with 0.8f over the range 0 to 1,
        // which covers that leading sign.
        tv_price.setText("￥" + NumberUtils.getFormatPrice(data.price));
        TextViewUtils.customTextSize(tv_price, 0.8f, 0, 1);
        // A missing discount shows the fixed text ￥0.00 instead of going through the price
        // formatter.
        if (data.discountPrice == null) {
            tv_discount.setText("￥" + "0.00");
        } else {
            tv_discount.setText("￥" + NumberUtils.getFormatPrice(data.discountPrice));
        }
        TextViewUtils.customTextSize(tv_discount, 0.8f, 0, 1);

        // A null unit leaves whatever text the layout already holds.
        if (data.unit != null) {
            tvDanwei.setText(data.unit);
        }
        // stockStatus "0" means unlimited stock; otherwise the amount and unit are joined as text,
        // e.g. stock "50" and unit "箱" give "50箱".
        if (data.stockStatus.equals("0")) {
            tvKucun.setText("不限");
        } else {
            tvKucun.setText(data.stock + data.unit);
        }
        tv_start_time.setText(data.startTime);
        tv_end_time.setText(data.endTime);
        if (data.arriveTime != null) {
            tv_arrive_time.setText(data.arriveTime);
        }
        // The test-report section is shown only when quarantineFlag is "1"; its images are still
        // handed to showCenterImage either way.
        if ((data.quarantineFlag).equals("1")) {//需要质检
            tvIsCheck.setText("是");
            ll_check.setVisibility(View.VISIBLE);
        } else {
            tvIsCheck.setText("否");
            ll_check.setVisibility(View.GONE);
        }
        showCenterImage(data.testReport);
        // A null or empty description falls back to a fixed placeholder text.
        if (data.goodComment != null && !data.goodComment.isEmpty()) {
            tv_info.setText(data.goodComment);
        } else {
            tv_info.setText("暂无商品说明");
        }
        showBottomImage(data.detailImages);
    }

    /**
     * Fills the horizontal top image strip from indexImage, which may be comma-separated URLs, a
     * JSON array, or a single JSON object; null or empty hides the section.
     */
    private void showTopImage(String images) {
        if (images == null || images.isEmpty()) {
            ll_image.setVisibility(View.GONE);
        } else {
            // The format is decided by the first non-space character: anything other than [ or {
            // is split on commas, e.g. "a.jpg,b.jpg" becomes two URL items.
            if (!images.trim().startsWith("[") && !images.trim().startsWith("{")) {
                List<String> image_list = Arrays.asList(images.split(","));
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_image.setLayoutManager(layoutManager);
                ImageUrlAdapter adapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        // The fixed-size list from Arrays.asList is copied into a new ArrayList
                        // before it is handed to the viewer event.
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < image_list.size(); j++) {
                            list.add(image_list.get(j));
                        }
                        // Posted sticky so that ShowImageActivity, which starts right after, still
                        // receives the full URL list when it registers; the tapped index travels
                        // separately as "position".
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", i));
                    }
                });
            } else {
                JSONArray aa = null;
                // Text that starts with { and holds no [ is wrapped in brackets, so a single
                // object such as {"url":"x"} parses as a one-element array.
                if (images.contains("[")) {
                    aa = (JSONArray) JSONObject.parse(images);
                } else {
                    aa = (JSONArray) JSONObject.parse("[" + images + "]");
                }
                // An empty array such as "[]" hides the section just as empty text does.
                if (aa == null || aa.size() <= 0) {
                    ll_image.setVisibility(View.GONE);
                } else {
                    List<ImageBean> image_list = new ArrayList<>();
                    ll_image.setVisibility(View.VISIBLE);
                    for (int i = 0; i < aa.size(); i++) {
                        // Array elements may be JSON objects or JSON-encoded strings; objects are
                        // converted with fastjson and strings are parsed with Gson. Elements of
                        // other types are skipped, so image_list can end up shorter than aa.
                        if (aa.get(i) instanceof JSONObject) {
                            image_list.add(JSONObject.toJavaObject((JSONObject) aa.get(i), ImageBean.class));
                        } else if (aa.get(i) instanceof String) {
                            image_list.add(new Gson().fromJson((String) aa.get(i), ImageBean.class));
                        }
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_image.setLayoutManager(layoutManager);
                    ImageAdapter adapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            // The viewer takes plain URLs, so the url field of each parsed
                            // ImageBean is collected in list order, keeping the tapped index i
                            // aligned with it.
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < image_list.size(); j++) {
                                list.add(image_list.get(j).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", i));
                        }
                    });
                }
            }
        }
    }

    /**
     * Same parsing and viewer hand-off as showTopImage, applied to the test-report images in the
     * center strip.
     */
    private void showCenterImage(String images) {
        if (images == null || images.isEmpty()) {
            ll_image_center.setVisibility(View.GONE);
        } else {
            if (!images.trim().startsWith("[") && !images.trim().startsWith("{")) {
                List<String> image_list = Arrays.asList(images.split(","));
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_image_center.setLayoutManager(layoutManager);
                ImageUrlAdapter adapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image_center.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < image_list.size(); j++) {
                            list.add(image_list.get(j));
                        }
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", i));
                    }
                });
            } else {
                JSONArray aa = null;
                if (images.contains("[")) {
                    aa = (JSONArray) JSONObject.parse(images);
                } else {
                    aa = (JSONArray) JSONObject.parse("[" + images + "]");
                }
                if (aa == null || aa.size() <= 0) {
                    ll_image_center.setVisibility(View.GONE);
                } else {
                    List<ImageBean> image_list = new ArrayList<>();
                    ll_image_center.setVisibility(View.VISIBLE);
                    for (int i = 0; i < aa.size(); i++) {
                        if (aa.get(i) instanceof JSONObject) {
                            image_list.add(JSONObject.toJavaObject((JSONObject) aa.get(i), ImageBean.class));
                        } else if (aa.get(i) instanceof String) {
                            image_list.add(new Gson().fromJson((String) aa.get(i), ImageBean.class));
                        }
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_image_center.setLayoutManager(layoutManager);
                    ImageAdapter adapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image_center.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < image_list.size(); j++) {
                                list.add(image_list.get(j).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", i));
                        }
                    });
                }
            }
        }
    }

    /**
     * Same input formats as showTopImage, but the detail images are laid out as a three-column
     * grid that does not scroll itself.
     */
    private void showBottomImage(String images) {
        if (images == null || images.isEmpty()) {
            ll_image_bottom.setVisibility(View.GONE);
        } else {
            if (!images.trim().startsWith("[") && !images.trim().startsWith("{")) {
                List<String> image_list = Arrays.asList(images.split(","));
                // Vertical scrolling is switched off so the grid grows to fit its content inside
                // the page rather than scrolling on its own.
                FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rv_image_bottom.setLayoutManager(manager2);
                ImageUrlAdapter adapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image_bottom.setAdapter(adapter);
                // Each call adds another 10dp spacing decoration to the same RecyclerView;
                // showData calls this method once per load.
                rv_image_bottom.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(context, 10)));
                // A 10dp left padding goes with the 10dp item spacing.
                rv_image_bottom.setPadding(DisplayUtil.dip2px(context, 10), 0, 0, 0);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < image_list.size(); j++) {
                            list.add(image_list.get(j));
                        }
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", i));
                    }
                });
            } else {
                JSONArray aa = null;
                if (images.contains("[")) {
                    aa = (JSONArray) JSONObject.parse(images);
                } else {
                    aa = (JSONArray) JSONObject.parse("[" + images + "]");
                }
                if (aa == null || aa.size() <= 0) {
                    ll_image_bottom.setVisibility(View.GONE);
                } else {
                    List<ImageBean> image_list = new ArrayList<>();
                    rv_image_bottom.setVisibility(View.VISIBLE);
                    for (int i = 0; i < aa.size(); i++) {
                        if (aa.get(i) instanceof JSONObject) {
                            image_list.add(JSONObject.toJavaObject((JSONObject) aa.get(i), ImageBean.class));
                        } else if (aa.get(i) instanceof String) {
                            image_list.add(new Gson().fromJson((String) aa.get(i), ImageBean.class));
                        }
                    }
                    FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_image_bottom.setLayoutManager(manager2);
                    ImageAdapter adapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image_bottom.setAdapter(adapter);
                    rv_image_bottom.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(context, 10)));
                    rv_image_bottom.setPadding(DisplayUtil.dip2px(context, 10), 0, 0, 0);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < image_list.size(); j++) {
                                list.add(image_list.get(j).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", i));
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds the dialog most recently built by showDialogNo or showTipDialog; their button
     * listeners dismiss through this field, so building a new dialog replaces the reference.
     */
    TDialog tDialog;

    /**
     * Back closes the screen, tvYes opens the approval confirmation, and tvNo opens the
     * reason-based rejection dialog.
     */
    @OnClick({R.id.rlBack, R.id.tvYes, R.id.tvNo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvYes:
                showTipDialog("pass", data);
                break;
            case R.id.tvNo:
                showDialogNo(data);
                break;
        }
    }

    /**
     * Builds the rejection dialog, which can't be dismissed by tapping outside. Binding it assigns
     * tvChoose and et, which the reason popup and checkGood rely on.
     */
    private void showDialogNo(GroupBuyGoodsBean.DataBean dataBean) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.grouporderhandleyes_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        tvChoose = viewHolder.getView(R.id.tvChoose);
                        et = viewHolder.getView(R.id.et);
                        viewHolder.getView(R.id.rlClick).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The reason list opens as a dropdown anchored to the same rlClick
                                // row, which also sets its width.
                                showPopupWindow(viewHolder.getView(R.id.rlClick));
                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A reason is required: while tvChoose still shows the
                                // placeholder, the request is blocked and a toast asks the user to
                                // choose.
                                if (tvChoose.getText().equals("请选择")) {
                                    ToastUtils.show(context, "请选择原因");
                                } else {
                                    // The dialog is dismissed before the request starts; its
                                    // tvChoose and et field references stay assigned, so checkGood
                                    // can still read them.
                                    tDialog.dismiss();
                                    List<String> ids = new ArrayList<>();
                                    ids.add(dataBean.id);
                                    checkGood(false, ids);
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Builds a fresh popup on every call, lists the fixed rejection reasons, and writes the chosen
     * one into tvChoose.
     */
    private void showPopupWindow(View parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.grouporderrefuse_dialog, null);
        PopupWindow mPopupWindow = new PopupWindow(view);
        RecyclerView rvPop = view.findViewById(R.id.rv);
        rvPop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listPop.clear();
        listPop.add("商品质量问题");
        listPop.add("商品数量问题");
        listPop.add("禁止出售该类商品");
        listPop.add("其他");
        adapterPop = new GroupOrderRefuseAdapter(R.layout.grouporderrefuse_item, listPop);
        rvPop.setAdapter(adapterPop);
        adapterPop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The selected reason text becomes the value that the OK check and checkGood's
                // rejectReason read.
                tvChoose.setText(listPop.get(i));
                mPopupWindow.dismiss();
            }
        });
        // Matching the anchor's width makes the dropdown line up with the row it opens from.
        mPopupWindow.setWidth(parent.getWidth());
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input focus while it is open.
        mPopupWindow.setFocusable(true);
        // The showAsDropDown overload that takes a gravity needs API 19; on older versions the
        // popup is not shown at all.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Confirmation dialog whose type parameter shadows the field. onClick only passes "pass"; any
     * other value words the dialog as a rejection and calls checkGood(false, ...), which reads
     * tvChoose and et.
     */
    private void showTipDialog(String type, GroupBuyGoodsBean.DataBean data) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        if (type.equals("pass")) {
                            holder.setText(R.id.tvMsg, "您确定通过吗？");
                        } else {
                            holder.setText(R.id.tvMsg, "您确定不通过吗？");
                        }
                        holder.setText(R.id.btnCancel, "取消");
                        holder.setText(R.id.btnOk, "确定");
                        holder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The audit call takes a list of ids, so the single product id is
                                // wrapped in a one-element list.
                                List<String> ids = new ArrayList<>();
                                ids.add(data.id);
                                if (type.equals("pass")) {
                                    checkGood(true, ids);
                                } else {
                                    checkGood(false, ids);
                                }
                                // The dialog is dismissed right after the request is queued; the
                                // result is handled in checkGood's callback.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Builds and posts the audit request as JSON. auditStaus is "2" for approval and "3" for
     * rejection, rejections also carry the reason and remark, and every request carries the id
     * list and the stored companyId.
     */
    private void checkGood(boolean pass, List<String> ids) {
        // The loading dialog opened here is closed in both onAfterFailure and onResult, so every
        // outcome hides it.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // companyId comes from stored preferences and falls back to "" when nothing is saved.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        if (pass) {
            params.put("auditStaus", "2");//通过
        } else {
            params.put("auditStaus", "3");
            // The placeholder is sent as an empty reason, not as its literal text.
            if (tvChoose.getText().toString().equals("请选择")) {
                params.put("rejectReason", "");
            } else {
                params.put("rejectReason", tvChoose.getText().toString());//不通过原因
            }
            // The remark is sent as typed, so it can be an empty string.
            params.put("rejectRemark", et.getText().toString());//不通过原因备注
        }
        params.put("ids", ids);
        params.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.checkGood, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(AddFeedbackSuccessBean resultData) {
                dissDialog();
                // A code of 1 counts as success: the "needAuditReFresh" event tells listeners to
                // reload and the screen closes. Any other code shows the server's msg and keeps
                // the screen open so the user can try again.
                if (1 == resultData.code) {
                    ToastUtils.show(context, "成功");
                    EventBus.getDefault().post(new MessageEvent("needAuditReFresh",""));
                    finish();
                } else {
                    ToastUtils.show(context, resultData.msg);
                }
            }
        });
    }
}
