/*
 * Shows the enterprise name and serial read from SpUtils under "enterPriseName" and "serial", and
 * lets the user copy the serial to the clipboard. BaseActivity supplies the layout hook, initView,
 * initLoad and context. This class fills in the text.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;

//所在企业
public class EnterpriseActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvQiye)
    TextView tvQiye;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvFuzhi)
    TextView tvFuzhi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise;
    }

    @Override
    public void initView() {
        // Only the title is fixed here. Stored values are filled in initLoad.
        title.setText("所在企业");

    }

    @Override
    public void initLoad() {
        // Appending "" turns whatever SpUtils.get returns into a String for setText. The default
        // "" leaves the text empty when nothing is stored.
        tvQiye.setText(SpUtils.get(context, "enterPriseName", "") + "");
        tvId.setText(SpUtils.get(context, "serial", "") + "");
    }

    /**
     * 复制
     *
     * @param msg
     * @param context
     */
    public static void copy(String msg, Context context) {
        // Callers must pass a non-null msg, because it is trimmed. For example, " 12 " is copied
        // as "12" and the toast confirms it.
        ClipboardManager manager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(msg.trim());
        ToastUtils.show(context, "复制成功");
    }

    @OnClick({R.id.rlBack, R.id.tvFuzhi})
    public void onClick(View view) {
        // rlBack and tvFuzhi are both bound to this method, so the view id picks the action.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFuzhi:
                // Copies the text currently shown in tvId, which is the serial set in initLoad. It
                // does not re-read storage.
                copy(tvId.getText().toString(), context);
                break;
            default:
                break;
        }
    }
}
