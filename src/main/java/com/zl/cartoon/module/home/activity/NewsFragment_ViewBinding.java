/*
 * Connects NewsFragment to its layout: the constructor finds the GpListView with id lv_news under
 * source and stores it in lv_news, and unbind sets it back to null.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.list.GpListView;

/**
 * Binds lv_news into NewsFragment; unbind clears it.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // A required lookup, so a layout without lv_news, or one of another type, fails here.
    target.lv_news = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lv_news'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_news = null;
  }
}
