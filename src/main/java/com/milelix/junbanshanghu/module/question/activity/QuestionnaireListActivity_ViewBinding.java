// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.question.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the list screen's refresh layout, list, header, three filter tabs and create button to
 * QuestionnaireListActivity, and clears them in unbind. Six views get click handlers, all routed
 * to the same onClick.
 */
public class QuestionnaireListActivity_ViewBinding implements Unbinder {
  private QuestionnaireListActivity target;

  /**
   * Each of these fields holds a clickable view so unbind can detach its listener. Only
   * right_btn_image and ll_publicize are also fields on the activity.
   */
  private View rlBackView;

  private View rightBtnImageView;

  private View llStatusView;

  private View llSortView;

  private View llPublicizeView;

  private View tvCreateQuestionView;

  @UiThread
  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target) {
    // Uses the window's decor view, so the content layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireListActivity_ViewBinding(final QuestionnaireListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent, and also fails if the view is not of the given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The field and the listener therefore share the same object.
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'right_btn_image' and method 'onClick'");
    target.right_btn_image = Utils.castView(view, R.id.right_btn_image, "field 'right_btn_image'", ImageView.class);
    rightBtnImageView = view;
    // Every listener forwards to target.onClick, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status, sort and publicize tabs each bind a label, an icon and an arrow image. For
    // status and sort, only the containers take clicks, and those containers are not fields.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.iv_status_arrow = Utils.findRequiredViewAsType(source, R.id.iv_status_arrow, "field 'iv_status_arrow'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.iv_sort_arrow = Utils.findRequiredViewAsType(source, R.id.iv_sort_arrow, "field 'iv_sort_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_publicize, "field 'll_publicize' and method 'onClick'");
    target.ll_publicize = Utils.castView(view, R.id.ll_publicize, "field 'll_publicize'", LinearLayout.class);
    llPublicizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_publicize = Utils.findRequiredViewAsType(source, R.id.tv_publicize, "field 'tv_publicize'", TextView.class);
    target.iv_publicize = Utils.findRequiredViewAsType(source, R.id.iv_publicize, "field 'iv_publicize'", ImageView.class);
    target.iv_publicize_arrow = Utils.findRequiredViewAsType(source, R.id.iv_publicize_arrow, "field 'iv_publicize_arrow'", ImageView.class);
    // The back button has a listener but no field.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onClick'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The create button has a click handler only.
    view = Utils.findRequiredView(source, R.id.tv_create_question, "method 'onClick'");
    tvCreateQuestionView = view;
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
    QuestionnaireListActivity target = this.target;
    // A second unbind throws, so a double release shows up immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer refers to its views after unbind.
    target.refreshLayout = null;
    target.rvList = null;
    target.tvTitle = null;
    target.tvResult = null;
    target.right_btn_image = null;
    target.tv_status = null;
    target.iv_status = null;
    target.iv_status_arrow = null;
    target.tv_sort = null;
    target.iv_sort = null;
    target.iv_sort_arrow = null;
    target.ll_publicize = null;
    target.tv_publicize = null;
    target.iv_publicize = null;
    target.iv_publicize_arrow = null;

    // Listeners are removed from the views first, and then the binding's own references are
    // dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnImageView.setOnClickListener(null);
    rightBtnImageView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llPublicizeView.setOnClickListener(null);
    llPublicizeView = null;
    tvCreateQuestionView.setOnClickListener(null);
    tvCreateQuestionView = null;
  }
}
