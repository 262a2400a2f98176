/*
 * Wires an EditSubjectActivity to its layout and forwards its clicks. The constructor looks up
 * each required view by id under a root view and stores the widgets in the activity's fields. It
 * also installs debounced click listeners, and every one of them calls the activity's single
 * onClick method. Views that carry a click handler are also kept in this object's own fields, so
 * that unbind can detach their listeners later. unbind clears the activity's fields and listeners,
 * and a second call throws.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EditSubjectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how the binding marks
   * itself as already cleared.
   */
  private EditSubjectActivity target;

  /**
   * Each of these six fields keeps a clicked view so its listener can be removed in unbind. The
   * iv_must_answer and iv_vote_number views are also stored in the activity.
   */
  private View ivMustAnswerView;
  private View ivVoteNumberView;
  private View rlBackView;
  private View tvAddOptionView;
  private View tvBackView;
  private View tvConfirmView;

  public EditSubjectActivity_ViewBinding(EditSubjectActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's content
    // hierarchy. A required view that is not found makes the lookup throw, and the quoted text
    // names the field.
    this(target, target.getWindow().getDecorView());
  }

  public EditSubjectActivity_ViewBinding(final EditSubjectActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    target.ll_option = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'll_option'", LinearLayout.class);
    target.rv_option = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rv_option'", RecyclerView.class);
    // The view variable is reused for each clickable id. Each view is found once, cast into the
    // activity field if it has one, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_must_answer, "field 'iv_must_answer' and method 'onClick'");
    target.iv_must_answer = Utils.castView(view, R.id.iv_must_answer, "field 'iv_must_answer'", ImageView.class);
    ivMustAnswerView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable posted to the main
    // thread has run, so near-simultaneous taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_vote = Utils.findRequiredViewAsType(source, R.id.rl_vote, "field 'rl_vote'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vote_number, "field 'iv_vote_number' and method 'onClick'");
    target.iv_vote_number = Utils.castView(view, R.id.iv_vote_number, "field 'iv_vote_number'", ImageView.class);
    ivVoteNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_text_verify = Utils.findRequiredViewAsType(source, R.id.rl_text_verify, "field 'rl_text_verify'", RelativeLayout.class);
    target.tv_text_verify = Utils.findRequiredViewAsType(source, R.id.tv_text_verify, "field 'tv_text_verify'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // rlBack, tv_add_option, tv_back and tv_confirm have no activity field; only this binding
    // holds them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_option, "method 'onClick'");
    tvAddOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSubjectActivity target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any repeated call fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_question_type = null;
    target.edt_title = null;
    target.ll_option = null;
    target.rv_option = null;
    target.iv_must_answer = null;
    target.rl_vote = null;
    target.iv_vote_number = null;
    target.rl_text_verify = null;
    target.tv_text_verify = null;
    target.scrollView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    ivMustAnswerView.setOnClickListener(null);
    ivMustAnswerView = null;
    ivVoteNumberView.setOnClickListener(null);
    ivVoteNumberView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddOptionView.setOnClickListener(null);
    tvAddOptionView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
