/*
 * Lets the user pick an address on an AMap map and returns the choice to the calling screen. A
 * one-shot location fix sets the city, drops a marker and loads nearby places from PoiSearchTask1
 * into a PoiAdapter list; each time the camera stops, the marker jumps to the new center and the
 * list is searched again around it. Keyboard searches and voice input through IatUtil both send an
 * Inputtips query, whose reply replaces the list and recenters the map. Tapping a row (or the
 * right button) returns the name and coordinates with result code 201 and, depending on the "type"
 * extra, posts an EventBus MessageEvent. The city, the marker and the last picked row are shared
 * between these callbacks.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.base.LocationBean;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.trade.adapter.PoiAdapter;
import com.milelix.junbanshanghu.module.trade.utils.PoiSearchTask1;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own camera listener and input-tips listener, so both map movement and text searches
 * feed the same list adapter.
 */
public class DetailedAddressLocationActivity extends Activity implements
        AMap.OnCameraChangeListener, Inputtips.InputtipsListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressDesc)
    TextView addressDesc;
    @BindView(R.id.ll_poi)
    LinearLayout llPoi;
    @BindView(R.id.tv_nolocation)
    TextView tvNolocation;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Both PoiSearchTask1 and onGetInputtips write their results into this adapter, so whichever
     * reply arrives last decides what the list shows.
     */
    private PoiAdapter poiAdapter;
    /**
     * Found with findViewById in onCreate, and every lifecycle override forwards to it.
     */
    MapView mapView;
    private AMap aMap;
    @BindView(R.id.et)
    EditText et;
    /**
     * Stays null until the first location callback, and startJumpAnimation only logs while it is
     * null. The tv click removes it from the map but keeps the reference, so the next camera stop
     * draws it again.
     */
    private Marker locationMarker;
    // 上次激活定位的经纬度
    private double firstLatitude = 0;
    private double firstLongitude = 0;
    /**
     * Set only by a row click and read by the right button, so it is null until a row has been
     * tapped.
     */
    private LocationBean locationBean;


    /**
     * Every Inputtips query built here passes this flag, so tips are not restricted to the current
     * city.
     */
    private boolean cityLimit = false;

    private Unbinder mBind;

    /**
     * Replaced in onCreate by the "type" extra. "apply", "enterprise" and "enterprise_change" each
     * pick an event label; any other value, including null, posts no event.
     */
    private String type = "";
    private LocationUtil locationUtil;
    private LatLonPoint lp;
    /**
     * Empty until the first location fix arrives; every search passes it as the city, so searches
     * made before then carry an empty city.
     */
    private String city = "";


    @BindView(R.id.iv_voice)
    ImageView iv_voice;

    private IatUtil mIatUtil;
    /**
     * Keyed by the "sn" field of each partial recognition result. The LinkedHashMap keeps arrival
     * order, so concatenation follows the spoken order, and a repeated sn replaces its earlier
     * text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    TextView tv_content;
    PopupWindow mPopWindow;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    /**
     * Latest concatenated recognition text, handed to popupHandler for display.
     */
    private String res = "";

    /**
     * Message 1 shows res in the popup and queues message 2 for 1200 ms later, which dismisses it.
     * Every result queues its own dismissal, so results at 0 ms and 500 ms queue dismissals at
     * 1200 ms and 1700 ms, and the first of these closes the popup.
     */
    Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_content.setText(res);
                    popupHandler.sendEmptyMessageDelayed(2, 1200);
                    break;
                case 2:
                    mPopWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    ;

    /**
     * Views must be bound and mapView.onCreate called before initView, because initView uses the
     * bound views and calls getMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_address_location);
        mBind = ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.mapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();

        // Read after initView; this is enough because only the click handlers read type, and they
        // run later.
        type = getIntent().getStringExtra("type");


    }

    /**
     * Sets up the map controls, the list, one-shot location, the keyboard search action, row
     * clicks and the speech recognizer.
     */
    public void initView() {
        title.setText("详细地址");
        rightBtn.setText("确定");
        rightBtn.setVisibility(View.GONE);

        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        //设置是否显示比例尺控件
        aMap.getUiSettings().setScaleControlsEnabled(true);
        poiAdapter = new PoiAdapter(this);
        lvData.setAdapter(poiAdapter);
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        //定位成功回调信息，设置相关消息
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String num, double fLat, double fLon, AMapLocation amapLocation) {
                // The fix becomes the search center and city used by later searches.
                firstLatitude = amapLocation.getLatitude();
                firstLongitude = amapLocation.getLongitude();
                lp = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                city = amapLocation.getCity();
                Log.e("amapLocation", "===" + lp.getLatitude());
                // The anchor of 0.5/0.5 centers the icon on the point; startJumpAnimation later
                // replaces this marker at each camera stop.
                locationMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_tomap)))
                        .position(new LatLng(lp.getLatitude(), lp.getLongitude())));
                // Centers the map on the fix at zoom level 14.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lp.getLatitude(), lp.getLongitude()), 14));
                // First nearby search around the fix, using whatever text the field already holds.
                PoiSearchTask1.getInstance(DetailedAddressLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, lp.getLatitude(), lp.getLongitude());
            }
        });

        et.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key runs a query; returning true consumes it, and
                // other actions return false so they are handled as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //开始进行搜索
                    HideSoftKeyboard.hideSoftKeyboard(DetailedAddressLocationActivity.this, et);
                    // The reply arrives asynchronously in onGetInputtips.
                    InputtipsQuery inputquery = new InputtipsQuery(et.getText().toString(), city);
                    inputquery.setCityLimit(cityLimit);//是否限制在当前城市
                    Inputtips inputTips = new Inputtips(DetailedAddressLocationActivity.this, inputquery);
                    inputTips.setInputtipsListener(DetailedAddressLocationActivity.this);
                    inputTips.requestInputtipsAsyn();
                    return true;
                }
                return false;
            }

        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every row first so that only the tapped row ends up checked.
                for (LocationBean locationBean : poiAdapter.getData()) {
                    locationBean.setCheck(false);
                }
                LocationBean checkBean = (LocationBean) poiAdapter.getItem(position);
                checkBean.setCheck(true);
                poiAdapter.notifyDataSetChanged();
                // The same item as checkBean; it is kept so the right button can return it later.
                locationBean = (LocationBean) poiAdapter.getItem(position);

                Intent intent = new Intent();
                // A row click returns the title as "address", while the right button returns
                // getContent. Both send the coordinates as strings.
                intent.putExtra("address", checkBean.getTitle());
                intent.putExtra("lat",String.valueOf(checkBean.getLat()));
                intent.putExtra("lon",String.valueOf(checkBean.getLon()));
                // The event carries getAddress rather than the title, under a label chosen by
                // type.
                if ("apply".equals(type)){
                    EventBus.getDefault().post(new MessageEvent("我的服务地址",checkBean.getAddress()));
                }else if ("enterprise".equals(type)){
                    EventBus.getDefault().post(new MessageEvent("企业服务地址",checkBean.getAddress()));
                }else if ("enterprise_change".equals(type)){
                    EventBus.getDefault().post(new MessageEvent("企业变更服务地址",checkBean.getAddress()));
                }
                // The caller must check for result code 201, not RESULT_OK.
                setResult(201, intent);
                finish();
            }
        });


        //初始化语音识别
        mIatUtil = new IatUtil();
        // The recognizer and its callbacks are set up here, before any voice click, so onBegin and
        // the result handling are in place when recognition starts.
        mIatUtil.initIat(DetailedAddressLocationActivity.this);
        growToSetRecognizerCallBack();
    }


    //跟随变化
    public void initLoad() {

        //输入新建单位搜索
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query uses the trimmed text, while the clear icon below treats
                // whitespace-only text as empty.
                String newText = s.toString().trim();
                InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                inputquery.setCityLimit(cityLimit);//是否限制在当前城市
                Inputtips inputTips = new Inputtips(DetailedAddressLocationActivity.this, inputquery);
                inputTips.setInputtipsListener(DetailedAddressLocationActivity.this);
                inputTips.requestInputtipsAsyn();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et.getText().toString().trim().equals("")) {
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Handles back, voice input, the tv label and the right button.
     */
    @OnClick({R.id.rlBack, R.id.iv_voice, R.id.right_btn,R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_voice:
                // CommonUtil.permissionBefore picks one of two callbacks. ok() starts recognition
                // at once; apply() first asks for RECORD_AUDIO through SoulPermission and starts
                // only once it is granted.
                CommonUtil.permissionBefore(DetailedAddressLocationActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(DetailedAddressLocationActivity.this, et);
                        // Old keys would otherwise survive, and their text would be glued in front
                        // of the new recognition.
                        mIatResults.clear();
                        mIatUtil.starIat();
                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(
                                        Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(DetailedAddressLocationActivity.this, et);
                                        mIatResults.clear();
                                        mIatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // A refusal is passed back to CommonUtil with the same "1"
                                        // code used above.
                                        CommonUtil.refusePermission(DetailedAddressLocationActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }
                });
                break;
            case R.id.tv:
                // Removes the marker and hides the label; the marker reference is kept.
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                tv.setVisibility(View.GONE);
                break;
            case R.id.right_btn:
                Intent intent = new Intent();
                // Uses the row saved by the last row click.
                intent.putExtra("address", locationBean.getContent());
                intent.putExtra("lat",String.valueOf(locationBean.getLat()));
                intent.putExtra("lon",String.valueOf(locationBean.getLon()));
                if ("apply".equals(type)){
                    EventBus.getDefault().post(new MessageEvent("我的服务地址",locationBean.getAddress()));
                }else if ("enterprise".equals(type)){
                    EventBus.getDefault().post(new MessageEvent("企业服务地址",locationBean.getAddress()));
                }else if ("enterprise_change".equals(type)){
                    EventBus.getDefault().post(new MessageEvent("企业变更服务地址",locationBean.getAddress()));
                }
                setResult(201, intent);
                finish();
                break;

        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Runs after each camera stop. It redraws the marker with a jump at the new center and
     * searches for nearby places around that target, using the current text.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        startJumpAnimation(cameraPosition.target);
        PoiSearchTask1.getInstance(DetailedAddressLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()，重新绘制加载地图
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    /*************************沉浸式********************/
    private boolean statusBarColor = true;
    protected ImmersionBar mImmersionBar;

    /**
     * 是否可以使用沉浸式，默认为true,可以在子类中重写，返回false
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }


    /**
     * Tears down the map, the view bindings and the immersion bar, then stops and destroys the
     * recognizer if it holds an engine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }

        if (mImmersionBar != null) {
            ImmersionBar.destroy(this, null);
        }

        //停止并销毁语音识别
        if (null != mIatUtil.mIat) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }


    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds. For example, 125 dp
     * at density 2.75 gives 343.75 + 0.5 = 344.25, so 344 px.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 自定义具有弹簧晃动效果的动画效果
     *
     * @param markerCenter screen中心
     */
    public void startJumpAnimation(LatLng markerCenter) {
        // Only acts once the first location fix has created the marker.
        if (locationMarker != null) {
            // The old marker is replaced by a new one at the camera center, so the marker follows
            // the view.
            locationMarker.remove();
            locationMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_tomap)))
                    .position(markerCenter));
            //根据屏幕距离计算需要移动的目标点
            Point markerPoint = aMap.getProjection().toScreenLocation(markerCenter);
            // Screen y grows downward, so subtracting 125 dp gives a point above the center, which
            // is then converted back to a LatLng.
            markerPoint.y -= dip2px(this, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(markerPoint);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve rises from 0 to 0.5 and falls back to 0. Input 0.25 gives 0.5 − 2·0.0625 =
            // 0.375, input 0.5 gives 0.5, input 0.75 gives 0.5 − √(0.25·0.75) ≈ 0.067, and input 1
            // gives 0. The marker therefore climbs to about half of the 125 dp at mid-animation
            // and lands back at the center.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();

        } else {
            Log.e("amap", "screenMarker is null");
        }
    }


    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {
        // Any other result code leaves the list and the camera untouched.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<LocationBean> data = new ArrayList<>();

            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Tip tip = list.get(i);
                    // Null tips and tips without a point are skipped, so the list can be shorter than the reply.
                    if (tip != null && tip.getPoint() != null) {
                        data.add(new LocationBean(tip.getPoint().getLongitude(), tip.getPoint().getLatitude(), tip.getName(), tip.getAddress(), tip.getAdcode(), tip.getDistrict()));
                    }
                }
                // The camera moves only when the first tip has a point; later tips with points do
                // not move it.
                if (!list.isEmpty() && list.get(0) != null && list.get(0).getPoint() != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(list.get(0).getPoint().getLatitude(), list.get(0).getPoint().getLongitude()), 14));
                }
                // Replaces the list even when every tip was skipped, which leaves it empty; a null
                // list leaves the adapter as it was.
                poiAdapter.setData(data);
                poiAdapter.notifyDataSetChanged();
            }

        }
    }


    //语音识别

    private void growToSetRecognizerCallBack() {
        // onBegin opens the popup, each partial result goes to printResult, and onError closes the
        // popup.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {
                //录音失败关闭录音窗口
                mPopWindow.dismiss();
            }

            @Override
            public void onBegin() {
                showPopupWindow();
            }
        });
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // The text and the sn key both come from the same JSON result string. If parsing fails, sn
        // stays null and the text is stored under a null key, which LinkedHashMap allows.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;

        // 读取json结果中的 sn 字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Joins every stored fragment in arrival order, so the popup always shows the full
        // utterance so far.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        res = resultBuffer.toString();
        // Hands the text to popupHandler, which shows it and queues the popup's dismissal.
        popupHandler.sendEmptyMessageDelayed(1, 0);

        // The field is edited and searched only on the final result, and only when it is more than
        // a lone full stop of either width.
        if (!TextUtils.isEmpty(resultBuffer.toString()) && isLast) {
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                //光标位置
                int cursor = et.getSelectionStart();
                //输入框的内容
                Editable editable = et.getEditableText();
                // Inserts at a cursor inside the text; otherwise it appends. With "abc" and result
                // "d", cursor 1 gives "adbc", while cursor 3 (equal to the length) or −1 gives
                // "abcd".
                if (cursor >= 0 && cursor < editable.length()) {
                    editable.insert(cursor, resultBuffer.toString());
                } else {
                    editable.append(resultBuffer.toString());
                }
                //查询
                if (et.getText().toString().equals("")) {
                    ToastUtils.show(this, "要去的地方");
                } else {
                    // The search uses the whole field, not just the recognized words.
                    InputtipsQuery inputquery = new InputtipsQuery(et.getText().toString(), city);
                    inputquery.setCityLimit(cityLimit);//是否限制在当前城市
                    Inputtips inputTips = new Inputtips(this, inputquery);
                    inputTips.setInputtipsListener(this);
                    inputTips.requestInputtipsAsyn();
                }
            }
        }

    }


    /**
     * 弹出窗体
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_voice, null);

        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout ll_close = (LinearLayout) contentView.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(contentView);

        //显示文字
        tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        //语音动画
        ImageView iv_audio = (ImageView) contentView.findViewById(R.id.iv_audio);
        iv_audio.setImageResource(R.drawable.audio_recode);
        // The cast requires audio_recode to be an animation-list drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_audio.getDrawable();
        animationDrawable.start();

        View rootviewparent = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootviewparent, Gravity.BOTTOM, 0, 0);

        // Every way of closing the popup (the close button, an outside touch, the handler's timed
        // dismissal or onError) stops listening. So the dismissal queued 1200 ms after the first
        // result also ends recognition.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mIatUtil.mIat) {
                    mIatUtil.mIat.stopListening();
                }
            }
        });
    }

}
