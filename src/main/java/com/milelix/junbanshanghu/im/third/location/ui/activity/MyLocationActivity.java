/*
 * A place picker on an AMap map. On start it asks LocationUtil for one device fix, drops a marker
 * there, centers the map at zoom 14 and fills the list with nearby places from PoiItemSearchTask.
 * Whenever a camera move finishes, the marker is redrawn at the new center with a bounce, and
 * places are searched again around that center. Typed text, the keyboard search key and voice
 * input (which writes into the same field) run AMap input-tip queries limited to the current city;
 * the results replace the list and the camera moves to the first tip. Tapping a row takes a map
 * screenshot, scales it to a preview and returns a LocationData with RESULT_OK.
 */
package com.milelix.junbanshanghu.im.third.location.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.im.third.location.data.LocationData;
import com.milelix.junbanshanghu.im.third.location.ui.adapter.PoiItemAdapter;
import com.milelix.junbanshanghu.im.third.location.ui.view.PoiItemSearchTask;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The camera listener drives the place search around the map center; the TextWatcher and
 * InputtipsListener handle the keyword search.
 */
public class MyLocationActivity extends AppCompatActivity implements AMap.OnCameraChangeListener, TextWatcher, Inputtips.InputtipsListener{


    /**
     * Passed to statusBarDarkFont in initImmersionBar, so true asks for dark status bar text and
     * icons.
     */
    private boolean statusBarColor = true;
    /**
     * Looked up by hand rather than bound, and it needs every lifecycle call forwarded to it
     * (create, resume, pause, destroy) for the map to work.
     */
    MapView mapView;
    @BindView(R.id.ibShowLocation)
    ImageButton ibShowLocation;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.tv_nolocation)
    TextView tvNolocation;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressDesc)
    TextView addressDesc;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_poi)
    LinearLayout llPoi;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Set on each location fix; every tip query and place search passes it, and tip queries are
     * restricted to it.
     */
    private String city = "";
    /**
     * The row picked last; the screenshot callback reads it when the shot arrives, so it must be
     * set before getMapScreenShot is called.
     */
    private LocationBean locationBean;

    private PoiItemAdapter poiAdapter;
    /**
     * Coordinates of the latest device fix.
     */
    private LatLonPoint lp;
    private AMap aMap;
    /**
     * Stays null until the first fix arrives, and startJumpAnimation only logs while it is null,
     * so the bounce and marker tracking begin after that fix.
     */
    private Marker locationMarker;
    private Unbinder mBind;
    private LocationUtil locationUtil;

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * Created for each final voice result; onDestroy removes its pending callbacks.
     */
    private Handler handler;

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        // Binding has to happen before initView, which uses the bound views.
        mBind = ButterKnife.bind(this);
        mapView = findViewById(R.id.mapView);
        // The map view must get onCreate with the saved state before initView calls getMap.
        mapView.onCreate(savedInstanceState);
        if (isImmersionBarEnabled())
            initImmersionBar();


        initView();
        // initView cleared the field's focus so it does not take focus on start; these calls keep
        // it focusable so a tap can still enter it.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);

    }

    public void initView() {
        tvName.setText("选择地址");
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        poiAdapter = new PoiItemAdapter(this);
        lvData.setAdapter(poiAdapter);
        et.clearFocus();
        et.addTextChangedListener(this);

        locationUtil = new LocationUtil();
        // One fix per startLocate call; the locate button calls startLocate again to get a fresh
        // fix.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        setIat();
        // Runs for each fix: stores the point and city, adds the marker, centers the map, then
        // searches places near the fix using whatever text is in the field.
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String longitude, double latitude, double locationType, AMapLocation aMapLocation) {
                lp = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                city = aMapLocation.getCity();
                Log.e("amapLocation", "===" + lp.getLatitude());
                locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(
                                        getResources(),
                                        R.mipmap.ic_tomap)))
                        .position(new LatLng(lp.getLatitude(),
                                lp.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lp.getLatitude(),
                        lp.getLongitude()), 14));

                PoiItemSearchTask.getInstance(MyLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, lp.getLatitude(), lp.getLongitude());

            }
        });
        //软键盘事件
        et.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HideSoftKeyboard.hideSoftKeyboard(MyLocationActivity.this, et);
                    InputtipsQuery inputquery = new InputtipsQuery(et.getText().toString(), city);
                    inputquery.setCityLimit(true);//限制在当前城市
                    Inputtips inputTips = new Inputtips(MyLocationActivity.this, inputquery);
                    //设置监听回调
                    inputTips.setInputtipsListener(MyLocationActivity.this);
                    inputTips.requestInputtipsAsyn();
                    return true;
                }
                return false;
            }
        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps exactly one row checked.
                for (LocationBean locationBean : poiAdapter.getData()) {
                    locationBean.setCheck(false);
                }
                ((LocationBean) poiAdapter.getItem(position)).setCheck(true);
                poiAdapter.notifyDataSetChanged();
                locationBean = (LocationBean) poiAdapter.getItem(position);

                // The screenshot arrives asynchronously, so the result is set and the activity
                // finished only inside the callback.
                aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    // The single-argument variant is left empty; the two-argument variant below
                    // does the work.
                    public void onMapScreenShot(Bitmap bitmap) {
                    }

                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        // With no bitmap the callback returns without setting a result, and the
                        // activity stays open.
                        if (null == bitmap) {
                            return;
                        }
                        Log.e("bitmap", "bitmap===" + bitmap.getByteCount());

                        //将bitmap处理成预览图
                        Bitmap nbitmap = changeBitmapSize(bitmap);

                        //把位置信息返回回去
                        Intent intent = new Intent();
                        // Latitude and longitude go in that order here, taken from the picked row
                        // along with its title and content, plus the scaled preview.
                        LocationData location = new LocationData(locationBean.getLat(), locationBean.getLon(), locationBean.getTitle(), nbitmap, locationBean.getContent(), "0");
                        intent.putExtra("location", location);
                        Log.e("locationData", "location======" + location.getAddress());
                        setResult(RESULT_OK, intent);

                        finish();
                    }

                });
            }
        });

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("charSequence", "charSequence====" + s);
        String newText = s.toString().trim();
        InputtipsQuery inputquery = new InputtipsQuery(newText, city);//搜索条件：关键字与城市
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is shown only while the trimmed text is non-empty.
        if (et.getText().toString().trim().equals("")) {
            ivSearchClose.setVisibility(View.GONE);
        } else {
            ivSearchClose.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.ibShowLocation, R.id.tv, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                // Emptying the field also fires onTextChanged, which sends a tip query for the
                // empty text.
                et.setText("");
                break;
            case R.id.ibShowLocation:
                // Requests another single fix; its callback adds a marker and re-centers the map.
                locationUtil.startLocate(this);
                break;
            case R.id.tv:
                // Before the first location fix there is no marker to remove.
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                // The tv view hides itself after removing the marker.
                tv.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                // Either callback can start dictation: apply first requests coarse location, fine
                // location and audio recording, while ok starts directly. Both open a new voice
                // popup and clear earlier fragments before listening.
                CommonUtil.permissionBefore(this, "8", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(MyLocationActivity.this, et);
                                        popWindow = new VoicePopWindow(MyLocationActivity.this, R.layout.activity_my_location);
                                        mIatResults.clear();
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // When any of the three permissions is refused, dictation
                                        // is not started.
                                        CommonUtil.refusePermission(MyLocationActivity.this, refusedPermissions, "8");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(MyLocationActivity.this, et);
                        popWindow = new VoicePopWindow(MyLocationActivity.this, R.layout.activity_my_location);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });
                break;


        }
    }

    /**
     * Sets up the recognizer once per activity; each recognized chunk is passed to printResult
     * with its isLast flag.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {

                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }
        });
    }

    /**
     * Joins partial dictation results. Each chunk's text is stored under its "sn" value, and the
     * LinkedHashMap keeps arrival order, so chunks with sn 1 "go" and sn 2 "home" join to
     * "gohome". A repeated sn overwrites its earlier text. If the JSON cannot be parsed, sn stays
     * null and the text is stored under the null key.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The map is cleared when a voice session starts, so only this session's text is joined.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }

        // Only the last chunk ends the session. If the joined text is only a full stop, "." or
        // "。", the else-if branch closes the popup without filling the field.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {

            // Non-blank text is shown in the popup, then after 1000 ms it is written into the
            // search field, which fires onTextChanged and a tip query, and the popup closes. Blank
            // text just closes the popup.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());

                handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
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

    /**
     * Multiplies dp by screen density and adds 0.5 so the int cast rounds to nearest: 125 dp at
     * density 3.0 gives 375.5, which becomes 375 px.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将bitmap缩放为480x200的预览图
     *
     * @param bitmap
     * @return
     */
    private Bitmap changeBitmapSize(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        Log.e("width", "width:" + width);
        Log.e("height", "height:" + height);


        float w = 480;
        float h = 200;

        // Width and height are scaled independently, so the aspect ratio is not kept: a 1080x1920
        // shot gets scaleW of about 0.444 and scaleH of about 0.104.
        float scaleW = w / width;
        float scaleH = h / height;


        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        // The true flag turns on filtering while scaling; the new size can differ from 480x200 by
        // rounding, which the logs below show.
        Bitmap nbp = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);

        int newWidth = nbp.getWidth();
        int newHeight = nbp.getHeight();

        Log.e("newWidth", "newWidth" + newWidth);
        Log.e("newHeight", "newHeight" + newHeight);

        return nbp;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The marker bounces at the new center first, then places are searched around that center
        // using the current field text.
        startJumpAnimation(cameraPosition.target);
        LatLng mCameraTarget = cameraPosition.target;
        PoiItemSearchTask.getInstance(this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, mCameraTarget.latitude, mCameraTarget.longitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's resume and pause must follow the activity's.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    public void initLoad() {

    }

    protected ImmersionBar mImmersionBar;

    /**
     * Dark status bar text follows statusBarColor, and the navigation bar icons are always dark.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending write into the search field so it cannot run after the views are
        // unbound.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops any dictation in progress and releases the recognizer.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
        mapView.onDestroy();
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        if (mImmersionBar != null) {
            // Released only when initImmersionBar has run.
            ImmersionBar.destroy(this, null);
        }

    }

    /**
     * 用来实现Marker弹跳
     */
    public void startJumpAnimation(LatLng mCameraTarget) {
        // Replaces the marker at the camera target and plays a 600 ms jump. The target is
        // converted to a screen point, raised 125 dp (screen y grows downward), and converted back
        // to a map point used as the animation's destination. The interpolator traces 0 at the
        // start, 0.5 at the midpoint (for example input 0.5 gives 0.5 minus 0) and 0 again at the
        // end (0.5 minus the square root of 0.25), so the marker rises part of the way toward that
        // point and lands back on the center.
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    getResources(),
                                    R.mipmap.ic_tomap)))
                    .position(mCameraTarget));
            //取得屏幕上的点
            Point point = aMap.getProjection().toScreenLocation(mCameraTarget);
            // Subtracting from y moves the point up the screen.
            point.y -= dip2px(this, 125);
            LatLng latLng = aMap.getProjection().fromScreenLocation(point);
            //图标向上移动的效果
            Animation animation = new TranslateAnimation(latLng);
            //速度慢-快-慢
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            animation.setDuration(600);
            locationMarker.setAnimation(animation);
            locationMarker.startAnimation();
            // Keeps the map centered on the target at zoom 14, the zoom used for every camera move
            // here.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCameraTarget, 14));
        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {


        // Any other code leaves the list and camera as they are.
        if (rCode == 1000) {// 正确返回

            List<LocationBean> listString = new ArrayList<>();

            // A null list also leaves the current rows unchanged; an empty list clears them.
            if (tipList != null) {

                int size = tipList.size();
                for (int i = 0; i < size; i++) {
                    Tip poi = tipList.get(i);
                    if (poi != null && poi.getPoint() != null) {
                        // Tips without a point are skipped, and the LocationBean takes
                        // longitude before latitude.
                        listString.add(new LocationBean(poi.getPoint().getLongitude(), poi.getPoint().getLatitude(), poi.getName(), poi.getAddress(), poi.getAdcode()));
                    }
                }
                poiAdapter.setData(listString);
                poiAdapter.notifyDataSetChanged();
                // The camera moves only when the first tip has a point; if it has none, the camera
                // stays put even when later tips have points.
                if (!tipList.isEmpty() && tipList.get(0) != null && tipList.get(0).getPoint() != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tipList.get(0).getPoint().getLatitude(),
                            tipList.get(0).getPoint().getLongitude()), 14));
                }
            }
        }
    }
}
