/*
 * Binds SelectAllConversationListActivity's six view fields by resource id and routes clicks on
 * the back, select-all and delete views to onViewClicked. Each of those three views gets a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. Each view is also kept in its own
 * field so that unbind can detach its listener. unbind nulls every field, removes the three
 * listeners and throws if called a second time.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class SelectAllConversationListActivity_ViewBinding implements Unbinder {
  private SelectAllConversationListActivity target;

  private View rlBackClickView;

  private View rightBtn1ClickView;

  private View rightBtnClickView;

  public SelectAllConversationListActivity_ViewBinding(SelectAllConversationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAllConversationListActivity_ViewBinding(final SelectAllConversationListActivity target,
      View source) {
    this.target = target;

    View view;
    // Calling findRequiredView and then castView keeps the plain View for the click listener and
    // stores the typed view in the activity's field. Either step throws with the given description
    // if the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn1, "field 'rightBtn1' and method 'onViewClicked'");
    target.rightBtn1 = Utils.castView(view, R.id.right_btn1, "field 'rightBtn1'", TextView.class);
    rightBtn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectAllConversationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn1 = null;
    target.tvResult = null;
    target.rightBtn = null;
    target.schoolFriendMember = null;

    // Detaching the listeners stops later clicks from reaching the activity once it is unbound.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rightBtn1ClickView.setOnClickListener(null);
    rightBtn1ClickView = null;
    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
  }
}
