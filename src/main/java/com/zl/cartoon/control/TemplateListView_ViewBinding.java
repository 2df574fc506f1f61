/*
 * Looks up TemplateListView's row container by id in the source view and fails if it is missing or
 * of another type; unbind clears the field, and a second unbind throws.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class TemplateListView_ViewBinding implements Unbinder {
  private TemplateListView target;

  @UiThread
  public TemplateListView_ViewBinding(TemplateListView target) {
    this(target, target);
  }

  @UiThread
  public TemplateListView_ViewBinding(TemplateListView target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
