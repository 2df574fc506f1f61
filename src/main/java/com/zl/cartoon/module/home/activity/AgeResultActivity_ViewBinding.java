/*
 * Binds AgeResultActivity's annotated fields and click handler to views found under a root view,
 * and undoes this in unbind. The one-argument constructor uses the activity window's decor view as
 * that root. Lookups are the required kind, so a missing id fails at bind time. Both buttons route
 * to target.onClick through DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * works once; a second call throws.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class AgeResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value here marks the bindings as already cleared.
   */
  private AgeResultActivity target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View linDownView;

  private View linDrawAgainView;

  @UiThread
  public AgeResultActivity_ViewBinding(AgeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeResultActivity_ViewBinding(final AgeResultActivity target, View source) {
    this.target = target;

    View view;
    target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
    target.img_result = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'img_result'", ImageView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", LinearLayout.class);
    // The string names the bound method for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.lin_down, "method 'onClick'");
    linDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_draw_again, "method 'onClick'");
    linDrawAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeResultActivity target = this.target;
    // Guards against unbinding twice, since the fields below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_view = null;
    target.img_result = null;
    target.mExpressContainer = null;

    // Removing the listeners drops their hold on the activity, then the view references are
    // cleared.
    linDownView.setOnClickListener(null);
    linDownView = null;
    linDrawAgainView.setOnClickListener(null);
    linDrawAgainView = null;
  }
}
