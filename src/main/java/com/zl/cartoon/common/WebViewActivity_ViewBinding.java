/*
 * Connects WebViewActivity to its layout: the constructor finds the view with id web_view under
 * source and stores it in the activity's webView field, and unbind sets that field back to null.
 */
package com.zl.cartoon.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

/**
 * Looks up web_view into the activity field; unbind clears it.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout with no web_view, or one that is not a WebView, fails here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw, so each binding is unbound
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
