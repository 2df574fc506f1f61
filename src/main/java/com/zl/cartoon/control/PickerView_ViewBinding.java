/*
 * Binds PickerView's four layout views by id. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time rather than later. unbind clears those fields and the stored
 * target.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class PickerView_ViewBinding implements Unbinder {
  private PickerView target;

  @UiThread
  public PickerView_ViewBinding(PickerView target) {
    this(target, target);
  }

  @UiThread
  public PickerView_ViewBinding(PickerView target, View source) {
    this.target = target;

    // The scroll view is looked up with a type check because PickerView calls its listener and
    // scroll methods. The other three are used only as plain views.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ListenedScrollView.class);
    target.scrollContentView = Utils.findRequiredView(source, R.id.view_scroll_content, "field 'scrollContentView'");
    target.viewTopMask = Utils.findRequiredView(source, R.id.view_top_mask, "field 'viewTopMask'");
    target.viewBottomMask = Utils.findRequiredView(source, R.id.view_bottom_mask, "field 'viewBottomMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerView target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.scrollContentView = null;
    target.viewTopMask = null;
    target.viewBottomMask = null;
  }
}
