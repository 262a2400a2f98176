/*
 * Finds each view the PayRepairOrderDetailActivity needs by resource id under a root view, and
 * stores it in the matching field of that activity. Later it sets those same fields back to null.
 * The stored target is the only state, and it tells whether the bindings are live. The constructor
 * must finish before the activity reads any bound field. Utils.findRequiredViewAsType throws as
 * soon as a required id is absent or its view is not of the requested class. The quoted field
 * description is used only in that error message. unbind reverses every assignment and may run
 * once per instance.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.view.OrderBottomButton;
import com.milelix.junbanshanghu.module.payrepair.view.PaybackStatusView;

public class PayRepairOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Points at the activity whose fields were filled. It is nulled in unbind, and that null is
     * how a second unbind call is detected.
     */
    private PayRepairOrderDetailActivity target;

    /**
     * Uses the window's decor view as the search root. The activity's layout must already be
     * attached, or the first lookup throws because the ids are absent.
     */
    public PayRepairOrderDetailActivity_ViewBinding(PayRepairOrderDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * source can be any view whose subtree holds every id listed below. All lookups search beneath
     * it, and target receives the results.
     */
    public PayRepairOrderDetailActivity_ViewBinding(PayRepairOrderDetailActivity target, View source) {
        this.target = target;

        // The id and the field name often differ (paybackView goes into paybackStatusView,
        // statusDesc into descContentText). So when renaming either one, change only its own side,
        // and keep the quoted string in step with the field.
        target.paybackStatusView = Utils.findRequiredViewAsType(source, R.id.paybackView, "field 'paybackStatusView'", PaybackStatusView.class);
        target.statusCl = Utils.findRequiredViewAsType(source, R.id.statusCl, "field 'statusCl'", ConstraintLayout.class);
        target.statusTitleText = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'statusTitleText'", TextView.class);
        target.descTitleText = Utils.findRequiredViewAsType(source, R.id.descTitle, "field 'descTitleText'", TextView.class);
        target.timeCountText = Utils.findRequiredViewAsType(source, R.id.descTimeCount, "field 'timeCountText'", TextView.class);
        target.descEndText = Utils.findRequiredViewAsType(source, R.id.descEnd, "field 'descEndText'", TextView.class);
        target.descContentText = Utils.findRequiredViewAsType(source, R.id.statusDesc, "field 'descContentText'", TextView.class);
        target.addrText = Utils.findRequiredViewAsType(source, R.id.addrContent, "field 'addrText'", TextView.class);
        target.peopleNameText = Utils.findRequiredViewAsType(source, R.id.peopleContent, "field 'peopleNameText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneContent, "field 'phoneText'", TextView.class);
        target.reserveTimeText = Utils.findRequiredViewAsType(source, R.id.timeContent, "field 'reserveTimeText'", TextView.class);
        target.shopPic = Utils.findRequiredViewAsType(source, R.id.shopPic, "field 'shopPic'", ImageView.class);
        target.shopNameText = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopNameText'", TextView.class);
        target.singlePriceText = Utils.findRequiredViewAsType(source, R.id.shopSinglePrice, "field 'singlePriceText'", TextView.class);
        target.shopCountText = Utils.findRequiredViewAsType(source, R.id.shopCount, "field 'shopCountText'", TextView.class);
        target.shopPriceText = Utils.findRequiredViewAsType(source, R.id.shopPrice, "field 'shopPriceText'", TextView.class);
        // Each lookup also checks the view's class, so changing a layout element here to another
        // view type makes binding fail at this line instead of at first use.
        target.llFujia = Utils.findRequiredViewAsType(source, R.id.llFujia, "field 'llFujia'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.shopContentCl = Utils.findRequiredViewAsType(source, R.id.shopContentCl, "field 'shopContentCl'", ConstraintLayout.class);
        target.shopContentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'shopContentText'", TextView.class);
        target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picRecycler, "field 'picRecycler'", RecyclerView.class);
        target.paybackNumText = Utils.findRequiredViewAsType(source, R.id.paybackNum, "field 'paybackNumText'", TextView.class);
        target.requestTimeText = Utils.findRequiredViewAsType(source, R.id.requestTime, "field 'requestTimeText'", TextView.class);
        target.requestPeopleText = Utils.findRequiredViewAsType(source, R.id.requestPeople, "field 'requestPeopleText'", TextView.class);
        target.peoplePhoneText = Utils.findRequiredViewAsType(source, R.id.peoplePhone, "field 'peoplePhoneText'", TextView.class);
        target.orderNumText = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNumText'", TextView.class);
        target.tvFuzhi = Utils.findRequiredViewAsType(source, R.id.tvFuzhi, "field 'tvFuzhi'", TextView.class);
        target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTimeText'", TextView.class);
        target.payTypeText = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payTypeText'", TextView.class);
        target.payTimeText = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTimeText'", TextView.class);
        // The five OrderBottomButton fields are bound in the same order as they are cleared in
        // unbind. Adding a button needs a line in both places.
        target.converBuyer = Utils.findRequiredViewAsType(source, R.id.converBuyer, "field 'converBuyer'", OrderBottomButton.class);
        target.orderPayback = Utils.findRequiredViewAsType(source, R.id.orderPayback, "field 'orderPayback'", OrderBottomButton.class);
        target.resendOrder = Utils.findRequiredViewAsType(source, R.id.resendOrder, "field 'resendOrder'", OrderBottomButton.class);
        target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancelOrder, "field 'cancelOrder'", OrderBottomButton.class);
        target.receiveOrder = Utils.findRequiredViewAsType(source, R.id.receiveOrder, "field 'receiveOrder'", OrderBottomButton.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the null-outs below still reach
        // the activity after this.target is gone.
        PayRepairOrderDetailActivity target = this.target;
        // A second call, or a call after the target was cleared, ends here with
        // IllegalStateException, and no field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor has a matching null here, so the activity keeps
        // no reference to the old view tree after unbinding. A field bound above but left out of
        // this list would keep holding its view.
        target.paybackStatusView = null;
        target.statusCl = null;
        target.statusTitleText = null;
        target.descTitleText = null;
        target.timeCountText = null;
        target.descEndText = null;
        target.descContentText = null;
        target.addrText = null;
        target.peopleNameText = null;
        target.phoneText = null;
        target.reserveTimeText = null;
        target.shopPic = null;
        target.shopNameText = null;
        target.singlePriceText = null;
        target.shopCountText = null;
        target.shopPriceText = null;
        target.llFujia = null;
        target.recycler = null;
        target.shopContentCl = null;
        target.shopContentText = null;
        target.picRecycler = null;
        target.paybackNumText = null;
        target.requestTimeText = null;
        target.requestPeopleText = null;
        target.peoplePhoneText = null;
        target.orderNumText = null;
        target.tvFuzhi = null;
        target.orderTimeText = null;
        target.payTypeText = null;
        target.payTimeText = null;
        target.converBuyer = null;
        target.orderPayback = null;
        target.resendOrder = null;
        target.cancelOrder = null;
        // Last of the clears. After this the activity's view fields are all null, so any later
        // access to them must handle null.
        target.receiveOrder = null;
    }
}
