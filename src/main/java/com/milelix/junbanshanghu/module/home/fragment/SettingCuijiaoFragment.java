/*
 * Shows and edits two groups of push settings, group "0" and group "1", for the estate id kept in
 * shared preferences. Each group has an on/off switch and three flags, all held as "0"/"1"
 * strings. getData loads the saved settings from the server into the fields and icons. Clicking a
 * group's switch saves that group at once. Clicking a flag row only changes local state until that
 * group's save text is clicked. A save answered with code 1 reloads the settings, so the screen
 * then shows what the server holds.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timmy.tdialog.TDialog;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.home.bean.PropertFindList;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class SettingCuijiaoFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivClick1, iv1, iv2, iv3;
    /**
     * Group "0" uses ivClick1 as its switch, rows ll1–ll3 with icons iv1–iv3, container ll7 and
     * save text tvClick1. Group "1" uses ivClick2, rows ll4–ll6 with iv4–iv6, ll8 and tvClick2.
     */
    private LinearLayout ll1, ll2, ll3, ll4, ll5, ll6,ll7,ll8;
    private TextView tvClick1,tvClick2;
    TDialog tDialog;
    /**
     * Group "0" state. pushType is the switch status and is sent as the request's status, not as
     * its pushType. The other three fields are the flags. The switch starts on and the flags off
     * until getData overrides them.
     */
    private String pushType="1",firstPush="0",secondPush="0",thirdPush="0";
    /**
     * The same state for group "1", kept apart so each group can be edited and saved on its own.
     */
    private String pushType1="1",firstPush1="0",secondPush1="0",thirdPush1="0";
    private ImageView ivClick2,iv4,iv5,iv6;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_cuijiao_fragment;
    }

    @Override
    protected void init(View view) {
        initView(view);
    }

    /**
     * Settings are fetched whenever the base class asks for data. Until the reply arrives, the
     * fields keep their initial values.
     */
    @Override
    protected void loadData() {
        getData();
    }

    private void initView(View view) {
        ivClick1 = view.findViewById(R.id.ivClick1);
        iv1 = view.findViewById(R.id.iv1);
        ll1 = view.findViewById(R.id.ll1);
        iv2 = view.findViewById(R.id.iv2);
        ll2 = view.findViewById(R.id.ll2);
        iv3 = view.findViewById(R.id.iv3);
        ll3 = view.findViewById(R.id.ll3);
        tvClick1 = view.findViewById(R.id.tvClick1);
        ll7 = view.findViewById(R.id.ll7);
        ivClick2 = view.findViewById(R.id.ivClick2);
        iv4 = view.findViewById(R.id.iv4);
        ll4 = view.findViewById(R.id.ll4);
        iv5 = view.findViewById(R.id.iv5);
        ll5 = view.findViewById(R.id.ll5);
        iv6 = view.findViewById(R.id.iv6);
        ll6 = view.findViewById(R.id.ll6);
        tvClick2 = view.findViewById(R.id.tvClick2);
        ll8 = view.findViewById(R.id.ll8);

        // ll7 and ll8 get no listener; code only shows or hides them.
        ivClick1.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        tvClick1.setOnClickListener(this);
        ivClick2.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        ll6.setOnClickListener(this);
        tvClick2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClick1:
                // The field is flipped before setData, so the new status is the one sent. For
                // example, with pushType "1" a click sets "0", hides ll7 and posts group "0" with
                // status "0". The request also carries the current flags, including unsaved ones.
                if(pushType.equals("1")){
                    pushType="0";
                    ll7.setVisibility(View.GONE);
                    ivClick1.setImageResource(R.mipmap.free10);
                    setData("0",firstPush,secondPush,thirdPush,pushType);
                }else{
                    pushType="1";
                    ll7.setVisibility(View.VISIBLE);
                    ivClick1.setImageResource(R.mipmap.free9);
                    setData("0",firstPush,secondPush,thirdPush,pushType);

                }

                break;
            case R.id.ivClick2:
                if(pushType1.equals("1")){
                    pushType1="0";
                    ll8.setVisibility(View.GONE);
                    ivClick2.setImageResource(R.mipmap.free10);
                    setData("1",firstPush1,secondPush1,thirdPush1,pushType1);
                }else{
                    pushType1="1";
                    ll8.setVisibility(View.VISIBLE);
                    ivClick2.setImageResource(R.mipmap.free9);
                    setData("1",firstPush1,secondPush1,thirdPush1,pushType1);
                }

                break;
            // Flag rows only flip the field and swap the icon between free4 ("1") and free5 ("0").
            // Nothing is sent until tvClick1 or ivClick1 saves group "0".
            case R.id.ll1:
                if(firstPush.equals("1")){
                    firstPush="0";
                    iv1.setImageResource(R.mipmap.free5);
                }else{
                    firstPush="1";
                    iv1.setImageResource(R.mipmap.free4);
                }

                break;
            case R.id.ll2:
                if(secondPush.equals("1")){
                    secondPush="0";
                    iv2.setImageResource(R.mipmap.free5);
                }else{
                    secondPush="1";
                    iv2.setImageResource(R.mipmap.free4);
                }

                break;
            case R.id.ll3:
                if(thirdPush.equals("1")){
                    thirdPush="0";
                    iv3.setImageResource(R.mipmap.free5);
                }else{
                    thirdPush="1";
                    iv3.setImageResource(R.mipmap.free4);
                }

                break;
            // The same toggling for group "1", which is saved by tvClick2 or ivClick2.
            case R.id.ll4:
                if(firstPush1.equals("1")){
                    firstPush1="0";
                    iv4.setImageResource(R.mipmap.free5);
                }else{
                    firstPush1="1";
                    iv4.setImageResource(R.mipmap.free4);
                }

                break;
            case R.id.ll5:
                if(secondPush1.equals("1")){
                    secondPush1="0";
                    iv5.setImageResource(R.mipmap.free5);
                }else{
                    secondPush1="1";
                    iv5.setImageResource(R.mipmap.free4);
                }

                break;
            case R.id.ll6:
                if(thirdPush1.equals("1")){
                    thirdPush1="0";
                    iv6.setImageResource(R.mipmap.free5);
                }else{
                    thirdPush1="1";
                    iv6.setImageResource(R.mipmap.free4);
                }

                break;
            // Saves group "0" with its current flags and switch status without changing anything.
            case R.id.tvClick1:
                setData("0",firstPush,secondPush,thirdPush,pushType);
                break;
            case R.id.tvClick2:
                setData("1",firstPush1,secondPush1,thirdPush1,pushType1);
                break;

        }
    }

    /**
     * Posts one group's settings as JSON. The first argument selects the group and is sent as
     * pushType. status carries the switch state, which callers store in their own pushType fields.
     * estateId is read from shared preferences, with an empty default.
     */
    private void setData(String pushType,String firstPush,String secondPush,String thirdPush,String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId",SpUtils.getString(getContext(), "estateId", ""));
        params.put("firstPush",firstPush);
        params.put("secondPush",secondPush);
        params.put("thirdPush",thirdPush);
        params.put("pushType",pushType);
        params.put("status",status);
        RetrofitManager.sendPostRequestJson(Constant.PROPERTYCHARGESAVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                // The server's message is shown whatever the code. Only code 1 triggers a reload,
                // so after any other code the screen keeps the local, unsaved values.
                ToastUtils.showShort(SettingCuijiaoFragment.this.getContext(),result.getMsg());
                if(result.getCode()==1){
                    SettingCuijiaoFragment.this.getData();
                }
            }

            // The empty hooks mean a failed save leaves fields and icons untouched.
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Fetches the saved settings and writes them into both groups' fields and icons. When the
     * reply's code is not 1, nothing changes.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.PROPERTYCHARGEFINDLIST, PropertFindList.class, new RetrofitManager.AbstractResultHandler<PropertFindList>(getContext()) {
            @Override
            public void onResult(PropertFindList result) {
                if (result.getCode() == 1) {
                    // When nothing is saved, only group "0"'s third flag and group "1"'s first
                    // flag are set to "1" and shown checked. This is local only, and all other
                    // fields keep their current values.
                    if(result.getData()==null||result.getData().size()==0){
                        thirdPush="1";
                        iv3.setImageResource(R.mipmap.free4);
                        firstPush1="1";
                        iv4.setImageResource(R.mipmap.free4);
                    }else{
                        // Entries with pushType "0" fill group "0", and any other value fills
                        // group "1". If several entries map to one group, the last one wins.
                        for (PropertFindList.DataBean dataBean:result.getData()) {
                            if(dataBean.getPushType().equals("0")){
                                // Server values overwrite local ones, including unsaved flag
                                // changes. Each icon is redrawn to match, so "1" shows free4 and
                                // "0" shows free5.
                                firstPush=dataBean.getFirstPush();
                                secondPush=dataBean.getSecondPush();
                                thirdPush=dataBean.getThirdPush();
                                pushType=dataBean.getStatus();
                                if(firstPush.equals("1")){
                                    iv1.setImageResource(R.mipmap.free4);
                                }else{
                                    iv1.setImageResource(R.mipmap.free5);
                                }
                                if(secondPush.equals("1")){
                                    iv2.setImageResource(R.mipmap.free4);
                                }else{
                                    iv2.setImageResource(R.mipmap.free5);
                                }
                                if(thirdPush.equals("1")){
                                    iv3.setImageResource(R.mipmap.free4);
                                }else{
                                    iv3.setImageResource(R.mipmap.free5);
                                }
                                // The status sets both the switch icon and ll7's visibility, as a
                                // switch click does: "1" gives free9 and visible, and anything
                                // else gives free10 and gone.
                                if(pushType.equals("1")){
                                    ll7.setVisibility(View.VISIBLE);
                                    ivClick1.setImageResource(R.mipmap.free9);
                                }else{
                                    ll7.setVisibility(View.GONE);
                                    ivClick1.setImageResource(R.mipmap.free10);

                                }
                            }else{
                                // This mirrors the group "0" block, using iv4–iv6, ivClick2 and
                                // ll8.
                                firstPush1=dataBean.getFirstPush();
                                secondPush1=dataBean.getSecondPush();
                                thirdPush1=dataBean.getThirdPush();
                                pushType1=dataBean.getStatus();
                                if(firstPush1.equals("1")){
                                    iv4.setImageResource(R.mipmap.free4);
                                }else{
                                    iv4.setImageResource(R.mipmap.free5);
                                }
                                if(secondPush1.equals("1")){
                                    iv5.setImageResource(R.mipmap.free4);
                                }else{
                                    iv5.setImageResource(R.mipmap.free5);
                                }
                                if(thirdPush1.equals("1")){
                                    iv6.setImageResource(R.mipmap.free4);
                                }else{
                                    iv6.setImageResource(R.mipmap.free5);
                                }
                                if(pushType1.equals("1")){
                                    ll8.setVisibility(View.VISIBLE);
                                    ivClick2.setImageResource(R.mipmap.free9);
                                }else{
                                    ll8.setVisibility(View.GONE);
                                    ivClick2.setImageResource(R.mipmap.free10);

                                }
                            }
                        }
                    }

                }
            }

            // No loading or failure handling here, so after a failed fetch the last loaded or
            // initial state stays on screen.
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
