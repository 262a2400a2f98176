/*
 * Shows a pop-up tip anchored to a view that offers two actions on a collected item: forward it or
 * delete it. setMore builds the tip, wires both actions and shows it, and delect posts the id to
 * the server. On success, delect broadcasts an event on the default EventBus. The transformersTip
 * field is shared between setMore and the click listeners, which dismiss the tip before acting.
 */
package com.milelix.junbanshanghu.im.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.message.Message;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.DeleteCollectBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CollectMoreModel {
    /**
     * Holds the tip built by the latest setMore call; each call replaces it.
     */
    TransformersTip transformersTip;
    View view;
    Activity activity;



    /**
     * Only stores references; nothing is shown until setMore is called.
     */
    public CollectMoreModel( View view,Activity activity) {
        this.activity = activity;
        this.view = view;

    }

    /**
     * id names the collection entry used for delete, message is what gets forwarded, and type only
     * decides whether the forward action is shown.
     */
    public void setMore(String id,Message message ,String type){
        (transformersTip = new TransformersTip(view, R.layout.layout_im_collect) {
            @Override
            protected void initView(View inflateView) {
                TextView tv1 = (TextView) inflateView.findViewById(R.id.tv_forward);
                TextView tv2 = (TextView) inflateView.findViewById(R.id.tv_delect);
                // For type "sound" the forward text view is hidden, so voice entries cannot be
                // forwarded from this menu; a null type would throw here.
                if (type.equals("sound")){
                    tv1.setVisibility(View.GONE);
                }
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tip is dismissed first so it does not stay on screen over the
                        // forward activity.
                        CollectMoreModel.this.transformersTip.dismissTip();
                        Intent intent = new Intent(CollectMoreModel.this.activity, ForwardActivity.class);
                        intent.putExtra("name","转发");
                        // ForwardActivity receives the message under the key "message" along with
                        // a title under "name".
                        intent.putExtra("message",message);
                        CollectMoreModel.this.activity.startActivity(intent);
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CollectMoreModel.this.transformersTip.dismissTip();
                        CollectMoreModel.this.delect(id);
                    }
                });
            }
        }).setArrowHeightDp(8);
transformersTip.setTipGravity(144);
transformersTip.setArrowGravity(257);
transformersTip.setTipOffsetXDp(0);
// These options are set before show() so that the first display already has a dimmed background
// and closes on an outside touch.
transformersTip.setBackgroundDimEnabled(true);
transformersTip.setDismissOnTouchOutside(true);
transformersTip.show();
    }


    /**
     * Sends a one-element "idList", because the request takes a list even when only one entry is
     * deleted.
     */
    private void delect(String id) {
        Map<String, Object> params = new HashMap<>();
        List<String> idList = new ArrayList<>();
        idList.add(id);
        params.put("idList", idList);
        RetrofitManager.sendPostRequestJson(CommonService.deleteByIdList, params, DeleteCollectBean.class, new RetrofitManager.AbstractResultHandler<DeleteCollectBean>(activity) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(DeleteCollectBean noBean) {
                // Only code 1 triggers the toast and the "collectDetele" event; other codes and
                // failures show nothing from here.
                if (1==noBean.getCode()) {
                    ToastUtils.show(activity, "删除成功");
                    EventBus.getDefault().post(new MsgEvent("collectDetele", ""));
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

}
