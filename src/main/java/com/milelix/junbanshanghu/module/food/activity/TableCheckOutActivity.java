/*
 * Shows the checkout screen for one order and runs the settlement actions on it. getData posts the
 * order id and the stored company id, keeps a code 1 reply in detailsBean, and repaints the
 * amounts and the enabled state of each action button from that reply's flags. Most actions open a
 * TDialog, read its inputs, post one request through RetrofitManager, and call getData again on
 * code 1, so the screen shows the server's latest figures. The dialogs and several actions read
 * detailsBean, so they need a first getData that answered with code 1. orderId, detailsBean,
 * isOrderBack and centerDiaAfterLoad are shared across these steps, and replies from getData and
 * setOffTheLine can replace orderId.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.graphics.Color;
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
import com.milelix.junbanshanghu.module.food.adapter.JiesuanAdapter;
import com.milelix.junbanshanghu.module.food.bean.JiesuanBean;
import com.milelix.junbanshanghu.module.food.bean.JiesuanBean1;
import com.milelix.junbanshanghu.module.food.bean.TableCheckJiebean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderDetailsBean;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter6;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TableCheckOutActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private LinearLayout ll1;
    private TextView tvOrderId;
    private TextView tvName;
    private LinearLayout rl1;
    private TextView tvChongzhi;
    private TextView tvZhekou;
    private TextView tvMoling;
    private TextView tvMaindan;
    private TextView tvYajin;
    private TextView tvXiaofei;
    private TextView tvDingjin;
    private TextView tvYouhui;
    private TextView tvYingshou;
    private TextView tvWeishou;
    private TextView tvShifu;
    private TextView tvMonkey;
    private ImageView ivAdd;
    private ImageView ivFinish;
    private ImageView ivZhuanxianxia;
    private ImageView ivJiesuan;
    private LinearLayout ll2;
    private TextView tvClickZhuan;
    private TextView tvXiadan;
    /**
     * Raw value of the isOrderBack intent extra. initLoad checks it for the "isOrderBack" and
     * "kuaijie" values, and saveJiesuan checks it again for "kuaijie" after its reply arrives.
     */
    private String isOrderBackStr = "";

    /**
     * Binds every view once and routes clicks on the action views through the single onClick
     * switch below.
     */
    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        tvOrderId = (TextView) findViewById(R.id.tvOrderId);
        tvName = (TextView) findViewById(R.id.tvName);
        rl1 = (LinearLayout) findViewById(R.id.rl1);
        tvChongzhi = (TextView) findViewById(R.id.tvChongzhi);
        tvZhekou = (TextView) findViewById(R.id.tvZhekou);
        tvMoling = (TextView) findViewById(R.id.tvMoling);
        tvMaindan = (TextView) findViewById(R.id.tvMaindan);
        tvYajin = (TextView) findViewById(R.id.tvYajin);
        tvXiaofei = (TextView) findViewById(R.id.tvXiaofei);
        tvDingjin = (TextView) findViewById(R.id.tvDingjin);
        tvYouhui = (TextView) findViewById(R.id.tvYouhui);
        tvYingshou = (TextView) findViewById(R.id.tvYingshou);
        tvWeishou = (TextView) findViewById(R.id.tvWeishou);
        tvShifu = (TextView) findViewById(R.id.tvShifu);
        tvMonkey = (TextView) findViewById(R.id.tvMonkey);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        ivFinish = (ImageView) findViewById(R.id.ivFinish);
        ivZhuanxianxia = (ImageView) findViewById(R.id.ivZhuanxianxia);
        ivJiesuan = (ImageView) findViewById(R.id.ivJiesuan);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        tvClickZhuan = (TextView) findViewById(R.id.tvClickZhuan);
        tvXiadan = (TextView) findViewById(R.id.tvXiadan);
        tvXiadan.setOnClickListener(this);
        tvClickZhuan.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        tvChongzhi.setOnClickListener(this);
        tvZhekou.setOnClickListener(this);
        tvMoling.setOnClickListener(this);
        tvMaindan.setOnClickListener(this);
        tvYajin.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivFinish.setOnClickListener(this);
        ivZhuanxianxia.setOnClickListener(this);
        ivJiesuan.setOnClickListener(this);
    }

    /**
     * Reads the order id and the mode extra, sets up the mode-specific buttons, then starts the
     * first load. getData fills detailsBean asynchronously, so the dialogs that read it can only
     * work after that first reply.
     */
    @Override
    public void initLoad() {
        orderId = getIntent().getStringExtra("orderId");
        isOrderBackStr = getIntent().getStringExtra("isOrderBack");
        // The extra must be present, because equals is called on it directly and a null value
        // would throw here.
        if (isOrderBackStr.equals("isOrderBack")) {
            isOrderBack = true;
        } else {
            isOrderBack = false;
        }
        // In "kuaijie" mode the settlement dialog opens from tvXiadan, and the add and finish
        // images are hidden. In every other mode the reverse holds.
        if (isOrderBackStr.equals("kuaijie")) {
            tvXiadan.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            ivFinish.setVisibility(View.GONE);
        } else {
            tvXiadan.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            ivFinish.setVisibility(View.VISIBLE);
        }
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_check_out;
    }

    /**
     * Dispatches by view id. tvXiadan and ivFinish both open the same settlement dialog, and ivAdd
     * sends the close request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvXiadan:
                setJiesuanDia();
                break;
            case R.id.tvChongzhi:
                setChongzhi();
                break;
            case R.id.tvZhekou:
                setZhekou();
                break;
            case R.id.tvMoling:
                setMoling();
                break;
            case R.id.tvMaindan:
                setMiandan();
                break;
            case R.id.tvYajin:
                setYajin();
                break;
            case R.id.ivAdd:
                setJiesuanJunban();
                break;
            case R.id.ivFinish:
                setJiesuanDia();
                break;
            case R.id.tvClickZhuan:
                setOffTheLine();
                break;
        }
    }

    /**
     * Set by setJiesuanJunban after a successful close so the next getData reply opens the center
     * dialog even when its own settle condition is false. getData clears it after each code 1
     * reply, so it fires only once.
     */
    private boolean centerDiaAfterLoad = false;

    /**
     * Sends the close request for this order. On success it reloads the details, and the
     * continue-ordering dialog opens once getData() has answered, so it reads the reloaded
     * detailsBean.
     */
    private void setJiesuanJunban() {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.REJUNBANCLOSE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(context, exampleResult.getMsg());
                if (exampleResult.getCode() == 1) {
                    // The flag is raised before getData runs, so the reply handler sees it when
                    // deciding whether to open setCenterDia.
                    centerDiaAfterLoad = true;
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
     * Kept in a field because the item click lambda inside its own initView has to dismiss the tip
     * after a pick.
     */
    TransformersTip transformersTip;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView1;

    /**
     * Adapter for the payment rows in the settlement dialog. setMore calls notifyDataSetChanged on
     * it after changing a row's type.
     */
    JiesuanAdapter adapterItem1;
    /**
     * Held so the button listeners created inside bindView can dismiss the dialog that contains
     * them.
     */
    private TDialog tDialog6 = null;
    /**
     * Editable payment rows shown in the settlement dialog. Each row holds an amount, a type code
     * and a display name, and the list lives across openings of the dialog.
     */
    private List<JiesuanBean> list3 = new ArrayList<>();
    /**
     * Request copy of list3 that carries only payContent and payType. saveJiesuan clears and
     * rebuilds it on every submit.
     */
    private List<JiesuanBean1> list4 = new ArrayList<>();

    /**
     * Builds the bottom settlement dialog where the user splits the payment across one or more
     * rows, each with its own type. Confirm sends the rows through saveJiesuan, and the dialog is
     * dismissed right after the request is sent, not after its reply.
     */
    private void setJiesuanDia() {
        tDialog6 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_zhengdan_dialog4)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        recyclerView = (RecyclerView) viewHolder.getView(R.id.rv);
                        recyclerView.setLayoutManager(
                                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        // Seeds a single row with the outstanding leftMoney and the first payment
                        // type in outputDTOS. When outputDTOS is empty, list3 is not cleared and
                        // keeps whatever rows an earlier opening left in it.
                        if (detailsBean.getData().getOutputDTOS().size() > 0) {
                            list3.clear();
                            JiesuanBean bean = new JiesuanBean();
                            bean.setPayContent(detailsBean.getData().getLeftMoney());
                            bean.setName(detailsBean.getData().getOutputDTOS().get(0).getPayTypeName());
                            bean.setPayType(detailsBean.getData().getOutputDTOS().get(0).getPayType());
                            list3.add(bean);
                        }
                        // A new adapter is created on each opening, which is why the add, remove
                        // and type-pick handlers all go through the adapterItem1 field.
                        adapterItem1 = new JiesuanAdapter(R.layout.item_jiesuan_item, list3);
                        recyclerView.setAdapter(adapterItem1);
                        // Only the tvPayType child reacts. It opens the type picker for the row at
                        // that adapter position.
                        adapterItem1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tvPayType:
                                        setMore(view, position);
                                        break;
                                }
                            }
                        });

                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // saveJiesuan reads list3 as it stands at this moment, so the
                                // amounts the row adapter has written into the beans are what get
                                // sent.
                                saveJiesuan();
                                tDialog6.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog6.dismiss();
                            }
                        });
                        // Adds an empty row with a blank amount, type and name. The user fills in
                        // the amount, and the type comes from setMore.
                        viewHolder.getView(R.id.rlAdd).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JiesuanBean bean = new JiesuanBean();
                                bean.setPayContent("");
                                bean.setPayType("");
                                bean.setName("");
                                list3.add(bean);
                                adapterItem1.notifyDataSetChanged();
                            }
                        });
                        viewHolder.getView(R.id.rlRemove).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removal stops at one row, so the dialog always keeps at least
                                // one payment line. With three rows, two presses leave one and a
                                // third press does nothing.
                                if (list3.size() > 1) {
                                    list3.remove(list3.size() - 1);
                                    adapterItem1.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog6.show();
    }

    /**
     * Submits the payment rows for the current order. closeFlag is "1" in reverse-checkout mode
     * and "0" otherwise. The reply decides whether the screen reloads or closes.
     */
    private void saveJiesuan() {
        list4.clear();
        // Only payContent and payType are copied, so the display name chosen in setMore never
        // reaches the request.
        for (JiesuanBean bean : list3) {
            JiesuanBean1 jiesuanBean = new JiesuanBean1();
            jiesuanBean.setPayContent(bean.getPayContent());
            jiesuanBean.setPayType(bean.getPayType());
            list4.add(jiesuanBean);
        }
        Map<String, Object> map = new HashMap();
        map.put("list", list4);
        map.put("orderId", orderId);
        if (isOrderBack) {
            map.put("closeFlag", "1");
        } else {
            map.put("closeFlag", "0");
        }

        RetrofitManager.sendPostRequestJson(Constant.RESUPDATEPAYTYPEAPP, map, TableCheckJiebean.class, new RetrofitManager.AbstractResultHandler<TableCheckJiebean>(context) {
            @Override
            public void onResult(TableCheckJiebean exampleResult) {
                ToastUtils.show(context, exampleResult.getMsg());
                // In "kuaijie" mode the event is posted and the screen finishes as soon as any
                // reply arrives, before the code is checked.
                if (isOrderBackStr.equals("kuaijie")) {
                    EventBus.getDefault().post(new MessageEvent("桌台点餐下单成功结束之前详情页面", ""));
                    finish();
                }
                // On code 1 the reply's leftMoney picks the next step. For example, "20.00" leaves
                // an outstanding balance, so the details reload for another round, while "0" or
                // less posts the event and finishes the screen.
                if (exampleResult.getCode() == 1) {
                    String leftMoney = exampleResult.getData().getLeftMoney();
                    if (Double.valueOf(leftMoney) > 0) {
                        getData();
                    } else {
                        EventBus.getDefault().post(new MessageEvent("桌台点餐下单成功结束之前详情页面", ""));
                        finish();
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
     * Pops a tip anchored on the tapped type view that lists every payment type in outputDTOS. pos
     * is the row in list3 the choice will be written to, and it is captured when the tip is built.
     */
    public void setMore(View view, int pos) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View parent) {
                recyclerView1 = (RecyclerView) parent.findViewById(R.id.recycler);
                recyclerView1.setLayoutManager(
                        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // The picker lists the same outputDTOS that setJiesuanDia used to seed the first
                // row, so position indexes both that list and the adapter.
                SelectNumberWindowAdapter6 adapter = new SelectNumberWindowAdapter6(R.layout.item_housestatus_selectwindow, detailsBean.getData().getOutputDTOS());
                recyclerView1.setAdapter(adapter);
                // Copies both the type code and its display name into the row, redraws the rows,
                // then closes the tip.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    list3.get(pos).setPayType(detailsBean.getData().getOutputDTOS().get(position).getPayType());
                    list3.get(pos).setName(detailsBean.getData().getOutputDTOS().get(position).getPayTypeName());
                    adapterItem1.notifyDataSetChanged();
                    transformersTip.dismissTip();
                });
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Held so the click listener created inside bindView can dismiss this dialog.
     */
    private TDialog tDialog5 = null;

    /**
     * Center dialog that getData opens when the order needs settling, or after a successful close.
     * Its single button leads into the settlement dialog only when ordering can continue.
     */
    private void setCenterDia() {
        tDialog5 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_order_dialog3)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The grey background covers the case where typeFlag is 0, noDeskFlag is
                        // non-zero, the screen is in reverse-checkout mode, or initType is
                        // "ONLY_TABLE". In any other case the button gets the coloured background.
                        TextView btnCancel = (TextView) viewHolder.getView(R.id.btnCancel);
                        //不能继续点餐
                        if (detailsBean.getData().getTypeFlag() == 0 || detailsBean.getData().getNoDeskFlag() != 0 || isOrderBack || detailsBean.getData().getInitType().equals("ONLY_TABLE")) {
                            btnCancel.setBackground(getResources().getDrawable(R.drawable.bg_color_66_22));
                        }
                        //可以点餐
                        else {
                            btnCancel.setBackground(getResources().getDrawable(R.drawable.bg_color_0024e1_22));
                        }
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This test is the exact negation of the styling test above, so a
                                // coloured button opens setJiesuanDia and a grey one only
                                // dismisses. Dismissal happens in both cases.
                                if (detailsBean.getData().getTypeFlag() != 0 && detailsBean.getData().getNoDeskFlag() == 0 && !isOrderBack && !detailsBean.getData().getInitType().equals("ONLY_TABLE")) {
                                    setJiesuanDia();
                                }
                                tDialog5.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog5.show();
    }

    /**
     * Posts the current order id and, on code 1 with data present, switches the screen to the
     * order id returned in data before reloading.
     */
    private void setOffTheLine() {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.RESUPOFFTHELINE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(context, exampleResult.getMsg());
                if (exampleResult.getCode() == 1) {
                    if (exampleResult.getData() != null) {
                        //解析对象
                        JSONObject jsonObject = null;
                        try {
                            // The data object is turned back into text with toString and parsed as
                            // JSON. If that text is not JSON or has no bizOrderId, the
                            // JSONException is caught after printing, orderId stays unchanged and
                            // no reload happens.
                            jsonObject = new JSONObject(exampleResult.getData().toString());
                            // Replacing orderId here makes every later request, including the
                            // getData call on the next line, target the returned order.
                            orderId = jsonObject.getString("bizOrderId");
                            getData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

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

    private TDialog tDialog2 = null;

    /**
     * Dialog for changing the amount that tvYajin shows. It displays detailsBean's deposit and
     * sends the value typed into etYajin.
     */
    private void setYajin() {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_order_dialog2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView etRenshu = (TextView) viewHolder.getView(R.id.etRenshu);
                        EditText etYajin = (EditText) viewHolder.getView(R.id.etYajin);
                        // etRenshu is only a display here and holds the deposit from the last
                        // load. The new value is read from etYajin.
                        etRenshu.setText(detailsBean.getData().getDeposit());

                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text goes out as entered, and an empty field sends an empty
                                // money string.
                                saveYajin(etYajin.getText().toString(), orderId);
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * On code 1 the details reload, so tvYajin and the totals pick up the new deposit.
     */
    private void saveYajin(String money, String orderId) {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        map.put("money", money);
        RetrofitManager.sendPostRequestJson(Constant.RESUPDATEDEPOSIT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(context, exampleResult.getMsg());
                if (exampleResult.getCode() == 1) {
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

    private TDialog tDialog3 = null;

    /**
     * Collects a free-text reason and sends it to the RESOORDERFREE endpoint through setRemark.
     */
    private void setMiandan() {
        tDialog3 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_zhengdan_dialog1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etBeizhu = (EditText) viewHolder.getView(R.id.etBeizhu);
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog3.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The reason is sent as typed, and an empty reason is not blocked
                                // here.
                                setRemark(etBeizhu.getText().toString(), orderId);
                                tDialog3.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog3.show();
    }

    /**
     * Posts the order id and reason, then refreshes on code 1. getData then disables tvMaindan
     * while ooBuyFlag is 1.
     */
    private void setRemark(String reason, String orderId) {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        map.put("reason", reason);
        RetrofitManager.sendPostRequestJson(Constant.RESOORDERFREE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(context, exampleResult.getMsg());
                if (exampleResult.getCode() == 1) {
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

    private TDialog tDialog1 = null;

    /**
     * Dialog with two inputs whose values go to the RESORDERCHANGE endpoint through saveKaitai.
     */
    private void setMoling() {
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_order_dialog1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etRenshu = (EditText) viewHolder.getView(R.id.etRenshu);
                        EditText etYajin = (EditText) viewHolder.getView(R.id.etYajin);
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The argument order maps the etYajin text to remark and the
                                // etRenshu text to money in saveKaitai.
                                saveKaitai(etYajin.getText().toString(), etRenshu.getText().toString(), orderId);
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Posts the amount and remark for the current order, then refreshes on code 1. getData
     * disables tvMoling while smallChangeFlag is 1.
     */
    private void saveKaitai(String remark, String money, String orderId) {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        map.put("money", money);
        map.put("remark", remark);
        RetrofitManager.sendPostRequestJson(Constant.RESORDERCHANGE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(context, exampleResult.getMsg());
                if (exampleResult.getCode() == 1) {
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

    private TDialog tDialog4 = null;

    /**
     * Dialog that previews a percentage applied to the due charge price, then sends the percentage
     * and a remark through orderDiscount.
     */
    private void setZhekou() {
        tDialog4 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_caipin_zhe_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etPeoNum = (EditText) viewHolder.getView(R.id.etPeoNum);
                        EditText etEson = (EditText) viewHolder.getView(R.id.etEson);
                        TextView tvZhePrice = (TextView) viewHolder.getView(R.id.tvZhePrice);
                        // Both the reference price and the preview start from the due charge
                        // price, so an empty percentage shows the full amount.
                        viewHolder.setText(R.id.tvPriceYuan, detailsBean.getData().getDueChargePrice());
                        tvZhePrice.setText(detailsBean.getData().getDueChargePrice());

                        // Recomputes the preview after every edit to the percentage field.
                        etPeoNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Both checks read the same field, because s is etPeoNum's own
                                // text. Clearing the field resets the preview to the full price.
                                // Input such as "." reaches parseDouble and throws.
                                if (!s.toString().equals("") && !etPeoNum.getText().toString().equals("")) {
                                    // The entered value is a percentage of the due charge price.
                                    // For example, a price of "128.50" with an entry of 85 gives
                                    // 128.50 × 0.85 = 109.225.
                                    double sum = Double.parseDouble(detailsBean.getData().getDueChargePrice()) * (Double.parseDouble(s.toString()) / 100);
                                    BigDecimal product = new BigDecimal(sum);
                                    // ROUND_DOWN truncates to two decimals, so 109.225 shows as
                                    // 109.22. new BigDecimal(double) keeps the exact binary value
                                    // of sum before this truncation.
                                    product = product.setScale(2, BigDecimal.ROUND_DOWN);
                                    tvZhePrice.setText(product.toString());
                                } else {
                                    viewHolder.setText(R.id.tvZhePrice, detailsBean.getData().getDueChargePrice());
                                }
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog4.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request sends the raw percentage text and the original due
                                // charge price, not the previewed amount. The order id comes from
                                // detailsBean rather than the orderId field.
                                orderDiscount(etPeoNum.getText().toString(), detailsBean.getData().getOrderId(), etEson.getText().toString(), detailsBean.getData().getDueChargePrice());
                                tDialog4.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog4.show();
    }

    /**
     * Posts the percentage, remark and base amount, then refreshes on code 1. getData disables
     * tvZhekou while discountFlag is 1.
     */
    private void orderDiscount(String discount, String orderId, String remark, String money) {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        map.put("discount", discount);
        map.put("money", money);
        map.put("remark", remark);
        RetrofitManager.sendPostRequestJson(Constant.RESORDERDISCOUNT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(context, exampleResult.getMsg());
                if (exampleResult.getCode() == 1) {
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
     * Posts a reset for the loaded order with no confirming dialog and refreshes on code 1. It
     * reads detailsBean, so it needs a completed load.
     */
    private void setChongzhi() {
        Map<String, Object> map = new HashMap();
        // After a load, getData has copied the same id into orderId, so both sources name the same
        // order.
        map.put("orderId", detailsBean.getData().getOrderId());
        RetrofitManager.sendPostRequestJson(Constant.RESETOFFER, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(context, exampleResult.getMsg());
                if (exampleResult.getCode() == 1) {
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
     * Starts from the intent extra and is overwritten by each code 1 getData reply and by
     * setOffTheLine.
     */
    private String orderId = "";
    /**
     * Last reply with code 1. It stays null until the first load succeeds and keeps its old value
     * when a later load returns another code.
     */
    TableOrderDetailsBean detailsBean = null;
    /**
     * Set once in initLoad from the intent extra. It drives the title, closeFlag in saveJiesuan,
     * and the disabling of tvClickZhuan, ivAdd and the center dialog button.
     */
    boolean isOrderBack = false;

    /**
     * Loads the order details and repaints the whole screen. Every action path that changes the
     * order funnels back here, so it is the one place where button states are derived from server
     * flags.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The companyId comes from SpUtils with an empty-string default when none is stored.
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.DESGETALORDERDETAIL, map, TableOrderDetailsBean.class, new RetrofitManager.AbstractResultHandler<TableOrderDetailsBean>(context) {
            @Override
            public void onResult(TableOrderDetailsBean exampleResult) {
                // Replies with any other code leave detailsBean, orderId and the views as they
                // were.
                if (exampleResult.getCode() == 1) {
                    detailsBean = exampleResult;
                    // The server's order id replaces the local one, so later requests use the id
                    // the reply carries.
                    orderId = exampleResult.getData().getOrderId();
                    // The center dialog opens when settleWay is "JB" and settledFlag is "0", or
                    // when a close request has just asked for it. Both getters are dereferenced
                    // directly, so a null settleWay or settledFlag would throw.
                    if ((exampleResult.getData().getSettleWay().equals("JB") && exampleResult.getData().getSettledFlag().equals("0")) || centerDiaAfterLoad) {
                        setCenterDia();
                    }
                    // Cleared on every code 1 reply, whether or not the dialog opened, so one
                    // close request triggers at most one dialog.
                    centerDiaAfterLoad = false;
                    // The title shows either the fixed reverse-checkout text or the table name
                    // from the reply.
                    if (isOrderBack) {
                        title.setText("反结账");
                    } else {
                        title.setText(exampleResult.getData().getDeskName());
                    }
                    tvOrderId.setText(exampleResult.getData().getSerial());
                    tvName.setText(exampleResult.getData().getWaiter());
                    tvMonkey.setText(exampleResult.getData().getDuePayPrice());
                    // Each amount arrives as a string, goes through Double.valueOf and format2,
                    // and gets a "￥" prefix. A null or non-numeric string would throw here and
                    // stop the repaint partway.
                    tvYajin.setText("￥" + format2(Double.valueOf(exampleResult.getData().getDeposit())));
                    tvXiaofei.setText("￥" + format2(Double.valueOf(exampleResult.getData().getDueChargePrice())));
                    tvDingjin.setText("￥" + format2(Double.valueOf(exampleResult.getData().getEarnestPrice())));
                    tvYouhui.setText("￥" + format2(Double.valueOf(exampleResult.getData().getDiscountPrice())));
                    tvYingshou.setText("￥" + format2(Double.valueOf(exampleResult.getData().getDuePayPrice())));
                    tvWeishou.setText("￥" + format2(Double.valueOf(exampleResult.getData().getLeftMoney())));
                    tvShifu.setText("￥" + format2(Double.valueOf(exampleResult.getData().getPayMoney())));
                    // tvZhekou is disabled once discountFlag, closeFlag or payTypeFlag is 1, and
                    // the disabled look uses the home_203 background with the color_cda49a text.
                    if (exampleResult.getData().getDiscountFlag() == 1 || exampleResult.getData().getCloseFlag() == 1 || exampleResult.getData().getPayTypeFlag() == 1) {
                        tvZhekou.setBackground(getResources().getDrawable(R.mipmap.home_203));
                        tvZhekou.setTextColor(getResources().getColor(R.color.color_cda49a));
                        tvZhekou.setEnabled(false);
                    } else {
                        tvZhekou.setBackground(getResources().getDrawable(R.mipmap.home_204));
                        tvZhekou.setTextColor(getResources().getColor(R.color.color_5c1807));
                        tvZhekou.setEnabled(true);
                    }
                    // Same rule for tvMoling, keyed on smallChangeFlag instead of discountFlag.
                    if (exampleResult.getData().getSmallChangeFlag() == 1 || exampleResult.getData().getCloseFlag() == 1 || exampleResult.getData().getPayTypeFlag() == 1) {
                        tvMoling.setBackground(getResources().getDrawable(R.mipmap.home_203));
                        tvMoling.setTextColor(getResources().getColor(R.color.color_cda49a));
                        tvMoling.setEnabled(false);
                    } else {
                        tvMoling.setBackground(getResources().getDrawable(R.mipmap.home_204));
                        tvMoling.setTextColor(getResources().getColor(R.color.color_5c1807));
                        tvMoling.setEnabled(true);
                    }
                    // tvMaindan adds typeFlag 1 to the disabling conditions, on top of ooBuyFlag,
                    // closeFlag and payTypeFlag.
                    if (exampleResult.getData().getOoBuyFlag() == 1 || exampleResult.getData().getCloseFlag() == 1 || exampleResult.getData().getPayTypeFlag() == 1 || exampleResult.getData().getTypeFlag() == 1) {
                        tvMaindan.setBackground(getResources().getDrawable(R.mipmap.home_203));
                        tvMaindan.setTextColor(getResources().getColor(R.color.color_cda49a));
                        tvMaindan.setEnabled(false);
                    } else {
                        tvMaindan.setBackground(getResources().getDrawable(R.mipmap.home_204));
                        tvMaindan.setTextColor(getResources().getColor(R.color.color_5c1807));
                        tvMaindan.setEnabled(true);
                    }

                    //不可以中途下
                    if (exampleResult.getData().getTypeFlag() == 0 || exampleResult.getData().getNoDeskFlag() != 0 || isOrderBack || exampleResult.getData().getInitType().equals("TABLE") || exampleResult.getData().getInitType().equals("ONLY_TABLE")) {
                        // Beyond the conditions that grey the center dialog button, tvClickZhuan
                        // is also disabled for the "TABLE" initType.
                        tvClickZhuan.setTextColor(getResources().getColor(R.color.color_9));
                        tvClickZhuan.setEnabled(false);
                    }
                    //可以中途下
                    else {
                        tvClickZhuan.setTextColor(getResources().getColor(R.color.color_4D79FF));
                        tvClickZhuan.setEnabled(true);
                    }
                    //桌位释放
                    if (exampleResult.getData().getInitType().equals("TABLE")) {
                        // For "TABLE" orders, ivAdd is enabled only while typeFlag is non-zero and
                        // closeFlag is not 1.
                        if (exampleResult.getData().getTypeFlag() == 0 || exampleResult.getData().getCloseFlag() == 1) {
                            ivAdd.setImageResource(R.mipmap.home_208);
                            ivAdd.setEnabled(false);
                        } else {
                            ivAdd.setImageResource(R.mipmap.home_206);
                            ivAdd.setEnabled(true);
                        }
                    }
                    //订单释放
                    else {
                        // For initTypes other than "TABLE", ivAdd is disabled when noDeskFlag is
                        // non-zero or in reverse-checkout mode, and otherwise when typeFlag is 0,
                        // initType is "ONLY_TABLE" or closeFlag is 1.
                        if (exampleResult.getData().getInitType().equals("TABLE")) {
                            ivAdd.setImageResource(R.mipmap.home_208);
                            ivAdd.setEnabled(false);
                        } else {
                            if (exampleResult.getData().getNoDeskFlag() != 0 || isOrderBack) {
                                ivAdd.setImageResource(R.mipmap.home_208);
                                ivAdd.setEnabled(false);
                            } else {
                                if (exampleResult.getData().getTypeFlag() == 0 || exampleResult.getData().getInitType().equals("ONLY_TABLE") || exampleResult.getData().getCloseFlag() == 1) {
                                    ivAdd.setImageResource(R.mipmap.home_208);
                                    ivAdd.setEnabled(false);
                                } else {
                                    ivAdd.setImageResource(R.mipmap.home_206);
                                    ivAdd.setEnabled(true);
                                }
                            }
                        }
                    }
                    // ivFinish opens the settlement dialog, so it is disabled when closeFlag or
                    // typeFlag is 1. tvXiadan, which opens the same dialog in "kuaijie" mode, has
                    // no such check.
                    if (exampleResult.getData().getCloseFlag() == 1 || exampleResult.getData().getTypeFlag() == 1) {
                        ivFinish.setImageResource(R.mipmap.home_219);
                        ivFinish.setEnabled(false);
                    } else {
                        ivFinish.setImageResource(R.mipmap.home_207);
                        ivFinish.setEnabled(true);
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
}
