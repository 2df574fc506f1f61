/*
 * Wires SliderSelectorView's lvSelectorItems field to the ListView with id lv_selector_items
 * inside a source view, and clears it again on unbind; the one-argument constructor searches the
 * target itself.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class SliderSelectorView_ViewBinding implements Unbinder {
  private SliderSelectorView target;

  @UiThread
  public SliderSelectorView_ViewBinding(SliderSelectorView target) {
    this(target, target);
  }

  @UiThread
  public SliderSelectorView_ViewBinding(SliderSelectorView target, View source) {
    this.target = target;

    target.lvSelectorItems = Utils.findRequiredViewAsType(source, R.id.lv_selector_items, "field 'lvSelectorItems'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderSelectorView target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSelectorItems = null;
  }
}
