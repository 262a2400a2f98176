/*
 * Shows one table order and lets staff act on its dishes and on its desk. Each resume runs
 * getData, which loads the order header, sets which menu actions are enabled, and then fetches the
 * dish list into dataBeans for the adapter. Per-dish dialogs (discount, gift, return, transfer,
 * wake-up) and whole-table actions (merge, swap, wake all, return all, clear) each post a request,
 * and on code 1 most of them call getData again so the screen follows the server. The desk dialogs
 * share list3 and changeDeskPos with the setMore popup. Adding dishes needs bean from getIsfirst
 * before it can open the ordering screen.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.ChangeDeskAdapter;
import com.milelix.junbanshanghu.module.food.adapter.TableOrderDetailsCaiPinAdapter;
import com.milelix.junbanshanghu.module.food.bean.BeginOrderForNormalBean;
import com.milelix.junbanshanghu.module.food.bean.ChangeDeskBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderDetailsBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderDetailsCaiPinBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TableOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private TextView title;
    private TextView tvContent;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tvClick;
    private TextView tvShowClick1;
    private TextView tvShowClick2;
    private TextView tvShowClick3;
    private TextView tvShowClick4;
    private TextView tvShowClick5;
    private TextView tvShowClick6;
    private LinearLayout llShow;
    private View v1;
    private TextView tvOrderId;
    private TextView tvName;
    private LinearLayout rl1;
    private RecyclerView rv;
    private TextView tvResult;
    private TextView tvMonkey;
    private ImageView ivAdd;
    private ImageView ivFinish;
    private TableOrderDetailsCaiPinAdapter adapter;
    /**
     * Holds the intent extra of the same name. Only the exact value "isOrderBack" turns on
     * re-checkout mode, which retitles the screen and keeps dish actions, add and checkout usable
     * on a settled order. The "" default keeps the equals calls below away from null.
     */
    private String isOrderBack = "";
    /**
     * Order id taken from the intent extra "id". Every request in this screen sends it.
     */
    private String orderId = "";
    /**
     * Quantity counter shared by the gift/return dialog and the transfer dialog. Their plus and
     * minus buttons change it, and confirm sends it as the num value.
     */
    int i = 0;
    /**
     * Last successful header response from getData. It stays null until the first code-1 reply
     * arrives. The item click, the desk dialogs and cleanDesk all read it.
     */
    TableOrderDetailsBean detailsBean = null;
    /**
     * Backing list handed to the adapter once. getData clears and refills this same instance so
     * the adapter keeps seeing it, and the dish dialogs index into it by adapter position.
     */
    private List<TableOrderDetailsCaiPinBean.DataBean> dataBeans = new ArrayList<>();
    private TextView leftBtn;
    private RelativeLayout rlShow;
    private TextView tvContent1;
    private TextView tvRemark;
    private ImageView ivImage;
    /**
     * True while the action menu llShow is hidden. Each tvClick tap flips it and shows or hides
     * the menu to match.
     */
    private boolean isShow = true;

    /**
     * The dialogs are kept in fields so the click lambdas built inside each builder can dismiss
     * the dialog that contains them.
     */
    private TDialog tDialog1;
    private TDialog tDialog2;
    private TDialog tDialog3;
    private TDialog tDialog4;
    private TDialog tDialog5;
    private TDialog tDialog6;
    private TDialog tDialog51 = null;
    private LinearLayout ll1;
    private LinearLayout ll2;
    /**
     * Desk-name field of the merge/swap dialog. The setMore popup writes the picked desk name into
     * it.
     */
    TextView etYajin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_order_details;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvContent1 = (TextView) findViewById(R.id.tvContent1);
        rlShow = (RelativeLayout) findViewById(R.id.rlShow);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tvContent = findViewById(R.id.tvContent);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);

        tvClick = findViewById(R.id.tvClick);
        tvShowClick1 = findViewById(R.id.tvShowClick1);
        tvShowClick2 = findViewById(R.id.tvShowClick2);
        tvShowClick3 = findViewById(R.id.tvShowClick3);
        tvShowClick4 = findViewById(R.id.tvShowClick4);
        tvShowClick5 = findViewById(R.id.tvShowClick5);
        tvShowClick6 = findViewById(R.id.tvShowClick6);
        llShow = findViewById(R.id.llShow);
        ll1 = findViewById(R.id.ll1);
        v1 = findViewById(R.id.v1);
        tvOrderId = findViewById(R.id.tvOrderId);
        tvName = findViewById(R.id.tvName);
        rl1 = findViewById(R.id.rl1);
        rv = findViewById(R.id.rv);
        tvResult = findViewById(R.id.tvResult);
        tvMonkey = findViewById(R.id.tvMonkey);
        ivAdd = findViewById(R.id.ivAdd);
        ivFinish = findViewById(R.id.ivFinish);
        ll2 = findViewById(R.id.ll2);

        // Every listener is this activity, so all taps go through onClick, which dispatches by
        // view id.
        rlBack.setOnClickListener(this);
        tvClick.setOnClickListener(this);
        tvShowClick1.setOnClickListener(this);
        tvShowClick2.setOnClickListener(this);
        tvShowClick3.setOnClickListener(this);
        tvShowClick4.setOnClickListener(this);
        tvShowClick5.setOnClickListener(this);
        tvShowClick6.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivFinish.setOnClickListener(this);


    }

    @Override
    public void initLoad() {

        // The order id comes from the "id" extra. isOrderBack is only overwritten when its extra
        // is present; otherwise it keeps its "" default.
        orderId = getIntent().getStringExtra("id");
        if (getIntent().getStringExtra("isOrderBack") != null) {
            isOrderBack = getIntent().getStringExtra("isOrderBack");
        }

        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives dataBeans itself. getData therefore refills that list in place
        // instead of replacing it.
        adapter = new TableOrderDetailsCaiPinAdapter(R.layout.item_table_cai_detail, dataBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dish dialog opens only when the order is not settled (settledFlag other than
                // "1") or the screen is in re-checkout mode. Both values come from detailsBean,
                // which getData fills.
                if (!detailsBean.getData().getSettledFlag().equals("1") || isOrderBack.equals("isOrderBack")) {
                    caiPinDia(position);
                }
            }
        });
        // This runs at creation, and again from beginOrderForNormal while its data is missing.
        // Its result is the only source of the data
        // that beginOrderForNormal passes on.
        getIsfirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here as well as in initLoad refreshes the details each time the user comes
        // back from checkout or the ordering screen, not only on first display.
        getData();
    }

    /**
     * Posts orderId and stores the reply in bean only on code 1, so a failed call leaves bean as
     * it was. A firstFlag of "1" shows tvContent; any other value hides it.
     */
    private void getIsfirst() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.DESGBEGINORDEAL, map, BeginOrderForNormalBean.class, new RetrofitManager.AbstractResultHandler<BeginOrderForNormalBean>(context) {
            @Override
            public void onResult(BeginOrderForNormalBean bean1) {
                if (bean1.getCode() == 1) {
                    bean = bean1;
                    if (bean1.getData().getFirstFlag().equals("1")) {
                        tvContent.setVisibility(View.VISIBLE);
                    } else {
                        tvContent.setVisibility(View.GONE);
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
     * Bottom sheet of actions for the tapped dish; each button's visibility follows that dish's
     * flags. Example: a dish with payType "DOWN" and upFlag "0" shows only urge and cancel.
     * Discount, gift, transfer and return are hidden for DOWN, and wake-up appears only when
     * upFlag is "1".
     */
    private void caiPinDia(int mPosition) {
        tDialog3 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_caipin_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvZhe = viewHolder.getView(R.id.tvZhe);
                        TextView tvZeng = viewHolder.getView(R.id.tvZeng);
                        TextView tvJiao = viewHolder.getView(R.id.tvJiao);
                        TextView tvCui = viewHolder.getView(R.id.tvCui);
                        TextView tvZhuan = viewHolder.getView(R.id.tvZhuan);
                        TextView tvTui = viewHolder.getView(R.id.tvTui);
                        //是否显示折扣按钮
                        if (dataBeans.get(mPosition).getDiscountFlag().equals("1") || dataBeans.get(mPosition).getPayType().equals("DOWN")) {
                            tvZhe.setVisibility(View.GONE);
                        } else {
                            tvZhe.setVisibility(View.VISIBLE);
                        }
                        //是否显示赠菜
                        if (dataBeans.get(mPosition).getGiftedFlag().equals("1") || dataBeans.get(mPosition).getPayType().equals("DOWN")) {
                            tvZeng.setVisibility(View.GONE);
                        } else {
                            tvZeng.setVisibility(View.VISIBLE);
                        }
                        //是否显示叫起
                        if (dataBeans.get(mPosition).getUpFlag().equals("1")) {
                            tvJiao.setVisibility(View.VISIBLE);
                        } else {
                            tvJiao.setVisibility(View.GONE);
                        }
                        //是否显示转菜
                        if (dataBeans.get(mPosition).getPayType().equals("DOWN")) {
                            tvZhuan.setVisibility(View.GONE);
                        } else {
                            tvZhuan.setVisibility(View.VISIBLE);
                        }
                        //是否显示退菜
                        if (dataBeans.get(mPosition).getUnwantedFlag().equals("1") || dataBeans.get(mPosition).getPayType().equals("DOWN")) {
                            tvTui.setVisibility(View.GONE);
                        } else {
                            tvTui.setVisibility(View.VISIBLE);
                        }

                        // The handlers repeat the DOWN check and show a toast when it fails. Every
                        // branch closes this sheet after handing off to the next dialog or
                        // request.
                        viewHolder.getView(R.id.tvZhe).setOnClickListener(v -> {
                            if (!dataBeans.get(mPosition).getPayType().equals("DOWN")) {
                                //打折
                                caiPinDiaZhe(mPosition);
                            } else {
                                ToastUtils.show(context, "预定菜品不能打折");
                            }
                            tDialog3.dismiss();
                        });
                        viewHolder.getView(R.id.tvZeng).setOnClickListener(v -> {
                            if (!dataBeans.get(mPosition).getPayType().equals("DOWN")) {
                                //赠送
                                caiPinDiaZeng(mPosition, "zeng");
                            } else {
                                ToastUtils.show(context, "预定菜品不能赠菜");
                            }
                            tDialog3.dismiss();
                        });
                        // Wake-up has no DOWN check; it posts straight away for this dish.
                        viewHolder.getView(R.id.tvJiao).setOnClickListener(v -> {
                            //叫醒
                            wakeUp(mPosition);
                            tDialog3.dismiss();
                        });
                        // Urging only shows the shared centre dialog with its default text. No
                        // request is sent for it here.
                        viewHolder.getView(R.id.tvCui).setOnClickListener(v -> {
                            //催菜
                            setCenterDia("");
                            tDialog3.dismiss();
                        });
                        viewHolder.getView(R.id.tvZhuan).setOnClickListener(v -> {
                            if (!dataBeans.get(mPosition).getPayType().equals("DOWN")) {
                                //转菜
                                caiPinDiaZhua(mPosition);
                            } else {
                                ToastUtils.show(context, "预定菜品不能转菜");
                            }
                            tDialog3.dismiss();
                        });

                        viewHolder.getView(R.id.tvTui).setOnClickListener(v -> {
                            //退菜
                            if (!dataBeans.get(mPosition).getPayType().equals("DOWN")) {
                                caiPinDiaZeng(mPosition, "tui");
                            } else {
                                ToastUtils.show(context, "预定菜品不能退菜");
                            }
                            tDialog3.dismiss();
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(v -> {
                            tDialog3.dismiss();
                        });

                    }
                })
                .create();
        tDialog3.show();
    }

    TextView etYajin1;

    private void caiPinDiaZhua(int mPosition) {
        // Resetting the counter to 1 and changeDeskPos to -1 means a new transfer never carries
        // over the last quantity or desk choice.
        i = 1;
        changeDeskPos = -1;
        tDialog6 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_caipin_zhuan_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Kept in a field because the desk popup, opened with type "zhuan", writes
                        // the picked desk name into this dialog's field.
                        etYajin1 = viewHolder.getView(R.id.etYajin);
                        TextView tvYuanTaihao = viewHolder.getView(R.id.tvYuanTaihao);
                        // The current desk name from detailsBean is shown as the source desk.
                        tvYuanTaihao.setText(detailsBean.getData().getDeskName());
                        viewHolder.getView(R.id.etYajin).setOnClickListener(v -> {
                            setMore(etYajin1, "zhuan");
                        });
                        viewHolder.getView(R.id.ivAdd).setOnClickListener(v -> {
                            i++;
                            viewHolder.setText(R.id.tvNum, "" + i);
                        });

                        viewHolder.getView(R.id.ivRemove).setOnClickListener(v -> {
                            i--;
                            viewHolder.setText(R.id.tvNum, "" + i);
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(v -> {
                            tDialog6.dismiss();
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(v -> {
                            // A desk must be picked in the popup first. While changeDeskPos is
                            // still -1, a toast appears and the dialog stays open.
                            if (changeDeskPos == -1) {
                                ToastUtils.show(context, "请选择新桌台号");
                                return;
                            }
                            // Sends the counter as a string quantity together with this dish's id.
                            // changeDesk1 reads the chosen desk from list3.
                            changeDesk1("zhuan", "" + i, dataBeans.get(mPosition).getId());
                            tDialog6.dismiss();
                        });

                    }
                })
                .create();
        tDialog6.show();
    }

    /**
     * Wraps this dish's id in a one-element list sent as orderSkuIds. The server message is shown
     * as a toast whatever the code, and only code 1 reloads the screen.
     */
    private void wakeUp(int mPosition) {
        List list = new ArrayList();
        list.add(dataBeans.get(mPosition).getId());
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderSkuIds", list);
        RetrofitManager.sendPostRequestJson(Constant.DESGCWAKEUP, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    getData();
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

    private void caiPinDiaZeng(int mPosition, String type) {
        // The shared counter i is set to 1 each time the gift or return dialog opens.
        // caiPinDiaZhua resets it the same way when the transfer dialog opens.
        i = 1;
        tDialog5 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_caipin_zeng_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Any type other than "zeng" gets the return wording. This matches
                        // giveForSku, which sends every other type to the return endpoint.
                        if (type.equals("zeng")) {
                            viewHolder.setText(R.id.tvName, "赠菜");
                            viewHolder.setText(R.id.tvName1,"赠菜数量");
                            viewHolder.setText(R.id.tvJieshao,"赠菜操作完成后无法撤销，您确定要这样操作吗？");


                        } else {
                            viewHolder.setText(R.id.tvName, "退菜");
                            viewHolder.setText(R.id.tvName1,"退菜数量");
                            viewHolder.setText(R.id.tvJieshao,"退菜操作完成后无法撤销，您确定要这样操作吗？");
                        }
                        EditText etEson = viewHolder.getView(R.id.etEson);
                        viewHolder.getView(R.id.ivAdd).setOnClickListener(v -> {
                            i++;
                            viewHolder.setText(R.id.tvNum, "" + i);
                        });

                        viewHolder.getView(R.id.ivRemove).setOnClickListener(v -> {
                            i--;
                            viewHolder.setText(R.id.tvNum, "" + i);
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(v -> {
                            tDialog5.dismiss();
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(v -> {
                            // Sends the current counter, this dish's id, the typed reason and the
                            // type. The dialog closes without waiting for the reply.
                            giveForSku("" + i, dataBeans.get(mPosition).getId(), etEson.getText().toString(), type);
                            tDialog5.dismiss();
                        });

                    }
                })
                .create();
        tDialog5.show();
    }

    /**
     * One method serves both gift and return. The type picks the endpoint, while the body is the
     * same orderId, num, remark and skuId. The server message is shown, and code 1 reloads.
     */
    private void giveForSku(String s, String id, String reason, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("num", s);
        map.put("remark", reason);
        map.put("skuId", id);
        RetrofitManager.sendPostRequestJson(type.equals("zeng") ? Constant.DESGCOGIVEFORSKU : Constant.RETURNFORSKU, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    getData();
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
     * The entered value is a percentage of the dish's skuAmountPrice. The preview starts at
     * dueChargePrice and goes back to it whenever the field is empty or cannot be parsed.
     */
    private void caiPinDiaZhe(int position) {
        tDialog4 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_caipin_zhe_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etPeoNum = viewHolder.getView(R.id.etPeoNum);
                        EditText etEson = viewHolder.getView(R.id.etEson);
                        TextView tvZhePrice = (TextView) viewHolder.getView(R.id.tvZhePrice);
                        viewHolder.setText(R.id.tvPriceYuan, dataBeans.get(position).getDueChargePrice());
                        tvZhePrice.setText(dataBeans.get(position).getDueChargePrice());

                        etPeoNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Both checks read the same text. When it is empty, the preview
                                // resets instead of parsing.
                                if (s.toString().equals("") || etPeoNum.getText().toString().equals("")) {
                                    tvZhePrice.setText(dataBeans.get(position).getDueChargePrice());
                                    return;
                                }
                                // Example: skuAmountPrice "80" and entry "75" give 80 × 0.75 =
                                // 60.0, shown as 60.00. setScale(2, ROUND_DOWN) truncates rather
                                // than rounds. Text that Double.parseDouble rejects, such as a
                                // lone ".", falls into the catch and shows dueChargePrice.
                                try {
                                BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(dataBeans.get(position).getSkuAmountPrice()) *
                                        (Double.parseDouble(etPeoNum.getText().toString()) / 100)).setScale(2, BigDecimal.ROUND_DOWN);
                                tvZhePrice.setText(bigDecimal.toString());
                                } catch (NumberFormatException e) {
                                    tvZhePrice.setText(dataBeans.get(position).getDueChargePrice());
                                }
                            }
                        });

                        viewHolder.getView(R.id.cancel).setOnClickListener(v -> {
                            tDialog4.dismiss();
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(v -> {
                            // Sends the raw entered text as proportion, not the computed price;
                            // the preview is only for display.
                            orderDiscount(etPeoNum.getText().toString(), dataBeans.get(position).getId(), etEson.getText().toString());
                            tDialog4.dismiss();
                        });

                    }
                })
                .create();
        tDialog4.show();
    }

    /**
     * Posts the discount for one dish. The server message is shown as a toast, and code 1 reloads
     * the details so the new price appears.
     */
    private void orderDiscount(String s, String id, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("proportion", s);
        map.put("remark", reason);
        map.put("skuId", id);
        RetrofitManager.sendPostRequestJson(Constant.DESGCORDISCOUNTFORSKU, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    getData();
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
     * Runs two chained requests. The header request sets the title, order number, waiter, remark,
     * total and button states. Only after it returns code 1 does the dish-list request run. On any
     * other code nothing is changed, so the previous screen stays as it was.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.DESGETALORDERDETAIL, map, TableOrderDetailsBean.class, new RetrofitManager.AbstractResultHandler<TableOrderDetailsBean>(context) {
            @Override
            public void onResult(TableOrderDetailsBean bean) {
                if (bean.getCode() == 1) {
                    detailsBean = bean;
                    // Merge (tvShowClick1) is enabled only when typeFlag and closeFlag are both 0.
                    // Enabled entries use color_3, disabled ones color_9.
                    if (detailsBean.getData().getTypeFlag() == 0 && detailsBean.getData().getCloseFlag() == 0) {
                        tvShowClick1.setEnabled(true);
                        tvShowClick1.setTextColor(getResources().getColor(R.color.color_3));

                    } else {
                        tvShowClick1.setEnabled(false);
                        tvShowClick1.setTextColor(getResources().getColor(R.color.color_9));
                    }
                    //清台
                    if (detailsBean.getData().getCloseFlag() == 1) {
                        tvShowClick2.setEnabled(false);
                        tvShowClick3.setEnabled(false);
                        tvShowClick4.setEnabled(false);
                        tvShowClick5.setEnabled(false);
                        tvShowClick6.setEnabled(true);
                        tvShowClick2.setTextColor(getResources().getColor(R.color.color_9));
                        tvShowClick3.setTextColor(getResources().getColor(R.color.color_9));
                        tvShowClick4.setTextColor(getResources().getColor(R.color.color_9));
                        tvShowClick5.setTextColor(getResources().getColor(R.color.color_9));
                        tvShowClick6.setTextColor(getResources().getColor(R.color.color_3));
                    } else {
                        tvShowClick2.setEnabled(true);
                        tvShowClick3.setEnabled(true);
                        tvShowClick4.setEnabled(true);
                        tvShowClick5.setEnabled(true);
                        tvShowClick6.setEnabled(false);
                        tvShowClick2.setTextColor(getResources().getColor(R.color.color_3));
                        tvShowClick3.setTextColor(getResources().getColor(R.color.color_3));
                        tvShowClick4.setTextColor(getResources().getColor(R.color.color_3));
                        tvShowClick5.setTextColor(getResources().getColor(R.color.color_3));
                        tvShowClick6.setTextColor(getResources().getColor(R.color.color_9));
                    }
                    // Re-checkout mode uses a fixed title; otherwise the desk name is the title.
                    if (isOrderBack.equals("isOrderBack")) {
                        title.setText("反结账");
                    } else {
                        title.setText(bean.getData().getDeskName());
                    }
                    tvOrderId.setText(bean.getData().getTableSerial());//订单号
                    tvName.setText(bean.getData().getWaiter() );//服务员
                    tvRemark.setText(bean.getData().getRemark());//备注
                    // setScale(2, ROUND_DOWN) truncates, so an allMoney of 12.349 shows as 12.34.
                    BigDecimal data1 = new BigDecimal(bean.getData().getAllMoney()).setScale(2, BigDecimal.ROUND_DOWN);
                    tvMonkey.setText("" + data1);                                     //金额
                    // A settled order greys out and disables add and checkout, except in
                    // re-checkout mode. When the condition is false, clearColorFilter and
                    // setEnabled(true) restore both buttons, which matters because this runs again
                    // on every refresh.
                    if (bean.getData().getSettledFlag().equals("1") && !isOrderBack.equals("isOrderBack")) {
                        ivAdd.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        ivFinish.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        ivAdd.setEnabled(false);
                        ivFinish.setEnabled(false);
                    } else {
                        ivAdd.clearColorFilter();
                        ivFinish.clearColorFilter();
                        ivAdd.setEnabled(true);
                        ivFinish.setEnabled(true);
                    }
                    // A mergeFlag of "1" shows the banner naming the desk this one was merged
                    // into. Any other value hides the banner.
                    if (bean.getData().getMergeFlag().equals("1")) {
                        rlShow.setVisibility(View.VISIBLE);
                        tvContent1.setText("当前桌台已被" + bean.getData().getMergeDeskName() + "桌台合并，" + bean.getData().getMergeDeskName() + "桌台结账后，该桌台才可以进行清桌操作");
                    } else {
                        rlShow.setVisibility(View.GONE);
                    }

                    Map<String,Object> map1 = new HashMap<>();
                    map1.put("orderId",orderId);
                    // The dish list is fetched only inside a successful header reply, so the rows
                    // and the header come from the same refresh.
                    RetrofitManager.sendPostRequestJson(Constant.DESGORDERDETAILGOODSFORAPP, map1, TableOrderDetailsCaiPinBean.class, new RetrofitManager.AbstractResultHandler<TableOrderDetailsCaiPinBean>(context) {
                        @Override
                        public void onResult(TableOrderDetailsCaiPinBean bean) {
                            if (bean.getCode() == 1) {
                                // clear then addAll keeps the list instance the adapter holds. The
                                // waiter text set just above is passed to the adapter before
                                // notifyDataSetChanged, so the rows bind with it.
                                dataBeans.clear();
                                dataBeans.addAll(bean.getData());
                                adapter.getWaitre(tvName.getText().toString());
                                adapter.notifyDataSetChanged();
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
        // The menu entries below hide llShow directly, while tvClick is the only case that changes
        // isShow.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvClick:
                if (isShow) {
                    isShow = false;
                    llShow.setVisibility(View.VISIBLE);
                } else {
                    isShow = true;
                    llShow.setVisibility(View.GONE);
                }
                break;
            // Merge and swap share one dialog and differ only in the type passed, which later
            // picks the endpoint and the request keys.
            case R.id.tvShowClick1:
                //并台
                llShow.setVisibility(View.GONE);
                diaLogShow("bing");
                break;
            case R.id.tvShowClick2:
                //换台
                llShow.setVisibility(View.GONE);
                diaLogShow("huan");
                break;
            case R.id.tvShowClick3:
                // This entry shows the same default centre dialog as the per-dish urge button,
                // without a request.
                setCenterDia("");
                llShow.setVisibility(View.GONE);
                break;
            case R.id.tvShowClick4:
                //全桌叫起
                allWakeUp();
                llShow.setVisibility(View.GONE);
                break;
            case R.id.tvShowClick5:
                //全部退菜
                allReturnSkuDia();
                llShow.setVisibility(View.GONE);
                break;
            case R.id.tvShowClick6:
                //清台
                llShow.setVisibility(View.GONE);
                cleanDesk();
                break;
            case R.id.ivAdd:
                //加菜
                beginOrderForNormal();
                break;
            case R.id.ivFinish:
                //结账
                startActivity(new Intent(context, TableCheckOutActivity.class).putExtra("orderId", orderId).putExtra("isOrderBack", isOrderBack));
                break;
            default:
                break;

        }
    }

    /**
     * Only the type "叫起" swaps in the wake-up success wording. Any other type, including the ""
     * from the urge buttons, keeps the layout's own text. Unlike the bottom sheets, this dialog
     * closes on an outside tap.
     */
    private void setCenterDia(String type) {
        tDialog51 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_order_dialog4)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        if (type.equals("叫起")) {
                            viewHolder.setText(R.id.tvContent, "已叫起该菜品");
                            viewHolder.setText(R.id.tvMsg, "叫起成功");
                        }
                    }
                })
                .create();
        tDialog51.show();
    }

    private void cleanDesk() {
        // Posts only when closeFlag is 1; otherwise the call does nothing. This matches the menu,
        // where clear is enabled only for closeFlag 1. On code 1 the activity finishes instead of
        // reloading.
        if (detailsBean.getData().getCloseFlag() == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            RetrofitManager.sendPostRequestJson(Constant.DESGCLEANDESK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                @Override
                public void onResult(ExampleResult result) {
                    ToastUtils.show(context, result.getMsg());
                    if (result.getCode() == 1) {
                        finish();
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

    /**
     * Asks for a reason and then returns every dish of the order in one request. The dialog closes
     * as soon as confirm is tapped.
     */
    private void allReturnSkuDia() {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_returnall_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etEson = viewHolder.getView(R.id.etEson);
                        viewHolder.getView(R.id.cancel).setOnClickListener(v -> {
                            tDialog2.dismiss();
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(v -> {
                            allReturnSku(etEson.getText().toString());
                            tDialog2.dismiss();
                        });

                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * Sends orderId and the reason. The server message is shown as a toast, and code 1 reloads the
     * details.
     */
    private void allReturnSku(String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("remark", reason);
        RetrofitManager.sendPostRequestJson(Constant.DESGALLRETURNSKU, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    getData();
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
     * Unlike the other requests, this shows no toast. On code 1 it opens the wake-up success
     * dialog and reloads; on any other code nothing visible happens.
     */
    private void allWakeUp() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.DESGALLWAKEUP, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    setCenterDia("叫起");
                    getData();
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
     * Serves merge ("bing") and swap (any other type, here "huan"); only the title differs.
     * changeDeskPos is reset to -1 so the confirm check needs a fresh pick in this dialog.
     */
    private void diaLogShow(String type) {
        changeDeskPos = -1;
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_huantai_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        if (type.equals("bing")) {
                            viewHolder.setText(R.id.tvName, "并台");
                        } else {
                            viewHolder.setText(R.id.tvName, "换台");
                        }

                        // Kept in a field because the popup's row click writes the chosen desk
                        // name here for both merge and swap.
                        etYajin = viewHolder.getView(R.id.etYajin);
                        TextView tvYuanTaihao = viewHolder.getView(R.id.tvYuanTaihao);
                        tvYuanTaihao.setText(detailsBean.getData().getDeskName());

                        viewHolder.getView(R.id.etYajin).setOnClickListener(v -> {
                            setMore(etYajin, type);
                        });

                        viewHolder.getView(R.id.makesure).setOnClickListener(v -> {

                            if (changeDeskPos == -1) {
                                ToastUtils.show(context, "请选择新桌台号");
                                return;
                            }
                            // Passes an empty quantity and skuId because changeDesk1 adds those
                            // keys only for "zhuan".
                            changeDesk1(type, "", "");
                            tDialog1.dismiss();
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(v -> {
                            tDialog1.dismiss();
                        });

                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Example: type "huan" with changeDeskPos 2 posts orderId and newDeskId = list3.get(2).getId()
     * to DESGCHANGEDESK. "bing" uses the key deskId with the merge endpoint, and "zhuan" also adds
     * num and skuId. Callers check changeDeskPos against -1 first, so the index comes from a popup
     * pick.
     */
    private void changeDesk1(String type, String s, String skuId) {
        Map<String, Object> map = new HashMap<>();
        String url;
        map.put("orderId", orderId);
        if (type.equals("bing")) {
            url = Constant.DESGCMERGEDESK;
            map.put("deskId", list3.get(changeDeskPos).getId());
        } else if (type.equals("zhuan")) {
            url = Constant.DESGCCHANGEFORSKU;
            map.put("deskId", list3.get(changeDeskPos).getId());
            map.put("num", s);
            map.put("skuId", skuId);
        } else {
            url = Constant.DESGCHANGEDESK;
            map.put("newDeskId", list3.get(changeDeskPos).getId());
        }
        RetrofitManager.sendPostRequestJson(url, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context, bean.getMsg());
                if (bean.getCode() == 1) {
                    getData();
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
     * Popup state: the desk adapter over list3, the open tip (its row click dismisses it), and its
     * list view.
     */
    ChangeDeskAdapter changeDeskAdapter;
    TransformersTip transformersTip;
    private RecyclerView recyclerView;

    /**
     * Anchors a tip popup with a desk list to the tapped field. The adapter wraps list3 itself,
     * and changeDesk(type) reloads list3 for this type while the popup is built, so each opening
     * shows desks from the endpoint that matches the dialog.
     */
    public void setMore(View view, String type) {
        (transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View popupView) {
                recyclerView = popupView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                changeDeskAdapter = new ChangeDeskAdapter(R.layout.item_housestatus_selectwindow, list3);
                recyclerView.setAdapter(changeDeskAdapter);
                // Picking a row writes its name into the open dialog's field (etYajin1 for
                // "zhuan", etYajin otherwise), records the index for changeDesk1, and closes the
                // popup.
                changeDeskAdapter.setOnItemClickListener((adapter, view, postion) -> {
                    if (type.equals("bing")) {
                        etYajin.setText(list3.get(postion).getName());
                    } else if (type.equals("zhuan")) {
                        etYajin1.setText(list3.get(postion).getName());
                    } else {
                        etYajin.setText(list3.get(postion).getName());
                    }
                    changeDeskPos = postion;
                    transformersTip.dismissTip();
                });

                changeDesk(type);

            }
        }).setShadowColor(Color.parseColor("#ADADAD"));
        // The constructor result is assigned inside the parentheses above, so the field is already
        // set when these setters, show and the row-click lambda use it.
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * The type chooses which desk list to load: merge candidates for "bing", transfer targets for
     * "zhuan", swap targets for anything else. A code-1 reply replaces list3 in place and
     * refreshes changeDeskAdapter, which wraps that same list.
     */
    private void changeDesk(String type) {
        String url = "";
        if (type.equals("bing")) {
            url = Constant.DESGOMERGEDESK;
        } else if (type.equals("zhuan")) {
            url = Constant.REGIVESKUDESK;
        } else {
            url = Constant.DESGOCHANGEDESK;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        RetrofitManager.sendPostRequestJson(url, map, ChangeDeskBean.class, new RetrofitManager.AbstractResultHandler<ChangeDeskBean>(context) {
            @Override
            public void onResult(ChangeDeskBean bean) {
                if (bean.getCode() == 1) {
                    list3.clear();
                    list3.addAll(bean.getData());
                    changeDeskAdapter.notifyDataSetChanged();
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
     * Desk candidates shared by the popup adapter and changeDesk1. changeDeskPos indexes into this
     * list.
     */
    private List<ChangeDeskBean.DataBean> list3 = new ArrayList<>();
    /**
     * -1 means no target desk has been picked yet. Each desk dialog sets it back to -1 when it
     * opens.
     */
    int changeDeskPos = -1;
    /**
     * Set by getIsfirst on code 1. beginOrderForNormal reads orderPayId and firstFlag from it.
     */
    private BeginOrderForNormalBean bean = null;

    /**
     * While bean is still null, this starts another getIsfirst and returns without navigating. The
     * user has to tap add again once that reply has arrived.
     */
    private void beginOrderForNormal() {
        if (bean == null) {
            getIsfirst();
            return;
        }
        // Hands the ordering screen the order id plus orderPayId and firstFlag from the stored
        // getIsfirst reply.
        startActivity(new Intent(context, TableOrderNowActivity.class).putExtra("orderId", orderId).putExtra("orderPayId", bean.getData().getOrderPayId()).putExtra("firstFlag", bean.getData().getFirstFlag()));

    }

    /**
     * Runs on the main thread, as the Subscribe annotation asks. Only the one type string below
     * ends this screen; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent messageEvent) {
        String type = messageEvent.getType();
        switch (type) {
            case "桌台点餐下单成功结束之前详情页面":
                finish();
                break;
        }

    }

}
