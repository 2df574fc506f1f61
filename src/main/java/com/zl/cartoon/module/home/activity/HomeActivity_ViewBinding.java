/*
 * Connects HomeActivity's layout to its fields: the constructor stores the view with the framework
 * id android.R.id.tabhost as tabHost. It also sends lin_take_cartoon clicks, debounced, to
 * HomeActivity.onClick. unbind nulls tabHost, removes the listener and drops the held view;
 * calling it again throws IllegalStateException.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View linTakeCartoonView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
    view = Utils.findRequiredView(source, R.id.lin_take_cartoon, "method 'onClick'");
    linTakeCartoonView = view;
    // A debouncing listener ignores repeat clicks until it is re-enabled on a later main-thread
    // post, so one fast double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.tabHost = null;

    linTakeCartoonView.setOnClickListener(null);
    linTakeCartoonView = null;
  }
}
