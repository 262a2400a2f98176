/*
 * Finds FileTranslateActivity's views under a root view and writes them into the activity's
 * fields, including a search EditText, a search row and a RecyclerView. Taps on seven image and
 * text views all go to the activity's onViewClicked(View). Those seven views are also kept in
 * private fields, so unbind can later clear the activity's fields, detach the listeners and mark
 * the binding as spent. The single-argument constructor binds against the window's decor view.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;

/**
 * Binds the views and click handlers of FileTranslateActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class FileTranslateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it holds a value, the listeners below can still reach the
   * activity.
   */
  private FileTranslateActivity target;

  /**
   * The clickable views are cached only for removing their listeners in unbind.
   */
  private View viewTvName;

  private View viewTvWord;

  private View viewIvGoole;

  private View viewIvChange;

  private View viewIvContext;

  private View viewIvSegregate;

  private View viewIvBack;

  public FileTranslateActivity_ViewBinding(FileTranslateActivity target) {
    // Relies on setContentView having run, since views are looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FileTranslateActivity_ViewBinding(final FileTranslateActivity target, View source) {
    // Lookups happen in a fixed order, and the first missing or mistyped id throws, leaving the
    // fields after it unassigned.
    this.target = target;

    View view;
    // The view is fetched untyped first because the same reference is needed both as the typed
    // field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // Every listener calls the same handler with the tapped view, so onViewClicked has to branch
    // on that view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onViewClicked'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    viewTvWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goole, "field 'ivGoole' and method 'onViewClicked'");
    target.ivGoole = Utils.castView(view, R.id.iv_goole, "field 'ivGoole'", ImageView.class);
    viewIvGoole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    viewIvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl is looked up and cast in one step because it needs no listener and so no saved reference.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_context, "field 'ivContext' and method 'onViewClicked'");
    target.ivContext = Utils.castView(view, R.id.iv_context, "field 'ivContext'", ImageView.class);
    viewIvContext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_segregate, "field 'ivSegregate' and method 'onViewClicked'");
    target.ivSegregate = Utils.castView(view, R.id.iv_segregate, "field 'ivSegregate'", ImageView.class);
    viewIvSegregate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field, search row and list are only assigned; any input or item handling is set
    // up outside this binding.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileTranslateActivity target = this.target;
    // unbind may run once only, and a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a failure further down still counts as
    // unbound.
    this.target = null;

    target.tvName = null;
    target.tvWord = null;
    target.ivGoole = null;
    target.ivChange = null;
    target.rl = null;
    target.ivContext = null;
    target.ivSegregate = null;
    target.ivBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rv = null;

    // Listeners are removed from the cached views because the activity's own fields have just been
    // set to null.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvWord.setOnClickListener(null);
    viewTvWord = null;
    viewIvGoole.setOnClickListener(null);
    viewIvGoole = null;
    viewIvChange.setOnClickListener(null);
    viewIvChange = null;
    viewIvContext.setOnClickListener(null);
    viewIvContext = null;
    viewIvSegregate.setOnClickListener(null);
    viewIvSegregate = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
