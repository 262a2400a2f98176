/*
 * Binds the refund screen's six views into the activity's fields by id and nulls them again on
 * unbind. They are the amount field, its row, the description text, the submit button, the note
 * input view and the reason select view. Each lookup uses ButterKnife's findRequiredViewAsType,
 * which throws when an id is absent or the view is not of the requested class. The activity's own
 * code reads these fields, so they must be bound before initView runs. After unbind the target
 * reference is cleared, and calling unbind again throws.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderInputView;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderSelectView;

public class PPOrderPaybackStartActivity_ViewBinding implements Unbinder {
  private PPOrderPaybackStartActivity target;

  public PPOrderPaybackStartActivity_ViewBinding(PPOrderPaybackStartActivity target) {
    // With no source view given, lookups run against the window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public PPOrderPaybackStartActivity_ViewBinding(PPOrderPaybackStartActivity target, View source) {
    this.target = target;

    // The field names quoted here appear in the exception message that ButterKnife throws when a
    // lookup fails.
    target.inputPriceEt = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'inputPriceEt'", EditText.class);
    target.editLl = Utils.findRequiredViewAsType(source, R.id.editTextLl, "field 'editLl'", LinearLayout.class);
    target.paybackDesc = Utils.findRequiredViewAsType(source, R.id.paybackdesc, "field 'paybackDesc'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", PPOrderInputView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'", PPOrderSelectView.class);
  }

  @Override
  public void unbind() {
    PPOrderPaybackStartActivity target = this.target;
    // A repeated unbind is rejected because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null so that the views are no longer referenced from the
    // activity.
    target.inputPriceEt = null;
    target.editLl = null;
    target.paybackDesc = null;
    target.submit = null;
    target.inputView = null;
    target.selectView = null;
  }
}
