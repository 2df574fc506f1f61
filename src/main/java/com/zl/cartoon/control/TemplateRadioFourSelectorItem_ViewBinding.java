/*
 * Fills TemplateRadioFourSelectorItem's group field and its four button fields by id from the
 * source view, and nulls them all on unbind. Each lookup must find a view of the stated type, or
 * binding fails with the quoted field name in the message. Unbind clears the target reference
 * first, so a second call throws instead of nulling the fields twice.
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

public class TemplateRadioFourSelectorItem_ViewBinding implements Unbinder {
  private TemplateRadioFourSelectorItem target;

  @UiThread
  public TemplateRadioFourSelectorItem_ViewBinding(TemplateRadioFourSelectorItem target) {
    // With one argument, the selector item is both the target and the view that is searched.
    this(target, target);
  }

  @UiThread
  public TemplateRadioFourSelectorItem_ViewBinding(TemplateRadioFourSelectorItem target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateRadioFourSelectorItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
  }
}
