/*
 * Edits an existing table passed in through the intent. initLoad fills the form and switch flags
 * from the Parcelable record and draws a QR code from the "url" extra. tvFinish sends the edited
 * values, together with the record's id, to the update endpoint. The popup in setMore loads the
 * company's categories and writes the chosen name and id back into tvFenlei and deskTypeId. The
 * "1"/"0" switch flags are shared by initLoad, onClick and save, and a successful update posts an
 * EventBus message and closes the screen.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.AbScreenUtils;
import com.milelix.junbanshanghu.module.food.adapter.TableAddFenleiAdapter;
import com.milelix.junbanshanghu.module.food.bean.TableManagementBean;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TableEditActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title, leftBtn, rightBtn;
    private ImageView rightBtnImage;
    private ImageView ivIcon;
    private RelativeLayout rl1;
    private TextView tvNum;
    private EditText etName, etPeoNum, etZhuotaiNum;
    private LinearLayout ll1;
    private TextView tvFenlei, tvFinish;
    private ImageView isQiyong, isYuyue;
    TransformersTip transformersTip;
    /**
     * Record being edited. It is set in initLoad and read again by save for its id, so initLoad
     * has to run before any save.
     */
    TableManagementBean.DataBean databeansliebiao = null;
    /**
     * Switch values sent by save. initLoad replaces the "1" defaults with the record's values,
     * normalised to "0" or "1".
     */
    private String isQiyong1 = "1", isYuyue1 = "1";
    /**
     * Starts as the record's category id and changes only when a category is picked in the popup,
     * so an untouched category is resent unchanged.
     */
    String deskTypeId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_edit;
    }

    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        ivIcon = findViewById(R.id.ivIcon);
        rl1 = findViewById(R.id.rl1);
        tvNum = findViewById(R.id.tvNum);
        etName = findViewById(R.id.etName);
        tvFenlei = findViewById(R.id.tvFenlei);
        etPeoNum = findViewById(R.id.etPeoNum);
        isQiyong = findViewById(R.id.isQiyong);
        isYuyue = findViewById(R.id.isYuyue);
        etZhuotaiNum = findViewById(R.id.etZhuotaiNum);
        ll1 = findViewById(R.id.ll1);
        tvFinish = findViewById(R.id.tvFinish);

        rlBack.setOnClickListener(this);
        isQiyong.setOnClickListener(this);
        isYuyue.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvFenlei.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("编辑桌台");
        // Expects the launching intent to carry the record under "databeansliebiao" and the QR
        // content under "url". The record is dereferenced on the following lines, so it has to be
        // present.
        databeansliebiao = getIntent().getParcelableExtra("databeansliebiao");
        setQr(getIntent().getStringExtra("url"), ivIcon);
        tvNum.setText(databeansliebiao.getName());
        deskTypeId = databeansliebiao.getDeskTypeId();
        isQiyong1 = databeansliebiao.getState();
        isYuyue1 = databeansliebiao.getWhetherAppointment();
        etName.setText(databeansliebiao.getName());
        tvFenlei.setText(databeansliebiao.getDeskTypeName());
        // Appending "" turns the seat limit into text whatever its type is in the bean.
        etPeoNum.setText(databeansliebiao.getPeopleNumber() + "");
        etZhuotaiNum.setText(databeansliebiao.getNumber());
        // Only "0" counts as off. Any other state, for example "2", shows free9 and is normalised
        // to "1", so save sends "1" unless the user toggles the switch.
        if (databeansliebiao.getState().equals("0")) {
            isQiyong.setImageResource(R.mipmap.free10);
            isQiyong1 = "0";
        } else {
            isQiyong.setImageResource(R.mipmap.free9);
            isQiyong1 = "1";
        }

        // Same normalisation for the reservation flag. The switch is left enabled here whatever
        // the category allows.
        if (databeansliebiao.getWhetherAppointment().equals("0")) {
            isYuyue.setImageResource(R.mipmap.free10);
            isYuyue1 = "0";
        } else {
            isYuyue.setImageResource(R.mipmap.free9);
            isYuyue1 = "1";
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // Flips the enable flag and its image. A record loaded as "0" becomes "1" with free9
            // on the first tap.
            case R.id.isQiyong:
                if (isQiyong1.equals("1")) {
                    isQiyong.setImageResource(R.mipmap.free10);
                    isQiyong1 = "0";
                } else {
                    isQiyong.setImageResource(R.mipmap.free9);
                    isQiyong1 = "1";
                }
                break;
            case R.id.isYuyue:
                if (isYuyue1.equals("1")) {
                    isYuyue.setImageResource(R.mipmap.free10);
                    isYuyue1 = "0";
                } else {
                    isYuyue.setImageResource(R.mipmap.free9);
                    isYuyue1 = "1";
                }
                break;
            case R.id.tvFenlei:
                setMore(tvFenlei);
                break;
            case R.id.tvFinish:
                // Only the category text is checked before saving. The other fields go out as
                // typed, including empty strings if the user cleared them.
                if (tvFenlei.getText().toString().equals("桌位分类")) {
                    ToastUtils.show(context, "请选择桌位分类");
                    return;
                }
                save(deskTypeId, etName.getText().toString(), etZhuotaiNum.getText().toString(),
                        etPeoNum.getText().toString(), isQiyong1, isYuyue1);

                break;
        }
    }

    /**
     * Same payload as the create request plus the record id, which tells the update endpoint which
     * table to change.
     */
    private void save(String deskTypeId, String name, String number, String peopleNumber, String state, String whetherAppointment) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SpUtils.getString(context, "companyId", ""));
        params.put("deskTypeId", deskTypeId);
        params.put("name", name);
        params.put("id", databeansliebiao.getId());
        params.put("number", number);
        params.put("peopleNumber", peopleNumber);
        params.put("state", state);
        params.put("whetherAppointment", whetherAppointment);
        RetrofitManager.sendPostRequestJson(Constant.DESKBLIUPDATE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult data) {
                // The server message is shown for any code. Code 1 also posts the same EventBus
                // message as the add screen and closes the activity.
                ToastUtils.show(context, data.getMsg());

                if (data.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("区域管理新增成功", ""));
                    finish();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Encodes content into a black QR bitmap 100dp wide, converted to pixels, synchronously on the
     * calling thread. Glide then loads that ready Bitmap into the view, and the cast requires the
     * view to be an ImageView.
     */
    private void setQr(String content, View imageview) {
        Bitmap qr = QRCodeEncoder.syncEncodeQRCode(content, AbScreenUtils.dp2px(context, 100), Color.BLACK);
        Glide.with(context).asBitmap().load(qr).into((ImageView) imageview);
    }

    /**
     * Category popup as on the add screen: the list is fetched each time the popup opens. A click
     * sets the shown name and deskTypeId, then dismisses the popup; the reservation switch is not
     * touched here.
     */
    public void setMore(View view) {

        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                RecyclerView recyclerView = view.findViewById(R.id.recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                Map<String, Object> params = new HashMap<>();
                params.put("companyId", SpUtils.getString(context, "companyId", ""));
                RetrofitManager.sendPostRequestJson(Constant.DESKGETLIST, params, TableSettingBean.class, new RetrofitManager.AbstractResultHandler<TableSettingBean>(context) {
                    @Override
                    public void onResult(TableSettingBean data) {
                        if (data.getCode() == 1) {
                            TableAddFenleiAdapter tableBanfenleiAdapter = new TableAddFenleiAdapter(R.layout.item_housestatus_selectwindow, data.getData());
                            recyclerView.setAdapter(tableBanfenleiAdapter);
                            tableBanfenleiAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                                tvFenlei.setText(data.getData().get(position).getName());
                                // Only the id is kept from the chosen item. tvFenlei now holds a
                                // category name, so the tvFinish check passes.
                                deskTypeId = data.getData().get(position).getId();
                                transformersTip.dismissTip();
                            });
                        }

                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
            }
        };
        // Same popup styling as the add screen: shadow colour, arrow height, fixed gravity value,
        // background dimming and outside-touch dismissal, all applied before show().
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }


}
