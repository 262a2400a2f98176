/*
 * Lets the user choose a detailed address on an AMap map and returns it to the calling screen. A
 * location fix places a marker, centres the map and runs a nearby search into the list. Each time
 * the camera settles, the marker is redrawn with a jump animation and the search runs again around
 * the new centre. Typed or dictated text requests input tips, which fill the list and move the
 * camera to the first tip. Tapping a list row sends its address, lat and lon back with result code
 * 201, and may post an EventBus message chosen by the "type" extra.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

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
 * Serves both as the map's camera listener and as the receiver of input-tip results, so camera
 * moves and tip replies both lead to updates of poiAdapter.
 */
public class FlashDetailedAddressLocationActivity extends Activity implements AMap.OnCameraChangeListener, Inputtips.InputtipsListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn)
    TextView rightBtn;

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressDesc)
    TextView addressDesc;
    @BindView(R.id.tv_nolocation)
    TextView tvNolocation;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.lv_data)
    ListView lvData;

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll_poi)
    LinearLayout llPoi;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;

    MapView mapView;
    private AMap aMap;
    /**
     * Null until the location callback runs; startJumpAnimation only logs while it is null. The
     * "tv" click removes it from the map but keeps the reference, so the next camera settle
     * removes it again and adds a fresh one.
     */
    private Marker locationMarker;
    /**
     * Assigned only by a list row tap; the right button reads it and expects a row to have been
     * chosen first.
     */
    private LocationBean locationBean;
    @BindView(R.id.tv)
    TextView tv;

    protected ImmersionBar mImmersionBar;
    private Unbinder mBind;// 解绑
    private boolean statusBarColor = true;
    private double firstLatitude;//当地时手机定位点的经纬度 第一次点位
    private double firstLongitude;//当地时手机定位点的经纬度 第一次点位
    private PoiAdapter poiAdapter;
    private LocationUtil locationUtil;
    private LatLonPoint lp;
    /**
     * Stays false in the shown code, so every tip query passes false to setCityLimit.
     */
    private boolean cityLimit = false;
    /**
     * Replaced in onCreate by the "type" extra, which may be null; the equals checks are made on
     * the literals, so a null type posts no EventBus message.
     */
    private String type = "";
    /**
     * Empty until the location callback sets it, so tip queries made before the first fix send an
     * empty city.
     */
    private String city = "";
    private IatUtil mIatUtil;
    /**
     * Keyed by the "sn" field of each dictation result. Insertion order is kept, so joining the
     * values rebuilds the sentence in arrival order, and a repeated sn replaces its earlier text
     * in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Latest joined dictation text, written by printResult and shown by popupHandler.
     */
    private String res = "";
    PopupWindow mPopWindow;
    TextView tv_content;
    /**
     * Message 1 puts res into the popup and schedules message 2 after 1200 ms, which dismisses it.
     * Every result posts its own message 1, so each one queues its own dismissal.
     */
    Handler popupHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_content.setText(res);
                    popupHandler.sendEmptyMessageDelayed(2, 1200);
                    break;
                case 2:
                    mPopWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * mapView.onCreate must receive the saved state before initView calls getMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_detailed_address_location);
        mBind = ButterKnife.bind(this);
        // Looked up by hand rather than through @BindView.
        mapView = (MapView) this.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        if (isImmersionBarEnabled())
            initImmersionBar();
        initView();
        // Read after initView, which is fine because type is only used inside click handlers.
        type = getIntent().getStringExtra("type");
    }

    /**
     * Sets up the map, list, one-shot location, keyboard search, row taps and dictation callbacks.
     */
    public void initView() {
        title.setText("详细地址");
        rightBtn.setText("确定");
        rightBtn.setVisibility(View.GONE);

        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.getUiSettings().setScaleControlsEnabled(true);

        poiAdapter = new PoiAdapter(this);
        lvData.setAdapter(poiAdapter);

        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String json, double latitude, double longitude, AMapLocation amapLocation) {
                // Uses the coordinates of amapLocation rather than the latitude and longitude
                // parameters.
                firstLatitude = amapLocation.getLatitude();
                firstLongitude = amapLocation.getLongitude();
                lp = new LatLonPoint(firstLatitude, firstLongitude);
                city = amapLocation.getCity();
                Log.e("amapLocation", "===" + lp.getLatitude());
                // The marker is anchored at its centre on the fix, and the camera moves there at
                // zoom 14.
                locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tomap)))
                        .position(new LatLng(lp.getLatitude(), lp.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lp.getLatitude(), lp.getLongitude()), 14));

                // Nearby search around the fix, using whatever text the search field holds at that
                // moment.
                PoiSearchTask1.getInstance(FlashDetailedAddressLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, lp.getLatitude(), lp.getLongitude());
            }
        });
        // Only the IME search action is handled and consumed by returning true; other actions
        // return false so the default handling still runs.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                switch (keyCode) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        HideSoftKeyboard.hideSoftKeyboard(FlashDetailedAddressLocationActivity.this, et);
                        // The query is built when the user submits, from the field's current text
                        // and city.
                        InputtipsQuery inputquery = new InputtipsQuery(et.getText().toString(), city);
                        inputquery.setCityLimit(cityLimit);//限制在当前城市
                        Inputtips inputTips = new Inputtips(FlashDetailedAddressLocationActivity.this, inputquery);
                        inputTips.setInputtipsListener(FlashDetailedAddressLocationActivity.this);
                        inputTips.requestInputtipsAsyn();
                        return true;
                }
                return false;
            }
        });
        // Unchecks every row, checks the tapped row and redraws the list before returning the
        // result.
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (LocationBean d : poiAdapter.getData()) {
                    d.setCheck(false);
                }
                LocationBean data = (LocationBean) poiAdapter.getItem(i);
                data.setCheck(true);
                poiAdapter.notifyDataSetChanged();
                locationBean = (LocationBean) poiAdapter.getItem(i);
                Intent intent = new Intent();
                // Here "address" carries the row title, while the right button sends getContent
                // instead.
                intent.putExtra("address", data.getTitle());
                intent.putExtra("lat", String.valueOf(data.getLat()));
                intent.putExtra("lon", String.valueOf(data.getLon()));
                // The type picks the EventBus tag. Any other value posts nothing, but the result
                // is still set.
                if ("apply".equals(type)) {
                    EventBus.getDefault().post(new MessageEvent("我的服务地址-flash", data.getAddress()));
                } else if ("enterprise".equals(type)) {
                    EventBus.getDefault().post(new MessageEvent("企业服务地址-flash", data.getAddress()));
                } else if ("enterprise_change".equals(type)) {
                    EventBus.getDefault().post(new MessageEvent("企业变更服务地址-flash", data.getAddress()));
                }
                // The caller receives code 201, with lat and lon as strings.
                setResult(201, intent);
                finish();
            }
        });
        // onBegin opens the voice popup, each result goes to printResult, and onError dismisses
        // the popup.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {
                mPopWindow.dismiss();
            }

            @Override
            public void onBegin() {
                showPopupWindow();
            }
        });
    }

    /**
     * When called, attaches a watcher that sends a new tip request on every edit and shows or
     * hides the clear icon.
     */
    public void initLoad() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is sent even when it is empty.
                String newText = s.toString().trim();
                InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                inputquery.setCityLimit(cityLimit);//限制在当前城市
                Inputtips inputTips = new Inputtips(FlashDetailedAddressLocationActivity.this, inputquery);
                inputTips.setInputtipsListener(FlashDetailedAddressLocationActivity.this);
                inputTips.requestInputtipsAsyn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the trimmed text is non-empty.
                if (et.getText().toString().trim().equals("")) ivSearchClose.setVisibility(View.GONE);
                else ivSearchClose.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.rlBack, R.id.iv_voice, R.id.right_btn, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_voice:
                // Through apply(), the app first asks for RECORD_AUDIO; through ok(), it starts at
                // once. Both paths hide the keyboard and clear mIatResults before starIat, so
                // parts from an earlier session are not joined into the new one.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(FlashDetailedAddressLocationActivity.this, et);
                                        mIatResults.clear();
                                        mIatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusePermissions) {
                                        CommonUtil.refusePermission(FlashDetailedAddressLocationActivity.this, refusePermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(FlashDetailedAddressLocationActivity.this, et);
                        mIatResults.clear();
                        mIatUtil.starIat();
                    }
                });
                break;
            // Removes the marker from the map and hides this view; locationMarker still holds the
            // removed marker.
            case R.id.tv:
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                tv.setVisibility(View.GONE);
                break;
            // The button is hidden in initView; this branch sends locationBean's content as
            // "address", with the same EventBus and result handling as a row tap.
            case R.id.right_btn:
                Intent intent = new Intent();
                intent.putExtra("address", locationBean.getContent());
                intent.putExtra("lat", String.valueOf(locationBean.getLat()));
                intent.putExtra("lon", String.valueOf(locationBean.getLon()));
                if ("apply".equals(type)) {
                    EventBus.getDefault().post(new MessageEvent("我的服务地址-flash", locationBean.getAddress()));
                } else if ("enterprise".equals(type)) {
                    EventBus.getDefault().post(new MessageEvent("企业服务地址-flash", locationBean.getAddress()));
                } else if ("enterprise_change".equals(type)) {
                    EventBus.getDefault().post(new MessageEvent("企业变更服务地址-flash", locationBean.getAddress()));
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
     * Every settled camera position redraws the marker there and reruns the nearby search at the
     * new centre with the current field text.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        startJumpAnimation(cameraPosition.target);
        PoiSearchTask1.getInstance(FlashDetailedAddressLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    /**
     * MapView needs the activity's lifecycle calls forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Returns true here, so onCreate always sets up the immersion bar.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * statusBarColor true gives dark status bar text.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .fullScreen(false);

        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);//底部导航暗黑模式，默认false
        mImmersionBar.init();
    }

    /**
     * Releases the map, the ButterKnife bindings, the immersion bar and the recognizer; mIatUtil
     * is created in initView, so it is set by this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this, null);
        }
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * Converts dp to px and rounds to the nearest pixel: 125 dp at density 2.75 gives 343.75 + 0.5
     * = 344.25, which becomes 344.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Swaps the marker for a new one at latLng, then animates it toward a point 125 dp higher on
     * screen with a rise-and-fall curve.
     */
    public void startJumpAnimation(LatLng latLng) {
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tomap)))
                    .position(latLng));
            //获取屏幕点坐标
            Point px = aMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting moves the point up.
            px.y -= dip2px(this, 125);
            LatLng target = aMap.getProjection().fromScreenLocation(px);
            // The target is the map position under the shifted pixel, so the height of the jump in
            // metres depends on the zoom.
            Animation animation = new TranslateAnimation(target);

            // Traced: input 0 gives 0, input 0.25 gives 0.375, input 0.5 gives 0.5 from both
            // branches, input 0.75 gives about 0.067 and input 1 gives 0. The marker therefore
            // rises halfway to the target, about 62.5 dp, and lands back at latLng.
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
            // Reached when the camera settles before the first location fix.
            Log.e("amap", "screenMarker is null");
        }
    }

    /**
     * Only code 1000 is handled; any other code leaves the list as it was.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int i) {
        if (i == 1000) {// 正确返回
            List<LocationBean> listString = new ArrayList<LocationBean>();
            if (tipList != null) {
                int size = tipList.size();
                for (int j = 0; j < size; j++) {
                    Tip tipMode = tipList.get(j);
                    // A null tip, or a tip without a point, is skipped.
                    if (null != tipMode && null != tipMode.getPoint()) {
                        // LocationBean takes the longitude first and then the latitude, followed
                        // by name, address, adcode and district.
                        listString.add(new LocationBean(tipMode.getPoint().getLongitude(), tipMode.getPoint().getLatitude(),
                                tipMode.getName(),
                                tipMode.getAddress(), tipMode.getAdcode(), tipMode.getDistrict()
                        ));
                    }
                }
                // Centers the map on the first listed tip. That camera move ends in onCameraChangeFinish,
                // which runs a nearby search at this spot and may replace the list set just below.
                if (!listString.isEmpty()) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(listString.get(0).getLat(),
                            listString.get(0).getLon()), 14));
                }
                // Replaces the list even with an empty result, which clears it.
                poiAdapter.setData(listString);
                poiAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Joins the dictation parts, shows them in the popup, and on the last part inserts the text
     * into the search field and requests tips.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            // If the JSON cannot be parsed, sn stays null and the text is stored under the null
            // key, which LinkedHashMap accepts.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // Joins every part heard so far in this session; the map is cleared before each session.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        res = resultBuffer.toString();
        // A zero delay makes the handler show the text on its next turn of the message loop.
        popupHandler.sendEmptyMessageDelayed(1, 0);
        // Inserts only the final part, only when the joined text is non-empty, and never when it
        // is a lone ASCII or Chinese full stop.
        if (!TextUtils.isEmpty(resultBuffer.toString()) && isLast && !(resultBuffer.toString().equals(".")) && !(resultBuffer.toString().equals("。"))) {
            int cursor = et.getSelectionStart();
            Editable edit = et.getEditableText(); //获取EditText的文字
            // With "abc" and the cursor at 3, 3 >= 3 appends the text; with the cursor at 1, it is
            // inserted at index 1. With no selection (-1), the text is appended.
            if (cursor < 0 || cursor >= edit.length()) {
                edit.append(resultBuffer.toString());
            } else {
                edit.insert(cursor, resultBuffer.toString());
            }

            if (et.getText().toString().equals("")) {
                ToastUtils.show(this, "要去的地方");
            } else {
                // Tips are requested for the whole field, not just the dictated part.
                InputtipsQuery inputquery = new InputtipsQuery(et.getText().toString(), city);
                inputquery.setCityLimit(cityLimit);//限制在当前城市
                Inputtips inputTips = new Inputtips(this, inputquery);
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            }
        }
    }

    /**
     * Builds a new popup for each dictation session, plays the recording animation and places the
     * window at the bottom of the screen.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_voice, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout ll_close = contentView.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(contentView);
        // tv_content is pointed at the new popup, so popupHandler writes into the latest window.
        tv_content = contentView.findViewById(R.id.tv_content);

        ImageView iv_audio = contentView.findViewById(R.id.iv_audio);
        iv_audio.setImageResource(R.drawable.audio_recode);
        AnimationDrawable animation = (AnimationDrawable) iv_audio.getDrawable();
        animation.start();

        // The window's decor view supplies the token for showAtLocation.
        View rootview = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // Every dismissal stops listening: the close tap, a touch outside, popupHandler's message
        // 2 or onError.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                /**
                 * 消失
                 */
                if (mIatUtil.mIat != null)
                    mIatUtil.mIat.stopListening();
            }
        });
    }
}
