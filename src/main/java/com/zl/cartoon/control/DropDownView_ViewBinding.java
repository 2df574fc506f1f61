/*
 * Butter Knife binding for DropDownView. The one-argument constructor searches the view itself for
 * tv_content and stores it as a TextView in tvContent. unbind clears the field and the target, so
 * calling it twice throws IllegalStateException.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class DropDownView_ViewBinding implements Unbinder {
  private DropDownView target;

  @UiThread
  public DropDownView_ViewBinding(DropDownView target) {
    this(target, target);
  }

  @UiThread
  public DropDownView_ViewBinding(DropDownView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
