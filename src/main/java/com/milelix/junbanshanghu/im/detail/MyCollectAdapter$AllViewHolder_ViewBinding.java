/*
 * Binds each view field of MyCollectAdapter.AllViewHolder to its view in an inflated row, and
 * sends clicks on eight of those views to the holder's img, text, file, share, video, voice,
 * location and composite methods. The constructor does every lookup in a fixed order and stops at
 * the first id missing from the layout. The eight clickable views are also kept in this object's
 * own fields. unbind reverses the work: it nulls the holder's fields, detaches the eight listeners
 * and drops this object's references, and it may run only once.
 */
package com.milelix.junbanshanghu.im.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class MyCollectAdapter$AllViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields the constructor fills. unbind sets this to null, and a null value here is
   * how a second unbind call is detected.
   */
  private MyCollectAdapter.AllViewHolder target;

  /**
   * This and the seven similar fields below each hold the same view that was assigned to a holder
   * field. unbind can then remove the listener even after it has nulled the holder's copy.
   */
  private View ivCollectImgClick;

  private View tvTextClick;

  private View llFileClick;

  private View contentLayoutClick;

  private View llVideoClick;

  private View llVoiceClick;

  private View llLocationClick;

  private View compositeContentLayoutClick;

  public MyCollectAdapter$AllViewHolder_ViewBinding(MyCollectAdapter.AllViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the row. The description
    // text names the field and the click method, so the error message shows what the layout is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_collect_img, "field 'ivCollectImg' and method 'img'");
    // castView checks the found view against ImageView and fails if the layout declares a
    // different widget type under this id.
    target.ivCollectImg = Utils.castView(view, R.id.iv_collect_img, "field 'ivCollectImg'", ImageView.class);
    ivCollectImgClick = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // re-enabled, so a quick double tap runs img() once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener uses the constructor's target parameter, not the field. A click
        // would still reach the holder after unbind nulls the field, which is why unbind must also
        // detach each listener.
        target.img();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'text'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    tvTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // cast in a single call.
    target.ivCollect5Img = Utils.findRequiredViewAsType(source, R.id.iv_collect5_img, "field 'ivCollect5Img'", ImageView.class);
    target.tvCollect5File = Utils.findRequiredViewAsType(source, R.id.tv_collect5_file, "field 'tvCollect5File'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'file'");
    target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    llFileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.file();
      }
    });
    target.userCardPortraitImageView = Utils.findRequiredViewAsType(source, R.id.userCardPortraitImageView, "field 'userCardPortraitImageView'", ImageView.class);
    target.userCardNameTextView = Utils.findRequiredViewAsType(source, R.id.userCardNameTextView, "field 'userCardNameTextView'", TextView.class);
    target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.userIdTextView, "field 'userIdTextView'", TextView.class);
    // dividerLine is stored as a plain View, so no cast or type check is applied to it.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'share'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.ivCollect8Img = Utils.findRequiredViewAsType(source, R.id.iv_collect8_img, "field 'ivCollect8Img'", ImageView.class);
    target.flCollect8Bg = Utils.findRequiredViewAsType(source, R.id.fl_collect8_bg, "field 'flCollect8Bg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'video'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    llVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
    target.ivCollect4Img = Utils.findRequiredViewAsType(source, R.id.iv_collect4_img, "field 'ivCollect4Img'", ImageView.class);
    target.tvCollect4Time = Utils.findRequiredViewAsType(source, R.id.tv_collect4_time, "field 'tvCollect4Time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'voice'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    llVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voice();
      }
    });
    target.ivCollect6Img = Utils.findRequiredViewAsType(source, R.id.iv_collect6_img, "field 'ivCollect6Img'", ImageView.class);
    target.tvCollect6Address1 = Utils.findRequiredViewAsType(source, R.id.tv_collect6_address1, "field 'tvCollect6Address1'", TextView.class);
    target.tvCollect6Address2 = Utils.findRequiredViewAsType(source, R.id.tv_collect6_address2, "field 'tvCollect6Address2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'location'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    target.ivCollect2Img = Utils.findRequiredViewAsType(source, R.id.iv_collect2_img, "field 'ivCollect2Img'", ImageView.class);
    target.tvCollect2Url = Utils.findRequiredViewAsType(source, R.id.tv_collect2_url, "field 'tvCollect2Url'", TextView.class);
    target.rlLineText = Utils.findRequiredViewAsType(source, R.id.rl_line_text, "field 'rlLineText'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvCollectAuthor = Utils.findRequiredViewAsType(source, R.id.tv_collect_author, "field 'tvCollectAuthor'", TextView.class);
    target.tvCollectDate = Utils.findRequiredViewAsType(source, R.id.tv_collect_date, "field 'tvCollectDate'", TextView.class);
    target.compositeTitleTextView = Utils.findRequiredViewAsType(source, R.id.compositeTitleTextView, "field 'compositeTitleTextView'", TextView.class);
    target.compositeContentTextView = Utils.findRequiredViewAsType(source, R.id.compositeContentTextView, "field 'compositeContentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.compositeContentLayout, "field 'compositeContentLayout' and method 'composite'");
    target.compositeContentLayout = Utils.castView(view, R.id.compositeContentLayout, "field 'compositeContentLayout'", LinearLayout.class);
    compositeContentLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.composite();
      }
    });
    // Lookups run in the order of the holder's fields. A missing id stops the constructor at that
    // point, leaving the earlier fields already assigned.
    target.ivCollcet = Utils.findRequiredViewAsType(source, R.id.iv_collcet, "field 'ivCollcet'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The binding is read into a local before the field is cleared, so the nulling below still has
    // a holder to work on.
    MyCollectAdapter.AllViewHolder target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views are nulled, so the bound state is marked as
    // gone first.
    this.target = null;

    target.ivCollectImg = null;
    target.tvText = null;
    target.ivCollect5Img = null;
    target.tvCollect5File = null;
    target.llFile = null;
    target.userCardPortraitImageView = null;
    target.userCardNameTextView = null;
    target.userIdTextView = null;
    target.dividerLine = null;
    target.contentLayout = null;
    target.ivCollect8Img = null;
    target.flCollect8Bg = null;
    target.llVideo = null;
    target.ivCollect4Img = null;
    target.tvCollect4Time = null;
    target.llVoice = null;
    target.ivCollect6Img = null;
    target.tvCollect6Address1 = null;
    target.tvCollect6Address2 = null;
    target.llLocation = null;
    target.ivCollect2Img = null;
    target.tvCollect2Url = null;
    target.rlLineText = null;
    target.rl = null;
    target.tvCollectAuthor = null;
    target.tvCollectDate = null;
    target.compositeTitleTextView = null;
    target.compositeContentTextView = null;
    target.compositeContentLayout = null;
    target.ivCollcet = null;

    // Removing each listener drops the anonymous object that refers to the holder. Nulling the
    // field then releases the view itself.
    ivCollectImgClick.setOnClickListener(null);
    ivCollectImgClick = null;
    tvTextClick.setOnClickListener(null);
    tvTextClick = null;
    llFileClick.setOnClickListener(null);
    llFileClick = null;
    contentLayoutClick.setOnClickListener(null);
    contentLayoutClick = null;
    llVideoClick.setOnClickListener(null);
    llVideoClick = null;
    llVoiceClick.setOnClickListener(null);
    llVoiceClick = null;
    llLocationClick.setOnClickListener(null);
    llLocationClick = null;
    compositeContentLayoutClick.setOnClickListener(null);
    compositeContentLayoutClick = null;
  }
}
