/*
 * Looks up the views of the group-conversation info screen inside a source view, stores each one
 * in a field of the fragment, and wires thirteen of them to click handlers on that fragment. The
 * constructor does every lookup and listener setup in one pass. It keeps each view that got a
 * listener in a field of its own so that unbind can reach it later. unbind is the matching
 * teardown: it clears the fragment's view fields, detaches every listener and drops the held
 * views, and may run only once per binding.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.widget.OptionItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupConversationInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, which uses null here
   * to detect a second call.
   */
  private GroupConversationInfoFragment target;

  /**
   * This field and the twelve below each hold one view that received a click listener, so unbind
   * can call setOnClickListener(null) on it; views bound without a listener get no such field.
   */
  private View view2131755732;

  private View view2131755735;

  private View view2131755739;

  private View view13232;

  private View view15720;

  private View view11581;

  private View view3177;

  private View view15722;

  private View view15721;

  private View view15719;

  private View view15723;

  private View view10631;

  private View view7f0803aa;

  /**
   * Every lookup is required: if source has no view with the given id, or the view has the wrong
   * type, the library throws, and the quoted description names the field and method in the error.
   * A layout change that removes or retypes one of these ids therefore fails here at bind time
   * rather than later as a null field.
   */
  public GroupConversationInfoFragment_ViewBinding(final GroupConversationInfoFragment target,
      View source) {
    // Kept only for unbind; the listeners below capture the final parameter directly rather than
    // this field, so nulling it does not affect them.
    this.target = target;

    // Reused scratch variable: each listener-bearing view is fetched untyped first, so the same
    // reference can be cast into the fragment field, saved in its own view field and given its
    // listener.
    View view;
    // Views bound without a following setOnClickListener are only stored; the fragment can read
    // them, but this class routes no clicks from them.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentNestedScrollView = Utils.findRequiredViewAsType(source, R.id.contentNestedScrollView, "field 'contentNestedScrollView'", NestedScrollView.class);
    target.groupLinearLayout_0 = Utils.findRequiredViewAsType(source, R.id.groupLinearLayout_0, "field 'groupLinearLayout_0'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.groupManageOptionItemView, "field 'groupManageOptionItemView' and method 'manageGroup'");
    target.groupManageOptionItemView = Utils.castView(view, R.id.groupManageOptionItemView, "field 'groupManageOptionItemView'", OptionItemView.class);
    view2131755732 = view;
    // DebouncingOnClickListener forwards to doClick only while its shared enabled flag is set, so
    // a quick second tap on this or any other debounced view before the flag resets is dropped.
    // Each handler ignores the clicked view p0 and calls a no-argument fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageGroup();
      }
    });
    target.groupManageDividerLine = Utils.findRequiredView(source, R.id.groupManageDividerLine, "field 'groupManageDividerLine'");
    view = Utils.findRequiredView(source, R.id.showAllMemberButton, "field 'showAllGroupMemberButton' and method 'showAllGroupMember'");
    target.showAllGroupMemberButton = Utils.castView(view, R.id.showAllMemberButton, "field 'showAllGroupMemberButton'", TextView.class);
    view2131755735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllGroupMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.myGroupNickNameOptionItemView, "field 'myGroupNickNameOptionItemView' and method 'updateMyGroupAlias'");
    target.myGroupNickNameOptionItemView = Utils.castView(view, R.id.myGroupNickNameOptionItemView, "field 'myGroupNickNameOptionItemView'", OptionItemView.class);
    view2131755739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMyGroupAlias();
      }
    });
    view = Utils.findRequiredView(source, R.id.quitButton, "field 'quitGroupButton' and method 'quitGroup'");
    target.quitGroupButton = Utils.castView(view, R.id.quitButton, "field 'quitGroupButton'", TextView.class);
    view13232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quitGroup();
      }
    });
    target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
    target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
    target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", CircleImageView.class);
    // The id tv_group_name is bound to groupNameOptionItemView and cast as TextView rather than
    // OptionItemView; the cast type must match the widget in the layout or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'groupNameOptionItemView' and method 'updateGroupName'");
    target.groupNameOptionItemView = Utils.castView(view, R.id.tv_group_name, "field 'groupNameOptionItemView'", TextView.class);
    view15720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGroupName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ewm, "field 'tvEwm' and method 'showGroupQRCode'");
    target.tvEwm = Utils.castView(view, R.id.tv_ewm, "field 'tvEwm'", TextView.class);
    view11581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGroupQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'updateGroupNotice'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    view3177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGroupNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_report, "field 'groupReport' and method 'groupReport'");
    target.groupReport = Utils.castView(view, R.id.group_report, "field 'groupReport'", OptionItemView.class);
    view15722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearMessagesOptionItemView, "field 'clearLog' and method 'clearMessage'");
    target.clearLog = Utils.castView(view, R.id.clearMessagesOptionItemView, "field 'clearLog'", OptionItemView.class);
    view15721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dissolve, "field 'tvDissolve' and method 'dissolve'");
    target.tvDissolve = Utils.castView(view, R.id.tv_dissolve, "field 'tvDissolve'", TextView.class);
    view15719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissolve();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view15723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // groupManager is stored without a listener; the manageGroup click is wired only on
    // groupManageOptionItemView above.
    target.groupManager = Utils.findRequiredViewAsType(source, R.id.group_manager, "field 'groupManager'", OptionItemView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'groupRecord'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view10631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupRecord();
      }
    });
    // This is the second view wired to updateGroupName, alongside tv_group_name, so tapping either
    // one calls the same fragment method.
    view = Utils.findRequiredView(source, R.id.iv_modify, "field 'ivModify' and method 'updateGroupName'");
    target.ivModify = Utils.castView(view, R.id.iv_modify, "field 'ivModify'", ImageView.class);
    view7f0803aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGroupName();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the method go on clearing the
    // fragment's views while the binding already counts as unbound; a second unbind finds null and
    // throws.
    GroupConversationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the old view hierarchy, so that hierarchy
    // can be collected if the fragment outlives its views; fragment code that reads these fields
    // after unbind sees null.
    target.progressBar = null;
    target.contentNestedScrollView = null;
    target.groupLinearLayout_0 = null;
    target.groupManageOptionItemView = null;
    target.groupManageDividerLine = null;
    target.showAllGroupMemberButton = null;
    target.myGroupNickNameOptionItemView = null;
    target.quitGroupButton = null;
    target.memberReclerView = null;
    target.stickTopSwitchButton = null;
    target.silentSwitchButton = null;
    target.ivHeaderIcon = null;
    target.groupNameOptionItemView = null;
    target.tvEwm = null;
    target.tvVoice = null;
    target.groupReport = null;
    target.clearLog = null;
    target.tvDissolve = null;
    target.tvNum = null;
    target.ivBack = null;
    target.groupManager = null;
    target.tvRecord = null;
    target.ivModify = null;

    // Each listener is an anonymous class holding the constructor's target, so detaching it
    // removes the view's path back to the fragment. The view field is then nulled so this binding
    // no longer holds the view either. These calls rely on the constructor having finished, since
    // it set every one of these fields.
    view2131755732.setOnClickListener(null);
    view2131755732 = null;
    view2131755735.setOnClickListener(null);
    view2131755735 = null;
    view2131755739.setOnClickListener(null);
    view2131755739 = null;
    view13232.setOnClickListener(null);
    view13232 = null;
    view15720.setOnClickListener(null);
    view15720 = null;
    view11581.setOnClickListener(null);
    view11581 = null;
    view3177.setOnClickListener(null);
    view3177 = null;
    view15722.setOnClickListener(null);
    view15722 = null;
    view15721.setOnClickListener(null);
    view15721 = null;
    view15719.setOnClickListener(null);
    view15719 = null;
    view15723.setOnClickListener(null);
    view15723 = null;
    view10631.setOnClickListener(null);
    view10631 = null;
    view7f0803aa.setOnClickListener(null);
    view7f0803aa = null;
  }
}
