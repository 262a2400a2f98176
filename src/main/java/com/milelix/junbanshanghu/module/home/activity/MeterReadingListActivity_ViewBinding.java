/*
 * Finds the views of a MeterReadingListActivity by resource id, stores them in the activity's
 * fields, and sends clicks on the back bar and the llLou, llDan and llFang layouts to the
 * activity's single onClick. Binding happens entirely in the constructor. unbind clears the
 * activity's fields and then the listeners, and it may run only once. The four clickable views are
 * also kept in private fields here, so unbind can still reach them after the activity's references
 * are nulled.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class MeterReadingListActivity_ViewBinding implements Unbinder {
  private MeterReadingListActivity target;

  /**
   * Holds the clickable view so unbind can detach its listener; the same applies to the llLou,
   * llDan and llFang fields below.
   */
  private View rlBackView;

  private View llLouView;

  private View llDanView;

  private View llFangView;

  public MeterReadingListActivity_ViewBinding(MeterReadingListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingListActivity_ViewBinding(MeterReadingListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description is what appears in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    View view;
    // Looked up once as a plain View so the same instance can be cast into the activity field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.tvLou = Utils.findRequiredViewAsType(source, R.id.tvLou, "field 'tvLou'", TextView.class);
    // Bound without a cast, so any view type with this id is accepted.
    target.vLou = Utils.findRequiredView(source, R.id.vLou, "field 'vLou'");
    view = Utils.findRequiredView(source, R.id.llLou, "field 'llLou' and method 'onClick'");
    target.llLou = Utils.castView(view, R.id.llLou, "field 'llLou'", LinearLayout.class);
    llLouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDan = Utils.findRequiredViewAsType(source, R.id.tvDan, "field 'tvDan'", TextView.class);
    target.vDan = Utils.findRequiredView(source, R.id.vDan, "field 'vDan'");
    view = Utils.findRequiredView(source, R.id.llDan, "field 'llDan' and method 'onClick'");
    target.llDan = Utils.castView(view, R.id.llDan, "field 'llDan'", LinearLayout.class);
    llDanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFang = Utils.findRequiredViewAsType(source, R.id.tvFang, "field 'tvFang'", TextView.class);
    target.vFang = Utils.findRequiredView(source, R.id.vFang, "field 'vFang'");
    view = Utils.findRequiredView(source, R.id.llFang, "field 'llFang' and method 'onClick'");
    target.llFang = Utils.castView(view, R.id.llFang, "field 'llFang'", LinearLayout.class);
    llFangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views carry no listeners here; the activity wires any behaviour they need itself.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    MeterReadingListActivity target = this.target;
    // A second unbind finds target already null and throws, which keeps the nulling below from
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvLou = null;
    target.vLou = null;
    target.llLou = null;
    target.tvDan = null;
    target.vDan = null;
    target.llDan = null;
    target.tvFang = null;
    target.vFang = null;
    target.llFang = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.lll = null;
    target.tvResult = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // keep the activity reachable from its views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llLouView.setOnClickListener(null);
    llLouView = null;
    llDanView.setOnClickListener(null);
    llDanView = null;
    llFangView.setOnClickListener(null);
    llFangView = null;
  }
}
