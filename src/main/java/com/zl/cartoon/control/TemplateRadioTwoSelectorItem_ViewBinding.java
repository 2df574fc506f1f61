/*
 * Binds TemplateRadioTwoSelectorItem's radio group and both buttons from the source view by id and
 * type, and clears those three fields on unbind. The target is nulled before the fields, so a
 * repeated unbind throws IllegalStateException.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class TemplateRadioTwoSelectorItem_ViewBinding implements Unbinder {
  private TemplateRadioTwoSelectorItem target;

  @UiThread
  public TemplateRadioTwoSelectorItem_ViewBinding(TemplateRadioTwoSelectorItem target) {
    // The item serves as its own source view, so the lookups search its children.
    this(target, target);
  }

  @UiThread
  public TemplateRadioTwoSelectorItem_ViewBinding(TemplateRadioTwoSelectorItem target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateRadioTwoSelectorItem target = this.target;
    // A null target means that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
  }
}
