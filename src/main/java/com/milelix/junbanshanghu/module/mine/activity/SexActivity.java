/*
 * Lets the user choose between two rows and saves the choice to the server. initLoad marks a row
 * from the stored sex value. Taps on ll1 or ll2 switch type and the check images, and the
 * title-bar image button posts type with the stored user id. Only a reply with code 1 writes the
 * value back to SpUtils, posts a MessageEvent on the default EventBus, shows the server message
 * and closes the screen.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SexActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;

    /**
     * Holds "1" or "2": the row shown as selected, which is what save sends.
     */
    private String type = "";

    @Override
    public void initView() {
        title.setText("性别");
        // The right title-bar image acts as the save button; its click reaches onClick under
        // right_btn_image.
        rightBtnImage.setImageResource(R.mipmap.right_baocun);

    }

    @Override
    public void initLoad() {
        type = "" + SpUtils.get(context, "sex", "");
        // Only "1" picks the first row; "2", empty or any other stored value shows the second row
        // as selected, and that row's value is what a save without a tap sends.
        if (type.equals("1")) {
            iv1.setImageResource(R.mipmap.she21);
            iv2.setImageResource(R.mipmap.she20);
        } else {
            type = "2";
            iv1.setImageResource(R.mipmap.she20);
            iv2.setImageResource(R.mipmap.she21);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex;
    }


    @OnClick({R.id.rlBack, R.id.ll1, R.id.ll2, R.id.right_btn_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll1:
                // A tap only changes type and the images. Nothing is stored until save, and going
                // back discards the choice.
                type="1";
                iv1.setImageResource(R.mipmap.she21);
                iv2.setImageResource(R.mipmap.she20);
                break;
            case R.id.ll2:
                type="2";
                iv1.setImageResource(R.mipmap.she20);
                iv2.setImageResource(R.mipmap.she21);
                break;
            case R.id.right_btn_image:
                // Sends the selected row's value even if unchanged.
                save(type);
                break;
        }
    }

    /**
     * Sends gender and id; id falls back to an empty string when no userId is stored.
     */
    private void save(String sex) {
        Map<String, Object> mapkey = new HashMap<String, Object>();
        mapkey.put("gender", sex);
        mapkey.put("id", "" + SpUtils.get(context, "userId", ""));

        RetrofitManager.sendPostRequestJson(Constant.UPDATEUSERSEX, mapkey, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onResult(ExampleResult user) {
                // The local value is written only after the server accepts with code 1, so a
                // rejected or failed save leaves the stored value as it was.
                if (user.getCode() == 1) {
                    SpUtils.put(context, "sex", sex);
                    EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
                    ToastUtils.showShort(context, user.getMsg());
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {
                // On failure the screen stays open and type keeps the user's choice, so save can
                // be pressed again.
                disCollentToa();
            }

            @Override
            public void onBeforeResult() {

            }
        });

    }
}
