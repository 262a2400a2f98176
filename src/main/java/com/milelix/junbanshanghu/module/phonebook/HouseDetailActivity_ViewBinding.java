/*
 * Binds the house-detail screen's views to a HouseDetailActivity and routes seven of them to its
 * onViewClicked(View) handler, which tells them apart by view id. The constructor looks up each id
 * under a root view and casts the result into the matching activity field. For each clickable view
 * it also attaches a debouncing listener and keeps the view here. unbind reverses this once: it
 * clears the activity's fields, removes each stored listener and forgets the views.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target is how a repeated unbind is detected.
   */
  private HouseDetailActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners, which capture the activity.
   */
  private View tvTitleClickable;
  private View ivMoreClickable;
  private View tvPhoneClickable;
  private View llTagClickable;
  private View tvSendMessageClickable;
  private View tvVoiceClickable;
  private View tvVedioClickable;

  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Looks up ids from the window's decor view, so the content view must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    // Every lookup is required: a missing id, or a view of a different class than its field,
    // throws an IllegalStateException whose message carries the description string, e.g. "field
    // 'tvTitle' and method 'onViewClicked'".
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickable = view;
    // Every listener passes the clicked view through, so the switch in onViewClicked picks the
    // action; the debounce drops a tap that lands before the previous one has been released on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views get a field but no listener, so none of them is stored here and unbinding
    // only nulls their fields.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvJunbannumber = Utils.findRequiredViewAsType(source, R.id.tv_junbannumber, "field 'tvJunbannumber'", TextView.class);
    target.llAllset = Utils.findRequiredViewAsType(source, R.id.ll_allset, "field 'llAllset'", LinearLayout.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_tag is both a field, whose visibility the activity toggles, and a click target.
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onViewClicked'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    llTagClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sendMessage, "field 'tvSendMessage' and method 'onViewClicked'");
    target.tvSendMessage = Utils.castView(view, R.id.tv_sendMessage, "field 'tvSendMessage'", TextView.class);
    tvSendMessageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vedio, "field 'tvVedio' and method 'onViewClicked'");
    target.tvVedio = Utils.castView(view, R.id.tv_vedio, "field 'tvVedio'", TextView.class);
    tvVedioClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseDetailActivity target = this.target;
    // target is nulled before anything else, so a second call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references; after this, any access to these fields in the
    // activity sees null.
    target.tvTitle = null;
    target.ivMore = null;
    target.llTitle = null;
    target.ivHeaderIcon = null;
    target.tvName = null;
    target.tvNickname = null;
    target.tvJunbannumber = null;
    target.llAllset = null;
    target.tvSet = null;
    target.tvPhone = null;
    target.llTag = null;
    target.tvRealname = null;
    target.tvRoom = null;
    target.tvSendMessage = null;
    target.tvVoice = null;
    target.tvVedio = null;
    target.tvTag = null;
    target.tvTag2 = null;

    // Removing the listeners stops the views from forwarding clicks to the activity and from
    // holding on to it.
    tvTitleClickable.setOnClickListener(null);
    tvTitleClickable = null;
    ivMoreClickable.setOnClickListener(null);
    ivMoreClickable = null;
    tvPhoneClickable.setOnClickListener(null);
    tvPhoneClickable = null;
    llTagClickable.setOnClickListener(null);
    llTagClickable = null;
    tvSendMessageClickable.setOnClickListener(null);
    tvSendMessageClickable = null;
    tvVoiceClickable.setOnClickListener(null);
    tvVoiceClickable = null;
    tvVedioClickable.setOnClickListener(null);
    tvVedioClickable = null;
  }
}
