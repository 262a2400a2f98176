/*
 * Collects the inputs for a new product listing on one screen: a title, a grid of picked media
 * capped at six, a separate single video, a pricing mode, an optional price-difference section, an
 * order-taking mode with receiving days and time slots, and a stock counter. initView binds the
 * views and sends their taps to onClick, and initLoad builds the two single-choice dialogs, the
 * counter and the three lists from views that initView found, so it relies on initView having run
 * first. Media picks go through a permission step into PictureSelector, return to onActivityResult
 * under request code 188 or 2, and replace selectList or selectList1. The receiving-day, category
 * and time-slot dialogs are rebuilt on each tap from dataBeanList1 and dataBeanList, which the
 * class fills by hand. Tapping tvFinish checks the summed size of each media list and sends its
 * file paths to Constant.NEWFILEUPLOAD.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter1;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.doorservice.adapter.PayServiceSetAdapter2;
import com.milelix.junbanshanghu.module.doorservice.adapter.PicShoufeiAdapter;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayServiceSetAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayServiceSetAdapter1;
import com.milelix.junbanshanghu.module.payrepair.view.AmountView;
import com.milelix.junbanshanghu.module.payrepair.view.SelectStringsDialog;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Android 发布商品
 */

public class FabuShangpinActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references from here down to tvFinish are filled once by initView; initLoad, onClick
     * and the dialogs all read them, so none of them may run before initView.
     */
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tv3;
    private LinearLayout ll2;
    private EditText etTitle;
    private TextView tvClickLeimu;
    private TextView tvClickxq;
    private RecyclerView rvPic;
    private RecyclerView rvPic1;
    /**
     * Adapter of the time-slot dialog; setDialog1 replaces it on every bind, and the select-all
     * handler refreshes this field, so it must point at the adapter of the dialog currently shown.
     */
    private PayServiceSetAdapter adapterDia;
    /**
     * Adapter of the single-video grid rvPic1, fed from selectList1 and given
     * onAddPicClickListener1 as its add-tile handler.
     */
    private GridImageAdapter1 adapter1;
    /**
     * Adapter of the main media grid rvPic, fed from selectList and given onAddPicClickListener as
     * its add-tile handler.
     */
    private GridImageAdapter adapter;
    private TextView tvClickSF;
    private RecyclerView rvPicShoufei1;
    /**
     * Lists the rows of strings in rvPicShoufei1; it holds the same list object, so changes to
     * strings need a notify call on this adapter to appear.
     */
    private PicShoufeiAdapter picShoufeiAdapter;
    private TextView tvXinzengShoufei1;
    private LinearLayout llShoufeiShow1;
    private LinearLayout ll1;
    private EditText etShoufeijine2;
    private LinearLayout ll3;
    private EditText etShoufeishuliang2;
    private LinearLayout llShoufeiShow2;
    private ImageView ivClickChajia;
    private RecyclerView rvPicChajia1;
    private TextView tvXinzengChajia1;
    private LinearLayout llChajiaShow1;
    private TextView tvClickSZ;
    private LinearLayout ll22;
    private TextView tvClickJiedanri;
    private LinearLayout ll33;
    private TextView tvClickShiduan;
    private ImageView ivCheckXianzhi;
    private TextView tvCheckXianzhi;
    private AmountView amountView;
    private LinearLayout ll4;
    private LinearLayout ll5;
    private LinearLayout llJiedanShow1;
    private TextView tvClickDP;
    private TextView tvCangku;
    private TextView tvFinish;
    /**
     * Backing list for picShoufeiAdapter; it starts empty and initLoad hands this exact instance
     * to the adapter.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Whether the price-difference section llChajiaShow1 is open; each tap on ivClickChajia flips
     * it and sets the section's visibility to match.
     */
    private boolean isChajia = false;
    /**
     * Single-choice dialog for the pricing mode; its callback writes the choice into tvClickSF and
     * switches which of the two pricing layouts is visible.
     */
    private SelectStringsDialog needPayDialog;
    /**
     * Latest count reported by amountView's change listener; it stays 0 until the user changes the
     * counter.
     */
    int amounts=0;
    /**
     * Toggle behind ivCheckXianzhi and tvCheckXianzhi; true shows free5 and false shows free4, and
     * the next tap on either view flips it.
     */
    private boolean chooseXianzhi=true;
    /**
     * Single-choice dialog for the order-taking mode; choosing "单独设置本商品可预约时间" shows llJiedanShow1
     * and any other choice hides it.
     */
    private SelectStringsDialog needPayDialog1;
    /**
     * State of the select-all control in the time-slot dialog: true means the next tap selects
     * every slot, false means it clears them.
     */
    private boolean chooseAll=true;
    /**
     * Handles of the three bottom dialogs, kept so that their own buttons can dismiss them; each
     * is reassigned every time its dialog is opened.
     */
    TDialog tDialog;
    TDialog tDialog1;
    TDialog tDialog2;
    /**
     * Time-slot items for setDialog1, rebuilt on each opening, so selections made in an earlier
     * opening are not kept.
     */
    private List<PaymentModeBean.DataBean> dataBeanList=new ArrayList<>();
    /**
     * Weekday items shared by the receiving-day dialog and the category dialog, so a day ticked in
     * one shows as ticked in the other while the list lives.
     */
    private List<PaymentModeBean.DataBean> dataBeanList1=new ArrayList<>();
    /**
     * Media picked for the main grid; onActivityResult replaces the object with a new list, so
     * every holder such as the adapter must be handed the new reference again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Media picked for the single-video grid, handled like selectList but filled from request code
     * 2.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    /**
     * Server results collected by the upload callbacks; onActivityResult clears it on each new
     * pick so results from an earlier selection do not mix in.
     */
    ArrayList<ImageBean> uploadedImages = new ArrayList<>();
    /**
     * Cleared on each request-code-2 pick in onActivityResult, next to the refresh of the video
     * grid.
     */
    ArrayList<ImageBean> uploadedImages1 = new ArrayList<>();

    /**
     * Looks up every view once by id and routes the clickable ones to this activity's onClick,
     * where a switch on the view id picks the action.
     */
    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        tv3 = findViewById(R.id.tv3);
        ll2 = findViewById(R.id.ll2);
        etTitle = findViewById(R.id.etTitle);
        tvClickLeimu = findViewById(R.id.tvClickLeimu);
        tvClickxq = findViewById(R.id.tvClickxq);
        rvPic = findViewById(R.id.rvPic);
        rvPic1 = findViewById(R.id.rvPic1);
        tvClickSF = findViewById(R.id.tvClickSF);
        rvPicShoufei1 = findViewById(R.id.rvPicShoufei1);
        tvXinzengShoufei1 = findViewById(R.id.tvXinzengShoufei1);
        llShoufeiShow1 = findViewById(R.id.llShoufeiShow1);
        ll1 = findViewById(R.id.ll1);
        etShoufeijine2 = findViewById(R.id.etShoufeijine2);
        ll3 = findViewById(R.id.ll3);
        etShoufeishuliang2 = findViewById(R.id.etShoufeishuliang2);
        llShoufeiShow2 = findViewById(R.id.llShoufeiShow2);
        ivClickChajia = findViewById(R.id.ivClickChajia);
        rvPicChajia1 = findViewById(R.id.rvPicChajia1);
        tvXinzengChajia1 = findViewById(R.id.tvXinzengChajia1);
        llChajiaShow1 = findViewById(R.id.llChajiaShow1);
        tvClickSZ = findViewById(R.id.tvClickSZ);
        ll22 = findViewById(R.id.ll22);
        tvClickJiedanri = findViewById(R.id.tvClickJiedanri);
        ll33 = findViewById(R.id.ll33);
        tvClickShiduan = findViewById(R.id.tvClickShiduan);
        ivCheckXianzhi = findViewById(R.id.ivCheckXianzhi);
        tvCheckXianzhi = findViewById(R.id.tvCheckXianzhi);
        amountView = findViewById(R.id.amountView);
        ll4=findViewById(R.id.ll4);
        ll5=findViewById(R.id.ll5);
        llJiedanShow1 = findViewById(R.id.llJiedanShow1);
        tvClickDP = findViewById(R.id.tvClickDP);
        tvCangku = findViewById(R.id.tvCangku);
        tvFinish = findViewById(R.id.tvFinish);

        // Only the views registered here reach onClick; ivCheckXianzhi and tvCheckXianzhi share
        // one case there, so a tap on the icon or on its label does the same thing.
        rlBack.setOnClickListener(this);
        tvClickLeimu.setOnClickListener(this);
        tvClickxq.setOnClickListener(this);
        tvClickSF.setOnClickListener(this);
        tvXinzengShoufei1.setOnClickListener(this);
        ivClickChajia.setOnClickListener(this);
        tvXinzengChajia1.setOnClickListener(this);
        tvClickSZ.setOnClickListener(this);
        tvClickJiedanri.setOnClickListener(this);
        tvClickShiduan.setOnClickListener(this);
        ivCheckXianzhi.setOnClickListener(this);
        tvCheckXianzhi.setOnClickListener(this);
        tvClickDP.setOnClickListener(this);
        tvCangku.setOnClickListener(this);
        tvFinish.setOnClickListener(this);



    }


    /**
     * Sets the title and wires everything that does not depend on a tap: the two single-choice
     * dialogs, the counter, both media grids and the charge list, in that order.
     */
    @Override
    public void initLoad() {
        title.setText("发布商品");

        (needPayDialog = new SelectStringsDialog(context, types -> {
            tvClickSF.setText(types);
            // "统一定价" shows the single-price block llShoufeiShow2; any other string, which with the
            // two options given means "多种规格", shows the multi-spec block llShoufeiShow1 instead,
            // so exactly one of the two is visible after a choice.
            if("统一定价".equals(types)){
                llShoufeiShow1.setVisibility(View.GONE);
                llShoufeiShow2.setVisibility(View.VISIBLE);
            }else{
                llShoufeiShow1.setVisibility(View.VISIBLE);
                llShoufeiShow2.setVisibility(View.GONE);
            }
        })).setSelectStrings("服务收费", new ArrayList<String>() {{
            // Options are set once here; the dialog is kept in a field and reused by each tap on
            // tvClickSF, so they are not rebuilt.
            add("统一定价");add("多种规格");}});
        (needPayDialog1 = new SelectStringsDialog(context, types -> {
            tvClickSZ.setText(types);
            // Only the exact text "单独设置本商品可预约时间" opens the per-product schedule block;
            // "跟随店铺统一的预约时间" hides it again.
            if("单独设置本商品可预约时间".equals(types)){
                llJiedanShow1.setVisibility(View.VISIBLE);
            }else{
                llJiedanShow1.setVisibility(View.GONE);
            }
        })).setSelectStrings("接单设置", new ArrayList<String>() {{
            add("跟随店铺统一的预约时间");add("单独设置本商品可预约时间");}});

        // Gives the counter a storage value of 99999 before the listener is attached.
        amountView.setGoods_storage(99999);

        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {

                // Only keeps the number; nothing on this screen reacts to a change right away, so
                // readers of amounts see the last value the counter reported.
                amounts=amount;

            }
        });


        {
            // Three columns per row; with at most six items this gives at most two full rows plus
            // the add tile handled by the adapter.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            rvPic.setLayoutManager(manager);
            // The add tile calls onAddPicClickListener; that field is set when the activity object
            // is built, so it is already non-null here even though it is declared further down.
            adapter = new GridImageAdapter(this, onAddPicClickListener);
            adapter.setList(selectList);
            // Matches maxSelectNum(6) passed to the picker, so the grid and the picker agree on
            // the same cap.
            adapter.setSelectMax(6);
            rvPic.setAdapter(adapter);
            // Tapping a tile previews it with a viewer chosen by the media type of the tapped
            // item.
            adapter.setOnItemClickListener((position, v) -> {
                // Guards against a tap arriving while the list is empty, where get(position) would
                // throw.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // PictureSelector maps the stored MIME string to a numeric media type; video
                    // and audio get their own players, and everything else falls to the image
                    // viewer.
                    int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (pictureType) {
                        case 2:
                            // 预览视频
                            PictureSelector.create(FabuShangpinActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(FabuShangpinActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(FabuShangpinActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 屏幕方向
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            });
        }

        {
            // Second grid, laid out the same way as the first but backed by selectList1 and the
            // video-only add handler.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(FabuShangpinActivity.this, 3, GridLayoutManager.VERTICAL, false);
            rvPic1.setLayoutManager(manager);
            // No setSelectMax call here, unlike the first grid; the picker behind
            // onAddPicClickListener1 is limited to one item.
            adapter1 = new GridImageAdapter1(this, onAddPicClickListener1);
            adapter1.setList(selectList1);
            rvPic1.setAdapter(adapter1);
            // Same three-way preview as the main grid; the tapped item is taken from selectList1
            // by position.
            adapter1.setOnItemClickListener((position, v) -> {
                if (selectList1.size() > 0) {
                    LocalMedia media = selectList1.get(position);
                    int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (pictureType) {
                        case 2:
                            // 预览视频
                            PictureSelector.create(FabuShangpinActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(FabuShangpinActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(FabuShangpinActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 屏幕方向
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            });
        }

        // Vertical list of charge rows; the adapter receives the strings field itself, so later
        // changes to that list show after a refresh.
        rvPicShoufei1.setLayoutManager(new LinearLayoutManager(context));
        picShoufeiAdapter = new PicShoufeiAdapter(R.layout.shoufei_item, strings);
        rvPicShoufei1.setAdapter(picShoufeiAdapter);
    }

    //设置服务类目条目
    private void setDialog2() {
        (tDialog2=new TListDialog.Builder(getSupportFragmentManager())
               .setLayoutRes(R.layout.dialog_fabu_sp)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    // Fills the category dialog: both lists bind to dataBeanList1, which only
                    // setData fills, so before the receiving-day dialog has been opened once both
                    // lists have no rows.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The layout is reused from other dialogs, so the title is set in code
                        // rather than in the layout.
                        viewHolder.setText(R.id.tvTitle, "平台分类");
                        RecyclerView rv=viewHolder.getView(R.id.rv1);
                        rv.setLayoutManager(new LinearLayoutManager(FabuShangpinActivity.this));
                        // The upper list shows dataBeanList1 through PayServiceSetAdapter2; a tap
                        // there only redraws it and changes no item.
                        PayServiceSetAdapter2 adapter2=new PayServiceSetAdapter2(R.layout.item_payserviceset2,dataBeanList1);
                        rv.setAdapter(adapter2);
                        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull  View view, int position) {
                                // Redraws the upper list so it reflects choose flags that the
                                // lower list may have changed.
                                adapter2.notifyDataSetChanged();
                            }
                        });
                        RecyclerView rv1=viewHolder.getView(R.id.rv);
                        rv1.setLayoutManager(new LinearLayoutManager(FabuShangpinActivity.this));
                        // The lower list works on the same items, so its toggles also change what
                        // the upper list shows after its next redraw.
                        PayServiceSetAdapter1 adapter1=new PayServiceSetAdapter1(R.layout.item_payserviceset1,dataBeanList1);
                        rv1.setAdapter(adapter1);
                        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // Flips the tapped item's choose flag; e.g. an unticked item
                                // becomes ticked and a second tap unticks it again, then the whole
                                // list is redrawn.
                                if (dataBeanList1.get(position).isChoose()) {
                                    dataBeanList1.get(position).setChoose(false);
                                } else {
                                    dataBeanList1.get(position).setChoose(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Cancel and the close icon both just dismiss, leaving any toggled flags
                        // in dataBeanList1 as they are.
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Concatenates the dictValue of each ticked item in list order
                                // with no separator, e.g. ticking 周一 and 周三 gives "周一周三", then
                                // closes the dialog.
                                String aa="";
                                for (PaymentModeBean.DataBean data:dataBeanList1){
                                    if(data.isChoose()){
                                        aa+=data.getDictValue();
                                    }
                                }
                                tDialog2.dismiss();
                            }
                        });

                    }
                })
                .create())
                .show();

    }

    //设置营业时间弹窗条目
    private void setDialog1() {
        // Clearing first keeps repeated openings from stacking duplicates; the list then holds 48
        // half-hour slots from "00:00" to "23:30", all unticked.
        dataBeanList.clear();
        // Each slot sets only dictValue; its choose flag starts false, so a fresh opening shows
        // nothing ticked.
        PaymentModeBean.DataBean dataBean=new PaymentModeBean.DataBean();
        dataBean.setDictValue("00:00");
        dataBeanList.add(dataBean);
        PaymentModeBean.DataBean dataBean1=new PaymentModeBean.DataBean();
        dataBean1.setDictValue("00:30");
        dataBeanList.add(dataBean1);
        PaymentModeBean.DataBean dataBean2=new PaymentModeBean.DataBean();
        dataBean2.setDictValue("01:00");
        dataBeanList.add(dataBean2);
        PaymentModeBean.DataBean dataBean3=new PaymentModeBean.DataBean();
        dataBean3.setDictValue("01:30");
        dataBeanList.add(dataBean3);
        PaymentModeBean.DataBean dataBean4=new PaymentModeBean.DataBean();
        dataBean4.setDictValue("02:00");
        dataBeanList.add(dataBean4);
        PaymentModeBean.DataBean dataBean5=new PaymentModeBean.DataBean();
        dataBean5.setDictValue("02:30");
        dataBeanList.add(dataBean5);
        PaymentModeBean.DataBean dataBean6=new PaymentModeBean.DataBean();
        dataBean6.setDictValue("03:00");
        dataBeanList.add(dataBean6);
        PaymentModeBean.DataBean dataBean7=new PaymentModeBean.DataBean();
        dataBean7.setDictValue("03:30");
        dataBeanList.add(dataBean7);
        PaymentModeBean.DataBean dataBean8=new PaymentModeBean.DataBean();
        dataBean8.setDictValue("04:00");
        dataBeanList.add(dataBean8);
        PaymentModeBean.DataBean dataBean9=new PaymentModeBean.DataBean();
        dataBean9.setDictValue("04:30");
        dataBeanList.add(dataBean9);
        PaymentModeBean.DataBean dataBean10=new PaymentModeBean.DataBean();
        dataBean10.setDictValue("05:00");
        dataBeanList.add(dataBean10);
        PaymentModeBean.DataBean dataBean11=new PaymentModeBean.DataBean();
        dataBean11.setDictValue("05:30");
        dataBeanList.add(dataBean11);
        PaymentModeBean.DataBean dataBean12=new PaymentModeBean.DataBean();
        dataBean12.setDictValue("06:00");
        dataBeanList.add(dataBean12);
        PaymentModeBean.DataBean dataBean13=new PaymentModeBean.DataBean();
        dataBean13.setDictValue("06:30");
        dataBeanList.add(dataBean13);
        PaymentModeBean.DataBean dataBean14=new PaymentModeBean.DataBean();
        dataBean14.setDictValue("07:00");
        dataBeanList.add(dataBean14);
        PaymentModeBean.DataBean dataBean15=new PaymentModeBean.DataBean();
        dataBean15.setDictValue("07:30");
        dataBeanList.add(dataBean15);
        PaymentModeBean.DataBean dataBean16=new PaymentModeBean.DataBean();
        dataBean16.setDictValue("08:00");
        dataBeanList.add(dataBean16);
        PaymentModeBean.DataBean dataBean17=new PaymentModeBean.DataBean();
        dataBean17.setDictValue("08:30");
        dataBeanList.add(dataBean17);
        PaymentModeBean.DataBean dataBean18=new PaymentModeBean.DataBean();
        dataBean18.setDictValue("09:00");
        dataBeanList.add(dataBean18);
        PaymentModeBean.DataBean dataBean19=new PaymentModeBean.DataBean();
        dataBean19.setDictValue("09:30");
        dataBeanList.add(dataBean19);
        PaymentModeBean.DataBean dataBean20=new PaymentModeBean.DataBean();
        dataBean20.setDictValue("10:00");
        dataBeanList.add(dataBean20);
        PaymentModeBean.DataBean dataBean21=new PaymentModeBean.DataBean();
        dataBean21.setDictValue("10:30");
        dataBeanList.add(dataBean21);
        PaymentModeBean.DataBean dataBean22=new PaymentModeBean.DataBean();
        dataBean22.setDictValue("11:00");
        dataBeanList.add(dataBean22);
        PaymentModeBean.DataBean dataBean23=new PaymentModeBean.DataBean();
        dataBean23.setDictValue("11:30");
        dataBeanList.add(dataBean23);
        PaymentModeBean.DataBean dataBean24=new PaymentModeBean.DataBean();
        dataBean24.setDictValue("12:00");
        dataBeanList.add(dataBean24);
        PaymentModeBean.DataBean dataBean25=new PaymentModeBean.DataBean();
        dataBean25.setDictValue("12:30");
        dataBeanList.add(dataBean25);
        PaymentModeBean.DataBean dataBean26=new PaymentModeBean.DataBean();
        dataBean26.setDictValue("13:00");
        dataBeanList.add(dataBean26);
        PaymentModeBean.DataBean dataBean27=new PaymentModeBean.DataBean();
        dataBean27.setDictValue("13:30");
        dataBeanList.add(dataBean27);
        PaymentModeBean.DataBean dataBean28=new PaymentModeBean.DataBean();
        dataBean28.setDictValue("14:00");
        dataBeanList.add(dataBean28);
        PaymentModeBean.DataBean dataBean29=new PaymentModeBean.DataBean();
        dataBean29.setDictValue("14:30");
        dataBeanList.add(dataBean29);
        PaymentModeBean.DataBean dataBean30=new PaymentModeBean.DataBean();
        dataBean30.setDictValue("15:00");
        dataBeanList.add(dataBean30);
        PaymentModeBean.DataBean dataBean31=new PaymentModeBean.DataBean();
        dataBean31.setDictValue("15:30");
        dataBeanList.add(dataBean31);
        PaymentModeBean.DataBean dataBean32=new PaymentModeBean.DataBean();
        dataBean32.setDictValue("16:00");
        dataBeanList.add(dataBean32);
        PaymentModeBean.DataBean dataBean33=new PaymentModeBean.DataBean();
        dataBean33.setDictValue("16:30");
        dataBeanList.add(dataBean33);
        PaymentModeBean.DataBean dataBean34=new PaymentModeBean.DataBean();
        dataBean34.setDictValue("17:00");
        dataBeanList.add(dataBean34);
        PaymentModeBean.DataBean dataBean35=new PaymentModeBean.DataBean();
        dataBean35.setDictValue("17:30");
        dataBeanList.add(dataBean35);
        PaymentModeBean.DataBean dataBean36=new PaymentModeBean.DataBean();
        dataBean36.setDictValue("18:00");
        dataBeanList.add(dataBean36);
        PaymentModeBean.DataBean dataBean37=new PaymentModeBean.DataBean();
        dataBean37.setDictValue("18:30");
        dataBeanList.add(dataBean37);
        PaymentModeBean.DataBean dataBean38=new PaymentModeBean.DataBean();
        dataBean38.setDictValue("19:00");
        dataBeanList.add(dataBean38);
        PaymentModeBean.DataBean dataBean39=new PaymentModeBean.DataBean();
        dataBean39.setDictValue("19:30");
        dataBeanList.add(dataBean39);
        PaymentModeBean.DataBean dataBean40=new PaymentModeBean.DataBean();
        dataBean40.setDictValue("20:00");
        dataBeanList.add(dataBean40);
        PaymentModeBean.DataBean dataBean41=new PaymentModeBean.DataBean();
        dataBean41.setDictValue("20:30");
        dataBeanList.add(dataBean41);
        PaymentModeBean.DataBean dataBean42=new PaymentModeBean.DataBean();
        dataBean42.setDictValue("21:00");
        dataBeanList.add(dataBean42);
        PaymentModeBean.DataBean dataBean43=new PaymentModeBean.DataBean();
        dataBean43.setDictValue("21:30");
        dataBeanList.add(dataBean43);
        PaymentModeBean.DataBean dataBean44=new PaymentModeBean.DataBean();
        dataBean44.setDictValue("22:00");
        dataBeanList.add(dataBean44);
        PaymentModeBean.DataBean dataBean45=new PaymentModeBean.DataBean();
        dataBean45.setDictValue("22:30");
        dataBeanList.add(dataBean45);
        PaymentModeBean.DataBean dataBean46=new PaymentModeBean.DataBean();
        dataBean46.setDictValue("23:00");
        dataBeanList.add(dataBean46);
        PaymentModeBean.DataBean dataBean47=new PaymentModeBean.DataBean();
        dataBean47.setDictValue("23:30");
        dataBeanList.add(dataBean47);
        (tDialog1=new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_yingye)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    // Builds the time-slot grid and its three controls each time the dialog is
                    // bound, replacing adapterDia with an adapter over dataBeanList.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv=viewHolder.getView(R.id.rv);
                        ImageView ivCheckAll=viewHolder.getView(R.id.ivCheckAll);
                        TextView tvChoose=viewHolder.getView(R.id.tvChoose);
                        // Two columns, so the 48 slots take 24 rows, e.g. "00:00" and "00:30"
                        // share the first row.
                        rv.setLayoutManager(new GridLayoutManager(context,2));
                        adapterDia=new PayServiceSetAdapter(R.layout.item_payserviceset,dataBeanList);
                        rv.setAdapter(adapterDia);
                        adapterDia.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // Single-tap toggle of one slot's flag followed by a full redraw
                                // through the adapter passed to the callback.
                                if (dataBeanList.get(position).isChoose()) {
                                    dataBeanList.get(position).setChoose(false);
                                } else {
                                    dataBeanList.get(position).setChoose(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                        // The label and icon follow chooseAll, and every slot gets the same flag;
                        // single toggles afterwards do not change chooseAll.
                        ivCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With chooseAll true the tap ticks all 48 slots and sets it
                                // false, so the following tap clears them all and sets it back to
                                // true.
                                if(chooseAll){
                                    tvChoose.setText("取消全选");
                                    ivCheckAll.setImageResource(R.mipmap.free4);
                                    for (PaymentModeBean.DataBean data:dataBeanList){
                                            data.setChoose(true);
                                    }
                                    chooseAll=false;
                                }else{
                                    tvChoose.setText("全选");
                                    ivCheckAll.setImageResource(R.mipmap.free5);
                                    for (PaymentModeBean.DataBean data:dataBeanList){
                                        data.setChoose(false);
                                    }
                                    chooseAll=true;
                                }
                                // Redraws through the field, which setDialog1 has just pointed at
                                // this dialog's adapter.
                                adapterDia.notifyDataSetChanged();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joins the ticked slot values in list order, as the other two
                                // dialogs do with their items.
                                String aa="";
                                for (PaymentModeBean.DataBean data:dataBeanList){
                                    if(data.isChoose()){
                                        aa+=data.getDictValue();
                                    }
                                }
                                // The joined string is handed to removeComma before the dialog
                                // closes; its return value is not stored here.
                                removeComma(aa);
                                tDialog1.dismiss();
                            }
                        });

                    }
                })
                .create())
                .show();
    }


    //设置接单日选项条目
    private void setData() {
        // Rebuilds the seven weekday items; since dataBeanList1 is shared with the category
        // dialog, each call here also clears any ticks made there.
        dataBeanList1.clear();
        PaymentModeBean.DataBean dataBean=new PaymentModeBean.DataBean();
        dataBean.setDictValue("周一");
        // dictLabel carries the day number 1 for 周一 up to 7 for 周日, while dictValue carries the
        // text shown.
        dataBean.setDictLabel("1");
        dataBeanList1.add(dataBean);
        PaymentModeBean.DataBean dataBean1=new PaymentModeBean.DataBean();
        dataBean1.setDictValue("周二");
        dataBean1.setDictLabel("2");
        dataBeanList1.add(dataBean1);
        PaymentModeBean.DataBean dataBean2=new PaymentModeBean.DataBean();
        dataBean2.setDictValue("周三");
        dataBean2.setDictLabel("3");
        dataBeanList1.add(dataBean2);
        PaymentModeBean.DataBean dataBean3=new PaymentModeBean.DataBean();
        dataBean3.setDictValue("周四");
        dataBean3.setDictLabel("4");
        dataBeanList1.add(dataBean3);
        PaymentModeBean.DataBean dataBean4=new PaymentModeBean.DataBean();
        dataBean4.setDictValue("周五");
        dataBean4.setDictLabel("5");
        dataBeanList1.add(dataBean4);
        PaymentModeBean.DataBean dataBean5=new PaymentModeBean.DataBean();
        dataBean5.setDictValue("周六");
        dataBean5.setDictLabel("6");
        dataBeanList1.add(dataBean5);
        PaymentModeBean.DataBean dataBean6=new PaymentModeBean.DataBean();
        dataBean6.setDictValue("周日");
        dataBean6.setDictLabel("7");
        dataBeanList1.add(dataBean6);

    }
    //设置接单日的条目
    private void setDialog() {
        // setData runs before the dialog is built, so the receiving-day list always opens with
        // seven unticked days.
        setData();
        (tDialog=new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_change_id)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvTitle, "接单日设置");
                        RecyclerView rv=viewHolder.getView(R.id.rv);
                        rv.setLayoutManager(new LinearLayoutManager(FabuShangpinActivity.this));
                        // The adapter is local and holds dataBeanList1 itself, so toggles write
                        // straight into the shared items.
                        PayServiceSetAdapter1 adapter=new PayServiceSetAdapter1(R.layout.item_payserviceset1,dataBeanList1);
                        rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull  View view, int position) {
                                // Flips the tapped day, e.g. ticking 周二 then tapping it again
                                // leaves it unticked, and redraws the list.
                                if (dataBeanList1.get(position).isChoose()) {
                                    dataBeanList1.get(position).setChoose(false);
                                } else {
                                    dataBeanList1.get(position).setChoose(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joins the ticked day texts in order, e.g. 周一 and 周五 give "周一周五",
                                // then closes the dialog.
                                String aa="";
                                for (PaymentModeBean.DataBean data:dataBeanList1){
                                    if(data.isChoose()){
                                        aa+=data.getDictValue();
                                    }
                                }
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create())
                .show();
    }


    //添加
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens the mixed picker for the main grid after the storage and camera permission steps;
        // the same picker setup appears in four branches, and which branch runs depends on the API
        // level and on permissionBefore.
        @Override
        public void onAddPicClick() {
            // From Android 11 on, broad file access needs all-files access, so that is checked
            // before any runtime permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    // Without all-files access this only starts the request; the picker is not
                    // opened, and the user has to tap the add tile again afterwards.
                    RequestPermission.request(FabuShangpinActivity.this);
                } else {
                    // permissionBefore decides, with the "4" code, whether apply (request
                    // permissions) or ok (open directly) is called back.
                    CommonUtil.permissionBefore(FabuShangpinActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // Asks for storage read, write and camera together; the picker opens
                            // only if all three are granted.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // Closes the dialog that CommonUtil showed before the request,
                                    // then opens the picker.
                                    CommonUtil.dissmissDialog();
                                    // Request code 188 is the key onActivityResult uses to route
                                    // this result into selectList and the main grid.
                                    int code = 188;
                                    PictureSelector.create(FabuShangpinActivity.this)
                                            .openGallery(PictureMimeType.ofAll())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .maxSelectNum(6)
                                            .minSelectNum(0)
                                            .imageSpanCount(3)
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .minVideoSelectNum(0)
                                            .maxVideoSelectNum(1)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .isZoomAnim(true)
                                            .compress(true)
                                            .synOrAsy(true)
                                            .previewVideo(true)
                                            .selectionMedia(selectList)
                                            .isWithVideoImage(true)
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(code);

                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(FabuShangpinActivity.this, refusedPermissions, "4");
                                }
                            });
                        }

                        // Opens the same picker without a permission request; passing selectList
                        // as selectionMedia preselects the items already in the grid.
                        @Override
                        public void ok() {
                            int code = 188;
                            PictureSelector.create(FabuShangpinActivity.this)
                                    .openGallery(PictureMimeType.ofAll())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(6)
                                    .minSelectNum(0)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .isZoomAnim(true)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .previewVideo(true)
                                    .selectionMedia(selectList)
                                    .isWithVideoImage(true)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(code);
                        }
                    });

                }
            } else {

                // Below Android 11 the all-files check is skipped and the flow goes straight to
                // permissionBefore.
                CommonUtil.permissionBefore(FabuShangpinActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                int code = 188;
                                PictureSelector.create(FabuShangpinActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(6)
                                        .minSelectNum(0)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .minVideoSelectNum(0)
                                        .maxVideoSelectNum(1)
                                        .previewImage(true)
                                        .isCamera(true)
                                        .compress(true)
                                        .isZoomAnim(true)
                                        .compress(true)
                                        .synOrAsy(true)
                                        .previewVideo(true)
                                        .selectionMedia(selectList)
                                        .isWithVideoImage(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(code);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(FabuShangpinActivity.this, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        int code = 188;
                        PictureSelector.create(FabuShangpinActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(6)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(code);
                    }
                });
            }

        }
    };


    /**
     * Video-only version of the add handler for rvPic1: same permission path, but the picker
     * allows one video and returns under request code 2 with selectList1 preselected.
     */
    private GridImageAdapter1.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(FabuShangpinActivity.this);
                } else {
                    CommonUtil.permissionBefore(FabuShangpinActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    // Request code 2 routes the result into selectList1 and the
                                    // video grid in onActivityResult.
                                    int code = 2;
                                    PictureSelector.create(FabuShangpinActivity.this)
                                            .openGallery(PictureMimeType.ofVideo())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .maxSelectNum(1)
                                            .minSelectNum(0)
                                            .imageSpanCount(3)
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .minVideoSelectNum(0)
                                            .maxVideoSelectNum(1)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .isZoomAnim(true)
                                            .compress(true)
                                            .synOrAsy(true)
                                            .previewVideo(true)
                                            .selectionMedia(selectList1)
                                            .isWithVideoImage(true)
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(code);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(FabuShangpinActivity.this, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            int code = 2;
                            PictureSelector.create(FabuShangpinActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .minSelectNum(0)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .isZoomAnim(true)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .previewVideo(true)
                                    .selectionMedia(selectList1)
                                    .isWithVideoImage(true)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(code);
                        }
                    });

                }
            } else {

                CommonUtil.permissionBefore(FabuShangpinActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                int code = 2;
                                PictureSelector.create(FabuShangpinActivity.this)
                                        .openGallery(PictureMimeType.ofVideo())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .minSelectNum(0)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .minVideoSelectNum(0)
                                        .maxVideoSelectNum(1)
                                        .previewImage(true)
                                        .isCamera(true)
                                        .compress(true)
                                        .isZoomAnim(true)
                                        .compress(true)
                                        .synOrAsy(true)
                                        .previewVideo(true)
                                        .selectionMedia(selectList1)
                                        .isWithVideoImage(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(code);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(FabuShangpinActivity.this, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        int code = 2;
                        PictureSelector.create(FabuShangpinActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList1)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(code);
                    }
                });
            }

        }
    };


    /**
     * Takes picker results back into the grids; a null Intent, as when the picker is closed
     * without a result, skips all handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this check obtainMultipleResult would have no Intent to read from.
        if (data != null) {
            switch (requestCode) {
                case 188:
                    // Drops webp items from the result; e.g. picking two jpgs and one webp leaves
                    // two, while picking only webp files leaves zero.
                    int len = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size();
                    if (len > 0)
                        selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                    else ToastUtils.show(context, "请选择正确格式的图片");
                    // With zero usable items a toast is shown and selectList keeps its old
                    // content, yet the uploaded results are still cleared and the grid redrawn.
                    uploadedImages.clear();
                    // The list object was replaced above, so the adapter must get the new
                    // reference before the redraw or it would keep showing the old list.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
                // Same steps as code 188, applied to selectList1, uploadedImages1 and the video
                // grid.
                case 2:
                    int len1 = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size();
                    if (len1 > 0)
                        selectList1 = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                    else ToastUtils.show(context, "请选择正确格式的图片");
                    uploadedImages1.clear();
                    adapter1.setList(selectList1);
                    adapter1.notifyDataSetChanged();


                // Code 2 has no break, so it runs on into default, which only breaks, so nothing
                // more happens.
                default:
                    break;
            }
        }
    }

    /**
     * Turns each path into a File and posts them all in one request; the handler closes the
     * loading dialog on both success and failure.
     */
    private void upLoading(List<String> photos) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i));
            files.add(file);
        }
        // The request goes to Constant.NEWFILEUPLOAD and the reply is parsed as UploadResultBean
        // before onResult is called.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean result) {
                // Closed first, so the dialog that tvFinish opened goes away whatever code the
                // server returns.
                dissDialog();
                // Only code 1 counts as success; the returned items are appended in order, so two
                // successful uploads of three files each would leave six entries.
                if (result.code == 1) {
                    for (int i = 0; i < result.data.size(); i++) {
                        uploadedImages.add(result.data.get(i));
                    }
                    if (uploadedImages.size() == selectList.size()) {
                    }

                }
            }

            @Override
            public void onAfterFailure() {
                // On failure only the loading dialog is closed; collected results and the picked
                // media stay as they were.
                dissDialog();
            }
        });
    }
    /**
     * Same upload flow as upLoading, called from tvFinish with the paths of selectList1.
     */
    private void upLoading1(List<String> photos) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i));
            files.add(file);
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean result) {
                dissDialog();
                if (result.code == 1) {
                    for (int i = 0; i < result.data.size(); i++) {
                        uploadedImages.add(result.data.get(i));
                    }
                    if (uploadedImages.size() == selectList.size()) {
                    }

                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * One handler for every registered view; the view id picks the action, and ids without a case
     * fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // Opens the category dialog, whose lists stay empty until the receiving-day dialog has
            // filled dataBeanList1.
            case R.id.tvClickLeimu:
                //选择平台分类
                setDialog2();
                break;
            case R.id.tvClickxq:
                //编辑图文详情
                startActivity(new Intent(context, EditDetailsActivity.class));
                break;
            case R.id.tvClickSF:
                //服务收费

                needPayDialog.show();
                break;
            // Tapping the icon opens the price-difference section when closed and closes it when
            // open.
            case R.id.ivClickChajia:
                //点击是否开启差价

                if(!isChajia){
                    isChajia=true;
                    llChajiaShow1.setVisibility(View.VISIBLE);
                }else{
                    isChajia=false;
                    llChajiaShow1.setVisibility(View.GONE);
                }
                break;


            case R.id.tvClickShiduan:
                //选择接单时段
                setDialog1();
                break;
            // Swaps the icon image and flips chooseXianzhi, starting from true, so the first tap
            // shows free4.
            case R.id.ivCheckXianzhi:
            case R.id.tvCheckXianzhi:
                //是否限制
                if(chooseXianzhi){
                    ivCheckXianzhi.setImageResource(R.mipmap.free4);
                    chooseXianzhi=false;
                }else{
                    ivCheckXianzhi.setImageResource(R.mipmap.free5);
                    chooseXianzhi=true;
                }
                break;
            case R.id.tvClickDP:
                //点击店铺类目编辑
                startActivity(new Intent(context, DianpuFenleiActivity.class));
                break;
            // Checks and uploads selectList first, then selectList1; a size failure in either
            // returns from onClick, so when the second list is too large the first upload has
            // already been sent.
            case R.id.tvFinish:
                //完成发布商品
                double size = 0.00f;//定义文件大小
                // An empty list skips both the size check and the upload for that list.
                if (selectList.size() != 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        File file;
                        // The size pass prefers the compressed file, then for content URIs the
                        // AndroidQ copy or the real path, else the plain path.
                        if (selectList.get(i).getCompressPath() != null) {
                            file = new File(selectList.get(i).getCompressPath());
                        } else if (selectList.get(i).getPath().contains("content")) {
                            if (selectList.get(i).getAndroidQToPath() != null) {
                                file = new File(selectList.get(i).getAndroidQToPath());
                            } else {
                                file = new File(selectList.get(i).getRealPath());
                            }
                        } else {
                            file = new File(selectList.get(i).getPath());
                        }
                        // Missing paths or directories add nothing, so unreadable items do not
                        // block the upload at this step.
                        if (file.exists() && file.isFile()) {
                            size += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                        }
                    }
                    // The numbers from getFormatSizes are summed as they are; e.g. 20 + 20 + 15 =
                    // 55 is above 50, so the toast shows and nothing is uploaded.
                    if (size > 50) {
                        ToastUtils.show(context, "上传文件不能超过50MB");
                        return;
                    }

                    // The loading dialog is shown before the upload starts and closed when the
                    // upload answers or fails.
                    showDialog();

                    // Paths to send, chosen with the same preference order as the size pass,
                    // except that an empty compress path here also falls back to the original
                    // path.
                    List<String> list = new ArrayList<>();

                    for (int i = 0; i < selectList.size(); i++) {
                        // A non-null but empty compress path falls back to the original path, so
                        // every item still gets one path in the list.
                        if (selectList.get(i).getCompressPath() != null) {
                            if (!selectList.get(i).getCompressPath().equals("")) {
                                list.add(selectList.get(i).getCompressPath());
                            } else {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        list.add(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        list.add(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    list.add(selectList.get(i).getPath());
                                }
                            }
                        } else {
                            if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    list.add(selectList.get(i).getAndroidQToPath());
                                } else {
                                    list.add(selectList.get(i).getRealPath());
                                }
                            } else {
                                list.add(selectList.get(i).getPath());
                            }
                        }

                    }
                    // Starts the upload; its callback closes the loading dialog opened just above.
                    upLoading(list);


                }
                // Separate total for the video list, so each list gets its own 50 limit rather
                // than one shared total.
                double size1 = 0.00f;//定义文件大小
                if (selectList1.size() != 0) {
                    for (int i = 0; i < selectList1.size(); i++) {
                        File file;
                        if (selectList1.get(i).getCompressPath() != null) {
                            file = new File(selectList1.get(i).getCompressPath());
                        } else if (selectList1.get(i).getPath().contains("content")) {
                            if (selectList1.get(i).getAndroidQToPath() != null) {
                                file = new File(selectList1.get(i).getAndroidQToPath());
                            } else {
                                file = new File(selectList1.get(i).getRealPath());
                            }
                        } else {
                            file = new File(selectList1.get(i).getPath());
                        }
                        if (file.exists() && file.isFile()) {
                            size1 += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                        }
                    }
                    // On failure here the method returns, so the video list is not sent, while an
                    // upload of selectList started above still runs.
                    if (size1 > 50) {
                        ToastUtils.show(context, "上传文件不能超过50MB");
                        return;
                    }

                    // With both lists non-empty showDialog runs twice, once per upload, and each
                    // upload callback calls dissDialog once.
                    showDialog();

                    List<String> list = new ArrayList<>();

                    for (int i = 0; i < selectList1.size(); i++) {
                        if (selectList1.get(i).getCompressPath() != null) {
                            if (!selectList1.get(i).getCompressPath().equals("")) {
                                list.add(selectList1.get(i).getCompressPath());
                            } else {
                                if (selectList1.get(i).getPath().contains("content")) {
                                    if (selectList1.get(i).getAndroidQToPath() != null) {
                                        list.add(selectList1.get(i).getAndroidQToPath());
                                    } else {
                                        list.add(selectList1.get(i).getRealPath());
                                    }
                                } else {
                                    list.add(selectList1.get(i).getPath());
                                }
                            }
                        } else {
                            if (selectList1.get(i).getPath().contains("content")) {
                                if (selectList1.get(i).getAndroidQToPath() != null) {
                                    list.add(selectList1.get(i).getAndroidQToPath());
                                } else {
                                    list.add(selectList1.get(i).getRealPath());
                                }
                            } else {
                                list.add(selectList1.get(i).getPath());
                            }
                        }

                    }
                    // Sends the video paths, built in the same order as for the main list.
                    upLoading1(list);


                }
                break;

            // The title "接单模式" is set before each show, then the same dialog instance is reused.
            case R.id.tvClickSZ:
                needPayDialog1.setTypes("接单模式");
                needPayDialog1.show();


                break;
            // Opens the receiving-day dialog, which also fills dataBeanList1 for the category
            // dialog.
            case R.id.tvClickJiedanri:
                setDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Layout resource for this screen; the ids initView looks up are resolved against the views of
     * this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fabu_shangpin;
    }


}
