/*
 * Finds TimeRangeView's start and end DropDownView fields by id in the source view, requiring each
 * one to exist with that type, and clears both on unbind; a second unbind throws because the
 * target is already null.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class TimeRangeView_ViewBinding implements Unbinder {
  private TimeRangeView target;

  @UiThread
  public TimeRangeView_ViewBinding(TimeRangeView target) {
    // The view itself is the source that is searched.
    this(target, target);
  }

  @UiThread
  public TimeRangeView_ViewBinding(TimeRangeView target, View source) {
    this.target = target;

    target.viewStart = Utils.findRequiredViewAsType(source, R.id.view_start, "field 'viewStart'", DropDownView.class);
    target.viewEnd = Utils.findRequiredViewAsType(source, R.id.view_end, "field 'viewEnd'", DropDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRangeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStart = null;
    target.viewEnd = null;
  }
}
