/*
 * ButterKnife binding for PaySuccessActivity: it finds tv_wxid and btn_copy under a root view and
 * sends debounced copy-button clicks to target.onClick. unbind releases the field and the
 * listener.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View btnCopy;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    target.tv_wxid = Utils.findRequiredViewAsType(source, R.id.tv_wxid, "field 'tv_wxid'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    btnCopy = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap copies and launches once.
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
    PaySuccessActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wxid = null;

    // The listener is removed so the button no longer keeps this binding and its activity
    // reachable.
    btnCopy.setOnClickListener(null);
    btnCopy = null;
  }
}
