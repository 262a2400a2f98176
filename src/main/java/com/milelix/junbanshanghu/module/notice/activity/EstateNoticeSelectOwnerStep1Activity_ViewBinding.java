// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the step-1 building picker's views into EstateNoticeSelectOwnerStep1Activity and sends
 * rlBack, right_btn and iv_all taps to its onClick, whose switch handles exactly these three ids.
 */
public class EstateNoticeSelectOwnerStep1Activity_ViewBinding implements Unbinder {
  private EstateNoticeSelectOwnerStep1Activity target;

  /**
   * rlBack has only a method binding and no activity field, so this reference is the only way
   * unbind can reach it.
   */
  private View rlBackView;

  private View rightBtnView;

  private View ivAllView;

  /**
   * Looks views up from the decor view, so the content view must be set first.
   */
  @UiThread
  public EstateNoticeSelectOwnerStep1Activity_ViewBinding(EstateNoticeSelectOwnerStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstateNoticeSelectOwnerStep1Activity_ViewBinding(final EstateNoticeSelectOwnerStep1Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // setOnClickListener also makes the view clickable, so any setClickable(false) meant to block
    // Next has to come after this binding.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_build = Utils.findRequiredViewAsType(source, R.id.rv_build, "field 'rv_build'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
    // iv_all is bound as ImageView; if the layout gives that id another type, castView fails with
    // IllegalStateException at bind time.
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'iv_all' and method 'onClick'");
    target.iv_all = Utils.castView(view, R.id.iv_all, "field 'iv_all'", ImageView.class);
    ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    // The description names only the method, because rlBack has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is cleared first. Listeners are removed last, after the
   * activity's fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    EstateNoticeSelectOwnerStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.rv_build = null;
    target.tvResult = null;
    target.ll_select_all = null;
    target.iv_all = null;
    target.tv_all = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivAllView.setOnClickListener(null);
    ivAllView = null;
  }
}
