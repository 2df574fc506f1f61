/*
 * Connects AgeCameraActivity's annotated fields to views found by id, and forwards btn_result
 * clicks through a debouncing listener to onClick. unbind nulls those fields and removes the click
 * listener. A second unbind call throws because the target reference is cleared on the first.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.utils.MySeekBar;

public class AgeCameraActivity_ViewBinding implements Unbinder {
  private AgeCameraActivity target;

  private View btnResultView;

  @UiThread
  public AgeCameraActivity_ViewBinding(AgeCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeCameraActivity_ViewBinding(final AgeCameraActivity target, View source) {
    this.target = target;

    View view;
    target.lin_select = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'lin_select'", LinearLayout.class);
    target.mySeekBar = Utils.findRequiredViewAsType(source, R.id.proBar, "field 'mySeekBar'", MySeekBar.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    // btn_result is also kept in btnResultView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_result, "field 'btn_result' and method 'onClick'");
    target.btn_result = Utils.castView(view, R.id.btn_result, "field 'btn_result'", ImageView.class);
    btnResultView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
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
    AgeCameraActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listener lets the activity and its views be released once
    // unbound.
    target.lin_select = null;
    target.mySeekBar = null;
    target.tv_age = null;
    target.img_head = null;
    target.btn_result = null;

    btnResultView.setOnClickListener(null);
    btnResultView = null;
  }
}
