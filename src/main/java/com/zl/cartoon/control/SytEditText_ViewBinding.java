/*
 * Finds the edit field and unit label of a SytEditText by id and assigns them to its fields;
 * unbind sets them back to null. A lookup throws if an id is missing or the view has the wrong
 * type, and unbind throws when called a second time.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class SytEditText_ViewBinding implements Unbinder {
  private SytEditText target;

  @UiThread
  public SytEditText_ViewBinding(SytEditText target) {
    // Uses the SytEditText as its own source view.
    this(target, target);
  }

  @UiThread
  public SytEditText_ViewBinding(SytEditText target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'editText'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SytEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails the check.
    this.target = null;

    target.editText = null;
    target.tvUnit = null;
  }
}
