/*
 * Binds CartoonAnalyseActivity's view fields to views found under a root view and sends clicks on
 * the result button to its onClick. unbind reverses every assignment and removes the listener.
 * Both constructors and unbind are marked for the UI thread, and unbind may run only once per
 * binding.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.CustomRoundAngleImageView;

public class CartoonAnalyseActivity_ViewBinding implements Unbinder {
  private CartoonAnalyseActivity target;

  private View btnResultView;

  @UiThread
  public CartoonAnalyseActivity_ViewBinding(CartoonAnalyseActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonAnalyseActivity_ViewBinding(final CartoonAnalyseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type, and its message
    // names the field.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CustomRoundAngleImageView.class);
    target.img_scan_lin = Utils.findRequiredViewAsType(source, R.id.img_scan_lin, "field 'img_scan_lin'", ImageView.class);
    target.img_0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'img_0'", ImageView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
    target.img_4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img_4'", ImageView.class);
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    View view;
    // The button view is looked up once, then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_result, "field 'btn_result' and method 'onClick'");
    target.btn_result = Utils.castView(view, R.id.btn_result, "field 'btn_result'", ImageView.class);
    btnResultView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    CartoonAnalyseActivity target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.img_scan_lin = null;
    target.img_0 = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.tv_scan = null;
    target.btn_result = null;

    // Removing the listener means the button no longer holds a reference to the activity through
    // this binding.
    btnResultView.setOnClickListener(null);
    btnResultView = null;
  }
}
