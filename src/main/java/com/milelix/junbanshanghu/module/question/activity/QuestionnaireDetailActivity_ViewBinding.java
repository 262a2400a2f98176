// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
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
 * Binds the five views and the back button of QuestionnaireDetailActivity to its fields and
 * handler, and releases them in unbind.
 */
public class QuestionnaireDetailActivity_ViewBinding implements Unbinder {
  private QuestionnaireDetailActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View rlBackView;

  @UiThread
  public QuestionnaireDetailActivity_ViewBinding(QuestionnaireDetailActivity target) {
    // The decor view is the search root, so the content layout has to be set first or the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireDetailActivity_ViewBinding(final QuestionnaireDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a wrong view class throws with the quoted field
    // name.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_question_title = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tv_question_title'", TextView.class);
    target.tv_question_info = Utils.findRequiredViewAsType(source, R.id.tv_question_info, "field 'tv_question_info'", TextView.class);
    target.rv_question = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rv_question'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener ignores a click that comes before the previous click has been
    // handled.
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
    QuestionnaireDetailActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.tv_title = null;
    target.tv_question_title = null;
    target.tv_question_info = null;
    target.rv_question = null;
    target.tvResult = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
