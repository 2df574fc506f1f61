/*
 * Looks up the five views of SwitchersView by id in a source view, stores them in its annotated
 * fields, and clears them again on unbind. The two-argument constructor does the work; the
 * one-argument form uses the SwitchersView itself as the source. unbind may run only once per
 * binding.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class SwitchersView_ViewBinding implements Unbinder {
  private SwitchersView target;

  @UiThread
  public SwitchersView_ViewBinding(SwitchersView target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public SwitchersView_ViewBinding(SwitchersView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, if the id is
    // absent or the view is of another type.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    // Plain View fields need no cast, so findRequiredView is enough.
    target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchersView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes a second unbind hit the check above and
    // throw.
    this.target = null;

    target.flTitle = null;
    target.llTitleContainer = null;
    target.viewSlider = null;
    target.viewLine = null;
    target.flContentContainer = null;
  }
}
