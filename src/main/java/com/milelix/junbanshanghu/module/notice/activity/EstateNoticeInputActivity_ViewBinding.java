// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds title, right_btn and ed_content on EstateNoticeInputActivity and sends clicks on right_btn
 * and rlBack to its onClick. Construction needs the inflated layout, and unbind may run only once.
 */
public class EstateNoticeInputActivity_ViewBinding implements Unbinder {
  private EstateNoticeInputActivity target;

  /**
   * rlBack has no activity field; this handle is kept only so unbind can remove its listener.
   */
  private View rlBackView;

  private View rightBtnView;

  @UiThread
  public EstateNoticeInputActivity_ViewBinding(EstateNoticeInputActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstateNoticeInputActivity_ViewBinding(final EstateNoticeInputActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Found untyped, then cast, so one instance fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // The debouncing listener drops a second click that arrives before the main looper re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ed_content is a field only; it gets no listener.
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EstateNoticeInputActivity target = this.target;
    // A second call throws, so unbind is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it no longer references the view tree.
    target.title = null;
    target.right_btn = null;
    target.ed_content = null;

    // Removing the listener ends the view's reference to target through the anonymous class.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
