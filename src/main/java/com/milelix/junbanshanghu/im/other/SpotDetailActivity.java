/*
 * Shows the details of one place that arrives as a sticky EventBus ShopEvent of type "shop",
 * filling in its name, photos, distance from the stored location, tags, phone numbers and rating.
 * The click handlers and the share dialog read the bean, photo list, phone string and tag adapter
 * that onEvent sets up, so they depend on that event having been delivered first. From here the
 * user can start navigation, call, expand or collapse the tag list, open a photo, or share the
 * place through a bottom dialog. When the Glide image share is chosen, the Handler moves the image
 * load onto a worker thread.
 */
package com.milelix.junbanshanghu.im.other;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.ShareShopMessageContent;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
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
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.ArroundPlaceBean;
import com.milelix.junbanshanghu.im.bean.ShopEvent;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.im.other.naiv.ArroundDriveActivity;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.WxShareUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//景点详情
public class SpotDetailActivity extends BaseActivity {


    @BindView(R.id.coordinator_layout)
    RelativeLayout coordinatorLayout;

    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.ll_back)
    LinearLayout llBack;


    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.rl2)
    RelativeLayout rl2;

    @BindView(R.id.tv_grade)
    TextView tvGrade;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;


    @BindView(R.id.ll_round)
    LinearLayout llRound;

    private String address = "";
    private String tel = "";
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Arrow that toggles the tag list between its first two entries and all entries; its rotation
     * follows isUp.
     */
    @BindView(R.id.iv_up)
    ImageView ivUp;

    @BindView(R.id.ll_arround)
    LinearLayout llArround;

    /**
     * Hidden by onEvent when the phone field holds the "[]" marker.
     */
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    /**
     * Backing list handed to shopTypeAdapter; the tag toggle edits this same instance in place and
     * then notifies the adapter.
     */
    List<String> beans = new ArrayList<>();
    /**
     * Photos of the current place, set by onEvent; the share paths use its first entry as the
     * image.
     */
    List<ArroundPlaceBean.DataBean.PhotosBean> list;
    /**
     * True while every tag is shown, false while only the first two are shown.
     */
    boolean isUp;
    ArroundPlaceBean.DataBean bean = new ArroundPlaceBean.DataBean();
    ShopTypeAdapter shopTypeAdapter;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.view)
    View view;
    /**
     * Shows the photo count as "相册：N张".
     */
    @BindView(R.id.tv_picnum)
    TextView tvPicnum;
    /**
     * Photo area, hidden when the place has no photos.
     */
    @BindView(R.id.ll_pic)
    LinearLayout llPic;

    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.iv_go)
    ImageView ivGo;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    /**
     * Id sent with the QQ-button share: the place's amapId, or its own id when amapId is empty.
     */
    private String shareId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spot_detail;
    }

    @Override
    public void initView() {
        // Starts at -180 to match the collapsed state (isUp false); expanding rotates it back to
        // 0.
        ivUp.animate().rotation(-180);
    }

    @Override
    public void initLoad() {

    }

    @OnClick({2131231950, 2131231500, 2131231944, 2131231961, 2131232159, 2131231620, 2131231751})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMore: //更多
                setMore();
                break;
            case R.id.iv_go: //导航
                // permissionBefore takes two callbacks: apply() requests both location permissions
                // before launching navigation, and ok() builds the same intent straight away
                // without a request.
                CommonUtil.permissionBefore(this, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        Intent intent = new Intent(SpotDetailActivity.this, ArroundDriveActivity.class);
                                        // The current position is stored as strings under "lat"
                                        // and "lng" and parsed here into doubles.
                                        intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(SpotDetailActivity.this, "lat", "")));
                                        intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(SpotDetailActivity.this, "lng", "")));
                                        // Location is stored as "lng,lat", so index 1 is the
                                        // latitude: "116.40,39.90" gives endLat 39.90 and endLng
                                        // 116.40.
                                        String[] location = bean.getLocation().split(",");
                                        intent.putExtra("endLat", Double.parseDouble(location[1]));
                                        intent.putExtra("endLng", Double.parseDouble(location[0]));

                                        intent.putExtra("sAddress", (String) SpUtils.get(SpotDetailActivity.this, "poiName", ""));
                                        intent.putExtra("eAddress", getIntent().getStringExtra("address"));
                                        intent.putExtra("name", bean.getName());
                                        intent.putExtra("navType", "1");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(SpotDetailActivity.this, refusedPermissions, "5");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        Intent intent = new Intent(SpotDetailActivity.this, ArroundDriveActivity.class);
                        intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(SpotDetailActivity.this, "lat", "")));
                        intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(SpotDetailActivity.this, "lng", "")));
                        String[] location = bean.getLocation().split(",");
                        intent.putExtra("endLat", Double.parseDouble(location[1]));
                        intent.putExtra("endLng", Double.parseDouble(location[0]));

                        intent.putExtra("sAddress", (String) SpUtils.get(SpotDetailActivity.this, "poiName", ""));
                        intent.putExtra("eAddress", getIntent().getStringExtra("address"));
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("navType", "1");

                        startActivity(intent);
                    }
                });

                break;
            case R.id.iv_up:
                // Cleared first so that refilling from the tag string never appends duplicates.
                beans.clear();
                String[] split = bean.getTag().split(",");
                // Expanded now, so collapse: for "a,b,c" only "a" and "b" are kept; otherwise
                // every tag is added back.
                if (isUp) {
                    for (int i = 0; i < split.length; i++) {
                        if (i < 2) {
                            beans.add(split[i]);
                        }
                    }
                    // The adapter holds the same list object, so a change notification is enough
                    // to redraw it.
                    shopTypeAdapter.notifyDataSetChanged();
                    isUp = false;
                    ivUp.animate().rotation(-180);
                } else {
                    for (int i = 0; i < split.length; i++) {

                        beans.add(split[i]);

                    }
                    shopTypeAdapter.notifyDataSetChanged();
                    isUp = true;
                    ivUp.animate().rotation(0);
                }

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_arround:
                finish();
                break;
            case R.id.ll_call:
                // Several numbers are joined with ";", so "0571-1;0571-2" gives two entries for
                // the call picker.
                String[] split1 = tel.split(";");
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < split1.length; i++) {
                    strings.add(split1[i]);
                }
                CallPhonePopView callPhonePopView = new CallPhonePopView(this, R.layout.activity_spot_detail, strings);
                callPhonePopView.show();
                break;

        }
    }

    //分享
    TDialog tDialogs;

    /**
     * Builds and shows the bottom share dialog, keeping it in tDialogs so each button's listener
     * can dismiss it; setCancelOutside(false) means only the buttons close it.
     */
    private void setMore() {

        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)//Dialog窗口背景阴影值0-1
                .setScreenWidthAspect((Activity) this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //分享到微信
                                Message message = new Message();
                                // what = 1 is the only code mHandler acts on.
                                message.what = 1;
                                // With no photos, the launcher icon is decoded into bitmap and no
                                // message is sent; otherwise the handler loads the first photo in
                                // the background.
                                if (list==null||list.size()==0){
                                    bitmap = BitmapFactory.decodeResource(getResources(),
                                            R.mipmap.ic_launcher);
                                }else{
                                    mHandler.sendMessage(message);
                                }
                            }
                        });
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Packs the place into a chat share message: the phone as
                                        // mobile, the address as subtitle, the name as title, and
                                        // the whole bean serialized as JSON so the receiver can
                                        // rebuild it.
                                        ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();

                                        Log.e("SpotDetailActivity", "tel is" + bean.getTel());
                                        shareShopMessageContent.setMobile(bean.getTel());
                                        shareShopMessageContent.setSubTitle(bean.getAddress());
                                        shareShopMessageContent.setDataJson(GsonUtils.toJson(bean));
                                        shareShopMessageContent.setTitle(bean.getName());
                                        // Uses the first photo's URL as the preview, or an empty
                                        // string when there are no photos.
                                        if (list.size() != 0) {
                                            shareShopMessageContent.setUrl(list.get(0).getUrl());
                                        } else {
                                            shareShopMessageContent.setUrl("");
                                        }

                                        shareShopMessageContent.setSafeMode("0");
                                        cn.wildfirechat.message.Message message = new cn.wildfirechat.message.Message();
                                        message.setContent(shareShopMessageContent);
                                        Intent intent = new Intent(SpotDetailActivity.this, ForwardActivity.class);
                                        intent.putExtra("message", message);
                                        intent.putExtra("name", "分享");
                                        // Passes the "type" extra of the intent that opened this
                                        // screen on to ForwardActivity.
                                        intent.putExtra("type", getIntent().getStringExtra("type"));
                                        startActivity(intent);

                                    }
                                });

                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Shows a toast if the client isn't installed; in every case the
                                // dialog is dismissed afterwards.
                                if (!WxShareUtils.isQQClientAvailable(context)) {
                                    ToastUtils.showShort(context, "您还没有安装QQ");

                                } else {
                                    // In both the permission-granted path and the ok() path this
                                    // branch only logs shareId.
                                    CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                                        @Override
                                        public void apply() {

                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                    Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();

                                                            Log.e("qqShar[]", "rimId = " + shareId);
                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void ok() {
                                            Log.e("qqShar[]", "rimId = " + shareId);
                                        }
                                    });
                                }
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }

    /**
     * On what == 1 it starts a thread, because Glide's blocking submit().get() must not run on the
     * main thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                new Thread() {
                    @Override
                    public void run() {

                        try {
                            // Requests the first photo decoded at 100 by 100 and waits for the
                            // result.
                            Bitmap bitmap1 = Glide.with(SpotDetailActivity.this).asBitmap()
                                    .load(list.get(0).getUrl())
                                    .submit(100, 100)
                                    .get();
                            // Builds a bitmap over the full width and height of the loaded image
                            // and stores it in the shared bitmap field.
                            bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight());


                            // Any failure to load goes to the catch below, which prints the trace
                            // and skips shareWeiXin.
                            if (bitmap != null) {
                                shareWeiXin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }.start();
            }

        }
    };
    /**
     * Share image shared between the dialog's click listener (launcher icon) and the handler's
     * worker thread (downloaded photo).
     */
    private Bitmap bitmap = null;

    /**
     * Sticky delivery hands over a ShopEvent posted before this screen subscribed; MAIN mode is
     * needed because the handler updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShopEvent messageEvent) {
        Log.e("messageEvent", "messageEvent==========" + messageEvent.getType());

        // Only "shop" events fill the screen; the "image" events this class posts for
        // ImageActivity are ignored here.
        if ("shop".equals(messageEvent.getType())) {

            bean = messageEvent.getPhotosBeans();
            // Prefers amapId for sharing and falls back to the place's own id when amapId is the
            // empty string.
            if (bean.getAmapId().equals("")) {
                shareId = bean.getId();
            } else {
                shareId = bean.getAmapId();
            }
            list = messageEvent.getPhotosBeans().getPhotos();
            tvName.setText(bean.getName());
            tvPicnum.setText("相册：" + list.size() + "张");
            if (list.size() != 0) {
                GlideApp.with(this).load(list.get(0).getUrl()).placeholder(R.mipmap.icon_main_emptey)
                        .transforms(new CenterCrop(), new RoundedCorners(10))
                        .into(iv);
                // Shows the photos in a three-column grid.
                rvGrid.setLayoutManager(new GridLayoutManager(this, 3));
                SpotImageAdapter globalListAdapter = new SpotImageAdapter(R.layout.gv_item_evaluate, list);
                rvGrid.setAdapter(globalListAdapter);
                globalListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Re-posts the same bean as a sticky "image" event so ImageActivity can
                        // read it, and passes the tapped index as "position".
                        EventBus.getDefault().postSticky(new ShopEvent("image", "", messageEvent.getPhotosBeans()));
                        startActivity(new Intent(SpotDetailActivity.this, ImageActivity.class).putExtra("position", position));
                    }
                });
            } else {
                // With no photos the album section is hidden and the placeholder image is shown
                // instead.
                llPic.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.icon_main_emptey).into(iv);
            }
            // Same "lng,lat" order as in navigation: index 1 is the latitude and index 0 the
            // longitude.
            String[] location = bean.getLocation().split(",");
            LatLng latLng = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
            // calculateLineDistance gives the straight-line distance in meters between the stored
            // position and the place.
            float distance = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble((String) SpUtils.get(SpotDetailActivity.this, "lat", "")), Double.parseDouble((String) SpUtils.get(SpotDetailActivity.this, "lng", ""))), latLng);

            String distances = "";
            // The value is truncated, not rounded: 850.7 m shows "850m", and 2750 m shows "2km".
            if (distance < 1000) {
                DecimalFormat df = new DecimalFormat("0.00");

                distances = (int) distance + "m";
            } else {
                distances = (int) (distance / 1000) + "km";
            }
            // "[]" marks an empty field; otherwise a " |" separator is appended, giving for
            // example "XX路1号 | 距离当前850m".
            if ("[]".equals(bean.getAddress())) {
                address = "";
            } else {
                address = bean.getAddress() + " |";
            }
            tvAddress.setText(address + " 距离当前" + distances);
            tel = bean.getTel();
            // A "[]" phone field hides the call button; any other value shows it.
            if ("[]".equals(tel)) {
                llCall.setVisibility(View.GONE);
            } else {
                llCall.setVisibility(View.VISIBLE);
            }
            // Tags flow left to right in a row and wrap onto new lines when the row is full.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SpotDetailActivity.this);
            //设置主轴排列方向
            layoutManager.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            //设置对齐方式
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rv.setLayoutManager(layoutManager);
            // No tags hides both the list and the expand arrow.
            if ("[]".equals(bean.getTag())) {
                rv.setVisibility(View.GONE);
                ivUp.setVisibility(View.GONE);
            } else {

                // The list starts collapsed with at most two tags; "a" hides the arrow, while
                // "a,b" or "a,b,c" shows it and adds "a" and "b".
                String[] split = bean.getTag().split(",");
                for (int i = 0; i < split.length; i++) {
                    if (i < 2) {
                        if (split.length < 2) {
                            ivUp.setVisibility(View.GONE);
                        } else {
                            ivUp.setVisibility(View.VISIBLE);
                        }
                        beans.add(split[i]);
                    }
                }
                //1、创建适配器，传入layout资源文件、数据源
                shopTypeAdapter = new ShopTypeAdapter(R.layout.rv_item_place_type, beans);
                //2、与recyclerView绑定
                rv.setAdapter(shopTypeAdapter);
            }
            //星级
            if ("[]".equals(bean.getRating())) {
                // Without a rating the stars are hidden, and the grade text is also hidden only
                // when the cost is "[]" too.
                ratingBar.setVisibility(View.GONE);
                if ("[]".equals(bean.getCost())) {
                    tvGrade.setVisibility(View.GONE);
                }
            } else {
                //评分
                String rating = bean.getRating();
                // The rating string is parsed into the star value; "4.5" with cost "60" shows 4.5
                // stars and "4.5分  60元/人".
                float starLevel = Float.parseFloat(rating);
                ratingBar.setRating(starLevel);
                ratingBar.setVisibility(View.VISIBLE);
                if ("[]".equals(bean.getCost())) {
                    tvGrade.setText(bean.getRating() + "分  ");

                } else {
                    tvGrade.setText(bean.getRating() + "分  " + bean.getCost() + "元/人");
                }
            }

        }
    }

    //通过url转化为图片
    public Bitmap returnBitMap(String url) {
        // Opens an HttpURLConnection and decodes the response stream into a Bitmap, blocking the
        // calling thread; it returns null if decoding fails or an IOException is caught.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Closes the share dialog; mHandler's worker thread calls this once a bitmap has been set.
     */
    private void shareWeiXin() {
        tDialogs.dismiss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, including the ShopEvent that filled this
        // screen, so it isn't delivered again to a later subscriber.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
